/*
 * Reads a native generated-clock rename constraint and returns its clock name, master pin, master
 * clock name, clock list, source objects, combinational flag and uniquify flag. Nothing is cached:
 * every getter reads the native object on each call.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.RenameClockConstraint;

/**
 * Container for the <em>CreateGeneratedClockRename</em> SDC command view.
 */
public class RenameGeneratedClockConstraint extends BaseConstraint implements RenameClockConstraint {

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected RenameGeneratedClockConstraint(long cPtr) {
        super(cPtr);
    }

    @Override
    public String getLabel() {
        return sconstr_i.SdcCreateGeneratedClockRename_getTypeAsStr(m_cPtr);
    }

    @Override
    public String getName() {
        return sconstr_i.SdcCreateGeneratedClockRename_getClockName(m_cPtr);
    }

    @Override
    public String getSourcePins() {
        // getSourcePins returns the native master pin string.
        return sconstr_i.SdcCreateGeneratedClockRename_getMasterPinStr(m_cPtr);
    }

    @Override
    public String getMasterName() {
        // This override returns the native master clock name, where path constraints return "".
        return sconstr_i.SdcCreateGeneratedClockRename_getMasterClockName(m_cPtr);
    }

    @Override
    public String getClocks() {
        return sconstr_i.SdcCreateGeneratedClockRename_getClocksStr(m_cPtr);
    }

    @Override
    public String getOptions() {
        return sconstr_i.SdcCreateGeneratedClockRename_getSrcObjStr(m_cPtr);
    }

    @Override
    public boolean isCombinational() {
        return sconstr_i.SdcCreateGeneratedClockRename_isCombinational(m_cPtr);
    }

    public boolean isUniquify() {
        // isUniquify reports the native uniquify flag.
        return sconstr_i.SdcCreateGeneratedClockRename_getUniquify(m_cPtr);
    }
}
