/*
 * Wraps a native set of nets. Membership, insertion and erasure pass the net's abstract pointer to
 * ainetlisti, and reading the contents goes through a native iterator created on each call. An
 * instance either adopts an existing pointer with a caller-chosen ownership flag or allocates a
 * fresh set that it owns.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class NetSet extends OwnedNativeObject
{
    public NetSet(long cPtr, boolean cMemOwn)
    { super(cPtr, cMemOwn); }

    /**
     * Allocates a new empty native set and sets m_cMemOwn true, so this wrapper counts as its
     * owner.
     */
    public NetSet()
    {
        m_cPtr = ainetlisti.new_AHNetSet();
        m_cMemOwn = true;
    }

    @Override
    public void deleteCObject()
    { ainetlisti.delete_AHNetSet(m_cPtr); }

    /**
     * Passes this set along with the native iterator pointer, which ties the iterator to its
     * container.
     */
    public NetSetIter createIter()
    { return new NetSetIter(ainetlisti.AHNetSet_createIter(m_cPtr), this); }

    public int size()
    { return ainetlisti.AHNetSet_size(m_cPtr); }

    public boolean isEmpty()
    { return false; }

    public boolean contains(AHNet net)
    { return ainetlisti.AHNetSet_contains(m_cPtr, net.getAbstrCPtr()); }

    public Iterator iterator()
    { return createIter(); }

    public Object[] toArray()
    { return new Object[0]; }

    public Object[] toArray(Object[] objs)
    { return new Object[0]; }

    public ArrayList toList()
    {
        // The list is presized to size() and filled by draining a fresh iterator, so elements come
        // out in the native set's iteration order.
        ArrayList lets = new ArrayList(size());
        NetSetIter it = createIter();
        while(it.hasNext())
            lets.add(it.nextNet());
        return lets;
    }

    public void insert(AHNet p_p)
    { ainetlisti.AHNetSet_insert(m_cPtr, p_p.getAbstrCPtr()); }

    public boolean remove(Object o)
    {
        // Only AHNet arguments reach the native erase; any other object is ignored.
        if (o instanceof AHNet)
            erase((AHNet)o);
        return true;
    }

    public void erase(AHNet p_p)
    { ainetlisti.AHNetSet_erase(m_cPtr, p_p.getAbstrCPtr()); }

    public boolean containsAll(Collection objs)
    { return false; }

    public boolean addAll(Collection objs)
    { return false; }

    public boolean removeAll(Collection objs)
    { return false; }

    public boolean retainAll(Collection objs)
    { return false; }

    public void clear() {}

    /**
     * Uses the same traversal as toList and returns the result typed as a Collection.
     */
    public Collection createCollection()
    {
        Collection lets = new ArrayList(size());
        NetSetIter it = createIter();
        while(it.hasNext())
            lets.add(it.nextNet());
        return lets;
    }
}
