package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the dialog that BrushFrame.createDialog makes for a fresh PaintPanel. setUp builds it on
 * the event thread with a 25x25 red oval and waits for idle, and tearDown disposes every window
 * and clears BrushFrame.frame.
 */
public class BrushDialogTest {
	PaintPanel panel = new PaintPanel();
	BrushDialog dialog;

	@Before
	public void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			dialog = BrushFrame.createDialog(panel, new Dimension(25, 25));
			dialog.drawOval(Color.RED);
		});
		Answer.idle();
	}
	@After
	public void tearDown() throws Exception {
		Answer.closeAll();
	}

	@Test
	public void scrollBarClickAndActivationSetTheCanvasBrush() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A scroll value of 30 is expected to become alpha 0.3, and a click at (10,12) is
			// expected to become the offset (-10,-12), centring the brush on that point.
			dialog.scrollBar.setValue(30);
			dialog.brushPanel.dispatchEvent(new MouseEvent(dialog.brushPanel,
				MouseEvent.MOUSE_CLICKED, 0, 0, 10, 12, 1, false));
		});
		assertEquals(0.3f, panel.alpha, 0.001f);
		assertEquals(-10, panel.move_x);
		assertEquals(-12, panel.move_y);

		// Clearing the panel's brush state and calling windowActivated directly checks that
		// activation alone copies the dialog's image, alpha and offset back to the panel.
		panel.brushImg = null;
		panel.alpha = 1;
		panel.move_x = panel.move_y = 0;
		WindowEvent activated = new WindowEvent(dialog, WindowEvent.WINDOW_ACTIVATED);
		for(WindowListener l : dialog.getWindowListeners()) l.windowActivated(activated);
		assertSame(dialog.bufImg, panel.brushImg);
		assertEquals(0.3f, panel.alpha, 0.001f);
		assertEquals(-10, panel.move_x);
		assertEquals(-12, panel.move_y);
	}

	@Test
	public void resizingScalesTheBrush() throws Exception {
		// Growing the dialog by the brush panel's own size doubles that panel, so the oval is
		// expected to become 50x50 with red at its centre.
		Dimension old = dialog.brushPanel.getSize();
		SwingUtilities.invokeAndWait(() ->
			dialog.setSize(dialog.getWidth() + old.width, dialog.getHeight() + old.height));
		Answer.idle();
		BufferedImage brush = (BufferedImage)panel.brushImg;
		assertEquals(50, brush.getWidth());
		assertEquals(50, brush.getHeight());
		assertEquals(Color.RED.getRGB(), brush.getRGB(25, 25));
	}
}
