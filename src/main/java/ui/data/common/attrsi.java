/*
 * Exposes the native functions as static methods that pass only primitives and Strings across the
 * boundary, with every native object represented by a long handle. Factory methods such as
 * new_AttrMap, new_Attr, the new_SrcInfo variants and the create...Iter methods return handles
 * that other methods take as their first argument, and most handle kinds have a delete_ method.
 * Iteration goes through separate iterator handles. Type and source codes are fetched from native
 * getters at runtime, not declared as Java constants. The class itself keeps no state.
 */
package ui.data.common;

// JNI bindings for the native attribute, source info and option group API
public class attrsi {

  /**
   * Every call needs the native library that implements these symbols to be loaded first;
   * otherwise the JVM throws UnsatisfiedLinkError at the first call. jarg1 is the handle being
   * worked on throughout, and because it is a bare long, the Java side does not check whether it
   * is 0 or belongs to another kind. AttrMapIter_next returns nothing, so the current entry is
   * read separately through AttrMapIter_getKey and AttrMapIter_getVal.
   */
  public static final native void AttrMapIter_next(long jarg1);

  public static final native boolean AttrMapIter_hasNext(long jarg1);

  public static final native String AttrMapIter_getKey(long jarg1);

  public static final native long AttrMapIter_getVal(long jarg1);

  public static final native void delete_AttrMapIter(long jarg1);

  /**
   * AttrSpecKVIter works like AttrMapIter: next only advances, the key comes back as a String and
   * the value as another long handle.
   */
  public static final native void AttrSpecKVIter_next(long jarg1);

  public static final native boolean AttrSpecKVIter_hasNext(long jarg1);

  public static final native String AttrSpecKVIter_getKey(long jarg1);

  public static final native long AttrSpecKVIter_getVal(long jarg1);

  public static final native void delete_AttrSpecKVIter(long jarg1);

  /**
   * Unlike the key-value iterators, AttrSpecIter_next returns the element handle itself, so one
   * call both advances and yields it. EnumRangeIter and OptGroupIter below work the same way.
   */
  public static final native long AttrSpecIter_next(long jarg1);

  public static final native boolean AttrSpecIter_hasNext(long jarg1);

  public static final native void delete_AttrSpecIter(long jarg1);

  public static final native long EnumRangeIter_next(long jarg1);

  public static final native boolean EnumRangeIter_hasNext(long jarg1);

  public static final native void delete_EnumRangeIter(long jarg1);

  public static final native long OptGroupIter_next(long jarg1);

  public static final native boolean OptGroupIter_hasNext(long jarg1);

  public static final native void delete_OptGroupIter(long jarg1);

  /**
   * new_OptGroupVec takes no arguments. OptGroupVec_push_back takes the vector handle in jarg1 and
   * the element handle in jarg2, and OptGroupVec_size reports the length as an int.
   */
  public static final native long new_OptGroupVec();

  public static final native void delete_OptGroupVec(long jarg1);

  public static final native void OptGroupVec_push_back(long jarg1, long jarg2);

  public static final native int OptGroupVec_size(long jarg1);

  public static final native void OptGroupVec_clear(long jarg1);

  /**
   * The iterator handle returned here is separate from the vector handle and has its own
   * delete_OptGroupIter.
   */
  public static final native long OptGroupVec_createIter(long jarg1);

  /**
   * EnumRange handles come from EnumRangeIter_next, and this class offers only accessors for them:
   * an int index, value and description Strings, and a hidden flag.
   */
  public static final native int EnumRange_getIndex(long jarg1);

  public static final native String EnumRange_getVal(long jarg1);

  public static final native String EnumRange_getDescription(long jarg1);

  public static final native boolean EnumRange_isHidden(long jarg1);

  /**
   * JNI binds each method to a native symbol built from package, class and method name, with every
   * underscore in the name encoded as _1. Renaming a method, this class or its package therefore
   * breaks the link, which only shows up at runtime.
   */
  public static final native long new_AttrMap();

  /**
   * Destructor
   */
  public static final native void delete_AttrMap(long jarg1);

  /**
   * Looks up by the String name in jarg2 and returns a handle. AttrMap_registerAttr takes a name
   * in the same way, plus a handle in jarg3.
   */
  public static final native long AttrMap_getAttr(long jarg1, String jarg2);

  public static final native int AttrMap_attrCount(long jarg1);

  public static final native long AttrMap_createIter(long jarg1);

  public static final native void AttrMap_registerAttr(long jarg1, String jarg2, long jarg3);

