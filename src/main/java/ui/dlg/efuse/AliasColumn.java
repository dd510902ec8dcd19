/*
 * Table column showing a memory part's device alias, paired with a FirstFieldProvider as its
 * ColumnBase provider.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class AliasColumn extends ColumnBase {
	final ConfigMemChooser owner;

	AliasColumn(ConfigMemChooser owner, String title) {
		super(owner, title, new FirstFieldProvider(owner));
		this.owner=owner;
	}

	String getValue(CfgMemPart part) {
		return part.getMemDeviceAlias();
	}
}
