package com.jidesoft.docking;

import com.jidesoft.swing.JideSplitPaneDivider;

/*
 * Stand-in for com.jidesoft.docking.ContainerContainerDivider of the commercial component suite,
 * which Maven Central does not serve. The divider between the panes of a container container.
 */
public class ContainerContainerDivider extends JideSplitPaneDivider {
    public ContainerContainerDivider(ContainerContainer container) {
        super(container);
    }
}
