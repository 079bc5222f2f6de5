/*
 * Reads a DL2XML stream with StAX into two static lists, one of header definitions and one of
 * timestamped header sets, then writes them as a tab-separated table to "test.log". generateFile
 * resets both lists and passes every parser event to parseXMLTag, which hands start elements to
 * decodeElement. decodeElement appends headers and header sets and attaches nested fields to the
 * most recently added entry, so parent elements must come before their children in the XML.
 * createParsableFile then writes one column per header field and one row per header set. The
 * getters return whatever the last conversion or setter left behind.
 */
package de.elvirix.dataview.settings.xml;

import de.elvirix.dataview.models.helper.DataViewDateFormat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Converts DL2XML data into a tab separated text file.
 */
public class DL2XMLConverter {

    /**
     * Header definitions in document order; their fields give the column titles.
     */
    private static ArrayList<DL2XMLHeader> HEADERS; //ID, DestAddress, SourceAddress, Protocol-Vers, Command, Length, Info_Only
    /**
     * Header sets in document order, one output row each.
     */
    private static ArrayList<DL2XMLHeaderSet> HEADER_SETS; //TimeStamp


    /**
     * Null until generateFile or setHeaders has run.
     */
    public static ArrayList<DL2XMLHeader> getHeaders() {
        return HEADERS;
    }

    public static void setHeaders(ArrayList<DL2XMLHeader> aHeaders) {
        HEADERS = aHeaders;
    }

    public static ArrayList<DL2XMLHeaderSet> getHeaderSets() {
        return HEADER_SETS;
    }

    public static void setHeaderSets(ArrayList<DL2XMLHeaderSet> aHeaderSets) {
        HEADER_SETS = aHeaderSets;
    }

