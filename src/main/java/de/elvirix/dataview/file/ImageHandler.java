package de.elvirix.dataview.file;

import com.pdfjet.A4;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageHandler {

	/**
	 * Returns the image for the specified device type id.
	 * When no corresponding image exists, a default image will be returned.
	 * 
	 * @param type device type id
	 * @return An ImageIcon as preview image
	 */
	public static ImageIcon getImageIcon(int type) {
		switch (type) {
		case 0:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/default_kl.png"));
		case 1:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/dl2_kl.png"));
		case 2:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/dl3_kl.png"));
		case 3:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/mx_kl.png"));
		case 4:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/TISUN-kl.png"));
		case 5:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/TISUN-kl.png"));
		case 6:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/BXPlus-kl.png"));
		default:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/default_kl.png"));
		}
	}	
	
	/**
	 * Returns the image for the specified customer value.
	 * When no corresponding image exists, a default image will be returned.
	 * 
	 * @param customer value
	 * @return An ImageIcon as the header image
	 */
	public static ImageIcon getDialogImageIcon(int customer) {
		switch (customer) {
		case 0:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header.png"));
		case 1:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/tisun_header.png"));
		default:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header.png"));
		}
	}	
	
	/**
	 * Returns the image for the specified customer value.
	 * When no corresponding image exists, a default image will be returned.
	 * 
	 * @param customer value
	 * @return An ImageIcon as the header image
	 */
	public static ImageIcon getDialogBigImageIcon(int customer) {
		switch (customer) {
		case 0:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header_big.png"));
		case 1:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/tisun_header_big.png"));
		default:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header_big.png"));
		}
	}	
	
	/**
	 * Returns the application image for the specified customer value.
	 * When no corresponding image exists, a default image will be returned.
	 * 
	 * @param customer value
	 * @return An ImageIcon as the application icon
	 */
	public static ImageIcon getAppImageIcon(int customer) {
		switch (customer) {
		case 0:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/gui/frame/resol_icon.png"));
		case 1:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/gui/frame/tisun_icon.png"));
		default:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/gui/frame/resol_icon.png"));
		}
	}	
	
	/**
	 * Exports the given component as a pdf.
	 * 
	 * @param comp
	 *            The Component containing the diagram
	 * @param fileName
	 *            The file to write the pdf
	 * @throws Exception
	 * 			  Thrown when any IO error occurs
	 */
	public static void exportImage(Component comp, String fileName, int fileType) throws Exception {
		
		FileOutputStream fos = new FileOutputStream(fileName + ".pdf");
		try {
			PDF pdf = new PDF(fos);
			pdf.setAuthor("Example Vendor");
			pdf.setTitle("Diagram Export");

			int tempX = comp.getSize().width;
			int tempY = comp.getSize().height;

			comp.setSize(new Dimension(800, 580));
			BufferedImage panelImage = new BufferedImage(comp.getSize().width, comp.getSize().height, BufferedImage.TYPE_INT_RGB);
			comp.paint(panelImage.getGraphics());
			// the picture goes into the pdf from memory, not through a file
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(panelImage, "png", png);
			comp.setSize(new Dimension(tempX, tempY));

			// 1 = png image type
			Image img = new Image(pdf, new ByteArrayInputStream(png.toByteArray()), 1);

			img.setPosition(0, 0);

			Page page = new Page(pdf, A4.LANDSCAPE);
			img.drawOn(page);
			pdf.flush();
		} finally {
			fos.close();
		}
	}
}
