/*
 * Highlights a set of objects in one fixed color when a menu item fires, then refreshes the main
 * window's menu.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class HighlightColorListener implements
        ActionListener {
    private Color m_color;
    private Collection targets;
    final SelectionMenu t;

    public HighlightColorListener(SelectionMenu toxic, Color color, Collection update) {
        t = toxic;
        m_color = color;
        targets = update;
    }

    public void actionPerformed(ActionEvent ev) {
        // In replace mode the selection is first replaced with the menu's data.
        if (t.replaceMode && t.getData() != null) {
            t.wp.getSelection().select(t.getData().iterator(), this);
        }
        // With no targets given, the current selection is read once and stored, so later firings
        // reuse that collection even if the selection changes.
        if (targets == null) {
            targets = t.wp.getSelection().getSelectables();
        }
        t.wp.getHighlight().selectColor(m_color);
        t.wp.highlightObjects(targets);
        t.m_mainWindow.updateMenu();
    }
}
