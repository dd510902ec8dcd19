/*
 * Forwards each action event to the action listener of the help content viewer's UI, cast to
 * HelpContentUI and looked up again on every event through the owning SplitHelpUI.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener
implements ActionListener {
    final SplitHelpUI owner;

    HelpActionListener(SplitHelpUI owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionListener listener = ((HelpContentUI)this.owner.getHelp().getContentViewer().getUI()).getActionListener();
        listener.actionPerformed(event);
    }
}
