/*
 * Callback that clears the owner's pending schematic count to zero.
 */
package ui.views.project;

class ResetCounterTask implements Runnable {
    final ViewManager owner;

    ResetCounterTask(ViewManager owner) {
        this.owner = owner;
    }

    public void run() {
        owner.pendingSchematicCount = 0;
    }
}
