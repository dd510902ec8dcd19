/*
 * Orders objects with nulls first, TimingReports by name and then by result type id when names
 * tie, and any other pair by toString text.
 */
package ui.data.timing;

import java.io.Serializable;
import java.util.Comparator;

public class ResultComparator implements Serializable, Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        int retval = -1;
        if ((null == o1) && (null == o2)) retval = 0;
        else if (null == o1) retval = -1;
        else if (null == o2) retval = 1;
        else if ((o1 instanceof TimingReport) && (o2 instanceof TimingReport)) {
            TimingReport lhs = (TimingReport) o1;
            TimingReport rhs = (TimingReport) o2;
            retval = lhs.getName().compareTo(rhs.getName());
            if (lhs.getResultType() != rhs.getResultType())
                retval = (0 == retval) ? lhs.getResultType().getId() - rhs.getResultType().getId() : retval;
        } else retval = o1.toString().compareTo(o2.toString());

        return retval;
    }
}
