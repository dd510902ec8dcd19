/*
 * After each key release in an editable ResourceTextField, asks the panel's controller to refresh.
 * The cast assumes this listener is attached only to such fields.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.textfield.ResourceTextField;

class EditableKeyListener extends KeyAdapter {

    final StrategyOptionsPanel owner;

    EditableKeyListener(StrategyOptionsPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (((ResourceTextField) e.getComponent()).isEditable()) {
            owner.controller.refresh();
        }
    }
}
