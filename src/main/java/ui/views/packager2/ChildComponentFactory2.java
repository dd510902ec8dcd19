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
import java.util.Set;

import javax.swing.JPanel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

/**
 * Child component factory for the register facet table: each expanded row gets a panel with one
 * titled tree table per register group.
 */
class ChildComponentFactory2 implements HierarchicalTableComponentFactory {
    final RegisterFacetTable ownerPanel;
    ChildComponentFactory2(RegisterFacetTable ownerPanel) {
        this.ownerPanel = ownerPanel;
    }

    // Create the child panel that holds a titled panel for each register group.
    public Component createChildComponent(HierarchicalTable table, Object rowData, int rowNum) {
        // Get the register group data.
        // The data maps each group name to the tree table of that group.
        if (rowData == null)  {
            // A null row still gets an empty panel, so the hierarchical table always receives a
            // component and never null.
            return new TreeLikeHierarchicalPanel();
        } else {
            final Map registerGroupData = (Map)rowData;
            // An empty group map also yields an empty panel instead of an empty box container.
            if (registerGroupData.size() == 0) {
                return new TreeLikeHierarchicalPanel();
            }
            final JPanel largestP = new JPanel();
            // Axis 3 stacks the group panels vertically, each at its fixed preferred size.
            largestP.setLayout(new JideBoxLayout(largestP, 3));

            // Loop over the data for the register groups.
            Set<Map.Entry<String, BaseTreeTable>> registryGroups = registerGroupData.entrySet();
            for (Map.Entry<String, BaseTreeTable> registerGroupEntry : registryGroups) {
                // Get the register tree table for the group.
                BaseTreeTable treeTable = registerGroupEntry.getValue();

                // Groups with no tree table are skipped, so the panel may hold fewer entries than
                // the map.
                if (treeTable == null) {
                    continue;
                }
                if (treeTable instanceof BaseTreeTable) {
                    treeTable.initLayout();
                    treeTable.setOpaque(true);
                }
                // Each group table is wrapped in a SyncedScrollPane and titled with the group
                // name, which is the map key.
                final HierarchicalPanel middleP = new HierarchicalPanel(new SyncedScrollPane(treeTable),
                        SwingUtils.createTitledBorderNoIndent(registerGroupEntry.getKey()));

                // The panel background matches the table margin so the space around the table
                // blends with it.
                middleP.setBackground(treeTable.getTable().getMarginBackground());
                largestP.add(middleP, JideBoxLayout.FIX);
            }

            // The top inset is 15 under Synthetica and 5 otherwise; left 16, bottom 10 and right 0
            // are the same in both.
            if(HLookAndFeel.isSyntheticaLNF()){
                return new HierarchicalPanel(largestP,SwingUtils.createEmptyBorder(15, 16, 10, 00));
            }
            else{
                return new TreeLikeHierarchicalPanel(largestP,SwingUtils.createEmptyBorder(5, 16, 10, 00));
            }
        }
    }

    /**
     * Destroy the given component. Called when the table no longer displays this
     * component.
     * param table The table which owns the component.
     * param component The Component that is to be destroyed.
     * param rowNum the row number in the table to which the component is being painted.
     */
    public void destroyChildComponent(HierarchicalTable table, Component component, int rowNum) {
        // Every selectable table panel inside the child is found and cleaned up before the child
        // is discarded.
        ArrayList panels = ComponentFinder.listInstances(
                (Container)JideSwingUtilities.getFirstChildOf(Container.class, component),
                AbstractSelectableTablePanel.class);

        for(Object panelObj : panels) {
            // The instanceof check guards the cast, since the returned list is untyped.
            if (panelObj instanceof AbstractSelectableTablePanel) {
                ((AbstractSelectableTablePanel)panelObj).cleanup();
            }
        }
    }
}
