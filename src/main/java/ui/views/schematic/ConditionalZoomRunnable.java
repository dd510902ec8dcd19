/*
 * Runnable that optionally fits the schematic to the window, then refreshes the view's page
 * controls, toolbar and world view, in that order.
 */
package ui.views.schematic;

class ConditionalZoomRunnable implements Runnable
{
    final boolean zoomToFit;
    final SchematicView owner;

    ConditionalZoomRunnable(SchematicView owner, boolean zoomToFit)
    {
        this.owner = owner;
        this.zoomToFit = zoomToFit;
    }

    @Override
    public void run()
    {
        if (zoomToFit)
            owner.schematic.zoomFit();
        owner.updatePageControls();
        owner.updateToolbar();
        owner.refreshWorldView(true);
    }
}
