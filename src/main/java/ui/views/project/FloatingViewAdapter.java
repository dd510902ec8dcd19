/*
 * Frame controls panel bound to a Workspace2. It registers itself in the workspace's dockedViews
 * and hides the minimize button. Maximize, float and close are passed on to the workspace, while
 * minimize and dock do nothing.
 */
package ui.views.project;

import java.awt.Rectangle;

import ui.views.BaseView;
import ui.views.FrameControlsPanel;
import ui.utils.lnf.HLookAndFeel;

class FloatingViewAdapter extends FrameControlsPanel {
    final Workspace2 docking;
    FloatingViewAdapter(Workspace2 docking){
        super(docking.closable);
        this.docking = docking;
        docking.dockedViews.add(this);
        getMinimizeButton().setVisible(false);
        // The superclass chose the maximize icon before docking was bound
        if (docking.maximized) {
            getMaximizeButton().setIcon(HLookAndFeel.RESTORE_ICON);
            getMaximizeButton().updateFromIcon();
        }
    }
    protected void minimize() {
    }
    protected boolean isMaximized() {
        // The workspace is not bound yet while the superclass constructor asks.
        return docking != null && docking.maximized;
    }

    protected BaseView getActiveView() {
        return docking.getActiveView();
    }

    protected void dockView(BaseView view) {
    }

    /**
     * Floating opens the view in a new undocked window at the given rectangle.
     */
    protected void floatView(BaseView view, Rectangle rect) {
        docking.createUndockedWindow(view, rect);
    }

    /**
     * The workspace works out the new maximize state itself; this panel never sets
     * docking.maximized.
     */
    protected void toggleMaximize() {
        docking.updateMaximizeState();
    }

    protected void closeView(BaseView view) {
        docking.closeView(view);
    }
}