  /**
   * Unlike registration, unregistering takes an extra boolean in jarg3, and its meaning is decided
   * on the native side.
   */
  public static final native void AttrMap_unregisterAttr(long jarg1, String jarg2, boolean jarg3);

  /**
   * These type codes come from native calls, so they are not compile-time constants and can't be
   * used as switch case labels. A caller has to compare them with if chains or cache them in
   * static fields.
   */
  public static final native int get_AttrTypes_HAT_BOOL();

  public static final native int get_AttrTypes_HAT_INT();

  public static final native int get_AttrTypes_HAT_DOUBLE();

  public static final native int get_AttrTypes_HAT_STRING();

  public static final native int get_AttrTypes_HAT_INT_LIST();

  public static final native int get_AttrTypes_HAT_DOUBLE_LIST();

  public static final native int get_AttrTypes_HAT_STRING_LIST();

  public static final native int get_AttrTypes_HAT_HEX();

  public static final native int get_AttrTypes_HAT_BINARY();

  public static final native int get_AttrTypes_HAT_ENUM();

  public static final native int get_AttrTypes_HAT_FILE();

  public static final native int get_AttrTypes_HAT_BINHEX();

  public static final native int get_AttrTypes_HAT_LONG();
  public static final native int get_AttrTypes_HAT_NO_EDITOR();

  public static final native int get_AttrTypes_HAT_NUM_TYPES();

  /**
   * new_Attr takes no type code, while new_AttrFromType takes one int in jarg1. Attr_getAttrType
   * returns an int code of the same kind.
   */
  public static final native long new_Attr();

  public static final native void delete_Attr(long jarg1);

  public static final native long new_AttrFromType(int jarg1);

  /**
   * Attr_getSrcInfo returns a handle, and Attr_setSrcInfo takes one in jarg2, which ties the
   * SrcInfo methods further down to attributes.
   */
  public static final native long Attr_getSrcInfo(long jarg1);

  public static final native int Attr_getAttrType(long jarg1);

  public static final native void Attr_setSrcInfo(long jarg1, long jarg2);

  /**
   * Attr setters return void, so unlike the OptGroup setters they report no success flag.
   * Attr_setLongVal takes its value as a Java long, the same type used for handles, so passing a
   * handle by mistake still compiles.
   */
  public static final native void Attr_setBoolVal(long jarg1, boolean jarg2);

  public static final native void Attr_setIntVal(long jarg1, int jarg2);

  public static final native void Attr_setUnit(long jarg1, String jarg2);

  public static final native void Attr_setLongVal(long jarg1, long jarg2);

  public static final native void Attr_setDoubleVal(long jarg1, double jarg2);

  public static final native void Attr_setStringVal(long jarg1, String jarg2);

  public static final native void Attr_setEnumVal(long jarg1, String jarg2);

  public static final native void Attr_setHexVal(long jarg1, String jarg2);

  public static final native void Attr_setBinaryVal(long jarg1, String jarg2);

  public static final native void Attr_setFileVal(long jarg1, String jarg2);

  /**
   * Takes the candidate String in jarg2 with an int in jarg3 and answers with a boolean, so text
   * can be tested before it reaches Attr_setBinaryVal.
   */
  public static final native boolean Attr_isValidBinaryValue(long jarg1, String jarg2, int jarg3);

  /**
   * Each add call carries one element, so filling a list of three ints takes three Attr_addIntVal
   * calls, and Attr_clearIntVal takes only the handle.
   */
  public static final native void Attr_clearIntVal(long jarg1);

  public static final native void Attr_addIntVal(long jarg1, int jarg2);

  public static final native void Attr_clearDoubleVal(long jarg1);

  public static final native void Attr_addDoubleVal(long jarg1, double jarg2);

  public static final native void Attr_clearStringVal(long jarg1);

  public static final native void Attr_addStringVal(long jarg1, String jarg2);

  /**
   * Scalar getters return plain Java values, but the three list getters below return long handles
   * rather than Java arrays or collections.
   */
  public static final native boolean Attr_getBoolVal(long jarg1);

  public static final native int Attr_getIntVal(long jarg1);

  public static final native double Attr_getDoubleVal(long jarg1);

  public static final native long Attr_getLongVal(long jarg1);

  public static final native String Attr_getStringVal(long jarg1);

  public static final native long Attr_getIntList(long jarg1);

  public static final native long Attr_getDoubleList(long jarg1);

  public static final native long Attr_getStringList(long jarg1);

  public static final native String Attr_getHexVal(long jarg1);

  public static final native String Attr_getBinaryVal(long jarg1);

  public static final native String Attr_getEnumVal(long jarg1);

  public static final native String Attr_getFileVal(long jarg1);

  public static final native long Attr_createIntIter(long jarg1);

