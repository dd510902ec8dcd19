/*
 * Listener that hands the stored items to the owner's background runner with false, the same call
 * EnableItemsAction makes with true, parented on the top-level frame.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class DisableItemsAction implements ActionListener {
    
    final HierarchyView owner;
    final ArrayList items;
    
    DisableItemsAction(HierarchyView owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }
    
    public void actionPerformed(ActionEvent ae) {
        owner.runInBackground(owner.projectTab.getTopLevelFrame(), false, items);
    }                       
}
