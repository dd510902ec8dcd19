/*
 * Declares the native entry points for basic value types shared across the package: constants,
 * string and numeric containers, iterators, points, rectangles, a hex check and task status. A
 * leading long jarg1 names the native object a call works on; each new_ call returns such an
 * address and each delete_ call takes one back. Containers are read by calling createIter, looping
 * on the matching iterator's hasNext and next, then freeing the iterator with its own delete_
 * call. No Java state is held here; the class is only a table of static natives.
 */
package ui.data.common;

public class types {
  /**
   * Each get_ method returns a value defined on the native side, so Java never holds a copy that
   * could drift from the native definition.
   */
  public static final native boolean get_HDFALSE();

  public static final native boolean get_HDTRUE();

  /**
   * The four status codes are plain ints fetched at call time; no numeric value for them appears
   * anywhere in Java.
   */
  public static final native int get_HD_OK();

  public static final native int get_HD_WARN();

  public static final native int get_HD_ERROR();

  public static final native int get_HD_FATAL();

  /**
   * Float limits come back as double even for the single-precision pair, so a caller narrowing
   * them to float must cast explicitly.
   */
  public static final native double get_HD_MAX_FLOAT();

  public static final native double get_HD_MIN_FLOAT();

  public static final native double get_HD_MAX_FLOAT64();

  public static final native double get_HD_MIN_FLOAT64();

  public static final native int get_HD_MAX_LONG();

  public static final native int get_HD_MIN_LONG();

  public static final native int get_HD_MAX_INT();

  public static final native int get_HD_MIN_INT();

  /**
   * Lists only offer push_front, so adding a and then b puts b ahead of a; vectors append with
   * push_back and also offer clear.
   */
  public static final native long new_StringList();

  public static final native void delete_StringList(long jarg1);

  public static final native void StringList_push_front(long jarg1, String jarg2);

  /**
   * createIter returns the address of a new native iterator; the StringIter_ calls further down
   * take such an address, and delete_StringIter releases it.
   */
  public static final native long StringList_createIter(long jarg1);

  public static final native int StringList_size(long jarg1);

  public static final native long new_StringVector();

  public static final native void delete_StringVector(long jarg1);

  public static final native void StringVector_push_back(long jarg1, String jarg2);

  public static final native int StringVector_size(long jarg1);

  public static final native void StringVector_clear(long jarg1);

  public static final native long StringVector_createIter(long jarg1);

  /**
   * Set insert and erase take the string itself rather than a position, so erase needs the exact
   * value that was inserted.
   */
  public static final native long new_StringSet();

  public static final native void delete_StringSet(long jarg1);

  public static final native void StringSet_insert(long jarg1, String jarg2);

  public static final native long StringSet_createIter(long jarg1);

  public static final native int StringSet_size(long jarg1);

  public static final native void StringSet_erase(long jarg1, String jarg2);

  /**
   * The next signature has no end marker of its own, so hasNext must be checked before each call.
   */
  public static final native String StringIter_next(long jarg1);

  public static final native boolean StringIter_hasNext(long jarg1);

  public static final native void delete_StringIter(long jarg1);

  /**
   * The float, int, long, double and boolean containers repeat the string pattern with the element
   * type changed, and each element type has its own Iter_next, Iter_hasNext and delete_Iter trio.
   */
  public static final native long new_FloatList();

  public static final native void delete_FloatList(long jarg1);

  public static final native void FloatList_push_front(long jarg1, float jarg2);

  public static final native long FloatList_createIter(long jarg1);

  public static final native int FloatList_size(long jarg1);

  public static final native long new_FloatVector();

  public static final native void delete_FloatVector(long jarg1);

  public static final native void FloatVector_push_back(long jarg1, float jarg2);

  public static final native int FloatVector_size(long jarg1);

  public static final native void FloatVector_clear(long jarg1);

  public static final native long FloatVector_createIter(long jarg1);

  public static final native float FloatIter_next(long jarg1);

  public static final native boolean FloatIter_hasNext(long jarg1);

  public static final native void delete_FloatIter(long jarg1);

  public static final native long new_IntVector();

  public static final native void delete_IntVector(long jarg1);

  public static final native void IntVector_push_back(long jarg1, int jarg2);

  public static final native int IntVector_size(long jarg1);

  public static final native void IntVector_clear(long jarg1);

  public static final native long IntVector_createIter(long jarg1);

  public static final native long new_IntList();

  public static final native void delete_IntList(long jarg1);

