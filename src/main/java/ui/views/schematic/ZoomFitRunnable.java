/*
 * Fits the schematic to the window unless the view is read-only, then updates the schematic
 * toolbar.
 */
package ui.views.schematic;

class ZoomFitRunnable implements Runnable
{
    final SchematicView owner;

    ZoomFitRunnable(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (!owner.isReadOnly())
            owner.schematic.zoomFit();
        owner.schematic.updateToolbar();
    }
}
