/*
 * Row action for the mark-debug option: reapplies markers to all pins, or defers them to the retry
 * timer.
 */
package ui.views.blockdesign;

class MarkDebugAction implements Runnable {

    final DisplayAttributeTableModel owner;

    MarkDebugAction(DisplayAttributeTableModel owner)
    {
        this.owner = owner;
    }

    public void run() {


        owner.applyMarkers();

    }
}
