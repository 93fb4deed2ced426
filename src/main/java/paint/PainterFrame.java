package paint;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

class PainterFrame extends JFrame
	implements WindowListener{
	
	Painter painter;
	
	PainterFrame(){
		//ブラシダイアログの親フレームとして自分を登録する
		if(BrushFrame.frame == null){
			BrushFrame.frame=this;
		}
		//閉じる押下で、dispose()メソッドを実行させる。
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		painter = new Painter();
		setContentPane(painter);
		this.setTitle("Painter");
		this.setBounds(0,0,300,300);//サイズ調整
		this.setVisible(true);
		addWindowListener(this);//Windowイベントリスナ追加
	}
	public void windowActivated(WindowEvent e) {
	}
	/**
	 * Frees the slot if this frame holds it, so a later brush dialog gets a new BrushFrame as its owner.
	 */
	public void windowClosed(WindowEvent e) {
		// 自分のフレームが閉じられたなら
		if(BrushFrame.frame == this) BrushFrame.frame =null;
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
