/*
 * Function2 holding its chooser; FamilyColumn passes one to ColumnBase as its provider.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class ThirdFieldProvider implements Function2 {
	final ConfigMemChooser owner;

	ThirdFieldProvider(ConfigMemChooser owner) {
		this.owner=owner;
	}
}
