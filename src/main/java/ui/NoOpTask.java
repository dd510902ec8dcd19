/*
 * Runnable whose run does nothing; it only holds a commands processor reference.
 */
package ui;

class NoOpTask implements Runnable {
    final CommandsProcessor processor;

    NoOpTask(CommandsProcessor processor) {
        this.processor = processor;
    }

    public void run() { }
}
