/*
 * Subclasses supply one check, and onOK runs it before the base dialog accepts the chosen names.
 * The list, title and selection mode are passed straight through to ListChooserDialog.
 */
package ui.dlg.common;

import java.awt.Component;
import java.util.AbstractList;

/**
 * A name chooser over a single list whose OK button takes the chosen names only when the
 * subclass allows the selection; otherwise the dialog stays open.
 */
public abstract class ItemSelectionDialog extends ListChooserDialog
{
    public ItemSelectionDialog(Component parent, String title, AbstractList items, int listSelectionMode)
    {
        super(parent, title, items, listSelectionMode);
    }

    /**
     * Whether the names chosen in the list may be taken.
     */
    protected abstract boolean isSelectionAllowed();

    @Override
    public void onOK()
    {
        // When the check fails, onOK simply returns: the dialog stays open and says nothing, so
        // any message to the user has to come from isSelectionAllowed.
        if (isSelectionAllowed())
            super.onOK();
    }
}
