/*
 * Declares static native functions that take and return native addresses, grouped by name prefix:
 * PrimGroup sorts instances and cellviews into groups, subgroups and primitive types, PrimUtils
 * tests what kind of primitive an object is, and StringVector reads a native list of strings.
 * Functions that return void give Java nothing back, so their results can only be read from a
 * native object whose address was passed in. The get_PrimGroup_ functions supply the group values
 * at run time, so the Java side holds no numbers of its own.
 */
package ui.data.floorplan;

/**
 * Native entry points used by the ui.data.floorplan package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class archutilsi {

  public final static native void PrimGroup_getAllTypes(long jarg1);

  public final static native void PrimGroup_getAvailableGroupTypes(long jarg1, long jarg2);

  public final static native void PrimGroup_getAvailablePrimsForGroup(long jarg1, int jarg2, long jarg3);

  public final static native void PrimGroup_getAvailablePrimsForSubGroup(long jarg1, int jarg2, long jarg3);

  public final static native void PrimGroup_getAvailableSubGroupsForGroup(long jarg1, int jarg2, long jarg3);

  /**
   * The cellview and instance queries return their type as a plain int. Compare it with the values
   * from the get_PrimGroup_ functions, not with number literals.
   */
  public final static native int PrimGroup_getCellviewGroupType(long jarg1, long jarg2);

  public final static native int PrimGroup_getCellviewPrimitiveType(long jarg1, long jarg2);

  public final static native int PrimGroup_getCellviewSubGroupType(long jarg1, long jarg2);

  /**
   * The name, abbreviation and description lookups take only an int and no address, so no
   * PrimGroup has to be created before calling them.
   */
  public final static native String PrimGroup_getGroupTypeAbbrev(int jarg1);

  public final static native String PrimGroup_getGroupTypeDescription(int jarg1);

  public final static native String PrimGroup_getGroupTypeName(int jarg1);

  public final static native int PrimGroup_getInstanceGroupType(long jarg1, long jarg2);

  public final static native int PrimGroup_getInstancePrimitiveType(long jarg1, long jarg2);

  public final static native int PrimGroup_getInstanceSubGroupType(long jarg1, long jarg2);

  public final static native String PrimGroup_getPrimitiveName(long jarg1, int jarg2);

  public final static native String PrimGroup_getSubGroupTypeName(int jarg1);

  public final static native void PrimGroup_getSupportedTypes(long jarg1, long jarg2, long jarg3);

  /**
   * Takes two addresses and an int, and returns its answer directly rather than through an output
   * object.
   */
  public final static native boolean PrimGroup_isDefaultKeepType(long jarg1, long jarg2, int jarg3);

  public final static native boolean PrimGroup_isIOType(int jarg1);

  public final static native long PrimUtils_createInternalDescandantIter(long jarg1, long jarg2);

  public final static native long PrimUtils_getPrimitiveAncestor(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isGTIbufds(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isGround(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isIBUF(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isIOBUF(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isOBUF(long jarg1, long jarg2);

  public final static native boolean PrimUtils_isVCC(long jarg1, long jarg2);

  /**
   * Takes an int index, but StringVector_size returns a long, so a loop bound taken from the size
   * needs a narrowing cast.
   */
  public final static native String StringVector_get(long jarg1, int jarg2);

  public final static native long StringVector_size(long jarg1);

  /**
   * Pairs with new_PrimGroup. After this call, the address must not be passed to any PrimGroup
   * function again.
   */
  public final static native void delete_PrimGroup(long jarg1);

  public final static native long getCellTypes(long jarg1);

  /**
   * Each of these constants is fetched from native code on every call, so only the values they
   * return should be used.
   */
  public final static native int get_PrimGroup_PG_BLOCK_ARITHMETIC();

  public final static native int get_PrimGroup_PG_BLOCK_MEMORY();

  public final static native int get_PrimGroup_PG_CARRY();

  public final static native int get_PrimGroup_PG_CLOCK();

  public final static native int get_PrimGroup_PG_DISTRI_MEMORY();

  public final static native int get_PrimGroup_PG_IO();

  public final static native int get_PrimGroup_PG_LUT();

  public final static native int get_PrimGroup_PG_NUM_GROUPS();

  public final static native int get_PrimGroup_PG_OTHERS();

  public final static native int get_PrimGroup_PG_PR_BUS_MACRO();

  public final static native int get_PrimGroup_PG_REG();

  public final static native int get_PrimGroup_PG_SPECIALIZED_RESOURCE();

  public final static native int get_PrimGroup_PG_US_CLB();

  public final static native int get_PrimGroup_PSG_US_LUT();

  /**
   * Returns the address of a new native PrimGroup. The caller holds it until it passes it to
   * delete_PrimGroup.
   */
  public final static native long new_PrimGroup(long jarg1);

  /**
   * Makes an empty native string vector, the container that StringVector_get and StringVector_size
   * read.
   */
  public final static native long new_StringVector__SWIG_0();
}
