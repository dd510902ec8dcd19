/*
 * Static JNI bindings for app catalog queries and app lifecycle actions, almost all keyed by a
 * String argument. The queries come in parallel getApp and getRepoApp forms. install, uninstall,
 * update and setAppReview return void, so a caller learns their effect only by querying again.
 * Each call throws UnsatisfiedLinkError until the native library is loaded.
 */
package ui.data.tclapp;

/**
 * Native entry points used by the ui.data.tclapp package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class tclappi {

  public final static native void downloadCatalog();

  public final static native String getAppAuthor(String jarg1);

  public final static native String getAppCompany(String jarg1);

  /**
   * Unlike the other getApp readers, this returns a long rather than a String, as
   * getRepoAppDisplayName does.
   */
  public final static native long getAppDisplayName(String jarg1);

  public final static native String getAppPkgReq(String jarg1);

  public final static native String getAppReview(String jarg1);

  public final static native String getAppRevision(String jarg1);

  public final static native String getAppSummary(String jarg1);

  /**
   * getAvailableApps, getLoadedApps, getProcs and getRepoProcs return a long, not a Java
   * collection.
   */
  public final static native long getAvailableApps();

  public final static native long getLoadedApps();

  public final static native long getProcs(String jarg1);

  public final static native String getRepoAppAuthor(String jarg1);

  public final static native String getRepoAppCompany(String jarg1);

  public final static native long getRepoAppDisplayName(String jarg1);

  public final static native String getRepoAppPkgReq(String jarg1);

  public final static native String getRepoAppRevision(String jarg1);

  /**
   * The only repository reader that takes a boolean as its second argument.
   */
  public final static native String getRepoAppRevisionHistory(String jarg1, boolean jarg2);

  public final static native String getRepoAppSummary(String jarg1);

  public final static native String getRepoProcSummary(String jarg1, String jarg2);

  public final static native long getRepoProcs(String jarg1);

  public final static native String getTclStoreAppPage(String jarg1);

  public final static native String getTclStoreSupportPage();

  public final static native boolean hasGitAccess();

  public final static native boolean hasUpdate(String jarg1);

  public final static native String info(String jarg1, String jarg2);

  public final static native void install(String jarg1);

  public final static native boolean isLoaded(String jarg1);

  public final static native boolean isPreloaded(String jarg1);

  public final static native boolean isTclStoreShutDown();

  public final static native long lastCatalogUpdate();

  /**
   * The int is passed through as given; no range check happens in Java.
   */
  public final static native void setAppReview(String jarg1, int jarg2);

  public final static native void uninstall(String jarg1);

  public final static native void update(String jarg1);
}
