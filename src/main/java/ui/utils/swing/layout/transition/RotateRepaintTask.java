/*
 * Requests a repaint of the rotating panel and syncs the toolkit so the drawing reaches the
 * screen.
 */
package ui.utils.swing.layout.transition;

class RotateRepaintTask implements Runnable {

    final RotatePanel panel;

    RotateRepaintTask (RotatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.repaint();
        panel.getToolkit().sync();
    }
}
