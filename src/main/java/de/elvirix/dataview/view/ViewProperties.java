/*
 * Holds a global debug flag that is off unless some code sets it.
 */
package de.elvirix.dataview.view;

public class ViewProperties {

	public static boolean DEBUG = false;
	
}
