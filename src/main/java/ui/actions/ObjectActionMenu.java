/*
 * getMenu builds a new submenu on each call from items inherited from SelectionMenu. All of those
 * items act on the data given to the constructor.
 */
package ui.actions;

import java.util.Collection;

import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * Submenu of the actions on a table's selected objects: select them, show their properties,
 * highlight, unhighlight or zoom to them.
 */
public class ObjectActionMenu extends SelectionMenu {

    /**
     * Constructor: the workspace the actions run in and the objects they act on.
     */
    public ObjectActionMenu(ViewContext2 workspace, Collection data) {
        super(workspace, data);
    }

    /**
     * @return the submenu holding the object actions.
     */
    public SubMenu getMenu() {
        SubMenu menu = new SubMenu("Objects", (HResource) null);
        menu.add(getSelectItem());
        menu.add(createPropertiesItem());
        // Splits the selection and properties items from the display actions below.
        menu.addSeparator();
        menu.add(createHighlightItem());
        menu.add(createUnhighlightItem());
        menu.add(createZoomItem());
        // The items are built even for empty data. Only the submenu is disabled, so none of them
        // can be reached.
        menu.setEnabled(!getData().isEmpty());
        return menu;
    }
}
