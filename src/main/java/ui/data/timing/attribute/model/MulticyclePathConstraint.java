/*
 * Exposes a multicycle-path constraint's endpoints, through points, reset flag and path options by
 * reading native accessors. The init hooks fill state held by FlagSpec: setEndpoint for the from
 * and to sides, the thruPoints array, and the resetPath flag. From and to are collected only while
 * the constraint text is shorter than the project limit. The option getters each turn a pair of
 * native flags into an enum value.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.MulticyclePathSource;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.TimingSense;
import ui.views.target.specifier.TargetData;

public class MulticyclePathConstraint extends FlagSpec implements MulticyclePathSource {

  protected MulticyclePathConstraint(long cPtr) {
    super(cPtr);
  }

  /** Collects from terminals; skipped when the constraint text is too long. */
  @Override
  protected void initFrom() {
    // The check is strictly less-than. With a limit of 1000, a length of 999 collects the from
    // terminals, while a length of 1000 or 1500 leaves the endpoint unset.
    int maxSize = ProjectSettings.getMaxSizePerTimingConstraint();
    if (getStringRepLength() < maxSize)
      setEndpoint(
          true,
          sconstr_i.SdcSetMulticyclePath_getFromStr(m_cPtr),
          sconstr_i.SdcSetMulticyclePath_getRiseFromStr(m_cPtr),
          sconstr_i.SdcSetMulticyclePath_getFallFromStr(m_cPtr));
  }

  /** Collects to terminals; skipped when the constraint text is too long. */
  @Override
  protected void initTo() {
    // Applies the same length limit as initFrom, so a long constraint skips both the from side and
    // the to side.
    int maxSize = ProjectSettings.getMaxSizePerTimingConstraint();
    if (getStringRepLength() < maxSize)
      setEndpoint(
          false,
          sconstr_i.SdcSetMulticyclePath_getToStr(m_cPtr),
          sconstr_i.SdcSetMulticyclePath_getRiseToStr(m_cPtr),
          sconstr_i.SdcSetMulticyclePath_getFallToStr(m_cPtr));
  }

  /** Loads -through info. */
  @Override
  protected void initThru() {
    // The array is replaced with one sized to the native count, and a count of 0 gives an empty
    // array. Each entry pairs that point's filter string with a RiseFallMode parsed from its
    // per-point argument string.
    int throughCount = sconstr_i.SdcSetMulticyclePath_getThruCount(m_cPtr);
    thruPoints = new TargetData[throughCount];
    for (int id = 0; id < throughCount; ++id) {
      String filter = sconstr_i.SdcSetMulticyclePath_getThruStrAt(m_cPtr, id);
      RiseFallMode mode =
          RiseFallMode.fromThroughString(sconstr_i.SdcSetMulticyclePath_getThruArgAt(m_cPtr, id));
      thruPoints[id] = new TargetData(filter, mode);
    }
  }

  @Override
  protected void initResetPath() {
    resetPath = sconstr_i.SdcSetMulticyclePath_isResetPath(m_cPtr);
  }

  @Override
  public String getLabel() {
    return sconstr_i.SdcSetMulticyclePath_getTypeAsStr(m_cPtr);
  }

  @Override
  public PathType getPathType() {
    // The setup and hold flags are combined by PathType.fromFlags.
    return PathType.fromFlags(
        sconstr_i.SdcSetMulticyclePath_isSetup(m_cPtr),
        sconstr_i.SdcSetMulticyclePath_isHold(m_cPtr));
  }

  @Override
  public RiseFallMode getPathScope() {
    return RiseFallMode.fromFlags(
        sconstr_i.SdcSetMulticyclePath_isRise(m_cPtr),
        sconstr_i.SdcSetMulticyclePath_isFall(m_cPtr));
  }

  @Override
  public TimingSense getStartEndSpec() {
    return TimingSense.fromFlags(
        sconstr_i.SdcSetMulticyclePath_isStart(m_cPtr),
        sconstr_i.SdcSetMulticyclePath_isEnd(m_cPtr));
  }

  @Override
  public Integer getMultiplier() {
    // The native multiplier is returned boxed as an Integer.
    return sconstr_i.SdcSetMulticyclePath_getPathMultiplier(m_cPtr);
  }
}
