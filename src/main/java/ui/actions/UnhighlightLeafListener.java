/*
 * Menu action that asks the owning menu to run its highlight task titled 'Unhighlight Leaf Cells',
 * passing null as the second argument.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnhighlightLeafListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    UnhighlightLeafListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.runHighlightTask("Unhighlight Leaf Cells", null);
    }

}
