package ui.utils.swing.list;

import com.jidesoft.list.AbstractListFilter;

/**
 * A filter that never hides a value; it gives the filter model an entry under the key "filter".
 */
class HListFilter extends AbstractListFilter
{
	final HList list;

	/**
	 * Creates a Filter with the name and unique key.
	 *
	 * @param key the unique name of the filter.
	 */
	HListFilter(HList list, String key)
	{
		super(key);
		this.list = list;
	}

	public int getRowIndex()
	{
		return 0;
	}

    @Override
    public boolean isValueFiltered(Object value)
	{
		return false;
	}
}
