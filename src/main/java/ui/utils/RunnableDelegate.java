/*
 * Runnable that only forwards run to the Runnable given at construction.
 */
package ui.utils;

class RunnableDelegate implements Runnable
{
    final Runnable runnable;
    
    RunnableDelegate(final Runnable runnable) {
        super();
        this.runnable = runnable;
    }
    
    @Override
    public void run() {
        this.runnable.run();
    }
}
