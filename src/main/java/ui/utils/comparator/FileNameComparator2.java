package ui.utils.comparator;

import java.io.File;
import java.util.Comparator;

/**
 * compare keeps its cursor in fields, so one instance must not compare on two threads at once.
 */
public class FileNameComparator2 implements Comparator {

	private String firstName;
	private String secondName;
	private int pos1, pos2, length1, length2;

	/**
	 * Compares two strings or files by comparing the files names (without path).
	 * The directory preference is not added to this comparator. 
	 * 
	 * @param object1,object2
	 * 	One of the following type must be used.
	 *  1. File objects
	 *  2. String objects 
	 * @throws ClassCastException when both the objects are not the same type
	 */
	public int compare(Object object1, Object object2) {
		// object1 picks the type and object2 is cast to the same type. A mismatch throws
		// ClassCastException. Any other type compares equal.
		if(object1 instanceof String) {
			firstName = (String) object1;
			secondName = (String) object2;
		}
		else if(object1 instanceof File) {
			firstName = ((File) object1).getName();
			secondName = ((File) object2).getName();
		}
		else {
			return 0;
		}
		length1 = firstName.length();
		length2 = secondName.length();
		pos2 = pos1 = 0;
		// An empty name sorts before any non-empty one.
		if(length1 == 0) {
			return length2 == 0 ? 0 : -1;
		} 
		else if(length2 == 0) {
			return 1;
		}
		else {
		
			while(pos1 < length1 && pos2 < length2) {
		
				char char1 = firstName.charAt(pos1);
				char char2 = secondName.charAt(pos2);
				int result = 0;
				// At each position, digits sort before other symbols, and symbols sort before
				// letters.
				if(Character.isDigit(char1)) {
					if(Character.isDigit(char2))
						result = compareNumericRuns();
					else result = -1;
				}
				else if(Character.isLetter(char1)) {
					if(Character.isLetter(char2))
						result = compareChars(true);
					else result = 1;
				} 
				else {
					if(Character.isDigit(char2))
						result = 1;
					else if(Character.isLetter(char2))
						result = -1;
					else result = compareChars(false);
				}
				if(result != 0) {
					return result;
				}
			}
			// Equal up to the shorter length, so the shorter name sorts first.
			return length1 - length2;
		}
	}

	/**
	 * Compares the digit runs at the current positions. Leading zeros are
	 * skipped first; their count decides only when the values are equal.
	 */
	private int compareNumericRuns() {
		boolean countingNumerics1, countingNumerics2;
		char char1 = 0, char2 = 0;
		int bias = 0, zeros1 = 0, zeros2 = 0;
		
		while (pos1 < length1) {
			char1 = firstName.charAt(pos1++);
			
			if(char1 != '0')
				break;
			
			zeros1++;
		} 
		
		while (pos2 < length2) {
			char2 = secondName.charAt(pos2++);
			
			if(char2 != '0')
				break;
			
			zeros2++;
		}
		
		while(true) {
			countingNumerics1 = char1 == 0 || !Character.isDigit(char1);
			countingNumerics2 = char2 == 0 || !Character.isDigit(char2);
			
			if(countingNumerics1 && countingNumerics2) {
				// Step back so the character after each run is compared next.
				if(char1 != 0) pos1--;
				if(char2 != 0) pos2--;
				return bias != 0 ? bias : zeros1 - zeros2; 
			}

			else if(countingNumerics1) return -1;
			else if(countingNumerics2) return 1;
			else if(bias == 0) {
			
				// Only the first differing digit sets bias. A longer run still wins, so "12" > "9"
				// despite '1' < '9'.
				if(char1 != char2)
					bias = char1 - char2;
			}
			// 0 marks the end of the name and counts as a non-digit.
			char1 = pos1 < length1 ? firstName.charAt(pos1++) : 0;
			char2 = pos2 < length2 ? secondName.charAt(pos2++) : 0;
		}
	}

	/**
	 * Compares the characters at the current positions; with {@code strict}
	 * set, differences in case are ignored.
	 */
	private int compareChars(boolean strict) {
		
		char char1 = firstName.charAt(pos1++);
		char char2 = secondName.charAt(pos2++);
		
		if(char1 == char2) return 0;
		// With strict set, 'a' vs 'B' gives 'a' - 'b' = -1 rather than the raw code difference.
		if(strict) {
			
			char1 = Character.toUpperCase(char1);
			char2 = Character.toUpperCase(char2);
			if(char1 != char2) {
				char1 = Character.toLowerCase(char1);
				char2 = Character.toLowerCase(char2);
			}
		}
		return char1 - char2;
	}
}
