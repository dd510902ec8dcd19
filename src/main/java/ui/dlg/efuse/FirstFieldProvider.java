/*
 * Function2 holding its chooser; AliasColumn passes one to ColumnBase as its provider.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class FirstFieldProvider implements Function2 {
	final ConfigMemChooser owner;

	FirstFieldProvider(ConfigMemChooser owner) {
		this.owner=owner;
	}
}
