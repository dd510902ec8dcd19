/*
 * Holds a single editable flag that cannot change after construction; instances are built within
 * ui.project.
 */
package ui.project;

/**
 * The edit status of one file, as given by FileStatusManager.
 */
public class FileStatus {
  private final boolean editable;

  FileStatus(boolean editable) {
    this.editable = editable;
  }

  /** The file may be edited */
  public boolean isEditable() {
    return editable;
  }
}
