/*
 * Lets the user untick the columns of each found logger before import and then trims every
 * logger's value list to its ticked columns. The constructor only builds the fixed components;
 * initDialog must run next, because it stores the loggers, adds one titled panel of ticked check
 * boxes per logger, and then shows the dialog. OK rebuilds each logger's value list in place from
 * the date column plus every ticked value and sets done. Cancel or a window close disposes without
 * touching the loggers, so getDataLoggers then returns them unchanged.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.value.Value;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dialog for choosing the values (columns) of the found loggers that are
 * imported; the date column always is.
 */
@SuppressWarnings("serial")
public class SelectLoggerValuesDialog extends JDialog {

	/**
	 * Becomes true only in btnOkActionPerformed.
	 */
	private boolean done;
	/**
	 * The caller's own list; OK changes its loggers in place, and getDataLoggers returns this same
	 * reference.
	 */
	private ArrayList<DataLogger> loggers;
	/**
	 * Maps each non-date value to its box; btnOkActionPerformed looks up every value whose
	 * position is not 0 here, so each such value needs an entry.
	 */
	private HashMap<Value, JCheckBox> checkBoxes = new HashMap<Value, JCheckBox>();

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnOk;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JPanel valuesPanel;

	/**
	 * Creates new form SelectLoggerValuesDialog
	 */
	public SelectLoggerValuesDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
	}

	/**
	 * Shows a ticked check box per value of each logger and shows the dialog.
	 */
	public void initDialog(ArrayList<DataLogger> loggers) {

		this.loggers = loggers;
		for (DataLogger logger : loggers) {
			// Zero rows with two columns means rows are added as needed, so five boxes take three
			// rows.
			JPanel loggerPanel = new JPanel(new GridLayout(0, 2));
			// The title is the file name plus the row range, for example "a.csv [1:500]".
			loggerPanel.setBorder(BorderFactory.createTitledBorder(logger.getFile().getName()
					+ " [" + logger.getRowcountStart() + ":" + logger.getRowcountEnd() + "]"));
			for (Value value : logger.getValues()) {
				// position 0 is the date column
				if (value.getPosition() != 0) {
					JCheckBox checkBox = new JCheckBox(value.getName(), true);
					checkBoxes.put(value, checkBox);
					loggerPanel.add(checkBox);
				}
			}
			// valuesPanel stacks the logger panels vertically.
			valuesPanel.add(loggerPanel);
		}

		// Packing after all boxes are added sizes the dialog to them; centring then uses that
		// size, and showing comes last because a modal dialog blocks there.
		pack();
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	/**
	 * Returns whether the dialog was confirmed.
	 */
	public boolean isDone() {
		return done;
	}

	/**
	 * Returns the loggers, each holding its date column and its ticked values.
	 */
	public ArrayList<DataLogger> getDataLoggers() {
		return loggers;
	}

	private void initComponents() {

		jSeparator1 = new JSeparator();
		jScrollPane1 = new JScrollPane();
		valuesPanel = new JPanel();
		jSeparator2 = new JSeparator();
		btnOk = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("quickview"));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("selectValuesInfo"), "");

		valuesPanel.setLayout(new BoxLayout(valuesPanel, BoxLayout.Y_AXIS));
		JPanel viewPanel = new JPanel(new BorderLayout());
		// At NORTH of a BorderLayout the boxes keep their preferred height instead of stretching
		// over a tall viewport.
		viewPanel.add(valuesPanel, BorderLayout.NORTH);
		jScrollPane1.setViewportView(viewPanel);
		// Each wheel or arrow step scrolls 16 pixels instead of the default single pixel.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);

		btnOk.setText(LANGUAGE.getText("ok"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Cancel disposes without touching the loggers or done.
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
										.addComponent(btnOk)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		// Gives both buttons the width of the wider one.
		layout.linkSize(SwingConstants.HORIZONTAL, btnOk, btnCancel);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk).addComponent(btnCancel))
						.addContainerGap()));
		pack();
	}

	private void btnOkActionPerformed(ActionEvent evt) {

		for (DataLogger logger : loggers) {
			ArrayList<Value> values = new ArrayList<Value>();
			for (Value value : logger.getValues()) {
				// Position 0 is kept without a lookup because the || stops before checkBoxes.get,
				// which has no box for it; with values at positions 0, 1 and 2 and box 2 unticked,
				// the new list holds 0 and 1.
				if (value.getPosition() == 0 || checkBoxes.get(value).isSelected()) {
					values.add(value);
				}
			}
			// Replaces the list on the caller's logger.
			logger.setValues(values);
		}
		done = true;
		dispose();
	}
}
