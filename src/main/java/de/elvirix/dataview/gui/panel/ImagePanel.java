package de.elvirix.dataview.gui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Header of a dialog: an image and below it an info text, or in red the
 * invalid text while the user's input is invalid.
 */
@SuppressWarnings("serial")
public class ImagePanel extends JPanel {

	private static final int TEXT_HEIGHT = 40;

	private Image header;
	private String infoText;
	private String invalidText;
	private boolean invalid;

	public ImagePanel(Image header, String infoText, String invalidText) {
		this.infoText = infoText;
		this.invalidText = invalidText;
		setBackground(Color.white);
		setHeaderImage(header);
	}

	/**
	 * Sets the header image; the panel takes its size.
	 */
	public void setHeaderImage(Image header) {
		this.header = header;
		Dimension size = new Dimension(header.getWidth(null), header.getHeight(null) + TEXT_HEIGHT);
		setPreferredSize(size);
		setMinimumSize(size);
		revalidate();
		repaint();
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
		repaint();
	}

	/**
	 * Shows the invalid text instead of the info text while invalid is true.
	 */
	public void setInvalidation(boolean invalid) {
		this.invalid = invalid;
		repaint();
	}

	public boolean isInvalid() {
		return invalid;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(header, 0, 0, this);

		g.setColor(invalid ? Color.red : Color.black);
		FontMetrics metrics = g.getFontMetrics();
		int x = 10;
		int y = header.getHeight(null) + metrics.getAscent() + 4;
		// wraps the text at the panel's width
		StringBuilder line = new StringBuilder();
		for (String word : (invalid ? invalidText : infoText).split(" ")) {
			if (line.length() > 0 && metrics.stringWidth(line + " " + word) > getWidth() - 2 * x) {
				g.drawString(line.toString(), x, y);
				y += metrics.getHeight();
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		g.drawString(line.toString(), x, y);
	}
}
