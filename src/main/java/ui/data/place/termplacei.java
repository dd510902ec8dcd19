/*
 * Declares the static native calls for terminal placement, its auto-placement variant and their
 * parameter objects, and keeps no Java state. Each of TermPlace, TermPlaceParams, AutoTermPlace
 * and AutoTermPlaceParams has its own new_ and delete_ entries. The other entries take the address
 * that new_ returned as their first argument, followed by the addresses of the objects being
 * checked.
 */
package ui.data.place;

/**
 * Native entry points used by the ui.data.place package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class termplacei {

  public final static native long AutoTermPlaceParams_getGuiStatus(long jarg1);

  /**
   * The single-place check takes eight addresses and the place-all check seven. TermPlace_canPlace
   * takes nine, and canPlaceInSet also takes a boolean and one more address.
   */
  public final static native boolean AutoTermPlace_canPlace(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);

  public final static native boolean AutoTermPlace_canPlaceAll(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7);

  public final static native long AutoTermPlace_getNotAutoPlaceableSize(long jarg1, long jarg2);

  public final static native long AutoTermPlace_getProbSize(long jarg1, long jarg2);

  /**
   * TermPlaceParams has a getter and a setter for each of its two flags. The flags are stored
   * natively, so a set value is seen by the next get.
   */
  public final static native boolean TermPlaceParams_getAllowIllegalPlacement(long jarg1);

  public final static native boolean TermPlaceParams_getPackageViewAlign(long jarg1);

  public final static native void TermPlaceParams_setAllowIllegalPlacement(long jarg1, boolean jarg2);

  public final static native void TermPlaceParams_setPackageViewAlign(long jarg1, boolean jarg2);

  public final static native boolean TermPlace_canPlace(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9);

  public final static native boolean TermPlace_canPlaceInSet(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, boolean jarg9, long jarg10);

  public final static native long TermPlace_debug(long jarg1);

  /**
   * getCompatibleParts and getProhibSites return nothing; whatever they produce goes through the
   * addresses passed after the first.
   */
  public final static native void TermPlace_getCompatibleParts(long jarg1, long jarg2);

  public final static native void TermPlace_getProhibSites(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native boolean TermPlace_supportPartCompatibility(long jarg1);

  public final static native void delete_AutoTermPlace(long jarg1);

  public final static native void delete_AutoTermPlaceParams(long jarg1);

  public final static native void delete_TermPlace(long jarg1);

  public final static native void delete_TermPlaceParams(long jarg1);

  public final static native long new_AutoTermPlace(long jarg1, long jarg2);

  public final static native long new_AutoTermPlaceParams(long jarg1);

  /**
   * new_TermPlace and new_AutoTermPlaceParams each take one address to create from,
   * new_AutoTermPlace takes two, and new_TermPlaceParams takes none.
   */
  public final static native long new_TermPlace(long jarg1);

  public final static native long new_TermPlaceParams();
}
