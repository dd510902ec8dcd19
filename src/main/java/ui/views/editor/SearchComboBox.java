/*
 * Combo box for the search bar that shows no tooltip and keeps a reference to its bar.
 */
package ui.views.editor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class SearchComboBox extends HComboBox
{
	SearchComboBox(CodeEditorSearchBar searchBar, HResource resources)
	{
		super(resources);
		this.owner = searchBar;
	}
	
	@Override
	public String getToolTipText() {return null;}
	
	final CodeEditorSearchBar owner;

}
