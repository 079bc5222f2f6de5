/*
 * Represents a header reference inside a header set: an href plus the field entries that belong to
 * it. A caller matches the element with the static check and creates the reference with the
 * decoder. Each field read afterwards is added to the list.
 */
package de.elvirix.dataview.settings.xml;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamReader;

public class DL2XMLHeaderSetHeader {
    private static final String ELEMENT_NAME = "header";
    /**
     * Shares the element name with the id-keyed header, so only this attribute name tells the two
     * apart.
     */
    private static final String ATTRIB_NAME = "href";

    private String href;
    private ArrayList<DL2XMLHeaderSetField> fieldList;

    public DL2XMLHeaderSetHeader(String aHref) {
        href = aHref;
        fieldList = new ArrayList<DL2XMLHeaderSetField>();
    }

    public String getHref() {
        return href;
    }

    public void setHref(String aHref) {
        href = aHref;
    }

    public void addHeaderSetField(DL2XMLHeaderSetField aHeaderSetField) {
        fieldList.add(aHeaderSetField);
    }

    public ArrayList<DL2XMLHeaderSetField> getFieldList() {
        return fieldList;
    }

    public void setFieldList(ArrayList<DL2XMLHeaderSetField> aFieldList) {
        fieldList = aFieldList;
    }

    public static boolean isDL2XMLHeaderSetHeader(String aElementName, String aAttributeName) {
        if (aElementName.equals(ELEMENT_NAME) && aAttributeName.equals(ATTRIB_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Takes attribute index 0 as the href, whatever that attribute is named.
     */
    public static DL2XMLHeaderSetHeader decodeDL2XMLHeaderSetHeader(XMLStreamReader reader) {
        return new DL2XMLHeaderSetHeader(
                reader.getAttributeValue(0)
                );
    }

    @Override
    public String toString() {
        return "[DL2XMLHeaderSetHeader] " +
                getHref();
    }
}
