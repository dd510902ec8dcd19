/*
 * Mouse listener that SelectablePanelBase installs on its list; it passes clicks that
 * SwingUtils.isDoubleClick accepts to the panel's onDoubleClick and ignores every other click.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener2 extends MouseAdapter {
    final SelectablePanelBase panel;

    DoubleClickListener2(SelectablePanelBase base) {
        panel = base;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (SwingUtils.isDoubleClick(evt))
            panel.onDoubleClick(evt);
    }
}
