/*
 * Builds and shows a right-click popup for the instance properties dialog, offering a LUT equation
 * editor item and a Copy item depending on what the dialog currently allows. Both items get
 * listeners that keep a reference back to this object and reach the dialog through its dialog
 * field.
 */
package ui.dlg.netlist;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

class ContextMenuMouseListener implements MouseListener {
    ContextMenuMouseListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Only the right button opens the menu; other presses are ignored here.
        if (SwingUtilities.isRightMouseButton(event)) {
            JPopupMenu menu = new ContextMenu();

            boolean isMenuUsed = false;
            if (dialog.isLutEditable()) {
                MenuItem lutMenuItem = new MenuItem("Edit LUT Equation...", PaResourceKeys.InstancePropPanels_EDIT_LUT_EQUATION);

                lutMenuItem.addActionListener(new EditLutActionListener(this));
                isMenuUsed = true;
                menu.add(lutMenuItem);
            }

            if (dialog.canCopy()) {
                isMenuUsed = true;
                MenuItem copyMenuItem = new MenuItem("Copy", HIcon.COPY, PaResourceKeys.InstancePropPanels_COPY);
                copyMenuItem.addActionListener(new CopyNameActionListener(this));
                menu.add(copyMenuItem);
            }

            // No popup is shown when neither condition held, so an empty menu never appears.
            if (isMenuUsed)
                SwingUtils.showPopup(menu, event);
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }

    /**
     * Package-private so the item listeners can read the dialog through their parent reference.
     */
    final InstancePropertiesDialog dialog;
}
