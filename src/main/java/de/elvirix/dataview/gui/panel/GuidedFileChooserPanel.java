package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.resource.language.Language;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Wizard page for choosing the files to import: a button that opens a file
 * chooser and a list of the chosen files.
 */
@SuppressWarnings("serial")
public class GuidedFileChooserPanel extends JPanel {

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnChooseFiles;
	private JScrollPane jScrollPane1;
	private JTextArea textAreaFiles;

	/**
	 * Creates new form GuidedFileChooserPanel
	 *
	 * @param chooseFiles run by the button, chooses the files
	 */
	public GuidedFileChooserPanel(ActionListener chooseFiles) {
		initComponents();
		btnChooseFiles.addActionListener(chooseFiles);
	}

	/**
	 * Lists the chosen files, one a line.
	 */
	public void setTextAreaFiles(File[] files) {
		textAreaFiles.setText("");
		for (File file : files) {
			textAreaFiles.append(file.getPath() + "\n");
		}
	}

	private void initComponents() {

		btnChooseFiles = new JButton();
		jScrollPane1 = new JScrollPane();
		textAreaFiles = new JTextArea();

		btnChooseFiles.setText(LANGUAGE.getText("chooseFiles"));

		textAreaFiles.setEditable(false);
		jScrollPane1.setViewportView(textAreaFiles);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(btnChooseFiles)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(btnChooseFiles)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
						.addContainerGap()));
	}
}
