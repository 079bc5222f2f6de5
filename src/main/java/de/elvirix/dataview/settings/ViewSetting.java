/*
 * Keeps one view's saved state: its name, the device (DB) name, the range and unit-system strings,
 * and the chart settings of its columns. New settings come from createViewSetting. Range and unit
 * system change through setters, and the chart settings through the list that getChartSettingList
 * returns.
 */
package de.elvirix.dataview.settings;

import de.elvirix.dataview.value.UnitSystem;
import de.elvirix.dataview.view.ViewRange;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Setting of a view: the device (DB) it reads, range, unit system and the
 * chart settings of its columns
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ViewSetting {

    private String name;
    private String dbName;
    /**
     * These defaults apply to new settings and also to files that lack the element, because JAXB
     * builds the object with the private constructor before filling in the fields present in the
     * file.
     */
    private String range = ViewRange.DAY_STR;
    private String unitSystem = UnitSystem.getUnit(UnitSystem.SI_UNIT);
    /**
     * Each entry is written as a repeated chartSetting element, with no wrapper element.
     */
    @XmlElement(name = "chartSetting")
    private ArrayList<ChartSetting> chartSettingList = new ArrayList<ChartSetting>();

    private ViewSetting() {
    }

    public static ViewSetting createViewSetting(String name, String dbName) {
        ViewSetting setting = new ViewSetting();
        setting.name = name;
        setting.dbName = dbName;
        return setting;
    }

    public String getName() {
        return name;
    }

    public String getDbName() {
        return dbName;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }

    public ArrayList<ChartSetting> getChartSettingList() {
        // This returns the live list, so ChartSetting.getChartSetting adds new entries straight
        // into the saved view.
        return chartSettingList;
    }
}
