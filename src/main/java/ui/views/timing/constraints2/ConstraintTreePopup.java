/*
 * Constraint category tree that builds its right-click menu on demand. The context first adds
 * entries for the category under the mouse. A submenu for creating a timing constraint is then
 * appended, filled by the same category menu builder the drop-down menu uses.
 */
package ui.views.timing.constraints2;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.actions.ContextMenu;
import ui.actions.SubMenu;
import ui.data.timing.sdc.ConstrCategory;
import ui.dlg.timing.constraint.XdcCategoryTree;
import ui.frmwork.ActionCommand;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * Constraint category tree with a context menu.
 */
class ConstraintTreePopup extends XdcCategoryTree {

    final TimingContext context;

    ConstraintTreePopup(TimingContext context, ViewContext2 ui, boolean singleExpansion) {
        super(ui, singleExpansion);
        this.context = context;
    }


    /**
     * Returns null.
     */
    @Override
    protected Icon getItemIcon(ConstrCategory item) {
        return null;
    }

    /**
     * Shows the menu popup for this tree's items.
     */
    @Override
    protected void showPopup(MouseEvent e) {
        JPopupMenu menu = new ContextMenu();

        ConstrCategory selectItem = null;
        // The node under the mouse may be null when the click misses every node, and populateMenu
        // then receives a null category.
        DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) getTreeNode(e);

        if (selNode != null) {
            selectItem = getItem(selNode);
        }

        context.populateMenu(menu, selectItem, true);

        // The separator is added only when populateMenu added entries, so a menu holding just the
        // create submenu does not start with a separator.
        if (menu.getComponentCount() > 0) {
            menu.addSeparator();
        }

        ActionCommand createCommand = ActionCommand.CREATE_TIMING_CONSTRAINT;

        SubMenu createItem = new SubMenu(createCommand.getCaption(), createCommand.getResource());
        createItem.setIcon(createCommand.getSmallIcon());
        context.addCategoryMenus(createItem, true);
        menu.add(createItem);

        // Shows the menu at the mouse event's position relative to this tree.
        SwingUtils.showPopup(menu, this, e);
    }

}
