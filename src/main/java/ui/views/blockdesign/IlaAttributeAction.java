/*
 * Row action for the debug-logic option. run has no body, so toggling that row only changes the
 * saved setting.
 */
package ui.views.blockdesign;

class IlaAttributeAction implements Runnable {

    final DisplayAttributeTableModel owner;

    IlaAttributeAction(DisplayAttributeTableModel owner) {

        this.owner = owner;
    }

    public void run() {
    }
}
