/*
 * Wraps a native constraint object, held through the pointer inherited from NativeObject, and
 * answers the Constraint interface by calling native accessors on that pointer. The static factory
 * reads the native command type and builds the matching subclass, and each subclass adds getters
 * for its own command. The text methods getArguments, toString and getName all go through
 * toSdcCommand, so a zero pointer gives null text here. The editing members return fixed values:
 * id and priority are 0, the owner is committed and unmodified, the setters do nothing, and the
 * state flags report false.
 */
package ui.data.timing.attribute.model;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.SourceInfo;
import ui.data.constr.constri;
import ui.data.constr.sconstri;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintEquality;
import ui.data.timing.sdc.SdcCommand;

public abstract class BaseConstraint extends NativeObject implements Constraint {
  public static final int DEFAULT_SRC_TYPE = 0;
  public static final int DEFAULT_SRC_KIND = 0;

  protected BaseConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public String[] getArguments() {
    // The whole command text becomes one argument, so the array always has exactly one element,
    // and that element is null when the pointer is zero.
    return new String[] {toSdcCommand()};
  }

  protected BaseConstraint() {}

  @Override
  public SourceInfo getFile() {
    // Wraps the engine's source record and passes false to SourceInfo. getSourceInfoCopy below
    // asks the engine for a copy instead and passes true.
    long fself = sconstri.SBaseConstr_getSrcInfo(m_cPtr);
    return new SourceInfo(fself, false);
  }

  public SourceInfo getSourceInfoCopy() {
    long fself = sconstri.SBaseConstr_getSrcInfoCopy(m_cPtr);
    return new SourceInfo(fself, true);
  }

  @Override
  public int getLineNumber() {
    // Returns the native source type, not a line position. isValid compares this value against
    // SourceInfo.PI_SOURCE_TYPE.
    return sconstri.SBaseConstr_getSrcType(m_cPtr);
  }

  @Override
  public String getFileName() {
    return sconstri.SBaseConstr_getFileName(m_cPtr);
  }

  @Override
  public String getCommand() {
    return constri.BaseConstr_getScopedInstanceName(m_cPtr);
  }

  @Override
  public String getComment() {
    String result = sconstri.SBaseConstr_getConstrCurrentInstNameForGUI(m_cPtr);
    return result;
  }

  public boolean isScopeRequired() {
    return sconstri.SBaseConstr_requireScope(m_cPtr);
  }

  @Override
  public int getColumnNumber() {
    // The column number comes from the engine's line-number accessor.
    return sconstri.SBaseConstr_getLineNo(m_cPtr);
  }

  @Override
  public int getTypeId() {
    return sconstri.SBaseConstr_getType(m_cPtr);
  }

  @Override
  public int getTimingId() {
    // The timing id is the native type id, so getTimingId, getType and getKindName all rest on
    // SBaseConstr_getType.
    return getTypeId();
  }

  @Override
  public String getSourceName() {
    return sconstri.SBaseConstr_getSourceName(m_cPtr);
  }

  @Override
  public String getTargetName() {
    return sconstri.SBaseConstr_getTargetName(m_cPtr);
  }

  @Override
  public String getKindName() {
    // A type id that SdcCommand.fromId does not map yields null here instead of a name.
    SdcCommand type = SdcCommand.fromId(getTypeId());
    return type == null ? null : type.getName();
  }

  @Override
  public boolean isNew() {
    return false;
  }

  @Override
  public String toSdcCommand() {
    // Guards the native writer: a zero pointer gives null text rather than a native call.
    return m_cPtr == 0L ? null : sconstri.SBaseConstr_writeStr(m_cPtr);
  }

  /** How many objects the engine applies the command to; 0 for a zero pointer. */
  @Override
  public int getCount() {
    return m_cPtr == 0L ? 0 : sconstri.SBaseConstr_getObjectCount(m_cPtr);
  }

  /**
   * MulticyclePathConstraint compares this length with the project limit before it collects
   * endpoints. A zero pointer reports 0.
   */
  public long getStringRepLength() {
    return m_cPtr == 0L ? 0 : sconstri.SBaseConstr_getStringRepLength(m_cPtr);
  }

  @Override
  public int getId() {
    // Always 0 here, and setId ignores its argument. InvalidTimingConstraint overrides both so
    // that it keeps an id.
    return 0;
  }

  @Override
  public void setId(int i) {}

  @Override
  public int getPriority() {
    return 0;
  }

  @Override
  public void setPriority(int i) {}

  @Override
  public long getStamp() {
    // Returns the engine's constraint ID, or -1 when there is no native object.
    return m_cPtr != 0L ? sconstri.SBaseConstr_getConstrID(m_cPtr) : -1L;
  }

  @Override
  public SdcCommand getType() {
    return SdcCommand.fromId(getTypeId());
  }

  @Override
  public boolean isValid() {
    // True only when the native source type equals SourceInfo.PI_SOURCE_TYPE.
    return getLineNumber() == SourceInfo.PI_SOURCE_TYPE;
  }

