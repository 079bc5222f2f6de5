/*
 * A four-step wizard that creates a database setting, imports logger files into it, creates a view
 * setting on that database and then shows the view's settings. The field state, from 0 to 3,
 * tracks the step: Next runs nextState, Back runs prevState, and each setPageN clears contentPanel
 * and builds a new panel for its page. The import step is asynchronous: readFile parses the chosen
 * files, shows a ProgressDialog fed by DataImportHandler property events, and a SwingWorker's
 * done() then moves on to page 3 or returns to page 2. Document listeners on the name fields set
 * imagePanel's invalid flag, and both validation methods read that flag.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.DBListItemPanel;
import de.elvirix.dataview.gui.panel.GuidedCreateDBPanel;
import de.elvirix.dataview.gui.panel.GuidedCreateViewPanel;
import de.elvirix.dataview.gui.panel.GuidedFileChooserPanel;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.DataImportHandler;
import de.elvirix.dataview.handler.MainHandler;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.handler.ViewHandler;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.Settings;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.view.ViewRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.bind.JAXBException;

/**
 * Only the last step sets done and hides the dialog; Cancel disposes it and leaves done false.
 */
public class ProjektWizardDialog extends JDialog {

    /**
     * Shows the header image and the info line; it also holds the "name in use" flag that
     * updateNameValidation writes and the validation methods read.
     */
    private ImagePanel imagePanel;
    /**
     * Created in step 0 and saved at once; the import worker later writes the earliest and latest
     * dates into it and saves it again.
     */
    private DBSetting dbSetting;
    /**
     * Created in step 2 from the view name and dbSetting's name; read by the step 3 save,
     * showViewSettings and getViewPanel.
     */
    private ViewSetting viewSetting;
    private GuidedCreateDBPanel createDBPanel;
    private GuidedCreateViewPanel createViewPanel;
    private GuidedFileChooserPanel chooserPanel;
    /**
     * Set only by the file chooser's approve branch; it survives Back, so a later Next on page 2
     * can reuse it.
     */
    private File[] fileList;
    private boolean done;
    /**
     * Step index: 0 = database name, 1 = file selection, 2 = view name, 3 = settings summary.
     */
    private int state = 0;
    private static Language LANGUAGE = Language.getInstance();
    // Variables declaration - do not modify
    private javax.swing.JButton btnBack;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnNext;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration

