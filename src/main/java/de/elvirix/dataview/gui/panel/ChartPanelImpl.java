package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.gui.listener.ChartZoomListener;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;

/**
 * Chart panel that tells its listener the new bounds of the domain axis after
 * a mouse zoom.
 */
@SuppressWarnings("serial")
public class ChartPanelImpl extends ChartPanel {

	private ChartZoomListener listener;

	public ChartPanelImpl(ChartZoomListener listener, JFreeChart chart, boolean useBuffer) {
		super(chart, useBuffer);
		this.listener = listener;
	}

	@Override
	public void zoom(Rectangle2D selection) {
		super.zoom(selection);
		ValueAxis axis = getChart().getXYPlot().getDomainAxis();
		listener.applyViewCenterPoint((long) axis.getLowerBound(), (long) axis.getUpperBound());
	}
}
