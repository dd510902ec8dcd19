package ui.dlg.timing.constraint;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ui.views.timing.constraints2.NameInputVerifier;

/**
 * Verifies the group name entered in the group path panel.
 */
class GroupNameVerifier extends NameInputVerifier {
    final GroupPathCreationPanel2 panel;

    GroupNameVerifier(GroupPathCreationPanel2 panel) {
        this.panel = panel;
    }

    /**
     * Checks if the name is grammatically valid and colors the field accordingly.
     *
     * @return true if the text is empty or a valid name
     *         as checked by isLegalObjectName.
     */
    @Override
    public boolean verify(JComponent component) {
        // Components other than text fields always pass and keep their background.
        boolean verified = true;
        if (component instanceof JTextField) {
            String value = ((JTextField) component).getText();
            // Empty text is accepted here, so a blank field is not marked as an error.
            verified = panel.isLegalObjectName(value, true);
            component.setBackground(verified ? Color.white : Color.pink);
        }
        return verified;
    }
}
