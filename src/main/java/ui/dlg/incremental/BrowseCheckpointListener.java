/*
 * Opens the incremental checkpoint dialog for the owning panel's run and, when that dialog reports
 * DONE, writes the outcome into the panel's checkpoint field. The field shows the auto-selected
 * text, the chosen absolute path or the not-set text. The dialog and the callback share a
 * SelectedFileHolder, which is how the chosen file reaches the field.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.propertyeditor.SelectedFileHolder;

/**
 * Listener to display the incremental checkpoint dialog.
 */
class BrowseCheckpointListener
    implements ActionListener {

  final IncrementalFilePanel owner;

  BrowseCheckpointListener(final IncrementalFilePanel owner) {
    this.owner = owner;
  }

  /**
   * Show the checkpoint dialog and update the checkpoint field once it is done.
   *
   * @param e action performed
   */
  @Override
  public void actionPerformed(final ActionEvent e) {

    // The active project must exist here; the assert states this precondition but checks it only
    // when assertions are enabled.
    final Project project =
        PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject();
    assert (project != null);

    // The dialog is given this holder, and the callback below reads the chosen file back from it.
    final SelectedFileHolder holder = new SelectedFileHolder();
    final TaskEndedListener handler = new TaskEndedListener() {
      @Override
      public void taskEnded(final int status) {
        // Any status other than DONE leaves the field unchanged.
        if (status == TaskStatus.DONE) {
          final String dcpPath = HFileUtils.getAbsolutePath(holder.getFile());
          // The run's auto flag is read when the task ends and takes precedence over any path left
          // in the holder.
          if (owner.run.isAutoIncremental()) {
            owner.checkpointField.setText(IncrementalFilePanel.autoSelectedText);
            owner.checkpointField.setToolTipText(IncrementalFilePanel.autoSelectedText);
          } else if (Strings.isValid((Object) dcpPath)) {
            owner.checkpointField.setText(dcpPath.toString());
            owner.checkpointField.setToolTipText(dcpPath.toString());
          } else {
            // An invalid path sets the not-set text but leaves the previous tooltip in place.
            owner.checkpointField.setText(IncrementalFilePanel.notSetText);
          }
        }
      }
    };

    // The dialog starts from the run's current incremental checkpoint and is given the handler and
    // holder defined above.
    final IncrementalCheckpointDialog dialog =
        new IncrementalCheckpointDialog(owner, project, owner.run,
                                        owner.run.getIncrementalDcp(),
                                        handler, holder);

    // Passes the run's current auto mode to the dialog before it is shown.
    dialog.setAutoIncremental(owner.run.isAutoIncremental());
    dialog.showDialog();
  }
}
