/*
 * Header row for an address space; it is selected as the space, its label is built once in the
 * constructor, and its data columns are empty.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.model.AddressSpace;

public class SpaceRow extends BaseRow2 {

	private AddressSpace space;
	private String label;

	public SpaceRow(AddressTreeTablePanel addressTreePanel, AddressSpace space) {
		super(addressTreePanel);
		this.space = space;
		String rangeStr = this.space.isDecimal() ? this.space.getDecimalRange() : this.space.getHexRange();
		// The range is in decimal or hex form, as the space specifies; for example, a space 'S'
		// with 32 address bits gives 'S (32 address bits : ', then the range, then ')'.
		label = String.format("%s (%d address bits : %s)", this.space.getName(), this.space.getNumAddrBits(), rangeStr);
	}

	@Override
	public String getName(boolean hilite) {
		return label;
	}

	@Override
	public boolean isHeaderOnly() {
		return true;
	}

	@Override
	public Object getRowValueAt(int argCol) {
		switch (argCol) {
		case 0:
			return this;
		case 1:
		case 2:
		case 3:
			return "";
		case 4: return "";
		case 5: return "";

		default:
			return null;
		}
	}

	@Override
	public Selectable getSelectable() {
		return space;
	}

}
