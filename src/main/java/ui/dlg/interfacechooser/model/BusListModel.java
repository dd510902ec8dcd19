/*
 * Presents a snapshot of an IPPortVector as a read-only Swing list model. The ports are copied
 * into its own list once, at construction, and no method changes them afterward.
 */
package ui.dlg.interfacechooser.model;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractListModel;

import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortVector;

public class BusListModel extends AbstractListModel
{
	private ArrayList items = null;
	
	public BusListModel(IPPortVector inPorts)
	{
		this();
		
		for (Iterator i = inPorts.iterator(); i.hasNext();)
		{
			// Each element is cast to IPPort, so a vector holding another type throws
			// ClassCastException while the model is being built.
			items.add((IPPort)i.next());
		}
	}
	
	private BusListModel()
	{
		items = new ArrayList();
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize()
	{
		if (items == null) return 0;
		return items.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index)
	{
		if (items != null)
		{
			return items.get(index);
		}
		
		return null;
	}
}
