package ui.dlg.settings;

import javax.swing.SpinnerNumberModel;

/**
 * Class represents a remote host;
 * 
 */
class HostEntry {

	String m_name;				// name of the host
	boolean enabled;			// whether the host is enabled
	SpinnerNumberModel spinnerModel;	// a model for the spinner

	/**
	 * Create a host with the given name, count, and enabled value.
	 * 
	 * @param name    the name for the host
	 * @param count   the count for the host
	 * @param enabled the enable value for the host
	 */
	public HostEntry(String name, int count, boolean enabled) {
		m_name = name;
		this.enabled = enabled;
		// The count is limited to between 1 and 100 in steps of 1. An out-of-range starting count
		// makes SpinnerNumberModel throw IllegalArgumentException.
		spinnerModel = new SpinnerNumberModel(count, 1, 100, 1);
	}

	
	/**
	 * Create a host with the given name. Enabled and count default to true and 1, respectively.
	 * 
	 * @param name for the host
	 */
	public HostEntry(String name) {
		this(name, 1, true);
	}

	public Integer getCount() {
		return (Integer)spinnerModel.getNumber();
	}

	/**
	 * SpinnerNumberModel rejects values that are not numbers; values outside the range are not
	 * clamped.
	 */
	public void setCount(Integer count) {
		spinnerModel.setValue(count);
	}

}
