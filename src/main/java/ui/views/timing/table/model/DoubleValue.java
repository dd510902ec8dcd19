/*
 * Holds a table cell that is either a number or a string, with equality, hashing, text and sort
 * order built on whichever is set. Sorting goes through compareValues, which turns a cell without
 * a number into one of two large constants, so such cells sort after numbers below them.
 * getComparator hands out one shared DoubleValueComparator using the same order.
 */
package ui.views.timing.table.model;

import java.math.RoundingMode;

import ui.utils.jide.NumberFormatter;

public class DoubleValue implements Comparable
{
	private Double value;
	private String string;

	private static DoubleValueComparator comparator;


	public DoubleValue()
	{
		value = null;
		string = null;
	}

	public DoubleValue(Double value)
	{
		this.value = value;
		string = null;
	}
	
	public DoubleValue(String string)
	{
		this.string = string;
		value = null;
	}

	public void setValue(Double d)
	{
		value = d;
	}

	@Override
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + (string != null ? string.hashCode() : 0);
		result = 31 * result + (value != null ? value.hashCode() : 0);
		return result;
	}

	public Double getValue()
	{
		return value;
	}

	public String getString()
	{
		return string;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof DoubleValue)
		{
			DoubleValue extDouble = (DoubleValue)obj;
			// A null number is read as 0 and a null string as empty, so new DoubleValue() equals
			// both new DoubleValue(0.0) and new DoubleValue("").
			Double value1 = (value != null) ? value : 0;
			Double value2 = (extDouble.getValue() != null) ? extDouble.getValue(): 0;
			String string1 = (string != null) ? string : "";
			String string2 = (extDouble.getString() != null) ? extDouble.getString() : "";
			return value1.equals(value2) && string1.equals(string2);
		}
		return false;
	}
	
	public int compareValues(DoubleValue o)
	{
		Double d1 = toNumber(this);
		Double d2 = toNumber(o);
		return d1.compareTo(d2);
	}

	private static double toNumber(DoubleValue a)
	{
		if(a.getValue()!=null)
			return a.getValue();

		// A string containing Unexpanded maps to the smaller of the two constants, so it sorts
		// before other cells with no number.
		if(a.getString()!=null && a.getString().contains("Unexpanded"))
			return 1.7014117331926443E38;
		return 3.4028234663852886E38;
	}
	
	@Override
	public String toString()
	{
		if (value != null)
		{
    		NumberFormatter nf = new NumberFormatter();
    		nf.setRoundingMode(RoundingMode.HALF_UP);
    		return nf.format(value);
		}
		else
		{
			try
			{
				// A numeric string is rendered again by Double, so "1.50" shows as "1.5"; a null
				// or non-numeric string shows as empty.
				return Double.valueOf(string).toString();
			} 
			catch (NullPointerException | NumberFormatException e)
			{
				return "";
			}
		}
	}

	@Override
	public int compareTo(Object o)
	{
		if (o instanceof DoubleValue)
			return compareValues((DoubleValue)o);

		// Against other types the order falls back to the difference of hash codes.
		return (o.hashCode() - this.hashCode());
	}

	public static DoubleValueComparator getComparator()
	{
		// Created on first request and reused after that.
		if(comparator == null)
		{
			comparator = new DoubleValueComparator();
		}
		return comparator;
	}

}
