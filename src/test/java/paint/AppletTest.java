/*
 * Runs Painter as an applet, calling init with no PainterFrame, and checks that save and exit
 * start disabled. It also checks that open and the image brush load bundled images without asking
 * for a file.
 */
package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class AppletTest {
	Painter painter = new Painter();

	@After
	public void tearDown() throws Exception {
		Answer.closeAll();
	}

	@Test(timeout = 20000)
	public void appletUsesTheBundledFiles() throws Exception {
		painter.init();
		assertFalse(painter.itemSave.isEnabled());
		assertFalse(painter.itemExit.isEnabled());

		Answer.click(painter.itemOpen);
		// Open is expected to give a 250x250 4-byte ABGR canvas that is opaque white at its centre
		// (125,125).
		BufferedImage canvas = (BufferedImage)painter.paintPanel.offscrImg;
		assertEquals(250, canvas.getWidth());
		assertEquals(250, canvas.getHeight());
		assertEquals(BufferedImage.TYPE_4BYTE_ABGR, canvas.getType());
		assertEquals(0xffffffff, canvas.getRGB(125, 125));

		//チューザーが開けば、ここで止まる
		Answer.click(painter.itemImg);
		BufferedImage brush = (BufferedImage)painter.paintPanel.brushImg;
		assertEquals(32, brush.getWidth());
		assertEquals(0xffe05020, brush.getRGB(16, 16));
	}
}
