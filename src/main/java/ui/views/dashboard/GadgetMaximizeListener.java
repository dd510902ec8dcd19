package ui.views.dashboard;

import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetEvent;
import com.jidesoft.dashboard.GadgetListener;

import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;

class GadgetMaximizeListener implements GadgetListener {
    final DashboardPanel panel;

    GadgetMaximizeListener(DashboardPanel panel1) {
        panel = panel1;
    }

    /**
     * Event 13205 maximizes and 13206 restores. Both first unwrap nested GadgetPane layers until
     * they reach the inner content, which is changed only if it is a GadgetFrame.
     */
    public void eventHappened(GadgetEvent gadgetEvent) {
        if (gadgetEvent.getID() == 13205) {
            GadgetComponent content;
            for (content = gadgetEvent.getGadgetComponent(); content instanceof GadgetPane; content = ((GadgetPane) content).getWrappedComponent()) ;
            if (content instanceof GadgetFrame)
                ((GadgetFrame) content).setMaximized(true);
        } else if (gadgetEvent.getID() == 13206) {
            GadgetComponent content;
            for (content = gadgetEvent.getGadgetComponent(); content instanceof GadgetPane; content = ((GadgetPane) content).getWrappedComponent()) ;
            if (content instanceof GadgetFrame)
                ((GadgetFrame) content).setMaximized(false);
        }
    }
}
