/*
 * Scroll pane for a HierarchyPanel whose component name is built from the owning panel's name plus
 * a "_scrollPane" suffix.
 */
package ui.views.hierarchy2;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class HierarchyScrollPane extends JideScrollPane {
    final HierarchyPanel owner;

    HierarchyScrollPane(HierarchyPanel owner, Component view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public String getName() {
        if (owner == null) return super.getName(); // unbound while the base constructor runs
        return owner.getName() + "_scrollPane";
    }
}
