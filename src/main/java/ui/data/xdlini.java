/*
 * Declares one native method that takes a file path and three native handles passed as long
 * values.
 */
package ui.data;

public class xdlini {
  public final static native void HXDUtil_readPAR( String par_filepath, long db_set, long tcl_if, long log );
}
