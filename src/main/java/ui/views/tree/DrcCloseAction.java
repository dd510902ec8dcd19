/*
 * Close action for a results view's dockable frame: it runs the frame's default close, then calls
 * the view's viewClosed to close its tabs.
 */
package ui.views.tree;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

class DrcCloseAction extends DockableFrame.CloseAction {
    final ResultsView view;
    DrcCloseAction(ResultsView view, DockableFrame frame) {
        frame.super();
        this.view = view;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        view.viewClosed();
    }
};
