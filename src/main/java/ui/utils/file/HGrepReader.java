/*
 * Filters a character stream so that readLine returns only lines containing a fixed substring. The
 * static contains method opens a file with this reader and reports whether any such line exists.
 */
package ui.utils.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class HGrepReader extends BufferedReader {
	private String pattern;

	public HGrepReader(Reader in, String pattern) {
		super(in);
		this.pattern = pattern;
	}
	
	/**
	 * Override the method and skip lines until a
	 * line containing the pattern
	 */
	@Override
	public final String readLine() throws IOException {
		// Non-matching lines are consumed and dropped; null at end of input ends the loop.
		while (true) {
			String line = super.readLine();
			if (line == null || line.contains(pattern))
				return line;
		}
	}
	
	public static boolean contains(File file, String pattern) {
		HGrepReader reader = null;
		try {
			reader = new 
                HGrepReader(new java.io.FileReader(file), pattern);
			// One matching line is enough: reading stops at the first hit.
			return reader.readLine() != null;
		} catch (Exception e) {
        } finally {
            try {
				if (reader != null) {
					reader.close();
				}
            } catch (Exception e) {
            }
		}
		// Reached when no line matches and also after any exception, such as a missing file, so
		// false does not tell the two apart.
		return false;
	}
}
