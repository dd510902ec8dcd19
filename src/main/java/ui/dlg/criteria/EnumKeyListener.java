/*
 * Re-lays out the grid panel after every key release in a BooleanCriteria text editor, so the row
 * can adjust to the edited text.
 */
package ui.dlg.criteria;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.GridPanel;

class EnumKeyListener extends KeyAdapter {
    final GridPanel gridPanel;
    final BooleanCriteria owner;

    EnumKeyListener(BooleanCriteria owner, GridPanel gridPanel) {
        super();
        this.owner = owner;
        this.gridPanel = gridPanel;
    }

    public void keyReleased(KeyEvent e) {
        gridPanel.reLayout();
    }
}
