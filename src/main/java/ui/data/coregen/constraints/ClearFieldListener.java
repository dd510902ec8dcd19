/*
 * Empties a text field when its action fires. ParamDialog attaches it to the filter field, so
 * clearing the text also resets the table's row filter.
 */
package ui.data.coregen.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearFieldListener implements ActionListener {
    final JTextField field;
    final ParamDialog owner;

    ClearFieldListener(ParamDialog owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        field.setText("");
    }
}
