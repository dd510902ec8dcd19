/*
 * Same redraw steps as ViewRedrawFallbackRunnable: recolor the expanded hierarchy, refresh
 * selection and highlight, zoom to fit unless read-only, then update the toolbar.
 */
package ui.views.schematic;

class ViewRedrawRunnable implements Runnable
{
    final SchematicView owner;

    ViewRedrawRunnable(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.colorExpandedHier();
        owner.schematic.refreshSelection();
        owner.schematic.updateHighlight();
        if (!owner.isReadOnly())
            owner.schematic.zoomFit();
        owner.schematic.updateToolbar();
    }
}
