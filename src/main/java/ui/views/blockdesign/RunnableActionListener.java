package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that runs its wrapped runnable on every event. Unlike the guarded listeners, it
 * does not check whether the design window is read-only.
 */
class RunnableActionListener implements ActionListener {
    final Runnable run;
    final DesignController controller;

    RunnableActionListener(final DesignController controller, final Runnable run) {
        this.controller = controller;
        this.run = run;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.run.run();
    }
}
