/*
 * Builds and tears down the nested panels shown under an expanded row of a hierarchical table.
 * Each row value is expected to be a map from a title to a selectable table panel, and each entry
 * becomes a titled, scrollable sub-panel stacked in one container. When the table discards a child
 * component, the destroy method finds every selectable table panel inside it and calls cleanup on
 * each.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JPanel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class ChildComponentFactory implements HierarchicalTableComponentFactory {
	final MemoryMapFacetTable owner;

	ChildComponentFactory(MemoryMapFacetTable owner) {
		this.owner = owner;
	}

	/**
	 * Returns an empty tree-like panel when the row has no value or an empty map; otherwise stacks
	 * one titled sub-panel per entry, in the map's iteration order, inside an outer panel.
	 */
	public Component createChildComponent(HierarchicalTable table, Object value, int row) {
		if (value == null)
			return new TreeLikeHierarchicalPanel();
		
		@SuppressWarnings("unchecked")
		Map<String, AbstractSelectableTablePanel> panels = (Map<String, AbstractSelectableTablePanel>)value;
		if (panels.size() == 0)
			return new TreeLikeHierarchicalPanel();
		else {
			JPanel parent = new JPanel();
			parent.setLayout(new JideBoxLayout(parent, 3));
			Iterator<Entry<String, AbstractSelectableTablePanel>> it = panels.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, AbstractSelectableTablePanel> c = it.next();
				// Entries with a null title or a null panel are skipped, so a map holding only
				// such entries yields an outer panel with nothing inside.
				if (c.getKey() != null && c.getValue() != null) {
					AbstractSelectableTablePanel panel = c.getValue();
					
					// initialise the column layout of the nested table before it is shown
					if (panel instanceof BaseTreeTable)
						((BaseTreeTable)panel).initLayout();
					else if (panel instanceof HierarchicalChildView)
						((HierarchicalChildView)panel).configureTable();
					// The panel is transparent and its border panel takes the nested table's
					// margin background, so the sub-panel blends with the table it sits in.
					panel.setOpaque(false);
					JPanel subPanel = new HierarchicalPanel(new SyncedScrollPane(panel), SwingUtils.createTitledBorderNoIndent(c.getKey()));
					subPanel.setBackground(panel.getTable().getMarginBackground());
					parent.add(subPanel, JideBoxLayout.FIX);
				}
			}
			
			// The two outer wrappers differ in panel class and in the first border inset only, 15
			// on Synthetica versus 5 otherwise.
			if (HLookAndFeel.isSyntheticaLNF()) {
				return new HierarchicalPanel(parent, SwingUtils.createEmptyBorder(15, 16, 10, 0));
			} else {
			return new TreeLikeHierarchicalPanel(parent, SwingUtils.createEmptyBorder(5, 16, 10, 0));
			}
		}
	}

	/**
	 * Collects every selectable table panel nested anywhere under the first container child of the
	 * discarded component, so each nested table runs its own cleanup before the component goes.
	 */
	@SuppressWarnings("unchecked")
	public void destroyChildComponent(HierarchicalTable table, Component component, int row) {
		Container subPanelContainer = (Container) JideSwingUtilities.getFirstChildOf(Container.class, component);
		ArrayList<AbstractSelectableTablePanel> listInstances = (ArrayList<AbstractSelectableTablePanel>)ComponentFinder.listInstances(subPanelContainer, AbstractSelectableTablePanel.class);
		for (Component comp : listInstances) {
			if (comp instanceof AbstractSelectableTablePanel) {
				((AbstractSelectableTablePanel)comp).cleanup();
			}
		}
	}

}
