/*
 * Runnable that switches the owning view's schematic to headless storage through storeHeadless.
 */
package ui.views.schematic;

class UpdateViewRunnable implements Runnable
{
    final SchematicView owner;

    UpdateViewRunnable(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.schematic.storeHeadless();
    }
}
