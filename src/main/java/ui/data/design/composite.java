/*
 * Each call reads one property of the generation target at the given address and returns it as a
 * string, int or boolean. Nothing is stored on the Java side, so every value reflects the engine
 * at the time of the call.
 */
package ui.data.design;

/**
 * Native entry points for the generation targets of composite files (IP, block designs ...).
 * Every long argument is a raw native address.
 */
public class composite {

  public final static native String GenerationTarget_getName(long jarg1);

  public final static native String GenerationTarget_getPrettyName(long jarg1);

  public final static native String GenerationTarget_getDescription(long jarg1);

  /**
   * The state comes back as an int code, not an address.
   */
  public final static native int GenerationTarget_getState(long jarg1);

  public final static native String GenerationTarget_getStateReason(long jarg1);

  /**
   * The timestamp is returned as an int, a number and not an address.
   */
  public final static native int GenerationTarget_getTimeStamp(long jarg1);

  /**
   * GUI and Tcl visibility are separate flags, so a target may be hidden in one and shown in the
   * other.
   */
  public final static native boolean GenerationTarget_isHiddenInGui(long jarg1);

  public final static native boolean GenerationTarget_isHiddenInTcl(long jarg1);

  public final static native boolean GenerationTarget_isSupported(long jarg1);
}
