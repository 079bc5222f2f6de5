/*
 * Pairs each data series name with its chart setting, axis position, range and visibility. The two
 * factory methods build one model per database column, or per value of the first logger, and
 * attach the setting found by that name; getModel then looks a model up again. Visibility is
 * mirrored into the attached setting, so a setting must be set before setVisible is called.
 */
package de.elvirix.dataview.models;

import de.elvirix.dataview.handler.LiveViewController;
import de.elvirix.dataview.settings.ChartSetting;
import de.elvirix.dataview.value.Value;

import java.util.ArrayList;

public class SeriesModel {

    private String name;
    private ChartSetting setting;
    private int axisPosition = -1;
    private String range;
    private boolean visible;

    public SeriesModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChartSetting getChartSetting() {
        return setting;
    }

    public void setChartSetting(ChartSetting setting) {
        this.setting = setting;
    }

    public int getAxisPosition() {
        return axisPosition;
    }

    public void setAxisPosition(int axisPosition) {
        this.axisPosition = axisPosition;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Writes the flag through to the setting's selected state as well; a model with no setting
        // throws here.
        this.visible = visible;
        this.setting.setSelected(visible);
    }
    
    /**
     * Returns the first model whose own name or whose setting's display name matches, or null if
     * none does.
     */
    public static SeriesModel getModel(ArrayList<SeriesModel> models, String name){
        for (SeriesModel model : models){
            if(model.getName().equals(name) || model.getChartSetting().getDisplayName().equals(name))
                return model;
        }
        return null;
    }

    public static ArrayList<SeriesModel> initializeSeriesModels(ArrayList<DBColumn> columns, ArrayList<ChartSetting> settings) {
        ArrayList<SeriesModel> models = new ArrayList<SeriesModel>();
        SeriesModel model;

        for (DBColumn column : columns) {
            model = new SeriesModel(column.getName());
            model.setChartSetting(ChartSetting.getChartSetting(settings, model.getName()));
            // Seeds visibility from the setting's selected flag, so writing it back leaves the
            // setting unchanged.
            model.setVisible(model.getChartSetting().isSelected());

            models.add(model);
        }

        return models;
    }
    
    public static ArrayList<SeriesModel> initializeSeriesModelsFromDL2(ArrayList<ChartSetting> settings){
        ArrayList<SeriesModel> models = new ArrayList<SeriesModel>();
        SeriesModel model;

        // Only the first logger's values are used, and get(0) throws when no logger exists.
        for (Value value : LiveViewController.getLOGGERS().get(0).getValues()) {
            model = new SeriesModel(value.getName());
            model.setChartSetting(ChartSetting.getChartSetting(settings, model.getName()));
            model.setVisible(model.getChartSetting().isSelected());

            models.add(model);
        }

        return models;
    }
}
