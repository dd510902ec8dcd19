/*
 * Reads a system-jitter constraint's label and jitter value from native code, and maps an unset
 * jitter to null.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.SystemJitterSource;

public class SystemJitterConstraint extends BaseConstraint implements SystemJitterSource {

  protected SystemJitterConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public String getLabel() {
    return sconstr_i.SdcSetSystemJitter_getTypeAsStr(m_cPtr);
  }

  /** Returns the jitter, or null when it is not set (NaN). */
  @Override
  public Double getJitter() {
    // A native NaN means the jitter is unset. For example, NaN becomes null, while 0.5 is returned
    // as 0.5.
    Double result = sconstr_i.SdcSetSystemJitter_getGuiSystemJitter(m_cPtr);
    return !Double.isNaN(result) ? result : null;
  }
}
