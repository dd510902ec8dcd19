/*
 * Iterable over a group's bins; each iterator walks the group's live list, not a copy.
 */
package ui.frmwork;

import java.util.Iterator;

class BinIterable implements Iterable
{
    final MetricBinGroup group;
    BinIterable(MetricBinGroup group)
    {
        this.group = group;
    }

    public Iterator iterator()
    {
        return group.bins.iterator();
    }
}
