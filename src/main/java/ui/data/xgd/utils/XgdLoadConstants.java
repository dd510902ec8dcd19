/*
 * Holds shared constants for loading drawings: the element type name prefix, a size limit, and -1
 * markers for unset centre, value, size and text fields.
 */
package ui.data.xgd.utils;

/** 
 * Constants used when loading xgd files.
 */
public final class XgdLoadConstants {

	/** prefix of element type names */
	final static public String PREFIX = "XGD_";
	
	final static public int SIZE_LIMIT = 6;
	
	// unset values
	final static public int NONE_CENTER_X = -1;

	final static public int NONE_VALUE = -1;

	final static public int NONE_CENTER_Y = -1;
	
	final static public int NONE_SIZE = -1;
	
	final static public int NONE_TEXT = -1;
	
}
