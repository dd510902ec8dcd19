package ui.data.timing.sdc;

import ui.data.timing.constraint.TimingConstraint;

/**
 * A single timing constraint as held in the SDC editor, exposing its command type, text form and
 * edit state.
 */
public interface Constraint extends TimingConstraint {
	String getLabel();
	String toSdcCommand();
	/**
	 * The priority can be changed after creation. ConstraintEquality does not consider it.
	 */
	void setPriority(int priority);
	int getPriority();
	long getStamp();
	SdcCommand getType();
	/** The id of the constraint's SdcCommand. */
	int getTimingId();
	/** The source and target names the command is run with; never null. */
	String getSourceName();
	String getTargetName();
	/** The comment the command is run with; an empty string when the constraint has none. */
	default String getCommentOrEmpty() {
		String comment = getComment();
		return comment != null ? comment : "";
	}
	String[] getArguments();
	boolean isValid();
	boolean isEnabled();
	boolean canDelete();
	boolean isLocked();
	boolean isEditable();
	boolean isHidden();
	/** How many objects the command applies to; 0 when that is not known. */
	default int getCount() {
		return 0;
	}
	CommitState getOwner();
	void setOwner(CommitState owner);
}
