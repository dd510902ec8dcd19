/*
 * Interrupts the owning dialog task's worker only while its thread is alive, then clears the
 * worker reference. After that, later checks in the task see no worker.
 */
package ui.views.ipcustomize;

class CancelWorkerRunnable implements Runnable {

    final CustomizeIpDialogTask task;

    CancelWorkerRunnable(CustomizeIpDialogTask t) {
        task = t;
    }

    public void run() {
        Thread t2 = null;
        if (task.worker != null) {
            t2 = task.worker.getThread();
        }
        if (t2 != null && t2.isAlive()) {
            task.worker.interrupt();
            task.worker = null;
        }
    }
}
