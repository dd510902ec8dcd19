/*
 * Mouse listener that runs the supplied Runnable on every click it receives, without checking the
 * owner's enabled state.
 */
package ui.utils.jide.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RunnableClickListener extends MouseAdapter {

    final Runnable runnable;
    final RadioOption owner;

    RunnableClickListener(RadioOption owner, Runnable runnable) {
        super();
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        runnable.run();
    }
}
