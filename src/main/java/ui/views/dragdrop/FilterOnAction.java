/*
 * Listener that reruns the owner's analysis with the filter flag set to true.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterOnAction implements ActionListener {
    
    final HierarchyView owner;
    
    FilterOnAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ae) {
        owner.runAnalysis(true);
    }
}
