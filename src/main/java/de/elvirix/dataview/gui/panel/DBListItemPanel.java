/*
 * Shows one device as a list row: an icon on the left, then a bold name above an info line. The
 * public constructor takes the icon from the customer device of the setting's type and builds the
 * info line from the setting's dates. The protected constructor accepts any icon and texts.
 * setSelected switches the background and the text colours between the look and feel's list and
 * selection colours.
 */
package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.models.helper.DataViewDateFormat;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A list item of a device: its icon, its name and the dates of its first and
 * last values. ViewListItemPanel uses it with its own texts.
 */
@SuppressWarnings("serial")
public class DBListItemPanel extends JPanel {

	private static Language LANGUAGE = Language.getInstance();

	private JLabel lblName;
	private JLabel lblInfo;

	public DBListItemPanel(DBSetting setting) {
		this(PropertiesHandler.CUSTOMER.getDevice(setting.getType()).getIcon(), setting.getName(), getDateText(setting));
	}

	protected DBListItemPanel(Icon icon, String name, String info) {
		// The horizontal gap of 10 pixels separates the icon from the text.
		super(new BorderLayout(10, 0));
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		lblName = new JLabel(name);
		lblName.setFont(lblName.getFont().deriveFont(Font.BOLD));
		lblInfo = new JLabel(info);

		JPanel textPanel = new JPanel(new GridLayout(2, 1));
		// Transparent, so the background set by setSelected shows behind the labels.
		textPanel.setOpaque(false);
		textPanel.add(lblName);
		textPanel.add(lblInfo);

		add(new JLabel(icon), BorderLayout.WEST);
		add(textPanel, BorderLayout.CENTER);
		// Called last because it colours lblName and lblInfo, which must exist by then.
		setSelected(false);
	}

	private static String getDateText(DBSetting setting) {
		// A latest date of 0 stands for a device without data and shows the noData text instead of
		// a range.
		if (setting.getLatestDate() == 0) {
			return LANGUAGE.getText("noData");
		}
		// Gives "first day - last day", each day formatted by DataViewDateFormat.
		return DataViewDateFormat.getDayStringForLong(new Date(setting.getEarliestDate())) + " - "
				+ DataViewDateFormat.getDayStringForLong(new Date(setting.getLatestDate()));
	}

	/**
	 * Highlights the item while it is selected.
	 */
	public void setSelected(boolean selected) {
		// The colours come from the look and feel's list keys, so the row matches a real list when
		// it is selected and when it is not.
		Color foreground = selected ? UIManager.getColor("List.selectionForeground") : UIManager.getColor("List.foreground");
		setBackground(selected ? UIManager.getColor("List.selectionBackground") : UIManager.getColor("List.background"));
		lblName.setForeground(foreground);
		lblInfo.setForeground(foreground);
	}
}
