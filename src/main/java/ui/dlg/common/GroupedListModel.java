/*
 * Presents the owner's per-group lists as one flat index space for a groupable list, with group
 * names taken from the owner. Sizes and lookups are recomputed from the owner's lists on each
 * call.
 */
package ui.dlg.common;

import com.jidesoft.list.AbstractGroupableListModel;

import java.util.AbstractList;

class GroupedListModel extends AbstractGroupableListModel {

    ListChooserDialog owner;

    GroupedListModel(ListChooserDialog owner) {
        this.owner = owner;
    }

    /**
     * Gets the size of the selection list.
     */
    @Override
    public int getSize() {
        // Counts one list per group name, so the owner must hold at least as many lists as names.
        int size = 0;
        for (int groupIndex = 0; groupIndex < owner.groupNames.length; groupIndex++) {
            AbstractList testedList = (AbstractList) owner.groupedLists.get(groupIndex);
            size += testedList.size();
        }

        return size;
    }

    /**
     * Gets the element at the specified index.
     *
     * @param index the index for the element.
     */
    @Override
    public Object getElementAt(int index) {
        // Groups are laid end to end: with sizes 2, 0 and 3, indices 0 to 1 fall in the first
        // group and 2 to 4 in the third; empty groups are skipped.
        int startPos = 0, endPos = 0;

        for (int groupIndex = 0; groupIndex < owner.groupNames.length; groupIndex++) {
            startPos = endPos;

            AbstractList testedList = (AbstractList) owner.groupedLists.get(groupIndex);

            if (testedList.size() > 0) {
                endPos = startPos + testedList.size();

                if ((index >= startPos) && (index < endPos)) {
                    return testedList.get(index - startPos);
                }
            }
        }

        // index out of range
        return null;
    }

    public Object getGroupAt(int index) {
        int foundIndex = owner.getGroupIndexAt(index);
        Object group = owner.groupNames[foundIndex];

        return group;
    }

    /**
     * Get all groups.
     *
     * @return all groups.
     */
    public Object[] getGroups() {
        return owner.groupNames;
    }
}
