/*
 * Bound by MnemonicAssigner's tab pass to Alt plus a tab's mnemonic key; when fired it selects the
 * tab at the index given at construction and asks for keyboard focus on the pane.
 */
package ui.utils.swing.mnemonic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

// Handle ALT_DOWN_MASK + mnemonic for tab selection
class TabMnemonicFallbackAction extends AbstractAction {

    final JTabbedPane tabbedPane;
    final int index;
    final MnemonicAssigner assigner;

    TabMnemonicFallbackAction(MnemonicAssigner assigner, JTabbedPane tabbedPane, int index) {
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
