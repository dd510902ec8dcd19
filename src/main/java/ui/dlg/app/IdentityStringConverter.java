/*
 * Returns each string unchanged, for a component that requires a StringConverter.
 */
package ui.dlg.app;

import com.jidesoft.swing.StringConverter;

class IdentityStringConverter implements StringConverter
{
	IdentityStringConverter( TclStoreDialog theOwner) {
		super();
		owner = theOwner;
	}
	public String convert(String string)
	{
		return string;
	}
	final TclStoreDialog owner;
}