  public static final native void IntList_push_front(long jarg1, int jarg2);

  public static final native long IntList_createIter(long jarg1);

  public static final native int IntList_size(long jarg1);

  public static final native int IntIter_next(long jarg1);

  public static final native boolean IntIter_hasNext(long jarg1);

  public static final native void delete_IntIter(long jarg1);

  public static final native long new_LongVector();

  public static final native void delete_LongVector(long jarg1);

  public static final native void LongVector_push_back(long jarg1, long jarg2);

  public static final native int LongVector_size(long jarg1);

  public static final native void LongVector_clear(long jarg1);

  public static final native long LongVector_createIter(long jarg1);

  public static final native long new_LongList();

  public static final native void delete_LongList(long jarg1);

  public static final native void LongList_push_front(long jarg1, long jarg2);

  public static final native long LongList_createIter(long jarg1);

  public static final native int LongList_size(long jarg1);

  public static final native long LongIter_next(long jarg1);

  public static final native boolean LongIter_hasNext(long jarg1);

  public static final native void delete_LongIter(long jarg1);

  public static final native long new_DoubleVector();

  public static final native void delete_DoubleVector(long jarg1);

  public static final native void DoubleVector_push_back(long jarg1, double jarg2);

  public static final native int DoubleVector_size(long jarg1);

  public static final native void DoubleVector_clear(long jarg1);

  public static final native long DoubleVector_createIter(long jarg1);

  public static final native long new_DoubleList();

  public static final native void delete_DoubleList(long jarg1);

  public static final native void DoubleList_push_front(long jarg1, double jarg2);

  public static final native long DoubleList_createIter(long jarg1);

  public static final native int DoubleList_size(long jarg1);

  public static final native double DoubleIter_next(long jarg1);

  public static final native boolean DoubleIter_hasNext(long jarg1);

  public static final native void delete_DoubleIter(long jarg1);

  /**
   * Rectangle lists hold native rectangles, so push_front takes a rectangle address, not
   * coordinates, and ShortIntRectIter_next returns an address that must be wrapped before its
   * fields can be read.
   */
  public static final native long new_ShortIntRectList();

  public static final native void delete_ShortIntRectList(long jarg1);

  public static final native void ShortIntRectList_push_front(long jarg1, long jarg2);

  public static final native long ShortIntRectList_createIter(long jarg1);

  public static final native int ShortIntRectList_size(long jarg1);

  public static final native long ShortIntRectIter_next(long jarg1);

  public static final native boolean ShortIntRectIter_hasNext(long jarg1);

  public static final native void delete_ShortIntRectIter(long jarg1);

  public static final native long new_BooleanVector();

  public static final native void delete_BooleanVector(long jarg1);

  public static final native void BooleanVector_push_back(long jarg1, boolean jarg2);

  public static final native int BooleanVector_size(long jarg1);

  public static final native void BooleanVector_clear(long jarg1);

  public static final native long BooleanVector_createIter(long jarg1);

  public static final native long new_BooleanList();

  public static final native void delete_BooleanList(long jarg1);

  public static final native void BooleanList_push_front(long jarg1, boolean jarg2);

  public static final native long BooleanList_createIter(long jarg1);

  public static final native int BooleanList_size(long jarg1);

  /**
   * BooleanIter_next and BooleanIter_hasNext both return boolean, so swapping them still compiles;
   * next yields an element, hasNext whether one remains.
   */
  public static final native boolean BooleanIter_next(long jarg1);

  public static final native boolean BooleanIter_hasNext(long jarg1);

  public static final native void delete_BooleanIter(long jarg1);

  /**
   * Points are built from x and y and then changed in place through the setters and move; assign
   * and equal each take two point addresses.
   */
  public static final native long new_IntPoint(int jarg1, int jarg2);

  public static final native void delete_IntPoint(long jarg1);

  public static final native long IntPoint_assign(long jarg1, long jarg2);

  public static final native void IntPoint_setX(long jarg1, int jarg2);

  public static final native void IntPoint_setY(long jarg1, int jarg2);

  public static final native void IntPoint_setXY(long jarg1, int jarg2, int jarg3);

  public static final native int IntPoint_getX(long jarg1);

  public static final native int IntPoint_getY(long jarg1);

  public static final native boolean IntPoint_isPointNull(long jarg1);

  public static final native void IntPoint_move(long jarg1, int jarg2, int jarg3);

  public static final native boolean IntPoint_equal(long jarg1, long jarg2);

