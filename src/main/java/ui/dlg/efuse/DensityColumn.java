/*
 * Table column showing a memory part's density, paired with a SecondFieldProvider as its
 * ColumnBase provider.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class DensityColumn extends ColumnBase {
	final ConfigMemChooser owner;


	DensityColumn(ConfigMemChooser owner,String title) {
		super(owner,title, new SecondFieldProvider(owner));
		this.owner=owner;
	}


	String getValue(CfgMemPart part) {
		return part.getMemDensity();
	}

}
