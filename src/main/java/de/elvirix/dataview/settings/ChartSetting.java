/*
 * Holds one column's display options: shown flag, display name, colour and line width. Instances
 * come from getChartSetting, which finds a setting in a view's list by its column name or adds a
 * new one with defaults. JAXB reads and writes the fields directly, and the colour goes through
 * ColorAdapter.
 */
package de.elvirix.dataview.settings;

import de.elvirix.dataview.chart.Axis;
import de.elvirix.dataview.settings.adapter.ColorAdapter;
import de.elvirix.dataview.value.Value;

import java.awt.Color;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Chart setting of one DB column of a view
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ChartSetting {

    /** name of the DB column */
    private String name;
    private String displayName;
    private boolean selected;
    @XmlJavaTypeAdapter(ColorAdapter.class)
    private Color color;
    private float stroke = 1.0f;

    /**
     * JAXB uses this constructor when reading; the fields are then filled from the XML.
     */
    private ChartSetting() {
    }

    private ChartSetting(String name) {
        this.name = name;
        this.displayName = name;
        // The default colour follows the value type that Value.searchType finds for the column
        // name.
        this.color = Axis.getColorForValue(Value.searchType(name));
    }

    /**
     * Returns the setting of the column; where the list has none, a new one
     * with the defaults is added to the list
     */
    public static ChartSetting getChartSetting(ArrayList<ChartSetting> list, String name) {
        for (ChartSetting setting : list) {
            // The match is exact and case-sensitive, and the first match in list order is
            // returned.
            if (setting.name.equals(name)) {
                return setting;
            }
        }
        ChartSetting setting = new ChartSetting(name);
        // Adding the new setting to the list means later edits to it are saved with the view.
        list.add(setting);
        return setting;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
    }
}
