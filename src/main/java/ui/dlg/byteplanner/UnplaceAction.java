/*
 * Action labelled "Unplace" followed by a name; firing it passes only that name to the owner's
 * revertController, so "Unplace Bank" calls revertController("Bank").
 */
package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnplaceAction extends AbstractAction {

    final MigTreePanel owner;   // enclosing instance
    private String description;
    public UnplaceAction(MigTreePanel owner, String cmdName) {
        super("Unplace " + cmdName);
        this.owner = owner;
        description = cmdName;
    }

    /**
     * Revert data
     *
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.revertController(description);
    }
}
