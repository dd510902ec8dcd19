/*
 * Table column showing a memory part's family, paired with a ThirdFieldProvider as its ColumnBase
 * provider.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class FamilyColumn extends ColumnBase {
	final ConfigMemChooser owner;


	FamilyColumn(ConfigMemChooser owner,String title) {
		super(owner,title, new ThirdFieldProvider(owner));
		this.owner=owner;
	}


	String getValue(CfgMemPart part) {
		return part.getMemFamily();
	}

}
