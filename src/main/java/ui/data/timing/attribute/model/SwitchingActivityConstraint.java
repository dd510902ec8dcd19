/*
 * Reads a switching-activity constraint's probability, density, duty, toggle rate and signal rate
 * from native code as boxed Floats, together with its label.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.SwitchingActivitySource;

public class SwitchingActivityConstraint extends BaseConstraint
    implements SwitchingActivitySource {

  protected SwitchingActivityConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public Float getProbability() {
    return sconstr_i.SdcSwitchingActivity_getProbability(m_cPtr);
  }

  @Override
  public Float getDensity() {
    return sconstr_i.SdcSwitchingActivity_getDensity(m_cPtr);
  }

  @Override
  public Float getDuty() {
    return sconstr_i.SdcSwitchingActivity_getDuty(m_cPtr);
  }

  /**
   * The toggle rate and signal rate are not interface overrides, so they are reachable only
   * through this class.
   */
  public Float getToggleRate() {
    return sconstr_i.SdcSwitchingActivity_getToggleRate(m_cPtr);
  }

  public Float getSignalRate() {
    return sconstr_i.SdcSwitchingActivity_getSignalRate(m_cPtr);
  }

  @Override
  public String getLabel() {
    return sconstr_i.SdcSwitchingActivity_getTypeAsStr(m_cPtr);
  }
}
