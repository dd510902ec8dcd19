/*
 * Two-entry directory choice list for the system dialog: the local-to-project sentinel first, as
 * the default, then "Choose Location...".
 */
package ui.views.blockdesign;

import java.util.ArrayList;

class SystemDirectoryChoices extends ArrayList {

	final CreateSystemDialog dialog;
	
	SystemDirectoryChoices(CreateSystemDialog dialog, int capacity) {
		super(capacity);
		this.dialog = dialog;
		add(CreateSystemDialog.LOCAL_TO_PROJECT);
        add("Choose Location...");
	}
}
