/*
 * Runs the owning Project's listener update, and does nothing without a listener.
 */
package ui.project;

class ActionRunner implements Runnable {
  final Project owner;
  
  ActionRunner(Project owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.listener != null) {
      owner.listener.update();
    }
  }
}
