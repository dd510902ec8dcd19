/*
 * Table row for an address block that is never editable. It is named after the block's owning
 * module and shows the first slave interface and the block name. When it is built with an address
 * space, it selects as a BlockSpaceNode pairing the block and the space instead of as the bare
 * block.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.data.model.Block;
import ui.data.model.BlockFinder;
import ui.data.model.BlockList;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.RsbDiagramTree;
import ui.utils.HSystem;

public class BlockRow2 extends BaseRow2 {
	private AddressBlock block;
	private SelectableGroup node;

	public BlockRow2(AddressTreeTablePanel addressTreePanel, AddressBlock block) {
		super(addressTreePanel);
		this.block = block;
	}

	public BlockRow2(AddressTreeTablePanel addressTreePanel, AddressBlock block, AddressSpace addressSpace) {
		super(addressTreePanel);
		this.block = block;
		this.node = new BlockSpaceNode(addressSpace, block);
	}

	@Override
	public String getName(boolean hilite) {

		// Uses the same naming rule as segment rows: the parent's name under the root block,
		// otherwise the module's relative name. A null module logs an internal error.
		Block parentBlock = block.getParent().getParentModule();
		if (parentBlock != null) {
			if (parentBlock.equals(panel.treeOwner.getBlockDesign().getRootBlock())) 
				return block.getParent().getName();
			return RsbDiagramTree.getRelativeName((Component2) parentBlock);
		}
		else {
			HSystem.log("Internal error: Unknown parent block " +block.getName());
			return block.getName()+ " (Unknown parent block)";
		}

	}

	@Override
	public boolean isCellEditable(int column) {
		return false;
	}

	@Override
	public Object getRowValueAt(int column) {

		switch(column) {
		case 0: return this;
		case 1: {
			BlockFinder finder = ( panel.treeOwner.getBlockDesign().getAddrRelations());
			BlockList slaveList = new BlockList();
			finder.countSlaveBifs(block, slaveList);
			if(slaveList.size() > 0)
				return ((Interface) slaveList.toList().get(0)).getName();
			else
				return "";
		}
		case 2: return block.getName();
		// Columns 3 to 5 have no value for a block.
		default: return null;
		}
	}

	public Selectable getSelectable() {
		if (node != null)
			return node;
		return block;
	}
}
