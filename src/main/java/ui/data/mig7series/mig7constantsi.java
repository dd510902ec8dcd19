/*
 * Declares static native getters that take no arguments and return a String, so every value comes
 * from the native library. Nothing is stored or cached on the Java side, and each call crosses
 * into native code again.
 */
package ui.data.mig7series;

/**
 * Native entry points used by the ui.data.mig7series package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class mig7constantsi {

  /**
   * The library that defines these methods must be loaded before the first call; otherwise the JVM
   * throws UnsatisfiedLinkError.
   */
  public final static native String get_AXI_STRING();

  public final static native String get_CLOCKSELECTION_COMBOBOX();

  public final static native String get_DATADEPTH_EN_COMBOBOX();

  public final static native String get_DCIDATA_DESCLABEL();

  public final static native String get_DEBUGEN_COMBOBOX();

  public final static native String get_INTERNALVREF_CHECKBOX();

  public final static native String get_LOWPOWER_COMBOBOX();

  public final static native String get_NATIVE_STRING();

  public final static native String get_NIL_STRING();

  public final static native String get_NOBUFFER_STRING();

  public final static native String get_READDCI_GROUPBOX();

  public final static native String get_REFCLOCK_SELECTION_COMBOBOX();

  public final static native String get_SELECTBANK();

  public final static native String get_SELECTPIN();

  public final static native String get_SYSRESET_POLARITYSELECTION_COMBOBOX();

  public final static native String get_USE_SYSTEM_CLOCK_STR();

  public final static native String get_VIVADO_VERSION();

  public final static native String get_XADC_COMBOBOX();
}
