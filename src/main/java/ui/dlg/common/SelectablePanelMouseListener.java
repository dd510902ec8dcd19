/*
 * Mouse listener for SelectablePanel's table: clicks that SwingUtils.isDoubleClick accepts go to
 * the panel's onDoubleClick, and all other clicks are ignored.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class SelectablePanelMouseListener extends MouseAdapter {
    final SelectablePanel panel;

    SelectablePanelMouseListener(SelectablePanel selectablePanel) {
        panel = selectablePanel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (SwingUtils.isDoubleClick(evt))
            panel.onDoubleClick(evt);
    }
}
