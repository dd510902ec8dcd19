/*
 * Declares the static native calls for placement constraints and their iterators and site groups,
 * and keeps no Java state. The iterator entries share one protocol: hasNext, then next for each
 * element's address, and a delete_ entry once walking is done. Constraint kinds come back as plain
 * int codes defined natively, and this class maps none of them.
 */
package ui.data.pconstr;

/**
 * Native entry points for placement constraints (location, macro, prohibit and site constraints).
 * Every long argument or result is the address of a native object, not a Java value.
 */
public class pconstr {
  public final static native long LocConstrain_getInstance(long jarg1);
  public final static native long LocConstrain_getSiteGroup(long jarg1);
  public final static native int LocConstrain_getType(long jarg1);
  /**
   * InstConstrIter and SiteConstrIter each have hasNext, next and delete entries. next returns the
   * address of a constraint whose type is read with the matching getType entry.
   */
  public final static native void delete_InstConstrIter(long jarg1);
  public final static native long InstConstrIter_next(long jarg1);
  public final static native int InstConstrain_getType(long jarg1);
  public final static native boolean InstConstrIter_hasNext(long jarg1);
  public final static native void delete_SiteConstrIter(long jarg1);
  public final static native long SiteConstrIter_next(long jarg1);
  public final static native int SiteConstrain_getType(long jarg1);
  public final static native boolean SiteConstrIter_hasNext(long jarg1);
  /**
   * SiteGroup locations and BELs are read by int index, with the matching getNum entry giving how
   * many there are. Ranges expose only a count, and isEmpty is a separate query.
   */
  public final static native int SiteGroup_getNumLocations(long jarg1);
  public final static native long SiteGroup_getLocation(long jarg1, int jarg2);
  public final static native int SiteGroup_getNumBels(long jarg1);
  public final static native long SiteGroup_getBel(long jarg1, int jarg2);
  public final static native int SiteGroup_getNumRanges(long jarg1);
  public final static native boolean SiteGroup_isEmpty(long jarg1);
  public final static native long MacroConstrain_createInstIter(long jarg1);
  public final static native String MacroConstrain_getName(long jarg1);
  public final static native boolean MacroConstrainIter_hasNext(long jarg1);
  public final static native long MacroConstrainIter_next(long jarg1);
  public final static native void delete_MacroConstrainIter(long jarg1);
  /**
   * MacroConstrainVector is created, iterated through createIter and then deleted; each of these
   * steps is its own native entry.
   */
  public final static native long new_MacroConstrainVector();
  public final static native long MacroConstrainVector_createIter(long jarg1);
  public final static native void delete_MacroConstrainVector(long jarg1);
  public final static native long ProhibitConstrain_getSiteGroup(long jarg1);
  public final static native int ProhibitConstrain_getType(long jarg1);
}
