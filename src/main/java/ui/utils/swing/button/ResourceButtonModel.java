package ui.utils.swing.button;

import javax.swing.DefaultButtonModel;

import ui.utils.HSystem;

class ResourceButtonModel extends DefaultButtonModel {

	final ResourceButton owner;

	ResourceButtonModel( ResourceButton owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		// Same long task rule as ResourceButton.isEnabled, so armed and pressed handling also see
		// the button as disabled.
		// The owner is not bound yet while the superclass constructor asks.
		return (owner != null && owner.tclRequired && HSystem.isLongTaskRunning()) ? false : super.isEnabled();
	}

	/**
	 * Rollover follows the base model's enabled state, without the long task check.
	 */
	@Override
	public void setRollover( boolean b) {
		// The base enabled flag is checked, so the rollover highlight still shows while a long
		// task disables the button.
		if((isRollover() != b) &&  super.isEnabled()){
			if (b) {
				stateMask |= ROLLOVER; /* isRollover() now returns true */
			} else {
				stateMask &= ~ROLLOVER; /* isRollover() now returns false */
			}
			fireStateChanged();
		}
	}
}
