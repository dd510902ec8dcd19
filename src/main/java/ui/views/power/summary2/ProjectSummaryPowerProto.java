package ui.views.power.summary2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ProjectSummaryPowerProto
{
  private ProjectSummaryPowerProto()
  {
  }


  public static void registerAllExtensions(ExtensionRegistryLite registry)
  {
  }


  public static void registerAllExtensions(ExtensionRegistry registry)
  {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }


  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }


  static final com.google.protobuf.Descriptors.Descriptor internal_static_PowerSummary_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable        internal_static_PowerSummary_fieldAccessorTable;
  static Descriptors.FileDescriptor                         descriptor;

  static
  {
    // Serialized form of ProjectSummaryPower.proto
    String[] descriptorData = {"\n\031ProjectSummaryPower.proto\"\u0082\u0011\n\f"
        + "PowerSummary\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\u0012\u0013"
        + "\n\u000bdescription\u00182 \u0001(\t\u0012\u0014\n\fonchip_total\u0018d"
        + " \u0001(\u0002\u0012\u0012\n\tonchip_io\u0018\u00c8\u0001 \u0001(\u0002\u0012\u001a\n\u0011onc"
        + "hip_io_percent\u0018\u00d2\u0001 \u0001(\u0002\u0012\u001c\n\u0013onc"
        + "hip_core_dynamic\u0018\u00ac\u0002 \u0001(\u0002\u0012$\n\u001bonchip"
        + "_core_dynamic_percent\u0018\u00b6\u0002 \u0001(\u0002\u0012\u0016\n\ron"
        + "chip_clocks\u0018\u0090\u0003 \u0001(\u0002\u0012\u001e\n\u0015onchip_clocks_percent"
        + "\u0018\u009a\u0003 \u0001(\u0002\u0012\u0017\n\u000eonchip_signals\u0018\u00f4\u0003 \u0001"
        + "(\u0002\u0012\u001f\n\u0016onchip_signals_percent\u0018\u00fe\u0003 \u0001(\u0002\u0012"
        + "\u0015\n\fonchip_logic\u0018\u00d8\u0004 \u0001(\u0002\u0012\u001d\n\u0014onchip_logic_per"
        + "cent\u0018\u00e2\u0004 \u0001(\u0002\u0012\u0014\n\u000bonchip_BRAM\u0018\u00bc\u0005 \u0001(\u0002\u0012\u001c"
        + "\n\u0013onchip_BRAM_percent\u0018\u00c6\u0005 \u0001(\u0002\u0012\u0013\n\nonchip_DS"
        + "P\u0018\u00a0\u0006 \u0001(\u0002\u0012\u001b\n\u0012onchip_DSP_percent\u0018\u00aa\u0006 \u0001(\u0002"
        + "\u0012\u001d\n\u0014onchip_device_static\u0018\u0084\u0007 \u0001(\u0002\u0012%\n\u001c"
        + "onchip_device_static_percent\u0018\u008e\u0007 \u0001(\u0002\u0012\u001c\n\u0013onc"
        + "hip_quiescent_pl\u0018\u0098\u0007 \u0001(\u0002\u0012$\n\u001bonchip_quiescent_"
        + "pl_percent\u0018\u00a2\u0007 \u0001(\u0002\u0012\u001c\n\u0013onchip_quiescent_ps\u0018\u00ac"
        + "\u0007 \u0001(\u0002\u0012$\n\u001bonchip_quiescent_ps_percent\u0018\u00b6\u0007 \u0001(\u0002"
        + "\u0012\u001b\n\u0012onchip_transceiver\u0018\u00e8\u0007 \u0001(\u0002\u0012#\n\u001aon"
        + "chip_transceiver_percent\u0018\u00f2\u0007 \u0001(\u0002\u0012\u0012\n\tonchip"
        + "_PS\u0018\u00cc\b \u0001(\u0002\u0012\u001a\n\u0011onchip_PS_percent\u0018\u00d6\b \u0001(\u0002\u0012"
        + "\u0013\n\nonchip_PS8\u0018\u00e0\b \u0001(\u0002\u0012\u001b\n\u0012onchip_PS8_percent\u0018\u00ea"
        + "\b \u0001(\u0002\u0012\u0014\n\u000bonchip_PCIE\u0018\u00b0\t \u0001(\u0002\u0012\u001c\n\u0013onchi"
        + "p_PCIE_percent\u0018\u00ba\t \u0001(\u0002\u0012\u0014\n\u000bonchip_XADC\u0018\u0094\n \u0001(\u0002\u0012"
        + "\u001c\n\u0013onchip_XADC_percent\u0018\u009e\n \u0001(\u0002\u0012\u0013\n\nonchip_PL"
        + "L\u0018\u00f8\n \u0001(\u0002\u0012\u001b\n\u0012onchip_PLL_percent\u0018\u0082\u000b \u0001(\u0002\u0012"
        + "\u0014\n\u000bonchip_MMCM\u0018\u00dc\u000b \u0001(\u0002\u0012\u001c\n\u0013onchip_MMCM_per"
        + "cent\u0018\u00e6\u000b \u0001(\u0002\u0012\u0016\n\ronchip_PHASER\u0018\u00c0\f \u0001(\u0002\u0012\u001e\n\u0015on"
        + "chip_PHASER_percent\u0018\u00ca\f \u0001(\u0002\u0012\u0013\n\nonchip_GTX\u0018\u00a4\r"
        + " \u0001(\u0002\u0012\u001b\n\u0012onchip_GTX_percent\u0018\u00ae\r \u0001(\u0002\u0012\u0013\n\nonch"
        + "ip_GTH\u0018\u0088\u000e \u0001(\u0002\u0012\u001b\n\u0012onchip_GTH_percent\u0018\u0092\u000e \u0001(\u0002"
        + "\u0012\u0013\n\nonchip_GTP\u0018\u00ec\u000e \u0001(\u0002\u0012\u001b\n\u0012onchip_GTP_p"
        + "ercent\u0018\u00f6\u000e \u0001(\u0002\u0012\u0013\n\nonchip_GTY\u0018\u0080\u000f \u0001(\u0002\u0012\u001b"
        + "\n\u0012onchip_GTY_percent\u0018\u008a\u000f \u0001(\u0002\u0012\u0013\n\nonchip_GTZ\u0018"
        + "\u009e\u000f \u0001(\u0002\u0012\u001b\n\u0012onchip_GTZ_percent\u0018\u00a8\u000f \u0001(\u0002\u0012"
        + "\u001d\n\u0014junction_temperature\u0018\u00d0\u000f \u0001(\u0002\u0012\u001f\n\u0016thermal_margi"
        + "n_celcius\u0018\u00b4\u0010 \u0001(\u0002\u0012\u001d\n\u0014thermal_margin_watts\u0018\u0098"
        + "\u0011 \u0001(\u0002\u0012\u001b\n\u0012thermal_margin_max\u0018\u00fc\u0011 \u0001(\u0002\u0012"
        + "\u001a\n\u0011effective_thetaja\u0018\u00e0\u0012 \u0001(\u0002\u0012\u0018\n\u000foffchip"
        + "_devices\u0018\u00c4\u0013 \u0001(\u0002\u0012\u0013\n\npower_unit\u0018\u00a8\u0014 \u0001(\t"
        + "\u0012%\n\u001cis_user_junction_temperature\u0018\u008c\u0015 \u0001(\b\u0012"
        + "\u0018\n\u000fis_user_thetaja\u0018\u00f0\u0015 \u0001(\b\u0012\u0019\n\u0010confidence"
        + "_level\u0018\u00b8\u0017 \u0001(\t\u0012,\n#confidence_level_design_st"
        + "ate_level\u0018\u009c\u0018 \u0001(\t\u0012-\n$confidence_level_design"
        + "_state_detail\u0018\u00a6\u0018 \u0001(\t\u0012.\n%confidence_level_c"
        + "lock_activity_level\u0018\u0080\u0019 \u0001(\t\u0012/\n&confidence_l"
        + "evel_clock_activity_detail\u0018\u008a\u0019 \u0001(\t\u0012+\n\"confi"
        + "dence_level_io_activity_level\u0018\u00e4\u0019 \u0001(\t\u0012,\n#con"
        + "fidence_level_io_activity_detail\u0018\u00ee\u0019 \u0001(\t\u00121\n("
        + "confidence_level_internal_activity_level\u0018\u00c8\u001a \u0001(\t\u0012"
        + "2\n)confidence_level_internal_activity_detail\u0018"
        + "\u00d2\u001a \u0001(\t\u00125\n,confidence_level_characterization_"
        + "data_level\u0018\u00ac\u001b \u0001(\t\u00126\n-confidence_level_characterization_data_detail\u0018\u00b6"
        + "\u001b \u0001(\t\u0012\"\n\u0019is_junction_temp_exceeded\u0018\u0090\u001c \u0001(\b\u0012\f\n\u0003ps7\u0018\u00f4\b \u0001(\u0002"
        + "B#\n\u001fui.views.summary.power.protobufH\u0001"};
    DescriptorAssigner assigner = new DescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                                                              new Descriptors.FileDescriptor[] {}, assigner);
    internal_static_PowerSummary_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_PowerSummary_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PowerSummary_descriptor, new String[] {"Version",
                                                                                                         "Description",
                                                                                                         "OnchipTotal",
                                                                                                         "OnchipIo",
                                                                                                         "OnchipIoPercent",
                                                                                                         "OnchipCoreDynamic",
                                                                                                         "OnchipCoreDynamicPercent",
                                                                                                         "OnchipClocks",
                                                                                                         "OnchipClocksPercent",
                                                                                                         "OnchipSignals",
                                                                                                         "OnchipSignalsPercent",
                                                                                                         "OnchipLogic",
                                                                                                         "OnchipLogicPercent",
                                                                                                         "OnchipBRAM",
                                                                                                         "OnchipBRAMPercent",
                                                                                                         "OnchipDSP",
                                                                                                         "OnchipDSPPercent",
                                                                                                         "OnchipDeviceStatic",
                                                                                                         "OnchipDeviceStaticPercent",
                                                                                                         "OnchipQuiescentPl",
                                                                                                         "OnchipQuiescentPlPercent",
                                                                                                         "OnchipQuiescentPs",
                                                                                                         "OnchipQuiescentPsPercent",
                                                                                                         "OnchipTransceiver",
                                                                                                         "OnchipTransceiverPercent",
                                                                                                         "OnchipPS",
                                                                                                         "OnchipPSPercent",
                                                                                                         "OnchipPS8",
                                                                                                         "OnchipPS8Percent",
                                                                                                         "OnchipPCIE",
                                                                                                         "OnchipPCIEPercent",
                                                                                                         "OnchipXADC",
                                                                                                         "OnchipXADCPercent",
                                                                                                         "OnchipPLL",
                                                                                                         "OnchipPLLPercent",
                                                                                                         "OnchipMMCM",
                                                                                                         "OnchipMMCMPercent",
                                                                                                         "OnchipPHASER",
                                                                                                         "OnchipPHASERPercent",
                                                                                                         "OnchipGTX",
                                                                                                         "OnchipGTXPercent",
                                                                                                         "OnchipGTH",
                                                                                                         "OnchipGTHPercent",
                                                                                                         "OnchipGTP",
                                                                                                         "OnchipGTPPercent",
                                                                                                         "OnchipGTY",
                                                                                                         "OnchipGTYPercent",
                                                                                                         "OnchipGTZ",
                                                                                                         "OnchipGTZPercent",
                                                                                                         "JunctionTemperature",
                                                                                                         "ThermalMarginCelcius",
                                                                                                         "ThermalMarginWatts",
                                                                                                         "ThermalMarginMax",
                                                                                                         "EffectiveThetaja",
                                                                                                         "OffchipDevices",
                                                                                                         "PowerUnit",
                                                                                                         "IsUserJunctionTemperature",
                                                                                                         "IsUserThetaja",
                                                                                                         "ConfidenceLevel",
                                                                                                         "ConfidenceLevelDesignStateLevel",
                                                                                                         "ConfidenceLevelDesignStateDetail",
                                                                                                         "ConfidenceLevelClockActivityLevel",
                                                                                                         "ConfidenceLevelClockActivityDetail",
                                                                                                         "ConfidenceLevelIoActivityLevel",
                                                                                                         "ConfidenceLevelIoActivityDetail",
                                                                                                         "ConfidenceLevelInternalActivityLevel",
                                                                                                         "ConfidenceLevelInternalActivityDetail",
                                                                                                         "ConfidenceLevelCharacterizationDataLevel",
                                                                                                         "ConfidenceLevelCharacterizationDataDetail",
                                                                                                         "IsJunctionTempExceeded",
                                                                                                         "Ps7"});
  }
}
