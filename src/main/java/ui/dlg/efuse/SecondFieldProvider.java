/*
 * Function2 holding its chooser; DensityColumn passes one to ColumnBase as its provider.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class SecondFieldProvider implements Function2 {
	final ConfigMemChooser owner;

	SecondFieldProvider(ConfigMemChooser owner) {
		this.owner=owner;
	}
}
