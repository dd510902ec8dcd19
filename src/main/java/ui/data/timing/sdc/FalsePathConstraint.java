/*
 * Holds one false-path constraint on top of FlagConstraintBase's targets and flag, adding a
 * setup/hold edge choice, a rise/fall mode, a label and two clock names, and writes it as an SDC
 * false-path command via the native writer. The no-argument constructor starts edge and mode at
 * PathType.DEFAULT and RiseFallMode.UNSPECIFIED, and the model constructor reads both from the
 * DTO. copyFrom and the tracked setters keep the inherited commit state in step with the base
 * constraint.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.FalsePathDto;

public class FalsePathConstraint extends FlagConstraintBase implements FalsePathData {
	private PathType fromEdge;
	private RiseFallMode pathMode;
	private String label;
	private String fromClock;
	private String toClock;
	
	public FalsePathConstraint() {
		setFromEdge(PathType.DEFAULT);
		setPathMode(RiseFallMode.UNSPECIFIED);
	}
	
	public FalsePathConstraint(FalsePathDto model) {
		super(model);
		setFromEdge(model.getFromEdge());
		setPathMode(model.getPathMode());
	}
	
	@Override
	public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean copy) {
		super.setBase(base instanceof FalsePathData ? base : null, copy);
	}
	
	@Override
	protected void copyFrom(Constraint src) {
		super.copyFrom(src);
		
		// The label defaults to null here, while the edge and mode defaults match the no-argument
		// constructor.
		String newLabel = null;
		PathType newFromEdge = PathType.DEFAULT;
		RiseFallMode newPathMode = RiseFallMode.UNSPECIFIED;


		if (src != null && (src instanceof FalsePathData)) {
			FalsePathData fp = (FalsePathData) src;
			newFromEdge = fp.getFromEdge();
			newPathMode = fp.getPathMode();
			newLabel = fp.getLabel();
		}
		
		setFromEdge(newFromEdge);
		setPathMode(newPathMode);
		setLabel(newLabel);
	}
	
	@Override
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Each pair of booleans marks an exclusive choice. Setup-only needs isSetup true and isHold
	 * false, and rise-only needs rise without fall. An edge or mode covering both, or neither,
	 * therefore sends both flags of its pair as false. The from and to lists are filled by
	 * fillTargetLists and passed as native pointers.
	 */
	@Override
	public String toSdcCommand() {
		StringVector from = new StringVector();
		StringVector to = new StringVector();
		fillTargetLists(from, to);
		
		return sconstr_i.SdcSetFalsePath_writeStr(fromEdge.isSetup() && !fromEdge.isHold(), fromEdge.isHold() && !fromEdge.isSetup(), pathMode.includesRise() && !pathMode.includesFall(), pathMode.includesFall() && !pathMode.includesRise(), flagged, 
				getPrimaryNameIfBoth(), 
				getPrimaryNameIfRise(),
				getPrimaryNameIfFall(),
				from.getCPtr(),
				to.getCPtr(),
				getSecondaryNameIfBoth(),
				getSecondaryNameIfRise(),
				getSecondaryNameIfFall());
	}
	
	@Override
	public int getTypeId() {
		return SdcCommand.SET_FALSE_PATH.getId();
	}
	
	@Override
	public PathType getFromEdge() {
		return fromEdge;
	}
	
	@Override
	public RiseFallMode getPathMode() {
		return pathMode;
	}
	

	public boolean setFromEdge(Object value) {
		return setFromEdge(value, false);
	}
	
	/**
	 * Null becomes PathType.DEFAULT, and other values go through PathType.fromLabel on their text.
	 * Returns false when the edge is unchanged. With track set, the commit state moves as in the
	 * other constraint setters; edges are compared by identity.
	 */
	public boolean setFromEdge(Object value, boolean track) {
		PathType newValue = value == null ? PathType.DEFAULT : PathType.fromLabel(value.toString());
		
		if (fromEdge == newValue)
			return false;
		
		fromEdge = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && fromEdge == ((FalsePathData) base).getFromEdge())
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}

	public boolean setPathMode(Object value) {
		return setPathMode(value, false);
	}
	
	public boolean setPathMode(Object value, boolean track) {
		RiseFallMode newValue = value == null ? RiseFallMode.UNSPECIFIED : RiseFallMode.fromLabel(value.toString());
		
		if (pathMode == newValue)
			return false;
		
		pathMode = newValue;
		
		if (track)
			if (state == CommitState.COMMITTED_UNMODIFIED)
				setOwner(CommitState.UNCOMMITTED_MODIFIED);
			else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && pathMode == ((FalsePathData) base).getPathMode())
				setOwner(CommitState.COMMITTED_UNMODIFIED);
		
		return true;
	}

	public void setFromClock(String clockName) {
		fromClock = clockName;
	}
	
	public String getFromClock() {
		return fromClock;
	}
	
	public void setToClock(String clockName) {
		toClock = clockName;
	}
	
	public String getToClock() {
		return toClock;
	}
}
