/*
 * Row action for the hidden-net-pins option. run has no body, so toggling that row only changes
 * the saved setting.
 */
package ui.views.blockdesign;

class HiddenNetsAction implements Runnable {

    final DisplayAttributeTableModel owner;

    HiddenNetsAction(DisplayAttributeTableModel owner) {

        this.owner = owner;
    }

    public void run() {
    }
}
