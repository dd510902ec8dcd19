/*
 * Row action for the tie-off option: reapplies tie-off labels to every pin with force, so turning
 * it off removes them.
 */
package ui.views.blockdesign;

class TieOffAttributeAction implements Runnable {

    final DisplayAttributeTableModel owner;

    TieOffAttributeAction(DisplayAttributeTableModel owner) {

        this.owner = owner;
    }

    public void run() {


        owner.applyTieOffToAll();

    }
}
