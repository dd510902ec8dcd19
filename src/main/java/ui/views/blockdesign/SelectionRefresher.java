/*
 * On each selection change in the module list, the enclosing dialog recomputes its OK button
 * state, so the OK button follows the current selection.
 */
package ui.views.blockdesign;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher implements ListSelectionListener {
	
	final ModuleListPanel owner;

    SelectionRefresher(ModuleListPanel argOwner) {
        super();
        this.owner = argOwner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event
     * .ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent argEvent) {
        owner.owner.updateOkButton();
    }
}
