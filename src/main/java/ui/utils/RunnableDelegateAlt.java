package ui.utils;

/**
 * Forwards run unchanged to the wrapped Runnable; it adds no behaviour of its own.
 */
class RunnableDelegateAlt implements Runnable
{
    final Runnable runnable;
    
    RunnableDelegateAlt(final Runnable runnable) {
        super();
        this.runnable = runnable;
    }
    
    @Override
    public void run() {
        this.runnable.run();
    }
}
