/*
 * Runs the callback on mouse press and records the event on the owning item. On release, it runs
 * the callback only if no press was recorded, then clears the record.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RadioItemClickAdapter extends MouseAdapter {
    final RadioMenuItem owner;
    final Runnable runnable;

    RadioItemClickAdapter(RadioMenuItem owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void mousePressed(MouseEvent me) {
        this.owner.m_lastStrMouseEvent = me;
        this.runnable.run();
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        // A press followed by a release runs the callback once, on the press. A release with no
        // recorded press still runs it once.
        if (this.owner.m_lastStrMouseEvent == null) {
            this.runnable.run();
        }

        this.owner.m_lastStrMouseEvent = null;
    }
}
