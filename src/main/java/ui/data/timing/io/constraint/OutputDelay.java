/*
 * Represents an output delay with the same four-event layout as the input delay, built from
 * OutputDelayConstraint objects instead. copyFrom creates the events, then sets each one's min or
 * max mode and rise or fall edge through the protected accessors. createEvent copies the parent's
 * from name and comment into each event. The type id is SET_OUTPUT_DELAY, and isModified always
 * reports false. This class does not override setHandle or setIndex.
 */
package ui.data.timing.io.constraint;

import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.OutputDelayConstraint;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;

public class OutputDelay extends IoDelayConstraint {
    private OutputDelayConstraint minRiseEvent;
    private OutputDelayConstraint maxRiseEvent;

    private OutputDelayConstraint minFallEvent;
    private OutputDelayConstraint maxFallEvent;

    @Override
    protected void copyFrom(Constraint other) {
        super.copyFrom(other);

        // The field must be assigned before its accessor is used to set mode and edge, since the
        // accessors return these fields.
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
     * The value starts null, and the dirty flag follows the parent.
     */
    protected OutputDelayConstraint createEvent() {
        final OutputDelayConstraint event = new OutputDelayConstraint();

        event.setFromName(getFromName());
        event.setComment(getComment2());
        event.setEnabled(true);
        event.setValue(null);
        event.setDirty(isDirty());

        return event;
    }

    @Override
    public int getTypeId() {
        return SdcCommand.SET_OUTPUT_DELAY.getId();
    }

    @Override
    public boolean isModified() {
        // Reports false whatever the commit state is.
        return Boolean.FALSE;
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
