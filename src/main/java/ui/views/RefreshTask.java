package ui.views;

/**
 * Runs the panel's delayed update.
 */
class RefreshTask implements Runnable {
  final PropertiesView panel;

  RefreshTask(PropertiesView panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    // Runs on whatever thread executes this task.
    panel.startDelayedUpdate();
  }
}
