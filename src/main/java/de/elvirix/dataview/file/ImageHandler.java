package de.elvirix.dataview.file;

import com.pdfjet.A4;
import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import de.elvirix.dataview.customer.Customer;
import de.elvirix.dataview.customer.CustomerDevice;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Static lookups of bundled images by device type or customer, plus export of a component as a
 * one-page PDF.
 */
public class ImageHandler {

	/**
	 * Returns the image for the specified device type id.
	 * When no corresponding image exists, a default image will be returned.
	 * 
	 * @param type device type id
	 * @return An ImageIcon as preview image
	 */
	public static ImageIcon getImageIcon(int type) {
		// These paths go through the system class loader and so carry no leading slash. The
		// methods below use Class.getResource, where a leading slash resolves from the classpath
		// root.
		switch (type) {
		case CustomerDevice.DEFAULT:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/default_kl.png"));
		case CustomerDevice.DL2:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/dl2_kl.png"));
		case CustomerDevice.DL3:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/dl3_kl.png"));
		case CustomerDevice.MX:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/mx_kl.png"));
		case CustomerDevice.TISUN_SIMPLEX:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/TISUN-kl.png"));
		// Duplex uses the same picture as simplex.
		case CustomerDevice.TISUN_DUPLEX:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/TISUN-kl.png"));
		case CustomerDevice.TISUN_MULTIPLEX:
			return new ImageIcon(ClassLoader.getSystemResource("de/elvirix/dataview/resource/BXPlus-kl.png"));
		// Unknown ids get the same image as DEFAULT.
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
		// Any customer other than TISUN gets the RESOL header.
		switch (customer) {
		case Customer.RESOL:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header.png"));
		case Customer.TISUN:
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
		case Customer.RESOL:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/resource/resol_header_big.png"));
		case Customer.TISUN:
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
		case Customer.RESOL:
			return new ImageIcon(ImageHandler.class.getResource("/de/elvirix/dataview/gui/frame/resol_icon.png"));
		case Customer.TISUN:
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
		
		// ".pdf" is always appended, so fileName is taken without an extension.
		FileOutputStream fos = new FileOutputStream(fileName + ".pdf");
		try {
			PDF pdf = new PDF(fos);
			pdf.setAuthor("Example Vendor");
			pdf.setTitle("Diagram Export");

			// The on-screen size is saved so the component can be put back after rendering at the
			// export size.
			int tempX = comp.getSize().width;
			int tempY = comp.getSize().height;

			// The component is rendered at a fixed 800 x 580 whatever its on-screen size, so every
			// export yields an 800 x 580 pixel image.
			comp.setSize(new Dimension(800, 580));
			BufferedImage panelImage = new BufferedImage(comp.getSize().width, comp.getSize().height, BufferedImage.TYPE_INT_RGB);
			comp.paint(panelImage.getGraphics());
			// the picture goes into the pdf from memory, not through a file
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(panelImage, "png", png);
			comp.setSize(new Dimension(tempX, tempY));

			Image img = new Image(pdf, new ByteArrayInputStream(png.toByteArray()), ImageType.PNG);

			// The image is placed at the page's top-left corner, and no scaling is applied here.
			img.setPosition(0, 0);

			Page page = new Page(pdf, A4.LANDSCAPE);
			img.drawOn(page);
			// This writes the finished document to fos.
			pdf.flush();
		} finally {
			// Closing in finally releases the file even when painting, encoding or PDF writing
			// throws.
			fos.close();
		}
	}
}
