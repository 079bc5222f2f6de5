/*
 * A Swing panel that shows a diagram above a settings strip, with an optional list column on its
 * left, and forwards every user action to a ViewHandler. The handler supplies the diagram and list
 * through setDiagramPanel and setListPanel, and updates the centre label through
 * setCenterPointLabelText. A range change runs handler.changeRange on a SwingWorker behind a
 * progress dialog. Unit changes and left/right scrolls call the handler directly on the event
 * thread. Arrow keys and the mouse wheel reach the same actions through processKey, but key events
 * arrive only while this panel has focus, which a press or release on the diagram requests.
 */
package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.file.ImageHandler;
import de.elvirix.dataview.gui.components.ResolButton;
import de.elvirix.dataview.gui.dialog.ExportDialog;
import de.elvirix.dataview.gui.dialog.ProgressDialog;
import de.elvirix.dataview.handler.MainHandler;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.handler.ViewHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.value.UnitSystem;
import de.elvirix.dataview.view.ViewRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

/**
 * The panel is its own key, wheel and mouse listener. The key and wheel listeners are registered
 * on the panel itself, while the mouse listener is registered on each diagram passed to
 * setDiagramPanel.
 */
public class ViewPanel extends JPanel implements MouseListener, MouseWheelListener, KeyListener {
    /**
     * Receives every range, unit, scroll and export-related action. It is never checked for null,
     * so a null handler fails on the first action.
     */
    private ViewHandler handler;

    /**
     * Shared text source; every visible label and message is looked up by key through it.
     */
    private static Language LANGUAGE = Language.getInstance();

    private JButton btnExport;
    private JCheckBox checkShowList;
    private JComboBox comboRange;
    private JComboBox comboUnitSystem;
    private JPanel diagramPanel;
    private JLabel jLabel3;
    private JLabel lblRangePosition;
    private JPanel listPanel;
    private ResolButton resolButtonLeft;
    private ResolButton resolButtonRight;
    private JScrollPane scrollPane;
    private JPanel settingPanel;
    
    /**
     * Creates new form ViewPanel
     */
    public ViewPanel(ViewHandler handler, String centerPoint, String range, String unitSystem) {
        // The handler is assigned first because the combo selections below fire action listeners
        // that call into it.
        this.handler = handler;
        initComponents();
        addListener();
        
        // Replaces the four-entry placeholder model from initComponents with the list supplied by
        // ViewRange.
        comboRange.setModel(new DefaultComboBoxModel(ViewRange.getViewRangeStringArray()));
        // JComboBox.setSelectedItem always fires an action event, so this already starts one
        // background range change through comboRangeActionPerformed.
        comboRange.setSelectedItem(range);
        
        // Likewise fires comboUnitSystemActionPerformed, so the handler's changeUnitSystem runs
        // once during construction.
        comboUnitSystem.setSelectedItem(unitSystem);

        // The label stays hidden, but its text is still kept current so it is correct if it is
        // shown later.
        lblRangePosition.setVisible(false);
        lblRangePosition.setText(centerPoint);
        // Starts hidden to match the unchecked "show list" box; checkShowListItemStateChanged is
        // what toggles it afterwards.
        listPanel.setVisible(false);
        
        resolButtonLeft.setOrientation(ResolButton.LEFT_ORIENTATION);
        resolButtonRight.setOrientation(ResolButton.RIGHT_ORIENTATION);
    }

    private void addListener() {
        // Key events reach this listener only while the panel owns focus, which mousePressed and
        // mouseReleased request.
        this.addKeyListener(this);
        this.addMouseWheelListener(this);
    }
    
    public void setListPanel(JPanel panel) {
        // A JViewport holds a single view, so adding a panel replaces whatever list was shown
        // before.
        scrollPane.getViewport().add(panel);
    }
    
