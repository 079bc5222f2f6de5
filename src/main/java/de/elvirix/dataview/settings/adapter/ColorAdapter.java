package de.elvirix.dataview.settings.adapter;

import java.awt.Color;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter class to convert colors to and from their RGB value as xml string
 */
public class ColorAdapter extends XmlAdapter<String, Color> {

    @Override
    public Color unmarshal(String v) throws Exception {
        return new Color(Integer.parseInt(v));
    }

    @Override
    public String marshal(Color v) throws Exception {
        return "" + v.getRGB();
    }
}
