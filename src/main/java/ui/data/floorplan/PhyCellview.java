/*
 * Wraps a native physical hierarchy cellview: its name and parent block come from phier calls on
 * m_cPtr. filteredIterator copies the instances that a null filter or filter.accept admits and
 * sorts them, so later native changes do not show in the returned iterator.
 */
package ui.data.floorplan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.PhyBlock;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.ahier.Cellview;
import ui.data.ahier.InstanceFilter;

/**
 * Physical hierarchy cellview.
 */
public class PhyCellview extends Cellview
{
	public PhyCellview(long ptr)
	{
		super(ptr);
	}

	@Override
	public String getUniqueName()
	{
		return phier.PhyCellview_getName(m_cPtr);
	}

	public PhyBlock getParentBlock()
	{
		return new PhyBlock(phier.PhyCellview_getParentBlockPH(m_cPtr));
	}

	@Override
	public Iterator filteredIterator(InstanceFilter filter)
	{
		// collect accepted instances, then sort them
		int sz = getInstanceCount();
		ArrayList list = new ArrayList(sz);
		AHInstanceIter institer = createInstanceIterator();
		while (institer.hasNext())
		{
			AHInstance i = institer.nextInstance();
			if (filter == null || filter.accept(i))
			{
				list.add(i);
			}
		}
		// With a raw list, Collections.sort throws ClassCastException unless the collected
		// instances are mutually Comparable.
		Collections.sort(list);
		return list.iterator();
	}
}
