/*
 * A single callback that passes the main frame an integer event type.
 */
package de.elvirix.dataview.gui.listener;

public interface MainFrameListener {
    public void fireMainFrameEvent(int eventType);
}
