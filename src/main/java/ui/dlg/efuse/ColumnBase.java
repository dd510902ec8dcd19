/*
 * Holds a column's title, its Function2 provider and the owning chooser; subclasses add getValue
 * to read one CfgMemPart field.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class ColumnBase {
	private String m_name;
	private Function2 provider;

	final ConfigMemChooser owner;


	ColumnBase(ConfigMemChooser owner,String name,Function2 provider) {
		this.owner=owner;
		m_name=name;
		this.provider=provider;
	}

	String name() {
		return m_name;
	}

	Function2 getProvider() {
		return provider;
	}

}
