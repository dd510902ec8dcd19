/*
 * Restores the maximized gadget component through the gadget manager and clears the frame's
 * maximized flag, reversing MaximizeAction.
 */
package ui.views.realtimeplot.gadget;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RestoreAction extends AbstractAction {
    private static final long serialVersionUID = 2L;

    final RealTimePlotGadget gadget;

    RestoreAction(RealTimePlotGadget gadget) {
        this.gadget = gadget;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        gadget.frame.getGadget().getGadgetManager().restoreGadgetComponent();
        gadget.frame.setMaximized(false);
    }
}
