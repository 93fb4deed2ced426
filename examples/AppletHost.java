// Example applet host: does what a browser or appletviewer did for the Painter applet, and no more.
// Run after the build: java -cp target/classes examples/AppletHost.java
import javax.swing.JFrame;

import paint.Painter;

public class AppletHost {
	public static void main(String[] args) {
		Painter painter = new Painter();
		painter.init();
		JFrame frame = new JFrame("Painter (applet)");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(painter);
		frame.setBounds(0, 0, 300, 300);//PainterFrameと同じサイズ
		frame.setVisible(true);
		painter.start();
	}
}
