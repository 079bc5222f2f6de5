package de.elvirix.dataview.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Setting of a device (DB): name, device type and the dates of its data
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DBSetting {

    private String name;
    /** id of the {@link de.elvirix.dataview.customer.CustomerDevice} */
    private int type;
    /** earliest and latest date of the data in ms, 0 = no data yet */
    private long earliestDate;
    private long latestDate;

    private DBSetting() {
    }

    public static DBSetting createDBSetting(String name) {
        DBSetting setting = new DBSetting();
        setting.name = name;
        return setting;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEarliestDate() {
        return earliestDate;
    }

    public void setEarliestDate(long earliestDate) {
        this.earliestDate = earliestDate;
    }

    public long getLatestDate() {
        return latestDate;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }
}
