/*
 * Requests a repaint of the wipe panel, then syncs the toolkit so queued drawing reaches the
 * screen.
 */
package ui.utils.swing.layout.transition;

class RepaintRunnable implements Runnable {

    final LinearWipePanel window;

    RepaintRunnable (LinearWipePanel window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.repaint();
        window.getToolkit().sync();
    }
}
