/*
 * Presents a native miscellaneous constraint through the TimingConstraint interface. Source
 * location, command text and name are read from constri and mconstr_i on each call, while several
 * members return fixed values. The only Java-side state is an integer id that callers assign.
 */
package ui.data.constraint;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.SourceInfo;
import ui.data.constr.constri;
import ui.data.constr.mconstr_i;
import ui.data.timing.constraint.TimingConstraint;

public class Constraint extends NativeObject implements TimingConstraint {
    /**
     * Held only in Java and never sent to native code; it stays 0 until setId is called.
     */
    private int m_id;

    public Constraint(long cPtr)
    { super(cPtr); }

    public boolean isReadOnly()
    { return constri.BaseConstr_isReadOnlyConstr(m_cPtr); }

    @Override
    public SourceInfo getFile() {
        // Wrapped with ownership false, so the returned SourceInfo does not take charge of the
        // native record. A new wrapper is built on every call, including the calls made from
        // getFileName.
        long cPtr = constri.BaseConstr_getSrcInfo(m_cPtr);
        return new SourceInfo(cPtr, false);
    }

    @Override
    public int getLineNumber() {
        final SourceInfo srcInfo = getFile();

        return srcInfo != null ? srcInfo.getSrcType() : -1;
    }

    @Override
    public String getFileName() {
        return getFile().getFileName();
    }

    @Override
    public String getCommand() {
        return constri.BaseConstr_getScopedInstanceName(m_cPtr);
    }

    @Override
    public String getComment() {
        return null;
    }

    @Override
    public int getColumnNumber() {
        return getFile().getLineNo();
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public String getKindName() {
        return null;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    /**
     * Reads the constraint's value as text through the misc-constraint interface; toString returns
     * the same string.
     */
    @Override
    public String getName()
    { return mconstr_i.MiscConstr_getConstrValueAsStr(m_cPtr); }

    @Override
    public String formatName(Object p_userData)
    { return null; }

    @Override
    public ResourceItem getKind()
    { return ObjectType.INVALID_XDC_COMMAND; }

    /**
     * Always resolves to the name of the INVALID_XDC_COMMAND kind, because getKind returns that
     * fixed kind.
     */
    @Override
    public String getTypeName()
    { return getKind().getName(); }

    @Override
    public String getDescription2(boolean html)
    { return null; }

    @Override
    public String toString()
    { return getName(); }

    public long getSortKey()
    { return -1; }

    public int getId() {
        return m_id;
    }

    public void setId(final int id) {
        m_id = id;
    }
}
