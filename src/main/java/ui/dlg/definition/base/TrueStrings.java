/*
 * Set of the strings "true" and "1", filled when constructed.
 */
package ui.dlg.definition.base;

import java.util.HashSet;

@SuppressWarnings("serial")
class TrueStrings extends HashSet
{
	TrueStrings() {
		add("true");
		add("1");
	}
}
