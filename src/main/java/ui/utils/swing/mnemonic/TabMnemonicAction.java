/*
 * An action that selects the tab at a fixed index of one tabbed pane and then asks for keyboard
 * focus on the pane. The index is set at construction, so firing selects whichever tab is at that
 * position then.
 */
package ui.utils.swing.mnemonic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

// Handle ALT_DOWN_MASK + mnemonic for tab selection
class TabMnemonicAction extends AbstractAction {

    final JTabbedPane tabbedPane;
    final int index;
    final MnemonicAssigner assigner;

    TabMnemonicAction(MnemonicAssigner assigner, JTabbedPane tabbedPane, int index) {
        super();
        this.assigner = assigner;
        this.tabbedPane = tabbedPane;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tabbedPane.setSelectedIndex(index);
        tabbedPane.requestFocusInWindow();
    }
}
