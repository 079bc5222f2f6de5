/*
 * Represents a timestamped header-set element that collects header references read from an XML
 * stream. A caller matches the element with the static check, builds the set with the static
 * decoder, then adds each header reference it reads.
 */
package de.elvirix.dataview.settings.xml;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.stream.XMLStreamReader;

public class DL2XMLHeaderSet {
    private static final String ELEMENT_NAME = "headerset";
    private static final String ATTRIB_NAME = "timestamp";

    private long timestamp;
    private ArrayList<DL2XMLHeaderSetHeader> headerList;

    public DL2XMLHeaderSet(long aTimestamp) {
        timestamp = aTimestamp;
        headerList = new ArrayList<DL2XMLHeaderSetHeader>();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long aTimestamp) {
        timestamp = aTimestamp;
    }

    public void addHeaderSetHeader(DL2XMLHeaderSetHeader aHeaderSetHeader) {
        headerList.add(aHeaderSetHeader);
    }

    public ArrayList<DL2XMLHeaderSetHeader> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(ArrayList<DL2XMLHeaderSetHeader> aFieldList) {
        headerList = aFieldList;
    }

    public static boolean isDL2XMLHeaderSet(String aElementName, String aAttributeName) {
        if (aElementName.equals(ELEMENT_NAME) && aAttributeName.equals(ATTRIB_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Only attribute index 0 is read, as the timestamp. Long.decode accepts hex and octal forms as
     * well as decimal, and a malformed value throws NumberFormatException.
     */
    public static DL2XMLHeaderSet decodeDL2XMLHeader(XMLStreamReader reader) {
        return new DL2XMLHeaderSet(
                Long.decode(reader.getAttributeValue(0))
                );
    }

    @Override
    public String toString() {
        // Treats the timestamp as milliseconds since the epoch and prints it in the default time
        // zone.
        return "[DL2XMLHeaderSet] " +
                new Date(getTimestamp()).toString();
    }
}
