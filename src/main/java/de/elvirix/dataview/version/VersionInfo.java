/*
 * Supplies the display label and the version, cut from the label after its ten-character name
 * prefix.
 */
package de.elvirix.dataview.version;

public class VersionInfo {

	public static String getVersionInfo() {
		return "VBus\u00AEView " + "1.0b2";
	}
	
	public static String getVersion() {
		return getVersionInfo().substring(10, getVersionInfo().length());
	}
}
