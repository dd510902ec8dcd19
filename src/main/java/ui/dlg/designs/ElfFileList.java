/*
 * A list of ELF file paths for the association dialog, with typed-prefix search turned off.
 */
package ui.dlg.designs;

import javax.swing.ListModel;
import javax.swing.text.Position;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class ElfFileList extends HList
{
	final ElfFileAssociationDialog2 dialog;

	ElfFileList(final ElfFileAssociationDialog2 dialog, ListModel model, HResource hid)
	{
		super(model, hid);
		this.dialog = dialog;
	}
	/**
	 * Disables keyboard prefix matching for this list.
	 * 
	 * @return always -1.
	 */ 		
	public int getNextMatch(String letter, int i, Position.Bias b)
	{
		// -1 means no row matches, whatever prefix is typed.
		return -1;
	}
}
