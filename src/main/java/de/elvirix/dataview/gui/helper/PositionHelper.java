package de.elvirix.dataview.gui.helper;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Helps to place windows.
 */
public class PositionHelper {

	/**
	 * Returns the location that centres a window of the given size on the
	 * parent, or on the screen when there is no parent.
	 */
	public static Point getCenterPointToParent(Container parent, Dimension size) {

		Rectangle bounds;

		if (parent != null && parent.isShowing()) {
			bounds = new Rectangle(parent.getLocationOnScreen(), parent.getSize());
		} else {
			bounds = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		}

		return new Point(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2);
	}
}
