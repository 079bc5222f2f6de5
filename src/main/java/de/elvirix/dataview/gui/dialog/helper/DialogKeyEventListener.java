package de.elvirix.dataview.gui.dialog.helper;

/**
 * Listener of a dialog for the keys released in it.
 */
public interface DialogKeyEventListener {

	/**
	 * Called with the code of a released key.
	 */
	public void fireDialogKeyEvent(int keyCode);
}
