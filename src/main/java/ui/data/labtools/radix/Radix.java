/*
 * Lists the number bases a value may be shown in. Captions match case-insensitively, and UNKNOWN,
 * whose caption is empty, never matches.
 */
package ui.data.labtools.radix;

import ui.utils.Strings;

public enum Radix {
	BIN("binary"), 
	OCTAL("octal"), 
	HEX("hex"), 
	UNSIGNED("unsigned"), 
	SIGNED("signed"), 
	UNKNOWN("");

	private String m_caption = null;
	
	Radix(String aCaption) { 
		if (Strings.isEmpty(aCaption))
			m_caption = "";
		m_caption = aCaption; 
	}
	public boolean matchesCaption(String s) {
		if (Strings.isEmpty(s)) return false;
		return m_caption.equalsIgnoreCase(s);
	}
}
