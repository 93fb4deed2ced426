package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives PainterFrame's menu items end to end. Each test queues an answer with Answer.next before
 * clicking, because the click blocks until the modal chooser or message closes. Images are written
 * to a temporary folder, and tearDown disposes every window, so shownDialog finds only the current
 * test's dialog.
 */
public class PainterTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	PainterFrame frame;
	Painter painter;

	@Before
	public void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame = new PainterFrame());
		painter = frame.painter;
	}
	@After
	public void tearDown() throws Exception {
		Answer.closeAll();
	}
	/**
	 * Sets the file and approves it, as pressing the chooser's approve button would.
	 */
	static void choose(File file){
		Answer.next(JFileChooser.class, c -> {
			c.setSelectedFile(file);
			c.approveSelection();
		});
	}
	/** 40x40 red, one blue pixel at (5,5). */
	File image(String name) throws Exception {
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 40, 40);
		img.setRGB(5, 5, Color.BLUE.getRGB());
		File f = tmp.newFile(name);
		ImageIO.write(img, "png", f);
		return f;
	}
	/** Chooses file for item and returns the message that answers it. */
	String failure(JMenuItem item, File file) throws Exception {
		// A one-element array lets the lambda, which runs later on a timer, pass the message back
		// to this method.
		String[] message = new String[1];
		// Both answers are queued before the click. The chooser is expected first, and the message
		// timer keeps polling until the failure dialog shows.
		choose(file);
		Answer.next(JOptionPane.class, p -> {
			message[0] = (String)p.getMessage();
			p.setValue(JOptionPane.OK_OPTION);
		});
		Answer.click(item);
		return message[0];
	}
	File text() throws Exception {
		File f = tmp.newFile("note.txt");
		Files.writeString(f.toPath(), "not an image");
		return f;
	}
	/**
	 * Returns the first showing BrushDialog, or null when none is visible.
	 */
	static BrushDialog shownDialog(){
		for(Window w : Window.getWindows()){
			if(w instanceof BrushDialog && w.isShowing()) return (BrushDialog)w;
		}
		return null;
	}

	@Test
	public void ovalBrushTakesTheChosenColour() throws Exception {
		// Closing the colour chooser without choosing must leave no brush dialog. Choosing green
		// and pressing the default button must open a dialog whose image is the panel's brush.
		Answer.next(JColorChooser.class,
			c -> SwingUtilities.getWindowAncestor(c).dispose());
		Answer.click(painter.itemOval);
		assertNull(shownDialog());

		Answer.next(JColorChooser.class, c -> {
			c.setColor(Color.GREEN);
			SwingUtilities.getRootPane(c).getDefaultButton().doClick();
		});
		Answer.click(painter.itemOval);
		BrushDialog dialog = shownDialog();
		assertNotNull(dialog);
		assertSame(dialog.bufImg, painter.paintPanel.brushImg);
		assertEquals(Color.GREEN.getRGB(), dialog.bufImg.getRGB(12, 12));
	}

	@Test
	public void imageBrushIsTheChosenFile() throws Exception {
		choose(image("brush.png"));
		Answer.click(painter.itemImg);
		BufferedImage brush = (BufferedImage)painter.paintPanel.brushImg;
		assertSame(shownDialog().bufImg, brush);
		assertEquals(40, brush.getWidth());
		assertEquals(40, brush.getHeight());
		assertEquals(Color.BLUE.getRGB(), brush.getRGB(5, 5));
		assertEquals(Color.RED.getRGB(), brush.getRGB(39, 39));

		// A text file cannot be decoded as an image, so the image brush is expected to report a
		// read failure.
		assertEquals("ファイル読み取りに失敗しました。", failure(painter.itemImg, text()));
	}

	@Test
	public void openMakesTheChosenImageTheCanvas() throws Exception {
		choose(image("open.png"));
		Answer.click(painter.itemOpen);
		BufferedImage canvas = (BufferedImage)painter.paintPanel.offscrImg;
		assertEquals(40, canvas.getWidth());
		assertEquals(Color.BLUE.getRGB(), canvas.getRGB(5, 5));

		assertEquals("ファイルオープンに失敗しました。",
			failure(painter.itemOpen, new File(tmp.getRoot(), "missing.png")));
		assertEquals("ファイルオープンに失敗しました。", failure(painter.itemOpen, text()));
		// Failed opens must leave the earlier canvas in place.
		assertSame(canvas, painter.paintPanel.offscrImg);
	}

	@Test
	public void saveWritesTheCanvasInTheExtensionsFormat() throws Exception {
		BufferedImage canvas = (BufferedImage)painter.paintPanel.offscrImg;
		// Half-transparent red at (7,9) must survive the png round trip, which shows that alpha is
		// kept.
		canvas.setRGB(7, 9, 0x80ff0000);
		File file = new File(tmp.getRoot(), "saved.png");
		choose(file);
		Answer.click(painter.itemSave);
		BufferedImage back = ImageIO.read(file);
		assertEquals(0x80ff0000, back.getRGB(7, 9));
		assertEquals(0, back.getRGB(8, 9));
		assertEquals(250, back.getWidth());

		// A name with no extension is expected to make saving fail and to create no file.
		File noExtension = new File(tmp.getRoot(), "saved");
		assertEquals("ファイル保存に失敗しました。", failure(painter.itemSave, noExtension));
		assertFalse(noExtension.exists());
	}
}
