/*
 * Re-lays out the grid panel after each key release in a GenericCriteria text editor, so the row
 * can resize to the typed pattern.
 */
package ui.dlg.criteria;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.GridPanel;

class RelayoutKeyListener extends KeyAdapter {
    final GridPanel gridPanel;
    final GenericCriteria owner;

    RelayoutKeyListener(GenericCriteria owner, GridPanel gridPanel) {
        super();
        this.owner = owner;
        this.gridPanel = gridPanel;
    }

    public void keyReleased(KeyEvent e) {
        gridPanel.reLayout();
    }

}
