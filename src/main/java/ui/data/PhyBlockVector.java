/*
 * Wraps a pblock vector handle addressed through phier. Constructors either adopt a given handle,
 * passing false unless told otherwise, or create a new vector with phier.new_PBlockVector and pass
 * true. deleteCObject frees the vector through phier, and createIterator hands this wrapper to the
 * PBlockIter it builds.
 */
package ui.data;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.floorplan.phier;

public class PhyBlockVector extends OwnedNativeObject
{
    public PhyBlockVector(long v) {
        super(v, false);
    }

    public PhyBlockVector(long v, boolean v2) {
        super(v, v2);
    }

    public PhyBlockVector() {
        super(phier.new_PBlockVector(), true);
    }

    /**
     * Each element must be a PhyBlock or a ClassCastException is thrown; each is appended in the
     * collection's iteration order.
     */
    public PhyBlockVector(final Collection init) {
        super(phier.new_PBlockVector(), true);
        for (Iterator i = init.iterator(); i.hasNext(); ) {
            PhyBlock o = (PhyBlock)i.next();
            this.add(o);
        }
    }

    @Override
    public void deleteCObject() {
        phier.delete_PBlockVector(this.m_cPtr);
    }

    public PBlockIter createIterator() {
        final long _swig_ret = phier.PBlockVector_createIter(this.m_cPtr);
        return new PBlockIter(_swig_ret, this);
    }

    public int size() {
        final int _swig_ret = phier.PBlockVector_size(this.m_cPtr);
        return _swig_ret;
    }

    public void add(final PhyBlock v) {
        // Appends the block's handle, not a copy of the wrapper.
        phier.PBlockVector_push_back(this.m_cPtr, v.getCPtr());
    }

    public void clear() {
        phier.PBlockVector_clear(this.m_cPtr);
    }
}