  /**
   * The short variants mirror the int point calls; Java short arithmetic widens to int, so
   * computed coordinates need a cast back to short before being passed here.
   */
  public static final native long new_ShortIntPoint(short jarg1, short jarg2);

  public static final native void delete_ShortIntPoint(long jarg1);

  public static final native long ShortIntPoint_assign(long jarg1, long jarg2);

  public static final native void ShortIntPoint_setX(long jarg1, short jarg2);

  public static final native void ShortIntPoint_setY(long jarg1, short jarg2);

  public static final native void ShortIntPoint_setXY(long jarg1, short jarg2, short jarg3);

  public static final native short ShortIntPoint_getX(long jarg1);

  public static final native short ShortIntPoint_getY(long jarg1);

  public static final native boolean ShortIntPoint_isPointNull(long jarg1);

  public static final native void ShortIntPoint_move(long jarg1, short jarg2, short jarg3);

  public static final native boolean ShortIntPoint_equal(long jarg1, long jarg2);

  /**
   * Point and rectangle vectors store elements by address, so push_back takes a native point or
   * rectangle address rather than coordinates.
   */
  public static final native long new_IntPointVector();

  public static final native void delete_IntPointVector(long jarg1);

  public static final native void IntPointVector_push_back(long jarg1, long jarg2);

  public static final native int IntPointVector_size(long jarg1);

  public static final native void IntPointVector_clear(long jarg1);

  public static final native long IntPointVector_createIter(long jarg1);

  /**
   * A rectangle is built from four ints and has low and high corners; set, setHigh and setLow take
   * a native address, while the XY setters take raw coordinates.
   */
  public static final native long new_IntRectangle(int jarg1, int jarg2, int jarg3, int jarg4);

  public static final native void delete_IntRectangle(long jarg1);

  public static final native long IntRectangle_assign(long jarg1, long jarg2);

  public static final native void IntRectangle_set(long jarg1, long jarg2);

  public static final native void IntRectangle_setHigh(long jarg1, long jarg2);

  public static final native void IntRectangle_setLow(long jarg1, long jarg2);

  public static final native void IntRectangle_setHighXY(long jarg1, int jarg2, int jarg3);

  public static final native void IntRectangle_setLowXY(long jarg1, int jarg2, int jarg3);

  /**
   * getHigh and getLow return corner addresses rather than coordinates; the X and Y getters below
   * read single coordinates without that extra step.
   */
  public static final native long IntRectangle_getHigh(long jarg1);

  public static final native long IntRectangle_getLow(long jarg1);

  public static final native int IntRectangle_getHighX(long jarg1);

  public static final native int IntRectangle_getHighY(long jarg1);

  public static final native int IntRectangle_getLowX(long jarg1);

  public static final native int IntRectangle_getLowY(long jarg1);

  public static final native int IntRectangle_width(long jarg1);

  public static final native int IntRectangle_height(long jarg1);

  /**
   * Empty and null are separate native checks with separate calls.
   */
  public static final native boolean IntRectangle_isRectEmpty(long jarg1);

  public static final native boolean IntRectangle_isRectNull(long jarg1);

  /**
   * intersectsWith takes two addresses besides the rectangle itself; containsPt takes a point
   * address and containsRect a rectangle address, and both have an Exclusive form.
   */
  public static final native boolean IntRectangle_intersectsWith(long jarg1, long jarg2, long jarg3);

  public static final native boolean IntRectangle_containsPt(long jarg1, long jarg2);

  public static final native boolean IntRectangle_containsExclusivePt(long jarg1, long jarg2);

  public static final native boolean IntRectangle_containsRect(long jarg1, long jarg2);

  public static final native boolean IntRectangle_containsExclusiveRect(long jarg1, long jarg2);

  public static final native void IntRectangle_move(long jarg1, int jarg2, int jarg3);

  public static final native boolean IntRectangle_equal(long jarg1, long jarg2);

  /**
   * ShortIntRectangle repeats the int rectangle calls with short coordinates; width and height
   * come back as short as well.
   */
  public static final native long new_ShortIntRectangle(short jarg1, short jarg2, short jarg3, short jarg4);

  public static final native void delete_ShortIntRectangle(long jarg1);

  public static final native long ShortIntRectangle_assign(long jarg1, long jarg2);

  public static final native void ShortIntRectangle_set(long jarg1, long jarg2);

  public static final native void ShortIntRectangle_setHigh(long jarg1, long jarg2);

  public static final native void ShortIntRectangle_setLow(long jarg1, long jarg2);

