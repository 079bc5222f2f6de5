/*
 * Asks for the range and the start date before a view is shown. The constructor builds the
 * components; initDialog then fills the range combo from ViewRange, preselects the view's range
 * and limits the start spinner to the device's earliest and latest dates before showing the
 * dialog. Show commits the spinner's typed text and sets done, while cancel or a window close
 * leaves done false. getStartTime reports 0 when done is false, but getRange always returns the
 * current combo selection.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;

/**
 * Represents a dialog for choosing the range and the start date of a view before it is shown.
 */
@SuppressWarnings("serial")
public class ShowViewDialog extends JDialog {

	/**
	 * False after cancel or a window close, which makes getStartTime return 0.
	 */
	private boolean done;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnShow;
	private JComboBox comboRange;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JSpinner spinnerStart;

	/**
	 * Creates new form ShowViewDialog
	 */
	public ShowViewDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Preselects the view's range, offers the device's dates and shows the dialog.
	 */
	public void initDialog(ViewSetting setting, DBSetting dbSetting) {
		comboRange.setModel(new DefaultComboBoxModel(ViewRange.getViewRangeStringArray()));
		// On a non-editable combo, a range string that is not in the list leaves the current
		// selection, the first item, in place.
		comboRange.setSelectedItem(setting.getRange());

		Date earliest = new Date(dbSetting.getEarliestDate());
		// The spinner starts at the earliest date and is bounded by the earliest and the latest;
		// SpinnerDateModel throws IllegalArgumentException if the latest date lies before the
		// earliest. Each arrow step moves the date by one day and keeps the time of day.
		spinnerStart.setModel(new SpinnerDateModel(earliest, earliest, new Date(dbSetting.getLatestDate()), Calendar.DAY_OF_MONTH));
		// Typed text has to match this day.month.year hours:minutes pattern, or commitEdit fails.
		spinnerStart.setEditor(new JSpinner.DateEditor(spinnerStart, "dd.MM.yyyy HH:mm"));

		// The centring uses the size packed in initComponents; the pack below then refits the
		// dialog to the filled combo and spinner.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		pack();
		setVisible(true);
	}

	/**
	 * Returns the chosen range.
	 */
	public String getRange() {
		// The selection survives dispose, so this can be read after the dialog closes.
		return comboRange.getSelectedItem().toString();
	}

	/**
	 * Returns the chosen start date in ms, 0 when the dialog was cancelled.
	 */
	public long getStartTime() {
		if (!done) {
			return 0;
		}
		// The spinner's date in milliseconds, bounded by the device's earliest and latest dates.
		return ((Date) spinnerStart.getValue()).getTime();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		comboRange = new JComboBox();
		jLabel2 = new JLabel();
		spinnerStart = new JSpinner();
		jSeparator2 = new JSeparator();
		btnShow = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("viewShow"));
		// pack never shrinks the dialog below 475 by 265 pixels.
		setMinimumSize(new Dimension(475, 265));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("chooseRangeAndStart"), "");

		jLabel1.setText(LANGUAGE.getText("viewarea"));
		jLabel2.setText(LANGUAGE.getText("start"));

		btnShow.setText(LANGUAGE.getText("show"));
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnShowActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCancelActionPerformed(evt);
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
								.addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2))
										.addGap(39, 39, 39).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(comboRange, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(spinnerStart)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnShow)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(comboRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(spinnerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnShow).addComponent(btnCancel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives both buttons the width of the wider one.
		layout.linkSize(SwingConstants.HORIZONTAL, btnShow, btnCancel);
		pack();
	}

	private void btnShowActionPerformed(ActionEvent evt) {
		try {
			// Pushes text typed into the editor into the model; without it, an entry not yet
			// confirmed by Enter or a focus change would not reach getStartTime.
			spinnerStart.commitEdit();
		} catch (ParseException ex) {
			// an unparsable entry keeps the last valid date
		}
		done = true;
		dispose();
	}

	private void btnCancelActionPerformed(ActionEvent evt) {
		// Cleared explicitly so a cancel always yields a start time of 0.
		done = false;
		dispose();
	}
}
