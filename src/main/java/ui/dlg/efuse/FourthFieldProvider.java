/*
 * Function2 holding its chooser; ManufacturerColumn passes one to ColumnBase as its provider.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class FourthFieldProvider implements Function2 {
	final ConfigMemChooser owner;

	FourthFieldProvider(ConfigMemChooser owner) {
		this.owner=owner;
	}
}
