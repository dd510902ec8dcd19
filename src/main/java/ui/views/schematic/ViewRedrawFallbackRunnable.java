/*
 * Redraw steps: recolor the expanded hierarchy, refresh selection and highlight, fit to the window
 * unless the view is read-only, then update the toolbar.
 */
package ui.views.schematic;

class ViewRedrawFallbackRunnable implements Runnable
{
    final SchematicView owner;

    ViewRedrawFallbackRunnable(SchematicView owner)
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
