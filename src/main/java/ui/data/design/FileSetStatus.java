/*
 * The native status code maps to a constant by position, and each is* test is a plain identity
 * comparison.
 */
package ui.data.design;

/**
 * Where the sources of a file set stand, indexed by dai.FileSet_getStatus: local to the project,
 * remote (referenced in place), or detached from the project.
 */
public enum FileSetStatus {

  /**
   * Declaration order is the index order, so reordering or inserting constants changes which
   * status a code maps to.
   */
  LOCAL,
  REMOTE,
  DETACHED;

  public boolean isLocal() {
    return this == LOCAL;
  }

  public boolean isRemote() {
    return this == REMOTE;
  }

  public boolean isDetached() {
    return this == DETACHED;
  }
}
