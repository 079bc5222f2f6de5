package de.elvirix.dataview.gui.panel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The content of the main frame: shows one component (a view) at a time.
 */
public class MainPanel extends JPanel {

    public MainPanel() {
        setLayout(new BorderLayout());
        setOpaque(false);
    }

    /**
     * Shows the given component in place of the current one.
     */
    public void setContentPanel(JComponent cmp) {
        removeAll();
        add(cmp, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /**
     * Removes the shown component.
     */
    public void resetContentPanel() {
        removeAll();
        revalidate();
        repaint();
    }
}
