package ui.dlg.hardwaresio;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * A queue of test values for a property
 */
class SweepQueue
{
	ArrayDeque queue;
	ArrayList items;
	
	/**
	 * items must be non-null, since addAll throws on null. The queue holds the items in their
	 * given order, while the items field starts empty.
	 */
	public SweepQueue(ArrayList items)
	{
		this.items = new ArrayList();
		queue = new ArrayDeque();
		queue.addAll(items);
	}

}
