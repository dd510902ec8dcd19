/*
 * Declares JNI entry points for a board store: reading and setting repository paths, downloading
 * boards, setting the local root directory, installing, uninstalling and updating items,
 * refreshing the catalog and reading its revision, last refresh time and update state. Most calls
 * take a long handle of the object acted on first, and a few take only a string or nothing. No
 * state is kept on the Java side.
 */
package ui.frmwork;

public class xhubcmdi {
  public final static native boolean HSCTcXHubBoardStoreCmdsP_getBoardRepoPaths(long jarg1, long jarg2);
  public final static native int HSCTcXHubBoardStoreCmdsP_setBoardRepoPaths(long jarg1, long jarg2);
  public final static native boolean HSCTcXHubBoardStoreCmdsP_downloadBoards();
  public final static native void HSCTcXHubBoardStoreCmdsP_setBoardRepoPathsFromGuiPrefs(String jarg1);
  public final static native String HSCTcXHubBoardStoreCmdsP_getBoardRepoPathStrForGuiPrefs();
  public final static native int HSCTcXHubBoardStoreCmdsP_setXHubBoardStoreLocalRootDir(long jarg1, String jarg2, boolean jarg3);
  public final static native String HSCTcXHubBoardStoreCmdsP_getXHubBoardStoreLocalRootDir(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_installAllXItems(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_uninstallAllXItems(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_updateAllXItems(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_refreshCatalog(long jarg1);
  public final static native String HSCTcXHubBoardStoreCmdsP_getCatalogRevision(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_getLastRefreshTime(long jarg1);
  public final static native boolean HSCTcXHubBoardStoreCmdsP_isRefreshed(long jarg1);
  public final static native boolean HSCTcXHubBoardStoreCmdsP_hasUpdate(long jarg1);
  public final static native int HSCTcXHubBoardStoreCmdsP_updateBoardCatalog(long jarg1);
  /**
   * These last three have no class prefix; insertRepoPath adds an int position before the path
   * string, and addRepoPaths takes a second handle instead of a string.
   */
  public final static native void insertRepoPath(long jarg1, int jarg2, String jarg3);
  public final static native void addRepoPaths(long jarg1, long jarg2);
  public final static native void addRepoPath(long jarg1, String jarg2);
}
