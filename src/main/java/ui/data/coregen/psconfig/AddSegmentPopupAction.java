/*
 * Context-menu action that, when chosen, asks the owning panel to search segments for the stored
 * folder type, passing the screen location of the triggering press and the inherited component.
 * searchSegments stores that type as the row to select after the next refresh, and it either
 * writes regions directly or opens a chooser.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class AddSegmentPopupAction extends ActionWithId {

    MouseEvent e;
    String folderType;
    final TreePopupMouseListener popupListener;

    AddSegmentPopupAction(TreePopupMouseListener treePopupMouseListener, String name, String segmentType, int segmentIndex, JComponent treeTable, MouseEvent e, String type) {
        super(treePopupMouseListener.panel, name, segmentType, segmentIndex, treeTable);
        popupListener = treePopupMouseListener;
        this.e = e;
        folderType = type;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        popupListener.panel.searchSegments(e.getLocationOnScreen(), folderType, component);

    }


}
