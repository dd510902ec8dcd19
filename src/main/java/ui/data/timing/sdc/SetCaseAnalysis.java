/*
 * Holds an editable case-analysis constraint made of a value, a second value and a label. copyFrom
 * fills it from another CaseAnalysisInfo, and toSdcCommand turns it into SDC text through
 * sconstr_i. Each field has a set method that only stores the value and an update method that can
 * also move the inherited commit state. The first edit of a committed constraint marks it
 * uncommitted and modified; with trackChanges on, an edit that brings the field back to the base's
 * value marks it committed and unmodified again. Value edits are applied only while isValid()
 * returns false.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.CaseAnalysisSource;
import ui.utils.Strings;

public class SetCaseAnalysis extends BaseConstraint implements CaseAnalysisInfo {
    private String value;
    private String secondValue;
    private String comment;
    
    public SetCaseAnalysis() {
    }
    
    public SetCaseAnalysis(CaseAnalysisSource source) {
        super(source);
    }

    /**
     * Keeps the base only when it is also a CaseAnalysisInfo, so the casts of base in the update
     * methods find that interface; any other base is replaced by null.
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint value, boolean offset) {
        super.setBase(value instanceof CaseAnalysisInfo ? value: null, offset);
    }

    /**
     * When the source is null or not a CaseAnalysisInfo, every field falls back to null, so
     * copying from an unrelated constraint clears them. The set methods run with updateState false
     * and leave the commit state alone, and the two value setters change nothing while isValid()
     * is true.
     */
    @Override
    protected void copyFrom(Constraint source) {
        super.copyFrom(source);
        String value = null;
        String secondValue = null;
        String comment = null;

        if (source != null && source instanceof CaseAnalysisInfo) {
            CaseAnalysisInfo sourceDetails = (CaseAnalysisInfo)source;
            value = sourceDetails.getValueAsString();
            secondValue = sourceDetails.getSecondValue();
            comment = sourceDetails.getLabel();
        }

        setValue(value);
        setSecondValue(secondValue);
        setComment(comment);
    }

    @Override
    public String getLabel() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    @Override
    public String toSdcCommand() {
        return sconstr_i.SdcSetCaseAnalysis_writeStr(getValueAsString(), getSecondValue());
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_CASE_ANALYSIS.getId();
    }
    
    @Override
    public EdgeValue getTypedValue() {
        // Parses the stored text on each call, so an unset value is parsed from empty text.
        EdgeValue result = EdgeValue.fromString(getValueAsString());
        return result;
    }

    @Override
    public String getValueAsString() {
        // A null value, or one that Strings.isValid rejects, is returned as empty text.
        String result = Strings.isValid(value) ? value : "";
        return  result;
    }

    @Override
    public String getSecondValue() {
        String result = Strings.isValid(secondValue) ? secondValue : "";
        return  result;
    }
    
    public boolean setValue(Object value) {
        return updateValue(value, false);
    }
    
    public boolean updateValue(Object value, boolean updateState) {
        boolean result = false;
        
        // While isValid() is true the edit is dropped and false is returned.
        if (!isValid()) {
            // Any object is stored by its toString(), so Integer 1 is kept as "1"; null clears the
            // field.
            String newValue = value == null ? null : value.toString();
            if (!Strings.isEqual(this.value, newValue)) {
                this.value = newValue;
                result = true;

                // Example: the base value is "0" and the state is COMMITTED_UNMODIFIED.
                // updateValue("1", true) sets UNCOMMITTED_MODIFIED, and a later updateValue("0",
                // true) with trackChanges on restores COMMITTED_UNMODIFIED. Only this field is
                // compared with the base, using the three-argument Strings.isEqual.
                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && Strings.isEqual(this.value, ((CaseAnalysisInfo)base).getValueAsString(), true)) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }
    
    public boolean setSecondValue(Object value) {
        return updateSecondValue(value, false);
    }
    
    /**
     * Follows the same guard, conversion and commit-state rules as updateValue, applied to the
     * second value and compared with the base's second value.
     */
    public boolean updateSecondValue(Object value, boolean updateState) {
        boolean result = false;
        
        if (!isValid()) {
            String newSecondValue = value == null ? null : value.toString();
            if (!Strings.isEqual(this.secondValue, newSecondValue)) {
                this.secondValue = newSecondValue;
                result = true;

                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && Strings.isEqual(this.secondValue, ((CaseAnalysisInfo)base).getSecondValue(), true)) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }
}
