/*
 * Declares four native boot mode calls, each taking the boot mode object's address first. setAttr
 * returns a boolean, getAttr returns an address, and the other two return an iterator address and
 * a String.
 */
package ui.data.bootmode;

/**
 * Native entry points for boot mode settings. Every long argument or result is the address of a
 * native object, not a Java value.
 */
public class bootModi {
  public final static native long BootMod_createBootPmcSettingsSpecOptionsIter(long jarg1);
  public final static native boolean BootMod_setAttr(long jarg1, String jarg2, String jarg3, boolean jarg4);
  public final static native long BootMod_getAttr(long jarg1, String jarg2);
  public final static native String BootMod_getCustomProperty(long jarg1, String jarg2, String jarg3);
}
