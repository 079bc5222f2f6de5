/*
 * Holds one global debug switch, off by default and settable anywhere.
 */
package de.elvirix.dataview.settings.xml;

public class DL2XMLConverterProperties {
	public static boolean DEBUG = false;
}