    /**
     * parse DL2XML input and write the data to the file "test.log"
     * @param stream stream descriptor for DL2XML input file
     * @return boolean flag if file could be created successfully
     * @throws IOException
     */
    public static boolean generateFile(InputStream stream) throws IOException {
        try {
            // Fresh lists, so that a second conversion does not append to the data of the first.
            HEADERS = new ArrayList<DL2XMLHeader>();
            HEADER_SETS = new ArrayList<DL2XMLHeaderSet>();
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // Turns off resolution of external entities, so referenced external content is not
            // loaded.
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = inputFactory.createXMLStreamReader(stream);

            // Each event, starting with START_DOCUMENT, is handled before next() moves on; once
            // END_DOCUMENT is current, hasNext is false and the loop stops without handling it.
            while(reader.hasNext()) {
                parseXMLTag(reader);
                reader.next();
            }

            // Runs only after the whole document is read, because the header line needs every
            // header field.
            createParsableFile();

            if (DL2XMLConverterProperties.DEBUG) {
                outputSetting();
            }

            reader.close();
            return true;
        } catch (XMLStreamException ex) {
            Logger.getLogger(DL2XMLConverter.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            stream.close();
        }
    }

    /**
     * parse XML tag
     * @param reader
     */
    private static void parseXMLTag(XMLStreamReader reader) {
        // Only START_ELEMENT does real work, and the other events are printed only in DEBUG mode.
        switch(reader.getEventType()) {
            case XMLStreamReader.START_ELEMENT: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] START_ELEMENT " + reader.getLocalName());
                }
                decodeElement(reader);
                break;
            }
            case XMLStreamReader.END_ELEMENT: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] END_ELEMENT " + reader.getLocalName());
                }
                break;
            }
            case XMLStreamReader.CHARACTERS: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] CHARACTERS " + reader.isWhiteSpace());
                }
                break;
            }
            case XMLStreamReader.NAMESPACE: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] NAMESPACE: " + reader.getNamespaceURI());
                }
                break;
            }
            case XMLStreamReader.START_DOCUMENT: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] START_DOCUMENT: " + reader.getVersion() + ", ENCODING: " + reader.getEncoding());
                }
                break;
            }
            case XMLStreamReader.END_DOCUMENT: {
                if (DL2XMLConverterProperties.DEBUG) {
                    System.out.println("[DL2XMLSetting] END_DOCUMENT");
                }
                break;
            }
        }
    }

    /**
     * decode given XML-Tag and save attributes in global data structures
     * @param reader
     */
    private static void decodeElement(XMLStreamReader reader) {

        // Each test uses the element's local name and the name of its first attribute; the
        // branches are tried in order and the first match wins.
        if (DL2XMLHeader.isDL2XMLHeader(reader.getLocalName(), reader.getAttributeLocalName(0))) {
            HEADERS.add(DL2XMLHeader.decodeDL2XMLHeader(reader));
        } else if (DL2XMLHeaderField.isDL2XMLHeaderField(reader.getLocalName(), reader.getAttributeLocalName(0))) {
            // A header field attaches to the last header read, so it needs a header element before
            // it.
            HEADERS.get(HEADERS.size() - 1).addDL2XMLHeaderField(DL2XMLHeaderField.decodeDL2XMLHeaderField(reader));
        } else if (DL2XMLHeaderSet.isDL2XMLHeaderSet(reader.getLocalName(), reader.getAttributeLocalName(0))) {
            HEADER_SETS.add(DL2XMLHeaderSet.decodeDL2XMLHeader(reader));
        } else if (DL2XMLHeaderSetHeader.isDL2XMLHeaderSetHeader(reader.getLocalName(), reader.getAttributeLocalName(0))) {
            HEADER_SETS.get(HEADER_SETS.size() - 1).addHeaderSetHeader(DL2XMLHeaderSetHeader.decodeDL2XMLHeaderSetHeader(reader));
        } else if (DL2XMLHeaderSetField.isDL2XMLHeaderSetField(reader.getLocalName(), reader.getAttributeLocalName(0))) {
            // A set field attaches to the last header of the last header set, so both must already
            // exist.
            ArrayList<DL2XMLHeaderSetHeader> headerList = HEADER_SETS.get(HEADER_SETS.size() - 1).getHeaderList();
            headerList.get(headerList.size() - 1).addHeaderSetField(DL2XMLHeaderSetField.decodeDL2XMLHeaderSetField(reader));
        }
    }

    /**
     * Create parse-able file from XML data
     * @throws IOException
     */
    private static void createParsableFile() throws IOException {
        // Writes into the working directory and replaces any earlier "test.log".
        FileWriter fw = new FileWriter(new File("test.log"));
        // The header line is "Datum" plus one "name [unit]" per field of every header; e.g. fields
        // Temp in °C and Pressure in bar give "Datum\tTemp [°C]\tPressure [bar]".
        fw.write("Datum");
        for (DL2XMLHeader currentHeader : DL2XMLConverter.getHeaders()) {
            for (DL2XMLHeaderField currentField : currentHeader.getFieldList()) {
                fw.write("\t" + currentField.getName()+" ["+currentField.getUnit()+"]");
            }
        }
        // Lines always end in CRLF, whatever the platform.
        fw.write("\r\n");

        // Each row is the formatted timestamp followed by every field value of every header in the
        // set; rows line up with the header line only when the values come in the same order and
        // number as the header fields.
        for (DL2XMLHeaderSet currentHeaderSet : DL2XMLConverter.getHeaderSets()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DataViewDateFormat.DL2_FORMAT);
            // The Date constructor treats the timestamp as milliseconds since the epoch.
            fw.write(simpleDateFormat.format(new Date(currentHeaderSet.getTimestamp())));
            for (DL2XMLHeaderSetHeader currentHeaderSetHeader : currentHeaderSet.getHeaderList()) {
                for (DL2XMLHeaderSetField currentHeaderSetField : currentHeaderSetHeader.getFieldList()) {
                    fw.write("\t"+currentHeaderSetField.getValue());
                }
            }
            fw.write("\r\n");
        }
        fw.flush();
        fw.close();
    }

    /**
     * print out data structure
     */
    private static void outputSetting() {
        // Debug dump that prints the header count, then each header with its fields, then each set
        // with its headers and their fields.
        System.out.println("[DL2XMLSetting] output " + DL2XMLConverter.getHeaders().size());
        for (DL2XMLHeader currentHeader : DL2XMLConverter.getHeaders()) {
            System.out.println(currentHeader.toString());
            for (DL2XMLHeaderField currentField : currentHeader.getFieldList()) {
                System.out.println("[DL2XMLSetting] \t" + currentField.toString());
            }
        }
        for (DL2XMLHeaderSet currentHeaderSet :  DL2XMLConverter.getHeaderSets()) {
            System.out.println(currentHeaderSet.toString());
            for (DL2XMLHeaderSetHeader currentHeaderSetHeader : currentHeaderSet.getHeaderList()) {
                System.out.println("[DL2XMLSetting] \t" + currentHeaderSetHeader.toString());
                for (DL2XMLHeaderSetField currentHeaderSetField : currentHeaderSetHeader.getFieldList()) {
                    System.out.println("[DL2XMLSetting] \t\t" + currentHeaderSetField.toString());
                }
            }
        }
    }
}
