/*
 * Builds the panel shown beneath an expanded address space row. The row value is a map from title
 * to table, and each table goes in a titled, fixed-size panel, stacked vertically. Null or empty
 * values yield an empty panel. When the row closes, destroyChildComponent finds each
 * AbstractSelectableTablePanel inside the child and calls cleanup on it.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalPanel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class AddressSpaceChildFactory implements HierarchicalTableComponentFactory {

    final AddressSpaceFacetTable addressSpaceTable;

    AddressSpaceChildFactory(AddressSpaceFacetTable ast) {
        this.addressSpaceTable = ast;
    }

    public Component createChildComponent(HierarchicalTable parent, Object value, int row) {
        // An empty TreeLikeHierarchicalPanel is returned, so the row always gets a child
        // component, even with no data.
        if (value == null) {
            return new TreeLikeHierarchicalPanel();
        }
        // Unchecked cast: the row value must be a Map from title string to BaseTreeTable.
        final Map<String, BaseTreeTable> map = (Map) value;
        if (map.size() == 0) {
            return new TreeLikeHierarchicalPanel();
        }

        final JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, BoxLayout.PAGE_AXIS));

        HierarchicalPanel titleandsegment;
        // Panels stack in the map's iteration order.
        for (final Map.Entry<String, BaseTreeTable> entry : map.entrySet()) {
            BaseTreeTable table = entry.getValue();
            table.setOpaque(true);
            table.initLayout();
            titleandsegment = new HierarchicalPanel(new SyncedScrollPane(table), SwingUtils.createTitledBorderNoIndent(entry.getKey()));
            titleandsegment.setBackground(table.getTable().getMarginBackground());
            // The "fix" constraint keeps each titled panel at its preferred height rather than
            // stretching it to fill the container.
            container.add(titleandsegment, "fix");
        }

        // Under Synthetica the wrapper is a plain HierarchicalPanel with a 15-pixel top inset.
        // Otherwise it is a tree-like panel with a 5-pixel top inset.
        if (HLookAndFeel.isSyntheticaLNF()) {
            return new HierarchicalPanel(container, SwingUtils.createEmptyBorder(15, 16, 10, 0));
        } else {
            return new TreeLikeHierarchicalPanel(container, SwingUtils.createEmptyBorder(5, 16, 10, 0));
        }
    }

    public void destroyChildComponent(HierarchicalTable table, Component component, int row) {
        // cleanup the AbstractSelectableTablePanels
        ArrayList<Container> containers = ComponentFinder.listInstances((Container) JideSwingUtilities.getFirstChildOf(Container.class, component), AbstractSelectableTablePanel.class);
        for (Component c : containers) {
            if (c instanceof AbstractSelectableTablePanel) {
                ((AbstractSelectableTablePanel) c).cleanup();
            }
        }
    }
}
