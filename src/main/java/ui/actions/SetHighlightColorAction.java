/*
 * Menu action that makes its color the highlighter's current color without highlighting anything;
 * HighlightSelectionAction sets the color the same way and then highlights.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Changes the color that is used to highlight objects
 */
class SetHighlightColorAction implements ActionListener
{
    private Color m_color;

    final SelectionMenu owner;

    public SetHighlightColorAction(SelectionMenu owner, Color color)
    {
        this.owner = owner;
        m_color = color;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.wp.getHighlight().selectColor(m_color);
    }
}
