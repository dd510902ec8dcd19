/*
 * Routes mouse events on a BaseRunTree to its hooks: popup-trigger right clicks adjust the
 * selection and then show the popup, left presses go to onPress, and double clicks go to
 * onDoubleClick.
 */
package ui.sdc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class RunTreeMouseAdapter extends MouseAdapter {
    final BaseRunTree tree;

    RunTreeMouseAdapter(BaseRunTree tree){
        this.tree=tree;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Checked on both press and release because platforms differ in which of these two events
        // reports isPopupTrigger.
        if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
            tree.adjustActiveSelection(e); // right-click should make/clear tree selection like left-click
            tree.showPopup(e);
        } else if (SwingUtilities.isLeftMouseButton(e)) {
            tree.onPress(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
            tree.adjustActiveSelection(e); // right-click should make/clear tree selection like left-click
            tree.showPopup(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // No button test is made here; which clicks count is left to SwingUtils.isDoubleClick.
        if (SwingUtils.isDoubleClick(e))
            tree.onDoubleClick(e);
    }
}
