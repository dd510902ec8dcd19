/*
 * Orders Link objects by m_name in natural String order, casting both compare arguments to Link.
 */
package ui.frmwork;

import java.util.Comparator;

class NamedItemComparator implements Comparator
{
    public int compareNames(Link item1, Link item2) 
    {
        return item1.m_name.compareTo(item2.m_name);
    }

    public int compare(Object item1, Object item2)
    {
        return compareNames ((Link) item1, (Link) item2);
    }
}
