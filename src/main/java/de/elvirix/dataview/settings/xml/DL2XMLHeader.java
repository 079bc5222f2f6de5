/*
 * Represents one header element read from an XML stream: a string id, six integer values and a
 * list of header fields that grows after construction. A caller first uses the static check on the
 * current element's name and attribute. On a match it calls the static decoder, which builds the
 * object from the element's attributes by position. Fields are then appended through the add
 * method.
 */
package de.elvirix.dataview.settings.xml;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamReader;

public class DL2XMLHeader {
    private static final String ELEMENT_NAME = "header";
    /**
     * The element name alone is not enough, since the header-set reference also uses "header" but
     * is keyed by href.
     */
    private static final String ATTRIB_NAME = "id";

    private String id;
    private int destinationAddress;
    private int sourceAddress;
    private int protocolVersion;
    private int command;
    private int length;
    private int info;
    private ArrayList<DL2XMLHeaderField> fieldList;

    public DL2XMLHeader(String aId, int aDestinationAddress, int aSourceAddress, int aProtocolVersion, int aCommand, int aLength, int aInfo) {
        id = aId;
        destinationAddress = aDestinationAddress;
        sourceAddress = aSourceAddress;
        protocolVersion = aProtocolVersion;
        command = aCommand;
        length = aLength;
        info = aInfo;
        // Each header starts with an empty list, so fields can be added right after decoding.
        fieldList = new ArrayList<DL2XMLHeaderField>();
    }
    
    public String getId() {
        return id;
    }

    public void setId(String aId) {
        id = aId;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(int aDestinationAddress) {
        destinationAddress = aDestinationAddress;
    }

    public int getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(int aSourceAddress) {
        sourceAddress = aSourceAddress;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int aProtocolVersion) {
        protocolVersion = aProtocolVersion;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int aCommand) {
        command = aCommand;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int aLength) {
        length = aLength;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int aInfo) {
        info = aInfo;
    }

    public void addDL2XMLHeaderField(DL2XMLHeaderField aDL2XMLHeaderField) {
        fieldList.add(aDL2XMLHeaderField);
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this header.
     */
    public ArrayList<DL2XMLHeaderField> getFieldList() {
        return fieldList;
    }

    public void setFieldList(ArrayList<DL2XMLHeaderField> aFieldList) {
        fieldList = aFieldList;
    }

    /**
     * Calls equals on both arguments, so neither may be null; the comparison is exact and
     * case-sensitive.
     */
    public static boolean isDL2XMLHeader(String aElementName, String aAttributeName) {
        if (aElementName.equals(ELEMENT_NAME) && aAttributeName.equals(ATTRIB_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Attributes are read by index 0 to 6, not by name, so the XML must list them in constructor
     * order. Integer.decode accepts decimal, hex with 0x or #, and octal with a leading zero:
     * "0x1F" gives 31 and "010" gives 8. A malformed number throws NumberFormatException.
     */
    public static DL2XMLHeader decodeDL2XMLHeader(XMLStreamReader reader) {
        return new DL2XMLHeader(
                reader.getAttributeValue(0), 
                Integer.decode(reader.getAttributeValue(1)), 
                Integer.decode(reader.getAttributeValue(2)),
                Integer.decode(reader.getAttributeValue(3)),
                Integer.decode(reader.getAttributeValue(4)),
                Integer.decode(reader.getAttributeValue(5)), 
                Integer.decode(reader.getAttributeValue(6))
                );
    }

    @Override
    public String toString() {
        return "[DL2XMLHeader] " + 
                getId()         + ": " +
                getDestinationAddress() + ", " +
                getSourceAddress() + ", " +
                getProtocolVersion() + ", " +
                getCommand() + ", " +
                getLength() + ", " +
                getInfo();
    }
}
