/*
 * Named selectable group of kind BUS_PATHS that holds its own list of nodes and a selected flag.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;

public class SelectionGroup extends SelectableGroup {
	ArrayList nodes = new ArrayList();
	private boolean selected;
	
	public SelectionGroup(String name, Collection nodes) {
		super(ObjectType.BUS_PATHS);
		m_name = name;
		// The nodes are copied, so later changes to the caller's collection do not affect the
		// group; getNodes returns the live internal list.
		this.nodes.addAll(nodes);
	}

	@Override
	public String getName() {
		return m_name;
	}
	public Collection getNodes() {
		return nodes;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isSelected() {
		return this.selected;
	}
	
}
