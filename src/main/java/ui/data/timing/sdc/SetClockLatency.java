/*
 * Holds an editable clock-latency constraint: a clock name, rise/fall, min/max and early/late
 * modes, a source-latency flag, a numeric latency, a second value and a label. copyFrom fills
 * every field from any ClockLatencyInfo, and each update method changes one field and can move the
 * inherited commit state. toSdcCommand splits each mode into its two include flags for the
 * sconstr_i writer. These update methods have no isValid() guard, so a differing value is always
 * stored.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.ClockLatencySource;
import ui.utils.Strings;

public class SetClockLatency extends BaseConstraint implements ClockLatencyInfo {
    private String comment;
    private String clockName;
    private RiseFallMode latencyType;
    private MinMaxMode latencyMode;
    private boolean sourceLatency;
    private EarlyLateMode latencyRange;
    /**
     * Null means no latency. It is written as empty text, and unparsable input also turns into it.
     */
    private Float latencyValue;
    private String secondValue;
    
    public SetClockLatency() {
    }
    
    public SetClockLatency(ClockLatencySource source) {
        super(source);
    }

    /**
     * Accepts the base only when it is a ClockLatencyInfo, which the update methods rely on when
     * they cast base; any other base becomes null.
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint value, boolean offset) {
        super.setBase(value instanceof ClockLatencyInfo ? value: null, offset);
    }

    /**
     * A null or unrelated source resets the fields to UNSPECIFIED, DEFAULT, false and null. The
     * null clock name and second value are then stored as empty text. All setters run with
     * updateState false.
     */
    @Override
    protected void copyFrom(Constraint source) {
        super.copyFrom(source);
        
        String clockName = null;
        String comment = null;
        RiseFallMode latencyType = RiseFallMode.UNSPECIFIED;
        MinMaxMode latencyMode = MinMaxMode.DEFAULT;
        boolean sourceLatency = false;
        EarlyLateMode latencyRange = EarlyLateMode.UNSPECIFIED;
        Float latencyValue = null;
        String secondValue = null;

        if (source != null && source instanceof ClockLatencyInfo) {
            ClockLatencyInfo sourceDetails = (ClockLatencyInfo)source;
            clockName = sourceDetails.getClockName();
            comment = sourceDetails.getLabel();
            latencyType = sourceDetails.getLatencyType();
            latencyMode = sourceDetails.getLatencyMode();
            sourceLatency = sourceDetails.isSourceLatency();
            latencyRange = sourceDetails.getLatencyRange();
            latencyValue = sourceDetails.getLatencyValue();
            secondValue = sourceDetails.getSecondValue();
        }

        setClockName(clockName);
        setComment(comment);
        setLatencyType(latencyType);
        setLatencyMode(latencyMode);
        setSourceLatency(sourceLatency);
        setLatencyRange(latencyRange);
        setLatencyValue(latencyValue);
        setSecondValue(secondValue);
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
        // For example, 1.5f is written as "1.5", and no value gives empty text.
        String strLatency = latencyValue == null ? "" : String.valueOf(latencyValue);
        // The three mode fields are dereferenced here, so they must be non-null by this point.
        // Each mode is passed as the pair of include flags it reports.
        return sconstr_i.SdcSetClockLatency_writeStr(
            this.getClockName(), 
            latencyType.includesRise(), latencyType.includesFall(),
            latencyMode.includesMin(), latencyMode.includesMax(),
            sourceLatency,
            latencyRange.includesEarly(), latencyRange.includesLate(),
            strLatency,
            this.getSecondValue());
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_CLOCK_LATENCY.getId();
    }
    
    @Override
    public String getClockName() {
        String result = Strings.isValid(clockName) ? clockName : "";
        return result;
    }
    
    @Override
    public RiseFallMode getLatencyType() {
        return latencyType;
    }

    @Override
    public MinMaxMode getLatencyMode() {
        return latencyMode;
    }

    @Override
    public boolean isSourceLatency() {
        return sourceLatency;
    }

    @Override
    public EarlyLateMode getLatencyRange() {
        return latencyRange;
    }

    @Override
    public Float getLatencyValue() {
        return latencyValue;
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
        // Null is stored as empty text. An equal name returns false without touching the commit
        // state.
        String newClockName = value == null ? "" : value.toString();
        
        if (Strings.isEqual(this.clockName, newClockName)) {
            return false;
        }
        
        this.clockName = newClockName;

        // Example: the base clock is "clk" and the state is committed. Renaming to "clk2" with
        // updateState marks UNCOMMITTED_MODIFIED, and renaming back to "clk" with trackChanges on
        // restores COMMITTED_UNMODIFIED.
        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && Strings.isEqual(clockName, ((ClockLatencyInfo)base).getClockName())) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        
        return true;
    }
    
    public boolean setLatencyTypeFlags(boolean includesRise, boolean includesFall) {
        return updateLatencyTypeFlags(includesRise, includesFall, false);
    }
    
    /**
     * Builds the mode from two booleans with RiseFallMode.fromFlags and routes it through
     * updateLatencyType, where it is converted again via toString() and fromLabel. The min/max and
     * early/late flag methods follow the same path.
     */
    public boolean updateLatencyTypeFlags(boolean includesRise, boolean includesFall, boolean updateState) {
        return updateLatencyType(RiseFallMode.fromFlags(includesRise, includesFall), updateState);
    }
    
    public boolean setLatencyType(Object value) {
        return updateLatencyType(value, false);
    }

    public boolean updateLatencyType(Object value, boolean updateState) {
        // Null resets the type to UNSPECIFIED; other values are matched by their toString()
        // through fromLabel.
        RiseFallMode newLatencyType = value == null ? 
                RiseFallMode.UNSPECIFIED : 
                RiseFallMode.fromLabel(value.toString());

        if (this.latencyType == newLatencyType) {
            return false;
        }

        this.latencyType = newLatencyType;

        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && latencyType == ((ClockLatencyInfo)base).getLatencyType()) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }
    
    public boolean setLatencyModeFlags(boolean includesMin, boolean includesMax) {
        return updateLatencyModeFlags(includesMin, includesMax, false);
    }

    public boolean updateLatencyModeFlags(boolean includesMin, boolean includesMax, boolean updateState) {
        return updateLatencyMode(MinMaxMode.fromFlags(includesMin, includesMax), updateState);
    }

    public boolean setLatencyMode(Object value) {
        return updateLatencyMode(value, false);
    }

    public boolean updateLatencyMode(Object value, boolean updateState) {
        // Null resets the mode to DEFAULT, not UNSPECIFIED, matching the copyFrom default.
        MinMaxMode newLatencyMode = value == null ? 
                MinMaxMode.DEFAULT : 
                MinMaxMode.fromLabel(value.toString());

        if (this.latencyMode == newLatencyMode) {
            return false;
        }

        this.latencyMode = newLatencyMode;

        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && latencyMode == ((ClockLatencyInfo)base).getLatencyMode()) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;    }

    public boolean setSourceLatency(Object value) {
        return updateSourceLatency(value, false);
    }

    public boolean updateSourceLatency(Object value, boolean updateState) {
        // Only "true" in any letter case sets the flag; null or "1" clears it.
        boolean newSourceLatency = value == null ? 
                false : 
                Boolean.parseBoolean(value.toString());
        if (this.sourceLatency == newSourceLatency) {
            return false;
        }
        
        this.sourceLatency = newSourceLatency;

        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && sourceLatency == ((ClockLatencyInfo)base).isSourceLatency()) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }
    
    public boolean setLatencyRangeFlags(boolean includesEarly, boolean includesLate) {
        return updateLatencyRangeFlags(includesEarly, includesLate, false);
    }

    public boolean updateLatencyRangeFlags(boolean includesEarly, boolean includesLate, boolean updateState) {
        return updateLatencyRange(EarlyLateMode.fromFlags(includesEarly, includesLate), updateState);
    }
    
    public boolean setLatencyRange(Object value) {
        return updateLatencyRange(value, false);
    }

    public boolean updateLatencyRange(Object value, boolean updateState) {
        // Null resets the range to UNSPECIFIED; other values go through toString() and fromLabel.
        EarlyLateMode newLatencyRange = value == null ? 
                EarlyLateMode.UNSPECIFIED : 
                EarlyLateMode.fromLabel(value.toString());

        if (this.latencyRange == newLatencyRange) {
            return false;
        }
        
        this.latencyRange = newLatencyRange;
        
        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && latencyRange == ((ClockLatencyInfo)base).getLatencyRange()) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }

    public boolean setLatencyValue(Object value) {
        return updateLatencyValue(value, false);
    }

    public boolean updateLatencyValue(Object value, boolean updateState) {
        Float newLatencyValue = null;
        // Unparsable text such as "abc" yields null and clears the latency instead of throwing;
        // "0.25" gives 0.25f.
        try {
            newLatencyValue = value == null ? null : Float.parseFloat(value.toString());
        }
        catch(NumberFormatException e) {
            newLatencyValue = null;
        }

        // Both the change test and the revert test use ConstraintEquality.isEqualFloat, which may
        // receive null Floats on either side.
        if (ConstraintEquality.isEqualFloat(latencyValue, newLatencyValue)) {
            return false;
        }

        latencyValue = newLatencyValue;

        if (updateState) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            }
            else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                    base != null && ConstraintEquality.isEqualFloat(latencyValue, ((ClockLatencyInfo)base).getLatencyValue())) {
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
                    base != null && Strings.isEqual(secondValue, ((ClockLatencyInfo)base).getSecondValue(), true)) {
                setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        
        return true;
    }    
}
