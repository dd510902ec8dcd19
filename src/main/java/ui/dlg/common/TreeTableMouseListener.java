/*
 * Mouse listener for SelectableTreeTableBase. Presses that SwingUtils.isSingleClick accepts call
 * onSingleClick, and clicks that isDoubleClick accepts call doubleClick.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class TreeTableMouseListener extends MouseAdapter {
    final SelectableTreeTableBase panel;

    TreeTableMouseListener(SelectableTreeTableBase selectableTreeTableBase) {
        panel = selectableTreeTableBase;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        if (SwingUtils.isSingleClick(evt))
            panel.onSingleClick();
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (SwingUtils.isDoubleClick(evt))
            panel.doubleClick();
    }
}
