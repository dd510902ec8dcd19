/*
 * Orders File objects for listing. Directories come before files, and names are then compared
 * either as they are or in lower case. When both names contain a number, Strings.naturalCompare
 * decides the order instead of plain compareTo. The raw Comparator method casts to File and
 * delegates to the typed compare.
 */
package ui.utils.file;

import java.io.File;
import java.util.Comparator;

import ui.utils.HSystem;
import ui.utils.Strings;

public class FileNameComparator implements Comparator
{
	private boolean caseSensitive;
        
        public FileNameComparator()
        {
            // Current JVM is Linux, so show Unix-style behavior (case sensitive)
            caseSensitive = HSystem.isLinux();
        }
    
	public int compare (File file1, File file2)
	{
		try {
		// When both or neither entry is a directory, these two checks fall through to the name
		// comparison.
		if (file1.isDirectory() && !file2.isDirectory())
			return -1;
		if (!file1.isDirectory() && file2.isDirectory())
			return 1;
                
		if (caseSensitive)
		{
			String name1 = file1.getName();
			String name2 = file2.getName();
                        // Plain compareTo would put "a10" before "a2", because '1' sorts before
                        // '2'.
                        if (Strings.containsNumber(name1) && Strings.containsNumber(name2)) {
                            return Strings.naturalCompare(name1, name2);
                        }
			return name1.compareTo(name2);
		}
		else
		{
			// In lower case, "Readme" and "readme" compare equal, so their relative order is left
			// to the sort.
			String name1 = file1.getName().toLowerCase();
			String name2 = file2.getName().toLowerCase();
                        if (Strings.containsNumber(name1) && Strings.containsNumber(name2)) {
                            return Strings.naturalCompare(name1, name2);
                        }
			return name1.compareTo(name2);
		}
		}
		catch (ClassCastException ex)
		{
			HSystem.debug (ex);
		}
		return 0;
	}
	
	public boolean m_isCaseSensitive()
	{
		return caseSensitive;
	}
	
	
	public void setCaseSensitive (boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}
        
	@Override
	public int compare(Object obj1, Object obj2)
	{
		return compare((File)obj1, (File)obj2);
	}
}
