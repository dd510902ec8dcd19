/*
 * Fixed language choices for the help page's language combo, in display order.
 */
package ui.dlg.settings;

import java.util.ArrayList;

class LanguageList extends ArrayList {
	LanguageList() {
		add("English");
		add("Japanese");
		add("Chinese (Simplified)");
	}
}
