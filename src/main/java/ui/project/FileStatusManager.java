/*
 * Builds a fresh FileStatus for a file on each call by looking the file up among the project's
 * design sources.
 */
package ui.project;

import java.io.File;

import ui.data.design.SourceFile;

/**
 * The edit status of files as the project sees them. Every status is read from the project's
 * sources on each call.
 */
public class FileStatusManager {
  private final Project project;

  FileStatusManager(Project project) {
    this.project = project;
  }

  /**
   * A file among the project's sources takes that source's editable flag; any other file is
   * editable.
   */
  public FileStatus getStatus(File file) {
    // With no design manager the lookup is skipped, and the file counts as editable, the same as a
    // file that is not among the sources.
    SourceFile source = project.getDesignMgr() == null ? null : project.getDesignMgr().findSourceFile(file);
    return new FileStatus(source == null || source.isEditable());
  }
}
