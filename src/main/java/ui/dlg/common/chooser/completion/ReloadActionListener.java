/*
 * Handles each action event by calling ChooserSidebar.navigateToParent, and ignores the event
 * itself.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to {@link ChooserSidebar#navigateToParent()}.
 */
class ReloadActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        ChooserSidebar.navigateToParent();
    }
}
