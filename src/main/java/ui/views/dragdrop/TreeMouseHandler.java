/*
 * Mouse listener for the hierarchy view's tree. A right-button press focuses the tree, adjusts its
 * active selection and opens the view's context menu. A double click runs ProjectSettingsAction
 * for the active project tab, except in Labtools standalone mode.
 */
package ui.views.dragdrop;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

class TreeMouseHandler extends MouseAdapter {

    final HierarchyView owner;
    
    TreeMouseHandler(HierarchyView owner) {
        this.owner = owner;
    }
    
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            owner.tree.grabFocus();// select row
            owner.tree.adjustActiveSelection(e);
            owner.showContextMenu(e, owner.tree);
        }
    }

    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e) && !HSystem.isLabtoolsStandaloneMode()) {
            // The flag passed to execute is true only when PR flow is enabled and the view is
            // flat.
            new ProjectSettingsAction(
                    owner.projectTab.getActiveProjectTab()).execute(
                    ProjectSettings.isPRFlowEnabled()
                            && owner.viewMode.isFlat());
        }
    }

}
