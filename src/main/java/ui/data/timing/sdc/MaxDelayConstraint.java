/*
 * Adds to DelayConstraintBase a flag for ignoring clock skew, exposed through the required
 * accessors. It writes the max-delay SDC command with that flag, and the constraint never reports
 * itself optional.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.MaxDelayDto;

public class MaxDelayConstraint extends DelayConstraintBase {
	private boolean ignoreClockSkew;

	public MaxDelayConstraint() {
	}
	
	public MaxDelayConstraint(MaxDelayDto model) {
		super(model);
	}
	
	@Override
	public boolean isOptional() {
		return false;
	}

	@Override
	public int getTypeId() {
		return SdcCommand.SET_MAX_DELAY.getId();
	}
	
	@Override
	public boolean isRequired() {
		return ignoreClockSkew;
	}
	
	/**
	 * Parses with Boolean.parseBoolean, so only "true" in any case sets the flag, while "yes" or
	 * null clear it. Returns false when unchanged. With track set, it compares against the base's
	 * isRequired to restore the committed state.
	 */
	@Override
	public boolean setRequiredTracked(Object value, boolean track) {
		boolean newValue = value == null ? false : Boolean.parseBoolean(value.toString());
		
		if (this.ignoreClockSkew == newValue)
			return false;
		
		this.ignoreClockSkew = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && ignoreClockSkew == ((DelayView) base).isRequired())
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		return true;
	}
	
	@Override
	public String toSdcCommand() {
		StringVector from = new StringVector();
		StringVector to = new StringVector();
		fillTargetLists(from, to);
		
		// Two further writer flags are always false here, and a null value is written as an empty
		// string.
		return sconstr_i.SdcSetMaxDelay_writeStr(sense.includesRise() && !sense.includesFall(), sense.includesFall() && !sense.includesRise(), flagged, ignoreClockSkew, false, false, 
				getPrimaryNameIfBoth(), 
				getPrimaryNameIfRise(),
				getPrimaryNameIfFall(),
				from.getCPtr(),
				to.getCPtr(),
				getSecondaryNameIfBoth(),
				getSecondaryNameIfRise(),
				getSecondaryNameIfFall(),
				value == null ? "" : String.valueOf(value));
	}
}
