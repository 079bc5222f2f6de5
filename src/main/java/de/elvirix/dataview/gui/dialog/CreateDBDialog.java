/*
 * Shows a dialog that asks for a new database name and device type, then lets the caller read what
 * was chosen. The constructor builds the widgets in initComponents and then initDialog wires the
 * listeners, loads the real device list, positions, packs and shows the dialog. Each edit of the
 * name field checks Settings for a name clash and stores the result in imagePanel, and Create
 * reads that flag back before accepting. After the dialog closes, the caller reads isDone,
 * getDBName and getDBType; for a modal dialog the constructor itself does not return until then.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.customer.CustomerDevice;
import de.elvirix.dataview.gui.components.DBTypeComboboxRenderer;
import de.elvirix.dataview.gui.dialog.helper.DialogKeyAdapterImpl;
import de.elvirix.dataview.gui.dialog.helper.DialogKeyEventListener;
import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.Settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Represents a dialog for creating a database.
 */
@SuppressWarnings("serial")
public class CreateDBDialog extends JDialog implements DialogKeyEventListener {

	/**
	 * Set to true only when Create passes both checks; Cancel and Escape set it false, and closing
	 * the window leaves it at its default false.
	 */
	private boolean done;
	
	/**
	 * Holds the name-in-use flag that the document listener writes and btnCreateActionPerformed
	 * reads.
	 */
	private ImagePanel imagePanel;
	
	private static Language LANGUAGE =  Language.getInstance();
	
	private JButton btnCancel;
	private JButton btnCreate;
	private JComboBox comboDBType;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField textDBName;

	/**
	 * Creates new form CreateDBDialog
	 */
	public CreateDBDialog(Frame parent, boolean modal) {
		super(parent, modal);
		
		// initComponents must run first, because initDialog uses textDBName and comboDBType, which
		// are still null before it.
		initComponents();
		// Lets the dialog itself take keyboard focus so the key listener added in initDialog can
		// receive key events.
		setFocusable(true);
		initDialog();
	}

	private void initDialog() {
	
		// Passes this dialog as the DialogKeyEventListener, so its fireDialogKeyEvent receives the
		// keys.
		addKeyListener(new DialogKeyAdapterImpl(this));
		textDBName.getDocument().addDocumentListener(getDocumentListener());
		
		DBTypeComboboxRenderer renderer = new DBTypeComboboxRenderer();
		renderer.setPreferredSize(new Dimension(379, 30));
		// Replaces the placeholder strings set in initComponents with the renderer's
		// CustomerDevice list; getDBType casts the selected item to CustomerDevice, so it relies
		// on this replacement.
		comboDBType.setModel(new DefaultComboBoxModel<CustomerDevice>(renderer.getDevices()));
		comboDBType.setRenderer(renderer);
		
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		pack();
		// For a modal dialog this call blocks until dispose, so the caller's next lines already
		// see the final name, type and done flag.
		setVisible(true);
	}
	
	/**
	 * Returns the name of the database.
	 */
	public String getDBName() {
		return textDBName.getText();
	}
	
	/**
	 * Returns the device type of database.
	 */
	public int getDBType() {
		// Returns the id of the selected CustomerDevice rather than its position in the list.
		return ((CustomerDevice)comboDBType.getSelectedItem()).getId();
	}
	
	/**
	 * Returns whether the dialog was confirmed with create.
	 */
	public boolean isDone() {
		return done;
	}
	
	/**
	 * Inserts and removes both re-run the clash check on the full current text. For example,
	 * typing the last letter of a name already in Settings turns it red, and deleting one letter
	 * turns it black again if that shorter name is free.
	 */
	private DocumentListener getDocumentListener() {
		return new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
            	updateDBNameValidation(Settings.isDBSettingsNameAlreadyInUse(getDBName()));
            }
            
            public void removeUpdate(DocumentEvent e) {
            	updateDBNameValidation(Settings.isDBSettingsNameAlreadyInUse(getDBName()));
            }
            
            // Attribute changes do not alter the text of a plain text field, so they need no
            // check.
            public void changedUpdate(DocumentEvent e) {}
      };
	}

	/**
	 * Keeps the text colour and imagePanel's flag in step, so what the user sees matches what
	 * Create will reject.
	 */
	private void updateDBNameValidation(boolean invalid) {
		
		if (invalid) { textDBName.setForeground(Color.red); }
		else { textDBName.setForeground(Color.black); }
		
		imagePanel.setInvalidation(invalid);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		textDBName = new JTextField();
		jSeparator2 = new JSeparator();
		btnCreate = new JButton();
		btnCancel = new JButton();
		jLabel2 = new JLabel();
		comboDBType = new JComboBox();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new Dimension(475, 265));

		// The panel shows the customer's header image with the prompt text, and the name-in-use
		// text it shows when marked invalid.
		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("enterNameForDevice"), LANGUAGE.getText("nameInUse"));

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

		jLabel2.setText(LANGUAGE.getText("type"));

		// Placeholder model only; initDialog replaces it with the device list.
		comboDBType.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2))
										.addGap(39, 39, 39).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(textDBName).addComponent(comboDBType, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnCreate, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
										.addGap(8, 8, 8).addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(textDBName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(comboDBType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnCreate).addComponent(btnCancel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pack();
	}

	private void btnCreateActionPerformed(ActionEvent evt) {
		
		// The empty check comes first, so an empty field always gets the nameNotSelected message,
		// whatever the flag says.
		if (getDBName().equals("")) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else if (imagePanel.isInvalid()) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameInUse"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			// done is set before dispose so that isDone already reports true when the blocked
			// setVisible call returns.
			done = true;
			dispose();
		}
	}

	private void btnCancelActionPerformed(ActionEvent evt) {
		
		done = false;
		dispose();
	}

	/**
	 * Only Escape is handled, and it behaves exactly like Cancel; any other key is ignored.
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
