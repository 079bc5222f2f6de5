package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ViewSetting;

/**
 * A list item of a view: its name, its device and its range.
 */
@SuppressWarnings("serial")
public class ViewListItemPanel extends DBListItemPanel {

	private static Language LANGUAGE = Language.getInstance();

	public ViewListItemPanel(ViewSetting setting) {
		super(null, setting.getName(), LANGUAGE.getText("device") + ": " + setting.getDbName() + ", "
				+ LANGUAGE.getText("viewarea") + ": " + setting.getRange());
	}
}
