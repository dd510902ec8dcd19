/*
 * Holds an editable clock-sense constraint: a clock name, a polarity, a second value and a label.
 * copyFrom fills it from any ClockSenseInfo, and each update method changes one field and can move
 * the inherited commit state. toSdcCommand turns the polarity into three booleans for the
 * sconstr_i writer. The update methods have no isValid() guard.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.ClockSenseSource;
import ui.utils.Strings;

public class SetClockSense extends BaseConstraint implements ClockSenseInfo {
    private String comment;
    private String clockName;
    private Polarity sense;
    private String secondValue;
        
    public SetClockSense() {
    }
    
    public SetClockSense(ClockSenseSource source) {
        super(source);
    }

    /**
     * Accepts the base only when it is a ClockSenseInfo, so the casts in the update methods find
     * that interface; any other base becomes null.
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint value, boolean offset) {
        super.setBase(value instanceof ClockSenseInfo ? value: null, offset);
    }

    /**
     * With a null or unrelated source, the polarity defaults to POSITIVE and the strings to null.
     * The setters store those null strings as empty text and leave the commit state untouched.
     */
    @Override
    protected void copyFrom(Constraint source) {
        super.copyFrom(source);
        
        String clockName = null;
        String comment = null;
        String secondValue = null;
        Polarity sense = Polarity.POSITIVE;

        if (source != null && source instanceof ClockSenseInfo) {
            ClockSenseInfo sourceDetails = (ClockSenseInfo)source;
            clockName = sourceDetails.getClockName();
            comment = sourceDetails.getLabel();
            secondValue = sourceDetails.getSecondValue();
            sense = sourceDetails.getSense();
        }

        setClockName(clockName);
        setComment(comment);
        setSecondValue(secondValue);
        setSense(sense);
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
        // At most one of the first three booleans is true: POSITIVE gives true, false, false, and
        // a null sense gives all three false. The fourth argument is always empty text.
        return sconstr_i.SdcSetClockSense_writeStr(
            this.sense == Polarity.POSITIVE,
            this.sense == Polarity.NEGATIVE,
            this.sense == Polarity.STOP_PROPAGATION,
            "",
            this.getClockName(),
            this.getSecondValue());
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_CLOCK_SENSE.getId();
    }
    
    @Override
    public String getClockName() {
        String result = Strings.isValid(clockName) ? clockName : "";
        return result;
    }
    
    @Override
    public Polarity getSense() {
        return sense;
    }

    @Override
    public String getSecondValue() {
        String result = Strings.isValid(secondValue) ? secondValue : "";
        return result;
    }

    public boolean setClockName(Object value) {
        return updateClockName(value, false);
    }
    
    public boolean updateClockName(Object value, boolean updateState) {
        // Null is stored as empty text, and an equal name returns false.
        String newClockName = value == null ? "" : value.toString();
        
        if (Strings.isEqual(this.clockName, newClockName)) {
            return false;
        }
        
        this.clockName = newClockName;

        // Example: the base clock is "clk" and the state is committed. Changing to "clk_b" marks
        // UNCOMMITTED_MODIFIED, and changing back to "clk" with trackChanges on restores
        // COMMITTED_UNMODIFIED.
        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && Strings.isEqual(clockName, ((ClockSenseInfo)base).getClockName())) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        
        return true;
    }
    
    public boolean setSense(Polarity sense) {
        return updateSense(sense, false);
    }
    
    public boolean updateSense(Polarity sense, boolean updateState) {
        // Takes a Polarity directly with no label parsing, so null is stored as given; passing the
        // current polarity returns false.
        if (this.sense == sense) {
            return false;
        }
        
        this.sense = sense;
        
        // The revert compares enums by identity with the base's sense.
        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && this.sense == ((ClockSenseInfo)base).getSense()) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        
        return true;
    }
    
    public boolean setSecondValue(Object value) {
        return updateSecondValue(value, false);
    }
    
    public boolean updateSecondValue(Object value, boolean updateState) {
        // Null is stored as empty text. The revert test against the base uses the three-argument
        // Strings.isEqual.
        String newSecondValue = value == null ? "" : value.toString();
        
        if (Strings.isEqual(this.secondValue, newSecondValue)) {
            return false;
        }
        
        this.secondValue = newSecondValue;

        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && Strings.isEqual(secondValue, ((ClockSenseInfo)base).getSecondValue(), true)) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        
        return true;
    }   
}
