/*
 * Group row in a timing table that carries only a name and an optional skew. It reports no index,
 * is never editable, and counts as critical and flagged exactly when its skew is negative.
 */
package ui.views.timing.table.model;

import ui.data.ResourceItem;
import ui.data.common.SelectableGroup;
import ui.data.timing.TimingItem;
import ui.frmwork.resource.HResource;

public class TimingPathItem extends SelectableGroup implements TimingItem
{
	private Float skew;

	public TimingPathItem(ResourceItem kind)
	{
		super(kind);
	}

	public TimingPathItem(ResourceItem kind, String name, HResource resource)
	{
		super(kind, name, resource);
	}

	@Override
	public boolean isBasicType()
	{
		return false;
	}

	@Override
	public int getIndex()
	{
		// Always -1, and setIndex ignores its argument, so a group row never holds an index.
		return -1;
	}

	@Override
	public void setIndex(int index)
	{
	}

	/**
	 * A group row has no slack of its own, so it is never editable.
	 */
	@Override
	public boolean isEditable()
	{
		return false;
	}

	/** Critical when the skew is negative. */
	public boolean isCritical()
	{
		return hasNegativeSkew();
	}

	/** Flagged when the skew is negative. */
	public boolean isFlagged()
	{
		return hasNegativeSkew();
	}

	public boolean hasNegativeSkew()
	{
		// A null skew counts as not negative, as does 0; -0.1 gives true.
		if (skew != null)
		{
			if (skew < 0)
				return true;
		}
		return false;
	}

	public void setSkew(Float skew)
	{
		this.skew = skew;
	}

	public Float getSkew()
	{
		return skew;
	}

	@Override
	public Object getValue(int column_id, boolean useColumns)
	{
		// Only column 1 (the name) and column 5 (the skew) have values; every other column yields
		// null, including through getPropertyValue.
		switch (column_id) {
		case 1:
			return getName();
		case 5:
			return skew;
		default:
			return null;
		}
	}

	@Override
	public Object getPropertyValue(int column_id)
	{
		return getValue(column_id, false);
	}
}
