package ui.dlg.export;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ProjectLocationChangeListener implements SelectionListener {
    final ui.dlg.export.ProjectNameChooser owner;
    ProjectLocationChangeListener(ProjectNameChooser owner) {
        this.owner = owner;
    }
    
    @Override
    public void onBeforeSelect(SelectionPanel source) {
        // nothing, always OK to update name & created path
    }

    /**
     * After a selection, updates the name from the location and the created path.
     */
    @Override
    public void onAfterSelect(SelectionPanel source) {
        // Defer these updates to the AWT thread.
        
        SwingUtilities.invokeLater(new Runnable() {               
            public void run() {
                // These run after the current selection event has finished. The name is updated
                // before the created path.
                owner.updateNameFromLocation();
                owner.updateCreatedPath();
            }
        });
    }
}
