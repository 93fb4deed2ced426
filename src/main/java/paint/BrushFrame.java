/*
 * Owns the single frame that brush dialogs hang from, kept in the static frame slot. createDialog
 * builds a BrushFrame only while the slot is empty, and PainterFrame may already have filled it
 * with itself. Each call then opens a new dialog at the paint panel's screen corner.
 */
package paint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class BrushFrame extends JFrame 
	implements WindowListener{
	public static JFrame frame;
	public static BrushDialog createDialog(PaintPanel paintPanel,Dimension dim){
		//メイン画面の場所を取得する。
		Point dia_Pos = new Point(0,0);
		SwingUtilities.convertPointToScreen(dia_Pos, paintPanel);//変換ユーティリティ

		if(frame==null){//一回目だけ
			try{
				frame = new BrushFrame();//独自フレーム作成
			}catch(Exception e){
				return null ;
			}
			// The frame starts 150 pixels left of the panel's corner; the dialog goes at the
			// corner itself.
			frame.setLocation(dia_Pos.x - 150,dia_Pos.y);
		}

		BrushDialog bd = new BrushDialog(frame, paintPanel,dim);
		//フレームと、描画パネルと、画像のサイズ
		bd.setLocation(dia_Pos.x,dia_Pos.y);
		
		return bd;
	}
	
	public BrushFrame() throws Exception {
		super();
		if(frame != null) throw new Exception("複数の生成は、できません");
		frame=this;
		this.setTitle("Owner Brushes Frame");
		this.pack();
		this.setVisible(true);
    addWindowListener(this);
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowClosed(WindowEvent e) {
		// Clearing the slot lets the next createDialog build a fresh frame.
		frame =null;
	}
	public void windowClosing(WindowEvent e) {
		dispose();
	}
	public void windowDeactivated(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowIconified(WindowEvent e) {		
	}
	public void windowOpened(WindowEvent e) {
	}
}
