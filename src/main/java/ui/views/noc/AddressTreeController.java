/*
 * Tree-table row standing for a SelectableGroup. It shows the group's name, optionally with its
 * count, acts as a header-only row, and hands the group to selection.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;

class AddressTreeController extends Clock {

    private SelectableGroup group;

    public AddressTreeController(NocDesignObjectsPanel owner, SelectableGroup group) {
        super(owner);
        this.group = group;
    }

    @Override
    public String getName(boolean showCount) {
        int count = group.getCount();
        String name = group.getName();
        // A negative count or showCount false gives the bare name; a count of 3 gives "Name (3)".
        if (!showCount || count < 0) {
            return name;
        }
        String count_str = " (" + count + ")";
        return name + count_str;
    }

    @Override
    public Object getRowValueAt(int col) {
        return this;
    }

    @Override
    public boolean isHeaderOnly() {
        return true;
    }

    @Override
    public Selectable getSelectable() {
        return group;
    }
}