  public static final native long Attr_createDoubleIter(long jarg1);

  public static final native long Attr_createStringIter(long jarg1);

  /**
   * The SI_ and SE_ codes are two separate families of int getters; like the HAT_ codes, they are
   * not compile-time constants.
   */
  public static final native int get_SrcInfo_SI_UK();

  public static final native int get_SrcInfo_SI_UCF();

  public static final native int get_SrcInfo_SI_XDC();

  public static final native int get_SrcInfo_SI_NETLIST();

  public static final native int get_SrcInfo_SI_UI();

  public static final native int get_SrcInfo_SI_XDL();

  public static final native int get_SrcInfo_SI_CSV();

  public static final native int get_SrcInfo_SI_RTL();

  public static final native int get_SrcInfo_SI_TCL();

  public static final native int get_SrcInfo_SI_PI();

  public static final native int get_SrcInfo_SI_NCF();

  public static final native int get_SrcInfo_SI_RDC();

  public static final native int get_SrcInfo_SI_SCOPED_XDC();

  public static final native int get_SrcInfo_SI_SCOPED_UCF();

  public static final native int get_SrcInfo_SE_INPUT();

  public static final native int get_SrcInfo_SE_UCF();

  public static final native int get_SrcInfo_SE_NETLIST();

  public static final native int get_SrcInfo_SE_XML();

  public static final native int get_SrcInfo_SE_XDC();

  public static final native int get_SrcInfo_SE_NONE();

  /**
   * The four new_SrcInfo methods differ by suffix and parameter list: one int, two ints, a String
   * with two ints, or one long handle. Each returns a handle for the SrcInfo_ methods.
   */
  public static final native long new_SrcInfo__SWIG_0(int jarg1);

  public static final native long new_SrcInfo__SWIG_1(int jarg1, int jarg2);

  public static final native long new_SrcInfo__SWIG_2(String jarg1, int jarg2, int jarg3);

  public static final native long new_SrcInfo__SWIG_3(long jarg1);

  public static final native void delete_SrcInfo(long jarg1);

  public static final native int SrcInfo_getSrcType(long jarg1);

  public static final native int SrcInfo_getLineNo(long jarg1);

  public static final native String SrcInfo_getFileName(long jarg1);

  public static final native String SrcInfo_getLineFile(long jarg1);

  public static final native int SrcInfo_getFileId(long jarg1);

  /**
   * Takes an existing SrcInfo handle and returns another long, so the caller then holds two
   * handles.
   */
  public static final native long SrcInfo_createNewSrcInfo(long jarg1);

  /**
   * Every AttrSpec method takes only the spec handle and none of them stores a value, so specs can
   * only be queried through this class.
   */
  public static final native boolean AttrSpec_isVisible(long jarg1);

  public static final native boolean AttrSpec_isReadOnly(long jarg1);

  public static final native boolean AttrSpec_isResettAble(long jarg1);

  public static final native boolean AttrSpec_isDiscreteInt(long jarg1);

  public static final native boolean AttrSpec_isDiscreteDouble(long jarg1);

  public static final native boolean AttrSpec_isRangeSet(long jarg1);

  public static final native boolean AttrSpec_isEnumerated(long jarg1);

  public static final native boolean AttrSpec_isProjectFile(long jarg1);

  public static final native int AttrSpec_getAttrType(long jarg1);

  public static final native String AttrSpec_getName(long jarg1);

  public static final native String AttrSpec_getDescription(long jarg1);

  public static final native String AttrSpec_getDisplayName(long jarg1);

  /**
   * Range bounds come as separate low and high getters per type. Int and double bounds are
   * numbers, hex bounds are Strings, and the bool range is a single boolean.
   */
  public static final native boolean AttrSpec_getBoolRange(long jarg1);

  public static final native int AttrSpec_getLowIntRange(long jarg1);

  public static final native int AttrSpec_getHighIntRange(long jarg1);

  public static final native double AttrSpec_getLowDoubleRange(long jarg1);

  public static final native double AttrSpec_getHighDoubleRange(long jarg1);

  public static final native String AttrSpec_getLowHexRange(long jarg1);

  public static final native String AttrSpec_getHighHexRange(long jarg1);

  public static final native int AttrSpec_getBitWidth(long jarg1);

  /**
   * Defaults follow the same split by type. AttrSpec_hasDefault and AttrSpec_hasEnumDefault are
   * separate boolean queries, and what a value getter returns for a spec without a default is
   * decided natively.
   */
  public static final native boolean AttrSpec_getBoolDefault(long jarg1);

  public static final native int AttrSpec_getIntDefault(long jarg1);

