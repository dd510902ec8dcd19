/*
 * Editor component for a HierarchyPanel whose component name is built from the owning panel's name
 * plus an "_editor" suffix.
 */
package ui.views.hierarchy2;

import ui.data.Netlist;
import ui.views.ViewContext2;

class EditorView extends NetlistEditor {
    final HierarchyPanel owner;

    EditorView(HierarchyPanel owner, ViewContext2 context, Netlist netlist, HierarchyPanel panel) {
        super(context, netlist, panel);
        this.owner = owner;
    }

    @Override
    public String getName() {
        if (owner == null) return super.getName(); // unbound while the base constructor runs
        return owner.getName() + "_editor";
    }
}
