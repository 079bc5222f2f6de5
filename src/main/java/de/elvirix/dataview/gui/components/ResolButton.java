/*
 * Shows an image label that acts as a button, with a hand cursor on hover and a pressed look while
 * the mouse is down. It registers itself as its own mouse listener, and each event goes through
 * setModus, which picks the icon from the state and the orientation. For right orientation the off
 * and clicked images swap roles, and paintComponent rotates the drawing half a turn about the off
 * icon's centre, so one image set serves both directions.
 */
package de.elvirix.dataview.gui.components;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ResolButton extends JLabel implements MouseListener {
	
	public final static int LEFT_ORIENTATION = 0x0001;
	public final static int RIGHT_ORIENTATION = 0x0002;
	
	private final static int OFF = 0x0000;
	private final static int OVER = 0x0001;
	private final static int CLICKED = 0x0002;
	
	private int orientation;
	
	private ImageIcon imgBtnOff;
	private ImageIcon imgBtnOver;
	private ImageIcon imgBtnClicked;
	
	public ResolButton() {
		
		orientation = LEFT_ORIENTATION;
		
		imgBtnOff = new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/button_off_noborder.png"));
		imgBtnOver = new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/button_over_noborder.png"));
		imgBtnClicked = new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/button_clicked_noborder.png"));
		
		this.setFocusable(true);
		this.setPreferredSize(new Dimension(50,44));
		this.setIcon(imgBtnOff);
		this.setOpaque(true);
		this.setVisible(true);
		 
		initButton();
	}
	
	private void initButton() {
		
		this.addMouseListener(this);
		setModus(OFF);
	}
	
	public void setOrientation(int orientation) {
		
		this.orientation = orientation;
		setModus(OFF);
	}
	
	/**
	 * OVER changes nothing, so hovering keeps the current icon. A click ends with both
	 * mouseReleased and mouseClicked setting OFF.
	 */
	private void setModus(int state) {
		
		switch (state) {
		case OFF:
			if (orientation == RIGHT_ORIENTATION) {
				this.setIcon(imgBtnClicked);
			}
			else {
				this.setIcon(imgBtnOff);
			}
			break;
		case CLICKED:
			if (orientation == RIGHT_ORIENTATION) {
				this.setIcon(imgBtnOff);
			}
			else {
				this.setIcon(imgBtnClicked);
			}
			break;
		case OVER:
			break;
		}
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		
		if (orientation == RIGHT_ORIENTATION) {
			Graphics2D g2d = (Graphics2D) g;
			// Turning by pi about the icon's midpoint flips it both ways. For a 50 by 44 icon it
			// turns about (25, 22), and odd sizes round down by integer division.
			g2d.rotate(Math.PI, imgBtnOff.getIconWidth()/2, imgBtnOff.getIconHeight()/2);
		}
		
		super.paintComponent(g);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		setModus(OFF);
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		setModus(CLICKED);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		setModus(OFF);
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setModus(OVER);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		this.setCursor(Cursor.getDefaultCursor());
		setModus(OFF);
	}
}
