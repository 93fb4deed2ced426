/*
 * Keeps an offscreen image that the user paints on by stamping the brush image at the pointer, and
 * shows it over a fixed outline rectangle and oval. Pressing or dragging calls drawWith, which
 * composites brushImg using the current alpha; with the right button held, the CLEAR rule erases
 * instead. brushImg, alpha and the offset move_x/move_y are set from outside by BrushDialog.
 */
package paint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class PaintPanel extends JPanel
		implements MouseMotionListener,MouseListener{
	Image brushImg;
	Image offscrImg;
	boolean rightMouseKey;
	float alpha;
	int move_x;//原点移動量x
	int move_y;//原点移動量y
	public PaintPanel(){//コンストラクタ
		offscrImg = new BufferedImage(250,250,
				BufferedImage.TYPE_4BYTE_ABGR);
		rightMouseKey=false;//消しゴム true かきこみ false
		alpha = 0.5f;
		move_x =move_y=0;

		// The default brush is a 20x20 transparent image with a blue X.
		brushImg = new BufferedImage(20,20,
				BufferedImage.TYPE_4BYTE_ABGR);
		Graphics brushGc = brushImg.getGraphics();
		brushGc.setColor(new Color(0,0,255));
		brushGc.drawLine(0,0,20,20);//Line左上
		brushGc.drawLine(0, 20, 20, 0);//Line左下

		// リスナーの登録
		addMouseMotionListener(this);//自分を登録
		addMouseListener(this);
	}
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		g.setColor(new Color(153,0,255));
		g.drawRect(5,5,200,100);
		g.drawOval(5, 5, 200, 100);

		g.drawImage(offscrImg, 0, 0, this);
	}
	
	//オフスクリーンＩＭＧにブラシＩＭＧを合成する
	public void drawWith(MouseEvent e){
		Point pt = e.getPoint();
		Graphics2D gc =(Graphics2D)offscrImg.getGraphics();
		
		AlphaComposite ac;
    if(!rightMouseKey){//消しゴム押下してなければ
			ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alpha);//お絵かき
		} else {//消しゴム押下していれば
			ac = AlphaComposite.getInstance(AlphaComposite.CLEAR,
					alpha);//おけしけし
		}
		gc.setComposite(ac);
		// The offset is applied first, then the pointer: offset (-10,-5) at pointer (100,60) puts
		// the brush's top-left at (90,55).
		AffineTransform f =  AffineTransform.getTranslateInstance(move_x,move_y);
		//平行移動
		f.translate(pt.x, pt.y);
		gc.drawImage(brushImg, f, this);
		repaint();
		}
	// イベントリスナーメソッドの実装
	public void mouseDragged(MouseEvent e) { 
		drawWith(e);
	}//マウスがドラッグされると、drawWith
	public void mouseMoved(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {//消しゴム判断、とスタートポイント
		// The button state at press decides paint or erase for the whole drag; mouseReleased
		// recomputes it.
		rightMouseKey = (e.getModifiersEx()&InputEvent.BUTTON3_DOWN_MASK)!=0;
		drawWith(e);
	}
	public void mouseReleased(MouseEvent e){
    rightMouseKey = (e.getModifiersEx()&InputEvent.BUTTON3_DOWN_MASK)!=0;
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	
}
