/*
 * Represents one field entry of a header-set reference: an href and a string value taken as given.
 * The static check matches a "field" element keyed by href, and the static decoder then builds the
 * entry from its first two attributes.
 */
package de.elvirix.dataview.settings.xml;

import javax.xml.stream.XMLStreamReader;

public class DL2XMLHeaderSetField {
    private static final String ELEMENT_NAME = "field";
    private static final String ATTRIB_NAME = "href";

    private String href;
    private String value;

    public DL2XMLHeaderSetField(String aHref, String aValue) {
        href = aHref;
        value = aValue;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String aHref) {
        href = aHref;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String aValue) {
        value = aValue;
    }

    public static boolean isDL2XMLHeaderSetField(String aElementName, String aAttributeName) {
        if (aElementName.equals(ELEMENT_NAME) && aAttributeName.equals(ATTRIB_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Reads attributes by position, so the href must come first and the value second. Both are
     * kept as raw strings, with no number parsing.
     */
    public static DL2XMLHeaderSetField decodeDL2XMLHeaderSetField(XMLStreamReader reader) {
        return new DL2XMLHeaderSetField(
                reader.getAttributeValue(0),
                reader.getAttributeValue(1)
                );
    }

    @Override
    public String toString() {
        return "[DL2XMLHeaderSetField] " +
                getHref() + ", " +
                    getValue();
    }
}
