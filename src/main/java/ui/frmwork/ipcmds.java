/*
 * Declares native entry points for IP commands: creating, copying, upgrading and importing IP,
 * setting parameters, managing IP repositories and the IP cache, plus a string pair and a vector
 * of pairs. Most names carry no class prefix, so their JNI symbols are short, such as
 * Java_ui_frmwork_ipcmds_createIP. Nothing in this class loads the native library, so it must
 * already be loaded before the first call.
 */
package ui.frmwork;

public class ipcmds {
  /**
   * Seven positional arguments, six of them Strings; swapping two Strings still compiles, so the
   * order must match the native definition exactly.
   */
  public final static native void createIP(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native void copyIP(long jarg1, String jarg2, String jarg3, long jarg4);
  public final static native void setIPLockedByUser(String jarg1, boolean jarg2);
  public final static native void setIPParam(String jarg1, String jarg2, String jarg3);
  /**
   * Takes parameter data as two addresses, unlike setIPParam above, which takes three Strings.
   */
  public final static native void setIPParams(String jarg1, long jarg2, long jarg3);
  public final static native void postGuiIPCreate(String jarg1);
  public final static native void resetIPParam(String jarg1);
  public final static native boolean upgradeIP(long jarg1, String jarg2, String jarg3, long jarg4);
  public final static native void importAndNameIP(long jarg1, String jarg2, String jarg3);
  public final static native void importIP(long jarg1, long jarg2);
  public final static native void reportIPStatus(String jarg1, String jarg2);
  public final static native void updateIPCatalog(boolean jarg1, boolean jarg2);
  public final static native void refreshRepo(String jarg1, boolean jarg2);
  public final static native void addIPtoRepo(String jarg1, String jarg2);
  public final static native void addInterfacetoRepo(String jarg1, String jarg2);
  public final static native void deleteIPfromRepo(String jarg1, String jarg2);
  public final static native void deleteMultIPFromRepo(long jarg1, String jarg2);
  public final static native void enableIPinIPRepo(String jarg1, String jarg2, boolean jarg3);
  public final static native void setIPRepoPaths(long jarg1);
  public final static native void setOutputIPRepoPath(String jarg1);
  public final static native void setIPCachePermissions(boolean jarg1, boolean jarg2, boolean jarg3);
  public final static native void reportIPFiles(long jarg1, long jarg2, long jarg3, String jarg4, String jarg5);
  public final static native void importSharedLogicFiles(String jarg1, long jarg2, String jarg3, boolean jarg4);
  public final static native void guiDone(String jarg1, long jarg2);
  /**
   * The cache mode is chosen by which call is made: ipCacheUseGlobal takes one String, while
   * ipCacheUseProject and ipCacheDisable take none.
   */
  public final static native void ipCacheUseGlobal(String jarg1);
  public final static native void ipCacheUseProject();
  public final static native void ipCacheDisable();
  public final static native void clearIpCache();
  public final static native void updateStaleIPCatalog();
  /**
   * The cache queries below each take one address and return either a String or a boolean.
   */
  public final static native String ipCacheGetGlobalRepo(long jarg1);
  public final static native boolean ipCacheIsProjectCache(long jarg1);
  public final static native boolean ipCacheIsEnabled(long jarg1);
  public final static native boolean ipCacheIsReadable(long jarg1);
  public final static native boolean isOutputRepoImplicitLastRepoPath(long jarg1);
  public final static native String ipCacheProjectLocation(long jarg1);
  public final static native String ipCacheOutputRepo(long jarg1);
  /**
   * The set_ and get_ calls read and write the first and second strings of a pair at the given
   * address. JNI escapes each underscore, so set_pairstrstr_first binds to
   * Java_ui_frmwork_ipcmds_set_1pairstrstr_1first.
   */
  public final static native void set_pairstrstr_first(long jarg1, String jarg2);
  public final static native String get_pairstrstr_first(long jarg1);
  public final static native void set_pairstrstr_second(long jarg1, String jarg2);
  public final static native String get_pairstrstr_second(long jarg1);
  /**
   * Each address from new_pairstrstr or new_VectorPairstrstr is released once with the matching
   * delete_ call, as the wrapper classes in this package do in delete.
   */
  public final static native long new_pairstrstr();
  public final static native void delete_pairstrstr(long jarg1);
  public final static native long new_VectorPairstrstr();
  public final static native void delete_VectorPairstrstr(long jarg1);
  /**
   * push_back takes the vector address first and the pair address second; both are plain longs, so
   * swapping them still compiles.
   */
  public final static native void VectorPairstrstr_push_back(long jarg1, long jarg2);
  public final static native int VectorPairstrstr_size(long jarg1);
  public final static native void VectorPairstrstr_clear(long jarg1);
  public final static native long VectorPairstrstr_createIter(long jarg1);
}
