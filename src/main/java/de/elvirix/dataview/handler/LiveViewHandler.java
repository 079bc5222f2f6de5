/*
 * Holds the View and series models for the live view and builds its line chart and settings list
 * panels from them. initializeViewHandler must run before either panel method, since both read the
 * view's columns. The chart callbacks only print the column name or a notice; they change no chart
 * data.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.gui.listener.ChartZoomListener;
import de.elvirix.dataview.gui.listener.DataListener;
import de.elvirix.dataview.gui.panel.ViewPanel;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.SeriesModel;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.view.View;
import de.elvirix.dataview.view.ViewHelper;
import de.elvirix.dataview.view.ViewProperties;

import java.util.ArrayList;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Handler für LiveView
 */
public class LiveViewHandler implements ChartZoomListener, DataListener
{
    private View view;
    private ViewPanel panel;
    private ChartPanel chartPanel;
    private ArrayList<SeriesModel> seriesModels;
    private TimeSeriesCollection datasetCollection;
    
    /**
     * initialisiert für die übergebene View-Einstellung alle View-Objekte
     * 
     * @param setting ViewSetting {@link ViewSetting}
     */
    public void initializeViewHandler(ViewSetting setting)
    {
        if(ViewProperties.DEBUG)
        {
            System.out.println("[ViewHandler] Initialize view...");
        }
        
        this.view = new View(setting);
        // Series models are built from the setting's chart list through the DL2 variant of the
        // initializer.
        this.seriesModels =
                SeriesModel.initializeSeriesModelsFromDL2(setting
                        .getChartSettingList());
    }
    
    /**
     * @return gibt das LineChart-Listen-Panel des Views zurück
     */
    public JPanel initializeLineChartListPanel()
    {
        // This handler is passed in as the listener, so chart selections end in the printing
        // callbacks below.
        return ViewHelper.initializeLineChartListPanel(this,
                view.getDBColumns(),
                seriesModels);
    }
    
    /**
     * @return gibt das Einstellungs-Listen-Panel des Views zurück
     */
    public JPanel initializeSettingsListPanel(boolean selected)
    {
        // The selected flag is handed to the panel builder unchanged.
        return ViewHelper
                .initializeSettingsListPanel(view.getDBColumns(),
                        seriesModels,
                        selected);
    }
    
    /**
     * gibt nur den Namen der Spalte auf der Konsole aus
     */
    @Override
    public void addLineChartData(DBColumn column) throws Exception
    {
        System.out.println("[LiveViewHandler] addLineChartData "+column
                .getName());
    }
    
    /**
     * gibt nur den Namen der Spalte auf der Konsole aus
     */
    @Override
    public void removeLinechartData(DBColumn column)
    {
        System.out.println("[LiveViewHandler] removeLinechartData "+column
                .getName());
    }
    
    @Override
    public void applyViewCenterPoint(long lower, long upper)
    {
        // Zooming to a range has no effect in the live view.
        System.out.println("[LiveViewHandler] applyViewCenterPoint not supported in LiveView");
    }
}
