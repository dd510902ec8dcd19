package ui.views.waveform.namevalue;

import javax.swing.plaf.basic.BasicListUI;

import ui.views.waveform.executive.protobuf.WVNameValue$WVValueNode;

/**
 * UI class necessary to set up custom row height for ValueList component.
 * 
 */
class ValueListUI extends BasicListUI {

	final ValueList owner;
	
	private ValueListUI(ValueList valueList) {
		owner = valueList;
	}
	@Override
	protected int getRowHeight(int row) {
		// rows beyond the loaded value nodes get a default height
		if (row >= owner.valueNodes.length) {
			return 20;
		}
		WVNameValue$WVValueNode node = owner.valueNodes[row];
		// A null node falls back to the default height of the list UI.
		return node == null ? super.getRowHeight(row) : node.getNode().getRowHeight();
	}

}
