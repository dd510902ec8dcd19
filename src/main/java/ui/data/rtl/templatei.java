/*
 * Static JNI bindings for template handling, all final and static, so no instance of this class is
 * ever needed. Each one binds to the loaded native library when first called, and throws
 * UnsatisfiedLinkError if that library is not loaded. Iteration follows the usual order: hasNext
 * is checked before each next on the same iterator address.
 */
package ui.data.rtl;

/**
 * Native entry points used by the ui.data.rtl package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class templatei {

  public final static native long HATPMgr_getTPIter(long jarg1);

  public final static native void HATPMgr_parseTPXML(long jarg1);

  /**
   * Returns an int of the same type as the argument-free get_HDTPBase_TP_ values below, so a node
   * type is checked by comparing it with those results.
   */
  public final static native int HDTPBase_getNodeType(long jarg1);

  public final static native long HDTPFolder_createTemplateIter(long jarg1);

  public final static native int HDTPFolder_numElements(long jarg1);

  /**
   * Compared in the same way against the get_HDTPTemplate_LT_ results.
   */
  public final static native int HDTPTemplate_getLangType(long jarg1);

  public final static native String HDTPTemplate_getName(long jarg1);

  public final static native String HDTPTemplate_getText(long jarg1);

  public final static native boolean TemplateIter_hasNext(long jarg1);

  public final static native long TemplateIter_next(long jarg1);

  public final static native void delete_HATPMgr(long jarg1);

  public final static native void delete_TemplateIter(long jarg1);

  /**
   * These values are read from native code at run time and are not Java constant expressions, so
   * they cannot be used as switch case labels, only compared with ==.
   */
  public final static native int get_HDTPBase_TP_FOLDER();

  public final static native int get_HDTPBase_TP_TEMPLATE();

  public final static native int get_HDTPBase_TP_UNDEFINED();

  public final static native int get_HDTPTemplate_LT_DEBUG();

  public final static native int get_HDTPTemplate_LT_TCL();

  public final static native int get_HDTPTemplate_LT_UNDEFINED();

  public final static native int get_HDTPTemplate_LT_VERILOG();

  public final static native int get_HDTPTemplate_LT_VHDL();

  public final static native int get_HDTPTemplate_LT_XDC();

  public final static native long new_HATPMgr();
}