    /**
     * The new panel must end up as child 0, because the export reads diagramPanel.getComponent(0).
     * Clearing first keeps exactly one child.
     */
    public void setDiagramPanel(JPanel panel) {
        /* remove old components */
        diagramPanel.invalidate();
        diagramPanel.removeAll();
        /* add new panel */
        diagramPanel.add(panel);
        // Re-lays out the container so the new diagram is sized by the BorderLayout.
        diagramPanel.validate();
        /* add listener */
        panel.addMouseListener(this);
    }
    
    public void setListPanelVisible(boolean visible) {
        listPanel.setVisible(visible);
    }
    
    public void setCenterPointLabelText(String text) {
        this.lblRangePosition.setText(text);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        diagramPanel = new JPanel();
        settingPanel = new JPanel();
        jLabel3 = new JLabel();
        comboRange = new JComboBox();
        comboUnitSystem = new JComboBox();
        lblRangePosition = new JLabel();
        checkShowList = new JCheckBox();
        btnExport = new JButton();
        resolButtonLeft = new ResolButton();
        resolButtonRight = new ResolButton();
        listPanel = new JPanel();
        scrollPane = new JScrollPane();

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(500, 400));
        setPreferredSize(new Dimension(800, 625));

        diagramPanel.setBackground(new Color(255, 255, 255));
        diagramPanel.setMinimumSize(new Dimension(400, 300));
        diagramPanel.setLayout(new BorderLayout());

        // The strip background comes from PropertiesHandler, and the checkbox below uses the same
        // colour so it blends into the strip.
        settingPanel.setBackground(PropertiesHandler.CUSTOMER.getColor());

        jLabel3.setForeground(new Color(255, 255, 255));
        jLabel3.setText(LANGUAGE.getText("center"));
        jLabel3.setVisible(false);

