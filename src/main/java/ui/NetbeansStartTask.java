/*
 * Runnable that keeps the launch arguments and passes them unchanged to PlanAhead.tclInitFromjava
 * when it runs.
 */
package ui;

/**
 * Starts the application on its own thread when it is launched from the IDE, the same way main
 * does.
 */
class NetbeansStartTask implements Runnable {

    final String[] args;

    NetbeansStartTask(String[] args) {
        this.args = args;
    }

    public void run() {
        PlanAhead.tclInitFromjava(args);
    }
}
