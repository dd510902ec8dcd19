/*
 * An HList whose popup menu is enabled when the list is added to a displayable parent and disabled
 * when it is removed. Each popup menu gets extra items from the owning ListEditorPanel2 after the
 * base menu is built.
 */
package ui.utils.swing.panel;

import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class PopupHList extends HList {
    /**
     * Constructs a new instance of PopupHList
     * 
     * @param listEditorPanel2
     * @param listModel
     * @param resource
     */
    PopupHList(ListEditorPanel2 listEditorPanel2, ListModel listModel, HResource resource) {
        super(listModel, resource);
        owner = listEditorPanel2;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Enabled only after super.addNotify has attached the list; removeNotify disables it
        // before detaching, in the reverse order.
        setPopupMenuEnabled(true);
    }

    @Override
    public void removeNotify() {
        setPopupMenuEnabled(false);
        super.removeNotify();
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        JPopupMenu menu = super.createPopupMenu();
        // The owner's items are appended after the entries the base class created.
        owner.addPopupMenuItems(menu);
        return menu;
    }

    final ListEditorPanel2 owner;
}
