/*
 * Calls the panel's reset when fired; that method is empty in OptionsDialog itself.
 */
package ui.utils.swing.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {

    final OptionsDialog panel;

    ResetAction(OptionsDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.reset();
    }
}
