/*
 * Holds UserParameter items for a JIDE dual list, with name-based duplicate checks when items are
 * added through add or addItemIfAbsent. getElementAt returns a display string, while getItem
 * returns the UserParameter itself. getSelectedIndexList turns the base model's selected indices
 * into a List of Integer objects.
 */
package ui.dlg.interfacechooser.model;

import com.jidesoft.list.AbstractDualListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.coregen.UserParameter;
import ui.utils.collection.HCollectionUtils;

public class PortDualListModel extends AbstractDualListModel
{
	private List items = null;
	
	public PortDualListModel()
	{
		items = new ArrayList();
	}
	
	public PortDualListModel(int initialCapacity)
	{
		items = new ArrayList(initialCapacity);
	}
	
	public PortDualListModel(Collection inPorts)
	{
		this();
		// Items given to this constructor are added as they are, without the name check that add
		// applies.
		items.addAll(inPorts);
	}
	
	public void addItemIfAbsent(UserParameter inPort)
	{
		//disallow duplicates based on the name
		if (!HCollectionUtils.contains(items, inPort, new CoreNameComparator(this))) items.add(inPort);
	}
	
	public void add(Collection ports)
	{
		for (Iterator i = ports.iterator(); i.hasNext();)
		{
			UserParameter port = (UserParameter)i.next();
			addItemIfAbsent(port);
		}
	}
	
	public int indexOfName(UserParameter inPort)
	{
		int count = items.size();
		for (int i=0; i < count; i++)
		{
			// The comparison is by name only, with equals, so the result is the first item whose
			// name matches, or -1.
			if (((UserParameter)items.get(i)).getName().equals(inPort.getName())) return i;
		}
		return -1;
	}
	
	public UserParameter getItem(int index)
	{
		// An index outside 0 to size-1 returns null instead of throwing.
		if (index < 0 || index >= getSize()) return null;
		
		return (UserParameter)items.get(index);
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize()
	{
		if (items != null) return items.size();
		
		return 0;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index)
	{
		if (items == null) return null;
		
		if (index < 0 || index >= getSize()) return null;
		
		UserParameter port = (UserParameter)items.get(index);
		
		// Each row shows the display name followed by the name in brackets; for example, display
		// name "Width" and name "C_WIDTH" give "Width (C_WIDTH)".
		return String.format("%s (%s)", port.getDisplayName(), port.getName());
	}
	
    public List getSelectedIndexList() 
    {
        int[] selectedIndexList = getSelectedIndices();
        List indexList = new ArrayList(selectedIndexList.length);
        for (int value : selectedIndexList) 
        {
            // Each index is boxed so that callers get a List rather than the int array from
            // getSelectedIndices.
            indexList.add(Integer.valueOf(value));
        }
        return indexList;
    }

}
