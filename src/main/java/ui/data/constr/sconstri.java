/*
 * Declares static native getters on an SBaseConstr address: identity, source file and line, type
 * codes, names, object count and text form. Each call reads from the native object, and the class
 * keeps no Java state.
 */
package ui.data.constr;

/**
 * Native entry points used by the ui.data.constr package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class sconstri {

  public final static native String SBaseConstr_getConstrCurrentInstNameForGUI(long jarg1);

  public final static native long SBaseConstr_getConstrID(long jarg1);

  public final static native String SBaseConstr_getFileName(long jarg1);

  public final static native int SBaseConstr_getLineNo(long jarg1);

  public final static native long SBaseConstr_getSrcInfo(long jarg1);

  public final static native long SBaseConstr_getSrcInfoCopy(long jarg1);

  /**
   * getSrcType and getType return raw int codes that the Java side compares as plain ints.
   * getConstrID, getSrcInfo and getSrcInfoCopy return longs, which are addresses under the class
   * rule.
   */
  public final static native int SBaseConstr_getSrcType(long jarg1);

  public final static native long SBaseConstr_getStringRepLength(long jarg1);

  public final static native int SBaseConstr_getType(long jarg1);
  public final static native String SBaseConstr_getSourceName(long jarg1);
  public final static native String SBaseConstr_getTargetName(long jarg1);

  public final static native boolean SBaseConstr_isCommandLineOptionSpecified(long jarg1, String jarg2);

  public final static native boolean SBaseConstr_requireScope(long jarg1);

  public final static native String SBaseConstr_writeStr(long jarg1);
  public final static native int SBaseConstr_getObjectCount(long jarg1);
}
