/*
 * Holds the program's shared text as public static final String fields on a class that has no
 * methods and no instance state. Other code uses these fields as labels, lookup keys, name
 * fragments and markers. All but three fields are compile-time constants, so the compiler copies
 * their text into every class that reads them, and reading one does not initialize this class. The
 * three exceptions, LINE_SEPARATOR, osNameKey and osBitsKey, are computed from HSystem.isWindows()
 * when the class is first initialized. Many fields share text with others, or differ from them
 * only in case, a space or an underscore, so code that mixes them must use the exact variant it
 * needs.
 */
package ui.dlg.custompart;

import ui.utils.HSystem;

// Shared string constants: labels, lookup keys, part names and version strings.
public class ConfigStrings {     
	/**
	 * This value is a compile-time constant, so a class that reads it holds its own copy of the
	 * text. Changing the value here reaches that class only after it is recompiled too. The same
	 * applies to every literal field below.
	 */
	public static final String axiLiteLabel                    = "AXI-Lite";
	public static final String memoryLabel                     = "Memory";
	/**
	 * frequencyLabel is a prefix of frequencyUsageLabel ("FrequencyUsage"), so a startsWith test
	 * with it matches both strings. An equals test matches only this one.
	 */
	public static final String captureMethodLabel              = "Capture Method";
	public static final String frequencyLabel                  = "Frequency";
// memory selection options
	public static final String memoryTypeLabel                 = "Memory Type";
	public static final String memoryPartLabel                 = "Memory Part";
	public static final String dataWidthLabel                  = "Data Width";
	public static final String memoryDepthLabel                = "Memory Depth";
	public static final String eccLabel                        = "ECC";
	public static final String clockCapableIoLabel             = "Clock Capable I/O";
// memory options
	public static final String memoryOptionsLabel              = "Memory Options";
	/**
	 * This plural label and the singular extendedModeRegisterLabel further down differ only by the
	 * trailing "s". startsWith(extendedModeRegisterLabel) is true for both, while equals tells
	 * them apart.
	 */
	public static final String extendedModeRegistersLabel      = "Extended Mode Registers";
// FPGA options
	public static final String bankSelectionLabel              = "Bank Selection";
	public static final String pinSelectionLabel               = "Pin Selection";
	public static final String constraintSelectionLabel        = "Constraint Selection";
// common labels
	public static final String axiParameterLabel               = "AXI Parameter";
	/**
	 * wassoKey further down holds the same letters in lower case, so equalsIgnoreCase between the
	 * two is true and equals is false.
	 */
	public static final String wassoLabel                      = "WASSO";
	/**
	 * dataMaskKey holds "DATA_MASK", which differs from this label in case and in using an
	 * underscore for the space, so neither equals nor equalsIgnoreCase matches the two.
	 */
	public static final String dataMaskLabel                   = "Data Mask";
	public static final String parametersLabel                 = "Parameters";
	/**
	 * The eight controller labels are "Controller" followed by a digit from 0 to 7. A string built
	 * at run time, such as "Controller" + i with i = 2, equals controller2Label. It is a separate
	 * object, though, so only equals and not == reliably compares it with the constant.
	 */
	public static final String controller0Label                = "Controller0";
	public static final String controller1Label                = "Controller1";
	public static final String controller2Label                = "Controller2";
	public static final String controller3Label                = "Controller3";
	public static final String controller4Label                = "Controller4";
	public static final String controller5Label                = "Controller5";
	public static final String controller6Label                = "Controller6";
	public static final String controller7Label                = "Controller7";
// memory type keys and display names
	public final static String ddrSdramKey                     = "DDR_SDRAM"; 
	public final static String ddr2SdramKey                    = "DDR2_SDRAM"; 
	/**
	 * lpddr2SdramKey ends with the text of ddr2SdramKey, so contains("DDR2_SDRAM") or
	 * endsWith("DDR2_SDRAM") is true for both keys. Only equals separates them. It also starts
	 * with lpddrKey's text "LPDDR".
	 */
	public final static String lpddr2SdramKey                  = "LPDDR2_SDRAM"; 
	public final static String rldramIiKey                     = "RLDRAM_II"; 
	/**
	 * "RLDRAM_III".startsWith("RLDRAM_II") is true, so a prefix test with rldramIiKey also matches
	 * this key.
	 */
	public final static String rldramIiiKey                    = "RLDRAM_III";
	public final static String qdriiSramKey                    = "QDRII_SRAM";
	public final static String ddrIiSramKey                    = "DDRII_SRAM";
	public final static String ddr3SdramKey                    = "DDR3_SDRAM";
	/**
	 * lpddrKey and lpddrName hold identical text. Unlike the other key and name pairs, no
	 * underscore-to-space conversion is needed between them.
	 */
	public final static String lpddrKey                        = "LPDDR"; 
	public final static String qdriiPlusSramKey                = "QDRIIPLUS_SRAM";
	public final static String ddrSdramName                    = "DDR SDRAM"; 
	public final static String ddr2SdramName                   = "DDR2 SDRAM"; 
	public final static String ddr3SdramName                   = "DDR3 SDRAM";
	public final static String lpddrName                       = "LPDDR";
// mode register keys
	public static final String mrBurstLengthKey                = "mrBurstLength";
	public static final String mrBurstTypeKey                  = "mrBurstType";
	public static final String mrCasLatencyKey                 = "mrCasLatency";
	public static final String mrReadLatencyKey                = "mrReadLatency";
	public static final String mrModeKey                       = "mrMode";
	public static final String mrDllResetKey                   = "mrDllReset";
	public static final String mrWriteRecoveryKey              = "mrWriteRecovery";
	public static final String mrPdModeKey                     = "mrPdMode";
// extended mode register keys
	public static final String emrDllEnableKey                 = "emrDllEnable";
	public static final String emrOutputDriveStrengthKey       = "emrOutputDriveStrength";
	/**
	 * emrRttKey ends with rttKey's text "RTT", so endsWith(rttKey) is true for it.
	 */
	public static final String emrRttKey                       = "emrRTT";
	public static final String emrOdtSelectionKey              = "emrODTSelection";
	public static final String emrCsSelectionKey               = "emrCSSelection";
	public static final String emrMirrorSelectionKey           = "emrMirrorSelection";
	public static final String emrCkSelectionKey               = "emrCKSelection";
	public static final String emrPostedKey                    = "emrPosted";
	public static final String emrOcdKey                       = "emrOCD";
	public static final String emrDqsKey                       = "emrDQS";
	public static final String emrRdqsKey                      = "emrRDQS";
	public static final String emrOutputsKey                   = "emrOutputs";
// mode register 2 keys
	public static final String mr2PartialArraySelfRefreshKey   = "mr2PartialArraySelfRefresh";
	public static final String mr2CasWriteLatencyKey           = "mr2CasWriteLatency";
	public static final String mr2AutoSelfRefreshKey           = "mr2AutoSelfRefresh";
	public static final String mr2SelfRefreshTempRangeKey      = "mr2SelfRefreshTempRange";
	public static final String mr2RttwrKey                     = "mr2RTTWR";
// mode register 3 keys
	public static final String mr3MprlocKey                    = "mr3MPRLOC";
	public static final String mr3MprcKey                      = "mr3MPRC";
// alternate keys for memory types	
	public static final String ddrSdramAltKey                  = "DDR_SDRAM";
	public static final String ddr2SdramAltKey                 = "DDR2_SDRAM";
	public static final String lpddr2SdramAltKey               = "LPDDR2_SDRAM";
	public static final String ddr3SdramAltKey                 = "DDR3_SDRAM";
	public static final String rldramIiAltKey                  = "RLDRAM_II";
	public static final String rldramIiiAltKey                 = "RLDRAM_III";
	public static final String qdriiSramAltKey                 = "QDRII_SRAM";
	public static final String ddrIiSramAltKey                 = "DDRII_SRAM";
// FPGA family names
	public static final String spartan3Part                    = "spartan3"; 
	public static final String spartan3ePart                   = "spartan3e"; 
	public static final String spartan3aPart                   = "spartan3a"; 
	public static final String spartan3adspPart                = "spartan3adsp"; 
	public static final String virtex4Part                     = "virtex4";
	public static final String V5                              = "virtex5";
	public static final String V6                              = "virtex6";
	public static final String spartan6Part                    = "spartan6";
	public static final String spartan7Part                    = "spartan7";
	public static final String kintex7Part                     = "kintex7";
	public static final String virtex7Part                     = "virtex7";
	public static final String artix7Part                      = "artix7";
	/**
	 * series7Part is the only family value here that begins with a digit.
	 */
	public static final String series7Part                     = "7series";
	/**
	 * qvirtex6Part is "q" followed by V6's text, and qspartan6Part is "q" followed by
	 * spartan6Part's text. qspartan6lPart adds "l" after qspartan6Part, so a startsWith test on
	 * qspartan6Part matches both.
	 */
	public static final String qvirtex6Part                    = "qvirtex6";
	public static final String qspartan6Part                   = "qspartan6";
	public static final String qspartan6lPart                  = "qspartan6l";
// versioning
	public static final String coregenVersionNumber            = "14.7"; 
	public static final String toolVersion2016                 = "2016.2";
	public static final String migName                         = "MIG";
	/**
	 * Calling migVersion.replace('.', '_') gives "4_0", which is the ending of mig7SeriesV4Core.
	 * The two literals are kept in step by hand.
	 */
	public static final String migVersion                      = "4.0";
	public static final String mig7SeriesV4Core                = "mig_7series_v4_0";
	public static final String coregenLabel                    = "Coregen 14.7";
	public static final String emptyString                     = "";
	/**
	 * Despite its name, this value is all lower case, so comparing it with a capitalised "Status"
	 * needs equalsIgnoreCase.
	 */
	public static final String statusLabel                     = "status";
	public static final String bankLabel                       = "Bank"; 
	public static final String pinLabel                        = "Pin"; 
	public static final String usageLabel                      = "Usage"; 
	/**
	 * Several of the "New" labels are "New" joined to another label's text. For example, "New" +
	 * padNumberLabel equals newPadNumberLabel, "New" + padLocationLabel equals
	 * newPadLocationLabel, and "New" + bankLabel equals newBankLabel.
	 */
	public static final String newBankLabel                    = "NewBank"; 
	public static final String newPadNumberLabel               = "NewPADNumber";
	public static final String padLocationLabel                = "PADLocation";
	public static final String newPadLocationLabel             = "NewPADLocation";
	public static final String newNameLabel                    = "NewName";
	public static final String padNameLabel                    = "PADName";
	/**
	 * pinNumberLabel starts with upper-case "PIN", so startsWith(pinLabel), where pinLabel is
	 * "Pin", is false for it.
	 */
	public static final String pinNumberLabel                  = "PINNumber";
	public static final String padNumberLabel                  = "PADNumber";
	public static final String addressLabel                    = "Address";
	public static final String dataLabel                       = "Data";
	/**
	 * The read and write keys use an underscore where dataReadLabel and dataWriteLabel use a
	 * space. replace('_', ' ') turns "Data_Read" into "Data Read". The same mapping links
	 * systemClockKey and systemControlKey to their labels.
	 */
	public static final String dataReadKey                     = "Data_Read";
	public static final String dataWriteKey                    = "Data_Write";
	public static final String strobeLabel                     = "Strobe";
	public static final String byteWriteLabel                  = "ByteWrite";
	public static final String validDataLabel                  = "ValidData";
	/**
	 * addressCtrlLabel further down holds the shorter "Address/Ctrl", so the two address labels
	 * are not equal. Both contain a slash.
	 */
	public static final String addressControlLabel             = "Address/Control";
	public static final String dataReadLabel                   = "Data Read";
	public static final String dataWriteLabel                  = "Data Write";
	public static final String systemClockLabel                = "System Clock";
	public static final String systemControlLabel              = "System Control";
	/**
	 * locKey holds "LOC", which both xyLocKey and ioBlocKey end with, so endsWith(locKey) is true
	 * for all three.
	 */
	public static final String xyLocKey                        = "XYLOC"; 
	public static final String ioBlocKey                       = "IOBLOC"; 
	public static final String diffPairKey                     = "DIFFPair";
	public static final String readEnableKey                   = "READENABLE";
	public static final String controlLabel                    = "Control"; 
	public static final String systemControlKey                = "System_Control"; 
	public static final String systemClockKey                  = "System_Clock"; 
	public static final String referenceClockKey               = "Reference_Clock";
	public static final String clockLabel                      = "Clock"; 
	public static final String writeClockLabel                 = "WriteClock";
	/**
	 * readClockKey is lower case with an underscore, while writeClockLabel is "WriteClock" in
	 * mixed case without one. The read and write names do not follow one pattern.
	 */
	public static final String readClockKey                    = "read_clock";
	public static final String maskLabel                       = "Mask";
	public static final String bankMemberKey                   = "bankmember";
	public static final String unitKey                         = "unit";
	public static final String totalKey                        = "total";
	public static final String typeKey                         = "type";
	public static final String rowLabel                        = "Row"; 
	public static final String columnLabel                     = "Column"; 
	public static final String dciLabel                        = "DCI"; 
	/**
	 * standardModeKey holds "STANDARD". equalsIgnoreCase between it and standardKey is true, and
	 * equals is false.
	 */
	public static final String standardKey                     = "standard"; 
	/**
	 * dciLabel + "Standard" gives "DCIStandard", which equals this value. dciLabel + standardKey
	 * gives "DCIstandard", which does not, because of the lower-case "s".
	 */
	public static final String dciStandardLabel                = "DCIStandard"; 
	public static final String ioVoltageLabel                  = "IOVoltage";
	public static final String pinsKey                         = "pins"; 
	public static final String ioTypeLabel                     = "IOType";
	public static final String ioInfoLabel                     = "IOInfo";
	public static final String modelKey                        = "model"; 
	public static final String signalGroupLabel                = "SignalGroup";
	public static final String signalNameLabel                 = "SignalName"; 
	/**
	 * This label begins with ssoLabel's text and ends with adjacentBanksKey's text
	 * "AdjacentBanks". Prefix and suffix tests with either field match it.
	 */
	public static final String ssoAllowanceAdjacentBanksLabel  = "SSOAllowanceAdjacentBanks";
	public static final String ssoLabel                        = "SSO"; 
	public static final String ruleLabel                       = "Rule"; 
	public static final String bankUsageLabel                  = "BankUsage"; 
	public static final String frequencyUsageLabel             = "FrequencyUsage";
	public static final String padInfoLabel                    = "PadInfo";
	/**
	 * Both pack keys end with "_Pack", but neither contains the other. fpgaPackUpperKey further
	 * down drops the underscore and is all upper case.
	 */
	public static final String fpgaCommonPackKey               = "FPGA_COMMON_Pack";
	public static final String fpgaPackKey                     = "FPGA_Pack";
	public static final String assignedKey                     = "assigned";
	public static final String allocatedKey                    = "allocated";
	public static final String ignoreKey                       = "ignore";
	public static final String wassoKey                        = "wasso";
	public static final String ioLabel                         = "IO";
	/**
	 * The underscores on both sides make contains(CC_MARKER_KEY) match only where "CC" sits
	 * between underscores. ccKey further down is the bare "CC" and matches anywhere.
	 */
	public static final String CC_MARKER_KEY                   = "_CC_";
// page and dialog titles
	public static final String createCustomPartLabel           = "Create Custom Part";
	public static final String featuresPageLabel               = "Features Page";
	public static final String userOptionsPageLabel            = "User Options Page";
	public static final String pinCompatibleFpgasLabel         = "Pin Compatible FPGAs";
	public static final String memorySelectionLabel            = "Memory Selection";
	public static final String presetConfigurationsLabel       = "Preset Configurations";
	public static final String controllerOptionsLabel          = "Controller Options";
	/**
	 * Each options label is the matching controller label plus " Options". For example,
	 * controller3Label + " Options" equals controller3OptionsLabel.
	 */
	public static final String controller0OptionsLabel         = "Controller0 Options";
	public static final String controller1OptionsLabel         = "Controller1 Options";
	public static final String controller2OptionsLabel         = "Controller2 Options";
	public static final String controller3OptionsLabel         = "Controller3 Options";
	public static final String controller4OptionsLabel         = "Controller4 Options";
	public static final String controller5OptionsLabel         = "Controller5 Options";
	public static final String controller6OptionsLabel         = "Controller6 Options";
	public static final String controller7OptionsLabel         = "Controller7 Options";
	public static final String dataSelectionOptionsLabel       = "Data Selection Options";
	public static final String modeRegisterLabel               = "Mode Register";
	public static final String extendedModeRegisterLabel       = "Extended Mode Register";
	/**
	 * There is no space before the parenthesis in these two labels. modeRegisterLabel is a prefix
	 * of both, but not of extendedModeRegisterLabel. Used as a regular expression, "(2)" forms a
	 * group, so the text must be quoted before passing it to split or replaceAll.
	 */
	public static final String modeRegister2Label              = "Mode Register(2)";
	public static final String modeRegister3Label              = "Mode Register(3)";
	public static final String fpgaOptionsLabel                = "FPGA Options";
	public static final String ioPlanningOptionsLabel          = "IO Planning Options";
	public static final String extendedFpgaOptionsLabel        = "Extended FPGA Options";
	public static final String bankSelectionAltLabel           = "Bank Selection"; // note: same as earlier bankSelectionLabel 
	public static final String pinSelectionAltLabel            = "Pin Selection"; // note: same as earlier pinSelectionLabel
	public static final String constraintSelectionAltLabel     = "Constraint Selection"; // note: same as earlier constraintSelectionLabel
	/**
	 * Each bank or pin selection label is the controller label, a space, and the selection label.
	 * For example, controller3Label + " " + bankSelectionLabel equals
	 * controller3BankSelectionLabel.
	 */
	public static final String controller0BankSelectionLabel   = "Controller0 Bank Selection";
	public static final String controller1BankSelectionLabel   = "Controller1 Bank Selection";
	public static final String controller2BankSelectionLabel   = "Controller2 Bank Selection";
	public static final String controller3BankSelectionLabel   = "Controller3 Bank Selection";
	public static final String controller4BankSelectionLabel   = "Controller4 Bank Selection";
	public static final String controller5BankSelectionLabel   = "Controller5 Bank Selection";
	public static final String controller6BankSelectionLabel   = "Controller6 Bank Selection";
	public static final String controller7BankSelectionLabel   = "Controller7 Bank Selection";
	public static final String controller0PinSelectionLabel    = "Controller0 Pin Selection";
	public static final String controller1PinSelectionLabel    = "Controller1 Pin Selection";
	public static final String controller2PinSelectionLabel    = "Controller2 Pin Selection";
	public static final String controller3PinSelectionLabel    = "Controller3 Pin Selection";
	public static final String controller4PinSelectionLabel    = "Controller4 Pin Selection";
	public static final String controller5PinSelectionLabel    = "Controller5 Pin Selection";
	public static final String controller6PinSelectionLabel    = "Controller6 Pin Selection";
	public static final String controller7PinSelectionLabel    = "Controller7 Pin Selection";
	public static final String systemSignalsSelectionLabel     = "System Signals Selection";
	public static final String reservePinsLabel                = "Reserve Pins";
	public static final String referenceBoardDesignsLabel      = "Reference Board Designs";
	public static final String loadMigPrjUcfLabel              = "Load mig.prj and UCF";
	public static final String summaryLabel                    = "Summary";
	public static final String designNotesLabel                = "Design Notes";
	/**
	 * The value "Finish" is mixed case even though the field name is upper case.
	 */
	public static final String FINISH_LABEL                      = "Finish";
	public static final String verificationReportLabel         = "Verification Report";
	public static final String simulationOptionsLabel          = "Simulation Options";
	public static final String pcbInformationLabel             = "PCB Information";
	public static final String updateDesignLabel               = "Update Design";
	public static final String spartan3a200MhzDesignLabel      = "Spartan-3A 200 MHz Design";
	public static final String multiPortConfigurationLabel     = "Multi-port Configuration";
	public static final String arbitrationLabel                = "Arbitration";
	public static final String fpgaOptionsAltLabel             = "FPGA Options";
	/**
	 * enabledKey and disabledKey are lower case and end in "d". enableLabel and disableLabel are
	 * capitalised and do not, so no case-folding maps one pair to the other.
	 */
	public static final String enabledKey                      = "enabled";
	public static final String disabledKey                     = "disabled";
	public static final String enableLabel                     = "Enable";
	public static final String disableLabel                    = "Disable";
	/**
	 * These labels contain the exact text of ddr2SdramKey and qdriiSramKey. For example,
	 * enableForDdr2Label.contains(ddr2SdramKey) is true.
	 */
	public static final String enableForDdr2Label              = "Enable for DDR2_SDRAM";
	public static final String enableForQdriiLabel             = "Enable for QDRII_SRAM";
	public static final String pinCompatibleFpgasAltLabel      = "Pin Compatible FPGAs"; 
	/**
	 * Both language keys are lower case. "vhdl".contains(hdlKey) is false because hdlKey is
	 * upper-case "HDL".
	 */
	public static final String verilogKey                      = "verilog";
	public static final String vhdlKey                         = "vhdl";
	public static final String synplicityKey                   = "synplicity";
	public static final String foundationIseKey                = "Foundation_ISE";
	public static final String vivadoKey                       = "vivado";
	public static final String adjacentBanksKey                = "AdjacentBanks";
	public static final String seqKey                          = "Seq"; 
	/**
	 * These alternate fields hold the same text as dciLabel, bankUsageLabel and usageLabel. Being
	 * identical literals, they compare equal with both equals and ==.
	 */
	public static final String dciAltKey                       = "DCI"; 
	public static final String bankUsageAltKey                 = "BankUsage";
	public static final String usageAltKey                     = "Usage";
	public static final String numberOfPinsKey                 = "Numberofpins";
	public static final String nilKey                          = "NIL";
	public static final String sioKey                          = "SIO";
	public static final String fpgaTypeKey                     = "FPGAType";
	public static final String textKey                         = "text";
	public static final String groupKey                        = "group";
	public static final String infoKey                         = "Info";
	public static final String partNumberKey                   = "PartNumber";
	public static final String memoryCommonKey                 = "MemoryCommon";
	public static final String systemCommonKey                 = "SystemCommon";
	public static final String valueKey                        = "value";
	public static final String rttKey                          = "RTT";
	/**
	 * The parentheses are part of the value. As a regular expression they form a group that
	 * matches "AL" alone, so split or replaceAll with this value needs Pattern.quote.
	 */
	public static final String alKey                           = "(AL)";
	public static final String boardLabel                      = "Board";
	public static final String detailsLabel                    = "Details";
	public static final String fpgaFileKey                     = "FPGAFile";
	public static final String boardFilesKey                   = "BoardFiles";
	public static final String fpgaCommonPackAltKey            = "FPGA_COMMON_Pack";
	/**
	 * equalsIgnoreCase between this and fpgaPackKey is false because of the underscore.
	 * fpgaPackKey.replace("_", "").toUpperCase() gives this value.
	 */
	public static final String fpgaPackUpperKey                = "FPGAPACK";
	public static final String bankInfoKey                     = "BankInfo";
	/**
	 * ioTypeAltKey and padNameAltKey repeat the text of ioTypeLabel and padNameLabel.
	 * fpgaCommonPackAltKey, fpgaPackAltKey, enableAltLabel and disableAltLabel below do the same
	 * for their counterparts.
	 */
	public static final String ioTypeAltKey                    = "IOType";
	public static final String vrefKey                         = "VREF";
	public static final String vccoKey                         = "VCCO";
	public static final String padNameAltKey                   = "PADName";
	public static final String netKey                          = "NET";
	public static final String locKey                          = "LOC";
	public static final String ioStandardKey                   = "IOSTANDARD";
	public static final String instKey                         = "INST";
	public static final String belKey                          = "BEL";
	public static final String rlocKey                         = "RLOC";
	public static final String uSetKey                         = "U_SET";
	public static final String areaGroupKey                    = "AREA_GROUP";
	public static final String sliceKey                        = "SLICE";
	public static final String mig31Key                        = "mig_31";
	public static final String presetConfigsKey                = "PresetConfigs";
	public static final String fpgaNamesKey                    = "FpgaNames";
	public static final String serDesKey                       = "SerDes";
	public static final String memoryTypeKey                   = "MemoryType";
	public static final String fpgaKey                         = "FPGA";
	public static final String clkTypeKey                      = "ClkType";
	public static final String setsKey                         = "Sets";
	public static final String rowAddressKey                   = "RowAddress";
	/**
	 * Every width key ends with "_WIDTH". dataMaskKey + "_WIDTH" equals dataMaskWidthKey, while
	 * dmWidthKey is a separate, shorter key.
	 */
	public static final String dataStrobeWidthKey              = "DATA_STROBE_WIDTH";
	public static final String qkWidthKey                      = "QK_WIDTH";
	public static final String cqWidthKey                      = "CQ_WIDTH";
	public static final String dmWidthKey                      = "DM_WIDTH";
	public static final String dataMaskWidthKey                = "DATA_MASK_WIDTH";
	public static final String clkWidthKey                     = "CLK_WIDTH";
	public static final String dkWidthKey                      = "DK_WIDTH";
	public static final String bwWidthKey                      = "BW_WIDTH";
	public static final String qvldWidthKey                    = "QVLD_WIDTH";
	public static final String csWidthKey                      = "CS_WIDTH";
	/**
	 * The four limit keys are lower case, whereas minFreqKey and maxFreqKey further down are
	 * capitalised and spelled differently.
	 */
	public static final String fmaxKey                         = "fmax";
	public static final String fminKey                         = "fmin";
	public static final String tmaxKey                         = "tmax";
	public static final String tminKey                         = "tmin";
	public static final String clockingTypeKey                 = "clockingType";
	/**
	 * colAddressKey, rowAddressKey and bankAddressKey all end with addressLabel's text "Address",
	 * so endsWith(addressLabel) is true for each of them.
	 */
	public static final String colAddressKey                   = "ColAddress";
	public static final String bankAddressKey                  = "BankAddress";
	public static final String constantsKey                    = "Constants";
	public static final String viewKey                         = "view";
	public static final String dataMaskKey                     = "DATA_MASK";
	/**
	 * This label starts with rttKey followed by a space. Its parentheses need quoting if the value
	 * is used as a regular expression.
	 */
	public static final String rttNominalLabel                 = "RTT (nominal)";
	public static final String banksKey                        = "Banks";
	public static final String valuesKey                       = "values";
	public static final String hdlKey                          = "HDL";
	public static final String keywordKey                      = "keyword";
	public static final String parameterKey                    = "parameter";
	/**
	 * "localparam" does not contain parameterKey. The two keys share only the text "param".
	 */
	public static final String localparamKey                   = "localparam";
	public static final String nameKey                         = "name";
	public static final String speedgradeKey                   = "Speedgrade";
	public static final String minFreqKey                      = "Minfreq";
	public static final String maxFreqKey                      = "Maxfreq";
	public static final String pathKey                         = "path";
	public static final String classKey                        = "Class";
	public static final String multiplyKey                     = "multiply";
	public static final String memFlagKey                      = "mem_flag";
	/**
	 * This is the five-letter word, so isEmpty() on it returns false.
	 */
	public static final String emptyKey                        = "empty";
	public static final String fpgaPackAltKey                  = "FPGA_Pack";
	public static final String dlibKey                         = "Dlib";
	public static final String enableAltLabel                  = "Enable";
	public static final String disableAltLabel                 = "Disable";
	/**
	 * On Windows, LINE_SEPARATOR is "\r\n" and does not equal this value. On other systems the two
	 * are equal.
	 */
	public static final String newlineKey                      = "\n";
	public static final String unbondedKey                     = "UNBONDED";
	public static final String differentialLabel               = "Differential";
	public static final String singleEndedLabel                = "Single-Ended";
	public static final String noBufferLabel                   = "No Buffer";
	public static final String useSystemClockLabel             = "Use System Clock";
	public static final String topPadKey                       = "top_pad"; 
	public static final String bottomPadKey                    = "bottom_pad";
	public static final String firstMemClkKey                  = "FirstMemClk";
	/**
	 * pMrccKey is pPrefixKey + "MRCC". "P_MRCC".contains(mrccMarkerKey) is false because the
	 * marker needs an underscore after "MRCC" as well.
	 */
	public static final String pMrccKey                        = "P_MRCC"; 
	public static final String pSrccKey                        = "P_SRCC";
	public static final String srccMarkerKey                   = "_SRCC_";
	public static final String mrccMarkerKey                   = "_MRCC_";
	/**
	 * The leading underscore stops "_L9P" from matching inside "_L19P", because there a "1" sits
	 * between "L" and "9".
	 */
	public static final String l9pKey                          = "_L9P";
	public static final String l8pKey                          = "_L8P";
	public static final String l11pKey                         = "_L11P";
	/**
	 * These two values equal the two possible values of osNameKey at the end of the class.
	 */
	public static final String windowsKey                      = "windows";
	public static final String linuxKey                        = "linux";
	public static final String exampleDesignKey                = "example_design";
	public static final String userDesignKey                   = "user_design";
	public static final String ioL14nKey                       = "IO_L14N";
	public static final String ccKey                           = "CC";
	public static final String gcKey                           = "GC";
	/**
	 * split(",") on this value gives four tokens, each with no spaces, so Integer.parseInt accepts
	 * each one. The tokens come out in the order written, which is not sorted.
	 */
	public static final String bankListKey                     = "25,35,24,34";
	public static final String masterBankKey                   = "MasterBank";
	public static final String notCompatibleKey                = "notcompatible";
	public static final String qimondaVendorKey                = "QIMONDA";
	public static final String micronVendorKey                 = "MICRON";
	public static final String samsungVendorKey                = "SAMSUNG";
	public static final String cypressVendorKey                = "CYPRESS";
	public static final String elpidaVendorKey                 = "ELPIDA";
	public static final String memcKey                         = "MEMC";
	/**
	 * replace("ENABLE", "DISABLE") maps each of the three enable keys to its disable partner. For
	 * example, "TB_ENABLE" becomes "TB_DISABLE".
	 */
	public static final String tbEnableKey                     = "TB_ENABLE";
	public static final String tbDisableKey                    = "TB_DISABLE";
	public static final String debugEnableKey                  = "DEBUG_ENABLE";
	public static final String debugDisableKey                 = "DEBUG_DISABLE";
	public static final String customEnableKey                 = "CUSTOM_ENABLE";
	public static final String customDisableKey                = "CUSTOM_DISABLE";
	public static final String batchKey                        = "batch";
	public static final String interactiveKey                  = "interactive";
	public static final String doutBusyKey                     = "DOUT_BUSY";
	public static final String awakeKey                        = "AWAKE";
	/**
	 * extendedKey and standardModeKey are upper case, unlike standardKey, which is lower case.
	 */
	public static final String extendedKey                     = "EXTENDED";
	public static final String standardModeKey                 = "STANDARD";
	/**
	 * This value consists only of '#' characters.
	 */
	public static final String separatorLine                   = "##################################################################################################";
	public static final String nativeKey                       = "NATIVE";
	/**
	 * axiLiteLabel and axiCoherencyLabel both start with this key's text "AXI".
	 */
	public static final String axiKey                          = "AXI";
	public static final String axiCoherencyLabel               = "AXI with coherency";
	/**
	 * These port labels spell "bi-directional" in lower case. contains(bidirectionalLabel) is
	 * false on them, because that constant starts with a capital "B".
	 */
	public static final String twoPort32Label                  = "Two 32-bit bi-directional and four 32-bit unidirectional ports";
	public static final String fourPort32Label                 = "Four 32-bit bi-directional ports";
	public static final String onePort64Label                  = "One 64-bit bi-directional and two 32-bit bi-directional ports";
	public static final String twoPort64Label                  = "Two 64-bit bi-directional ports";
	public static final String onePort128Label                 = "One 128-bit bi-directional port";
	public static final String bidirectionalLabel              = "Bi-directional";
	/**
	 * READ is "Read" in mixed case and is also the word that follows the space in dataReadLabel.
	 */
	public static final String READ                           = "Read";
	public static final String writeLabel                      = "Write";
	/**
	 * Integer.parseInt(twelveKey) returns 12.
	 */
	public static final String twelveKey                       = "12";
	/**
	 * "Q[" also occurs inside "DQ[", so a plain contains test for qBracketKey matches names such
	 * as "DQ[0]" as well. Used as a regular expression, each of these three values has an unclosed
	 * bracket and makes Pattern throw PatternSyntaxException.
	 */
	public static final String dqBracketKey                    = "DQ[";
	public static final String qBracketKey                     = "Q[";
	public static final String dBracketKey                     = "D[";
	public static final String addressCtrlLabel                = "Address/Ctrl";
	public static final String dqsMarkerKey                    = "_DQS_";
	public static final String signalKey                       = "signal";
	/**
	 * These suffixes are lower case and start with an underscore, so endsWith(ckeSuffixKey)
	 * matches "x_cke" but not "x_CKE".
	 */
	public static final String ckeSuffixKey                    = "_cke";
	public static final String odtSuffixKey                    = "_odt";
	public static final String resetSuffixKey                  = "_reset";
	public static final String pPrefixKey                      = "P_";
	public static final String nPrefixKey                      = "N_";
	/**
	 * "interfacewise".startsWith(interfaceKey) is true, so only equals separates the two keys.
	 */
	public static final String commonKey                       = "common";
	public static final String interfacewiseKey                = "interfacewise";
	public static final String interfaceKey                    = "interface";
	public static final String optionalKey                     = "optional";
	public static final String unassignedLabel                 = "Unassigned";
	public static final String noConnectLabel                  = "No connect";
	public static final String selectBankLabel                 = "Select Bank";
	public static final String selectPinLabel                  = "Select Pin";
	/**
	 * constraintSelectionLabel starts with this value followed by a space.
	 */
	public static final String constraintKey                   = "Constraint";
	public static final String flowVendorKey                   = "flowvendor";
	public static final String hrKey                           = "HR";
	public static final String hpKey                           = "HP";
	public static final String anyByteSignalsKey               = "ANY_BYTE_SIGNALS";
	public static final String phaserInAddressSignalsKey       = "PHASER_IN_ADDRESS_SIGNALS";
	/**
	 * Both document names end with ".pdf".
	 */
	public static final String ug586DocName                    = "ug586_7Series_MIS.pdf";
	public static final String versionInfoDocName              = "Version_Info.pdf";
	/**
	 * Both constraint keys end with "Constraints".
	 */
	public static final String ucfConstraintsKey               = "UCFConstraints"; 
	public static final String sdcConstraintsKey               = "SDCConstraints";
	/**
	 * "input" and "inout" share the prefix "in", so only a full comparison separates them.
	 */
	public static final String inputKey                        = "input";
	public static final String outputKey                       = "output";
	public static final String inoutKey                        = "inout";
	public static final String memoryStandardKey               = "memoryStandard";
	public static final String byteLessPinKey                  = "ByteLessPin";
	public static final String naKey                           = "NA";
	public static final String unsupportedWindowsVersionKey    = "UnSupportedWindowsVersion";
// Windows version names
	public static final String windowsNtLabel                  = "Windows NT";
	public static final String windows2000Label                = "Windows 2000";
	public static final String windowsXpLabel                  = "Windows XP";
	public static final String windowsVistaLabel               = "Windows Vista";
	public static final String windows7Label                  = "Windows7";
	
	/**
	 * LINE_SEPARATOR, osNameKey and osBitsKey are set once, when the class is initialized, from
	 * three separate HSystem.isWindows() calls. They are not compile-time constants, so readers
	 * fetch them at run time, and the first such read initializes the class. Any system for which
	 * isWindows() returns false gets "\n", "linux" and "others".
	 */
	public static final String LINE_SEPARATOR = HSystem.isWindows() ? "\r\n" : "\n";
	
	// OS name key for the current platform
	public static final String osNameKey = HSystem.isWindows() ? "windows" : "linux"; 
	// platform tag: "Win64" on Windows, "others" elsewhere
	public static final String osBitsKey = HSystem.isWindows() ? "Win64" : "others";
	
}
