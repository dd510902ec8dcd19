/*
 * Shares a stop request between a worker and the thread that cancels it: interrupt sets one flag,
 * and the worker marks itself finished only after seeing that request.
 */
package ui.data.netlist;

public class InterruptState {
    /**
     * Volatile, so a flag set on one thread is seen by another without locking.
     */
    private volatile boolean interruptFlag;
    private volatile boolean finishedFlag;

    public InterruptState() {
        this.interruptFlag = false;
        this.finishedFlag = false;
    }

    public boolean isInterrupted() {
        return this.interruptFlag;
    }

    public void interrupt() {
        this.interruptFlag = true;
    }

    public boolean isFinished() {
        return this.finishedFlag;
    }

    public void markFinishedIfInterrupted() {
        if (this.isInterrupted()) {
            this.finishedFlag = true;
        }
    }
}
