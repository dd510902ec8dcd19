/*
 * Wraps a native constraint iterator and turns each raw pointer it yields into a TimingConstraint,
 * choosing the wrapper by the ConstraintKind fixed at construction. Callers loop on hasNext and
 * nextConstraint, and deleteCObject frees the native iterator.
 */
package ui.data.timing.constraint;

import ui.data.common.OwnedNativeObject;
import ui.data.constr.constri;
import ui.data.timing.attribute.model.BaseConstraint;

public class ConstraintIterator extends OwnedNativeObject {
    private ConstraintKind kind;

    public ConstraintIterator(long constraintIter, ConstraintKind kind) {
        super(constraintIter, true);
        this.kind = kind;
    }

    public boolean isSdc() {
        return kind == ConstraintKind.SDC;
    }

    public boolean isMisc() {
        return kind == ConstraintKind.MISC;
    }

    public boolean hasNext() {
        return constri.ConstrIter_hasNext(m_cPtr);
    }

    /**
     * The native iterator advances on every call, even when the kind matches neither branch and
     * null is returned.
     */
    public TimingConstraint nextConstraint() {
        final long constrPtr = constri.ConstrIter_next(m_cPtr);
        if (isSdc()) return BaseConstraint.createFromPointer(constrPtr);
        else if (isMisc()) return new ui.data.constraint.Constraint(constrPtr);
        else return null;
    }

    @Override
    public void deleteCObject() {
        constri.delete_ConstrIter(m_cPtr);
    }
}
