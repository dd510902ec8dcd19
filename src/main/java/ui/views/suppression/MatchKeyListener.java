/*
 * Enables the new-rule dialog's OK button on any key press in a match-string field, since the
 * dialog opens with OK disabled.
 */
package ui.views.suppression;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MatchKeyListener extends KeyAdapter {


    MatchKeyListener(NewSuppressionRuleDialog dialog) {
        super();
        this.dialog = dialog;
    }


    @Override
    public void
    keyPressed(KeyEvent e) {
        dialog.getOKButton().setEnabled(true);
    }

    final NewSuppressionRuleDialog dialog;

}
