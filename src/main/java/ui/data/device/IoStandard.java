/*
 * Wraps a native IO standard by its pointer and answers questions about it by forwarding to pkg:
 * voltages per direction, slew types, drive strengths, differential kind and a numeric value.
 * Several queries come as has/get pairs. Slew-type and drive-strength iterators are created
 * natively on every call and then wrapped.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ahier.TerminalType;
import ui.data.common.NativeObject;
import ui.data.common.collections.IntIterator;

public class IoStandard extends NativeObject {

    public IoStandard(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return pkg.IOStandard_getName(m_cPtr);
    }

    public boolean hasVcc(TerminalType dir) {
        return pkg.IOStandard_hasVcc(m_cPtr, dir.id);
    }

    public float getVcc(TerminalType dir) {
        return pkg.IOStandard_getVcc(m_cPtr, dir.id);
    }

    public boolean hasVRef() {
        return pkg.IOStandard_hasVRef(m_cPtr);
    }

    public float getVRef() {
        return pkg.IOStandard_getVRef(m_cPtr);
    }

    public boolean hasVccAux() {
        return pkg.IOStandard_hasVccAux(m_cPtr);
    }

    public float getVccAux() {
        return pkg.IOStandard_getVccAux(m_cPtr);
    }

    public boolean supportsSlewType() {
        return pkg.IOStandard_supportsSlewType(m_cPtr);
    }

    public int getSlewTypeCount() {
        return pkg.IOStandard_slewTypeCount(m_cPtr);
    }

    public SlewTypeIter getSlewTypeIter() {
        long cptr = pkg.IOStandard_createSlewTypeIter(m_cPtr);
        return new SlewTypeIter(cptr);
    }

    /**
     * The answer comes from pkg, using the slew type's native id.
     */
    public boolean hasSlewType(SlewType t) {
        /* A null slew type is passed on as NONE. */
        int t_id = (t != null) ? t.m_id : SlewType.NONE.m_id;
        return pkg.IOStandard_hasSlewType(m_cPtr, t_id);
    }

    public int getDrvStrengthCount() {
        return pkg.IOStandard_drvStrengthCount(m_cPtr);
    }

    public IntIterator getDrvStrengthIter() {
        long cptr = pkg.IOStandard_createDrvStrengthIter__SWIG_0(m_cPtr);
        return new IntIterator(cptr, null);
    }

    /**
     * Drains a fresh drive-strength iterator into a new list in iteration order, so each call
     * queries the native side again.
     */
    public Collection getDrvStrengths() {
        Collection ret = new ArrayList();
        IntIterator ii = getDrvStrengthIter();
        while (ii.hasNext()) {
            ret.add(ii.next());
        }
        return ret;
    }

    public IntIterator getDrvStrengthIterFor(DevicePackage devicePackage) {
        // Passes the package pointer to the second native iterator overload instead of the plain
        // one used by getDrvStrengthIter.
        long cptr = pkg.IOStandard_createDrvStrengthIter__SWIG_1(m_cPtr, devicePackage.getCPtr());
        return new IntIterator(cptr, null);
    }

    public boolean hasDrvStrength(int s) {
        return pkg.IOStandard_hasDrvStrength(m_cPtr, s);
    }

    public SlewType getDefaultSlewType() {
        return SlewType.fromId(pkg.IOStandard_getDefaultSlewType(m_cPtr));
    }

    /** If null, indicates that no default drive strength and must choose a
     * value. */
    public Integer getDefaultDrvStrength() {
        // Checking first means null reports that there is no default, rather than some value from
        // the native getter; otherwise the native result is unwrapped by OptionalDriveHelper.
        if (!hasDefaultDrvStrength()) {
            return null;
        }

        return OptionalDriveHelper.unwrap(pkg.IOStandard_getDefaultDrvStrength(m_cPtr));
    }

    public boolean hasDefaultDrvStrength() {
        return pkg.IOStandard_hasDefaultDrvStrength(m_cPtr);
    }

    public PullType getDefaultDiffType() {
        // Returns PullType.NONE for every standard without asking the native object.
        return PullType.NONE;
    }

    public boolean isDiff() {
        return pkg.IOStandard_isDiff(m_cPtr);
    }

    public boolean isPseudoDiff() {
        return pkg.IOStandard_isPseudoDiff(m_cPtr);
    }

    public boolean isHidden() {
       return pkg.IOStandard_isHidden(m_cPtr);
    }

    public boolean hasNumericValue() {
        return pkg.IOStandard_hasNumericValue(m_cPtr);
    }

    public int getNumericValue() {
        return pkg.IOStandard_getNumericValue(m_cPtr);
    }

    @Override
    public String toString() {
        return getName();
    }
}
