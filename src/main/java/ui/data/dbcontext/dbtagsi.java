/*
 * Declares the native calls for the tag manager and the database context. HADTDbTagMgr_getGlobal
 * returns a manager address, and the other manager calls take an address first. Tag types are ints
 * whose known values come from the get_DBT_ getters. Active tags are read and set per tag type
 * through a native container address.
 */
package ui.data.dbcontext;

/**
 * Native entry points used by the ui.data.dbcontext package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class dbtagsi {

  public final static native long HADTDbTagMgr_createTagNameIter(long jarg1, int jarg2);

  /**
   * Returns nothing; the result is written into the native container whose address is passed as
   * jarg2. getActiveTags and getRegisteredTagTypes work the same way.
   */
  public final static native void HADTDbTagMgr_getActiveTagTypes(long jarg1, long jarg2);

  public final static native void HADTDbTagMgr_getActiveTags(long jarg1, int jarg2, long jarg3);

  public final static native long HADTDbTagMgr_getGlobal();

  public final static native void HADTDbTagMgr_getRegisteredTagTypes(long jarg1, long jarg2);

  public final static native String HADTDbTagMgr_getTagDescription(long jarg1, int jarg2, String jarg3);

  public final static native int HADTDbTagMgr_getTagType(long jarg1, String jarg2);

  public final static native String HADTDbTagMgr_getTagTypeName(long jarg1, int jarg2);

  public final static native void HADTDbTagMgr_setActiveTags(long jarg1, int jarg2, long jarg3);

  /**
   * The DBT_ type values are read from native code on each call rather than held as Java
   * constants.
   */
  public final static native int get_DBT_INSTANCE();

  public final static native int get_DBT_INSTTERM();

  public final static native int get_DBT_NET();

  public final static native int get_DBT_TOPLVL_TERM();

  public final static native int get_DBT_UNKNOWN_TYPE();

  /**
   * The design address in jarg2 may be 0; the context then covers the floorplan alone.
   */
  public final static native long new_DBContext(long jarg1, long jarg2);

  /**
   * Pairs with new_DBContext. DbContext.deleteCObject passes its own address here.
   */
  public final static native void delete_DBContext(long jarg1);
}
