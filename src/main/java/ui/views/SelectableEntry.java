/*
 * Properties view history entry that pairs a shown object with the objects selected with it.
 * Equality and hash use the shown object alone, and an entry also compares equal to the bare
 * object, so it can be found or removed by that object.
 */
package ui.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;

/**
 * An entry of the properties view history: the object shown and the objects that were selected
 * with it. Entries are equal when they show the same object; an entry also equals that object.
 */
class SelectableEntry
{
	private final Selectable selectable;
	/**
	 * May hold duplicates and keeps selection order.
	 */
	private final ArrayList items = new ArrayList();

	SelectableEntry(Selectable selectable)
	{
		this.selectable = selectable;
	}

	Selectable getSelectable()
	{
		return selectable;
	}

	void addItems(Collection selected)
	{
		// A null collection is ignored; items already present are added again.
		if (selected != null)
			items.addAll(selected);
	}

	void removeItem(Selectable item)
	{
		// Removes only the first equal occurrence.
		items.remove(item);
	}

	/** The objects that were selected, in selection order */
	Iterator iterateItems()
	{
		// Iterates a copy, so the entry can be changed while a caller walks the items.
		return new ArrayList(items).iterator();
	}

	@Override
	public boolean equals(Object o)
	{
		// Another entry is compared by its shown object; e.g. an entry for X equals both another
		// entry for X and X itself.
		if (o instanceof SelectableEntry)
			o = ((SelectableEntry) o).selectable;
		// A null shown object equals only null or an entry that also has none.
		return selectable == null ? o == null : selectable.equals(o);
	}

	@Override
	public int hashCode()
	{
		// Uses the shown object's hash, so it matches equals and the bare object.
		return selectable == null ? 0 : selectable.hashCode();
	}
}
