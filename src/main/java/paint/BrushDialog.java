/*
 * Shows one brush image in a small dialog and keeps the paint panel's brush, opacity and origin
 * offset in step with it. The brush lives in bufImg, which BrushPanel paints. drawOval fills it
 * with a colored circle, drawFile replaces it with a loaded picture, and a resize rescales it;
 * each of these writes the result into paintPanel.brushImg. The scroll bar sets paintPanel.alpha
 * and a click sets the offset. On activation the dialog pushes all three again, so with several
 * dialogs open the last one activated decides the brush.
 */
package paint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

class BrushDialog extends JDialog
	implements WindowListener, ComponentListener,
	AdjustmentListener, MouseListener{

	PaintPanel paintPanel;
	BufferedImage bufImg;
	Dimension imgSize;
	/**
	 * Panel size at the last resize; componentResized divides by it.
	 */
	Dimension panelSize;
	JScrollBar scrollBar;
	int move_x;//原点移動量x
	int move_y;//原点移動量y

	class BrushPanel extends JPanel{
		public BrushPanel(Dimension size){//引数size画像サイズ
			super();
			// Sets the enclosing dialog's fields; the new ABGR image starts fully transparent.
			imgSize = size;//縦横サイズセット
			setPreferredSize(size);//設定済みのレイアウトマネージャーに
			bufImg = new BufferedImage(size.width,size.height,
				BufferedImage.TYPE_4BYTE_ABGR);
		}
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.drawImage(bufImg, 0, 0, this);
		}
	}
	BrushPanel brushPanel;

	public BrushDialog(JFrame frame,PaintPanel paintPanel,Dimension size){
		super(frame);
		//スクロールバー生成
		scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		move_x = 0;
		move_y = 0;
		this.paintPanel = paintPanel;
		//閉じる押下で、dispose()メソッドを実行させる。
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		brushPanel = new BrushPanel(size);//size画像サイズ
		//コンテンツペインに画像パネル追加
		getContentPane().add(brushPanel);
		getContentPane().add(scrollBar,BorderLayout.SOUTH);
		scrollBar.setMinimum(0);
		scrollBar.setMaximum(100);
		scrollBar.setValue(50);//透過色の割合 50%

		this.pack();
		setVisible(true);
		// Read after pack and setVisible so it holds the laid-out size.
		panelSize = brushPanel.getSize(null);//パネルサイズ定義

		addWindowListener(this);//Windowイベントリスナ追加
		scrollBar.addAdjustmentListener(this);//リスナ登録
		addComponentListener(this);
		brushPanel.addMouseListener(this);
	}
	public void drawOval(Color c){
		Graphics g = bufImg.getGraphics();
		// Opaque blue shows as ff0000ff.
		setTitle(Integer.toHexString(c.getRGB()));//色情報表示
		g.setColor(c);
		g.fillOval(0, 0, imgSize.width,imgSize.height);
		//drawImageじゃない、fillOvalは書き込み
		paintPanel.brushImg=bufImg;
		repaint();
	}
	
	
	public void drawFile(URL fileURL){
		Image tmpImg=null;
		try{
			// read gives null for a file it cannot decode.
			tmpImg = Objects.requireNonNull(ImageIO.read(fileURL));
		}catch(Exception e){
			JOptionPane.showMessageDialog
		(this, "ファイル読み取りに失敗しました。");
			return;
		}
		// Copied into a new ABGR image so the brush keeps its transparency and has the same type
		// drawOval uses.
		int width =tmpImg.getWidth(this);
		int height =tmpImg.getHeight(this);
		bufImg = new BufferedImage(width,height,
			BufferedImage.TYPE_4BYTE_ABGR);
		bufImg.getGraphics().drawImage(tmpImg, 0, 0, this);
		paintPanel.brushImg=bufImg;
		paintPanel.setPreferredSize(new Dimension(width,height));
		imgSize.setSize(width,height);
		// As in the constructor: pack to the new image first, so the next resize divides by
		// this laid-out size and not by the old one.
		pack();
		panelSize = brushPanel.getSize(null);
	}
	public void windowActivated(WindowEvent e) {
		paintPanel.brushImg=bufImg;
		paintPanel.move_x = move_x;
		paintPanel.move_y = move_y;
		paintPanel.alpha = (float)scrollBar.getValue() / 100;
	}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {
		
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {		
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowOpened(WindowEvent e) {
	}
	public void componentHidden(ComponentEvent e) {
	}
	public void componentMoved(ComponentEvent e) {
	}
	public void componentResized(ComponentEvent e) {		
		// Scales by new over old panel size in integers: a brush 25 wide with the panel going from
		// 30 to 20 gives 25*20/30 = 16. Each resize rescales the last result, not the first image.
		Dimension panelOld = panelSize;
		panelSize = brushPanel.getSize(null);
			
	
		//パネルの拡大率に合わせてブラシ画像を拡大縮小
		int w2 = imgSize.width * panelSize.width / panelOld.width;
		int h2 = imgSize.height * panelSize.height / panelOld.height;
		// A zero size would make the BufferedImage constructor throw; keeping panelOld means the
		// next ratio is taken from the last usable size.
		if(w2 <= 0 || h2 <= 0){//小さすぎる時は、前のパネルサイズのまま
			panelSize = panelOld;
			return;
		}
		BufferedImage bufImg2 = new BufferedImage(w2,h2,bufImg.getType());

		bufImg2.getGraphics().drawImage(bufImg, 0,0,w2,h2,
				0,0,imgSize.width,imgSize.height,this);
		bufImg=bufImg2;

		imgSize.setSize(w2,h2);
		paintPanel.brushImg=bufImg;
	}
	public void componentShown(ComponentEvent e) {
	}
	/**
	 * For example, 30 gives opacity 0.3.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		paintPanel.alpha = (float)scrollBar.getValue() / 100;
	}
	public void mouseEntered(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {
		// A click at (10,5) gives offset (-10,-5); PaintPanel applies it before the pointer, so
		// brush pixel (10,5) lands under the cursor.
		Point pt = e.getPoint();//クリック位置を取得して、原点移動量にする
		paintPanel.move_x = move_x = -pt.x;
		paintPanel.move_y = move_y = -pt.y;
	}
	public void mouseExited(MouseEvent e) {}

}
