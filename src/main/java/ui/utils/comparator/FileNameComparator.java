package ui.utils.comparator;

import java.io.File;
import java.util.Comparator;

import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Sorts directories before files, then by name. Only File arguments work: the Object overload
 * casts both.
 */
public class FileNameComparator implements Comparator {
	/**
	 * Names compare case-sensitively by default only on Linux; setCaseSensitive overrides this.
	 */
	private boolean caseSensitive = HSystem.isLinux();

	// Compares two files by name.
	public int compare(File file1, File file2) {
		try {
			// Directories go first.
			if(file1.isDirectory() && !file2.isDirectory())
				return -1;
			
			if(!file1.isDirectory() && file2.isDirectory())
				return 1;

			if(caseSensitive)
			{
				String s1 = file1.getName();
				String s2 = file2.getName();
				// Natural ordering is used for all names. For names without digits it gives the
				// same result as plain String order, so "file10" vs "file2" and "a" vs "file2"
				// are ordered consistently.
				return naturalCompare(s1, s2);
			}
			else
			{
				// Both names are lowercased, so names differing only in case compare equal here.
				String s1 = file1.getName().toLowerCase();
				String s2 = file2.getName().toLowerCase();
				return naturalCompare(s1, s2);
			}
		}
		catch(ClassCastException ex)
		{
			HSystem.debug(ex);
			// A ClassCastException inside this block is logged and the pair is treated as equal.
			return 0;
		}
	}

	private int compareRight(String a, String b)
	{
		int bias = 0;
		int ia = 0;
		int ib = 0;

		// The longest run of digits wins. That aside, the greatest
		// value wins, but we can't know that it will until we've scanned
		// both numbers to know that they have the same magnitude, so we
		// remember it in BIAS.
		for (;; ia++, ib++)
		{
			char ca = Strings.charAt(a, ia);
			char cb = Strings.charAt(b, ib);

			if (!Character.isDigit(ca) && !Character.isDigit(cb))
			{
				return bias;
			}
			else if (!Character.isDigit(ca))
			{
				return -1;
			}
			else if (!Character.isDigit(cb))
			{
				return +1;
			}
			else if (ca < cb)
			{
				if (bias == 0)
				{
					bias = -1;
				}
			}
			else if (ca > cb)
			{
				if (bias == 0)
				{
					bias = +1;
				}
			}
			else if (ca == 0 && cb == 0)
			{
				return bias;
			}
		}
	}

	/**
	 * Only ASCII '0' to '9' count here, unlike Character.isDigit.
	 */
	private boolean isDigit(char ch)
	{
		return ch >= 48 && ch <= 57;
	}
	
	/**
	 * Returns the longest run of only digits or only non-digits starting at pos. pos must be below
	 * stringLength. For "ab12c", pos 0 gives "ab" and pos 2 gives "12".
	 */
	private String nextChunk(String string, int stringLength, int pos)
	{
		StringBuilder result = new StringBuilder();
		char c = string.charAt(pos);
		result.append(c);
		pos++;
		if(isDigit(c))
		{
			while(pos < stringLength)
			{
				c = string.charAt(pos);
				if(!isDigit(c))break;
				result.append(c);
				pos++;
			}
		}
		else
		{
			while(pos < stringLength)
			{
				c = string.charAt(pos);
				if(isDigit(c))break;
				result.append(c);
				pos++;
			}
		}
		return result.toString();
	}

	public int naturalCompare(String string1, String string2)
	{
		int pos1 = 0, pos2 = 0;
		int string1Length = string1.length(), string2Length = string2.length();	        
		while (pos1 < string1Length && pos2 < string2Length)
		{
			String chunk1 = nextChunk(string1, string1Length, pos1);
			pos1+= chunk1.length();
			String chunk2 = nextChunk(string2, string2Length, pos2);
			pos2+= chunk2.length();
			int compare = 0;
			// Two digit runs: the longer run is greater, so "9" < "10". Leading zeros count
			// towards length, so "007" > "10".
			if(isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0)))
			{
				int thisChunkLength = chunk1.length();
				compare = thisChunkLength - chunk2.length();
				if(compare == 0)
				{
					// Equal-length digit runs compare digit by digit, which matches numeric order.
					for(int i = 0; i < thisChunkLength; i++)
					{
						compare = chunk1.charAt(i) - chunk2.charAt(i);
						if(compare != 0)
							return compare;
					}
				}
			}
			else
			{
				compare = chunk1.compareTo(chunk2);
			}
			if(compare != 0)
				return compare;
		}
		// All chunks matched until one name ran out, so the shorter name sorts first: "file" <
		// "file2".
		return string1Length - string2Length;
	}
	
	public boolean m_isCaseSensitive() {
		return caseSensitive;
	}
	
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

  @Override
  public int compare(Object o1, Object o2) {
    return compare((File)o1, (File)o2);
  }	
}
