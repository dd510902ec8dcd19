/*
 * Represents a constraint that the engine classifies as invalid timing. It reads its source record
 * through the constri accessors and its text through the HASCInvalidTiming accessors. Its command
 * text is the original string when the engine kept one and is empty otherwise. Unlike the base
 * class, it stores an id, and it reports INVALID_XDC_COMMAND as its command type.
 */
package ui.data.timing.attribute.model;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.SourceInfo;
import ui.data.constr.constri;
import ui.data.constr.sconstr_i;
import ui.data.timing.constraint.TimingConstraint;

public class InvalidTimingConstraint extends BaseConstraint implements TimingConstraint {

  /**
   * Holds the id set through setId. It starts at 0, the same value the base class always returns.
   */
  private int m_id;

  public InvalidTimingConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public boolean isReadOnly() {
    return constri.BaseConstr_isReadOnlyConstr(m_cPtr);
  }

  @Override
  public SourceInfo getFile() {
    // Uses the constri source accessor rather than the sconstri one that the base class uses.
    // getLineNumber, getFileName and getColumnNumber all read from this SourceInfo.
    long fself = constri.BaseConstr_getSrcInfo(m_cPtr);
    return new SourceInfo(fself, false);
  }

  @Override
  public int getLineNumber() {
    SourceInfo info = getFile();
    // Returns the source type held in the SourceInfo, which the inherited isValid compares with
    // PI_SOURCE_TYPE.
    return info != null ? info.getSrcType() : -1;
  }

  @Override
  public String getLabel() {
    return sconstr_i.HASCInvalidTiming_getTypeAsStr(m_cPtr);
  }

  @Override
  public String toSdcCommand() {
    // Gives an empty string instead of null when no original string exists. toString, getName and
    // getArguments all pass this text on.
    if (hasOriginalString()) {
      return getOriginalString();
    } else return "";
  }

  @Override
  public String getFileName() {
    return getFile().getFileName();
  }

  @Override
  public String getCommand() {
    return constri.BaseConstr_getScopedInstanceName(m_cPtr);
  }

  @Override
  public String getComment() {
    // Reports the single-scope collection text, or an empty string when the engine has none.
    if (hasSingleScopeCollections()) {
      return getSingleScopeCollections();
    } else return "";
  }

  public boolean hasSingleScopeCollections() {
    return sconstr_i.HASCInvalidTiming_getConstraintHasSingleScopeCollections(m_cPtr);
  }

  public String getSingleScopeCollections() {
    return sconstr_i.HASCInvalidTiming_getConstraintCollectionsSingleScope(m_cPtr);
  }

  public String getOriginalString() {
    return sconstr_i.HASCInvalidTiming_getConstraintOriginalString(m_cPtr);
  }

  public boolean hasOriginalString() {
    return sconstr_i.HASCInvalidTiming_hasConstraintOriginalString(m_cPtr);
  }

  @Override
  public int getColumnNumber() {
    // The column number is the SourceInfo line number.
    return getFile().getLineNo();
  }

  @Override
  public ObjectType getCommandType() {
    return ObjectType.INVALID_XDC_COMMAND;
  }

  @Override
  public String toString() {
    // toString goes through getName, which returns toSdcCommand, so it prints the original string
    // or an empty string.
    return getName();
  }

  @Override
  public int getId() {
    return m_id;
  }

  @Override
  public void setId(int i) {
    m_id = i;
  }

  @Override
  public ResourceItem getKind() {
    return getCommandType();
  }
}
