/*
 * FPGA chooser panel whose part list the owning PartsView may replace; the replacement list is
 * looked up on every call and never stored here.
 */
package ui.views.boardchooser;

import java.util.List;

class DefaultFpgaChooserPanel extends FpgaChooserPanel {
	final PartsView owner;

	DefaultFpgaChooserPanel(PartsView owner) {
		super();

		this.owner = owner;
	}
	
	@Override
	public List getVendorItems() {
		// A non-null list from the owner replaces the FPGA chooser's own parts. The super
		// constructor already asks for the parts, before owner is set.
		List extras = owner != null ? owner.getExtraFpgaParts() : null;
		if(null != extras) return extras;
		return super.getVendorItems();
	}
}
