/*
 * Header row for a master block; it is selected as the block itself, and all its data columns are
 * empty.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;

public class MasterRow extends BaseRow2 {
	private Block master;

	public MasterRow(AddressTreeTablePanel addressTreePanel, Block master) {
		super(addressTreePanel);
		this.master = master;
	}

	@Override
	public String getName(boolean hilite) {
		// The design's root block is labelled 'External Masters'; any other master uses its
		// relative name.
		if(panel.treeOwner.getBlockDesign().getRootBlock().equals(master)) {
			return "External Masters";
		}
		return RsbDiagramTree.getRelativeName((Component2) master);
	}

	@Override
	public boolean isHeaderOnly() {
		return true;
	}

	@Override
	public Object getRowValueAt(int column) {
		switch(column) {
		case 0: return this;
		case 1: return "";
		case 2: return "";
		case 3: return "";
		case 4: return "";
		case 5: return "";
		default: return null;
		}
	}

	public Selectable getSelectable() {
		return master;
	}

}
