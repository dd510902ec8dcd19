/*
 * Reads an output-delay constraint's label and group-path text from native code, and always
 * reports itself as not modified.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.OutputDelaySource;

public class OutputDelayConstraint extends BaseDelayConstraint implements OutputDelaySource {

  protected OutputDelayConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public String getLabel() {
    return sconstr_i.SdcSetOutputDelay_getTypeAsStr(m_cPtr);
  }

  @Override
  public boolean isModified() {
    return false;
  }

  @Override
  public String getText() {
    return sconstr_i.SdcSetOutputDelay_getGroupPath(m_cPtr);
  }
}
