/*
 * Reacts to the docked viewport panel: the world view is switched off while the panel is expanded
 * and back on when it collapses. The before-events are ignored.
 */
package ui.views.schematic;

import ui.utils.swing.dock.ViewportEvents;

class PanelListener implements ViewportEvents
{
    final SchematicView owner;

    PanelListener(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onBeforeExpand()
    {
    }

    @Override
    public void onBeforeCollapse()
    {
    }

    @Override
    public void onExpanded()
    {
        owner.worldView.setActive(false);
    }

    @Override
    public void onCollapsed()
    {
        owner.worldView.setActive(true);
    }
}
