/*
 * Read-only view of a native flow step, where each getter except getFullName forwards to one
 * native call on m_cPtr. The full name serves as the step's identity for equals, hashCode and
 * toString.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;

public class ExpFlowStep extends NativeObject {

    public ExpFlowStep(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return xperimenti.ExpFlowStep_getName(m_cPtr);
    }

    /**
     * For name "synth" and id "s1" this gives "synth (s1)". Two wrappers around different native
     * steps that share name and id therefore compare equal.
     */
    public String getFullName() {
        return getName() + " (" + getFlowStepId() + ")";
    }

    public String getAbbrev() {
        return xperimenti.ExpFlowStep_getAbbrev(m_cPtr);
    }

    public String getFlowStepId() {
        return xperimenti.ExpFlowStep_getFlowStepId(m_cPtr);
    }

    public String getInvokeStr() {
        return xperimenti.ExpFlowStep_getInvokeStr(m_cPtr);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ExpFlowStep) &&
               (((ExpFlowStep) obj).getFullName().equals(getFullName()));
    }

    @Override
    public int hashCode() {
        return getFullName().hashCode();
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
