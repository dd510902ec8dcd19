package ui.dlg.slewtype;

import ui.data.device.IoSignalType;
import ui.data.device.SlewType;

/**
 * Combo entry that shows the package default slew with a " (default)" suffix, so it compares
 * unequal to that SlewType and can sit beside it.
 */
class DefaultSlewItem {
	private SlewType defaultSlew;
	
	/**
	 * 
	 * @param owner SlewTypeComboBox
	 */
	DefaultSlewItem(SlewTypeComboBox owner) {
		super();
		
		// Reads owner.design, so the owner's design field must be set before this is built.
		defaultSlew = owner.design.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE).getDefaultSlewType();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return defaultSlew + " (default)";
	}

	/**
	 * Returns default slew.
	 * 
	 * @return default slew type
	 */
	public SlewType getDefaultSlew() {
		return defaultSlew;
	}
}
