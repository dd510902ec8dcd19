/*
 * Wraps one power report and exposes its values under the names the summary panel uses. Each
 * getter reads from the report on every call, so the model follows the report instead of holding a
 * snapshot. Power getters come in pairs: the value, and a Limit that returns the report's Percent
 * value. PS7 is the exception, since its share is computed here. The confidence getters pair a
 * level with a description for each factor.
 */
package ui.views.gadget.summary.model;

/**
 * The power summary of a power report, in the names the project summary's power panel reads.
 * Each value is read from the report's summary record; a "limit" is the item's share of the total
 * on-chip power, in percent.
 */
public class PowerSummary {
  /**
   * Every getter reads through this field, so a null report makes every getter throw a
   * NullPointerException.
   */
  private final ui.views.power.summary2.PowerSummary report;

  /**
   * Unlike of, the constructor accepts null without a check.
   */
  public PowerSummary(ui.views.power.summary2.PowerSummary report) {
    this.report = report;
  }

  /** The model of a loaded report; null when the report did not load. */
  public static PowerSummary of(ui.views.power.summary2.PowerSummary report) {
    // Callers that may have no report should use this method and test the result for null.
    return report == null ? null : new PowerSummary(report);
  }

  /**
   * The getter names differ from the report's own: getTotalPower reads getOnchipTotal, and
   * getOffChipPower reads getOffchipDevices.
   */
  public String getPowerUnit() { return report.getPowerUnit(); }
  public float getTotalPower() { return report.getOnchipTotal(); }
  public float getOffChipPower() { return report.getOffchipDevices(); }

  public float getJunctionTemperature() { return report.getJunctionTemperature(); }
  public boolean isJunctionTempExceeded() { return report.getIsJunctionTempExceeded(); }
  public boolean isJunctionTempUserDefined() { return report.getIsUserJunctionTemperature(); }
  /**
   * getThermalMargin and getThermalMarginPower read the report's Celcius and Watts margins, and
   * getMaxAmbientTemperature reads getThermalMarginMax.
   */
  public float getThermalMargin() { return report.getThermalMarginCelcius(); }
  public float getThermalMarginPower() { return report.getThermalMarginWatts(); }
  public float getMaxAmbientTemperature() { return report.getThermalMarginMax(); }
  public float getEffectiveThetaJA() { return report.getEffectiveThetaja(); }
  public boolean isThetaJAUserDefined() { return report.getIsUserThetaja(); }

  /**
   * After the overall level, each of five factors has a Level getter reading the report's ...Level
   * value and a Description getter reading its ...Detail value.
   */
  public String getConfidenceLevel() { return report.getConfidenceLevel(); }
  public String getDesignStateLevel() { return report.getConfidenceLevelDesignStateLevel(); }
  public String getDesignStateDescription() { return report.getConfidenceLevelDesignStateDetail(); }
  public String getClockActivityLevel() { return report.getConfidenceLevelClockActivityLevel(); }
  public String getClockActivityDescription() { return report.getConfidenceLevelClockActivityDetail(); }
  public String getIoActivityLevel() { return report.getConfidenceLevelIoActivityLevel(); }
  public String getIoActivityDescription() { return report.getConfidenceLevelIoActivityDetail(); }
  public String getInternalActivityLevel() { return report.getConfidenceLevelInternalActivityLevel(); }
  public String getInternalActivityDescription() { return report.getConfidenceLevelInternalActivityDetail(); }
  public String getCharacterizationDataLevel() { return report.getConfidenceLevelCharacterizationDataLevel(); }
  public String getCharacterizationDataDescription() { return report.getConfidenceLevelCharacterizationDataDetail(); }

