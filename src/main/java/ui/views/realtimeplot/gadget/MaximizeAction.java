/*
 * Maximizes the gadget's pane through its gadget manager, then flags the frame as maximized; it
 * relies on frame and gadgetComponent having been set by createGadgetComponent.
 */
package ui.views.realtimeplot.gadget;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MaximizeAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final RealTimePlotGadget gadget;

    MaximizeAction(RealTimePlotGadget gadget) {
        this.gadget = gadget;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        gadget.frame.getGadget().getGadgetManager().maximizeGadgetComponent(gadget.gadgetComponent);
        gadget.frame.setMaximized(true);
    }
}
