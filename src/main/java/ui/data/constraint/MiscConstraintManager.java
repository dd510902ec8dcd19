/*
 * Wraps the native manager of miscellaneous constraints and forwards queries about individual
 * Constraint objects by their native pointers. It also hands out a MISC-tagged ConstraintIterator.
 * A Java-only counter issues integer ids starting from DEFAULT_ID_BASE.
 */
package ui.data.constraint;

import ui.data.common.NativeObject;
import ui.data.constr.mconstr_i;
import ui.data.timing.constraint.ConstraintIterator;
import ui.data.timing.constraint.ConstraintKind;

public class MiscConstraintManager extends NativeObject {
    /**
     * Starts at the base, so the first nextId() on a new manager returns 1,000,000.
     */
    private int nextId = DEFAULT_ID_BASE;

    public static final int DEFAULT_ID_BASE = 1_000_000;

    public MiscConstraintManager(long cPtr) { super(cPtr); }

    /**
     * After a reset the next id issued is 1,000,001, which is one above the value a newly built
     * manager starts with.
     */
    public void resetIdCounter()
    {
        nextId = DEFAULT_ID_BASE + 1;
    }

    public ConstraintIterator createConstrIter()
    {
        long cPtr = mconstr_i.MiscConstrMgr_createConstrIter(m_cPtr);
        return new ConstraintIterator(cPtr, ConstraintKind.MISC);
    }

    public boolean isInvalidTimingConstraint(Constraint p_c)
    { return mconstr_i.MiscConstrMgr_isInvalidTimingConstraint(m_cPtr, p_c.getCPtr()); }

    public void unloadInvalidTimingConstr()
    { mconstr_i.MiscConstrMgr_unloadInvalidTimingConstr(m_cPtr); }

    public boolean hasSingleScopeCollections(Constraint p_c)
    {  return mconstr_i.MiscConstrMgr_getConstraintHasSingleScopeCollections(m_cPtr, p_c.getCPtr()); }

    public String getSingleScopeCollections(Constraint p_c)
    {
        // The existence check runs first, so the native getter is called only when the constraint
        // has single-scope collections; otherwise the result is an empty string.
        if (!hasSingleScopeCollections(p_c))
            return "";

        return mconstr_i.MiscConstrMgr_getConstraintCollectionsSingleScope(m_cPtr, p_c.getCPtr());
    }

    public boolean hasOriginalString(Constraint p_c)
    { return mconstr_i.MiscConstrMgr_hasConstraintOriginalString(m_cPtr, p_c.getCPtr()); }

    public String getOriginalString(Constraint p_c)
    {
        // Uses the same guard as above: with no original string the result is empty and no native
        // getter is called.
        if (!hasOriginalString(p_c))
            return "";

        return mconstr_i.MiscConstrMgr_getConstraintOriginalString(m_cPtr, p_c.getCPtr());
    }

    public boolean isEmpty()
    { return mconstr_i.MiscConstrMgr_isEmpty(m_cPtr); }

    public int size()
    { return mconstr_i.MiscConstrMgr_size(m_cPtr); }

    /**
     * Post-increment returns the current value and then advances, for example 1,000,000 then
     * 1,000,001. Past Integer.MAX_VALUE the counter wraps to negative.
     */
    public int nextId() { return nextId++; }
}