  /**
   * Each item's Limit reads the report's matching Percent value; for example, getBramPowerLimit
   * reads getOnchipBRAMPercent.
   */
  public float getDynamicPower() { return report.getOnchipCoreDynamic(); }
  public float getDynamicPowerLimit() { return report.getOnchipCoreDynamicPercent(); }
  public float getClockPower() { return report.getOnchipClocks(); }
  public float getClockPowerLimit() { return report.getOnchipClocksPercent(); }
  public float getSignalPower() { return report.getOnchipSignals(); }
  public float getSignalPowerLimit() { return report.getOnchipSignalsPercent(); }
  public float getLogicPower() { return report.getOnchipLogic(); }
  public float getLogicPowerLimit() { return report.getOnchipLogicPercent(); }
  public float getIoPower() { return report.getOnchipIo(); }
  public float getIoPowerLimit() { return report.getOnchipIoPercent(); }
  public float getBramPower() { return report.getOnchipBRAM(); }
  public float getBramPowerLimit() { return report.getOnchipBRAMPercent(); }
  public float getDspPower() { return report.getOnchipDSP(); }
  public float getDspPowerLimit() { return report.getOnchipDSPPercent(); }
  public float getTransceiverPower() { return report.getOnchipTransceiver(); }
  public float getTransceiverPowerLimit() { return report.getOnchipTransceiverPercent(); }
  /**
   * getStaticPower reads the device static value, while the PL and PS static items read the
   * quiescent values.
   */
  public float getStaticPower() { return report.getOnchipDeviceStatic(); }
  public float getStaticPowerLimit() { return report.getOnchipDeviceStaticPercent(); }
  public float getPlStaticPower() { return report.getOnchipQuiescentPl(); }
  public float getPlStaticPowerLimit() { return report.getOnchipQuiescentPlPercent(); }
  public float getPsStaticPower() { return report.getOnchipQuiescentPs(); }
  public float getPsStaticPowerLimit() { return report.getOnchipQuiescentPsPercent(); }
  public float getPciePower() { return report.getOnchipPCIE(); }
  public float getPciePowerLimit() { return report.getOnchipPCIEPercent(); }
  public float getXadcPower() { return report.getOnchipXADC(); }
  public float getXadcPowerLimit() { return report.getOnchipXADCPercent(); }
  /**
   * Reads getPs7 rather than an Onchip value, and the report has no matching Percent value.
   */
  public float getPs7Power() { return report.getPs7(); }
  /** The report keeps no share for the PS7 item, so it is taken from the totals. */
  public float getPs7PowerLimit() {
    // For example, a PS7 power of 0.5 in a total of 2.0 gives 25.0. A zero total returns 0 instead
    // of dividing, which in float would give Infinity or NaN.
    float total = report.getOnchipTotal();
    return total == 0.0f ? 0.0f : report.getPs7() * 100.0f / total;
  }
  /**
   * PS8, unlike PS7, has a Percent value of its own in the report.
   */
  public float getPs8Power() { return report.getOnchipPS8(); }
  public float getPs8PowerLimit() { return report.getOnchipPS8Percent(); }
  public float getPllPower() { return report.getOnchipPLL(); }
  public float getPllPowerLimit() { return report.getOnchipPLLPercent(); }
  public float getMmcmPower() { return report.getOnchipMMCM(); }
  public float getMmcmPowerLimit() { return report.getOnchipMMCMPercent(); }
  public float getPhaserPower() { return report.getOnchipPHASER(); }
  public float getPhaserPowerLimit() { return report.getOnchipPHASERPercent(); }
  /**
   * GTX, GTH, GTP and GTZ each have their own pair, alongside the combined getTransceiverPower.
   */
  public float getGtxPower() { return report.getOnchipGTX(); }
  public float getGtxPowerLimit() { return report.getOnchipGTXPercent(); }
  public float getGthPower() { return report.getOnchipGTH(); }
  public float getGthPowerLimit() { return report.getOnchipGTHPercent(); }
  public float getGtpPower() { return report.getOnchipGTP(); }
  public float getGtpPowerLimit() { return report.getOnchipGTPPercent(); }
  public float getGtzPower() { return report.getOnchipGTZ(); }
  public float getGtzPowerLimit() { return report.getOnchipGTZPercent(); }
}
