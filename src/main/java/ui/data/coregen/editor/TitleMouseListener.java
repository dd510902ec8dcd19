/*
 * Toggles the owner's pane on each click of the title label, reading the collapsed state anew each
 * time. A pane that is not collapsible ignores the click.
 */
package ui.data.coregen.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The group's title label stands in the pane's title, so a click on it expands or collapses the
 * group, as a click on the title would.
 */
class TitleMouseListener extends MouseAdapter
{
    final ParamGroupPanel owner;

    TitleMouseListener(ParamGroupPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (owner._pane.isCollapsible())
        {
            owner._pane.collapse(!owner._pane.isCollapsed());
        }
    }
}