  public boolean hasCommandLineOption(String option) {
    return sconstri.SBaseConstr_isCommandLineOptionSpecified(m_cPtr, option);
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean canDelete() {
    return false;
  }

  @Override
  public boolean isLocked() {
    return false;
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  @Override
  public boolean isHidden() {
    return false;
  }

  @Override
  public CommitState getOwner() {
    // Every instance reports COMMITTED_UNMODIFIED, because setOwner below discards the state it is
    // given.
    return CommitState.COMMITTED_UNMODIFIED;
  }

  @Override
  public void setOwner(CommitState state) {}

  public boolean isUnsetSource() {
    return false;
  }

  public boolean matchesObject(Object obj) {
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    // Any Constraint, whatever its class, is compared through ConstraintEquality. Other objects,
    // and null, are never equal.
    return obj instanceof Constraint && ConstraintEquality.isEqualConstraint(this, (Constraint) obj);
  }

  @Override
  public String toString() {
    return toSdcCommand();
  }

  /** Wraps a native constraint pointer in the subclass matching its command type. */
  public static BaseConstraint createFromPointer(long typedPtr) {
    // A zero pointer returns null before the type is read, so no native call is made on an empty
    // pointer.
    if (typedPtr == 0L) return null;
    // The command type is read straight from the pointer, because no wrapper exists yet whose
    // getTypeId could be used.
    SdcCommand sdcCommand = SdcCommand.fromId(sconstri.SBaseConstr_getType(typedPtr));
    BaseConstraint constr = null;
    switch (sdcCommand) {
      case CREATE_CLOCK:
        constr = new SimpleClockSpec(typedPtr);
        break;
      case CREATE_GENERATED_CLOCK:
        constr = new GeneratedClockSpec(typedPtr);
        break;
      case RENAME_AUTO_DERIVED_CLOCK:
        constr = new RenameGeneratedClockConstraint(typedPtr);
        break;
      case SET_CLOCK_LATENCY:
        constr = new ClockLatencySource(typedPtr);
        break;
      case SET_CLOCK_SENSE:
        constr = new ClockSenseSource(typedPtr);
        break;
      case SET_CLOCK_UNCERTAINTY:
        constr = new SetClockUncertainty(typedPtr);
        break;
      case SET_CLOCK_GROUPS:
        constr = new ClockGroupsSource(typedPtr);
        break;
      case SET_INPUT_DELAY:
        constr = new InputDelayDto(typedPtr);
        break;
      case SET_OUTPUT_DELAY:
        constr = new OutputDelayConstraint(typedPtr);
        break;
      case SET_DATA_CHECK:
        constr = new SetDataCheck(typedPtr);
        break;
      case SET_FALSE_PATH:
        constr = new FalsePathDto(typedPtr);
        break;
      case SET_MULTICYCLE_PATH:
        constr = new MulticyclePathConstraint(typedPtr);
        break;
      case SET_MAX_DELAY:
        constr = new MaxDelayDto(typedPtr);
        break;
      case SET_MIN_DELAY:
        constr = new SetMinDelay(typedPtr);
        break;
      case GROUP_PATH:
        constr = new GroupPathConstraint(typedPtr);
        break;
      case SET_MAX_FANOUT:
        constr = new SetMaxFanout(typedPtr);
        break;
      case SET_INPUT_JITTER:
        constr = new InputJitterDto(typedPtr);
        break;
      case SET_SYSTEM_JITTER:
        constr = new SystemJitterConstraint(typedPtr);
        break;
      case SET_EXTERNAL_DELAY:
        constr = new ExternalDelayDto(typedPtr);
        break;
      case SET_DISABLE_TIMING:
        constr = new SetDisableTiming(typedPtr);
        break;
      case SET_CASE_ANALYSIS:
        constr = new CaseAnalysisSource(typedPtr);
        break;
      case SET_SWITCHING_ACTIVITY:
        constr = new SwitchingActivityConstraint(typedPtr);
        break;
      case SET_BUS_SKEW:
        constr = new BusSkewSpec(typedPtr);
        break;
      case SET_MAX_TIME_BORROW:
        constr = new SetMaxTimeBorrow(typedPtr);
        break;
      case SC_INVALID_TIMING:
        constr = new InvalidTimingConstraint(typedPtr);
        break;
      case UNSUPPORTED:
        {
          constr = new UnsupportedConstraint(typedPtr);
          break;
        }
      // A command with no case here leaves constr null, so the caller receives null.
      default:
        break;
    }
    return constr;
  }

  public boolean isReadOnly() {
    // Read-only status comes from the constri accessor, not from sconstri.
    return constri.BaseConstr_isReadOnlyConstr(m_cPtr);
  }

  @Override
  public String getName() {
    return toSdcCommand();
  }

  @Override
  public String formatName(Object obj) {
    return getName();
  }

  public ObjectType getCommandType() {
    // getTypeName, getDescription2 and getKind all derive from this value. A subclass that
    // overrides it, such as InvalidTimingConstraint, therefore changes all three.
    return ObjectType.XDC_COMMAND;
  }

  @Override
  public String getTypeName() {
    return getCommandType().getName();
  }

  @Override
  public String getDescription2(boolean compact) {
    return getTypeName();
  }

  @Override
  public ResourceItem getKind() {
    return getCommandType();
  }
}
