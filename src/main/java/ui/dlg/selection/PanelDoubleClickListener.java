/*
 * Runs the window's properties command when the label is double-clicked, but only if the panel
 * holds an object, a properties command was found, and the command reports it can run.
 * SelectionPanel attaches this listener only when its window is not null.
 */
package ui.dlg.selection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class PanelDoubleClickListener extends MouseAdapter {
    final SelectionPanel panel;
    
    PanelDoubleClickListener(SelectionPanel panel) {
        this.panel = panel;
    }
    
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e)
                && panel.getSelectable() != null && panel.propertiesCommand != null
                && panel.propertiesCommand.canRunCommand()) {
            panel.propertiesCommand.runCommand();
        }
    }
}
