/*
 * Describes a port-to-port delay. It owns a companion SimpleClock and four events: an
 * InputDelayConstraint min and max for the from port, and an OutputDelayConstraint min and max for
 * the to port. The protected accessors map the fall pair to the input events and the rise pair to
 * the output events, so getArguments and getChildConstraints list the input events before the
 * output ones. Value setters parse their input to Float and copy it into the matching event. The
 * port-spec setters wrap a port name in a get_ports expression and put it on that side's events as
 * their comment. copyFrom creates the clock and events and must run first.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintEquality;
import ui.data.timing.sdc.InputDelayConstraint;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.OutputDelayConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.utils.collection.HCollectionUtils;

public class PortConstraint extends IoDelayConstraint {
    private Float minValue = null;
    private Float maxValue = null;

    private Float minPortValue = null;
    private Float maxPortValue = null;

    // from-to

    private String fromPortSpec;
    private String toPortSpec;

    private String fromName;
    private String toName;

    private InputDelayConstraint minDelayEvent;
    private InputDelayConstraint maxDelayEvent;

    private OutputDelayConstraint minPortDelayEvent;
    private OutputDelayConstraint maxPortDelayEvent;

    @Override
    protected void copyFrom(Constraint other) {
        super.copyFrom(other);

        // The companion field comes from the superclass; here it is replaced with a fresh clock
        // that is uncommitted-new and dirty.
        companion = new SimpleClock();
        companion.setOwner(CommitState.UNCOMMITTED_NEW);
        companion.setDirty(true);

        // The events start with value 0, while the matching Float fields here start null, so a get
        // returns null until a setter runs.
        minDelayEvent = createDelayEvent();
        minDelayEvent.setMode(MinMaxMode.MIN);
        minDelayEvent.setValue(0d);
        minDelayEvent.setSelectable(this);

        maxDelayEvent = createDelayEvent();
        maxDelayEvent.setMode(MinMaxMode.MAX);
        maxDelayEvent.setValue(0d);
        maxDelayEvent.setSelectable(this);

        minPortDelayEvent = createPortDelayEvent();
        minPortDelayEvent.setMode(MinMaxMode.MIN);
        minPortDelayEvent.setValue(0d);
        minPortDelayEvent.setSelectable(this);

        maxPortDelayEvent = createPortDelayEvent();
        maxPortDelayEvent.setMode(MinMaxMode.MAX);
        maxPortDelayEvent.setValue(0d);
        maxPortDelayEvent.setSelectable(this);
    }

    protected InputDelayConstraint createDelayEvent() {
        final InputDelayConstraint event = new InputDelayConstraint();

        event.setFromName(getFromName());
        event.setDirty(isDirty());
        event.setEnabled(true);

        return event;
    }

    /**
     * Takes the to-port spec as it stands at creation, which is null until setToPortSpec runs;
     * setToPortSpec later overwrites both port events' comments.
     */
    protected OutputDelayConstraint createPortDelayEvent() {
        final OutputDelayConstraint event = new OutputDelayConstraint();

        event.setFromName(getFromName());
        event.setComment(getToPortSpec());
        event.setDirty(isDirty());
        event.setEnabled(true);

        return event;
    }

    @Override
    public void setHandle(long value) {
        super.setHandle(value);

        minDelayEvent.setHandle(getHandle());
        maxDelayEvent.setHandle(getHandle());

        minPortDelayEvent.setHandle(getHandle());
        maxPortDelayEvent.setHandle(getHandle());
    }

    @Override
    public void setIndex(int value) {
        super.setIndex(value);

        minDelayEvent.setIndex(getIndex());
        maxDelayEvent.setIndex(getIndex());

        minPortDelayEvent.setIndex(getIndex());
        maxPortDelayEvent.setIndex(getIndex());
    }

    /**
     * Only the four events receive the state. super.setOwner is not called here.
     */
    @Override
    public void setOwner(CommitState value) {
        minDelayEvent.setOwner(value);
        maxDelayEvent.setOwner(value);

        minPortDelayEvent.setOwner(value);
        maxPortDelayEvent.setOwner(value);
    }

    /**
     * This field is read only by getFromName2. getFromName returns the superclass value, not this
     * field.
     */
    public void setFromName(String value) {
        fromName = value;
    }

    public String getFromName2() {
        return fromName;
    }

    public void setFromPortSpec(String value) {
        // For example, "in1" becomes "[get_ports {in1}]", which then becomes the comment of both
        // input events.
        fromPortSpec = "[get_ports {" + value + "}]";

        minDelayEvent.setComment(getFromPortSpec());
        maxDelayEvent.setComment(getFromPortSpec());
    }

    public String getFromPortSpec() {
        return fromPortSpec;
    }

    public Float getMinValue() {
        return minValue;
    }

    public String getMinValueAsString() {
        final Float value = getMinValue();

        return (value == null) ? null : String.valueOf(value);
    }

    public boolean setMinValue(Object value) {
        return applyMinValue(value, false);
    }

    /**
     * Returns false without change while isValid() is true. It parses the text form, so "2.5"
     * gives 2.5f and text that cannot be parsed gives null, then copies any change into
     * minDelayEvent. The commit state is not touched here.
     */
    public boolean applyMinValue(Object value, boolean trackChanges) {
        boolean result = !isValid();

        if (result) {
            Float item;

            try {
                item = (value == null) ? null : Float.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            result = !ConstraintEquality.isEqualFloat(minValue, item);

            if (result) {
                minValue = item;

                minDelayEvent.setValue(minValue);
            }
        }

        return result;
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public String getMaxValueAsString() {
        final Float value = getMaxValue();

        return (value == null) ? null : String.valueOf(value);
    }

    public boolean setMaxValue(Object value) {
        return applyMaxValue(value, false);
    }

    /**
     * Same rules as applyMinValue, but it writes maxValue and maxDelayEvent.
     */
    public boolean applyMaxValue(Object value, boolean trackChanges) {
        boolean result = !isValid();

        if (result) {
            Float item;

            try {
                item = (value == null) ? null : Float.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            result = !ConstraintEquality.isEqualFloat(maxValue, item);

            if (result) {
                maxValue = item;

                maxDelayEvent.setValue(maxValue);
            }
        }

        return result;
    }

    /**
     * Set name for to-pin.
     */
    public void setToName(String value) {
        toName = value;
    }

    /**
     * Get name for to-pin.
     */
    public String getToName2() {
        return toName;
    }

    /**
     * Set port spec for to-pin.
     */
    public void setToPortSpec(String value) {
        // For example, "out1" becomes "[get_ports {out1}]" on both output events.
        toPortSpec = "[get_ports {" + value + "}]";

        minPortDelayEvent.setComment(getToPortSpec());
        maxPortDelayEvent.setComment(getToPortSpec());
    }

    /**
     * Get port spec for to-pin.
     */
    public String getToPortSpec() {
        return toPortSpec;
    }

    public Float getMinPortValue() {
        return minPortValue;
    }

    public String getMinPortValueAsString() {
        final Float value = getMinPortValue();

        return (value == null) ? null : String.valueOf(value);
    }

    public boolean setMinPortValue(Object value) {
        return applyMinPortValue(value, false);
    }

    /**
     * Same parsing rules; the value goes to minPortDelayEvent, which is the object getRiseMin
     * returns.
     */
    public boolean applyMinPortValue(Object value, boolean trackChanges) {
        boolean result = !isValid();

        if (result) {
            Float item;

            try {
                item = (value == null) ? null : Float.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            result = !ConstraintEquality.isEqualFloat(minPortValue, item);

            if (result) {
                minPortValue = item;

                minPortDelayEvent.setValue(minPortValue);
            }
        }

        return result;
    }

    public Float getMaxPortValue() {
        return maxPortValue;
    }

    public String getMaxPortValueAsString() {
        final Float value = getMaxPortValue();

        return (value == null) ? null : String.valueOf(value);
    }

    public boolean setMaxPortValue(Object value) {
        return applyMaxPortValue(value, false);
    }

    /**
     * Same parsing rules; the value goes to maxPortDelayEvent, which is the object getRiseMax
     * returns.
     */
    public boolean applyMaxPortValue(Object value, boolean trackChanges) {
        boolean result = !isValid();

        if (result) {
            Float item;

            try {
                item = (value == null) ? null : Float.valueOf(value.toString());
            } catch (NumberFormatException e) {
                item = null;
            }

            result = !ConstraintEquality.isEqualFloat(maxPortValue, item);

            if (result) {
                maxPortValue = item;

                maxPortDelayEvent.setValue(maxPortValue);
            }
        }

        return result;
    }

    // clock

    public String getClockName() {
        return clockName;
    }

    @Override
    public String getFromName() {
        return super.getFromName();
    }

    public float getDelayValue() {
        // The delay value is the companion clock's period.
        return companion.getPeriod();
    }

    public boolean setDelayValue(Object value) {
        // Only the period changes here; the waveform is updated separately, through
        // updateClockCommand.
        return companion.setPeriod(value);
    }

    /**
     * Brings the virtual clock's command in line with a new period: the waveform goes back to the
     * default edges, rising at 0 and falling at half the period. A null period clears both edges.
     */
    public void updateClockCommand(Float period) {
        // For example, a period of 10.0 gives rise 0.0 and fall 5.0.
        companion.setWaveRise(period == null ? null : Float.valueOf(0.0f));
        companion.setWaveFall(period == null ? null : Float.valueOf(period.floatValue() / 2.0f));
    }

    @Override
    public boolean setClockName(Object value) {
        // The steps after the update run even when it reports no change. They copy the current
        // clock name to the companion and the superclass from name to all four events.
        final boolean result = updateClockName(value, false);

        companion.setName(getClockName());
        getFallMin().setFromName(getFromName());
        getFallMax().setFromName(getFromName());
        getRiseMin().setFromName(getFromName());
        getRiseMax().setFromName(getFromName());

        return result;
    }

    @Override
    public String[] getArguments() {
        final ArrayList list = new ArrayList();

        // The order is input min, input max, output min, output max, following the accessor
        // mapping below.
        list.add(getFallMin().toSdcCommand());
        list.add(getFallMax().toSdcCommand());
        list.add(getRiseMin().toSdcCommand());
        list.add(getRiseMax().toSdcCommand());

        return HCollectionUtils.toStringArray(list);
    }

    public Constraint getRootEvent() {
        return companion;
    }

    @Override
    public Constraint[] getChildConstraints() {
        final ArrayList list = new ArrayList();

        list.add(getFallMin());
        list.add(getFallMax());
        list.add(getRiseMin());
        list.add(getRiseMax());

        list.trimToSize();

        return (Constraint[]) list.toArray(new Constraint[list.size()]);
    }

    @Override
    public int getTypeId() {
        // Reports the input-delay type id, even though two of the four events are output delays.
        return SdcCommand.SET_INPUT_DELAY.getId();
    }

    @Override
    protected ConstraintBase getRiseMax() {
        return maxPortDelayEvent;
    }

    @Override
    protected ConstraintBase getFallMax() {
        return maxDelayEvent;
    }

    @Override
    protected ConstraintBase getFallMin() {
        return minDelayEvent;
    }

    @Override
    protected ConstraintBase getRiseMin() {
        return minPortDelayEvent;
    }

    @Override
    public String getName() {
        // For example, ports "a" and "b" give "[get_ports {a}][get_ports {b}]", which getComment2
        // returns as well.
        return getFromPortSpec() + getToPortSpec();
    }

    @Override
    public String getComment2() {
        return getName();
    }
}
