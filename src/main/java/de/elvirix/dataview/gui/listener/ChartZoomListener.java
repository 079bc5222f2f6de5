/*
 * Receives the domain axis bounds, cast to long, after each chart zoom.
 */
package de.elvirix.dataview.gui.listener;

public interface ChartZoomListener {
    public void applyViewCenterPoint(long lower, long upper);
}
