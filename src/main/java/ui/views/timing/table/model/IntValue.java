/*
 * Wraps a nullable Integer table cell with equality, hashing, text and ordering, plus one shared
 * IntValueComparator from getComparator.
 */
package ui.views.timing.table.model;

public class IntValue
{
	private Integer intValue;

	private static IntValueComparator comparator;

	public IntValue(Integer value)
	{
		setValue(value);
	}

	public void setValue(Integer value)
	{
		this.intValue = value;
	}

	public Integer getValue()
	{
		return this.intValue;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof IntValue)
		{
			IntValue extInt = (IntValue)obj;

			// Null is read as 0 here, so IntValue(null) equals IntValue(0), which matches hashCode
			// also giving 0 for null.
			Integer value1 = (this.intValue != null) ? (Integer)this.intValue.intValue() : 0;
			Integer value2 = (extInt.getValue() != null) ? (Integer)extInt.getValue().intValue(): 0;
			return value1.equals(value2);
		}
		return false;
	}

	public int compareValues(IntValue o)
	{
		// For ordering, null is read as Integer.MIN_VALUE instead, so a null cell sorts first and
		// compares below IntValue(0) even though the two are equal.
		return Integer.valueOf((this.intValue != null) ? this.intValue.intValue() : Integer.MIN_VALUE)
				.compareTo(Integer.valueOf((o.getValue() != null) ? o.getValue().intValue() : Integer.MIN_VALUE));
	}

	@Override
	public int hashCode()
	{
		return (this.intValue != null) ? this.intValue.hashCode() : 0;
	}

	@Override
	public String toString()
	{
		return (this.intValue != null) ? this.intValue.toString() : "";
	}

	public static IntValueComparator getComparator()
	{
		if(comparator == null)
		{
			comparator = new IntValueComparator();
		}
		return comparator;
	}
}
