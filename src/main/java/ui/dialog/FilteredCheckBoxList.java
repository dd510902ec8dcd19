/*
 * Checkbox list for DeleteConfirmDialog in which one entry depends on another. The box at
 * owner.pblockChildIndex can be toggled only while the box at owner.physBlockIndex is checked;
 * every other box stays enabled.
 */
package ui.dialog;

import javax.swing.DefaultListModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.checkbox.ResourceCheckBoxList;

@SuppressWarnings("rawtypes")
class FilteredCheckBoxList extends ResourceCheckBoxList {

    final DeleteConfirmDialog owner;

    @SuppressWarnings("unchecked")
    FilteredCheckBoxList(DeleteConfirmDialog owner, DefaultListModel listModel, HResource hr) {
        super(listModel, hr);
        this.owner = owner;
    }
    
    /**
     * Both indices are read from the owner on each call, so their current values always apply.
     */
    public boolean isCheckBoxEnabled(int index) {
        if (owner.pblockChildIndex == index) {
            // enabled only while the entry at physBlockIndex is checked
            return getCheckBoxListSelectionModel().isSelectedIndex(owner.physBlockIndex);
        }
        return true;
    }
}
