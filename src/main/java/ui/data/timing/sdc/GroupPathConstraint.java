/*
 * Editable group_path constraint holding a group name, an optional weight, a default flag and a
 * label taken from the model's getLabel, rendered to SDC text by a native writer. Each field has a
 * plain setter that leaves the commit state alone and an update method that, when tracked, marks
 * the constraint modified and may restore it when the field matches the model again. copyFrom
 * reloads every field from a GroupPathData base or resets them all.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.utils.Strings;

public class GroupPathConstraint extends ExceptionSource implements GroupPathData {
    private String groupName;
    private Float weight;
    private boolean m_isDefault;
    private String sourceName;

    public GroupPathConstraint() {
        // Routed through the untracked setters, leaving groupName as the empty string, weight null
        // and the flag false.
        setGroupName(null);
        setWeight(null);
        setDefault(false);
    }

    public GroupPathConstraint(ui.data.timing.attribute.model.GroupPathConstraint base) {
        super(base);
        setGroupName(base.getGroupName());
        setWeight(base.getWeight());
        setDefault(base.isDefault());
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean d) {
        // Drops any model that is not GroupPathData, so the (GroupPathData) casts in the update
        // methods hold whenever base is set.
        super.setBase(base instanceof GroupPathData ? base : null, d);
    }
    @Override
    protected void copyFrom(Constraint base) {
        super.copyFrom(base);
        String name = null;
        String source = null;
        Float value = null;
        boolean isdef = false;
        // A null or foreign base resets the fields, e.g. copyFrom(null) leaves groupName "", label
        // null, weight null and default false.
        if (base != null && base instanceof GroupPathData) {
            GroupPathData gp = (GroupPathData)base;
            name = gp.getGroupName();
            source = gp.getLabel();
            value = gp.getWeight();
            isdef = gp.isDefault();
        }
        setGroupName(name);
        setSourceName(source);
        setWeight(value);
        setDefault(isdef);
    }

    @Override
    public String getLabel() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String toSdcCommand() {
        String result;
        boolean isDefault = isDefault();
        String weight = getWeightString();
        // A missing weight is passed to the native writer as an empty string.
        weight = (weight == null) ? "" : weight;
        StringVector from = new StringVector();
        StringVector thr = new StringVector();
        // The inherited target lists fill from and through, while the to list carries only the
        // group name; endpoint names come from the primary and secondary rise/fall getters.
        fillTargetLists(from, thr);
        StringVector to = new StringVector();
        to.pushBack(getGroupName());
        result = sconstr_i.SdcGroupPath_writeStr(to.getCPtr(), weight, isDefault, getPrimaryNameIfBoth(), getPrimaryNameIfRise(),
                getPrimaryNameIfFall(), from.getCPtr(), thr.getCPtr(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(), getSecondaryNameIfFall());
        return result;
    }

    @Override
    public int getTypeId() {
        return SdcCommand.GROUP_PATH.getId();
    }

    @Override
    public String getGroupName() {
        return (Strings.isValid(groupName) ? groupName : "");
    }

    @Override
    public Float getWeight() {
        return weight;
    }

    @Override
    public String getWeightString() {
        Float value = getWeight();
        return (value == null ? null : String.valueOf(value));
    }

    @Override
    public boolean isDefault() {
        return m_isDefault;
    }

    public boolean setGroupName(Object value) {
        return updateGroupName(value, false);
    }

    /**
     * Returns true only when the stored name changes. With isTracked, a first change marks a
     * committed-unmodified constraint as uncommitted-modified, and while trackChanges is on, a
     * later change that equals the model's name restores committed-unmodified.
     */
    public boolean updateGroupName(Object value, boolean isTracked) {
        String newValue = (value == null ? "" : value.toString());
        if (Strings.isEqual(groupName, newValue)) {
            // No change
            return false;
        }

        groupName = newValue;
        if (isTracked) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null) {
                // Check for "match" to base constraint
                GroupPathData model = (GroupPathData)base;
                if (Strings.isEqual(groupName, model.getGroupName(), true)) setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }

    public boolean setWeight(Object value) {
        return updateWeight(value, false);
    }

    public boolean updateWeight(Object value, boolean isTracked) {
        Float newValue;
        try {
            // Parses the string form, so 2, "2.5" and 2.5f are accepted, and unparseable text such
            // as "abc" clears the weight to null instead of throwing.
            newValue = (value == null ? null : Float.valueOf(value.toString()));
        }
        catch (NumberFormatException e) {
            newValue = null;
        }

        if (ConstraintEquality.isEqualFloat(weight, newValue)) {
            // No change
            return false;
        }
        weight = newValue;

        if (isTracked) {
            // Example: a committed-unmodified weight of 1.0 becomes 2.5 and uncommitted-modified
            // after updateWeight("2.5", true); with trackChanges on, updateWeight("1.0", true)
            // restores committed-unmodified when isEqualFloat matches the model's 1.0.
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                // Changed from "unmodified" state
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null) {
                // Check for "match" to base constraint
                GroupPathData model = (GroupPathData)base;
                if (ConstraintEquality.isEqualFloat(weight, model.getWeight())) setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }

    public boolean setDefault(Object value) {
        return updateDefault(value, false);
    }

    public boolean updateDefault(Object value, boolean isTracked) {
        // Case-insensitive parse; null and any text other than "true" mean false.
        boolean newValue = (value == null ? false : Boolean.parseBoolean(value.toString()));
        if (m_isDefault == newValue) {
            // No change
            return false;
        }
        m_isDefault = newValue;
        if (isTracked) {
            if (state == CommitState.COMMITTED_UNMODIFIED) {
                // Changed from "unmodified" state
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null) {
                // Check for "match" to base constraint
                GroupPathData model = (GroupPathData)base;
                // Only this flag is compared with the model; the other fields are not rechecked
                // before committed-unmodified is restored.
                if (m_isDefault == model.isDefault())  setOwner(CommitState.COMMITTED_UNMODIFIED);
            }
        }
        return true;
    }
}
