/*
 * A filterable list that updates the owning chooser's description from its current selection
 * whenever the search text changes, or resets it when nothing is selected.
 */
package ui.dlg.common;

import java.beans.PropertyChangeEvent;

import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class SearchableChooserList extends HList
{
    ListChooserDialog owner;

    SearchableChooserList(ListChooserDialog owner, ListModel model, HResource hResource)
    {
        super(model, hResource);
        this.owner = owner;
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent event)
    {
        owner.updateDescriptionFromList(this);
    }
}
