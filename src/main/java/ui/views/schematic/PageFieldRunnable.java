/*
 * Callback after a jump to a page typed into the page field; it refreshes the owning view's page
 * controls.
 */
package ui.views.schematic;

class PageFieldRunnable implements Runnable
{
    final PageFieldKeyListener owner;

    PageFieldRunnable(PageFieldKeyListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.updatePageControls();
    }
}
