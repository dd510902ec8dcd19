/*
 * Declares the JNI native methods the netlist wrappers call, one static method for each native
 * operation, named Type_operation. Each takes the native object it acts on as its first long, so
 * callers pass their stored address first. The class holds no state. Calling any entry before the
 * native library is loaded throws UnsatisfiedLinkError.
 */
package ui.data.ahier;

/**
 * Native entry points used by the ui.data.ahier package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ainetlisti {

  /**
   * The hasNext/next pairs walk an iterator address returned by the matching createIter entry.
   * next returns the address of an element, not a Java object.
   */
  public final static native boolean AHCellviewIter_hasNext(long jarg1);

  public final static native long AHCellviewIter_next(long jarg1);

  public final static native boolean AHInstanceSetIter_hasNext(long jarg1);

  public final static native long AHInstanceSetIter_next(long jarg1);

  /**
   * contains, insert and erase take the set's address first and the element's address second; size
   * returns the count as an int.
   */
  public final static native boolean AHInstanceSet_contains(long jarg1, long jarg2);

  public final static native long AHInstanceSet_createIter(long jarg1);

  public final static native int AHInstanceSet_size(long jarg1);

  public final static native boolean AHNetSetIter_hasNext(long jarg1);

  public final static native long AHNetSetIter_next(long jarg1);

  public final static native boolean AHNetSet_contains(long jarg1, long jarg2);

  public final static native long AHNetSet_createIter(long jarg1);

  public final static native void AHNetSet_erase(long jarg1, long jarg2);

  public final static native void AHNetSet_insert(long jarg1, long jarg2);

  public final static native int AHNetSet_size(long jarg1);

  /**
   * Tests whether the element at the second address belongs to the netlist at the first.
   */
  public final static native boolean AINetlist_contains(long jarg1, long jarg2);

  public final static native long AINetlist_createCellviewIter(long jarg1);

  /**
   * The find lookups take a name string, an int, another native address and a string. They return
   * the address of the object found, and 0 stands for a null pointer.
   */
  public final static native long AINetlist_findBusNet(long jarg1, String jarg2, int jarg3, long jarg4, String jarg5);

  public final static native long AINetlist_findBusTerminal(long jarg1, String jarg2, int jarg3, long jarg4, String jarg5);

  public final static native long AINetlist_findInstance(long jarg1, String jarg2, int jarg3, long jarg4, String jarg5);

  /**
   * The InContext lookups return nothing, so their results come back only through the native
   * object passed as the last argument.
   */
  public final static native void AINetlist_findInstanceInContext(long jarg1, String jarg2, int jarg3, long jarg4, boolean jarg5, long jarg6);

  public final static native long AINetlist_findNet(long jarg1, String jarg2, int jarg3, int jarg4, long jarg5, String jarg6);

  public final static native void AINetlist_findNetInContext(long jarg1, String jarg2, int jarg3, long jarg4, boolean jarg5, long jarg6);

  public final static native long AINetlist_findTerminal(long jarg1, String jarg2, int jarg3, int jarg4, long jarg5, String jarg6);

  /**
   * getFlatPinCount takes a second object address, while getPinCount works on the netlist address
   * alone.
   */
  public final static native int AINetlist_getFlatPinCount(long jarg1, long jarg2);
  public final static native int AINetlist_getPinCount(long jarg1);

  /**
   * The two getHierName entries are separate methods with different argument lists, so callers
   * choose one by its full name, not by Java overloading.
   */
  public final static native String AINetlist_getHierName__SWIG_0(long jarg1, long jarg2, String jarg3);

  public final static native String AINetlist_getHierName__SWIG_2(long jarg1, long jarg2, String jarg3, long jarg4, String jarg5);

  public final static native String AINetlist_getHierSeparator(long jarg1);

  /**
   * Returns a single Java char, unlike getHierSeparator, which returns a String.
   */
  public final static native char AINetlist_getHierSeparatorEscape(long jarg1);

  public final static native String AINetlist_getName(long jarg1, long jarg2);

  public final static native long AINetlist_getNet(long jarg1, long jarg2);
  public final static native long AINetlist_getElementNet(long jarg1, long jarg2);

  /**
   * The netlist type comes back as a raw int code, not an enum.
   */
  public final static native int AINetlist_getNetlistType(long jarg1);
  public final static native boolean AINetlist_isLocked(long jarg1);

  public final static native long AINetlist_getParentBusInstTerm(long jarg1, long jarg2);

  public final static native long AINetlist_getParentInstance(long jarg1, long jarg2);

  public final static native long AINetlist_getParentView(long jarg1, long jarg2);
  public final static native String AINetlist_getMasterName(long jarg1, long jarg2);
  public final static native String AINetlist_getModuleTitle(long jarg1, long jarg2);

  public final static native long AINetlist_getTopView(long jarg1);

  public final static native String AINetlist_getUnambiguousHierSeparator(long jarg1);

  public final static native long AINetlist_nhFindBusInstTerm(long jarg1, String jarg2, long jarg3, int jarg4);

  public final static native long AINetlist_nhFindInstTerm(long jarg1, String jarg2, long jarg3, int jarg4, int jarg5);

  /**
   * Each delete_ entry takes the address of one of the native iterator or set types that
   * createIter or new_ produce in this class.
   */
  public final static native void delete_AHCellviewIter(long jarg1);

  public final static native void delete_AHInstanceSet(long jarg1);

  public final static native void delete_AHInstanceSetIter(long jarg1);

  public final static native void delete_AHNetSet(long jarg1);

  public final static native void delete_AHNetSetIter(long jarg1);

  /**
   * Returns the address of a new native set, to be released later through the matching delete_
   * entry.
   */
  public final static native long new_AHInstanceSet();

  public final static native long new_AHNetSet();
}
