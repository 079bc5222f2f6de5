/*
 * Lets the user pick one view from a list of ViewSettings. The public constructor uses the load
 * texts, and the protected one lets a subclass such as DeleteViewDialog put its own title and
 * button text on the same form. initDialog fills the list and shows the dialog. With a modal
 * dialog it returns after OK or cancel, and the caller then checks isDone before reading
 * getSelectedViewSetting.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.components.ViewItemListRenderer;
import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ViewSetting;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.ListSelectionModel;

/**
 * Represents a dialog for picking a view from a list (DeleteViewDialog picks with it too).
 */
@SuppressWarnings("serial")
public class LoadViewDialog extends JDialog {

	/**
	 * True only after OK with a row selected; cancel sets it false, and closing the window leaves
	 * it unchanged.
	 */
	private boolean done;
	/**
	 * Views in list order, so a row index is also an index into this list.
	 */
	private ArrayList<ViewSetting> settings;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnOk;
	private JList listViews;
	private JScrollPane scrollPane;
	private JSeparator jSeparator1;

	/**
	 * Creates new form LoadViewDialog
	 */
	public LoadViewDialog(Frame parent, boolean modal) {
		this(parent, modal, LANGUAGE.getText("loadView"), LANGUAGE.getText("load"));
	}

	/**
	 * Creates the dialog with the given title and text of the confirming button.
	 */
	protected LoadViewDialog(Frame parent, boolean modal, String title, String action) {
		super(parent, modal);
		initComponents();
		// Set after initComponents, which leaves the title and the OK text unset.
		setTitle(title);
		btnOk.setText(action);
	}

	/**
	 * Lists the given views and shows the dialog.
	 */
	public void initDialog(ArrayList<ViewSetting> settings) {
		this.settings = settings;
		// The renderer gets the settings and supplies both the list data and the way each row is
		// drawn.
		ViewItemListRenderer renderer = new ViewItemListRenderer(settings);
		listViews.setListData(renderer.getIntArray());
		listViews.setCellRenderer(renderer);

		// getSize is the size packed in initComponents.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	/**
	 * Returns whether a view was picked.
	 */
	public boolean isDone() {
		return done;
	}

	/**
	 * Returns the picked view.
	 */
	public ViewSetting getSelectedViewSetting() {
		// Call only when isDone is true: with no selection the index is -1 and get throws.
		return settings.get(listViews.getSelectedIndex());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jSeparator1 = new JSeparator();
		scrollPane = new JScrollPane();
		listViews = new JList();
		btnOk = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Lower bound for resizing; the list takes any extra space.
		setMinimumSize(new Dimension(475, 400));

		// The header hint is the same selectView text that the OK button shows when nothing is
		// picked.
		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("selectView"), "");

		// One view at a time, since getSelectedViewSetting returns a single setting.
		listViews.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(listViews);

		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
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
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnOk)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		// The scroll pane prefers a height of 250 pixels and absorbs any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk).addComponent(btnCancel))
						.addContainerGap()));
		// OK and cancel get the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnOk, btnCancel);
		pack();
	}

	private void btnOkActionPerformed(ActionEvent evt) {

		// Without a selection only a hint is shown; the dialog stays open and done keeps its
		// value.
		if (listViews.getSelectedIndex() == -1) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("selectView"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			done = true;
			// After dispose the list keeps its selection, so getSelectedViewSetting still works.
			dispose();
		}
	}

	private void btnCancelActionPerformed(ActionEvent evt) {

		done = false;
		// Closes without a choice; isDone then reports false.
		dispose();
	}
}
