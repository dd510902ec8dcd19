/*
 * Background task that writes the dialog's invert checkbox value to each selected forwarded clock,
 * then repaints the table if any clock changed. It shows an indeterminate progress display and
 * cannot be cancelled.
 */
package ui.dlg.constraints;

import java.util.Iterator;

import ui.data.timing.sdc.GeneratedClock;
import ui.frmwork.Task;

class ForwardedClockUpdateTask implements Task {
  final ForwardedClockDialog dialog;
  boolean changed;

  ForwardedClockUpdateTask(ForwardedClockDialog forwardedClockDialog) {
    dialog = forwardedClockDialog;
    changed = false;
  }

  @Override
  public String getTaskTitle() {
    return "Update Forwarded Clocks";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Updating forwarded clocks...";
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public void runTask() {
    dialog.panel.beginUpdate();
    GeneratedClock forwardedClock;
    // The update clause runs after the body has fetched the next clock. Using |= instead of ||
    // means setInvert is still called on every clock after one has already reported a change.
    for (Iterator iterator = dialog.panel.getSelectedItems(false).iterator();
         iterator.hasNext();
         changed |= forwardedClock.setInvert(dialog.invertCheckBox.isSelected())) {
      forwardedClock = (GeneratedClock) iterator.next();
    }
    dialog.panel.endUpdate();
  }

  @Override
  public void endTask(int i) {
    // Only runTask sets changed, so there is no repaint when every clock already had the chosen
    // value.
    if (changed) {
      dialog.panel.table.repaint();
    }
  }
}
