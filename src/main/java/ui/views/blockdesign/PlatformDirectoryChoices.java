/*
 * Two-entry directory choice list for the platform dialog: the local-to-project sentinel first,
 * which the dialog uses as its default, then "Choose Location...".
 */
package ui.views.blockdesign;

import java.util.ArrayList;

class PlatformDirectoryChoices extends ArrayList {

	final CreatePlatformDialog dialog;
	
	PlatformDirectoryChoices(CreatePlatformDialog dialog, int capacity) {
		super(capacity);
		this.dialog = dialog;
		add(CreatePlatformDialog.LOCAL_TO_PROJECT);
        add("Choose Location...");
	}
}
