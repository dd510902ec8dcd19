package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.docking.DockedFrameContainer of the commercial component suite, which
 * Maven Central does not serve. A view of the panel that holds the docked frames of a docking manager.
 */
public class DockedFrameContainer extends JPanel {
    private final Container normalContainer;

    public DockedFrameContainer(Container normalContainer) {
        super(new BorderLayout());
        this.normalContainer = normalContainer;
        setComponentOrientation(normalContainer.getComponentOrientation());
    }

    /** The panel that lays out the docked frames and the workspace. */
    public Container getNormalContainer() {
        return normalContainer;
    }
}
