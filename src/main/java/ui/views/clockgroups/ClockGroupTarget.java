/*
 * Holds one clock group as plain target text with no transition: both constructors pass a null
 * transition, and setTransition discards its argument. parse2 reuses TargetData.parse and keeps
 * only the parsed target text. Equality compares target text through Strings.isEqual, and the list
 * helper applies that comparison element by element.
 */
package ui.views.clockgroups;

import com.jidesoft.converter.ConverterContext;

import ui.data.timing.sdc.RiseFallMode;
import ui.utils.Strings;
import ui.views.target.specifier.TargetData;

public class ClockGroupTarget extends TargetData
{
	/**
	 * Shared converter context returned by the table model, the table and the editor for the
	 * clock-group column.
	 */
	public static final ConverterContext CONVERTER_CONTEXT =
		new ConverterContext("ClockGroups");

	public ClockGroupTarget()
	{
		super(null, null);
	}

	public ClockGroupTarget(String aTarget)
	{
		super(aTarget, null);
	}

	@Override
	public void setTarget(String aTarget)
	{
		target = aTarget;
	}

	@Override
	public void setTransition(RiseFallMode aTransition)
	{
	}

	@Override
	public String toString()
	{
		// Any target that Strings.isValid rejects, including null, is shown as an empty string, so
		// toString never returns null.
		return Strings.isValid(target) ? target : "";
	}

	public static ClockGroupTarget parse2(String aText)
	{
		ClockGroupTarget result = null;

		TargetData pt = TargetData.parse(aText);

		if (pt != null)
		{
			result = new ClockGroupTarget(pt.getTarget());
		}

		return result;
	}

	@Override
	public boolean equals(Object otherObject)
	{
		if (this == otherObject)
		{
			return true;
		}

		if (otherObject == null)
		{
			return false;
		}

		if (getClass() != otherObject.getClass())
		{
			return false;
		}

		ClockGroupTarget other = (ClockGroupTarget) otherObject;

		return Strings.isEqual(target, other.getTarget(), true);
	}

	public static boolean isSameTarget(
		ClockGroupTarget t1, ClockGroupTarget t2)
	{
		// A null first argument gives false, even when both arguments are null.
		return t1 != null && t1.equals(t2);
	}

	public static boolean areSameTargets(
		ClockGroupTarget[] list1, ClockGroupTarget[] list2)
	{
		// Return true if the two lists are identical.
		if (list1 == list2)
		{
			return true;
		}
		else if (list1 == null || list2 == null)
		{
			return false;
		}
		else if (list1.length != list2.length)
		{
			return false;
		}

		for (int i = 0; i < list1.length; ++i)
		{
			// Elements are compared position by position, so the same groups in a different order
			// count as different, e.g. [a, b] against [b, a] returns false.
			if (!isSameTarget(list1[i], list2[i]))
			{
				return false;
			}
		}

		return true;
	}
}
