/*
 * Shows the owner's notes panel while its notes toggle is selected, and hides it otherwise.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleVisibilityAction extends AbstractAction {
    final ClockUtilPanel owner;

    ToggleVisibilityAction(ClockUtilPanel owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The toggle's state at the time of the event sets the panel's visibility.
        if (owner.notesToggle.isSelected()) {
            owner.notesPanel.setVisible(true);
        } else {
            owner.notesPanel.setVisible(false);
        }
        
    }

}
