/*
 * Runnable whose run method is empty; it only holds the FindButtonListener that created it.
 */
package ui.flow.actions;

class NoOpRunnable implements Runnable
{
    @Override
    public void run() {
    }
    
    NoOpRunnable(final FindButtonListener listener) {
        this.findListener = listener;
    }
    
    final FindButtonListener findListener;
}
