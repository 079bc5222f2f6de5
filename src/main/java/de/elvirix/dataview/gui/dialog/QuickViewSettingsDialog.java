/*
 * Shows a caller-supplied panel of quick-view settings in a scroll pane, between a header and show
 * and cancel buttons. The constructor only builds the form; initDialog places the panel, centers
 * the dialog and shows it. With a modal dialog, initDialog returns after show or cancel, and
 * isDone then tells the caller whether to go on.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dialog showing the settings list of the quick view before it is shown.
 */
@SuppressWarnings("serial")
public class QuickViewSettingsDialog extends JDialog {

	/**
	 * Set true only by show; cancel and the close box leave it unchanged, which is false for a new
	 * dialog.
	 */
	private boolean done;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnShow;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;

	/**
	 * Creates new form QuickViewSettingsDialog
	 */
	public QuickViewSettingsDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
	}

	/**
	 * Shows the settings list in the dialog and shows the dialog.
	 */
	public void initDialog(JPanel settings) {

		// The caller's panel becomes the scroll pane's view; a later call replaces it.
		jScrollPane1.setViewportView(settings);

		// The size comes from pack in initComponents, before the panel was set, so the dialog is
		// not packed to the panel.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	/**
	 * Returns whether the dialog was confirmed with show.
	 */
	public boolean isDone() {
		return done;
	}

	private void initComponents() {

		jSeparator1 = new JSeparator();
		jScrollPane1 = new JScrollPane();
		jSeparator2 = new JSeparator();
		btnShow = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("quickview"));

		// Uses the large header image, unlike the other dialogs here, which take the normal one.
		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getLargeHeaderImage().getImage(), LANGUAGE.getText("quickViewSettingsInfo"), "");

		// Each wheel or arrow step scrolls 16 pixels instead of the scroll bar's default.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);

		btnShow.setText(LANGUAGE.getText("show"));
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The flag is set first and then the dialog is disposed, so the caller sees true
				// once initDialog returns.
				done = true;
				dispose();
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Closes with done left false.
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The settings area prefers 750 by 380 pixels and takes all extra space; the buttons stay
		// right-aligned.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
				.addComponent(jSeparator2)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnShow)
						.addGap(8, 8, 8).addComponent(btnCancel)
						.addContainerGap()));
		// Show and cancel get the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnShow, btnCancel);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnShow).addComponent(btnCancel))
						.addContainerGap()));
		pack();
	}
}
