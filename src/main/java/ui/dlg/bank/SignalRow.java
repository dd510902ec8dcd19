package ui.dlg.bank;

/**
 * Class which holds a row in the pin table.
 */

class SignalRow {
	/**
	 * Constructor
	 *
	 * @param name Name of the signal.
	 */

	public SignalRow(PinAssignmentPage parent, String name) {
		this.parent = parent;
		signalName = name;
		bank = "All Banks";
		byteNumber = "Select Byte";
		pin = "Select Pin";
	}

	/**
	 * @return Gets the value for the given column index.
	 */

	public String getValue(int index) {
		// Column 0 holds the row number, which the table model provides itself; unknown columns
		// return an empty string.
		switch (index) {
		case 1:
			return signalName;
		case 2:
			return bank;
		case 3:
			return byteNumber;
		case 4:
			return pin;
		case 5:
			return ioStandard;
		case 6:
			return vccauxPd;
		default:
			return "";
		}
	}

	/**
	 * Sets a value to the column with the given index
	 *
	 * @param value Value to set.
	 * @param index Column index.
	 */

	public void setValue(String value, int index) {
		// The signal name in column 1 cannot be changed.
		switch (index) {
		case 2:
			bank = value;
			break;
		case 3:
			byteNumber = value;
			break;
		case 4:
			pin = value;
			// Only a pin change notifies the page.
			parent.refreshUsedPins();
			break;
		case 5:
			ioStandard = value;
			break;
		case 6:
			vccauxPd = value;
			break;
		default:
			break;
		}
	}

	/**
	 * @return The name of the pin for this signal.
	 */

	public String getPin() {
		return pin;
	}

	private String signalName;
	private String bank;
	private String byteNumber;
	private String pin;
	String ioStandard;
	String vccauxPd;
	final PinAssignmentPage parent;
}
