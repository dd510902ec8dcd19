/*
 * Task that writes the dialog's Divide text to each editable selected generated clock, between
 * beginUpdate and endUpdate. It then repaints the table if any clock reported a change. It shows
 * an indeterminate progress display and cannot be cancelled.
 */
package ui.dlg.constraints;

import java.util.Iterator;

import ui.data.timing.sdc.GeneratedClock;
import ui.frmwork.Task;

class GeneratedClockUpdateTask implements Task {
  final GeneratedClockDialog dialog;
  boolean changed;

  GeneratedClockUpdateTask(GeneratedClockDialog generatedClockDialog) {
    dialog = generatedClockDialog;
    changed = false;
  }

  @Override
  public String getTaskTitle() {
    return "Update Generated Clocks";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Updating generated clocks...";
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
    GeneratedClock generatedClock;
    // The same field text, even when blank, goes to every clock. |= keeps calling setDivideBy
    // after the first change, and the update clause acts on the clock the body just fetched.
    for (Iterator iterator = dialog.panel.getClockObjects(false).iterator(); iterator.hasNext();
         changed |= generatedClock.setDivideBy(dialog.divideField.getText())) {
      generatedClock = (GeneratedClock) iterator.next();
    }

    dialog.panel.endUpdate();
  }

  @Override
  public void endTask(int i) {
    // There is no repaint when every setter returned false.
    if (changed) {
      dialog.panel.table.repaint();
    }
  }
}
