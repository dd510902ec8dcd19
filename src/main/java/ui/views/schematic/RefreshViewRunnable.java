/*
 * Refreshes the owning view's page controls, toolbar and world view; its steps match
 * RefreshToolbarRunnable.
 */
package ui.views.schematic;

class RefreshViewRunnable implements Runnable
{
    final SchematicView owner;

    RefreshViewRunnable(SchematicView owner)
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
