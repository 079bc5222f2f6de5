/*
 * Drives the view actions (create, load, delete, save, show and edit settings) by opening dialogs
 * and passing the chosen ViewSetting to a shared ViewHandler. The current setting lives in the
 * setting field, which every action reads or replaces. Database work for creating and showing a
 * view runs in SwingWorkers, and their done methods update the main frame afterwards. The handler
 * must be initialized with a setting before showSelectedView, because that method asks the handler
 * for the database name.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.gui.dialog.CreateViewDialog;
import de.elvirix.dataview.gui.dialog.DeleteViewDialog;
import de.elvirix.dataview.gui.dialog.LoadViewDialog;
import de.elvirix.dataview.gui.dialog.ProgressDialog;
import de.elvirix.dataview.gui.dialog.ShowViewDialog;
import de.elvirix.dataview.gui.dialog.ViewSettingsDialog;
import de.elvirix.dataview.gui.listener.ViewEventListener;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.Settings;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.view.ViewRange;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.bind.JAXBException;

public class ViewController implements ViewEventListener {

    private ViewHandler viewHandler = new ViewHandler();
    /**
     * The current view setting, shared by all actions; it is set to null when a load dialog is
     * cancelled, and the save and show actions skip their work in that case.
     */
    private ViewSetting setting;
    private static Language LANGUAGE = Language.getInstance();

    @Override
    public void createView() {
        final CreateViewDialog dlg = new CreateViewDialog(MainHandler.getMainFrame(), true);
        if (dlg.isDone()) {
            SwingWorker<Object, Object> worker = new SwingWorker<Object, Object>() {
                @Override
                protected Object doInBackground() throws Exception {
                    ProgressDialog dialog = new ProgressDialog(MainHandler.getMainFrame(), false);
                    // The bar runs from 0 to 2, one step for resetting the content panel and one
                    // for creating the setting.
                    dialog.initDialog(LANGUAGE.getText("createView"), LANGUAGE.getText("creatingView"), 0, 2);
                    MainHandler.resetContentPanel();
                    dialog.getProgressBar().setValue(1);
                    setting = ViewSetting.createViewSetting(dlg.getViewName(), dlg.getSelectedDB().getName());
                    dialog.getProgressBar().setValue(2);
                    dialog.dispose();
                    return null;
                }

                @Override
                protected void done() {
                    super.done();
                    // Returns before anything is saved or initialized if
                    // MainHandler.workerSucceeded reports a failure for this worker.
                    if (!MainHandler.workerSucceeded(this, "viewNotLoaded")) {
                        return;
                    }
                    // The order matters: the new setting is stored first, then the handler is
                    // built from it, and only then is the settings dialog opened on that handler.
                    saveView();
                    viewHandler.initializeViewHandler(setting);
                    MainHandler.setMainFrameTitle(setting.getName() + " (" + setting.getDbName() + ")");
                    editViewSetting();
                }
            };
            worker.execute();
        }
    }

    @Override
    public void loadView() {
        MainHandler.resetContentPanel();
        LoadViewDialog loadDialog = new LoadViewDialog(MainHandler.getMainFrame(), true);
        loadDialog.initDialog(Settings.getViewSettingsList());
        if (loadDialog.isDone()) {
            setting = loadDialog.getSelectedViewSetting();
            viewHandler.initializeViewHandler(setting);
            MainHandler.setMainFrameTitle(setting.getName() + " (" + setting.getDbName() + ")");
        } else {
            // Clearing the field on cancel is what tells showView to do nothing, so no view from
            // an earlier action is shown.
            setting = null;
        }
        loadDialog.dispose();
    }

    @Override
    public void deleteView() {
        DeleteViewDialog dlg = new DeleteViewDialog(MainHandler.getMainFrame(), true);
        // The dialog gets the stored settings list; nothing else happens here.
        dlg.initDialog(Settings.getViewSettingsList());
    }

    @Override
    public void saveView() {
        // Nothing is written and no message is shown while no view is loaded or created.
        if (setting != null) {
            try {
                Settings.setViewSettings(setting.getName(), setting);
                JOptionPane.showMessageDialog(MainHandler.getMainFrame(), LANGUAGE.getText("saved") + " (" + setting.getName() + ")", "Message", JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException ex) {
                Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
                MainHandler.showErrorMessage("propertiesNotSaved");
            } catch (JAXBException ex) {
                Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
                MainHandler.showErrorMessage("propertiesNotSaved");
            }
        }
    }

    @Override
    public void showView() {
        // The load dialog picks the view; for example, a cancelled dialog leaves setting null and
        // nothing is shown.
        loadView();
        if (setting != null) {
            showSelectedView();
        }
    }

    private void showSelectedView() {
        MainHandler.resetContentPanel();
        MainHandler.setMainFrameTitle(setting.getName() + " (" + setting.getDbName() + ")");
        try {
            final ShowViewDialog dialog = new ShowViewDialog(MainHandler.getMainFrame(), true);
            // The database settings are looked up by the handler's database name, so
            // initializeViewHandler must have run before this call.
            dialog.initDialog(setting, Settings.getDBSettings(viewHandler.getDBName()));
            final String range = dialog.getRange();
            final long time = dialog.getStartTime();
            // The chosen start time is only acted on when it is greater than zero; otherwise no
            // worker is started.
            if (time > 0) {
                final ProgressDialog pDialog = new ProgressDialog(MainHandler.getMainFrame(), false);
                // Both bar bounds are 0, because the load has no counted steps.
                pDialog.initDialog(LANGUAGE.getText("loadView"), LANGUAGE.getText("loadingView"), 0, 0);
                //  Show view  
                SwingWorker<Object, Object> worker = new SwingWorker<Object, Object>() {
                    @Override
                    protected Object doInBackground() throws Exception {
                        // The end time is derived from the chosen range and the start time.
                        viewHandler.setView(time, ViewRange.getViewRangeEnd(range, time), range);
                        return null;
                    }

                    @Override
                    protected void done() {
                        // The progress dialog is closed before the result is checked, so it also
                        // closes when loading fails.
                        pDialog.dispose();
                        if (MainHandler.workerSucceeded(this, "viewNotLoaded")) {
                            MainHandler.updateContentPanel(viewHandler.getViewPanel());
                        }
                    }
                };
                worker.execute();
                // execute returns at once, so this dialog closes while the worker may still be
                // loading.
                dialog.dispose();
            }
        } catch (IOException ex) {
            Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JAXBException ex) {
            Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void showSettings() {
        MainHandler.resetContentPanel();
        LoadViewDialog loadDialog = new LoadViewDialog(MainHandler.getMainFrame(), true);
        loadDialog.initDialog(Settings.getViewSettingsList());
        if (loadDialog.isDone()) {
            setting = loadDialog.getSelectedViewSetting();
            viewHandler.initializeViewHandler(setting);
        } else {
            setting = null;
        }
        loadDialog.dispose();
        if (setting != null) {
            editViewSetting();
        } else {
            // Shown when the load dialog was cancelled, because there is then no setting to edit.
            JOptionPane.showMessageDialog(MainHandler.getMainFrame(), LANGUAGE.getText("viewNotLoaded"), LANGUAGE.getText("error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void editViewSetting() {
        final ViewSettingsDialog dialog = new ViewSettingsDialog(MainHandler.getMainFrame(), true);
        // The settings list panel is built from the handler's columns and series models, with
        // false passed on as its selected flag.
        dialog.initDialog(setting, viewHandler.initializeSettingsListPanel(false));
        if (dialog.showChanges()) {
            // the view reads the unit system when it is made: make it anew from the changed setting
            viewHandler.initializeViewHandler(setting);
            showSelectedView();
        }
        dialog.dispose();
    }
}
