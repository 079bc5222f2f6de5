/*
 * Callbacks for the view actions: create, load, delete, save, show and settings.
 */
package de.elvirix.dataview.gui.listener;

public interface ViewEventListener {
    public void createView();
    public void loadView();
    public void deleteView();
    public void saveView();
    public void showView();
    public void showSettings();
}
