package ui;

import javax.swing.JFrame;

/**
 * Frame that enables root pane checking.
 */
class RootPaneCheckingFrame extends JFrame {

    @Override
    protected void frameInit() {
        super.frameInit();
        // Root pane checking is turned on after default frame setup, so later add and layout calls
        // go to the content pane.
        setRootPaneCheckingEnabled(true);
    }
}
