package ui.dlg.designs;

import java.util.AbstractList;

import javax.swing.DefaultListModel;

/**
 * List model that reads its size and elements from the shared fileList instead of its own store.
 */
class ElfFileListModel extends DefaultListModel
{
	protected AbstractList fileList;

	public ElfFileListModel()
	{
	}

	public void setFileList(AbstractList fileList)
	{
		this.fileList = fileList;
	}
	
	/**
	 * Returns the length of the list.
	 * @return the length of the list.
	 */
	public int getSize()
	{
		// Reports an empty list until setFileList is called.
		if (fileList == null)
			return 0;
		return fileList.size();
	}
	/**
	 * Returns the item at the <code>index</code> position.
	 *
	 * @param index the requested index
	 * @return the file at <code>index</code> position.
	 */
	public Object getElementAt(int index)
	{
		// The displayed element is the item's name string, not the SelectableItem itself.
		return ((SelectableItem)fileList.get(index)).getName();
	}
	/**
	 * Returns true only if the item at the index is selected.
	 *
	 * @param index the requested index
	 * @return true if the index is selected.
	 */
	public boolean isSelected(int index)
	{
		return ((SelectableItem)fileList.get(index)).getSelected();
	}
}
