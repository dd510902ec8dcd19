/*
 * Declares the native entry points for installed-edition records, a vector of those records, a
 * registry manager and a registry result. Every method is a static native call, and every object
 * travels as its address in a long. Each record or result field has a set_/get_ pair that takes
 * the object's address first, so a Java wrapper holds only that address and reaches every field
 * through these calls. The class has no static initializer, so the native library must already be
 * loaded when any of these methods is first called, or the JVM throws UnsatisfiedLinkError.
 */
package ui.data.registry;

/**
 * Native entry points for the installed-edition registry. Every long argument or result is the
 * address of a native object, not a Java value.
 */
public class registry {
  /**
   * The two constructor overloads differ only by suffix: the first takes no argument and the
   * second takes one long argument.
   */
  public final static native long new_EditionVector__SWIG_0();
  public final static native long new_EditionVector__SWIG_1(long jarg1);
  /**
   * Size and capacity come back as long, but get and set below take an int index, so elements past
   * Integer.MAX_VALUE cannot be reached through them.
   */
  public final static native long EditionVector_size(long jarg1);
  public final static native long EditionVector_capacity(long jarg1);
  public final static native void EditionVector_reserve(long jarg1, long jarg2);
  public final static native boolean EditionVector_isEmpty(long jarg1);
  public final static native void EditionVector_clear(long jarg1);
  /**
   * Both add and set receive the element as its native address in their last argument.
   */
  public final static native void EditionVector_add(long jarg1, long jarg2);
  public final static native long EditionVector_get(long jarg1, int jarg2);
  public final static native void EditionVector_set(long jarg1, int jarg2, long jarg3);
  /**
   * Each record field has its own setter and getter; size is the only int field, and all the
   * others are strings.
   */
  public final static native void set_InstalledEditionInfo_size(long jarg1, int jarg2);
  public final static native int get_InstalledEditionInfo_size(long jarg1);
  public final static native void set_InstalledEditionInfo_refKey(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_refKey(long jarg1);
  public final static native void set_InstalledEditionInfo_version(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_version(long jarg1);
  public final static native void set_InstalledEditionInfo_buildVersion(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_buildVersion(long jarg1);
  public final static native void set_InstalledEditionInfo_installedPath(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_installedPath(long jarg1);
  public final static native void set_InstalledEditionInfo_xinstallPath(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_xinstallPath(long jarg1);
  public final static native void set_InstalledEditionInfo_progGroupFolder(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_progGroupFolder(long jarg1);
  public final static native void set_InstalledEditionInfo_regEntryName(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_regEntryName(long jarg1);
  public final static native void set_InstalledEditionInfo_displayName(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_displayName(long jarg1);
  public final static native void set_InstalledEditionInfo_uninstallString(long jarg1, String jarg2);
  public final static native String get_InstalledEditionInfo_uninstallString(long jarg1);
  public final static native void delete_RegistryManagerVivado(long jarg1);
  public final static native long new_RegistryManagerVivado();
  /**
   * This call returns nothing, so its result can only come back through native state reached from
   * the two addresses it is given.
   */
  public final static native void RegistryManagerVivado_getXUninstallEntries(long jarg1, long jarg2);
  public final static native void set_RegistryResult_msg(long jarg1, String jarg2);
  public final static native String get_RegistryResult_msg(long jarg1);
  public final static native void set_RegistryResult_status(long jarg1, int jarg2);
  public final static native int get_RegistryResult_status(long jarg1);
  public final static native void set_RegistryResult_keyName(long jarg1, String jarg2);
  public final static native String get_RegistryResult_keyName(long jarg1);
}
