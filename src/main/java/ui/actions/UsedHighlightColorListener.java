/*
 * Ties one Color to its SelectionMenu. On each action it removes that color's highlights through
 * the owner's workspace, then asks the owner's main window to update its menus.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the highlight of every object highlighted in one color (Unhighlight Color > Color n)
 */
class UsedHighlightColorListener implements ActionListener
{
    private Color m_color;

    final SelectionMenu owner;

    public UsedHighlightColorListener(SelectionMenu owner, Color color)
    {
        this.owner = owner;
        m_color = color;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.wp.getHighlight().removeByColor(m_color);
        // Called after removeByColor, so the menu update sees the highlights already removed.
        owner.m_mainWindow.updateMenu();
    }
}
