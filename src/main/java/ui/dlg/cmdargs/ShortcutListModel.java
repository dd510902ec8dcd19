/*
 * A list model over the owner's shortcuts array. It reads the array on every call, so replacing
 * owner.shortcuts changes what the list shows.
 */
package ui.dlg.cmdargs;

import javax.swing.AbstractListModel;

class ShortcutListModel extends AbstractListModel {
	final CustomShortcutPanel owner;
	
	ShortcutListModel(CustomShortcutPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public int getSize() {
		return owner.shortcuts != null ? owner.shortcuts.length : 0;
	}

	@Override
	public Object getElementAt(int index) {
		// A null array or an index past the end yields null rather than throwing.
		return owner.shortcuts == null || owner.shortcuts.length <= index ? null
				: owner.shortcuts[index];
	}

}
