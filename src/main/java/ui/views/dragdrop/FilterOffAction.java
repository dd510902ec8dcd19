/*
 * Listener that reruns the owner's analysis with the filter flag false, the counterpart of
 * FilterOnAction.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterOffAction implements ActionListener {
    
    final HierarchyView owner;
    
    FilterOffAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ae) {
        owner.runAnalysis(false);
    }
}
