/*
 * Refreshes the owning view's page controls, toolbar and world view, in that order, without
 * changing the zoom.
 */
package ui.views.schematic;

class RefreshToolbarRunnable implements Runnable
{
    final SchematicView owner;

    RefreshToolbarRunnable(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.updatePageControls();
        owner.updateToolbar();
        owner.refreshWorldView(true);
    }
}
