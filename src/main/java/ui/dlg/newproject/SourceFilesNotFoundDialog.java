/*
 * Scrollable message dialog, owned by the import page's wizard, that lists source files not found.
 * For example, three missing files give the message "'3' source files were not found and will be
 * ignored".
 */
package ui.dlg.newproject;

import java.util.Collection;

import ui.utils.swing.ScrollableMessageDialog;

class SourceFilesNotFoundDialog extends ScrollableMessageDialog {
	
	final ImportXstSynplifyPage page;
	
	private SourceFilesNotFoundDialog(ImportXstSynplifyPage page, Collection input){
		
		super(page.wizard, "Source Files Not Found", 
                " '" + input.size() +
				 "' source files were not found and will be ignored", 
				 "Files Not Found", 
				 input, 
				 2);
		this.page = page;
	}
}
