/*
 * Sortable tree-table model whose comparison orders address and size columns numerically instead
 * of as text, and otherwise falls back to the base class's comparison.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.SortableTreeTableModel;

import java.math.BigInteger;

import javax.swing.table.TableModel;

class SortedTreeTableModel extends SortableTreeTableModel {
	final AddressTreeEditorTable owner;

	SortedTreeTableModel(AddressTreeEditorTable owner, TableModel original) {
		super(original);
		this.owner = owner;
	}

	@Override
	protected int compare(Object v1, Object v2, int columnIndex) {
		String leftValue = v1 != null ? v1.toString() : "";
		String rightValue = v2 != null ? v2.toString() : "";
		if (leftValue != null && leftValue.length() > 0 && rightValue != null && rightValue.length() >0) {
			// Columns 3 and 5 compare numerically only when both values start with "0x".
			// Underscores are stripped and the rest is read as base 16, so "0x0000_1000" (4096)
			// sorts after "0x800" (2048), the reverse of text order.
			if (columnIndex == 3 || columnIndex == 5) {
				// Compare hexadecimal values numerically
				if (leftValue.startsWith("0x") && rightValue.startsWith("0x")) {
					BigInteger leftAddress = new BigInteger(leftValue.replace("_", "").substring(2),16);
					BigInteger rightAddress = new BigInteger(rightValue.replace("_", "").substring(2),16);
					int comparison = leftAddress.compareTo(rightAddress);
					return comparison;
				}
			}
			if (columnIndex == 4) {
				if (leftValue.startsWith("0x") && rightValue.startsWith("0x")) {
					BigInteger leftAddress = new BigInteger(leftValue.replace("_", "").substring(2),16);
					BigInteger rightAddress = new BigInteger(rightValue.replace("_", "").substring(2),16);
					int comparison = leftAddress.compareTo(rightAddress);
					return comparison;
				} else {
					// Column 4 values that are not both hex are both handed to the parent view's
					// parseSizeString and compared as BigIntegers.
					BigInteger leftSize = this.owner.parentView.parseSizeString(leftValue);
					BigInteger rightSize = this.owner.parentView.parseSizeString(rightValue);
					int comparison = leftSize.compareTo(rightSize);
					return comparison;
				}
			}
		}
		// Reached when either value is null or empty, for any other column, and for columns 3 and
		// 5 when either value lacks the "0x" prefix.
		return super.compare(v1, v2, columnIndex);
	}

}
