package ui.utils.swing.combobox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.frmwork.str.HSTRUtils;

/**
 * ****************************************
 * STR tree combo box full mouse listener
 * ****************************************
 */

class TreeMouseListener extends MouseAdapter {

    final Runnable runnable;
    final StrTreeComboBox combo;

    TreeMouseListener(StrTreeComboBox combo, Runnable runnable) {
        this.combo = combo;
        this.runnable = runnable;
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // if it's a valid selection event
        TreePath treePath = combo.tree.getPathForLocation(e.getX(), e.getY());
        // Presses outside any row produce no STR event.
        if (treePath == null) {
            return;
        }

        // clear the key event, for toggle selection
        combo.m_lastStrKeyEvent = null;
        // recode the mouse event
        combo.m_lastStrMouseEvent = e;

        // process the STR event
        HSTRUtils.processSTREvent(runnable, false);

        // clear the mouse event
        combo.m_lastStrMouseEvent = null;
    }

}
