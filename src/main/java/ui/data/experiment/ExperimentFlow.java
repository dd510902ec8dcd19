/*
 * Java view of a native experiment flow held by pointer, where most queries forward to xperimenti
 * calls on m_cPtr. Identity and ordering are built on the full name, which is the name, a space
 * and the version, and which toString also returns. compareTo and isSameAs therefore both depend
 * on that text.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.utils.Strings;

/**
 * Contains information for an experiment flow
 *
 */
public class ExperimentFlow extends NativeObject implements Comparable {
    public ExperimentFlow(long swigCptr) {
        super(swigCptr);
    }

    public String getFullName() {
        // For name "Flow" and version "3", this gives "Flow 3".
        return getName() + " " + getVersion();
    }

    public String getName() {
        return xperimenti.ExpFlow_getName(m_cPtr);
    }

    public String getVersion() {
        return xperimenti.ExpFlow_getVersion(m_cPtr);
    }

    public int getVersionNumber() {
        // Throws NumberFormatException if the native version text is not a plain integer.
        return Integer.parseInt(getVersion());
    }

    @Override
    public String toString() {
        return getFullName();
    }

    public boolean isLegacy() {
        return xperimenti.ExpFlow_isLegacy(m_cPtr);
    }

    public boolean isEnabled(){
        return xperimenti.ExpFlow_isEnabled(m_cPtr);
    }

    public boolean isLicensed(){
        return xperimenti.ExpFlow_isLicensed(m_cPtr);
    }

    public boolean isUnusable(){
        // Unusable as soon as any one check fails: legacy, not enabled, or not licensed.
        return isLegacy() || !isEnabled() || !isLicensed();
    }

    public ExpFlowStep getBitgenFlowStep() {
        return ExperimentUtils.getBitgenFlowStep(this);
    }

    public boolean supportsFlowType(int flowType) {
        return xperimenti.ExpFlow_supportsFlowType(m_cPtr, flowType);
    }
    
    public boolean supportsSynthesis() {
      return supportsFlowType(ExpInfo.FLOW_TYPE_SYNTH_DESIGN);
    }
    
    public boolean supportsImplementation() {
      return supportsFlowType(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP);
    }
    
    public boolean supportsBitstream() {
      return supportsFlowType(ExpInfo.FLOW_TYPE_IMPL_ONE_PBLOCK);
    }
    
    // Prefers synthesis if the flow supports it, otherwise implementation.
    public int getPreferredFlowType() {
      // The fallback does not consult supportsImplementation, so a flow that supports neither type
      // still reports the implementation type.
      if (supportsFlowType(ExpInfo.FLOW_TYPE_SYNTH_DESIGN)) {
        return ExpInfo.FLOW_TYPE_SYNTH_DESIGN;
      } else {
        return ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP;
      }
    }

    public ExpFlowStep getFlowStepById(String stepId) {
        long flowStep = xperimenti.ExpFlow_getFlowStepForFSId(m_cPtr, stepId);
        // A zero native pointer means no step has that id, so null is returned instead of a
        // wrapper.
        if (flowStep == 0) {
            return null;
        } else {
            return new ExpFlowStep(flowStep);
        }
    }

    public boolean isSameAs(ExperimentFlow flow2){
        // Equal full names and an equal preferred flow type are both required; a null argument
        // never matches.
        return (flow2 != null && flow2.toString().equals(this.toString())
                && flow2.getPreferredFlowType() == this.getPreferredFlowType());
    }

    public int compareByFullName(ExperimentFlow anotherFlow){
        return Strings.getNaturalComparator().compare(this.getFullName(), anotherFlow.getFullName());
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so a non-flow argument throws ClassCastException.
        return compareByFullName((ExperimentFlow)o);
    }
}
