/*
 * Every item is built by inherited factories: createCommandItem, which binds a command to the
 * tab's handler, or createPropertiesItem. The effect of those items therefore comes from the tab's
 * handlers. createSelectItem and createDeselectItem work differently: they capture the collection
 * they are given and change the workspace selection directly through wp.
 */
package ui.actions;

import java.util.Collection;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * Context menu items for the DCI settings of the selected package pins, sites, BELs and I/O banks.
 * Bank items run the DCI cascade commands; the DCI settings of pins, sites and BELs are edited in
 * the properties view.
 */
public class DciMenuBuilder extends SelectionMenu {

    public DciMenuBuilder(ViewContext2 viewContext, Collection selectables) {
        super(viewContext, selectables);
    }

    /**
     * The DCI submenu of the banks of the given pins: make the banks a DCI cascade, or remove
     * them from their cascade.
     */
    public SubMenu createDciMenu(Collection pins) {
        // Holds the same two commands as createCascadeMenu, but each call makes new items. A Swing
        // item can sit in only one menu, so the two submenus never share items.
        return new SubMenu("DCI", null, getBankDciItem(pins), getResetDciItem(pins));
    }

    /**
     * The DCI cascade submenu: create a cascade from the selected banks, or remove banks from it.
     */
    public SubMenu createCascadeMenu(Collection pins) {
        return new SubMenu("DCI Cascade", null, createCommandItem(ActionCommand.DCI_CASCADE_CREATE),
                createCommandItem(ActionCommand.DCI_CASCADE_REMOVE_BANKS));
    }

    /**
     * Puts the selected banks in a DCI cascade; the first selected bank is the master.
     */
    public MenuItem getBankDciItem(Collection pins) {
        return createCommandItem(ActionCommand.DCI_CASCADE_CREATE);
    }

    /**
     * Removes the selected banks from their DCI cascade.
     */
    public MenuItem getResetDciItem(Collection objects) {
        return createCommandItem(ActionCommand.DCI_CASCADE_REMOVE_BANKS);
    }

    /**
     * Opens the properties of the selected sites, where their DCI settings are edited.
     */
    public MenuItem getSiteDciItem(Collection pins) {
        return createPropertiesItem();
    }

    /**
     * Opens the properties of the selected BELs, where their DCI settings are edited.
     */
    public MenuItem getBelDciItem(Collection bels) {
        return createPropertiesItem();
    }

    /**
     * The first item of a report table's menu: the properties of the selected objects.
     */
    public MenuItem createPrimaryItem() {
        // Same kind of item as getSiteDciItem and getBelDciItem: a new properties item.
        return createPropertiesItem();
    }

    /**
     * Selects the given objects in the workspace.
     */
    public MenuItem createSelectItem(final Collection objects) {
        MenuItem item = new MenuItem("Select", (HResource)null);
        // The collection is iterated at click time, not at build time. This builder is passed to
        // setSelection along with the objects.
        item.addActionListener(e -> wp.getSelection().setSelection(objects.iterator(), this));
        // The enabled state is fixed when the item is built. An empty collection gives a disabled
        // item.
        item.setEnabled(!objects.isEmpty());
        return item;
    }

    /**
     * Removes the given objects from the workspace selection.
     */
    public MenuItem createDeselectItem(final Collection objects) {
        MenuItem item = new MenuItem("Unselect", (HResource)null);
        // The cast always succeeds, since every Collection is an Iterable.
        item.addActionListener(e -> wp.getSelection().removeObjects((Iterable) objects, this));
        item.setEnabled(!objects.isEmpty());
        return item;
    }
}
