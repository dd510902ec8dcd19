package ui.utils.swing.list;

import java.util.Vector;

import javax.swing.AbstractListModel;

// This subclass is used to adapt a Vector for use in a list
//  by implementing the ListModel interface
class VectorListModel extends AbstractListModel
{
    final Vector listData;

    VectorListModel(Vector vector)
	{
        // The Vector is shared, not copied; changes to it fire no model events.
        listData = vector;
    }

    @Override
    public int getSize()
	{
        return listData.size();
    }

    @Override
    public Object getElementAt(int index)
	{
        // Out-of-range indexes throw from Vector.elementAt.
        return listData.elementAt(index);
    }
}
