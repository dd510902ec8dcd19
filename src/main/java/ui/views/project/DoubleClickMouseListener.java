/*
 * On a click that SwingUtils counts as a double click, asks the workspace view's owner to update
 * its maximized state; other clicks do nothing.
 */
package ui.views.project;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickMouseListener extends MouseAdapter {

    final WorkspaceView owner;

    DoubleClickMouseListener(WorkspaceView outer) {
        this.owner = outer;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (SwingUtils.isDoubleClick(evt))
            owner.owner.updateMaximizeState();
    }
}
