package paint;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: answers the modal chooser or message that a menu item opens, as a user would.
 */
class Answer {
	/** When a window showing a component of this type appears, hands that component to answer. */
	static <T extends Component> void next(Class<T> type, Consumer<T> answer){
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for(Window w : Window.getWindows()){
				T c = w.isShowing() ? find(w, type) : null;
				if(c != null){
					timer.stop();
					answer.accept(c);
					return;
				}
			}
		});
		timer.start();
	}
	static <T extends Component> T find(Component c, Class<T> type){
		if(type.isInstance(c)) return type.cast(c);
		if(c instanceof Container){
			for(Component child : ((Container)c).getComponents()){
				T found = find(child, type);
				if(found != null) return found;
			}
		}
		return null;
	}
	/** Chooses the item on the event thread and returns when its action and the events it posted are done. */
	static void click(JMenuItem item) throws Exception {
		SwingUtilities.invokeAndWait(item::doClick);
		idle();
	}
	static void idle() throws Exception {
		new Robot().waitForIdle();
	}
	static void closeAll() throws Exception {
		for(Window w : Window.getWindows()) w.dispose();
		idle();
		BrushFrame.frame = null;
	}
}
