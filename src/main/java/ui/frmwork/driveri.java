/*
 * Declares the native driver calls: boolean queries for license, batch mode, Tcl mode and a
 * running Tcl event loop, and notifications around the JVM's life.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class driveri {

  public final static native boolean checkLicense();

  public final static native boolean isBatchMode();

  public final static native boolean isTclEventLoopRunning();

  public final static native boolean isTclMode();

  public final static native void jvmReady();

  public final static native void jvmStopped();

  /**
   * Passes a native address into the Tcl setup, with 0 standing for a null pointer.
   */
  public final static native void tclInitFromJava(long jarg1);

  public final static native void uninit();
}
