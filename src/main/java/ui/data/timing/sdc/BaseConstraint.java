/*
 * Base for editable SDC constraint objects that may wrap a model constraint from
 * ui.data.timing.attribute.model, held as the base. setBase copies the source reference, command
 * and comment from the base and marks the object committed, then copyFrom lets subclasses pull in
 * their own fields; a null base means a new, uncommitted constraint. Most state queries (validity,
 * counts, names, stamp, read-only) delegate to the base and fall back to fixed defaults without
 * one. Two static factories map an SdcCommand to the matching subclass, either wrapping an
 * existing model or building an empty one.
 */
package ui.data.timing.sdc;

import ui.sdc.SdcCommands;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.SourceInfo;
import ui.data.timing.attribute.model.BusSkewSpec;
import ui.data.timing.attribute.model.CaseAnalysisSource;
import ui.data.timing.attribute.model.ClockGroupsSource;
import ui.data.timing.attribute.model.ClockLatencySource;
import ui.data.timing.attribute.model.ClockSenseSource;
import ui.data.timing.attribute.model.SetClockUncertainty;
import ui.data.timing.attribute.model.SetDataCheck;
import ui.data.timing.attribute.model.SetDisableTiming;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.data.timing.attribute.model.FalsePathDto;
import ui.data.timing.attribute.model.GeneratedClockSpec;
import ui.data.timing.attribute.model.InputDelayDto;
import ui.data.timing.attribute.model.InputJitterDto;
import ui.data.timing.attribute.model.InvalidTimingConstraint;
import ui.data.timing.attribute.model.MaxDelayDto;
import ui.data.timing.attribute.model.SetMaxFanout;
import ui.data.timing.attribute.model.SetMaxTimeBorrow;
import ui.data.timing.attribute.model.SetMinDelay;
import ui.data.timing.attribute.model.RenameGeneratedClockConstraint;
import ui.data.timing.attribute.model.SimpleClockSpec;
import ui.data.timing.attribute.model.UnsupportedConstraint;

public abstract class BaseConstraint implements Constraint {
    protected int m_id = 0;
    protected int priority = 0;
    /**
     * Fresh objects start as new and uncommitted; setBase and the subclasses' update methods move
     * this between commit states.
     */
    protected CommitState state = CommitState.UNCOMMITTED_NEW;
    protected SourceInfo fileRef;
    protected String command;
    protected boolean enabled = true;
    protected String comment;
    /**
     * The wrapped model constraint; it is null until one is attached, and isNew tests exactly
     * this.
     */
    protected ui.data.timing.attribute.model.BaseConstraint base;
    /**
     * Static, so one switch governs every instance: when true, tracked edits on a modified
     * constraint can flip it back to committed-unmodified once a value matches the base again.
     */
    protected static boolean trackChanges = false;
    protected boolean dirty;
    /**
     * Object returned by getSelectable; the no-argument constructor sets it to this object.
     */
    protected Constraint selectable;

    public BaseConstraint() {
        // State still holds its initial UNCOMMITTED_NEW here, so setBase clears fileRef, and
        // copyFrom receives null and does nothing.
        setBase(null, true);
        selectable = this;
    }

    public BaseConstraint(ui.data.timing.attribute.model.BaseConstraint base) {
        setBase(base, true);
    }

    /**
     * With a model, the owner becomes COMMITTED_UNMODIFIED and dirty is cleared before source,
     * command and comment are copied; when trackChg is set, copyFrom then runs and may overwrite
     * owner and dirty with values from the model cast to Constraint. Without a model, only a
     * still-new constraint drops its file reference, and a committed one keeps it.
     */
    public void setBase(ui.data.timing.attribute.model.BaseConstraint model, boolean trackChg) {
        base = model;
        if (base != null) {
            setOwner(CommitState.COMMITTED_UNMODIFIED);
            setDirty(false);
            fileRef = base.getSourceInfoCopy();
            command = base.getCommand();
            comment = base.getComment();
        } else if (state.equals(CommitState.UNCOMMITTED_NEW)) {
            // Ensure no associated file-reference for uncommitted/new constraint
            fileRef = null;
        }

        if (trackChg) copyFrom((Constraint) base);
    }

