/*
 * Wraps a single-file chooser for adding a source. showDialog picks a starting folder, opens the
 * chooser and reports the outcome through the TaskEndedListener. The callback hears exactly one
 * status per call.
 */
package ui.dlg.project.sources;

import java.awt.Component;
import java.io.File;
import java.util.Collections;

import ui.data.common.TaskStatus;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.TaskEndedListener;
import ui.project.Project;
import ui.utils.Strings;
import ui.views.propertyeditor.DialogFileHolder;

/**
 * Lets the user pick one source file for a path of the project. The chosen file is put in the
 * holder, then the callback is told DONE; a cancelled choice tells it CANCELED and leaves the
 * holder empty.
 */
public class AddSourceDialog {

  private final Component parent;
  private final Project project;
  private final String path;
  private final TaskEndedListener callback;
  private final DialogFileHolder target;

  public AddSourceDialog(Component parent, Project project, String path, TaskEndedListener callback,
      DialogFileHolder target) {
    this.parent = parent;
    this.project = project;
    this.path = path;
    this.callback = callback;
    this.target = target;
  }

  /**
   * Opens the chooser in the folder of the current path, or else in the project's folder.
   */
  public void showDialog() {
    // Stays null when neither the path nor the project gives a folder.
    String initialDirectory = null;
    // The path's parent folder comes first: for "src/top.v" the chooser opens in "src". A bare
    // file name has no parent, so the project's folder is used instead.
    if (Strings.isValid(path) && new File(path).getParentFile() != null) {
      initialDirectory = new File(path).getParentFile().getPath();
    } else if (project != null && project.getParentDirectory() != null) {
      initialDirectory = project.getParentDirectory().getPath();
    }
    // The empty list passes no file filters.
    String result = FileChooserDialogs.chooseFile(parent, "Add Source", Collections.emptyList(), initialDirectory);
    if (Strings.isValid(result)) {
      // The holder is filled before the callback runs, so the listener can read the chosen file
      // from it.
      target.setFile(new File(result));
      callback.taskEnded(TaskStatus.DONE);
    } else {
      callback.taskEnded(TaskStatus.CANCELED);
    }
  }
}
