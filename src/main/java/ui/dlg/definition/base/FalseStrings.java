/*
 * Set of the strings "false" and "0", filled when constructed.
 */
package ui.dlg.definition.base;

import java.util.HashSet;

@SuppressWarnings("serial")
class FalseStrings extends HashSet
{
	FalseStrings() {
		add("false");
		add("0");
	}
}