    public ui.data.timing.attribute.model.BaseConstraint getBase() {
        return base;
    }

    /**
     * A single-element array holding the whole rendered SDC command.
     */
    public String[] getArguments () {
        String[] list = { toSdcCommand() };
        return list;
    }

    // Used during setBase to get/copy everything but the base and id.
    protected void copyFrom(Constraint base) {
        // Only the owner state and, for another BaseConstraint, the dirty flag are copied here;
        // subclasses such as GroupPathConstraint call this before copying their own fields.
        if (base != null) {
            setOwner(base.getOwner());
            if (base instanceof BaseConstraint) setDirty(((BaseConstraint)base).isDirty());
        }
    }

    public void setFileRef(SourceInfo ref) {
        fileRef = ref;
    }

    public SourceInfo getFile() { return fileRef; }

    public int getLineNumber() {
        SourceInfo ref = getFile();
        return ref != null ? ref.getSrcType() : -1;
    }

    public String getFileName() {
        SourceInfo ref = getFile();
        return ref != null ? ref.getFileName() : null;
    }

    public int getColumnNumber() {
        SourceInfo ref = getFile();
        return ref != null ? ref.getLineNo() : -1;
    }

    public String getKindName() {
        // Resolves the subclass's type id through SdcCommand.fromId and returns that command's
        // name.
        return SdcCommand.fromId(getTypeId()).getName();
    }

    public boolean isNew() {
        // True until a model base is attached, whatever the commit state.
        return base == null;
    }

