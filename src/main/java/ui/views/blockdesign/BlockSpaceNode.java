/*
 * Selection group that pairs an address block with an address space. The constructor adds the
 * block first and the space second, and both getters rely on that order when they walk the
 * children.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.RsbObjectType;
import ui.data.common.SelectableGroup;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.icon.HIcon;

public class BlockSpaceNode extends SelectableGroup {
	public BlockSpaceNode(AddressSpace space, AddressBlock block) {
		super(RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE);
		ArrayList children = new ArrayList();
		children.add(block);
		children.add(space);
		this.setIcon(HIcon.RSB_ADDR_BLOCK);
		this.setIconVisible(true);
		this.setSelectables(children.iterator());
	}

	public AddressSpace getSpace() {
		Iterator i = getChildren().iterator();
		// Skips the first child, the block.
		i.next();
		return (AddressSpace)i.next();
	}

	public AddressBlock getBlock() {
		Iterator i = getChildren().iterator();
		return (AddressBlock)i.next();
	}
}
