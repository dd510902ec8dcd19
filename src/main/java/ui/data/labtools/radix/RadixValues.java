/*
 * Splits a comma-separated line of values and parses each token in the base given by the radix at
 * the same position. The constructor does all the work: it tokenizes, then parses the first three
 * tokens into ints, and then, only if that array was set, parses the remaining tokens into longs.
 * It also keeps the BigInteger for each token by index. Parse failures set hadError rather than
 * throwing, and the getters afterwards only read the stored results.
 */
package ui.data.labtools.radix;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import ui.utils.Strings;
import ui.views.hardware.ChannelColors;

public class RadixValues {

	//-----------------------------------------------------------------------------------------
	private ArrayList tokens = null;
	/**
	 * intValues holds tokens 0 to 2, while longValues holds token 3 onward at offset 3, so token i
	 * sits at longValues[i - 3].
	 */
	private int[] intValues = null;
	private long[] longValues = null;
	/**
	 * Keyed by token index and filled during parsing; an entry is null where its token failed to
	 * parse.
	 */
	private Map parsedValues = new HashMap(); // Map<Integer, BigInteger>

	private boolean radixGiven = false;
	private boolean hadError = false;

	public RadixValues(String accValues, Radix[] radixes) {
		tokenize(accValues);
		// tokenize always leaves tokens non-null, so in practice this is true whenever a radix
		// array was passed in.
		radixGiven = (radixes != null) && tokens != null;
		// More than three tokens are required, so "1,2,3" sets the error flag and leaves both
		// arrays null.
		if (tokens != null 
		&& tokens.size() > 3) {
			parseIntValues(radixes);
			if (intValues == null)
				hadError = true;
			else 
				parseLongValues(radixes);
		} else
			hadError = true;
    }
    //-----------------------------------------------------------------------------------------
	public boolean hasRadixes() {
		return radixGiven;
	}
	//-----------------------------------------------------------------------------------------
	private void tokenize(String str) {
		// StringTokenizer treats runs of commas as one delimiter, so "1,,2" gives two tokens; each
		// token is trimmed of surrounding spaces.
		StringTokenizer st = new StringTokenizer( str, "," );
		tokens = new ArrayList();
		while (st.hasMoreTokens()) {
			tokens.add(st.nextToken().trim());
		}
	}
	//-----------------------------------------------------------------------------------------	
	public String getToken(int aIndex) {
		if (aIndex < 0 || aIndex >= tokens.size())
			return "";
	    return (String)tokens.get(aIndex);
	}
	//-----------------------------------------------------------------------------------------
	public long getIntValue(int aIndex) {
		// Returns 0 for any index outside 0 to 2. Values are stored as ints, so results stay
		// within the int range even though the return type is long.
		if (aIndex < 0 || aIndex >= intValues.length)
			return 0;
	    return intValues[aIndex];
	}
	//-----------------------------------------------------------------------------------------
	public Double getDoubleValue(int aIndex) {
		if (aIndex < 0 || aIndex >= tokens.size()) return null;
		// Relies on both arrays having been filled, which isValid reports. For example, "1,2,3,ff"
		// with no radixes gives intValues {1,2,3} and longValues {255}, so index 3 returns 255.0.
		return (aIndex < 3) ? (double) intValues[aIndex]
				            : (double) longValues[aIndex - 3];
	}
	//-----------------------------------------------------------------------------------------
	public Double getConvertedValue(int aCount, int aIndex, int aChannelWidth, boolean aShowNumbers) {
		// Only value tokens (index 3 and up) with a positive channel width and numbers shown are
		// re-read from the raw token through ChannelColors; every other case falls back to the
		// stored value.
		if (aShowNumbers && aIndex >= 3 && aChannelWidth > 0)  
		{
			String accValue = (String) tokens.get(aIndex);
			java.math.BigInteger val = ChannelColors.parseSignedBits(aCount, accValue, aChannelWidth);
			return (double) val.longValue();
		}
		return getDoubleValue(aIndex);
	}
	//-----------------------------------------------------------------------------------------
	public BigInteger getBigInteger(int aIndex) {
		if (parsedValues != null
		&&  aIndex >= 0 
		&&  aIndex < parsedValues.size())
		     return (BigInteger) parsedValues.get(aIndex);
		return null;
	}
	//-----------------------------------------------------------------------------------------
	private BigInteger parseBigInteger(Radix aRadix, String str) {
		try {
			// A null radix and UNKNOWN both fall through to base 16, while SIGNED and UNSIGNED
			// both use base 10. A token that does not fit its base, such as "12" in binary,
			// returns null and sets the error flag.
			if (aRadix == null) return new BigInteger(str, 16); 
			
			switch (aRadix) {
	    	  case OCTAL:    return new BigInteger(str, 8);  
	    	  case HEX:      return new BigInteger(str, 16);
	    	  case BIN:      return new BigInteger(str, 2);
	    	  case SIGNED:   
	    	  case UNSIGNED: return new BigInteger(str);
			}
			return new BigInteger(str, 16);
		} catch (NumberFormatException e) {}
		hadError = true;
		return null;
	}
	//-----------------------------------------------------------------------------------------
	private void parseLongValues(Radix[] aRadixes) {
		longValues = new long[tokens.size() - 3];
		BigInteger bigVal = null;
		try {
			for (int i = 3; i < tokens.size(); i++) {
			  // When a radix array exists but is shorter than the token list, the extra tokens are
			  // parsed directly as hex and are not stored in parsedValues. Any exception here
			  // clears both arrays, so isValid becomes false.
			  if (aRadixes == null || i < aRadixes.length) {
				bigVal = parseBigInteger(radixGiven ? aRadixes[i] : null, 
									     (String)tokens.get(i));
				parsedValues.put(i, bigVal);
				if (bigVal != null) 
				     longValues[i-3] = bigVal.longValue();
				else hadError = true;
			  } else
				longValues[i-3] = new BigInteger((String)tokens.get(i), 16).longValue();
			}
		} catch (Exception e) {
			intValues = null;
			longValues = null;
			hadError = true;
		}
	}
	//-----------------------------------------------------------------------------------------
	private void parseIntValues(Radix[] aRadixes) {
		intValues = new int[3];
		BigInteger bigVal = null;
		try {
			for (int i = 0; i < 3; i++) {
				// Positions beyond the radix array get a null radix and so are read as hex.
				// intValue keeps only the low 32 bits of a larger number.
				bigVal = parseBigInteger(radixGiven && i < aRadixes.length ? aRadixes[i] : null, 
										 (String)tokens.get(i));
				parsedValues.put(i, bigVal);
				if (bigVal != null) 
				     intValues[i] = bigVal.intValue();
				else hadError = true;
			}
		} catch (NumberFormatException e) {
			intValues = null;
			hadError = true;
		}
	}
	//-----------------------------------------------------------------------------------------
	public int getTokenCount() {
		if (tokens == null) return 0;
		return tokens.size();
	}
	//-----------------------------------------------------------------------------------------
	public boolean hasError() {
		return hadError;
	}
	//-----------------------------------------------------------------------------------------
	public boolean isValid() {
		// A token that fails to parse leaves 0 in its slot while still setting the error flag, so
		// isValid can be true while hasError is also true.
		return getTokenCount() > 3
		&&     longValues != null
		&&	   intValues  != null;
	}
	//-----------------------------------------------------------------------------------------
	public static Radix parseRadix(String aRadix) {
		// Comparison ignores case, and anything unrecognised maps to HEX. For example, "Binary"
		// gives BIN, while "decimal" or an empty string gives HEX.
		if (Strings.isEmpty(aRadix)) return Radix.HEX;
		String str = aRadix.toLowerCase();
		if (Radix.BIN.matchesCaption(str))      return Radix.BIN;
	    if (Radix.HEX.matchesCaption(str))      return Radix.HEX;
		if (Radix.OCTAL.matchesCaption(str))    return Radix.OCTAL;
	    if (Radix.UNSIGNED.matchesCaption(str)) return Radix.UNSIGNED;
	    if (Radix.SIGNED.matchesCaption(str))   return Radix.SIGNED;
		return Radix.HEX;
	}

	
}
