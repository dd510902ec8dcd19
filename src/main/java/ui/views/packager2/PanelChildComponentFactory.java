/*
 * Builds and tears down the nested panel shown when a hierarchical table row is expanded.
 * createChildComponent reads the row's child value as a map from title to selectable table panel
 * and stacks each table, titled by its key, in one vertical panel. destroyChildComponent finds the
 * selectable table panels inside the removed component and calls cleanup on each.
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

import javax.swing.JPanel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class PanelChildComponentFactory implements HierarchicalTableComponentFactory {
	final  AddressBlockTable fTable;

	PanelChildComponentFactory(AddressBlockTable naddressBlocks) { fTable = naddressBlocks; }

	@Override
	public void destroyChildComponent(HierarchicalTable htable, Component ncomp, int urow) {
		// The search starts at the first Container child of the destroyed component and collects
		// every AbstractSelectableTablePanel below it.
		ArrayList<Component> pani = ComponentFinder.listInstances(
		        (Container) JideSwingUtilities.getFirstChildOf(Container.class, ncomp), AbstractSelectableTablePanel.class);

		for (Component mui : pani) { 
		    if (mui instanceof AbstractSelectableTablePanel) { 
		        ((AbstractSelectableTablePanel) mui).cleanup(); 
		    }
		}
	}

	@Override
	public Component createChildComponent(HierarchicalTable htable, Object zchild, int urow) {
	    if (zchild == null) { return new TreeLikeHierarchicalPanel(); } /* blank row */
	    // The child value must be a Map; any other non-null value fails this cast with a
	    // ClassCastException.
	    @SuppressWarnings("unchecked") Map<String, AbstractSelectableTablePanel> fitems = (Map<String, AbstractSelectableTablePanel>) zchild;
		if (fitems.size() == 0) { return new TreeLikeHierarchicalPanel(); } /* blank panel at a leaf */

		/* one panel holding a titled selectable table for every entry */
		JPanel ybody = new JPanel();

		// PAGE_AXIS stacks the titled tables top to bottom, in the map's iteration order.
		ybody.setLayout(new JideBoxLayout(ybody, JideBoxLayout.PAGE_AXIS));

		for (Map.Entry<String, AbstractSelectableTablePanel> ixtb : fitems.entrySet()) {
			// Null entries are skipped, so no empty titled section appears.
			if(ixtb.getValue() == null) { continue; }

			JPanel mtab = null;
			AbstractSelectableTablePanel ktab = ixtb.getValue();

			// The two table kinds need different setup before they are wrapped; both are then made
			// opaque.
			if (ktab instanceof BaseTreeTable) { 
			    ((BaseTreeTable) ktab).initLayout(); 
			    ktab.setOpaque(true); 
			} 
			    
			else if (ktab instanceof HierarchicalChildView) { 
			    ((HierarchicalChildView) ktab).configureTable();
			    ktab.setOpaque(true);
			}

			// Each table goes into a SyncedScrollPane, and its map key becomes the border title.
			mtab = new HierarchicalPanel(new SyncedScrollPane(ktab), 
			        SwingUtils.createTitledBorderNoIndent(ixtb.getKey()));
			mtab.setBackground(ktab.getTable().getMarginBackground());

			// The JideBoxLayout "fix" constraint keeps each section at its preferred height rather
			// than stretching it.
			ybody.add(mtab, "fix");
		}

		// Under the Synthetica look and feel a plain HierarchicalPanel with a 15-pixel top inset
		// is used; otherwise a tree-like panel with a 5-pixel top inset. Both use a 16-pixel left
		// and 10-pixel bottom inset.
		if (HLookAndFeel.isSyntheticaLNF()) { 
		return new HierarchicalPanel(ybody, SwingUtils.createEmptyBorder(
                15, 16, 10, 0));
		}
		return new TreeLikeHierarchicalPanel(ybody, SwingUtils.createEmptyBorder(
		        5, 16, 10, 0));
	}
}