  public static final native double AttrSpec_getDoubleDefault(long jarg1);

  public static final native long AttrSpec_getLongDefault(long jarg1);

  public static final native String AttrSpec_getStringDefault(long jarg1);

  public static final native boolean AttrSpec_hasDefault(long jarg1);

  public static final native boolean AttrSpec_hasEnumDefault(long jarg1);

  public static final native String AttrSpec_getHexDefault(long jarg1);

  public static final native String AttrSpec_getBinaryDefault(long jarg1);

  public static final native String AttrSpec_getEnumDefault(long jarg1);

  public static final native String AttrSpec_getFileDefault(long jarg1);

  public static final native int AttrSpec_getExportType(long jarg1);

  public static final native boolean AttrSpec_hasUnit(long jarg1);

  public static final native String AttrSpec_getUnitDefault(long jarg1);

  public static final native long AttrSpec_createStringRangeIter(long jarg1);

  public static final native long AttrSpec_createDiscreteIntRangeIter(long jarg1);

  public static final native long AttrSpec_createDiscreteDoubleRangeIter(long jarg1);

  /**
   * Returns a handle for the EnumRangeIter methods, whose next yields handles for the EnumRange
   * getters, so enum choices flow from spec to iterator to range.
   */
  public static final native long AttrSpec_createEnumRangeIter(long jarg1);

  public static final native long AttrSpec_createFileExtRangeIter(long jarg1);

  public static final native String AttrSpec_getFileExtRangeDescription(long jarg1);

  /**
   * new_OptGroup takes a handle in jarg1, unlike the no-argument new_AttrMap and new_Attr.
   */
  public static final native long new_OptGroup(long jarg1);

  public static final native void delete_OptGroup(long jarg1);

  public static final native long OptGroup_createAttrSpecIter(long jarg1);

  public static final native long OptGroup_getAttrSpecByName(long jarg1, String jarg2);

  public static final native String OptGroup_getOptGrpId(long jarg1);

  public static final native String OptGroup_getOptGrpPrettyDisplayName(long jarg1);

  public static final native long OptGroup_getOptionsSpec(long jarg1);

  /**
   * Takes the group handle in jarg1 and a second handle in jarg2. OptGroup_isAttrEqual above it
   * takes three handles.
   */
  public static final native boolean OptGroup_isDefault(long jarg1, long jarg2);

  public static final native boolean OptGroup_isAttrEqual(long jarg1, long jarg2, long jarg3);

  public static final native boolean OptGroup_getBoolVal(long jarg1, long jarg2);

  public static final native int OptGroup_getIntVal(long jarg1, long jarg2);

  public static final native double OptGroup_getDoubleVal(long jarg1, long jarg2);

  public static final native String OptGroup_getStrVal(long jarg1, long jarg2);

  /**
   * OptGroup_getEnumVal and OptGroup_getStrListVal return handles, while the other OptGroup
   * getters return Java values or Strings.
   */
  public static final native long OptGroup_getEnumVal(long jarg1, long jarg2);

  public static final native String OptGroup_getFileVal(long jarg1, long jarg2);

  public static final native String OptGroup_getHexVal(long jarg1, long jarg2);

  public static final native long OptGroup_getStrListVal(long jarg1, long jarg2);

  /**
   * OptGroup setters return a boolean, so the caller can detect a value that was not applied; the
   * Attr setters give no such result.
   */
  public static final native boolean OptGroup_setBoolVal(long jarg1, long jarg2, boolean jarg3);

  public static final native boolean OptGroup_setIntVal(long jarg1, long jarg2, int jarg3);

  public static final native boolean OptGroup_setStrVal(long jarg1, long jarg2, String jarg3);

  public static final native boolean OptGroup_setEnumVal(long jarg1, long jarg2, String jarg3);

  public static final native boolean OptGroup_setFileVal(long jarg1, long jarg2, String jarg3);

  /**
   * Takes two group handles and returns nothing, and which one is copied into the other is decided
   * natively, so argument order must match the native signature.
   */
  public static final native void OptGroup_copy(long jarg1, long jarg2);

  /**
   * There is a delete_OptGroupSpec here but no new_ for it, so its handles come from calls such as
   * OptGroup_getOptionsSpec.
   */
  public static final native void delete_OptGroupSpec(long jarg1);

  public static final native long OptGroupSpec_createAttrSpecIter(long jarg1);

  public static final native String OptGroupSpec_getOptGrpId(long jarg1);

  public static final native String OptGroupSpec_getOptGrpPrettyDisplayName(long jarg1);

  public static final native int OptGroupSpec_attrSpecCount(long jarg1);

}
