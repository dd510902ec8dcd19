package ui.frmwork;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import ui.utils.HSystem;

/**
 * HSwingWorker Class: an abstract class that you subclass to perform work in a
 * dedicated thread.
 * 
 * You must invoke start() on the worker after creating it.
 */
public abstract class HSwingWorker {
    /**
     * Guarded by this object's lock through getValue/setValue, since the worker thread writes it
     * and other threads read it.
     */
    private Object value; // see getValue(), setValue()
    private boolean interrupted;

    /**
     * Shared registry of live workers; all access goes through a lock on this list.
     */
    private static final ArrayList allWorkers = new ArrayList();

    private static AtomicInteger criticalCount = new AtomicInteger(0);

    /**
     * Guarded by the class lock, both in the static methods and in unregisterWorker and
     * killAllThreads.
     */
    private static final HashSet busyWorkers = new HashSet(3);

    ThreadHolder threadHolder;

    /**
     * Create a worker whose thread will call the <code>construct</code>
     * method once started.
     */
    public HSwingWorker() {
        this("Rodin");
    }

    public HSwingWorker(String sWorkerName) {
        initialize(sWorkerName, -1);
    }

    /*
     * thrdPrio == -1 keeps the default thread priority
     */
    public HSwingWorker(final String sWorkerName, final int thrdPrio) {
        initialize(sWorkerName, thrdPrio);
    }

    /**
     * Compute the value to be returned by the <code>get</code> method.
     */
    public abstract Object construct();

    /**
     * Called after the <code>construct</code> method has returned.
     */
    public void finished() {
    }

    /**
     * Interrupts the worker thread. Call this method to force the worker to
     * abort what it's doing. wait: true <=> we wait for the thread's
     * termination
     */
    public void interrupt(boolean wait) {
        // Waits at most 10000 ms for the thread to end.
        interrupt(wait, 10000);
    }

    /**
     * Interrupts the worker thread. Call this method to force the worker to
     * abort what it's doing. wait: true <=> we wait for the thread's
     * termination ms: amount of time to wait
     */
    public void interrupt(boolean wait, long ms) {
        // Set before interrupting so isInterrupted() reports true even once the thread reference
        // has been cleared.
        interrupted = true;

        final Thread curThrd = threadHolder.get();
        if (curThrd != null && curThrd != null) {
            curThrd.interrupt();
        }

        if (wait) {
            join(ms);
        }

        // Clears the reference even if the thread is still running after the wait; get() then
        // returns the current value at once.
        threadHolder.clear();
    }

    /**
     * Join forever. It may deadlock!
     */
    public void joinForever() {
        final Thread curThrd = threadHolder.get();
        if (curThrd != null && curThrd != null) {
            try {
                curThrd.join(0);
            } catch (final InterruptedException e) {
            }
        }
    }

    /**
     * Join on the thread for a specific amount of time.
     * 
     * @param ms
     *            time to wait in milliseconds
     */
    public void join(long ms) {
        final Thread curThrd = threadHolder.get();
        if (curThrd != null && curThrd != null) {
            try {
                curThrd.join(ms);
            } catch (final InterruptedException e) {
            }
        }
    }

    /**
     * Interrupts the worker thread and waits for its termination.
     */
    public void interrupt() {
        this.interrupt(true);
    }

    /**
     * Return the value created by the <code>construct</code> method. Returns
     * null if the current thread was interrupted while waiting.
     * 
     * @return the value created by the <code>construct</code> method
     */
    public Object get() {
        // Loops until the holder is empty; the holder is emptied elsewhere once the work ends or
        // after interrupt().
        for (; true;) {
            final Thread curThread = threadHolder.get();
            if (curThread == null) {
                return getValue();
            }
            try {
                curThread.join();
            } catch (final InterruptedException e) {
                // Restores the interrupt flag so the caller still sees that its thread was
                // interrupted.
                Thread.currentThread().interrupt(); // propagate
                return null;
            }
        }
    }

    /**
     * Get the value produced by the worker thread, or null if it hasn't been
     * constructed yet.
     */
    protected synchronized Object getValue() {
        return value;
    }

