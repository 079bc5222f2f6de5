/*
 * Shows the customer's header image above its info text, rendered as HTML, with a close button.
 * The constructor builds and centers the dialog but does not show it; the caller must call
 * setVisible. The width follows the header and the preferred width of the text, and the dialog
 * cannot be resized.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

/**
 * Represents the dialog with the customer's info text.
 */
@SuppressWarnings("serial")
public class InfoDialog extends JDialog {

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnClose;
	private JEditorPane editorInfo;
	private JLabel lblHeader;
	private JSeparator jSeparator1;

	/**
	 * Creates new form InfoDialog
	 */
	public InfoDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
		// Centering needs the packed size, so this comes after initComponents.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		lblHeader = new JLabel();
		editorInfo = new JEditorPane();
		jSeparator1 = new JSeparator();
		btnClose = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("info"));
		// Fixed size: the window stays at what pack computed.
		setResizable(false);

		lblHeader.setIcon(PropertiesHandler.CUSTOMER.getHeaderImage());

		// Read-only: the pane only displays the text.
		editorInfo.setEditable(false);
		// Leaves a 10-pixel empty margin on each side of the text.
		editorInfo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		editorInfo.setBackground(Color.white);
		// The content type is set before setText, so the text is parsed as HTML rather than shown
		// as markup.
		editorInfo.setContentType("text/html");
		// The editor's vertical size is fixed at its preferred size, so the dialog grows or
		// shrinks with the length of this text.
		editorInfo.setText(PropertiesHandler.CUSTOMER.getInfoText());

		btnClose.setText(LANGUAGE.getText("close"));
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The close button sits at the right: the gap before it grows, the one after it keeps the
		// default size.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lblHeader)
				.addComponent(editorInfo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnClose).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(lblHeader)
						.addComponent(editorInfo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(btnClose)
						.addContainerGap()));
		pack();
	}
}
