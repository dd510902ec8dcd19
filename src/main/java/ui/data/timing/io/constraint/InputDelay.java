/*
 * Represents an input delay as four InputDelayConstraint events, one for each pairing of min or
 * max with a rise or fall edge. copyFrom creates each event through createEvent, which copies the
 * from name and comment, enables the event and leaves its value empty. It then sets each event's
 * mode and edge through the four protected accessors. setHandle and setIndex forward the parent's
 * values to all four events, so they depend on copyFrom having run. The type id is
 * SET_INPUT_DELAY, and isModified always reports true.
 */
package ui.data.timing.io.constraint;

import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.InputDelayConstraint;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;

public class InputDelay extends IoDelayConstraint {
    private InputDelayConstraint minRiseEvent;
    private InputDelayConstraint maxRiseEvent;

    private InputDelayConstraint minFallEvent;
    private InputDelayConstraint maxFallEvent;

    @Override
    protected void copyFrom(Constraint other) {
        super.copyFrom(other);

        // Each field is assigned before its accessor is used, because getRiseMin and the other
        // accessors just return these fields. Configuring through an accessor before the
        // assignment would hit null.
        minRiseEvent = createEvent();
        minRiseEvent.setSelectable(this);

        getRiseMin().setMode(MinMaxMode.MIN);
        getRiseMin().setFromEdge(RiseFallMode.RISE);

        maxRiseEvent = createEvent();
        maxRiseEvent.setSelectable(this);

        getRiseMax().setMode(MinMaxMode.MAX);
        getRiseMax().setFromEdge(RiseFallMode.RISE);

        minFallEvent = createEvent();
        minFallEvent.setSelectable(this);

        getFallMin().setMode(MinMaxMode.MIN);
        getFallMin().setFromEdge(RiseFallMode.FALL);

        maxFallEvent = createEvent();
        maxFallEvent.setSelectable(this);

        getFallMax().setMode(MinMaxMode.MAX);
        getFallMax().setFromEdge(RiseFallMode.FALL);
    }

    /**
     * New events take their from name and comment from this parent as they stand at creation. The
     * value starts null, and the dirty flag matches the parent.
     */
    protected InputDelayConstraint createEvent() {
        final InputDelayConstraint event = new InputDelayConstraint();

        event.setFromName(getFromName());
        event.setComment(getComment2());
        event.setEnabled(true);
        event.setValue(null);
        event.setDirty(isDirty());

        return event;
    }

    @Override
    public void setHandle(long value) {
        super.setHandle(value);

        // All four events share the parent's handle.
        minRiseEvent.setHandle(getHandle());
        maxRiseEvent.setHandle(getHandle());

        minFallEvent.setHandle(getHandle());
        maxFallEvent.setHandle(getHandle());
    }

    @Override
    public void setIndex(int value) {
        super.setIndex(value);

        minRiseEvent.setIndex(getIndex());
        maxRiseEvent.setIndex(getIndex());

        minFallEvent.setIndex(getIndex());
        maxFallEvent.setIndex(getIndex());
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_INPUT_DELAY.getId();
    }

    @Override
    public boolean isModified() {
        // Reports true whatever the commit state is.
        return Boolean.TRUE;
    }

    @Override
    protected ConstraintBase getFallMax() {
        return maxFallEvent;
    }

    @Override
    protected ConstraintBase getFallMin() {
        return minFallEvent;
    }

    @Override
    protected ConstraintBase getRiseMax() {
        return maxRiseEvent;
    }

    @Override
    protected ConstraintBase getRiseMin() {
        return minRiseEvent;
    }
}
