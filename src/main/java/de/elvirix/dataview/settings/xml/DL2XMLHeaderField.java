/*
 * Holds one field of a DL2 XML header as three strings: id, name and unit. isDL2XMLHeaderField
 * tests an element and attribute name, and decodeDL2XMLHeaderField builds the field from a reader
 * positioned on that element.
 */
package de.elvirix.dataview.settings.xml;

import javax.xml.stream.XMLStreamReader;

public class DL2XMLHeaderField {
    private static final String ELEMENT_NAME = "field";
    private static final String ATTRIB_NAME = "id";

    private String id;
    private String name;
    private String unit;

    public DL2XMLHeaderField(String aId, String aName, String aUnit) {
        id = aId;
        name = aName;
        unit = aUnit;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public static boolean isDL2XMLHeaderField(String aElementName, String aAttributeName) {
        // Both names must match exactly, so a different case or another attribute does not count.
        if (aElementName.equals(ELEMENT_NAME) && aAttributeName.equals(ATTRIB_NAME)) {
            return true;
        }
        return false;
    }

    public static DL2XMLHeaderField decodeDL2XMLHeaderField(XMLStreamReader reader) {
        // The attributes are taken by position, not by name, so their order in the file decides
        // which becomes the id, the name and the unit.
        return new DL2XMLHeaderField(
                reader.getAttributeValue(0),
                reader.getAttributeValue(1),
                reader.getAttributeValue(2)
                );
    }

    @Override
    public String toString() {
        return "[DL2XMLHeaderField] " +
                getId() + ": " +
                getName() + ", " +
                getUnit();
    }
}
