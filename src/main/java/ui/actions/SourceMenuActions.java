/*
 * Both getters delegate to one SourceContextMenu built at construction. Each returns a new
 * ArrayList of that menu's items in a fixed order, leaving the layout to the caller.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;

import ui.views.ViewContext2;

/**
 * The items of the sources menu in two parts: the primary ones act on the selected sources
 * (properties, open in the text editor, edit IP sources), the secondary ones on the project's
 * sources as a whole (add sources, edit constraint and simulation sets, refresh the hierarchy).
 * They are the items of the sources context menu, built for the given selection.
 */
public class SourceMenuActions
{
    private final SourceContextMenu sourceMenu;

    public SourceMenuActions(ViewContext2 context, Collection selection)
    {
        sourceMenu = new SourceContextMenu(context, selection);
    }

    public Collection getPrimaryActions()
    {
        // Callers receive the items in this order: properties, open files, edit IP sources.
        ArrayList items = new ArrayList();
        items.add(sourceMenu.createPropertiesItem());
        items.add(sourceMenu.getOpenSelectedSourceFilesAction());
        items.add(sourceMenu.getEditIpSourcesAction());
        return items;
    }

    public Collection getSecondaryActions()
    {
        // Each call returns a fresh list, so changing one returned list does not affect later
        // calls.
        ArrayList items = new ArrayList();
        items.add(sourceMenu.getAddSourcesAction());
        items.add(sourceMenu.getEditConstraintsSetsAction());
        items.add(sourceMenu.getEditSimulationSetsAction());
        items.add(sourceMenu.getRefreshHierarchyAction());
        return items;
    }
}
