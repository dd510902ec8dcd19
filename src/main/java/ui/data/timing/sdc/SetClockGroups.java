/*
 * Holds an editable clock-groups constraint: a group name, one exclusivity kind, an enabled flag,
 * a list of clock names and a label. copyFrom fills it from any ClockGroupsInfo, each update
 * method changes one field and can move the inherited commit state, and toSdcCommand hands the
 * fields to sconstr_i to produce SDC text. The logical, physical and asynchronous flags are all
 * derived from the single exclusivity field, so at most one of them is true. A second array of
 * extra clock names is kept alongside it; copyFrom does not copy it and toSdcCommand does not
 * write it.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.ClockGroupsSource;
import ui.utils.Strings;

public class SetClockGroups extends BaseConstraint implements ClockGroupsInfo {
    private String groupName;
    private String comment;
    private ExclusivityType exclusivity;
    private boolean enabled;
    /**
     * Stored as given rather than copied; getClockNames hands back this same array, so changes
     * made through it show up here.
     */
    private String []clockNames;
    /**
     * Written only by setExtraClockNames and read back by its two getters.
     */
    private String []extraClockNames;
    
    public SetClockGroups() {
    }
    
    public SetClockGroups(ClockGroupsSource source) {
        super(source);
    }

    /**
     * Accepts the base only when it is a ClockGroupsInfo, which the casts in the update methods
     * rely on; any other base becomes null.
     */
    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint value, boolean offset) {
        super.setBase(value instanceof ClockGroupsInfo ? value: null, offset);
    }

    /**
     * With a null or unrelated source the defaults apply: null names, UNSPECIFIED exclusivity and
     * disabled. That clears the fields. All setters run with updateState false, so the commit
     * state is not moved, and all but setComment apply only while isValid() is false.
     */
    @Override
    protected void copyFrom(Constraint source) {
        super.copyFrom(source);
        
        String groupName = null;
        String comment = null;
        ExclusivityType exclusivity = ExclusivityType.UNSPECIFIED;
        boolean enabled = false;
        String []clockNames = null;

        if (source != null && source instanceof ClockGroupsInfo) {
            ClockGroupsInfo sourceDetails = (ClockGroupsInfo)source;
            groupName = sourceDetails.getGroupName();
            comment = sourceDetails.getLabel();
            exclusivity = sourceDetails.getExclusivity();
            enabled = sourceDetails.isEnabled();
            clockNames = sourceDetails.getClockNames();
        }

        setGroupName(groupName);
        setComment(comment);
        setExclusivity(exclusivity);
        setEnabled(enabled);
        setClockNames(clockNames);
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
        // The writer takes the vector's getCPtr() handle rather than a Java array, so the names
        // are first copied into a StringVector in order. A null array yields an empty vector.
        StringVector vector = new StringVector();
        String []clockNames = getClockNames();
        if (clockNames != null) {
            for (String clockName: clockNames) {
                vector.pushBack(clockName);
            }
        }
        return sconstr_i.SdcSetClockGroups_writeStr(
            getGroupName(), isLogicallyExclusive(), 
            isPhysicallyExclusive(), isAsynchronous(), 
            isEnabled(), vector.getCPtr());
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_CLOCK_GROUPS.getId();
    }

    @Override
    public String getGroupName() {
        String result = Strings.isValid(groupName) ? groupName : "";
        return  result;
    }

    @Override
    public boolean isLogicallyExclusive() {
        // True only when the stored kind is exactly LOGICALLY_EXCLUSIVE; the other two flag checks
        // work the same way.
        boolean result = exclusivity == ExclusivityType.LOGICALLY_EXCLUSIVE;
        return  result;
    }

    @Override
    public boolean isPhysicallyExclusive() {
        boolean result = exclusivity == ExclusivityType.PHYSICALLY_EXCLUSIVE;
        return  result;
    }

    @Override
    public boolean isAsynchronous() {
        boolean result = exclusivity == ExclusivityType.ASYNCHRONOUS;
        return  result;
    }
    
    @Override
    public ExclusivityType getExclusivity() {
        // Rebuilds the kind from the three flag checks. Any stored value other than the three
        // named kinds, including a null field, reads as UNSPECIFIED.
        ExclusivityType result = ExclusivityType.UNSPECIFIED;
        if (isLogicallyExclusive()) {
            result = ExclusivityType.LOGICALLY_EXCLUSIVE;
        }
        else if (isPhysicallyExclusive()) {
            result = ExclusivityType.PHYSICALLY_EXCLUSIVE;
        }
        else if (isAsynchronous()) {
            result = ExclusivityType.ASYNCHRONOUS;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        boolean result = enabled;
        return result;
    }
    
    @Override
    public int getClockCount() {
        // A null array counts as zero clocks.
        int result = clockNames == null ? 0 : clockNames.length;
        return result;
    }
    
    @Override
    public String getClockNameAt(int index) {
        // Out-of-range indexes and a null array return null instead of throwing; for example,
        // index 2 of a two-name array gives null.
        String result = null;
        if (clockNames != null) {
            if (index >= 0 && index < clockNames.length) {
                result = clockNames[index];
            }
        }
        return result;
    }

    @Override
    public String[] getClockNames() {
        return clockNames;
    }

    public String[] getExtraClockNames() {
        return extraClockNames;
    }    
    
    public String getExtraClockNameAt(int index) {
        // Uses the same bounds rule as getClockNameAt, applied to the extra names.
        String result = null;
        if (extraClockNames != null) {
            if (index >= 0 && index < extraClockNames.length) {
                result = extraClockNames[index];
            }
        }
        return result;
    }    
    
    public boolean setGroupName(Object value) {
        return updateGroupName(value, false);
    }
    
    public boolean updateGroupName(Object value, boolean updateState) {
        boolean result = false;
        
        // Dropped while isValid() is true, and null clears the name. The change check uses the
        // three-argument Strings.isEqual, while the check against the base uses the two-argument
        // form.
        if (!isValid()) {
            String newGroupName = value == null ? null : value.toString();
            if (!Strings.isEqual(this.groupName, newGroupName, true)) {
                this.groupName = newGroupName;
                result = true;

                // Example: the base group is "g1" and the state is committed. Renaming to "g2"
                // marks UNCOMMITTED_MODIFIED, and renaming back to "g1" with trackChanges on
                // restores COMMITTED_UNMODIFIED.
                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && Strings.isEqual(groupName, ((ClockGroupsInfo)base).getGroupName())) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }
    
    public boolean setExclusivity(Object value) {
        return updateExclusivity(value, false);
    }
    
    public boolean updateExclusivity(Object value, boolean updateState) {
        boolean result = false;
        
        if (!isValid()) {
            // Null maps to UNSPECIFIED; any other value is converted with toString() and then
            // ExclusivityType.fromLabel.
            ExclusivityType newExclusivity = value == null ? 
                    ExclusivityType.UNSPECIFIED : 
                    ExclusivityType.fromLabel(value.toString());
            
            // Enums are compared by identity, so setting the kind already held returns false and
            // leaves the commit state alone.
            if (exclusivity != newExclusivity) {
                exclusivity = newExclusivity;
                result = true;

                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && exclusivity == ((ClockGroupsInfo)base).getExclusivity()) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }

    /**
     * Replaces the single exclusivity field, so turning this kind on turns the physical and
     * asynchronous flags off at the same time; the five methods below work the same way for their
     * own kinds.
     */
    public boolean setLogicallyExclusive(Object value) {
        return updateExclusivity(ExclusivityType.LOGICALLY_EXCLUSIVE, false);
    }
    
    public boolean updateLogicallyExclusive(Object value, boolean updateState) {
        return updateExclusivity(ExclusivityType.LOGICALLY_EXCLUSIVE, updateState);
    }
    
    public boolean setPhysicallyExclusive(Object value) {
        return updateExclusivity(ExclusivityType.PHYSICALLY_EXCLUSIVE, false);
    }
    
    public boolean updatePhysicallyExclusive(Object value, boolean updateState) {
        return updateExclusivity(ExclusivityType.PHYSICALLY_EXCLUSIVE, updateState);
    }
    
    public boolean setAsynchronous(Object value) {
        return updateExclusivity(ExclusivityType.ASYNCHRONOUS, false);
    }

    public boolean updateAsynchronous(Object value, boolean updateState) {
        return updateExclusivity(ExclusivityType.ASYNCHRONOUS, updateState);
    }

    public boolean setEnabled(Object value) {
        return updateEnabled(value, false);
    }
    
    public boolean updateEnabled(Object value, boolean updateState) {
        boolean result = false;
        
        if (!isValid()) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so null, "yes"
            // and "1" all give false.
            boolean newEnabled = value == null ? false : Boolean.parseBoolean(value.toString());
            if (this.enabled != newEnabled) {
                this.enabled = newEnabled;
                result = true;

                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && enabled == ((ClockGroupsInfo)base).isEnabled() ) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }

    public boolean setClockNames(Object value) {
        return updateClockNames(value, false);
    }
    
    // Bypasses the isValid() guard and leaves the commit state untouched.
    public boolean setExtraClockNames(Object value) {
        // As in updateClockNames, null and any value that is not a String[] clear the extra names,
        // and an accepted array is kept by reference.
        String[] newClockNames = null;
        if (value != null && value instanceof String[]) {
            newClockNames = (String[])value;
        }

        boolean result = !Strings.isEqual(extraClockNames, newClockNames);
        if (result) {
            extraClockNames = newClockNames;
            result = true;
        }
        return result;
    }
    
    public boolean updateClockNames(Object value, boolean updateState) {
        boolean result = false;
        
        // Dropped while isValid() is true. Only a String[] is accepted; null or any other type,
        // such as a List, clears the names.
        if (!isValid()) {
            String[] newClockNames = null;
            if (value != null && value instanceof String[]) {
                newClockNames = (String[])value;
            }

            if (!Strings.isEqual(clockNames, newClockNames)) {
                clockNames = newClockNames;
                result = true;

                // When deciding whether to revert, the whole array is compared with the base's
                // array through Strings.isEqual.
                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    }
                    else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED &&
                            base != null && Strings.isEqual(clockNames, ((ClockGroupsInfo)base).getClockNames())) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }
        
        return result;
    }    
}
