/*
 * Read-only accessor contract for the PowerSummary protobuf message, shared by the generated
 * message and its builder so callers can read either one. Every field has a has-method that
 * reports presence, and when a field is unset its getter returns the field's default. String
 * fields also expose a ByteString accessor over the same value, and each on-chip figure other than
 * OnchipTotal comes with a Percent counterpart. The getter names match the field accessor table
 * built in ProjectSummaryPowerProto, which protobuf reflection uses to locate these methods, so a
 * rename must be made in both places.
 */
package ui.views.power.summary2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PowerSummaryOrBuilder
    extends MessageOrBuilder
{
  /**
   * Call this before getVersion when an absent version must be told apart from a stored one, since
   * the getter alone cannot show the difference.
   */
  boolean hasVersion();


  String getVersion();


  /**
   * Gives the UTF-8 bytes of the same field getVersion returns, for callers that need the raw
   * encoding without decoding it.
   */
  ByteString getVersionBytes();


  boolean hasDescription();


  String getDescription();


  ByteString getDescriptionBytes();


  /**
   * An unset float reads as the field default, which looks identical to a stored value of that
   * number, so check presence before treating the result as a real measurement.
   */
  boolean hasOnchipTotal();


  float getOnchipTotal();


  boolean hasOnchipIo();


  float getOnchipIo();


  /**
   * Each Percent getter reads a separate field with its own presence bit, so a value can be set
   * while its Percent counterpart is not, and the reverse.
   */
  boolean hasOnchipIoPercent();


  float getOnchipIoPercent();


  boolean hasOnchipCoreDynamic();


  float getOnchipCoreDynamic();


  boolean hasOnchipCoreDynamicPercent();


  float getOnchipCoreDynamicPercent();


  boolean hasOnchipClocks();


  float getOnchipClocks();


  boolean hasOnchipClocksPercent();


  float getOnchipClocksPercent();


  boolean hasOnchipSignals();


  float getOnchipSignals();


  boolean hasOnchipSignalsPercent();


  float getOnchipSignalsPercent();


  boolean hasOnchipLogic();


  float getOnchipLogic();


  boolean hasOnchipLogicPercent();


  float getOnchipLogicPercent();


  boolean hasOnchipBRAM();


  float getOnchipBRAM();


  boolean hasOnchipBRAMPercent();


  float getOnchipBRAMPercent();


  boolean hasOnchipDSP();


  float getOnchipDSP();


  boolean hasOnchipDSPPercent();


  float getOnchipDSPPercent();


  boolean hasOnchipDeviceStatic();


  float getOnchipDeviceStatic();


  boolean hasOnchipDeviceStaticPercent();


  float getOnchipDeviceStaticPercent();


  boolean hasOnchipQuiescentPl();


  float getOnchipQuiescentPl();


  boolean hasOnchipQuiescentPlPercent();


  float getOnchipQuiescentPlPercent();


  boolean hasOnchipQuiescentPs();


  float getOnchipQuiescentPs();


  boolean hasOnchipQuiescentPsPercent();


  float getOnchipQuiescentPsPercent();


  boolean hasOnchipTransceiver();


  float getOnchipTransceiver();


  boolean hasOnchipTransceiverPercent();


  float getOnchipTransceiverPercent();


  boolean hasOnchipPS();


  float getOnchipPS();


  boolean hasOnchipPSPercent();


  float getOnchipPSPercent();


  boolean hasOnchipPS8();


  float getOnchipPS8();


  boolean hasOnchipPS8Percent();


  float getOnchipPS8Percent();


  boolean hasOnchipPCIE();


  float getOnchipPCIE();


  boolean hasOnchipPCIEPercent();


  float getOnchipPCIEPercent();


  boolean hasOnchipXADC();


  float getOnchipXADC();


  boolean hasOnchipXADCPercent();


  float getOnchipXADCPercent();


  boolean hasOnchipPLL();


  float getOnchipPLL();


  boolean hasOnchipPLLPercent();


  float getOnchipPLLPercent();


  boolean hasOnchipMMCM();


  float getOnchipMMCM();


  boolean hasOnchipMMCMPercent();


  float getOnchipMMCMPercent();


  boolean hasOnchipPHASER();


  float getOnchipPHASER();


  boolean hasOnchipPHASERPercent();


  float getOnchipPHASERPercent();


  boolean hasOnchipGTX();


  float getOnchipGTX();


  boolean hasOnchipGTXPercent();


  float getOnchipGTXPercent();


  boolean hasOnchipGTH();


  float getOnchipGTH();


  boolean hasOnchipGTHPercent();


  float getOnchipGTHPercent();


  boolean hasOnchipGTP();


  float getOnchipGTP();


  boolean hasOnchipGTPPercent();


  float getOnchipGTPPercent();


  boolean hasOnchipGTY();


  float getOnchipGTY();


  boolean hasOnchipGTYPercent();


  float getOnchipGTYPercent();


  boolean hasOnchipGTZ();


  float getOnchipGTZ();


  boolean hasOnchipGTZPercent();


  float getOnchipGTZPercent();


  boolean hasJunctionTemperature();


  float getJunctionTemperature();


  boolean hasThermalMarginCelcius();


  float getThermalMarginCelcius();


  boolean hasThermalMarginWatts();


  float getThermalMarginWatts();


  boolean hasThermalMarginMax();


  float getThermalMarginMax();


  boolean hasEffectiveThetaja();


  float getEffectiveThetaja();


  boolean hasOffchipDevices();


  float getOffchipDevices();


  /**
   * PowerUnit is text rather than a float and has its own ByteString accessor and presence check.
   */
  boolean hasPowerUnit();


  String getPowerUnit();


  ByteString getPowerUnitBytes();


  /**
   * For these flags an unset field reads as the default, so only the has-method shows whether the
   * flag was actually stored.
   */
  boolean hasIsUserJunctionTemperature();


  boolean getIsUserJunctionTemperature();


  boolean hasIsUserThetaja();


  boolean getIsUserThetaja();


  /**
   * Besides this overall level, the confidence fields come in Level and Detail pairs per category,
   * all strings with matching ByteString accessors and independent presence.
   */
  boolean hasConfidenceLevel();


  String getConfidenceLevel();


  ByteString getConfidenceLevelBytes();


  boolean hasConfidenceLevelDesignStateLevel();


  String getConfidenceLevelDesignStateLevel();


  ByteString getConfidenceLevelDesignStateLevelBytes();


  boolean hasConfidenceLevelDesignStateDetail();


  String getConfidenceLevelDesignStateDetail();


  ByteString getConfidenceLevelDesignStateDetailBytes();


  boolean hasConfidenceLevelClockActivityLevel();


  String getConfidenceLevelClockActivityLevel();


  ByteString getConfidenceLevelClockActivityLevelBytes();


  boolean hasConfidenceLevelClockActivityDetail();


  String getConfidenceLevelClockActivityDetail();


  ByteString getConfidenceLevelClockActivityDetailBytes();


  boolean hasConfidenceLevelIoActivityLevel();


  String getConfidenceLevelIoActivityLevel();


  ByteString getConfidenceLevelIoActivityLevelBytes();


  boolean hasConfidenceLevelIoActivityDetail();


  String getConfidenceLevelIoActivityDetail();


  ByteString getConfidenceLevelIoActivityDetailBytes();


  boolean hasConfidenceLevelInternalActivityLevel();


  String getConfidenceLevelInternalActivityLevel();


  ByteString getConfidenceLevelInternalActivityLevelBytes();


  boolean hasConfidenceLevelInternalActivityDetail();


  String getConfidenceLevelInternalActivityDetail();


  ByteString getConfidenceLevelInternalActivityDetailBytes();


  boolean hasConfidenceLevelCharacterizationDataLevel();


  String getConfidenceLevelCharacterizationDataLevel();


  ByteString getConfidenceLevelCharacterizationDataLevelBytes();


  boolean hasConfidenceLevelCharacterizationDataDetail();


  String getConfidenceLevelCharacterizationDataDetail();


  ByteString getConfidenceLevelCharacterizationDataDetailBytes();


  boolean hasIsJunctionTempExceeded();


  boolean getIsJunctionTempExceeded();

  /**
   * <code>optional float ps7 = 1140;</code>
   * @return Whether the ps7 field is set.
   */
  boolean hasPs7();
  /**
   * <code>optional float ps7 = 1140;</code>
   * @return The ps7.
   */
  float getPs7();
}
