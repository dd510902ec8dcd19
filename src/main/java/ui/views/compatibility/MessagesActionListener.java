/*
 * Sends a click on the messages button to showAnalysisGroup.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.icon.HIcon;

/**
 * Messages button action listener: shows the analysis messages of the step.
 */
@SuppressWarnings("WeakerAccess")
class MessagesActionListener implements ActionListener {

    final PackagerStepPanel panel;

    MessagesActionListener(PackagerStepPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This is true only when the icon equals WARNING, which updateMessagesButton sets when
        // there are warnings but no errors or critical warnings. A null icon gives false.
        boolean hasWarningsOnly = panel.messagesButton.getIcon() != null
                                  && panel.messagesButton.getIcon().equals(HIcon.WARNING.getIcon());
        panel.showAnalysisGroup(hasWarningsOnly);
    }

}
