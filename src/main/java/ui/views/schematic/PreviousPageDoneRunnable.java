/*
 * Completion callback for paging back: it re-enables the previous-page button that
 * PreviousPageListener disabled and refreshes the page controls.
 */
package ui.views.schematic;

class PreviousPageDoneRunnable implements Runnable
{
    final PreviousPageListener owner;

    PreviousPageDoneRunnable(PreviousPageListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.prevPageButton.setEnabled(true);
        owner.owner.updatePageControls();
    }
}