  public static final native void ShortIntRectangle_setHighXY(long jarg1, short jarg2, short jarg3);

  public static final native void ShortIntRectangle_setLowXY(long jarg1, short jarg2, short jarg3);

  public static final native long ShortIntRectangle_getHigh(long jarg1);

  public static final native long ShortIntRectangle_getLow(long jarg1);

  public static final native short ShortIntRectangle_getHighX(long jarg1);

  public static final native short ShortIntRectangle_getHighY(long jarg1);

  public static final native short ShortIntRectangle_getLowX(long jarg1);

  public static final native short ShortIntRectangle_getLowY(long jarg1);

  public static final native short ShortIntRectangle_width(long jarg1);

  public static final native short ShortIntRectangle_height(long jarg1);

  public static final native boolean ShortIntRectangle_isRectEmpty(long jarg1);

  public static final native boolean ShortIntRectangle_isRectNull(long jarg1);

  public static final native boolean ShortIntRectangle_intersectsWith(long jarg1, long jarg2, long jarg3);

  public static final native boolean ShortIntRectangle_containsPt(long jarg1, long jarg2);

  public static final native boolean ShortIntRectangle_containsExclusivePt(long jarg1, long jarg2);

  public static final native boolean ShortIntRectangle_containsRect(long jarg1, long jarg2);

  public static final native boolean ShortIntRectangle_containsExclusiveRect(long jarg1, long jarg2);

  public static final native void ShortIntRectangle_move(long jarg1, short jarg2, short jarg3);

  public static final native boolean ShortIntRectangle_equal(long jarg1, long jarg2);

  public static final native long new_IntRectVector();

  public static final native void delete_IntRectVector(long jarg1);

  public static final native void IntRectVector_push_back(long jarg1, long jarg2);

  public static final native int IntRectVector_size(long jarg1);

  public static final native void IntRectVector_clear(long jarg1);

  public static final native long IntRectVector_createIter(long jarg1);

  /**
   * Hex_isHex needs no object: it checks the string argument alone.
   */
  public static final native boolean Hex_isHex(String jarg1);

  /**
   * Task states are six int constants read from native code; setState and getState take and return
   * plain ints.
   */
  public static final native int get_TaskStatus_GS_INIT();

  public static final native int get_TaskStatus_GS_QUEUED();

  public static final native int get_TaskStatus_GS_RUNNING();

  public static final native int get_TaskStatus_GS_DONE();

  public static final native int get_TaskStatus_GS_CANCELED();

  public static final native int get_TaskStatus_GS_FAILED();

  /**
   * A task status is created from one string and then updated in place; message, abbreviated
   * message, percent complete, cancel flags and active flag each have their own setter.
   */
  public static final native long new_TaskStatus(String jarg1);

  public static final native void delete_TaskStatus(long jarg1);

  public static final native void TaskStatus_setDeterminate(long jarg1, boolean jarg2);

  public static final native boolean TaskStatus_isDeterminate(long jarg1);

  public static final native void TaskStatus_setState(long jarg1, int jarg2);

  public static final native int TaskStatus_getState(long jarg1);

  public static final native void TaskStatus_changeStatus(long jarg1, String jarg2);

  /**
   * Both message getters take a second string besides the address, so reading a message is not a
   * plain one-argument getter.
   */
  public static final native String TaskStatus_getStatusMessage(long jarg1, String jarg2);

  public static final native void TaskStatus_changeAbbrevStatus(long jarg1, String jarg2);

  public static final native String TaskStatus_getAbbrevStatusMessage(long jarg1, String jarg2);

  public static final native void TaskStatus_changePercentComplete(long jarg1, double jarg2);

  public static final native double TaskStatus_getPercentComplete(long jarg1);

  /**
   * Cancellation has four calls: cancel takes no flag, setCanceled and setCancelable take
   * booleans, and isCanceled and canCancel read states back.
   */
  public static final native void TaskStatus_cancel(long jarg1);

  public static final native boolean TaskStatus_isCanceled(long jarg1);

  public static final native void TaskStatus_setCanceled(long jarg1, boolean jarg2);

  public static final native boolean TaskStatus_canCancel(long jarg1);
  

  public static final native void TaskStatus_setCancelable(long jarg1, boolean jarg2);
  /**
   * setActive has no matching getter among these declarations, so the active flag can be written
   * but not read through this class.
   */
  public static final native void TaskStatus_setActive(long jarg1, boolean jarg2);

}
