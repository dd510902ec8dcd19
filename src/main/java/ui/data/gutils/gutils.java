/*
 * Declares native functions for a tree model made of wrappers. A Model keeps wrappers reachable by
 * int position, its add functions return the address of the wrapper they create, Wrapper_type
 * reports a wrapper's kind, and Wrapper_children lists a wrapper's children in a WrapperVector.
 * Models and vectors are made with new_ calls and released with the matching delete_ calls.
 */
package ui.data.gutils;

/**
 * Native entry points for the tree model wrappers; the get_Wrapper_ methods return the native
 * wrapper kinds. Every long argument or result is the address of a native object, not a Java
 * value.
 */
public class gutils {
  /**
   * The kind values come from native code at run time, so compare Wrapper_type results with them
   * rather than with number literals.
   */
  public final static native int get_Wrapper_INSTANCE();
  public final static native int get_Wrapper_CELLVIEW();
  public final static native int get_Wrapper_PORT();
  public final static native int get_Wrapper_PORTBUS();
  public final static native int get_Wrapper_PIN();
  public final static native int get_Wrapper_PINBUS();
  public final static native int get_Wrapper_NET();
  public final static native int get_Wrapper_BUS();
  public final static native int get_Wrapper_STRING();
  public final static native long Wrapper_get(long jarg1);
  public final static native int Wrapper_type(long jarg1);
  public final static native String convert2str(long jarg1);
  /**
   * Returns nothing; the children are written into the vector whose address is the second
   * argument, such as one made by new_WrapperVector.
   */
  public final static native void Wrapper_children(long jarg1, long jarg2);
  public final static native long new_WrapperVector();
  public final static native void delete_WrapperVector(long jarg1);
  public final static native long WrapperVector_get(long jarg1, int jarg2);
  /**
   * Searches by the wrapper's address, so two different wrapper objects are never treated as
   * equal.
   */
  public final static native int WrapperVector_indexOf(long jarg1, long jarg2);
  public final static native void WrapperVector_set(long jarg1, int jarg2, long jarg3);
  public final static native void WrapperVector_insert(long jarg1, int jarg2, long jarg3);
  public final static native void WrapperVector_push_back(long jarg1, long jarg2);
  public final static native boolean WrapperVector_empty(long jarg1);
  public final static native int WrapperVector_size(long jarg1);
  public final static native void WrapperVector_erase(long jarg1, int jarg2);
  /**
   * new_Model and new_WrapperVector return addresses that must later be freed with delete_Model
   * and delete_WrapperVector.
   */
  public final static native long new_Model();
  public final static native void delete_Model(long jarg1);
  public final static native int Model_index(long jarg1, long jarg2);
  public final static native long Model_wrapper(long jarg1, int jarg2);
  public final static native int Model_size(long jarg1);
  /**
   * Model_addString is the only add function that takes Java text; the other add functions take a
   * third address instead.
   */
  public final static native long Model_addString(long jarg1, long jarg2, String jarg3);
  public final static native long Model_addInstance(long jarg1, long jarg2, long jarg3);
  public final static native long Model_addCellview(long jarg1, long jarg2, long jarg3);
  public final static native long Model_addNet(long jarg1, long jarg2, long jarg3);
  public final static native long Model_addBus(long jarg1, long jarg2, long jarg3);
}
