/*
 * Builds the File and Brush menus over a PaintPanel and handles every item in actionPerformed by
 * comparing the event source. Brush items open a brush dialog through BrushFrame.createDialog and
 * fill it with a colored circle or a picture; Open and Save read or write the panel's offscreen
 * image with ImageIO. flagApplet, which only init sets, switches to bundled resources instead of
 * file choosers. main starts through PainterFrame, which never calls init, so on that path it
 * stays false. directory and file remember the last Open or Save choice for setFileChooser.
 */
package paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class Painter extends JApplet
		implements ActionListener{
	public boolean flagApplet;
	File directory;
	File file;
	PaintPanel paintPanel;
	JMenuItem itemOpen,itemSave,itemExit,itemOval,itemImg;
	{
		// The items are built in an instance initializer, so they exist before the constructor
		// adds them to menus and wires listeners.
		itemOpen=new JMenuItem("開く");
		itemSave =new JMenuItem("保存");
		itemExit=new JMenuItem("終了");
		itemOval=new JMenuItem("円");
		itemImg=new JMenuItem("画像");
	}
	public Painter(){
		paintPanel = new PaintPanel();
		setContentPane(paintPanel);
		
		JMenuBar jmb = new JMenuBar();
		setJMenuBar(jmb);
		
		{
			JMenu filemenu = new JMenu("ファイル");

			jmb.add(filemenu);
			filemenu.add(itemOpen);
			filemenu.add(itemSave);
			// メニュー項目間に線を引く
			filemenu.addSeparator();
			filemenu.add(itemExit);
		}
		{
			JMenu brushmenu = new JMenu("ブラシ");
			jmb.add(brushmenu);
			brushmenu.add(itemOval);
			brushmenu.add(itemImg);
		}

		itemExit.addActionListener(this);
		itemOval.addActionListener(this);
		itemImg.addActionListener(this);
		itemOpen.addActionListener(this);
		itemSave.addActionListener(this);
		
		}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		
		BrushDialog brushDialog = null;
		if(o == itemOval){//Menu Brush Oval
			//色オブジェクト取得　カラーチューザー
			Color selectedColor = JColorChooser.showDialog(
					this,"色を選択ください",new Color(0,0,255));
			if(selectedColor!=null){
				//色オブジェクトを使って、
					brushDialog = BrushFrame.createDialog(paintPanel,new Dimension(25,25));
					//画像サイズを指定して、色付き円画像を用意
					brushDialog.drawOval(selectedColor);
				}
			} else if(o == itemImg){//Menu Brush Image
				// The bundled picture is used as it is in applet mode; otherwise the chosen file
				// replaces it.
				URL f = Painter.class.getResource("octopus.gif");
				if(!flagApplet){
					//アプレットでは実行されない。ファイル開くダイアログ
					JFileChooser fileChooser = new JFileChooser();
					MyFilter[] myfilters = MyFilter.getFilters('r');
					for(int i=0;i<myfilters.length;i++){
						fileChooser.addChoosableFileFilter(myfilters[i]);
					}
					this.setFileChooser(fileChooser);
					int selected = fileChooser.showOpenDialog(this);
					if(selected!=JFileChooser.APPROVE_OPTION){
						return;
					}
				File selectedFile = fileChooser.getSelectedFile();
				try{
					f = selectedFile.toURL();
				}catch(Exception ex){
						System.out.println(ex.toString());
						return;
					}
				}
			brushDialog = BrushFrame.createDialog(paintPanel,new Dimension(25,25));
			brushDialog.drawFile(f);
		} else if(o ==itemOpen){//PaintPanel使う
			if(flagApplet){
				//アプレット
				URL f = getClass().getResource("sample.png");
				try{
					paintPanel.offscrImg=ImageIO.read(f);
				}catch (Exception ex){
					System.out.println("Error:"+ex.toString());
				}
				paintPanel.repaint();//表示
				return;
			}
			
			JFileChooser fileChooser = new JFileChooser();
			MyFilter[] myfilters = MyFilter.getFilters('r');
			for(int i=0;i<myfilters.length;i++){
				fileChooser.addChoosableFileFilter(myfilters[i]);
			}
			this.setFileChooser(fileChooser);
			int selected = fileChooser.showOpenDialog(this);
			// On cancel the panel is only repainted, and directory and file keep their old values.
			if(selected==JFileChooser.APPROVE_OPTION){
				file = fileChooser.getSelectedFile();
				directory = fileChooser.getCurrentDirectory();
				
				try{
					// read gives null for a file it cannot decode.
					paintPanel.offscrImg=Objects.requireNonNull(ImageIO.read(file));
				}catch (Exception ex){
					JOptionPane.showMessageDialog(this,
							"ファイルオープンに失敗しました。");
					return;
				}
				
			}
			paintPanel.repaint();//表示
		}else if(o==itemSave){
			JFileChooser fileChooser = new JFileChooser();
			MyFilter[] myfilters = MyFilter.getFilters('w');
			for(int i=0;i<myfilters.length;i++){
				fileChooser.addChoosableFileFilter(myfilters[i]);
			}
			this.setFileChooser(fileChooser);
			int selected = fileChooser.showSaveDialog(this);
			if(selected==JFileChooser.APPROVE_OPTION){
				file = fileChooser.getSelectedFile();
				directory = fileChooser.getCurrentDirectory();
				String fileName = file.getName();
				//拡張子を画像形式名として使う
				String ext = fileName.substring
				(fileName.lastIndexOf(".")+1);
				try{
					// The cast holds because offscrImg is only ever assigned BufferedImages, from
					// the constructor or from ImageIO.read.
					// write gives false when no writer takes the extension and image.
					if(!ImageIO.write((BufferedImage)paintPanel.offscrImg,ext,file))
						throw new Exception(ext);
					
				}catch (Exception ex){
					JOptionPane.showMessageDialog(this,
							"ファイル保存に失敗しました。");
					return;
				}
			}
		}else if (o ==itemExit){
				System.exit(0);
			}
		}
	public void init(){
		flagApplet = true;
		itemSave.setEnabled(false);
	itemExit.setEnabled(false);
	}
	//前回のディレクトリとファイルをファイルチューザーに設定する
	public void setFileChooser(JFileChooser fileChooser){
		// On first use this points at a My Pictures folder under the user's home, joined with
		// backslashes, with the default name temp.png; after that the last Open or Save choice is
		// reused.
		if(directory ==null){
			String path =
				System.getProperty("user.home") + "\\My Documents\\My Pictures";
			System.out.println(path);
			directory = new File(path);
		}
		if(file == null) file = new File("temp.png");
		fileChooser.setSelectedFile(file);
		fileChooser.setCurrentDirectory(directory);
	}
	public static void main(String[] args) {
		// PainterFrame creates the Painter and registers itself as the brush dialogs' owner frame
		// if none is set.
		new PainterFrame();
	}
}
