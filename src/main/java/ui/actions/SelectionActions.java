/*
 * Wraps one SourceContextMenu, built for the given context and selection. All three getters take
 * their items from that one menu, so the items act on the same selection.
 */
package ui.actions;

import java.util.Collection;

import ui.views.ViewContext2;

/**
 * The actions a constraints view offers on its selection: for a source file, open the selected
 * source files in the text editor and show the properties of the selection; for a constraint, go
 * to its source. They are the items of the sources context menu, built for the selection current
 * when the popup opens.
 */
public class SelectionActions
{
    private final SourceContextMenu sourceMenu;

    public SelectionActions(ViewContext2 context, Collection selection)
    {
        // Built once, at construction. The selection used is the one passed in, not one read when
        // a getter runs.
        sourceMenu = new SourceContextMenu(context, selection);
    }

    /** Opens the selected source files in the text editor */
    public MenuItem getFirstSourceFileAction()
    {
        return sourceMenu.getOpenSelectedSourceFilesAction();
    }

    /** Shows the properties of the selected source file */
    public MenuItem getSecondSourceFileAction()
    {
        return sourceMenu.createPropertiesItem();
    }

    /** Goes to the source text of the selected constraint */
    public MenuItem getConstraintAction()
    {
        // Comes from the same menu as the source-file items, so it suits constraints only as the
        // caller chooses to offer it.
        return sourceMenu.createSourceItem();
    }
}
