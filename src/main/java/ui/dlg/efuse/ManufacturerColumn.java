/*
 * Table column showing a memory part's manufacturer, paired with a FourthFieldProvider as its
 * ColumnBase provider.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class ManufacturerColumn extends ColumnBase {
	final ConfigMemChooser owner;


	ManufacturerColumn(ConfigMemChooser owner,String title) {
		super(owner,title, new FourthFieldProvider(owner));
		this.owner=owner;
	}


	String getValue(CfgMemPart part) {
		return part.getMemManufacturer();
	}

}
