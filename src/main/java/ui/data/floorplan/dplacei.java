/*
 * Declares static native functions for placement locations: PlaceLoc objects tie an element to a
 * site and carry fixed flags, PlaceLocPin objects describe pins, and PlaceLocSet objects hold
 * groups of locations. Vectors are filled with push_back and walked by an iterator from createIter
 * through hasNext and next. Every object made by a new_ or createIter call is released by the
 * matching delete_ call, and until then every Java holder shares the same native object by its
 * address.
 */
package ui.data.floorplan;

/**
 * Native entry points used by the ui.data.floorplan package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class dplacei {

  /**
   * A walk alternates hasNext and next, and each next returns the address of one element.
   */
  public final static native boolean PlaceLocIter_hasNext(long jarg1);

  public final static native long PlaceLocIter_next(long jarg1);

  public final static native boolean PlaceLocPinIter_hasNext(long jarg1);

  public final static native long PlaceLocPinIter_next(long jarg1);

  /**
   * Returns the address of a new iterator over the vector, which delete_PlaceLocPinIter frees once
   * the walk is over.
   */
  public final static native long PlaceLocPinVector_createIter(long jarg1);

  public final static native void PlaceLocPinVector_push_back(long jarg1, long jarg2);

  public final static native int PlaceLocPinVector_size(long jarg1);

  public final static native long PlaceLocPin_getHDDMPin(long jarg1);
  public final static native long PlaceLocPin_getDeviceBelPin(long jarg1);

  public final static native boolean PlaceLocPin_isFixed(long jarg1);
  public final static native boolean PlaceLocPin_isUsed(long jarg1);

  public final static native boolean PlaceLocPin_isPlaced(long jarg1);
  public final static native boolean PlaceLocPin_isVirtual(long jarg1);

  public final static native long PlaceLocPin_pin(long jarg1);

  public final static native long PlaceLocPin_site(long jarg1);

  /**
   * Both insert functions take the set's address followed by two more addresses and return
   * nothing.
   */
  public final static native void PlaceLocSet_insertInstance(long jarg1, long jarg2, long jarg3);

  public final static native void PlaceLocSet_insertPort(long jarg1, long jarg2, long jarg3);

  public final static native long PlaceLocSet_instLocs(long jarg1);

  public final static native long PlaceLocSet_insts(long jarg1);

  public final static native long PlaceLocSet_termLocs(long jarg1);

  public final static native long PlaceLocSet_terms(long jarg1);

  public final static native long PlaceLocVector_createIter(long jarg1);

  public final static native void PlaceLocVector_push_back(long jarg1, long jarg2);

  /**
   * Both vector sizes come back as int, matching the int indexes used elsewhere in these bindings.
   */
  public final static native int PlaceLocVector_size(long jarg1);

  /**
   * These flag queries take only the object's address and have no setter in this class.
   */
  public final static native boolean PlaceLoc_elementFixed(long jarg1);
  public final static native boolean PlaceLoc_isFilteredOut(long jarg1);
  public final static native boolean PlaceLocPin_isFilteredOut(long jarg1);
  public final static native boolean PlaceLocPin_isHidden(long jarg1);

  public final static native long PlaceLoc_getElement(long jarg1);

  public final static native long PlaceLoc_getSite(long jarg1);

  public final static native boolean PlaceLoc_locFixed(long jarg1);
  public final static native boolean PlaceLoc_isTerminalOnly(long jarg1);

  /**
   * Setters write straight into the native PlaceLoc, so every Java reference that holds the same
   * address sees the change at once.
   */
  public final static native void PlaceLoc_setElement(long jarg1, long jarg2);

  /**
   * The element, loc and site fixed flags are three separate values, each with its own setter and
   * getter here.
   */
  public final static native void PlaceLoc_setElementFixed(long jarg1, boolean jarg2);

  public final static native void PlaceLoc_setLocFixed(long jarg1, boolean jarg2);

  public final static native void PlaceLoc_setSite(long jarg1, long jarg2);

  public final static native void PlaceLoc_setSiteFixed(long jarg1, boolean jarg2);

  public final static native boolean PlaceLoc_siteFixed(long jarg1);

  /**
   * Each delete_ call frees one kind of object. After it, the address is dead and must not be used
   * again.
   */
  public final static native void delete_PlaceLoc(long jarg1);

  public final static native void delete_PlaceLocIter(long jarg1);

  public final static native void delete_PlaceLocPin(long jarg1);

  public final static native void delete_PlaceLocPinIter(long jarg1);

  public final static native void delete_PlaceLocPinVector(long jarg1);

  public final static native void delete_PlaceLocSet(long jarg1);

  public final static native void delete_PlaceLocVector(long jarg1);

  /**
   * Returns the address of a new location built from two addresses and two flags. delete_PlaceLoc
   * frees it.
   */
  public final static native long new_PlaceLoc(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native long new_PlaceLocPin(long jarg1, long jarg2, boolean jarg3);

  /**
   * These return empty native containers, which are then filled with push_back.
   */
  public final static native long new_PlaceLocPinVector();

  public final static native long new_PlaceLocSet();

  public final static native long new_PlaceLocVector();
}
