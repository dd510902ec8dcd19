package ui.dlg.common;

import java.util.AbstractList;

import javax.swing.AbstractListModel;

/**
 * Shows only the first group list, which setSingleGroup always creates.
 */
class FlatListModel extends AbstractListModel
{

    ListChooserDialog owner;

    FlatListModel(ListChooserDialog owner)
    {
        this.owner = owner;
    }

    /**
     * Gets the size of the selection list.
     */
    @Override
    public int getSize()
    {
        AbstractList listForSize = (AbstractList)owner.groupedLists.get(0);
        return listForSize.size();
    }

    /**
     * Gets the element at the specified index.
     *
     * @param index index for the element.
     */
    @Override
    public Object getElementAt(int index)
    {
        AbstractList listForSize = (AbstractList)owner.groupedLists.get(0);
        // An out-of-range index throws from the underlying list.
        return listForSize.get(index);
    }
}
