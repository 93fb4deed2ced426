package paint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Checks MyFilter against the formats ImageIO reports. find picks a filter by its exact suffix
 * from getFilters and returns null when ImageIO lists no such format.
 */
public class MyFilterTest {
	static MyFilter find(char mode, String suffix){
		for(MyFilter f : MyFilter.getFilters(mode)){
			if(f.suffix.equals(suffix)) return f;
		}
		return null;
	}

	@Test
	public void readFiltersTakeDirectoriesAndTheirSuffixInAnyCase(){
		MyFilter png = find('r', "png");
		assertTrue(png.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertTrue(png.accept(new File("A.PNG")));
		for(MyFilter f : MyFilter.getFilters('r')){
			assertFalse(f.accept(new File("a.txt")));
		}
	}

	@Test
	public void writeFiltersOfferPng(){
		assertTrue(find('w', "png").getDescription().contains("png"));
	}
}
