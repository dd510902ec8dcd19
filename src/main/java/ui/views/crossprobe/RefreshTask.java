/*
 * Runs a full refresh with both flags true only when the panel has one deferred, then clears the
 * flag.
 */
package ui.views.crossprobe;

class RefreshTask implements Runnable {
  final MessagePanel view;

  RefreshTask(MessagePanel view) {
    this.view = view;
  }

  @Override
  public void run() {
    if (view.refreshDeferred) {
      view.messageTable.refresh(true, true);
      view.refreshDeferred = false;
    }
  }
}