    /**
     * Creates new form ProjektWizardDialog
     *
     * @param parent Frame des Mainframes
     * @param modal  Dialog ist Modal oder nicht
     */
    public ProjektWizardDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Placed after initComponents, because its pack() gives the dialog the size the centering
        // needs.
        this.setLocation(PositionHelper.getCenterPointToParent(this.getParent(), this.getSize()));
        setPage1();
    }

    /**
     * Naechster Status des Dialogs wird gesetzt
     */
    private void nextState() {
        // Each case advances only when its check passes, so a failed check leaves the dialog on
        // the same page.
        switch (state) {
            case (0):
                if (isUserDBInputValid()) {
                    state++;
                    setPage2();
                }
                break;
            case (1):
                // The Next button is disabled on page 2 until a selection exists, but this null
                // check also guards a direct call.
                if (fileList != null) {
                    // Both buttons stay disabled during the import; setPage2 or setPage3, called
                    // from the worker's done(), enables them again.
                    btnNext.setEnabled(false);
                    btnBack.setEnabled(false);
                    readFile(fileList);
                    // state becomes 2 right away, before the background import ends; if the import
                    // fails, done() decrements it back to 1.
                    state++;
                }
                break;
            case (2):
                if (isUserViewInputValid()) {
                    state++;
                    setPage4();
                }
                break;
            case (3):
                // The view setting was already saved in isUserViewInputValid; it is saved again
                // here under the same name.
                try {
                    Settings.setViewSettings(viewSetting.getName(), viewSetting);
                } catch (JAXBException ex) {
                    Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                    MainHandler.showErrorMessage("propertiesNotSaved");
                } catch (IOException ex) {
                    Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                    MainHandler.showErrorMessage("propertiesNotSaved");
                }
                // done is set even when saving fails; the error is only logged and shown.
                this.done = true;
                // The dialog is hidden, not disposed, so isDone and getViewPanel can still be
                // called on it.
                this.setVisible(false);
                break;
        }
    }

    /**
     * Vorheriger Status des Dialogs wird gesetzt
     */
    private void prevState() {
        // There is no case 0 because the Back button is disabled on page 1.
        switch (state) {
            case (1):
                state--;
                setPage1();
                break;
            case (2):
                state--;
                setPage2();
                break;
            case (3):
                state--;
                // setPage4 switched to the large header image, so the normal one is restored
                // before page 3 is shown again.
                imagePanel.setHeaderImage(PropertiesHandler.CUSTOMER.getHeaderImage().getImage());
                setPage3();
                break;
        }
    }

    /**
     * Prueft, ob Eingabe fuer eine Datenbank geeignet ist
     *
     * @return <code>true</code>, wenn Eingabe fuer einen Datenbank geeignet ist
     */
    private boolean isUserDBInputValid() {
        // Three outcomes: an empty name shows an error, a name flagged by the listener shows "name
        // in use", and any other name creates and saves the setting.
        if (getDBTextField().getText().equals("")) {
            JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameNotSelected"), "", JOptionPane.ERROR_MESSAGE);
        } else if (!imagePanel.isInvalid()) {
            this.dbSetting = DBSetting.createDBSetting(getDBTextField().getText());
            this.dbSetting.setType(createDBPanel.getDBType());
            // A connection for the new name is opened and closed at once, before the setting is
            // written to disk.
            DBConnection.closeConnection(DBConnection.createConnection(dbSetting.getName()), true);
            try {
                Settings.setDBSettings(dbSetting.getName(), dbSetting);
                return true;
            } catch (JAXBException ex) {
                Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        } else {
            JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameInUse"), "", JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Prueft ob Eingabe fuer eine Ansicht geeignet ist
     *
     * @return <code>true</code>, wenn Eingabe fuer eine Ansicht geeignet ist
     */
    private boolean isUserViewInputValid() {
        if (getViewTextField().getText().equals("")) {
            JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameNotSelected"), "", JOptionPane.ERROR_MESSAGE);
        } else if (!imagePanel.isInvalid()) {
            // The view is bound to the database created in step 0 through dbSetting's name.
            this.viewSetting = ViewSetting.createViewSetting(getViewTextField().getText(), dbSetting.getName());
            try {
                Settings.setViewSettings(viewSetting.getName(), viewSetting);
                return true;
            } catch (JAXBException ex) {
                Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        } else {
            JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameInUse"), "", JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Setzt Seite 1 (Abfrage Name einer neuen Datenbank).
     */
    private void setPage1() {
        btnBack.setEnabled(false);
        btnNext.setEnabled(true);
        btnNext.setText(LANGUAGE.getText("next"));
        // Every page clears and refills contentPanel; validate() at the end lays out the new
        // child.
        this.contentPanel.invalidate();
        this.contentPanel.removeAll();
        setInfo(LANGUAGE.getText("wizardInfo1"));
        // A new panel is built each time, so returning with Back shows an empty name field;
        // getDBTextField reads from this panel.
        this.createDBPanel = new GuidedCreateDBPanel();
        this.createDBPanel.getDBTextField().getDocument().addDocumentListener(getDBDocumentListener());
        this.contentPanel.add(this.createDBPanel, BorderLayout.CENTER);
        this.contentPanel.validate();
    }

    /**
     * Setzt Seite 2 (Abfrage Dateien einer Datenbank).
     */
    private void setPage2() {
        btnBack.setEnabled(true);
        // Next starts disabled and is enabled only after files are picked in the chooser.
        btnNext.setEnabled(false);
        btnNext.setText(LANGUAGE.getText("readdata"));
        this.contentPanel.invalidate();
        this.contentPanel.removeAll();
        setInfo(LANGUAGE.getText("wizardInfo2"));
        // getFileChooser supplies the action the panel's browse control runs.
        this.chooserPanel = new GuidedFileChooserPanel(getFileChooser());
        this.contentPanel.add(this.chooserPanel, BorderLayout.CENTER);
        this.contentPanel.validate();
    }

    /**
     * Setzt Seite 3 (Abfrage Name der Ansicht)
     */
    private void setPage3() {
        btnBack.setEnabled(true);
        btnNext.setEnabled(true);
        btnNext.setText(LANGUAGE.getText("next"));
        this.contentPanel.invalidate();
        this.contentPanel.removeAll();
        setInfo(LANGUAGE.getText("wizardInfo3"));
        // A new view panel is built on every visit; getViewTextField depends on it.
        this.createViewPanel = new GuidedCreateViewPanel();
        this.createViewPanel.getViewTextField().getDocument().addDocumentListener(getViewDocumentListener());
        // Shows the database created in step 0 as the view's linked device.
        DBListItemPanel dbPanel = new DBListItemPanel(dbSetting);
        dbPanel.setBorder(BorderFactory.createTitledBorder(LANGUAGE.getText("linkedDevice")));
        this.createViewPanel.setDBPanel(dbPanel);
        this.contentPanel.add(this.createViewPanel, BorderLayout.CENTER);
        this.contentPanel.validate();
    }

    /**
     * Setzt Seite 4 (Einstellungen der Ansicht werden angezeigt).
     */
    private void setPage4() {
        // Back is disabled here, so the only ways out of page 4 are Next, which finishes the
        // wizard, and Cancel.
        btnBack.setEnabled(false);
        btnNext.setText(LANGUAGE.getText("show"));
        this.contentPanel.invalidate();
        this.contentPanel.removeAll();
        imagePanel.setHeaderImage(PropertiesHandler.CUSTOMER.getLargeHeaderImage().getImage());
        // The dialog grows to 750x600 so the settings list fits; the scroll pane handles any
        // overflow.
        this.setSize(new java.awt.Dimension(750, 600));
        setInfo(LANGUAGE.getText("wizardInfo4"));

        this.contentPanel.add(new JScrollPane(showViewSettings()));
        this.contentPanel.validate();
    }

    /**
     * Setzt die allgemeine Informationszeile des Dialogs.
     *
     * @param info Text, der in der Informationszeile angzeigt werden soll
     */
    private void setInfo(String info) {
        // Every info text gets the fixed "Projekt Wizard - " prefix.
        this.imagePanel.setInfoText("Projekt Wizard - " + info);
    }

    /**
     * DocumentListener fuer den Namen einer Datenbank
     *
     * @return DocumentListener wird zurueckgegeben
     */
    private DocumentListener getDBDocumentListener() {
        // Insert and remove events both recheck the whole current text against the names already
        // saved.
        return new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                updateNameValidation(Settings.isDBSettingsNameAlreadyInUse(getDBTextField().getText()), getDBTextField());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateNameValidation(Settings.isDBSettingsNameAlreadyInUse(getDBTextField().getText()), getDBTextField());
            }

            // Plain-text fields fire no attribute changes that matter here, so changedUpdate does
            // nothing.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        };
    }

    /**
     * DocumentListener fuer den Namen einer Ansicht
     *
     * @return DocumentListener wird zurueckgegeben
     */
    private DocumentListener getViewDocumentListener() {
        // Same pattern as the database listener, but checks against saved view names.
        return new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                updateNameValidation(Settings.isViewSettingsNameAlreadyInUse(getViewTextField().getText()), getViewTextField());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateNameValidation(Settings.isViewSettingsNameAlreadyInUse(getViewTextField().getText()), getViewTextField());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        };
    }

    /**
     * Die Gültigkeitsanzeige eines Textfeldes wird aktualisiert.
     *
     * @param invalid       <code>true</code>, wenn der Inhalt ungültig ist
     * @param textFieldName Textfield, in dem die Eingabe geändert wird
     */
    private void updateNameValidation(boolean invalid, JTextField textFieldName) {
        // Red text marks a taken name; the flag passed to imagePanel is what blocks Next in the
        // validation methods.
        if (invalid) {
            textFieldName.setForeground(Color.red);
        } else {
            textFieldName.setForeground(Color.black);
        }
        this.imagePanel.setInvalidation(invalid);
    }

    /**
     * Filechooser Event, um ein Logfile auszuwaehlen
     *
     * @return ActionListener wird zurueckgegeben
     */
    private ActionListener getFileChooser() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                //FileChooser setzen
                JFileChooser chooser = new JFileChooser(new File(ParserProperties.PARSER_IMPORT_DIR));
                // Directories are accepted so the user can navigate; file extensions are matched
                // case-insensitively, so "DATA.CSV" passes.
                chooser.setFileFilter(new javax.swing.filechooser.FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if (f.isDirectory()
                                || f.getName().toLowerCase().endsWith(".csv")
                                || f.getName().toLowerCase().endsWith(".txt")
                                || f.getName().toLowerCase().endsWith(".log")) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String getDescription() {
                        return "Logdateien (csv, log, txt)";
                    }
                });
                // Several logger files can be imported in one run.
                chooser.setMultiSelectionEnabled(true);
                if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    // Auswahl wurde getaetigt
                    fileList = chooser.getSelectedFiles();
                    chooserPanel.setTextAreaFiles(fileList);
                    // Remembers the folder in the shared static import path, so the next chooser
                    // opens there.
                    ParserProperties.PARSER_IMPORT_DIR = chooser.getCurrentDirectory().getPath();
                    // Cancelling the chooser skips this branch and leaves both fileList and the
                    // button state as they were.
                    btnNext.setEnabled(true);
                }
            }
        };
    }

    /**
     * Datenlogger werden gelesen
     *
     * @param fileList Dateien die gelesen werden sollen
     */
    private void readFile(File[] fileList) {
        final DataImportHandler importHandler = new DataImportHandler();
        // The database name is set statically on DataImportHandler before parsing, so the import
        // targets the new database.
        DataImportHandler.setDB_NAME(dbSetting.getName());
        final long startTime = System.currentTimeMillis();
        // File parsing runs here on the calling thread; only parseLoggers runs in the background.
        final ArrayList<DataLogger> list = DataImportHandler.parseFileList(fileList);
        final int rowCount = DataLogger.getRowcount(list);
        final ProgressDialog dialog = new ProgressDialog(MainHandler.getMainFrame(), false);
        dialog.setAlwaysOnTop(true);
        // rowCount becomes the progress maximum; if it is 0, min is not below max and the bar is
        // shown as indeterminate.
        dialog.initDialog(LANGUAGE.getText("readdata"), LANGUAGE.getText("readdataMsg"), 0, rowCount);
        dialog.getProgressBar().setValue(1);
        // Import progress and label events go to the dialog, which forwards them to the event
        // thread itself.
        DataImportHandler.setPropertyChangeListener(dialog);
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                importHandler.parseLoggers(list);
                try {
                    // A result above 0 is written into dbSetting and saved; 0 or less leaves the
                    // stored date and the file unchanged.
                    long latestDate = DataLogger.checkForLatestDay(list, dbSetting.getLatestDate());
                    if (latestDate > 0) {
                        dbSetting.setLatestDate(latestDate);
                        Settings.setDBSettings(dbSetting.getName(), dbSetting);
                    }
                    long earliestDate = DataLogger.checkForEarliestDay(list, dbSetting.getEarliestDate());
                    if (earliestDate > 0) {
                        dbSetting.setEarliestDate(earliestDate);
                        Settings.setDBSettings(dbSetting.getName(), dbSetting);
                    }
                } catch (IOException ex) {
                    // Settings write errors are only logged, so the import still counts as
                    // succeeded.
                    Logger.getLogger(DeleteDBDialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (JAXBException ex) {
                    Logger.getLogger(DeleteDBDialog.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Integer division truncates: 2500 ms prints as "2s".
                System.out.println("Laufzeit: " + (System.currentTimeMillis() - startTime) / 1000 + "s");
                return null;
            }

            @Override
            protected void done() {
                super.done();
                // The progress dialog is closed before any result handling, on both success and
                // failure.
                dialog.dispose();
                // On failure the wizard goes back to file selection, with state restored from 2 to
                // 1.
                if (!MainHandler.workerSucceeded(this, "dataNotRead")) {
                    state--;
                    setPage2();
                    return;
                }
                if (DataImportHandler.hasInvalidValues()) {
                    // The modal dialog blocks until closed, so page 3 appears only afterwards.
                    InvalidValuesDialog dlg = new InvalidValuesDialog(MainHandler.getMainFrame(), true);
                    dlg.initDialog(DataImportHandler.getInvalidValues());
                }
                setPage3();
            }
        };
        worker.execute();
    }

    /**
     * Liefert das Panel mit der Einstellungsliste der Ansicht
     *
     * @return JPanel Panel, das die Einstellungen der Ansicht anzeigt
     */
    private JPanel showViewSettings() {
        ViewHandler viewHandler = new ViewHandler();
        // The handler is built from viewSetting alone, without a date range, and only its settings
        // list panel is returned.
        viewHandler.initializeViewHandler(viewSetting);
        return viewHandler.initializeSettingsListPanel(false);
    }

    /**
     * Ansicht wird fuer den Zeitraum der Datenbank initialisiert
     *
     * @return JPanel Panel, das die Ansicht anzeigt
     */
    public JPanel getViewPanel() {
        ViewHandler viewHandler = new ViewHandler();
        viewHandler.initializeViewHandler(viewSetting);
        try {
            // The view spans the database's earliest to latest date, in day steps.
            viewHandler.setView(dbSetting.getEarliestDate(), dbSetting.getLatestDate(), ViewRange.DAY_STR);
        } catch (ParseException | SQLException ex) {
            Logger.getLogger(ProjektWizardDialog.class.getName()).log(Level.SEVERE, null, ex);
            // The panel is still returned after an error, so a caller always receives a panel.
            MainHandler.showErrorMessage("viewNotLoaded");
        }
        return viewHandler.getViewPanel();
    }

    /**
     * Prueft, ob der Wizard abgeschlossen wurde
     *
     * @return <code>true</code>, wenn der Wizard abgeschlossen wurde
     */
    public boolean isDone() {
        return done;
    }

    /**
     * Liefert das Textfeld fuer die Eingabe des Datenbanknamens
     *
     * @return JText Textfeld des Wizards fuer die Eingabe des Datenbanknamens
     */
    private JTextField getDBTextField() {
        // Valid only after setPage1 has created createDBPanel.
        return createDBPanel.getDBTextField();
    }

    /**
     * Liefer das Textfeld fuer die Eingabe des Namens einer Ansicht
     *
     * @return JText Textfeld des Wizards fuer die Eingabe des Namens der Ansicht
     */
    private JTextField getViewTextField() {
        // Valid only after setPage3 has created createViewPanel.
        return createViewPanel.getViewTextField();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSeparator1 = new javax.swing.JSeparator();
        contentPanel = new javax.swing.JPanel();
        jSeparator2 = new javax.swing.JSeparator();
        btnBack = new javax.swing.JButton();
        btnNext = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The panel is built here with the header image, the wizard title and the "name in use"
        // text it shows when flagged.
        imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("wizard"), LANGUAGE.getText("nameInUse"));

        // A small preferred size; the vertical layout lets contentPanel grow up to
        // Short.MAX_VALUE.
        contentPanel.setPreferredSize(new java.awt.Dimension(75, 167));
        contentPanel.setLayout(new java.awt.BorderLayout());

        btnBack.setText(LANGUAGE.getText("back"));
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });

        btnNext.setText(LANGUAGE.getText("next"));
        btnNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });

        btnCancel.setText(LANGUAGE.getText("cancel"));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jSeparator1)
                        .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(imagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                        .addComponent(jSeparator2)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnBack, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnNext, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(imagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 5, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(btnBack)
                                        .addComponent(btnNext)
                                        .addComponent(btnCancel))
                                .addGap(11, 11, 11))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBackActionPerformed
        // Back and Next only delegate; all page logic is in prevState and nextState.
        prevState();
    }//GEN-LAST:event_btnBackActionPerformed

    private void btnNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNextActionPerformed
        nextState();
    }//GEN-LAST:event_btnNextActionPerformed

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        // Disposing without setting done marks the wizard as not completed.
        this.dispose();
    }//GEN-LAST:event_btnCancelActionPerformed
}
