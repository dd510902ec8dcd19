/*
 * Density combo box whose entries are the owner's densities list, loaded as an array when
 * ChooserBase.reset rebuilds the model.
 */
package ui.dlg.efuse;

import ui.resource.ResourceStrings;

class DensityComboBox extends ChooserBase {
	final ConfigMemChooser owner;
	public DensityComboBox(ConfigMemChooser owner) {
		super("densityChooser",ResourceStrings.CfgMemPartChooser_DENSITY_CHOOSER);
		this.owner=owner;
		String tooltip="Density chooser";
	}

	@Override
	public Object[] getItems() {
		return owner.densities.toArray();
	}

	@Override
	public void update() {
		blockItemEvents(true);
		blockItemEvents(false);
	}

}