    public int getId() { return m_id; }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public boolean isEnabled2() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) { m_id = id; }

    /** A constraint kind with no label of its own has none. */
    public String getLabel() {
        return null;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int level) {
        priority = level;
    }

    /**
     * Derived from getTypeId on every call, so a subclass fixes its type by overriding getTypeId
     * alone.
     */
    public SdcCommand getType() { return SdcCommand.fromId(getTypeId()); }

    public int getTimingId() { return getTypeId(); }

    /** The base's names; a constraint without a base has none. */
    public String getSourceName() { return base != null ? base.getSourceName() : ""; }

    public String getTargetName() { return base != null ? base.getTargetName() : ""; }

    /**
     * -1 marks a constraint without a base.
     */
    public long getStamp() {
        return base != null ? base.getStamp() : -1L;
    }

    /**
     * A constraint with no base is never valid.
     */
    public boolean isValid() { return base != null ? base.isValid() : false; }

    /** The base's object count; a constraint without a base has none. */
    @Override
    public int getCount() { return base != null ? base.getCount() : 0; }

    public boolean isEnabled() { return canDelete(); }

    /**
     * Since isEditable already requires not valid and not scope-locked, this reduces to not valid,
     * not scope-locked and not read-only.
     */
    public boolean canDelete() { return !isValid() && !isLocked2() && isEditable(); }

    /**
     * Scope-locked only when a base exists and its getLineNumber equals
     * SourceInfo.SCOPED_XDC_SOURCE_TYPE.
     */
    public boolean isLocked2() { return base != null ? base.getLineNumber() == SourceInfo.SCOPED_XDC_SOURCE_TYPE : false; }

    public boolean isLocked() {
        // Because isValid is false without a base, a constraint without a base is locked whenever
        // SdcCommands counts its type as a clock constraint.
        return SdcCommands.isClockConstraint(getType()) && !isValid();
    }

    public boolean isReadOnly() {
        return base != null ? base.isReadOnly() : false;
    }

    public boolean isEditable() { return !isValid() && !isLocked2() && !isReadOnly(); }

    public boolean isHidden() {
        // Hidden exactly while CommitState.isUncommitted holds for the current state.
        return state.isUncommitted();
    }

    public CommitState getOwner() { return state; }

    public void setOwner(CommitState owner) {
        state = owner;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean setDirty(Object property) {
        // Parses the argument's string form, so Boolean false, "true" or "TRUE" work, and null or
        // any other text counts as false; returns whether the flag actually changed.
        Boolean value = (property != null && Boolean.parseBoolean(property.toString()));
        // Boxed comparison against the old primitive value, e.g. dirty false with property "true"
        // gives changed true.
        boolean changed = !value.equals(dirty);
        dirty = value;
        return changed;
    }

    public Selectable getSelectable() { return selectable; }
    public void setSelectable(Constraint selectable) { this.selectable = selectable; }

    protected long handle;
    public long getHandle() { return handle; }
    public void setHandle(long handle) { this.handle = handle; }

    protected int index;
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    // The constraint that holds this one as its command or child.
    protected Constraint parent;
    public void setParent(Constraint parent) { this.parent = parent; }

    public boolean equals(Object obj) {
        // Delegated to ConstraintEquality for any Constraint argument; objects of other types are
        // never equal.
        return obj instanceof Constraint && ConstraintEquality.isEqualConstraint(this, (Constraint)obj);
    }

    public String toString() {
        // Both toString and getName render the full SDC command text through the subclass's
        // toSdcCommand, so each call re-renders it.
        return toSdcCommand();
    }

    public String getName() {
        return toSdcCommand();
    }

    public String formatName (Object property) {
        return getName();
    }

    public ObjectType getDataType() {
        // Every constraint here reports XDC_COMMAND, which also drives getTypeName,
        // getDescription2 and getKind.
        return ObjectType.XDC_COMMAND;
    }

    public String getTypeName() {
        return getDataType().getName();
    }

    public String getDescription2(boolean allowTrunc) {
        return getTypeName();
    }

    /**
     * Wraps an existing model constraint in the editable subclass for its type id; each branch
     * casts the model to the matching model class, so a model whose type id and class disagree
     * throws ClassCastException. Returns null for a null model or a type with no branch.
     */
    public static BaseConstraint createFrom (ui.data.timing.attribute.model.BaseConstraint base) {
        if (base == null) return null;
        SdcCommand type = SdcCommand.fromId(base.getTypeId());
        switch (type) {
            case CREATE_CLOCK:
                return new SimpleClock((SimpleClockSpec)base);

            case CREATE_GENERATED_CLOCK:
                return new GeneratedClock((GeneratedClockSpec)base);

            case RENAME_AUTO_DERIVED_CLOCK:
                return new GeneratedClockRename((RenameGeneratedClockConstraint)base);

            case SET_CLOCK_LATENCY:
                return new SetClockLatency((ClockLatencySource) base);

            case SET_CLOCK_SENSE:
                 return new SetClockSense((ClockSenseSource) base);

            case SET_CLOCK_UNCERTAINTY:
                return new ClockUncertainty((SetClockUncertainty)base);

            case SET_CLOCK_GROUPS:
                return new SetClockGroups((ClockGroupsSource) base);

            case SET_INPUT_DELAY:
                return new InputDelayConstraint((InputDelayDto)base);

            case SET_OUTPUT_DELAY:
                return new OutputDelayConstraint((ui.data.timing.attribute.model.OutputDelayConstraint) base);

            case SET_DATA_CHECK:
                return new DataCheck((SetDataCheck)base);

            case SET_CASE_ANALYSIS:
                return new SetCaseAnalysis((CaseAnalysisSource) base);

            case SET_FALSE_PATH:
                 return new FalsePathConstraint((FalsePathDto) base);

            case SET_MULTICYCLE_PATH:
                return new MulticyclePathConstraint((ui.data.timing.attribute.model.MulticyclePathConstraint)base);

            case SET_MAX_DELAY:
                 return new MaxDelayConstraint((MaxDelayDto)base);

            case SET_MIN_DELAY:
                return new MinDelayConstraint((SetMinDelay)base);

            case GROUP_PATH:
                return new GroupPathConstraint((ui.data.timing.attribute.model.GroupPathConstraint)base);

            case SET_MAX_FANOUT:
                return new MaxFanoutConstraint((SetMaxFanout)base);

            case SET_INPUT_JITTER:
                return new InputJitterConstraint((InputJitterDto)base);

            case SET_SYSTEM_JITTER:
                return new SystemJitterConstraint((ui.data.timing.attribute.model.SystemJitterConstraint)base);

            case SET_EXTERNAL_DELAY:
                return new ExternalDelayConstraint((ExternalDelayDto)base);

            case SET_DISABLE_TIMING:
                return new DisableTiming((SetDisableTiming)base);

            case SC_INVALID_TIMING:
                return new TimingConstraint((InvalidTimingConstraint)base);

            case SET_SWITCHING_ACTIVITY:
                return new SwitchingActivityConstraint((ui.data.timing.attribute.model.SwitchingActivityConstraint)base);

            case SET_BUS_SKEW:
                return new BusSkewConstraint((BusSkewSpec) base);

            case SET_MAX_TIME_BORROW:
                return new MaxTimeBorrowConstraint((SetMaxTimeBorrow)base);

            case UNSUPPORTED:
                return new RawConstraint((UnsupportedConstraint)base);

            default:
                return null;
        }
    }

    /**
     * Builds an empty, new constraint of the given type; a null type or a type with no branch
     * yields null.
     */
    public static BaseConstraint create(SdcCommand type) {
        if (type == null) return null;
        switch (type) {
            case CREATE_CLOCK:
                return new SimpleClock();

            case CREATE_GENERATED_CLOCK:
                return new GeneratedClock();

            case RENAME_AUTO_DERIVED_CLOCK:
                return new GeneratedClockRename();

            case SET_CLOCK_LATENCY:
                return new SetClockLatency();

            case SET_CLOCK_SENSE:
                return new SetClockSense();

            case SET_CLOCK_UNCERTAINTY:
                return new ClockUncertainty();

            case SET_CLOCK_GROUPS:
                return new SetClockGroups();

            case SET_INPUT_DELAY:
                return new InputDelayConstraint();

            case SET_OUTPUT_DELAY:
                return new OutputDelayConstraint();

            case SET_DATA_CHECK:
                return new DataCheck();

            case SET_CASE_ANALYSIS:
                return new SetCaseAnalysis();

            case SET_FALSE_PATH:
                return new FalsePathConstraint();

            case SET_MULTICYCLE_PATH:
                return new MulticyclePathConstraint();

            case SET_MAX_DELAY:
                return new MaxDelayConstraint();

            case SET_MIN_DELAY:
                return new MinDelayConstraint();

            case GROUP_PATH:
                return new GroupPathConstraint();

            case SET_MAX_FANOUT:
                return new MaxFanoutConstraint();

            case SET_INPUT_JITTER:
                return new InputJitterConstraint();

            case SET_SYSTEM_JITTER:
                return new SystemJitterConstraint();

            case SET_EXTERNAL_DELAY:
                return new ExternalDelayConstraint();

            case SET_DISABLE_TIMING:
                return new DisableTiming();

            case SC_INVALID_TIMING:
                return new TimingConstraint();

            case SET_SWITCHING_ACTIVITY:
                return new SwitchingActivityConstraint();

            case SET_BUS_SKEW:
                return new BusSkewConstraint();

            case SET_MAX_TIME_BORROW:
                return new MaxTimeBorrowConstraint();

            case UNSUPPORTED:
                return new RawConstraint();

            default:
                return null;
        }
    }

    @Override
    public int hashCode() {
        // Matches the base's hash when one is attached and otherwise uses Object's identity hash,
        // so the hash changes once setBase attaches or replaces a model.
        return ((base != null) ? base.hashCode() : super.hashCode());
    }

    @Override
    public ResourceItem getKind() {
        return getDataType();
    }
}
