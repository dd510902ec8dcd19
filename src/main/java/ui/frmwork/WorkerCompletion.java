/*
 * Runs the worker's unregisterWorker and then finished, in that order.
 */
package ui.frmwork;

class WorkerCompletion implements Runnable {
  final HSwingWorker worker;

  WorkerCompletion(HSwingWorker worker) {
    this.worker = worker;
  }

  public void run () {
    worker.unregisterWorker();
    worker.finished();
  }
}
