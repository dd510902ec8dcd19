/*
 * Search panel that shows the layer CheckTree in a scroll pane, offers it as the Filterable target
 * for search, and forwards expand and collapse calls to the tree.
 */
package ui.views.clockinteraction;

import javax.swing.JScrollPane;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.swing.options.CheckTree;

class LayerTreePanel extends AbstractSearchablePanel {
	
	private CheckTree layerTree;
	final ClockInteractionOptionPane owner;
	
	public LayerTreePanel(ClockInteractionOptionPane owner, CheckTree layerTree){
		 super(layerTree.getResource());
		 this.owner = owner;
		 this.layerTree = layerTree;
		 add(new JScrollPane(layerTree));
		 // Links this panel to the owner's search button; getSearchButton builds the owner's
		 // toolbar first if it does not exist yet.
		 AbstractSearchablePanel.registerSearchPanel(owner.getSearchButton(), this);
	}
	
	@Override
	public Filterable getFilterable() {
		return layerTree;
	}
	
	public void expandAll() {
		layerTree.expandAll();
	}
	
	public void collapseAll() {
		layerTree.collapseAll();
	}
}
