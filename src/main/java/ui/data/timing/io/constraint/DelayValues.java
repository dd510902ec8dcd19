/*
 * Models an external delay between a source and a target pin as a parent that owns two child
 * ExternalDelayConstraint events, one carrying the minimum delay and one the maximum. copyFrom
 * creates both events, so it has to run before setHandle, setIndex, setDirty or any name or value
 * setter; each of those writes straight through to the events. The name and value setters store
 * the parsed value here and copy it into the matching event. With updateState set, their apply
 * variants also move the commit state. The SDC text is the two event commands joined by a newline.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintEquality;
import ui.data.timing.sdc.ExternalDelayConstraint;
import ui.data.timing.sdc.ExternalDelayData;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;

public class DelayValues extends BaseConstraint implements ExternalDelayData {
    private String sourceName;
    private String targetName;

    private Selectable sourceObject;
    private Selectable targetObject;

    private Double minValue;
    private Double maxValue;

    private MinMaxMode minMaxMode;

    private ExternalDelayConstraint minEvent;
    private ExternalDelayConstraint maxEvent;

    public DelayValues() {
        super();
    }

    public DelayValues(ExternalDelayDto obj) {
        super(obj);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint value,
            boolean trackChange) {
        // Only an ExternalDelayData base is kept; anything else is stored as null. This is what
        // lets the apply methods cast base to ExternalDelayData without a type check.
        super.setBase((value instanceof ExternalDelayData) ? value : null,
                trackChange);
    }

    @Override
    protected void copyFrom(Constraint other) {
        super.copyFrom(other);

        // Both events start with delay 0 and the uncommitted-new owner. They copy the pins, dirty
        // flag, handle and index from this parent and point their selectable back at it.
        minEvent = new ExternalDelayConstraint();
        minEvent.setDelay(0);
        minEvent.setDelayType(MinMaxMode.MIN);
        minEvent.setFromPin(getFromPin());
        minEvent.setToPin(getToPin());
        minEvent.setOwner(CommitState.UNCOMMITTED_NEW);
        minEvent.setDirty(isDirty());
        minEvent.setSelectable(this);
        minEvent.setHandle(getHandle());
        minEvent.setIndex(getIndex());

        maxEvent = new ExternalDelayConstraint();
        maxEvent.setDelay(0);
        maxEvent.setDelayType(MinMaxMode.MAX);
        maxEvent.setFromPin(getFromPin());
        maxEvent.setToPin(getToPin());
        maxEvent.setOwner(CommitState.UNCOMMITTED_NEW);
        maxEvent.setDirty(isDirty());
        maxEvent.setSelectable(this);
        maxEvent.setHandle(getHandle());
        maxEvent.setIndex(getIndex());

        // When other is null or not ExternalDelayData, both pin names fall back to empty strings.
        // The two setters then write the names to this object and to both events, but only while
        // isValid() returns false.
        String item1 = "";
        String item2 = "";

        if ((other != null) && (other instanceof ExternalDelayData)) {
            final ExternalDelayData item = (ExternalDelayData) other;

            item1 = item.getFromPin();
            item2 = item.getToPin();
        }

        setSourceName(item1);
        setTargetName(item2);
    }

    @Override
    public void setHandle(long value) {
        super.setHandle(value);

        // Keeps both child events on the parent's handle. Calling this before copyFrom fails,
        // because the events do not exist yet.
        minEvent.setHandle(getHandle());
        maxEvent.setHandle(getHandle());
    }

    @Override
    public void setIndex(int value) {
        super.setIndex(value);

        minEvent.setIndex(getIndex());
        maxEvent.setIndex(getIndex());
    }

    @Override
    public String toSdcCommand() {
        // Each argument is followed by a newline, and trim removes the last one. For example,
        // commands "A" and "B" produce "A\nB".
        final String[] items = getArguments();
        final StringBuilder b = new StringBuilder();

        for (String item : items) {
            b.append(item).append("\n");
        }

        return b.toString().trim();
    }

    @Override
    public String[] getArguments() {
        final ArrayList list = new ArrayList();

        list.add(minEvent.toSdcCommand());
        list.add(maxEvent.toSdcCommand());

        return HCollectionUtils.toStringArray(list);
    }

    @Override
    public Constraint[] getChildConstraints() {
        final ArrayList list = new ArrayList();

        list.add(minEvent);
        list.add(maxEvent);

        // Copies the list into a typed array in min-then-max order, the same order getArguments
        // uses.
        final Constraint[] result = new Constraint[list.size()];
        int counter = 0;

        for (Object item : list) {
            result[counter++] = (Constraint) item;
        }

        return result;
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_EXTERNAL_DELAY.getId();
    }

    @Override
    public boolean setDirty(Object obj) {
        // The children take the parent's flag as it stands after super.setDirty, not obj itself.
        final boolean result = super.setDirty(obj);

        minEvent.setDirty(isDirty());
        maxEvent.setDirty(isDirty());

        return result;
    }

    // properties

    @Override
    public MinMaxMode getDelayType() {
        // Stays null until applyMinMaxMode assigns it. The mode is never copied into either event.
        return minMaxMode;
    }

    @Override
    public boolean isAddDelay() {
        return Boolean.FALSE;
    }

    public Double getMinValue() {
        return minValue;
    }

    public String getMinValueAsString() {
        final Double value = getMinValue();

        // Returns null instead of the string "null" when no value is set.
        return (value == null) ? null : String.valueOf(value);
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public String getMaxValueAsString() {
        final Double value = getMaxValue();

        return (value == null) ? null : String.valueOf(value);
    }

    public Selectable getSourceObject() {
        return sourceObject;
    }

    @Override
    public String getFromPin() {
        // A name that Strings.isValid rejects, including a never-set one, is reported as an empty
        // string.
        return Strings.isValid(sourceName) ? sourceName : "";
    }

    public Selectable getTargetObject() {
        return targetObject;
    }

    @Override
    public String getToPin() {
        return Strings.isValid(targetName) ? targetName : "";
    }

    @Override
    public Double getDelay() {
        // The delays live in minValue and maxValue, so there is no single delay to return.
        return null;
    }

    public void setSourceObject(Selectable value) {
        sourceObject = value;
    }

    public boolean setSourceName(Object value) {
        return applySourceName(value, false);
    }

    /**
     * Does nothing and returns false while isValid() is true. Otherwise it stores value.toString()
     * when that differs from the current name and copies it into both events' from pins. With
     * updateState, a committed-unmodified item becomes uncommitted-modified. An
     * uncommitted-modified item with change tracking returns to committed-unmodified once the name
     * matches the base's from pin. For example, with base pin "a", setting "b" marks the item
     * modified, and setting "a" again restores it.
     */
    public boolean applySourceName(Object value, boolean updateState) {
        boolean result = !isValid();

        if (result) {
            final String item = (value == null) ? null : value.toString();

            result = !Strings.isEqual(sourceName, item, Boolean.TRUE);

            if (result) {
                sourceName = item;

                minEvent.setFromPin(sourceName);
                maxEvent.setFromPin(sourceName);

                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    } else if (trackChanges
                            && (state == CommitState.UNCOMMITTED_MODIFIED)
                            && (base != null)
                            && Strings.isEqual(sourceName,
                                    ((ExternalDelayData) base).getFromPin())) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }

        return result;
    }

    public void setTargetObject(Selectable value) {
        targetObject = value;
    }

    public boolean setTargetName(Object value) {
        return applyTargetName(value, false);
    }

    /**
     * Mirrors applySourceName for the target side: it writes the to pin on both events and
     * compares against the base's to pin when deciding whether to revert the state.
     */
    public boolean applyTargetName(Object value, boolean updateState) {
        boolean result = !isValid();

        if (result) {
            final String item = (value == null) ? null : value.toString();

            result = !Strings.isEqual(targetName, item, Boolean.TRUE);

            if (result) {
                targetName = item;

                minEvent.setToPin(targetName);
                maxEvent.setToPin(targetName);

                if (updateState) {
                    if (state == CommitState.COMMITTED_UNMODIFIED) {
                        setOwner(CommitState.UNCOMMITTED_MODIFIED);
                    } else if (trackChanges
                            && (state == CommitState.UNCOMMITTED_MODIFIED)
                            && (base != null)
                            && Strings.isEqual(targetName,
                                    ((ExternalDelayData) base).getToPin())) {
                        setOwner(CommitState.COMMITTED_UNMODIFIED);
                    }
                }
            }
        }

        return result;
    }

    public boolean setMinValue(Object value) {
        return applyMinValue(value, false);
    }

    /**
     * With updateState set, an edit moves a committed-unmodified item to uncommitted-modified.
     * Parsing rules: null or
     * unparsable text stores null.
     */
    public boolean applyMinValue(Object value, boolean updateState) {
        boolean result = !isValid();

        if (result) {
            Double item;

            try {
                // The text form is parsed, so "1.5" gives 1.5 and "abc" gives null, the same as
                // passing null.
                item = (value == null) ? null : Double.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            // Returns false, with nothing written, when the parsed value equals the stored one
            // under isEqualDouble.
            result = !ConstraintEquality.isEqualDouble(minValue, item);

            if (result) {
                minValue = item;

                minEvent.setDelay(minValue);

                // Unlike the name setters, a value edit never moves the state back to
                // committed-unmodified.
                if (updateState && (state == CommitState.COMMITTED_UNMODIFIED)) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                }
            }
        }

        return result;
    }

    public boolean setMaxValue(Object value) {
        return applyMaxValue(value, false);
    }

    /**
     * Same parsing and state rule as applyMinValue, but it writes maxValue and the max event's
     * delay.
     */
    public boolean applyMaxValue(Object value, boolean updateState) {
        boolean result = !isValid();

        if (result) {
            Double item;

            try {
                item = (value == null) ? null : Double.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            result = !ConstraintEquality.isEqualDouble(maxValue, item);

            if (result) {
                maxValue = item;

                maxEvent.setDelay(maxValue);

                if (updateState && (state == CommitState.COMMITTED_UNMODIFIED)) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                }
            }
        }

        return result;
    }

    public boolean setMinMaxMode(Object value) {
        return applyMinMaxMode(value, false);
    }

    public boolean applyMinMaxMode(Object value, boolean updateState) {
        // Null selects MinMaxMode.DEFAULT; any other value is looked up by its label. Unlike the
        // other apply methods, this one runs regardless of isValid().
        final MinMaxMode item = (value == null) ? MinMaxMode.DEFAULT : MinMaxMode.fromLabel(value.toString());
        final boolean result = (minMaxMode != item);

        if (result) {
            minMaxMode = item;

            if (updateState) {
                if (state == CommitState.COMMITTED_UNMODIFIED) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                } else if (trackChanges
                        && (state == CommitState.UNCOMMITTED_MODIFIED)
                        && (base != null)
                        && (minMaxMode == ((ExternalDelayData) base).getDelayType())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }

        return result;
    }

    /**
     * MIN and MAX map to their own sconstr_i delay codes. Null and every other mode fall back to
     * the combined min-max code.
     */
    public static int getDelayByMinMax(MinMaxMode value) {
        int result = sconstr_i.get_SdcSetExternalDelay_DELAY_MIN_MAX();

        if (value != null) {
            if (value == MinMaxMode.MIN) {
                result = sconstr_i.get_SdcSetExternalDelay_DELAY_MIN();
            } else if (value == MinMaxMode.MAX) {
                result = sconstr_i.get_SdcSetExternalDelay_DELAY_MAX();
            }
        }

        return result;
    }
}
