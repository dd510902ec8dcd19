package ui.views.clocknet;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

/**
 * So that we can perform cleanup when the user closes the view.
 * This action is set on the DockableFrame so when the frame is
 * being closed this ends up being called. We can get the close event
 * by overriding this action. 
 */
class ViewCloseAction extends DockableFrame.CloseAction {
    
    final ClockNetworksView view;

    ViewCloseAction(ClockNetworksView view, DockableFrame frame) {
        // Inner class of DockableFrame, so it must be bound to the frame being closed.
        frame.super();
        this.view = view;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The frame closes first, then every report tab is closed.
        super.actionPerformed(e);
        view.viewClosed();
    }
}
