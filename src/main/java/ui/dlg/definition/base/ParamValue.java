package ui.dlg.definition.base;

import java.math.BigInteger;

/**
 * A structure for containing a parameter value.
 */
public class ParamValue 
{
	// Public fields
	public final String str;
	public final BitStringValue parsedValue;
	public final int length;
	public final int radix;
	public final boolean isValid;
	public final ParamDataType dataType;

	// Private fields
	private final Character prefix;
	
	
	/**
	 * Creates a parameter value.
	 * 
	 * @param str is the text.
	 * @param prefix is an optional prefix character.
	 * @param radix is the radix.
	 * @param length is the length.
	 * @param dataType is the parameter data type.
	 */
	public ParamValue(String str, Character prefix, int radix, int length, ParamDataType dataType) {		
		// Set fields
		this.str = str;
		this.prefix = prefix;
		this.dataType = dataType;
		// A non-positive radix or length is stored as -1, meaning unset. Parsing below uses the
		// radix argument as passed.
		this.radix = radix > 0 ? radix : -1;
		this.length = length > 0 ? length : -1;

		BitStringValue parsedValue = null;
		boolean isValid = false;
		// Only BITSTRING values get a parsed value. Other types are only validated, and a null
		// type stays invalid.
		if (dataType == ParamDataType.BITSTRING) {
			try {
				// The prefix goes in front of the text: prefix '-' with "1F" parses "-1F". A parse
				// failure leaves the value invalid.
				parsedValue = BitStringValue.parse(getPrefix() + this.str, radix);
				isValid = parsedValue != null;
			}
			catch (IllegalArgumentException e) {
				parsedValue = null;
			}
		}
		else if (dataType != null) {
			isValid = dataType != null 
					  && dataType.isValidValue(getPrefix() + this.str, radix);
		}
		
		this.isValid = isValid;
		this.parsedValue = parsedValue;
	}
	
	
	/**
	 * Gets the display text.
	 * 
	 * @return the display text.
	 */
	public String toLiteralString() {	
		// Only parsed values are reformatted. Radix 2 is quoted, radix 16 gets an upper-case 0x
		// form, and any other radix is shown as hex.
		if (parsedValue != null) {
			if (radix == 10) 
				return getPrefix() + str;
			else if (radix == 2) 
				return "\"" + getPrefix() + str + "\"";
			else if (radix == 16) 
				return getPrefix() + "0x" + str.toUpperCase();
			else if (parsedValue != null) 
				return getPrefix() + "0x" + parsedValue.toHexString().toUpperCase();
		}
		
		return getPrefix() + str;
	}
	
	
	/**
	 * Determines whether the parameter value is well formatted.
	 * 
	 * @return true if well formatted or false if invalid.
	 */
	public boolean isWellFormed() {
		// Requires a parsed, non-empty value in radix 2, 10 or 16.
		return isValid 
				&& parsedValue != null 
				&& !str.isEmpty()
				&& (radix == 10 || radix == 2 || radix == 16);
	}
	
	
	/**
	 * Gets the string prefix.
	 * 
	 * @return the prefix or empty if none.
	 */
	public String getPrefix() {
		return prefix == null ? "" : prefix.toString();
	}
	
	
	/**
	 * Gets the bitwidth.
	 * 
	 * @param estimate is a flag to determine whether to estimate the bitwidth.
	 * @return the bitwidth of the parameter value.
	 */
	public int getBitWidth(boolean estimate) {
		// Is there a length defined?
		if (this.length > 0)
			return this.length;
		
		// No?
		if (!estimate) {
			return -1;
		}
		int length;
		// Estimates bits per digit: "FF" in hex gives 8, and "255" in decimal gives 12. Empty text
		// or another radix gives -1.
		int len = str.length();
		if (len < 1) {
			length = -1;
		}
		else {
			// Based on radix
			if (radix == 16 || radix == 10) 
				length = len * 4;
			else if (radix == 8) 
				length = len * 3;
			else if (radix == 2) 
				length = len;
			else
				length = -1;
		}
		return length;
	}
	
	
	/**
	 * Determines whether the parameter value has been parsed.
	 * 
	 * @return true if has been parsed.
	 */
	public boolean isParsed() {
		return isValid && parsedValue != null;
	}
	
	
	/**
	 * Determines whether the parameter value is a parsed bitString.
	 * 
	 * @return true if a bitString.
	 */
	public boolean isBitString() {
		return dataType == ParamDataType.BITSTRING && isParsed();
	}
	
	
	/**
	 * Gets a big integer value.
	 * 
	 * @return the big integer value.
	 */
	public BigInteger getBigInteger() { 
		BigInteger integer = null;
		// A radix outside 2..36 or bad digits throw NumberFormatException, which is caught here
		// and gives null.
		if (radix > 0) {
			try { 
				integer = new BigInteger(getPrefix() + str, radix);
			}
			catch (IllegalArgumentException e) {
				integer = null;
			}
		}
		else if (parsedValue != null) 
			integer = parsedValue.toBigInteger();
		return integer;
	}

	
	/**
	 * Determines whether the parameter is a wide type.
	 * 
	 * @return true if wide type.
	 */
	public boolean isWideType() {
		// Only valid LONG and FLOAT values count as wide.
		return isValid && (dataType == ParamDataType.LONG || dataType == ParamDataType.FLOAT);
	}
}
