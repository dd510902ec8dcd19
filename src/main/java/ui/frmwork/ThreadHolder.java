/*
 * Guards one thread reference so get and clear use the same lock.
 */
package ui.frmwork;

class ThreadHolder {
  private Thread thread;

  ThreadHolder(Thread thread) {
    this.thread = thread;
  }

  synchronized Thread get() {
    return thread;
  }

  synchronized void clear() {
    thread = null;
  }
}