        // Placeholder entries only; the constructor replaces this model.
        comboRange.setModel(new DefaultComboBoxModel(new String[] {ViewRange.DAY_STR, ViewRange.WEEK_STR,
            ViewRange.MONTH_STR, ViewRange.YEAR_STR }));
        comboRange.setToolTipText(LANGUAGE.getText("viewareaChoose"));
        comboRange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboRangeActionPerformed(evt);
            }
        });

        comboUnitSystem.setModel(new DefaultComboBoxModel(UnitSystem.getUnitSystemStringArray()));
        comboUnitSystem.setToolTipText(LANGUAGE.getText("unitChoose"));
        comboUnitSystem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboUnitSystemActionPerformed(evt);
            }
        });

        lblRangePosition.setFont(new Font("Tahoma", 1, 12));
        lblRangePosition.setForeground(new Color(255, 255, 255));
        lblRangePosition.setText(LANGUAGE.getText("points"));

        checkShowList.setBackground(PropertiesHandler.CUSTOMER.getColor());
        checkShowList.setForeground(new Color(255, 255, 255));
        checkShowList.setText(LANGUAGE.getText("showList"));
        // The item listener alone drives list visibility; the action listener below calls an empty
        // method.
        checkShowList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkShowListItemStateChanged(evt);
            }
        });
        checkShowList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkShowListActionPerformed(evt);
            }
        });

        btnExport.setText(LANGUAGE.getText("export"));
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        resolButtonLeft.setText(LANGUAGE.getText("btnLeft"));
        resolButtonLeft.setOpaque(false);
        resolButtonLeft.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                resolButtonLeftMouseClicked(evt);
            }
        });
        resolButtonRight.setText(LANGUAGE.getText("btnRight"));
        resolButtonRight.setOpaque(false);
        resolButtonRight.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                resolButtonRightMouseClicked(evt);
            }
        });

        // Horizontally, the two combos are stacked at the left. Export, the hidden label and the
        // centre label share a row with the checkbox, and a stretchable gap pushes both resolution
        // buttons to the right edge.
        GroupLayout settingPanelLayout = new GroupLayout(settingPanel);
        settingPanel.setLayout(settingPanelLayout);
        settingPanelLayout.setHorizontalGroup(settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            settingPanelLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(
                    settingPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(comboUnitSystem, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(comboRange, 0, 100, Short.MAX_VALUE)).addGap(18, 18, 18)
                .addGroup(
                    settingPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                            settingPanelLayout
                                .createSequentialGroup()
                                .addComponent(btnExport, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                .addGap(32, 32, 32).addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(lblRangePosition, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                        .addComponent(checkShowList))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(resolButtonLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resolButtonRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)));
        // Vertically, the unit combo and checkbox form the top row, and range, export and labels
        // form the second row. The resolution buttons are bottom-aligned beside them, with a
        // flexible gap above.
        settingPanelLayout.setVerticalGroup(settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            settingPanelLayout.createSequentialGroup().addGap(0, 15, Short.MAX_VALUE).addGroup(
                settingPanelLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        settingPanelLayout
                            .createSequentialGroup()
                            .addGroup(
                                settingPanelLayout
                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(comboUnitSystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).addComponent(checkShowList))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(
                                settingPanelLayout
                                    .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel3)
                                    .addComponent(comboRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).addComponent(lblRangePosition).addComponent(btnExport)))
                    .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        settingPanelLayout
                            .createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(resolButtonLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addComponent(resolButtonRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        // The list column has a fixed 250-pixel width, matching the scroll pane's width set below.
        listPanel.setMinimumSize(new Dimension(250, 625));
        listPanel.setPreferredSize(new Dimension(250, 625));

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
            scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE));
        listPanelLayout.setVerticalGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            listPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(scrollPane)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The list column sits on the left. The diagram and the settings strip stack in the
        // remaining space, and both stretch horizontally.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addComponent(listPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    layout.createSequentialGroup().addComponent(diagramPanel, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                        .addContainerGap()).addGroup(
                    layout.createSequentialGroup().addComponent(settingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addGap(1, 1, 1)))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(listPanel,
            GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
            layout.createSequentialGroup().addComponent(diagramPanel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(settingPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }// </editor-fold>

    /**
     * Runs synchronously on the event thread. An SQLException is logged and reported with the
     * "dataNotLoaded" message key.
     */
    private void comboUnitSystemActionPerformed(ActionEvent evt) {
        try {
            handler.changeUnitSystem(UnitSystem.getUnitValue(comboUnitSystem.getSelectedItem().toString()));
        } catch (SQLException ex) {
            Logger.getLogger(ViewPanel.class.getName()).log(Level.SEVERE, null, ex);
            MainHandler.showErrorMessage("dataNotLoaded");
        }
    }

    private void comboRangeActionPerformed(ActionEvent evt) {
        // The dialog is handed to the handler so the background work can report into it, and it is
        // disposed again in done.
        final ProgressDialog dialog = new ProgressDialog(MainHandler.getMainFrame(), false);
        dialog.initDialog(LANGUAGE.getText("viewarea"), LANGUAGE.getText("viewarreaChange"), 0, 0);

        // doInBackground runs changeRange off the event thread. done runs back on the event
        // thread, closes the dialog, then passes this worker and the "dataNotLoaded" key to
        // MainHandler.workerSucceeded.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // The selected range is read at run time from the worker thread, not captured when
                // the event fired.
                handler.changeRange(dialog, comboRange.getSelectedItem().toString());
                return null;
            }

            @Override
            protected void done() {
                dialog.dispose();
                MainHandler.workerSucceeded(this, "dataNotLoaded");
            }
        };
        worker.execute();
    }

    private void checkShowListItemStateChanged(ItemEvent evt) {
        // SELECTED shows the list column and DESELECTED hides it, so the checkbox and the panel
        // stay in step.
        listPanel.setVisible(evt.getStateChange() == ItemEvent.SELECTED);
    }

    private void checkShowListActionPerformed(ActionEvent evt) {

    }

    private void btnExportActionPerformed(ActionEvent evt) {
        ExportDialog dialog = new ExportDialog(MainHandler.getMainFrame(), true);
        // The export only proceeds when the dialog is still displayable after its constructor
        // returns.
        if (dialog.isDisplayable()) {
            try {
                // The path is directory + platform separator + file name. If no diagram was ever
                // set, getComponent(0) throws; the generic catch logs it, and the finally block
                // then reports "notExported".
                ImageHandler.exportImage(diagramPanel.getComponent(0), dialog.getDirectory()
                    + System.getProperty("file.separator") + dialog.getFileName(), dialog.getFileType());
                // Disposing before the success message makes the finally block see a
                // non-displayable dialog, so no error is shown after a successful export.
                dialog.dispose();
                JOptionPane.showMessageDialog(null, LANGUAGE.getText("created") + " (" + dialog.getDirectory()
                    + System.getProperty("file.separator") + dialog.getFileName() + ")", LANGUAGE.getText("message"),
                    JOptionPane.INFORMATION_MESSAGE);

            } catch (FileNotFoundException ex) {
                Logger.getLogger(ExportDialog.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(ExportDialog.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex) {
                Logger.getLogger(ExportDialog.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // still displayable: the export did not end
                if (dialog.isDisplayable()) {
                    dialog.dispose();
                    MainHandler.showErrorMessage("notExported");
                }
            }
        }
    }

    private void resolButtonLeftMouseClicked(MouseEvent evt) {

        // Same action as the left arrow key and the handler call used by processKey.
        scrollLeft();

    }

    private void resolButtonRightMouseClicked(MouseEvent evt) {
        scrollRight();
    }

    /**
     * Steps the range combo by one entry and clamps at both ends. For example, with four entries
     * at index 3, VK_DOWN does nothing; at index 1, VK_UP selects index 0. With no selection
     * (index -1), VK_DOWN selects index 0. Each change fires the combo's action listener and so
     * starts a background range change.
     */
    private void changeTimeRange(int type) {
        final int index = comboRange.getSelectedIndex();
        switch (type) {
        case KeyEvent.VK_DOWN:
            if (index < comboRange.getItemCount() - 1) {
                comboRange.setSelectedIndex(comboRange.getSelectedIndex() + 1);
            }
            break;
        case KeyEvent.VK_UP:
            if (index > 0) {
                comboRange.setSelectedIndex(comboRange.getSelectedIndex() - 1);
            }
            break;
        }
    }

    /**
     * An SQLException here is only logged. Unlike the unit change, no message is shown to the
     * user.
     */
    private void scrollLeft() {
        try {
            handler.scrollLeft();
        } catch (SQLException ex) {
            Logger.getLogger(ViewPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void scrollRight() {
        try {
            handler.scrollRight();
        } catch (SQLException ex) {
            Logger.getLogger(ViewPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void keyTyped(KeyEvent e) {

    }

    public void keyPressed(KeyEvent e) {

    }

    /**
     * Keys are handled on release only; keyTyped and keyPressed ignore input.
     */
    public void keyReleased(KeyEvent e) {
        processKey(e.getKeyCode());
    }
    
    /**
     * Shared by the keyboard and the mouse wheel. Down and up change the range; left and right
     * scroll through the handler.
     */
    private void processKey(int key) {
        switch (key) {
        /* change timerange */
        case KeyEvent.VK_DOWN:
            changeTimeRange(key);
            break;
        case KeyEvent.VK_UP:
            changeTimeRange(key);
            break;
        case KeyEvent.VK_LEFT:
            scrollLeft();
            break;
        case KeyEvent.VK_RIGHT:
            scrollRight();
            break;
        /* unknown input */
        default:
            // Any other key is only printed to standard output.
            System.out.println("[ViewPanel2/KeyListener] Unknown key: " + key);
            break;
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // Pulling focus here lets the arrow-key handling in keyReleased work after clicking the
        // diagram.
        this.requestFocusInWindow();
    }

    public void mouseReleased(MouseEvent e) {
        this.requestFocusInWindow();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Only unit scrolling is handled, and each wheel event moves exactly one range step whatever
     * its size. For example, getUnitsToScroll of 3 maps to one VK_DOWN (next range), while 0 or a
     * negative value maps to VK_UP. Block scrolling is ignored.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
            if (e.getUnitsToScroll() > 0) {
                processKey(KeyEvent.VK_DOWN);
            } else {
                processKey(KeyEvent.VK_UP);
            }
        }
    }
}
