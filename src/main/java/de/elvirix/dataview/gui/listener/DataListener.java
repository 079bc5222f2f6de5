/*
 * Callbacks that add or remove a column's line chart data; adding may throw.
 */
package de.elvirix.dataview.gui.listener;

import de.elvirix.dataview.models.DBColumn;

public interface DataListener {
    public void addLineChartData(DBColumn column) throws Exception;
    public void removeLinechartData(DBColumn column);
}
