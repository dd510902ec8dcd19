/*
 * Keeps a DoubleCriteria field parseable: after each key release the text is parsed as a double,
 * and it is either remembered as the last valid text or replaced by it, starting from "0.0". The
 * grid is then re-laid out.
 */
package ui.dlg.criteria;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.GridPanel;
import ui.utils.swing.textfield.ResourceTextField;

class NumericKeyListener extends KeyAdapter {
    String lastValidText = "0.0";
    final ResourceTextField field;
    final GridPanel gridPanel;
    final DoubleCriteria owner;

    NumericKeyListener(DoubleCriteria owner, ResourceTextField field, GridPanel gridPanel) {
        super();
        this.owner = owner;
        this.field = field;
        this.gridPanel = gridPanel;
    }

    public void keyReleased(KeyEvent e) {
        String newText = field.getText();
        try {
            double value = Double.parseDouble(newText);
            lastValidText = newText;
        } catch (NumberFormatException e2) {
            // Empty or partial text such as "" or "-" also fails to parse, so it is replaced with
            // the last valid text.
            field.setText(lastValidText);
        }
        gridPanel.reLayout();
    }
}