    /**
     * Set the value produced by worker thread
     */
    final synchronized void setValue(final Object x) {
        value = x;
    }

    public Thread getThread() {
        return threadHolder.get();
    }

    private void initialize(final String sWorkerName, int thrdPrio) {
        interrupted = false;

        final WorkerCompletion completion = new WorkerCompletion(this);
        final Runnable runnable = new WorkerTask(this, completion);

        if (HSystem.isRegressionMode()) {
            HSystem.log("HSwingWorker: '" + sWorkerName + "'", true, true);
        }

        // The thread is only created here and does not run until start() is called.
        final Thread newThread = new Thread(runnable);
        if (thrdPrio != -1) {
            newThread.setPriority(thrdPrio);
        }

        this.threadHolder = new ThreadHolder(newThread);
        newThread.setName(sWorkerName);

        registerWorker();
    }

    // critical workers wait until no command is running, then count as running
    final synchronized void beginCriticalSection() {
        // Polls every 100 ms; an interrupt stops the wait early, but the count is still
        // incremented so it stays balanced with endCriticalSection.
        if (isCritical()) {
            while (HSystem.isCommandRunning()) {
                try {
                    Thread.sleep(100);
                } catch (final InterruptedException e) {
                    break;
                }
            }

            criticalCount.incrementAndGet();
        }
    }

    final synchronized void endCriticalSection(final Thread thrd) {
        if (isCritical()) {
            final int crCount = criticalCount.decrementAndGet();
            // Keeps the count from going below zero when an end comes without a matching begin.
            if (crCount < 0) {
                criticalCount.set(0);
            }
        }
    }

    public static synchronized boolean isCriticalThreadRunning() {
        return criticalCount.get() > 0;
    }

    public static synchronized boolean hasBusyThreads() {
        return !busyWorkers.isEmpty();
    }

    public static synchronized void addBusyThread(HSwingWorker hsw) {
        busyWorkers.add(hsw);
    }

    public static synchronized void removeBusyThread(HSwingWorker hsw) {
        busyWorkers.remove(hsw);
    }

    protected boolean isCritical() {
        return false;
    }

    public boolean isAlive() {
        final Thread curThrd = getThread();
        return (curThrd != null && curThrd.isAlive());
    }

    public boolean isInterrupted() {
        return ((getThread() != null && getThread().isInterrupted()) || interrupted);
    }

    private void registerWorker() {
        synchronized (allWorkers) {
            allWorkers.add(this);
        }
    }

    final void unregisterWorker() {
        synchronized (allWorkers) {
            synchronized (HSwingWorker.class) {
                busyWorkers.remove(this);
            }
            allWorkers.remove(this);
        }
    }

    /*
     * iterate thru all registered workers and interrupt the living ones
     */
    public static void killAllThreads() {
        // Holds the registry lock throughout, and interrupt() waits up to 10 s per live worker, so
        // a full shutdown can block for a long time.
        synchronized (allWorkers) {
            synchronized (HSwingWorker.class) {
                busyWorkers.clear();
            }

            for (final Iterator iter = allWorkers.iterator(); iter.hasNext();) {
                final HSwingWorker curWorker = (HSwingWorker) iter.next();

                if (curWorker.isAlive()) {
                    curWorker.interrupt();
                }
            }

            // Clears the registry afterwards, so workers interrupted but still running are no
            // longer tracked.
            allWorkers.clear();
        }
    }

    /**
     * Returns the live list itself, not a copy; callers must lock it while they iterate.
     */
    public static ArrayList getAllWorkers() {
        return allWorkers;
    }

    public void start() {
        final Thread thrd = threadHolder.get();
        if (thrd != null) {
            thrd.start();
        }
    }

    public void start(final int thrdPrio) {
        final Thread thrd = threadHolder.get();
        if (thrd != null) {
            thrd.start();
            // The priority is set after start, so the thread runs briefly at its earlier priority.
            thrd.setPriority(thrdPrio);
        }
    }

    public String getName() {
        final Thread t = getThread();
        return t != null ? t.getName() : null;
    }
}
