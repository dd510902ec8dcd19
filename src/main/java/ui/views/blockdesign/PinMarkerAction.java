/*
 * Row action for the missing-propagation option: reapplies all pin markers, or defers them.
 */
package ui.views.blockdesign;

class PinMarkerAction implements Runnable {

    final DisplayAttributeTableModel owner;

    PinMarkerAction(DisplayAttributeTableModel owner) {

        this.owner = owner;
    }

    public void run() {

        owner.applyMarkers();
    }
}
