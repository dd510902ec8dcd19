package ui.views.dashboard;

import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetEvent;
import com.jidesoft.dashboard.GadgetListener;

import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;

class GadgetMaximizeListener implements GadgetListener {
    final DashboardPanel panel;

    GadgetMaximizeListener(DashboardPanel dashboardPanel) {
        panel = dashboardPanel;
    }

    /**
     * A maximized event maximizes and a restored event restores. Both first unwrap nested
     * GadgetPane layers until they reach the inner content, which is changed only if it is a
     * GadgetFrame.
     */
    public void eventHappened(GadgetEvent gadgetEvent) {
        if (gadgetEvent.getID() == GadgetEvent.GADGET_COMPONENT_MAXIMIZED) {
            GadgetComponent content;
            for (content = gadgetEvent.getGadgetComponent(); content instanceof GadgetPane; content = ((GadgetPane) content).getWrappedComponent()) ;
            if (content instanceof GadgetFrame)
                ((GadgetFrame) content).setMaximized(true);
        } else if (gadgetEvent.getID() == GadgetEvent.GADGET_COMPONENT_RESTORED) {
            GadgetComponent content;
            for (content = gadgetEvent.getGadgetComponent(); content instanceof GadgetPane; content = ((GadgetPane) content).getWrappedComponent()) ;
            if (content instanceof GadgetFrame)
                ((GadgetFrame) content).setMaximized(false);
        }
    }
}
