/*
 * Seeds the directory combo box with the project-local entry, followed by the "Choose Location..."
 * entry.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

@SuppressWarnings("serial")
class DirectoryChoices extends ArrayList
{
	final SaveBlockDesignDialog dialog;
	
	DirectoryChoices(SaveBlockDesignDialog dialog,int capacity){
		super(capacity);
		this.dialog = dialog;
		add(SaveBlockDesignDialog.LOCAL_TO_PROJECT);
		add("Choose Location...");
	}
}
