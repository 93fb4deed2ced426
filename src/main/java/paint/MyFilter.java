/*
 * A Swing file filter for one image suffix; getFilters builds one filter per suffix that ImageIO
 * reports as writable when mode is 'w', and as readable for any other mode.
 */
package paint;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

/**
 * 画像ファイルの拡張子ひとつ分のファイルフィルタ
 */
public class MyFilter extends FileFilter{
	String suffix;//拡張子

	public MyFilter(String suffix){
		this.suffix = suffix;
	}
	//'r' 読み込める形式、'w' 書き込める形式ごとにフィルタを作る
	public static MyFilter[] getFilters(char mode){
		String[] suffixes = (mode == 'w') ?
			ImageIO.getWriterFileSuffixes() : ImageIO.getReaderFileSuffixes();
		MyFilter[] filters = new MyFilter[suffixes.length];
		for(int i=0;i<suffixes.length;i++){
			filters[i] = new MyFilter(suffixes[i]);
		}
		return filters;
	}
	public boolean accept(File f){
		// Directories pass so the chooser can still navigate, and both sides are lower-cased, so
		// "A.PNG" passes the png filter.
		return f.isDirectory()
			|| f.getName().toLowerCase().endsWith("." + suffix.toLowerCase());
	}
	public String getDescription(){
		return suffix + " (*." + suffix + ")";
	}
}
