/*
 * Holds one data view's name, database name, time window, range and unit system, seeded from a
 * ViewSetting at construction. Range and unit-system setters also write through to that setting,
 * while start, end and center point live only here. The constructor chooses the data source once:
 * the live-view mock for the "Live View" name, otherwise a DBHandler over
 * DBConnection.connect(dbName); column and connection lookups delegate to it.
 */
package de.elvirix.dataview.view;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.db.DBConnector;
import de.elvirix.dataview.db.DBProperties;
import de.elvirix.dataview.handler.DBHandler;
import de.elvirix.dataview.handler.LiveViewController;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.value.UnitSystem;

import java.sql.Connection;
import java.text.ParseException;
import java.util.ArrayList;

public class View {

	private String name;
	private String dbName;
	
	private long start;
	private long end;
	private long centerPoint;
	private String range;
	private int unitSystem = UnitSystem.SI_UNIT;
	
	private DBConnector dbHandler;
	private ViewSetting setting;
	
	public View(ViewSetting setting) {
		this.setting = setting;
		this.name = setting.getName();
		this.dbName = setting.getDbName();
		this.range = setting.getRange();
		// The setting's unit system is turned into an int code here; setUnitSystem maps it back
		// with getUnit before storing.
		this.unitSystem = UnitSystem.getUnitValue(setting.getUnitSystem());
		
		// Exact, case-sensitive match; a null database name throws here.
		if (dbName.equals("Live View")) {
			if (DBProperties.DEBUG) System.out.println("[View] Loading DBMock");
			dbHandler = LiveViewController.getMOCK();
		} else {
			dbHandler = new DBHandler(DBConnection.connect(dbName));
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Start and end are stored as given, with no check that start precedes end.
	 */
	public void setView(long start, long end) throws ParseException {
		setStart(start);
		setEnd(end);
	}

	public String getDbName() {
		return dbName;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}
	
	public long getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(long centerPoint) {
		this.centerPoint = centerPoint;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		setting.setRange(range);
		this.range = range;
	}
	
	public int getUnitSystem() {
		return unitSystem;
	}

	public void setUnitSystem(int unitSystem) {
		setting.setUnitSystem(UnitSystem.getUnit(unitSystem));
		this.unitSystem = unitSystem;
	}

	public ArrayList<DBColumn> getDBColumns() {
		return dbHandler.getDBColumns();
	}

	public Connection getDBConnection() {
		return dbHandler.getConnection();
	}
}
