/*
 * Pushes the selection sync's state into the native project selection when the project has a
 * selection and no long task is running.
 */
package ui.data;

import ui.frmwork.SelectionVector;
import ui.frmwork.selectioni;
import ui.project.Design;
import ui.utils.HSystem;

/**
 * This class is responsible for ensuring the graphical selection state
 * is synchronized with the project selection state.
 *
 */
class SelectionRefreshTask implements Runnable {

  final Design project;
  final SelectionSync manager;

  SelectionRefreshTask(SelectionSync manager, Design project) {
    this.manager = manager;
    this.project = project;
  }

  @Override
  public void run() {
    SelectionVector vector;

    // Returning here leaves suppressEvents unchanged.
    if (project.getSelection() == null) {
      return;
    }

    if( !HSystem.isLongTaskRunning() ) {
      vector = new SelectionVector();
      manager.removeSelectedObjects(vector,
                                    true,
                                    project);
      // The third argument is true only when the vector collected nothing.
      selectioni.HTCSelectionCommands_selectObjects(vector.getCPtr(),
                                                    false,
                                                    vector.size() == 0);
    }
    // Reset even when a long task skipped the update.
    manager.suppressEvents = false;
  }

}
