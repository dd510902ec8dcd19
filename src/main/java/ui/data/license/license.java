package ui.data.license;

/**
 * Native entry points for the licence manager. Every long argument or result is the address of a
 * native object, not a Java value.
 */
public class license {
  public final static native long new_HLXLCMgr();
  public final static native boolean HLXLCMgr_launch(long jarg1, boolean jarg2);
}
