package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Small dialog with an info label and a progress bar. It listens for property changes from a
 * background task and applies them to the bar and the label on the event thread.
 */
public class ProgressDialog extends JDialog implements PropertyChangeListener {

    private static Language LANGUAGE = Language.getInstance();
    private JLabel lblInfo;
    private JProgressBar progressBar;

    public ProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Initialisiere den Dialog mit allen Parametern
     *
     * @param title Titel des Dialogs
     * @param info Info-Text des Dialogs unter dem Titel
     * @param min Minimum des Wertebereiches (0 in Bezug auf die größe des
     * Fortschrittsbalkens)
     * @param max Maximum des Wertebereiches (100 in Bezug auf die größe des
     * Fortschrittsbalkens). Wenn min >= max,
     *            so wird der Fortschrittsbalken unbestimmt dargestellt
     */
    public void initDialog(String title, String info, int min, int max) {
        setTitle(title);
        lblInfo.setText(info);
        // A range with min >= max, for example 0 and 0 when there is nothing to count, gives an
        // indeterminate bar without a percentage string.
        if (min < max) {
            progressBar.setMinimum(min);
            progressBar.setMaximum(max);
            progressBar.setValue(0);
            progressBar.setStringPainted(true);
        } else {
            progressBar.setIndeterminate(true);
        }
        // Packing must come before centering, because the location is computed from the packed
        // size.
        pack();
        setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
        setVisible(true);
    }

    /**
     * Getter fuer den Fortschrittsbalken. Hierüber wird der Fortschritt gesetzt
     *
     * @return ProgressBar, die sich im Dialog befindet
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    private void initComponents() {
        lblInfo = new JLabel();
        progressBar = new JProgressBar();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        lblInfo.setText(LANGUAGE.getText("points"));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(lblInfo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lblInfo)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Property änderungs Event ausgelöst; aus einem Hintergrund-Thread wird es
     * an den Event-Thread weitergegeben
     *
     * @param evt Informationen über die Änderung
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Swing components may only be touched on the event thread. Events from other threads are
        // re-posted there, and this method then runs again.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    propertyChange(evt);
                }
            });
            return;
        }
        String propertyName = evt.getPropertyName();
        // Each property expects a fixed value type. A "progress" value that is not an Integer
        // fails the cast.
        if (propertyName.equals("progress")) {
            progressBar.setValue((Integer) evt.getNewValue());
        } else if (propertyName.equals("label")) {
            lblInfo.setText((String) evt.getNewValue());
        } else if (propertyName.equals("file")) {
            lblInfo.setText((String) evt.getNewValue());
            progressBar.setMaximum((Integer) evt.getOldValue());
        }

    }
}
