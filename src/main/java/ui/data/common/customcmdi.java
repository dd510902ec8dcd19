/*
 * Declares the native functions for custom commands, their arguments, the argument iterator, the
 * command root and the manager. The class holds no state and has only static methods. Each name
 * joins a native type and member with an underscore, and the first long argument is the address of
 * an object of that type. Calling any of them before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
package ui.data.common;

/**
 * Native entry points used by the ui.data.common package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class customcmdi {

  /**
   * Paired with CustomCmdArgIter_next for stepping. The iterator address then goes to
   * delete_CustomCmdArgIter.
   */
  public final static native boolean CustomCmdArgIter_hasNext(long jarg1);

  /**
   * Returns an argument address, which the HCCCustomCmdArg_ calls take as jarg1.
   */
  public final static native long CustomCmdArgIter_next(long jarg1);

  public final static native String HCCCustomCmdArg_getComment(long jarg1);

  public final static native String HCCCustomCmdArg_getDefault(long jarg1);

  public final static native String HCCCustomCmdArg_getName(long jarg1);

  public final static native boolean HCCCustomCmdArg_getOptional(long jarg1);

  public final static native void HCCCustomCmdArg_setComment(long jarg1, String jarg2);

  public final static native void HCCCustomCmdArg_setDefault(long jarg1, String jarg2);

  public final static native void HCCCustomCmdArg_setName(long jarg1, String jarg2);

  public final static native void HCCCustomCmdArg_setOptional(long jarg1, boolean jarg2);

  /**
   * Takes no address. Its result is the jarg1 that the other HCCCustomCmdMgr_ calls take.
   */
  public final static native long HCCCustomCmdMgr_getInstance();

  /**
   * The returned root address is the jarg1 for every HCCCustomCmdRoot_ call.
   */
  public final static native long HCCCustomCmdMgr_getRoot(long jarg1);

  public final static native void HCCCustomCmdMgr_init(long jarg1);

  public final static native void HCCCustomCmdMgr_save(long jarg1);

  /**
   * Both take the root address and a String, and return a command address, 0 standing for null.
   */
  public final static native long HCCCustomCmdRoot_createCustomCmd(long jarg1, String jarg2);

  public final static native long HCCCustomCmdRoot_getCustomCmd(long jarg1, String jarg2);

  public final static native long HCCCustomCmdRoot_getCustomCmdNames(long jarg1, boolean jarg2);

  public final static native long HCCCustomCmdRoot_getCustomCmds(long jarg1);

  public final static native int HCCCustomCmdRoot_getMajorVersion(long jarg1);

  public final static native int HCCCustomCmdRoot_getMinorVersion(long jarg1);

  public final static native boolean HCCCustomCmdRoot_isCustomCmdNameUnique(long jarg1, String jarg2);

  public final static native void HCCCustomCmdRoot_removeCustomCmd__SWIG_2(long jarg1, long jarg2);

  /**
   * Both addresses are native: the command first, then the argument collection.
   */
  public final static native void HCCCustomCmd_addCmdArgs(long jarg1, long jarg2);

  public final static native void HCCCustomCmd_clearCmdArgs(long jarg1);

  public final static native long HCCCustomCmd_createCmdArg(long jarg1, String jarg2);

  public final static native String HCCCustomCmd_getAppName(long jarg1);

  /**
   * Returns the address of a native collection, not a Java list.
   */
  public final static native long HCCCustomCmd_getCmdArgs(long jarg1);

  public final static native String HCCCustomCmd_getCommand(long jarg1);

  public final static native String HCCCustomCmd_getIconFilePath(long jarg1);

  public final static native String HCCCustomCmd_getMenuName(long jarg1);

  public final static native String HCCCustomCmd_getName(long jarg1);

  public final static native int HCCCustomCmd_getPosition(long jarg1);

  public final static native boolean HCCCustomCmd_getRunProc(long jarg1);

  public final static native String HCCCustomCmd_getShortcut(long jarg1);

  public final static native boolean HCCCustomCmd_getShowOnToolbar(long jarg1);

  /**
   * Returns an address, not a String like the other getters.
   */
  public final static native long HCCCustomCmd_getSourceName(long jarg1);

  public final static native String HCCCustomCmd_getTclFilePath(long jarg1);

  public final static native String HCCCustomCmd_getTooltip(long jarg1);

  public final static native void HCCCustomCmd_setAppName(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setCommand(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setIconFilePath(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setMenuName(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setName(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setRunProc(long jarg1, boolean jarg2);

  public final static native void HCCCustomCmd_setShortcut(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setShowOnToolbar(long jarg1, boolean jarg2);

  /**
   * Takes and returns addresses, unlike the String setters around it.
   */
  public final static native long HCCCustomCmd_setSourceName__SWIG_0(long jarg1, long jarg2);

  public final static native void HCCCustomCmd_setTclFilePath(long jarg1, String jarg2);

  public final static native void HCCCustomCmd_setTooltip(long jarg1, String jarg2);

  public final static native void delete_CustomCmdArgIter(long jarg1);

  /**
   * These constructors take no arguments and return the address of a new native object.
   */
  public final static native long new_HCCCustomCmd();

  public final static native long new_HCCCustomCmdArg__SWIG_0();
}
