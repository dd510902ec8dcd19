package com.jidesoft.dashboard;

import java.awt.Component;

/*
 * Stand-in for com.jidesoft.dashboard.ResizableGadgetContainer of the commercial component suite,
 * which Maven Central does not serve. A dashboard column whose gadget components are its panes.
 */
public class ResizableGadgetContainer extends GadgetContainer {
    public ResizableGadgetContainer(Dashboard dashboard) {
        super(dashboard);
    }

    public int getPaneCount() {
        return getComponentCount();
    }

    public int indexOfPane(Component c) {
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) == c) {
                return i;
            }
        }
        return -1;
    }
}
