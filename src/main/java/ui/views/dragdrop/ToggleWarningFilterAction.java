/*
 * Reruns the owner's analysis with filtering on exactly when the summary button shows the warning
 * icon, and off otherwise, including when it has no icon.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.icon.HIcon;

class ToggleWarningFilterAction implements ActionListener {
    
    final HierarchyView owner;
    
    ToggleWarningFilterAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        boolean isOverlyViewActive = owner.summaryButton.getIcon() != null && owner.summaryButton.getIcon().equals(HIcon.WARNING.getIcon()) ? true : false;
        owner.runAnalysis(isOverlyViewActive);
    }
}
