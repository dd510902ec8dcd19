/*
 * A task run by a TaskDialog that deletes a collection of address segments from the owner window's
 * block design in one call. It has a fixed title and message, cannot be cancelled, and shows
 * indeterminate progress.
 */
package ui.views.commands;

import java.util.Collection;

import ui.cmd.DesignCommands2;
import ui.frmwork.Task;

class UnmapAddressSegmentTask implements Task {

  final Collection segments;
  final UnmapAddressSegmentCommand owner;

  UnmapAddressSegmentTask(UnmapAddressSegmentCommand owner, Collection segments) {
    this.owner = owner;
    this.segments = segments;
  }

  @Override
  public String getTaskTitle() {
    return "Unmap Address Segment";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Unmapping address segment...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // The project and block design are read from the owner's view when the task runs.
    DesignCommands2.deleteObjects(owner.view.getProject(), owner.view.getBlockDesign(), segments);
  }

  @Override
  public void endTask(int finalStatus) {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
