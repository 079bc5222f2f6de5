/*
 * Dialog that asks for a view name and a device. It marks the name red while it is in use and
 * closes only once the input passes its checks. The constructor builds the form, then fills the
 * device list and shows the dialog. When the dialog is modal, setVisible blocks until dispose, so
 * the caller can read isDone, getViewName and getSelectedDB once the constructor returns. Each
 * edit of the name updates the in-use flag held by the header panel, and the Create handler reads
 * that flag back; Escape and Cancel both leave done false.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.components.DBItemListRenderer;
import de.elvirix.dataview.gui.dialog.helper.DialogKeyAdapterImpl;
import de.elvirix.dataview.gui.dialog.helper.DialogKeyEventListener;
import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.Settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Represents a dialog for creating a view: its name and the device it reads.
 */
@SuppressWarnings("serial")
public class CreateViewDialog extends JDialog implements DialogKeyEventListener {

	/**
	 * Stays false unless Create passes all its checks; closing by the window button, Cancel or
	 * Escape leaves it false.
	 */
	private boolean done;

	/**
	 * Holds the in-use flag set on each edit of the name; the Create handler reads it back with
	 * isInvalid.
	 */
	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnCreate;
	private JComboBox comboDB;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField textViewName;

	/**
	 * Creates new form CreateViewDialog and shows it.
	 */
	public CreateViewDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
		// Lets the dialog take focus so the key listener added in initDialog receives released
		// keys such as Escape.
		setFocusable(true);
		// Must run after initComponents, which creates the text field, combo box and header this
		// step uses.
		initDialog();
	}

	private void initDialog() {

		addKeyListener(new DialogKeyAdapterImpl(this));
		// Rechecks the name on each insert and removal, so both typing and deleting update the red
		// marking.
		textViewName.getDocument().addDocumentListener(getDocumentListener());

		ArrayList<DBSetting> settings = Settings.getDBSettingsList();
		DBItemListRenderer renderer = new DBItemListRenderer(settings);
		// DefaultComboBoxModel selects the first entry when the list is not empty; with no devices
		// the selection stays null, which Create reports.
		comboDB.setModel(new DefaultComboBoxModel(settings.toArray()));
		// The renderer gets the same settings list that fills the model.
		comboDB.setRenderer(renderer);

		// initComponents has already packed the dialog, so getSize is its real size here.
		// PositionHelper centres it on the parent, or on the screen when the parent is missing or
		// hidden.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		pack();
		// When the dialog is modal, this call blocks until dispose.
		setVisible(true);
	}

	/**
	 * Returns the name of the view.
	 */
	public String getViewName() {
		return textViewName.getText();
	}

	/**
	 * Returns the device the view reads.
	 */
	public DBSetting getSelectedDB() {
		// Null when nothing is selected, for example when the device list is empty.
		return (DBSetting) comboDB.getSelectedItem();
	}

	/**
	 * Returns whether the dialog was confirmed with create.
	 */
	public boolean isDone() {
		return done;
	}

	private DocumentListener getDocumentListener() {
		return new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				updateViewNameValidation(Settings.isViewSettingsNameAlreadyInUse(getViewName()));
			}

			public void removeUpdate(DocumentEvent e) {
				updateViewNameValidation(Settings.isViewSettingsNameAlreadyInUse(getViewName()));
			}

			// Left empty because plain text fields report only attribute changes here, not text
			// edits.
			public void changedUpdate(DocumentEvent e) {}
		};
	}

	/**
	 * Shows the in-use state in two places: the text colour, and the header, which swaps its info
	 * text for the in-use text and keeps the flag.
	 */
	private void updateViewNameValidation(boolean invalid) {

		if (invalid) { textViewName.setForeground(Color.red); }
		else { textViewName.setForeground(Color.black); }

		imagePanel.setInvalidation(invalid);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		textViewName = new JTextField();
		jSeparator2 = new JSeparator();
		btnCreate = new JButton();
		btnCancel = new JButton();
		jLabel2 = new JLabel();
		comboDB = new JComboBox();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("createView"));
		setMinimumSize(new Dimension(475, 265));

		// The third text is what the header shows in red while the name is invalid.
		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("enterNameForView"), LANGUAGE.getText("nameInUse"));

		jLabel1.setText(LANGUAGE.getText("name"));

		btnCreate.setText(LANGUAGE.getText("create"));
		btnCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCreateActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCancelActionPerformed(evt);
			}
		});

		jLabel2.setText(LANGUAGE.getText("device"));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2))
										.addGap(39, 39, 39).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(textViewName).addComponent(comboDB, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnCreate)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(textViewName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(comboDB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnCreate).addComponent(btnCancel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives Create and Cancel the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnCreate, btnCancel);
		pack();
	}

	private void btnCreateActionPerformed(ActionEvent evt) {

		// The empty name is checked first because the in-use flag is only set by edits, so an
		// untouched, empty field would pass the second check.
		if (getViewName().equals("")) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else if (imagePanel.isInvalid()) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameInUse"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else if (getSelectedDB() == null) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("deviceNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			// done is set before dispose, so the caller that resumes after dispose sees true.
			done = true;
			dispose();
		}
	}

	private void btnCancelActionPerformed(ActionEvent evt) {

		done = false;
		dispose();
	}

	/**
	 * Called by the key adapter with each released key's code. Only Escape acts, and it passes
	 * null because the cancel handler ignores its event.
	 */
	public void fireDialogKeyEvent(int type) {

		switch (type) {
		case KeyEvent.VK_ESCAPE:
			btnCancelActionPerformed(null);
			break;
		default:
			break;
		}
	}
}
