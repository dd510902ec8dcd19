/*
 * Runnable that refreshes the owner panel's scroll bars and then its axis ranges.
 */
package ui.utils.svg;

class UpdateScrollTask implements Runnable 
{
    final ZoomCanvasListener owner;

    UpdateScrollTask( ZoomCanvasListener owner )
    { this.owner = owner; }
    
    @Override
    public void run()
    {
        owner.owner.updateScrollBars();
        owner.owner.updateAxisRanges();
    }
}
