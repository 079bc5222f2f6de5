/*
 * Reuses the LoadViewDialog list with its own title and button text, then deletes the picked view
 * once the user confirms. It relies on the dialog being modal: the code after super.initDialog
 * reads isDone only after the picker has been closed.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.settings.helper.SettingsShredder;

import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

/**
 * Represents a dialog for deleting a view: the view is picked as in LoadViewDialog.
 */
@SuppressWarnings("serial")
public class DeleteViewDialog extends LoadViewDialog {

	private static Language LANGUAGE = Language.getInstance();

	/**
	 * Creates new form DeleteViewDialog
	 */
	public DeleteViewDialog(Frame parent, boolean modal) {
		super(parent, modal, LANGUAGE.getText("viewRemove"), LANGUAGE.getText("delete"));
	}

	/**
	 * Lists the given views; the picked one is deleted once confirmed.
	 */
	@Override
	public void initDialog(ArrayList<ViewSetting> settings) {
		super.initDialog(settings);
		// False after cancel or after closing the window, so nothing is asked and nothing is
		// deleted.
		if (isDone()) {
			String name = getSelectedViewSetting().getName();
			// The picker is already disposed, so the question is parented to its owner instead.
			if (JOptionPane.showConfirmDialog(getParent(), LANGUAGE.getText("deleteViewConfirm") + " (" + name + ")",
					LANGUAGE.getText("viewRemove"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// Failures are only logged; the user gets no message.
				try {
					SettingsShredder.deleteSettings(name, 2);
				} catch (IOException ex) {
					Logger.getLogger(DeleteViewDialog.class.getName()).log(Level.SEVERE, null, ex);
				} catch (JAXBException ex) {
					Logger.getLogger(DeleteViewDialog.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}
}
