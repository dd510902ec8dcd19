/*
 * Header-only row wrapping a selection group; only column 0 has a value, the row itself.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;

public class GroupRow2 extends BaseRow2
{

	SelectableGroup node;
	public GroupRow2(AddressTreeTablePanel panel, SelectableGroup aNode) {
		super(panel);
		this.node = aNode;
	}

	@Override
	public String getName(boolean hilite) {
		int count = node.getCount();
		String name = node.getName();
		// The count is added only for highlighted names with a non-negative count; for example,
		// name 'X' with count 3 gives 'X (3)'.
		if(hilite && count >= 0)
			name = name+" (" +count+")";
		return name;
	}
	@Override
	public boolean isHeaderOnly() {
		return true;
	}
	@Override
	public Object getRowValueAt(int column) {

		//  We are only going to handle the first column.
		if( column == 0 )
			return this;
		else
			return "";
	}
	public Selectable getSelectable() {
		return this.node;
	}

}
