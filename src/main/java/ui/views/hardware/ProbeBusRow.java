/*
 * Table row for a constant given as binary digits or 0x-prefixed hex; its width is the binary
 * length, and its bit column shows a range of that width in the dialog's msbFirst direction.
 */
package ui.views.hardware;

import java.math.BigInteger;

import ui.utils.Strings;

// ProbeBusRow is a table row holding a constant binary or hexadecimal value.
class ProbeBusRow extends ProbeBitRow {

	private String  value  = "1"; // binary by default
	final CreateUserProbeDialog dialog;


	public ProbeBusRow(CreateUserProbeDialog dialog, String name) {
		super(dialog);
		this.dialog = dialog;
	}

	@Override
	public Object getRowValueAt(int columnIndex) {
		switch ( columnIndex  ) {
		case CreateUserProbeDialog.COLUMN_BIT:
			// A width-4 row starting at bit 7 shows '7:4' with msbFirst, otherwise '7:10'.
			if (getWidth() == 1) return bit;
			else {
				if (dialog.msbFirst) {
					return bit + ":" + (bit - getWidth() + 1); 
				} else {
					return bit + ":" + (bit + getWidth() - 1); 
				}
			}
			//no break
		case CreateUserProbeDialog.COLUMN_NET: 
			return value;
		default:         
			return super.getRowValueAt(columnIndex); 
		}
	}

	public String getBinaryValue() {
		if (value.startsWith("0x")) {
			// Leading zeros are lost in the conversion, so '0x0F' becomes '1111' and counts as
			// width 4.
			BigInteger i = new BigInteger(value.substring(2), 16);
			return i.toString(2);
		}
		return value;
	}

	@Override
	public void setValueAt(Object aValue, int columnIndex)
	{
		// Any column index sets the constant; text that fails the check leaves the previous value,
		// and '0x' on its own is tested as binary.
		String tmp = aValue.toString().trim();

		boolean valid = false;
		if (tmp.startsWith("0x") && tmp.length() > 2) {
			valid = Strings.isHexadecimal(tmp.substring(2));
		} else {
			valid = Strings.isBinary(tmp);
		}
		if (valid) value = tmp;
	}

	@Override
	public int getWidth() {
		if (value.startsWith("0x")) 
			return getBinaryValue().length();
		return value.length();
	}
}
