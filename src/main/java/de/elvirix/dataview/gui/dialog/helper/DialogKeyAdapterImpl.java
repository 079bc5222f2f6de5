package de.elvirix.dataview.gui.dialog.helper;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the code of each released key on to a dialog.
 */
public class DialogKeyAdapterImpl extends KeyAdapter {

	private DialogKeyEventListener listener;

	public DialogKeyAdapterImpl(DialogKeyEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		listener.fireDialogKeyEvent(e.getKeyCode());
	}
}
