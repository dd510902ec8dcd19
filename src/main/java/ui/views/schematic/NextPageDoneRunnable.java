/*
 * Completion callback for paging forward: it re-enables the next-page button that NextPageListener
 * disabled and refreshes the page controls.
 */
package ui.views.schematic;

class NextPageDoneRunnable implements Runnable
{
    final NextPageListener owner;

    NextPageDoneRunnable(NextPageListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.nextPageButton.setEnabled(true);
        owner.owner.updatePageControls();
    }
}
