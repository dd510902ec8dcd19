/*
 * Header-only tree-table row for a ChartValue component that shows the component's name. When a
 * floorplan is open at construction, it selects the hierarchical instance the NoC solution maps to
 * that component.
 */
package ui.views.noc;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.noc.ChartValue;

class FolderItem extends Clock {

    private ChartValue component;
    private HierInstance selectable;

    public FolderItem(NocDesignObjectsPanel owner, ChartValue component) {
        super(owner);
        this.component = component;
        if (owner.window.getFloorplan() != null) {
            selectable = owner.window.getFloorplan().getFloorplanApi().getNocSolution().getLhInstanceForTrafficInst(this.component);
        }
    }

    @Override
    public String getName(boolean showCount) {
        return component.getName();
    }

    @Override
    public Object getRowValueAt(int col) {
        return this;
    }

    @Override
    public Selectable getSelectable() {
        // Falls back to the component when no floorplan was open at construction or no instance
        // was found.
        return (selectable != null) ? selectable : component;
    }

    @Override
    public boolean isHeaderOnly() {
        return true;
    }

}
