/*
 * Passes a cancel from the progress status bar item to the owner's cancelListener, with a null
 * event.
 */
package ui.dlg.common;

import com.jidesoft.status.ProgressStatusBarItem;

class ProgressCancelHandler implements ProgressStatusBarItem.CancelCallback {
  final TaskDialog owner;
  
  ProgressCancelHandler(final TaskDialog owner) {
    this.owner = owner;
  }

  public void cancelPerformed() {
    owner.cancelListener.actionPerformed(null);
  }
}
