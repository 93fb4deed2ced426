package paint;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives PaintPanel with synthetic mouse events on its own canvas. setUp gives it a white 4x4
 * brush and an offset of (-1,-2), and the tests check that the left button stamps with alpha and
 * the right button erases.
 */
public class CanvasTest {
	PaintPanel panel;
	BufferedImage canvas;

	@Before
	public void setUp(){
		panel = new PaintPanel();
		canvas = (BufferedImage)panel.offscrImg;
		BufferedImage brush = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		brush.getGraphics().fillRect(0, 0, 4, 4);
		panel.brushImg = brush;//白い4x4
		panel.move_x = -1;
		panel.move_y = -2;
	}
	void mouse(int id, int modifiers, int x, int y){
		panel.dispatchEvent(new MouseEvent(panel, id, 0, modifiers, x, y, 1, false));
	}

	@Test
	public void leftButtonStampsBrushAtPointPlusOffsetWithAlpha(){
		panel.alpha = 0.5f;
		mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 10, 10);
		// A press at (10,10) plus the offset (-1,-2) covers (9,8) to (12,11). Alpha 0.5 gives
		// about 127 of 255, with a tolerance of one, and (8,8) and (13,8) stay transparent.
		assertEquals(127, canvas.getRGB(9, 8) >>> 24, 1);
		assertEquals(0, canvas.getRGB(8, 8));
		assertEquals(0, canvas.getRGB(13, 8));

		mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 50, 60);
		assertEquals(127, canvas.getRGB(49, 58) >>> 24, 1);
		assertEquals(0xffffff, canvas.getRGB(52, 61) & 0xffffff);
	}

	@Test
	public void rightButtonErasesUnderTheBrush(){
		// The canvas is first filled opaque white, so erased pixels read as 0.
		canvas.getGraphics().fillRect(0, 0, 250, 250);
		mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, 10, 10);
		assertEquals(0, canvas.getRGB(9, 8));
		assertEquals(0, canvas.getRGB(12, 11));
		assertEquals(0xffffffff, canvas.getRGB(13, 8));

		// After the release, a left press must stamp again rather than keep erasing.
		mouse(MouseEvent.MOUSE_RELEASED, 0, 10, 10);
		mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 100, 100);
		assertEquals(0xffffffff, canvas.getRGB(99, 98));
	}
}
