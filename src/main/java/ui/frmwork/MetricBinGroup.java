/*
 * Keeps ChannelBandwidth entries in a Vector that BinIterable reads directly. Serialization
 * delegates to each bin: toString joins the bins' strings with single spaces and parse regroups
 * the tokens four at a time, while addFromPairs cuts the pair list into runs of four, one run per
 * bin.
 */
package ui.frmwork;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import ui.utils.collection.couples.Pair;

/**
 Named collection of metric bins, serializable to a string or to key/value pairs.
 */
public class MetricBinGroup
{
	/**
	 * Package-visible so BinIterable can iterate it; bins keep the order they were added in.
	 */
	AbstractList bins = new Vector(); // <ChannelBandwidth>

    private String m_name;

	public MetricBinGroup(String id, String serialized)
	{
        m_name = id;
		parse(serialized);
	}

	/**
	 * Adds the given bins by reference, so later changes to those objects show in this group.
	 */
	public MetricBinGroup(String id, Collection copy)
	{
        m_name = id;
		bins.addAll(copy);
	}

	public MetricBinGroup(String id)
	{
        m_name = id;
	}

	/** Property name */
    public String getName()
    {
        return m_name;
    }

    public Iterable iterateBins()
    {
        return new BinIterable(this);
    }

    /** Appends the pairs of every bin */
    public void toPairs(List result) /* <Pair<String,String>> */
    {
	    for (ChannelBandwidth b : (AbstractList<ChannelBandwidth>)bins)
	    {
            b.toPairs(result);
	    }
    }

    public void replaceFromString(String value)
    {
        bins.clear();
        parse(value);
    }

    public void replaceFromPairs(List pairs) /* <Pair<String,String>> */
    {
        bins.clear();
        addFromPairs(pairs);
    }
	public void addFromPairs(List pairs) /* <Pair<String,String>> */
	{
		// Each pass reads four consecutive pairs: i is bumped three times inside the body and once
		// by the loop, so 8 pairs give bins from indices 0 to 3 and 4 to 7. The list size must be
		// a multiple of four or get throws.
		List temp = new ArrayList(4);   // four pairs per bin
		for (int i = 0; i < pairs.size(); i++)
		{
			temp.add((Pair)pairs.get(i++));
			temp.add((Pair)pairs.get(i++));
			temp.add((Pair)pairs.get(i++));
			temp.add((Pair)pairs.get(i));

			addBin(new ChannelBandwidth(temp));
			// Reusing temp is fine because ChannelBandwidth reads the pairs while it is
			// constructed and keeps no reference to the list.
			temp.clear();
		}

	}

    public String toString()
    {
        StringBuilder rc = new StringBuilder(256);

        for (Iterator iter = bins.iterator(); iter.hasNext();)
        {
            ChannelBandwidth b = (ChannelBandwidth)iter.next();
            rc.append(b.toString());
            if (iter.hasNext()) rc.append(" ");
        }

        return rc.toString();
    }

    private void parse(String serialized)
    {
        // Each bin takes four tokens; a token count not divisible by four makes nextToken throw
        // NoSuchElementException, and an empty string yields no bins.
        StringTokenizer tokens = new StringTokenizer(serialized);

        while (tokens.hasMoreTokens())
        {
            String binstr = tokens.nextToken() + " ";
            binstr += tokens.nextToken() + " ";
            binstr += tokens.nextToken() + " ";
            binstr += tokens.nextToken();
            addBin(new ChannelBandwidth(binstr));
        }
    }

    public void addBin(ChannelBandwidth bin)
    {
        bins.add(bin);
    }
}
