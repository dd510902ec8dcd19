package ui.data.reports.rda;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class TimingReportsProto {

		  private TimingReportsProto() {}
		  public static void registerAllExtensions(
		      ExtensionRegistryLite registry) {
		  }

		  public static void registerAllExtensions(
		      ExtensionRegistry registry) {
		    registerAllExtensions(
		        (ExtensionRegistryLite) registry);
		  }
		  static final Descriptor
		    timingSummaryDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      timingSummaryAccessorTable;

		  static final Descriptor
		    staResultsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staResultsAccessorTable;

		  static final Descriptor
		    reportBaseDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      reportBaseAccessorTable;

		  static final Descriptor
		    pwParamsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pwParamsAccessorTable;

		  static final Descriptor
		    pwClockDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pwClockAccessorTable;

		  static final Descriptor
		    pwBaseDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pwBaseAccessorTable;

		  static final Descriptor
		    periodCheckDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      periodCheckAccessorTable;

		  static final Descriptor
		    reportMaxSkewDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      reportMaxSkewAccessorTable;

		  static final Descriptor
		    pulseCheckDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pulseCheckAccessorTable;

		  static final Descriptor
		    maxSkewCheckDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      maxSkewCheckAccessorTable;

		  static final Descriptor
		    pwChecksDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pwChecksAccessorTable;

		  static final Descriptor
		    pulseWidthResultsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      pulseWidthResultsAccessorTable;

		  static final Descriptor
		    configTimingDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      configTimingAccessorTable;

		  static final Descriptor
		    cornerInfoDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      cornerInfoAccessorTable;

		  static final Descriptor
		    checkTimingResultsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      checkTimingResultsAccessorTable;

		  static final Descriptor
		    checkTimingResultDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      checkTimingResultAccessorTable;

		  static final Descriptor
		    checkTimingResultBdDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      checkTimingResultBdAccessorTable;

		  static final Descriptor
		    rCheckTimingDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      rCheckTimingAccessorTable;

		  static final Descriptor
		    checkTimingWarnObjectsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      checkTimingWarnObjectsAccessorTable;

		  static final Descriptor
		    checkTimingWarnObjectDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      checkTimingWarnObjectAccessorTable;

		  static final Descriptor
		    busSkewDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      busSkewAccessorTable;

		  static final Descriptor
		    busSkewResultsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      busSkewResultsAccessorTable;

		  static final Descriptor
		    stringChunkDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      stringChunkAccessorTable;

		  static final Descriptor
		    dsTableDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsTableAccessorTable;

		  static final Descriptor
		    dsBusTableDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsBusTableAccessorTable;

		  static final Descriptor
		    dsPort2PortTableDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsPort2PortTableAccessorTable;

		  static final Descriptor
		    dsInterClockTableDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsInterClockTableAccessorTable;

		  static final Descriptor
		    dsInputOutputTableDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsInputOutputTableAccessorTable;

		  static final Descriptor
		    dsPortGroupsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dsPortGroupsAccessorTable;

		  static final Descriptor
		    dataSheetParamsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dataSheetParamsAccessorTable;

		  static final Descriptor
		    dataSheetDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      dataSheetAccessorTable;

		  static final Descriptor
		    staPinSeqDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staPinSeqAccessorTable;

		  static final Descriptor
		    netlistElementDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      netlistElementAccessorTable;

		  static final Descriptor
		    staClockGroupDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staClockGroupAccessorTable;

		  static final Descriptor
		    staClockSetDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staClockSetAccessorTable;

		  static final Descriptor
		    staPinSetDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staPinSetAccessorTable;

		  static final Descriptor
		    clockFreqTblDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      clockFreqTblAccessorTable;

		  static final Descriptor
		    clockFreqElemDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      clockFreqElemAccessorTable;

		  static final Descriptor
		    ictElemDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      ictElemAccessorTable;

		  static final Descriptor
		    ictResultDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      ictResultAccessorTable;

		  static final Descriptor
		    staPathDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staPathAccessorTable;

		  static final Descriptor
		    staSubpathDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staSubpathAccessorTable;

		  static final Descriptor
		    staPathElemDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      staPathElemAccessorTable;

		  static final Descriptor
		    interSlrPenaltyInfoDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      interSlrPenaltyInfoAccessorTable;

		  static final Descriptor
		    latchInfoDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      latchInfoAccessorTable;

		  static final Descriptor
		    maxBorrowDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      maxBorrowAccessorTable;

		  static final Descriptor
		    userMaxBorrowDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      userMaxBorrowAccessorTable;

		  static final Descriptor
		    computedMaxBorrowDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      computedMaxBorrowAccessorTable;

		  static final Descriptor
		    timeGivenDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      timeGivenAccessorTable;

		  static final Descriptor
		    concreteTimeGivenDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      concreteTimeGivenAccessorTable;

		  static final Descriptor
		    rNameValueDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      rNameValueAccessorTable;

		  static final Descriptor
		    reportHeaderDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      reportHeaderAccessorTable;

		  static final Descriptor
		    reportTimingParamsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      reportTimingParamsAccessorTable;

		  static final Descriptor
		    updateTimingParamsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      updateTimingParamsAccessorTable;

		  static final Descriptor
		    reportBusSkewParamsDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      reportBusSkewParamsAccessorTable;

		  static final Descriptor
		    xilinxClockDescriptor;
		  static final
		    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		      xilinxClockAccessorTable;

		  static  com.google.protobuf.Descriptors.FileDescriptor
		      descriptor;
		  static {
		    String[] descriptorData = {
		      "\n\nHAST.proto\"\u0093\u0004\n\u0011PB_RTimingSummary\u0012\u000f\n\u0007version\u0018\u0001 \u0002(\t\u0012,\n\freport_param\u0018\u0002 \u0001(\u000b2\u0016.PB_ReportTimingParams\u0012,\n\fupdate_param\u0018\u0003 \u0001(\u000b2\u0016.PB_UpdateTimingParams\u0012 \n\u0006header\u0018\u0004 \u0001(\u000b2\u0010.PB_ReportHeader\u0012(\n\u000eclock_freq_tbl\u0018\u0005 \u0001(\u000b2\u0010.PB_ClockFreqTbl\u00123\n\u0013check_timing_result\u0018\u0006 \u0001(\u000b2\u0016.PB_CheckTimingResults\u0012-\n\u0013check_timing_report\u0018\u0007 \u0001(\u000b2\u0010.PB_RCheckTiming\u0012(\n\rconfig_timing\u0018\b \u0001(\u000b2\u0011.PB_RConfigTiming\u0012!\n\ndata_sheet\u0018\t \u0001(\u000b2\r.PB_DataSheet\u0012!\n\n",
		      "ict_result\u0018\n \u0001(\u000b2\r.PB_IctResult\u00121\n\u0012pulse_width_result\u0018\u000b \u0001(\u000b2\u0015.PB_PulseWidthResults\u0012\u0019\n\u0011warn_on_violation\u0018\f \u0001(\b\u0012\u0011\n\tno_header\u0018\r \u0001(\b\u0012\u0010\n\bbig_data\u0018\u000e \u0001(\u0005\"\u008d\u0001\n\rPB_StaResults\u0012\u001a\n\u0005paths\u0018\u0001 \u0003(\u000b2\u000b.PB_StaPath\u0012 \n\u0006header\u0018\u0002 \u0001(\u000b2\u0010.PB_ReportHeader\u0012,\n\freport_param\u0018\u0003 \u0001(\u000b2\u0016.PB_ReportTimingParams\u0012\u0010\n\bpath_cnt\u0018\u0004 \u0001(\u0005\"\u00b2\u0001\n\u000ePB_RReportBase\u0012\f\n\u0004type\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007cmd_str\u0018\u0002 \u0001(\t\u0012\u0011\n\ttime_unit\u0018\u0003 \u0001(\t\u0012\u0011\n\tfreq_unit\u0018\u0004 \u0001(\t\u0012\u0011\n\tprecision\u0018\u0005 \u0001(\u0005\u0012\u0014\n",
		      "\fwrite_header\u0018\u0006 \u0001(\b\u0012 \n\u0006header\u0018\u0007 \u0001(\u000b2\u0010.PB_ReportHeader\u0012\u0010\n\bdoc_name\u0018\b \u0001(\t\"\u00b6\u0003\n\u000bPB_PWParams\u0012\r\n\u0005limit\u0018\u0001 \u0001(\u0005\u0012\u0014\n\freport_limit\u0018\u0002 \u0001(\u0005\u0012\u0011\n\tmax_slack\u0018\u0003 \u0001(\u0002\u0012\u0010\n\ball_pins\u0018\u0004 \u0001(\b\u0012\u0015\n\rall_violators\u0018\u0005 \u0001(\b\u0012\u0017\n\u000fmin_period_only\u0018\u0006 \u0001(\b\u0012\u0017\n\u000fmax_period_only\u0018\u0007 \u0001(\b\u0012\u001c\n\u0014low_pulse_width_only\u0018\b \u0001(\b\u0012\u001d\n\u0015high_pulse_width_only\u0018\t \u0001(\b\u0012\u000e\n\u0006append\u0018\n \u0001(\b\u0012\u000f\n\u0007console\u0018\u000b \u0001(\b\u0012\u0015\n\rreturn_string\u0018\f \u0001(\b\u0012\u001a\n\u0012significant_digits\u0018\r \u0001(\u0005\u0012\u0010\n\bno_split\u0018\u000e \u0001(\b\u0012\u0012\n",
		      "\ninput_pins\u0018\u0010 \u0001(\b\u0012\u000f\n\u0007cmd_str\u0018\u0013 \u0001(\t\u0012\u0010\n\bfilename\u0018\u0014 \u0001(\t\u0012\r\n\u0005rname\u0018\u0015 \u0001(\t\u0012\u0015\n\rmax_skew_only\u0018\u0016 \u0001(\b\u0012\u0014\n\fsort_by_name\u0018\u0017 \u0001(\b\"\u0097\u0001\n\nPB_PWClock\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006period\u0018\u0002 \u0001(\u0002\u0012\u0011\n\twaveforms\u0018\u0003 \u0003(\u0002\u0012#\n\u0007sources\u0018\u0004 \u0003(\u000b2\u0012.PB_NetlistElement\u0012\u0019\n\u0011inst_term_sources\u0018\u0005 \u0003(\t\u0012\u0018\n\u0010terminal_sources\u0018\u0006 \u0003(\t\"\u0089\u0001\n\tPB_PWBase\u0012\r\n\u0005slack\u0018\u0001 \u0001(\u0002\u0012\u000e\n\u0006actual\u0018\u0002 \u0001(\u0002\u0012\u0010\n\brequired\u0018\u0003 \u0001(\u0002\u0012\u001f\n\u0003pin\u0018\u0004 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u000e\n\u0006corner\u0018\u0005 \u0001(\t\u0012\u001a\n\u0005clock\u0018\u0006 \u0001(\u000b2\u000b.PB_P",
		      "WClock\"8\n\u000ePB_PeriodCheck\u0012\f\n\u0004type\u0018\u0001 \u0001(\t\u0012\u0018\n\u0004base\u0018\u0002 \u0001(\u000b2\n.PB_PWBase\"\u0095\u0001\n\u0010PB_ReportMaxSkew\u0012*\n\u0012pulse_width_checks\u0018\u0001 \u0003(\u000b2\u000e.PB_PulseCheck\u0012*\n\u0011min_period_checks\u0018\u0002 \u0003(\u000b2\u000f.PB_PeriodCheck\u0012)\n\u000fmax_skew_checks\u0018\u0003 \u0003(\u000b2\u0010.PB_MaxSkewCheck\"C\n\rPB_PulseCheck\u0012\u0018\n\u0010transition_sense\u0018\u0001 \u0001(\t\u0012\u0018\n\u0004base\u0018\u0002 \u0001(\u000b2\n.PB_PWBase\"x\n\u000fPB_MaxSkewCheck\u0012\u0010\n\bclk_edge\u0018\u0001 \u0001(\t\u0012\u0014\n\fref_clk_edge\u0018\u0002 \u0001(\t\u0012#\n\u0007ref_pin\u0018\u0003 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u0018\n\u0004base\u0018\u0004 \u0001(\u000b2\n.PB",
		      "_PWBase\"\u00f9\u0001\n\u000bPB_PWChecks\u0012\u0012\n\nclock_name\u0018\u0001 \u0001(\t\u0012*\n\u0011min_period_checks\u0018\u0002 \u0003(\u000b2\u000f.PB_PeriodCheck\u0012*\n\u0011max_period_checks\u0018\u0003 \u0003(\u000b2\u000f.PB_PeriodCheck\u0012(\n\u0010low_pulse_checks\u0018\u0004 \u0003(\u000b2\u000e.PB_PulseCheck\u0012)\n\u0011high_pulse_checks\u0018\u0005 \u0003(\u000b2\u000e.PB_PulseCheck\u0012)\n\u000fmax_skew_checks\u0018\u0006 \u0003(\u000b2\u0010.PB_MaxSkewCheck\"s\n\u0014PB_PulseWidthResults\u0012\u001f\n\tpw_checks\u0018\u0001 \u0003(\u000b2\f.PB_PWChecks\u0012\u001b\n\u0005param\u0018\u0002 \u0001(\u000b2\f.PB_PWParams\u0012\u001d\n\u0004base\u0018\u0003 \u0001(\u000b2\u000f.PB_RReportBase\"\u008a\u0001\n\u0010PB_RConfigTiming\u0012\u0014\n",
		      "\fmulti_corner\u0018\u0001 \u0001(\b\u0012\u001f\n\u0007corners\u0018\u0002 \u0003(\u000b2\u000e.PB_CornerInfo\u0012 \n\bsettings\u0018\u0003 \u0003(\u000b2\u000e.PB_RNameValue\u0012\u001d\n\u0004base\u0018\u0004 \u0001(\u000b2\u000f.PB_RReportBase\":\n\rPB_CornerInfo\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005setup\u0018\u0002 \u0001(\t\u0012\f\n\u0004hold\u0018\u0003 \u0001(\t\"\u00bc\u0001\n\u0015PB_CheckTimingResults\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007cmd_str\u0018\u0002 \u0001(\t\u0012 \n\u0006report\u0018\u0003 \u0001(\u000b2\u0010.PB_RCheckTiming\u0012&\n\u0007results\u0018\u0004 \u0003(\u000b2\u0015.PB_CheckTimingResult\u0012 \n\u0006header\u0018\u0005 \u0001(\u000b2\u0010.PB_ReportHeader\u0012\u0018\n\u0010check_type_count\u0018\u0006 \u0001(\u0005\"\u00ed\u0002\n\u0014PB_CheckTimingResult\u0012\u0012\n\nche",
		      "ck_type\u0018\u0001 \u0001(\t\u0012\u0017\n\u000ftext_check_type\u0018\u0002 \u0001(\t\u0012\u0014\n\fwarning_msgs\u0018\u0003 \u0003(\t\u0012\u0019\n\u0011text_warning_msgs\u0018\u0004 \u0003(\t\u0012:\n\u0012warning_severities\u0018\u0005 \u0003(\u000e2\u001e.PB_CheckTimingResult.Severity\u0012#\n\fwarning_pins\u0018\u0006 \u0003(\u000b2\r.PB_StaPinSeq\u0012+\n\u0012warning_clock_sets\u0018\u0007 \u0003(\u000b2\u000f.PB_StaClockSet\u0012'\n\u0010warning_pin_sets\u0018\b \u0003(\u000b2\r.PB_StaPinSet\u0012\u0015\n\rwarning_count\u0018\t \u0001(\u0005\")\n\bSeverity\u0012\u0007\n\u0003LOW\u0010\0\u0012\n\n\u0006MEDIUM\u0010\u0001\u0012\b\n\u0004HIGH\u0010\u0002\"s\n\u0016PB_CheckTimingResultBD\u0012\u0019\n\u0011warning_pin_count\u0018\u0001 \u0001(\u0005\u0012\u001f\n\u0017warning",
		      "_clock_set_count\u0018\u0002 \u0001(\u0005\u0012\u001d\n\u0015warning_pin_set_count\u0018\u0003 \u0001(\u0005\"s\n\u000fPB_RCheckTiming\u0012\u000e\n\u0006checks\u0018\u0001 \u0003(\t\u00121\n\fwarn_objects\u0018\u0002 \u0003(\u000b2\u001b.PB_RCheckTimingWarnObjects\u0012\u001d\n\u0004base\u0018\u0003 \u0001(\u000b2\u000f.PB_RReportBase\"]\n\u001aPB_RCheckTimingWarnObjects\u0012\r\n\u0005check\u0018\u0001 \u0001(\t\u00120\n\fwarn_objects\u0018\u0002 \u0003(\u000b2\u001a.PB_RCheckTimingWarnObject\"c\n\u0019PB_RCheckTimingWarnObject\u0012\u0010\n\bwarn_msg\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011warn_string_width\u0018\u0002 \u0001(\u0005\u0012\u0019\n\u0011warn_object_names\u0018\u0003 \u0003(\t\"\u00b7\u0001\n\u000bPB_RBusSkew\u0012\u0012\n\ntime_scale\u0018\u0001 \u0001",
		      "(\u0002\u0012\u0011\n\tmax_paths\u0018\u0002 \u0001(\r\u0012\u000e\n\u0006nworst\u0018\u0003 \u0001(\r\u0012\u000b\n\u0003dbg\u0018\u0004 \u0001(\r\u0012\u0015\n\rexpanded_data\u0018\u0005 \u0001(\b\u0012\u0013\n\u000bunique_pins\u0018\u0006 \u0001(\b\u0012 \n\u0018haz_bus_skew_constraints\u0018\u0007 \u0001(\b\u0012\u0016\n\u000enum_bs_results\u0018\b \u0001(\r\"\u00aa\u0001\n\u0012PB_RBusSkewResults\u0012\u0010\n\bposition\u0018\u0001 \u0001(\r\u0012\n\n\u0002id\u0018\u0002 \u0001(\r\u0012\u000e\n\u0006seq_id\u0018\u0003 \u0001(\r\u0012\u0016\n\u000eendpoint_count\u0018\u0004 \u0001(\r\u0012\r\n\u0005delay\u0018\u0005 \u0001(\u0002\u0012\u001e\n\u0016num_non_displayed_args\u0018\u0006 \u0001(\r\u0012\u001f\n\u0017num_detailed_path_pairs\u0018\u0007 \u0001(\r\".\n\u000ePB_StringChunk\u0012\u000b\n\u0003str\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007is_last\u0018\u0002 \u0001(\b\"\u009b\u0001\n\nPB_DSTable\u0012\u0010\n\bnum_cols",
		      "\u0018\u0001 \u0001(\u0005\u0012\u0010\n\bnum_rows\u0018\u0002 \u0001(\u0005\u0012\u0017\n\u000fnum_header_rows\u0018\u0003 \u0001(\u0005\u0012\u0013\n\u000bcol_headers\u0018\u0004 \u0003(\t\u0012\r\n\u0005title\u0018\u0005 \u0001(\t\u0012\u001a\n\u0012significant_digits\u0018\u0006 \u0001(\u0005\u0012\u0010\n\bcol_mask\u0018\u0007 \u0003(\b\"\u00a0\u0003\n\rPB_DSBusTable\u0012\u0015\n\rsummary_infos\u0018\u0001 \u0003(\t\u0012\r\n\u0005ports\u0018\u0002 \u0003(\t\u0012\u0011\n\tterminals\u0018\u0003 \u0003(\t\u0012\u000e\n\u0006setups\u0018\u0004 \u0003(\u0002\u0012\u0019\n\u0011setup_transitions\u0018\u0005 \u0003(\t\u0012\u0015\n\rsetup_corners\u0018\u0006 \u0003(\t\u0012 \n\u000bsetup_paths\u0018\u0007 \u0003(\u000b2\u000b.PB_StaPath\u0012\r\n\u0005holds\u0018\b \u0003(\u0002\u0012\u0018\n\u0010hold_transitions\u0018\t \u0003(\t\u0012\u0014\n\fhold_corners\u0018\n \u0003(\t\u0012\u001f\n\nhold_paths\u0018\u000b \u0003(\u000b2\u000b.PB_StaPa",
		      "th\u0012\u0014\n\fsetup_slacks\u0018\f \u0003(\u0002\u0012\u0013\n\u000bhold_slacks\u0018\r \u0003(\u0002\u0012\u000f\n\u0007offsets\u0018\u000e \u0003(\u0002\u0012\u001b\n\u0013num_worst_case_rows\u0018\u000f \u0001(\r\u0012\u001d\n\u0015include_slack_columns\u0018\u0010 \u0001(\b\u0012\u001a\n\u0005table\u0018d \u0001(\u000b2\u000b.PB_DSTable\"\u00e1\u0002\n\u0013PB_DSPort2PortTable\u0012\u0012\n\nfrom_ports\u0018\u0001 \u0003(\t\u0012\u0017\n\u000ffrom_port_names\u0018\u0002 \u0003(\t\u0012\u0010\n\bto_ports\u0018\u0003 \u0003(\t\u0012\u0015\n\rto_port_names\u0018\u0004 \u0003(\t\u0012\u0012\n\nmax_delays\u0018\u0005 \u0003(\u0002\u0012\u0019\n\u0011max_delay_corners\u0018\u0006 \u0003(\t\u0012$\n\u000fmax_delay_paths\u0018\u0007 \u0003(\u000b2\u000b.PB_StaPath\u0012\u0016\n\u000ehaz_max_delays\u0018\b \u0003(\b\u0012\u0012\n\nmin_delays\u0018\t \u0003(\u0002\u0012\u0019\n\u0011min_del",
		      "ay_corners\u0018\n \u0003(\t\u0012$\n\u000fmin_delay_paths\u0018\u000b \u0003(\u000b2\u000b.PB_StaPath\u0012\u0016\n\u000ehaz_min_delays\u0018\f \u0003(\b\u0012\u001a\n\u0005table\u0018d \u0001(\u000b2\u000b.PB_DSTable\"\u00b9\u0003\n\u0014PB_DSInterClockTable\u0012\u0015\n\rsource_clocks\u0018\u0001 \u0003(\t\u0012\u0012\n\ndst_clocks\u0018\u0002 \u0003(\t\u0012\u0010\n\bsetup_rr\u0018\u0003 \u0003(\u0002\u0012\u0010\n\brr_exist\u0018\u0004 \u0003(\b\u0012\u0012\n\nrr_corners\u0018\u0005 \u0003(\t\u0012\u001d\n\brr_paths\u0018\u0006 \u0003(\u000b2\u000b.PB_StaPath\u0012\u0010\n\bsetup_rf\u0018\u0007 \u0003(\u0002\u0012\u0010\n\brf_exist\u0018\b \u0003(\b\u0012\u0012\n\nrf_corners\u0018\t \u0003(\t\u0012\u001d\n\brf_paths\u0018\n \u0003(\u000b2\u000b.PB_StaPath\u0012\u0010\n\bsetup_fr\u0018\u000b \u0003(\u0002\u0012\u0010\n\bfr_exist\u0018\f \u0003(\b\u0012\u0012\n\nfr_corners\u0018\r",
		      " \u0003(\t\u0012\u001d\n\bfr_paths\u0018\u000e \u0003(\u000b2\u000b.PB_StaPath\u0012\u0010\n\bsetup_ff\u0018\u000f \u0003(\u0002\u0012\u0010\n\bff_exist\u0018\u0010 \u0003(\b\u0012\u0012\n\nff_corners\u0018\u0011 \u0003(\t\u0012\u001d\n\bff_paths\u0018\u0012 \u0003(\u000b2\u000b.PB_StaPath\u0012\u001a\n\u0005table\u0018d \u0001(\u000b2\u000b.PB_DSTable\"\u0081\u0003\n\u0015PB_DSInputOutputTable\u0012\u000e\n\u0006clocks\u0018\u0001 \u0003(\t\u0012\r\n\u0005ports\u0018\u0002 \u0003(\t\u0012\u0012\n\nport_names\u0018\u0003 \u0003(\t\u0012\u000e\n\u0006setups\u0018\u0004 \u0003(\u0002\u0012\u0019\n\u0011setup_transitions\u0018\u0005 \u0003(\t\u0012\u0015\n\rsetup_corners\u0018\u0006 \u0003(\t\u0012 \n\u000bsetup_paths\u0018\u0007 \u0003(\u000b2\u000b.PB_StaPath\u0012\r\n\u0005holds\u0018\b \u0003(\u0002\u0012\u0018\n\u0010hold_transitions\u0018\t \u0003(\t\u0012\u0014\n\fhold_corners\u0018\n \u0003(\t\u0012\u001f\n\nhold_p",
		      "aths\u0018\u000b \u0003(\u000b2\u000b.PB_StaPath\u0012\u0012\n\nint_clocks\u0018\f \u0003(\t\u0012\u0014\n\fio_reg_types\u0018\r \u0003(\t\u0012\u0013\n\u000bdelay_types\u0018\u000e \u0003(\t\u0012\u0016\n\u000eoutput_enables\u0018\u000f \u0003(\t\u0012\u001a\n\u0005table\u0018d \u0001(\u000b2\u000b.PB_DSTable\"&\n\u000fPB_DSPortGroups\u0012\u0013\n\u000bport_groups\u0018\u0001 \u0003(\t\"\u008b\u0003\n\u0012PB_DataSheetParams\u0012\u001a\n\u0012significant_digits\u0018\u0001 \u0001(\u0005\u0012\u0011\n\tfile_name\u0018\u0002 \u0001(\t\u0012\u0012\n\npanel_name\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006append\u0018\u0004 \u0001(\b\u0012\u0015\n\rreturn_string\u0018\u0005 \u0001(\b\u0012\r\n\u0005stats\u0018\u0006 \u0001(\b\u00121\n\nsort_order\u0018\u0007 \u0001(\u000e2\u001d.PB_DataSheetParams.SortOrder\u0012\u0018\n\u0010show_all_corners\u0018\b \u0001(\b\u0012",
		      "\u0012\n\ncmd_string\u0018\t \u0001(\t\u0012\u0014\n\fwrite_header\u0018\n \u0001(\b\u0012\u000f\n\u0007verbose\u0018\u000b \u0001(\u0005\u0012%\n\u000bport_groups\u0018\f \u0003(\u000b2\u0010.PB_DSPortGroups\u0012\u001b\n\u0013show_output_enables\u0018\r \u0001(\b\"0\n\tSortOrder\u0012\u0011\n\rSORT_BY_CLOCK\u0010\0\u0012\u0010\n\fSORT_BY_PORT\u0010\u0001\"\u0090\u0003\n\fPB_DataSheet\u0012#\n\u0006params\u0018\u0001 \u0001(\u000b2\u0013.PB_DataSheetParams\u0012+\n\u000binput_table\u0018\u0002 \u0001(\u000b2\u0016.PB_DSInputOutputTable\u0012,\n\foutput_table\u0018\u0003 \u0001(\u000b2\u0016.PB_DSInputOutputTable\u00120\n\u0012port_to_port_table\u0018\u0004 \u0001(\u000b2\u0014.PB_DSPort2PortTable\u00120\n\u0011inter_clock_table\u0018\u0005 \u0001(\u000b2\u0015",
		      ".PB_DSInterClockTable\u0012(\n\u0010input_bus_tables\u0018\u0006 \u0003(\u000b2\u000e.PB_DSBusTable\u0012)\n\u0011output_bus_tables\u0018\u0007 \u0003(\u000b2\u000e.PB_DSBusTable\u0012(\n\u0010group_bus_tables\u0018\b \u0003(\u000b2\u000e.PB_DSBusTable\u0012\u001d\n\u0004base\u0018\t \u0001(\u000b2\u000f.PB_RReportBase\"1\n\fPB_StaPinSeq\u0012!\n\u0005elems\u0018\u0001 \u0003(\u000b2\u0012.PB_NetlistElement\"@\n\u0011PB_NetlistElement\u0012\u001d\n\u0004type\u0018\u0001 \u0001(\u000e2\u000f.StaElementType\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\"D\n\u0010PB_StaClockGroup\u0012\u000e\n\u0006clocks\u0018\u0001 \u0003(\t\u0012 \n\u0007xclocks\u0018\u0002 \u0003(\u000b2\u000f.PB_XilinxClock\"9\n\u000ePB_StaClockSet\u0012'\n\fclock_groups",
		      "\u0018\u0001 \u0003(\u000b2\u0011.PB_StaClockGroup\"3\n\fPB_StaPinSet\u0012#\n\fwarning_pins\u0018\u0001 \u0003(\u000b2\r.PB_StaPinSeq\"3\n\u000fPB_ClockFreqTbl\u0012 \n\u0005elems\u0018\u0001 \u0003(\u000b2\u0011.PB_ClockFreqElem\"\u0084\u0001\n\u0010PB_ClockFreqElem\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006period\u0018\u0002 \u0001(\u0001\u0012\f\n\u0004freq\u0018\u0003 \u0001(\u0001\u0012\u0010\n\bmax_freq\u0018\u0004 \u0001(\u0001\u0012\u000b\n\u0003pri\u0018\u0005 \u0001(\u0005\u0012\u000e\n\u0006indent\u0018\u0006 \u0001(\u0005\u0012\u0015\n\twaveforms\u0018\u0007 \u0003(\u0001B\u0002\u0010\u0001\"\u00e5\u0006\n\nPB_IctElem\u0012\u0012\n\ngroup_name\u0018\u0001 \u0001(\t\u0012\u0014\n\fsrc_clk_name\u0018\u0002 \u0001(\t\u0012\u0014\n\fdst_clk_name\u0018\u0003 \u0001(\t\u0012\u0014\n\fsrc_clk_rise\u0018\u0004 \u0001(\u0001\u0012\u0014\n\fsrc_clk_fall\u0018\u0005 \u0001(\u0001\u0012\u0016\n\u000esrc_clk",
		      "_period\u0018\u0006 \u0001(\u0001\u0012\u0014\n\fdst_clk_rise\u0018\u0007 \u0001(\u0001\u0012\u0014\n\fdst_clk_fall\u0018\b \u0001(\u0001\u0012\u0016\n\u000edst_clk_period\u0018\t \u0001(\u0001\u0012\u000f\n\u0007wns_ctp\u0018\n \u0001(\r\u0012\u000f\n\u0007whs_ctp\u0018\u000b \u0001(\r\u0012\u000b\n\u0003wns\u0018\f \u0001(\u0002\u0012\u000f\n\u0007haz_wns\u0018\r \u0001(\b\u0012\u000b\n\u0003tns\u0018\u000e \u0001(\u0001\u0012\u000f\n\u0007vtx_tns\u0018\u000f \u0001(\u0002\u0012\u0015\n\rsetup_err_cnt\u0018\u0010 \u0001(\u0005\u0012\u0015\n\rsetup_ttl_cnt\u0018\u0011 \u0001(\u0005\u0012\u0015\n\runc_setup_cnt\u0018\u0012 \u0001(\u0005\u0012\u000b\n\u0003whs\u0018\u0013 \u0001(\u0002\u0012\u000f\n\u0007haz_whs\u0018\u0014 \u0001(\b\u0012\u000b\n\u0003ths\u0018\u0015 \u0001(\u0001\u0012\u000f\n\u0007vtx_ths\u0018\u0016 \u0001(\u0002\u0012\u0014\n\fhold_err_cnt\u0018\u0017 \u0001(\u0005\u0012\u0014\n\fhold_ttl_cnt\u0018\u0018 \u0001(\u0005\u0012\u0014\n\func_hold_cnt\u0018\u0019 \u0001(\u0005\u0012\u000f\n\u0007csl_wns\u0018\u001a \u0001(\u0002\u0012\u0013\n\u000bhaz_csl_w",
		      "ns\u0018\u001b \u0001(\b\u0012\u000f\n\u0007csl_tns\u0018\u001c \u0001(\u0001\u0012\u0013\n\u000bcsl_err_cnt\u0018\u001d \u0001(\u0005\u0012\u0013\n\u000bcsl_ttl_cnt\u0018\u001e \u0001(\u0005\u0012\u0012\n\nclock_skew\u0018\u001f \u0001(\u0001\u0012\u0010\n\bmax_freq\u0018  \u0001(\u0001\u0012\u000e\n\u0006indent\u0018! \u0001(\u0005\u0012\f\n\u0004pri1\u0018\" \u0001(\u0005\u0012\f\n\u0004pri2\u0018# \u0001(\u0005\u0012\f\n\u0004pri3\u0018$ \u0001(\u0005\u0012\u0013\n\u000bmpw_clk_idx\u0018% \u0001(\u0005\u0012\u0015\n\rwns_ctp_names\u0018& \u0003(\t\u0012\u0015\n\rwhs_ctp_names\u0018' \u0003(\t\u0012\u001e\n\tmin_paths\u0018, \u0003(\u000b2\u000b.PB_StaPath\u0012\u001e\n\tmax_paths\u0018- \u0003(\u000b2\u000b.PB_StaPath\u0012\u0014\n\fmin_path_cnt\u0018. \u0001(\u0005\u0012\u0014\n\fmax_path_cnt\u0018/ \u0001(\u0005\"\u00f9\u0002\n\fPB_IctResult\u0012\u001c\n\u0007designs\u0018\u0001 \u0003(\u000b2\u000b.PB_IctElem\u0012\u0019\n\u0004clks\u0018\u0002 \u0003(\u000b2",
		      "\u000b.PB_IctElem\u0012\u001f\n\ninter_clks\u0018\u0003 \u0003(\u000b2\u000b.PB_IctElem\u0012 \n\u000bpath_groups\u0018\u0004 \u0003(\u000b2\u000b.PB_IctElem\u0012$\n\u000fign_path_groups\u0018\u0005 \u0003(\u000b2\u000b.PB_IctElem\u0012$\n\u000func_path_groups\u0018\u0006 \u0003(\u000b2\u000b.PB_IctElem\u0012)\n!user_specified_timing_constraints\u0018\u0007 \u0001(\b\u0012\u000f\n\u0007clk_cnt\u0018\b \u0001(\u0005\u0012\u0015\n\rinter_clk_cnt\u0018\t \u0001(\u0005\u0012\u0016\n\u000epath_group_cnt\u0018\n \u0001(\u0005\u0012\u001a\n\u0012ign_path_group_cnt\u0018\u000b \u0001(\u0005\u0012\u001a\n\u0012unc_path_group_cnt\u0018\f \u0001(\u0005\"\u00c1\u0014\n\nPB_StaPath\u0012\u0010\n\bis_valid\u0018\u0001 \u0002(\b\u0012#\n\u0007src_pin\u0018\u0002 \u0001(\u000b2\u0012.PB_NetlistElement\u0012#\n\u0007dst_pin\u0018",
		      "\u0003 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u0016\n\u000esrc_clock_root\u0018\u0004 \u0001(\t\u0012\u0018\n\u0010src_clock_region\u0018\u0005 \u0001(\t\u0012\u0016\n\u000edst_clock_root\u0018\u0006 \u0001(\t\u0012\u0018\n\u0010dst_clock_region\u0018\u0007 \u0001(\t\u0012\u001e\n\u0016src_textual_proxy_name\u0018\b \u0001(\t\u0012\u001e\n\u0016dst_textual_proxy_name\u0018\t \u0001(\t\u0012\u0012\n\nconstraint\u0018\n \u0001(\t\u0012\u0011\n\tcells_str\u0018\u000b \u0001(\t\u0012\u000f\n\u0007xpn_str\u0018\f \u0001(\t\u0012\u001c\n\u0014requirement_breakout\u0018\r \u0001(\t\u0012\r\n\u0005delay\u0018\u000e \u0001(\u0002\u0012\u000b\n\u0003req\u0018\u000f \u0001(\u0002\u0012\u0010\n\bpath_req\u0018\u0010 \u0001(\u0002\u0012\u0018\n\u0010src_clock_period\u0018\u0011 \u0001(\u0002\u0012\u0018\n\u0010dst_clock_period\u0018\u0012 \u0001(\u0002\u0012\u0011\n\tsetup_dly\u0018\u0013 \u0001(\u0002\u0012\u001d\n\u0015cloc",
		      "k_propagation_dly\u0018\u0014 \u0001(\u0002\u0012\u0012\n\nclock_skew\u0018\u0015 \u0001(\u0002\u0012\u0015\n\rclock_skew_ts\u0018\u0016 \u0001(\u0002\u0012\u001e\n\u0016source_clock_edge_time\u0018\u0017 \u0001(\u0002\u0012\u0015\n\rclock_skew_td\u0018\u0018 \u0001(\u0002\u0012\u001c\n\u0014dest_clock_edge_time\u0018\u0019 \u0001(\u0002\u0012\u0019\n\u0011clock_uncertainty\u0018\u001a \u0001(\u0002\u0012\u0015\n\rsystem_jitter\u0018\u001b \u0001(\u0002\u0012\u001a\n\u0012user_system_jitter\u0018\u001c \u0001(\u0002\u0012\u0014\n\finput_jitter\u0018\u001d \u0001(\u0002\u0012\u0017\n\u000fdiscrete_jitter\u0018\u001e \u0001(\u0002\u0012\u0013\n\u000bphase_error\u0018\u001f \u0001(\u0002\u0012\u001e\n\u0016user_clock_uncertainty\u0018  \u0001(\u0002\u0012\"\n\u001aspread_spectrum_distortion\u0018! \u0001(\u0002\u0012\r\n\u0005slack\u0018\" \u0001(\u0002\u0012\f\n\u0004crpr\u0018# \u0001(\u0002\u0012\u0016\n\u000exp",
		      "n_path_delay\u0018$ \u0001(\u0002\u0012\u0013\n\u000binput_delay\u0018% \u0001(\u0002\u0012\u0014\n\foutput_delay\u0018& \u0001(\u0002\u0012\u001d\n\u0015data_path_logic_delay\u0018' \u0001(\u0002\u0012\u001b\n\u0013data_path_net_delay\u0018( \u0001(\u0002\u0012\u001f\n\u0017delay_to_src_clock_root\u0018) \u0001(\u0002\u0012!\n\u0019delay_from_src_clock_root\u0018* \u0001(\u0002\u0012\u001f\n\u0017delay_to_dst_clock_root\u0018+ \u0001(\u0002\u0012!\n\u0019delay_from_dst_clock_root\u0018, \u0001(\u0002\u0012\u0018\n\u0010is_unconstrained\u0018- \u0001(\b\u0012\u001d\n\u0015print_data_path_first\u0018. \u0001(\b\u0012\u0014\n\fis_hold_path\u0018/ \u0001(\b\u0012\u0016\n\u000ehaz_clock_skew\u00180 \u0001(\b\u0012!\n\u0019haz_clock_skew_components\u00181 \u0001(\b\u0012\u001d\n\u0015h",
		      "az_clock_uncertainty\u00182 \u0001(\b\u0012\u0019\n\u0011haz_system_jitter\u00183 \u0001(\b\u0012\u001e\n\u0016haz_user_system_jitter\u00184 \u0001(\b\u0012\u0018\n\u0010haz_input_jitter\u00185 \u0001(\b\u0012\u001b\n\u0013haz_discrete_jitter\u00186 \u0001(\b\u0012\u0017\n\u000fhaz_phase_error\u00187 \u0001(\b\u0012\"\n\u001ahaz_user_clock_uncertainty\u00188 \u0001(\b\u0012&\n\u001ehaz_spread_spectrum_distortion\u00189 \u0001(\b\u0012\u0010\n\bhaz_crpr\u0018: \u0001(\b\u0012\u0015\n\ris_false_path\u0018; \u0001(\b\u0012\u001a\n\u0012haz_xpn_path_delay\u0018< \u0001(\b\u0012\u0016\n\u000ehaz_setup_mult\u0018= \u0001(\b\u0012\u0015\n\rhaz_hold_mult\u0018> \u0001(\b\u0012\u0015\n\rsetup_wrt_end\u0018? \u0001(\b\u0012\u0014\n\fhold_wrt_end\u0018@ \u0001",
		      "(\b\u0012\u0017\n\u000fhaz_input_delay\u0018A \u0001(\b\u0012\u0018\n\u0010haz_output_delay\u0018B \u0001(\b\u0012\u0016\n\u000edata_path_only\u0018C \u0001(\b\u0012\u001d\n\u0015clock_domain_crossing\u0018D \u0001(\b\u0012\u001a\n\u0012setup_timing_check\u0018E \u0001(\b\u0012\u0019\n\u0011hold_timing_check\u0018F \u0001(\b\u0012\u001d\n\u0015recovery_timing_check\u0018G \u0001(\b\u0012\u001c\n\u0014removal_timing_check\u0018H \u0001(\b\u0012\u0015\n\rstart_pt_info\u0018I \u0001(\t\u0012\u0013\n\u000bend_pt_info\u0018J \u0001(\t\u0012\u0013\n\u000bcorner_name\u0018K \u0001(\t\u0012\u0012\n\ngroup_name\u0018L \u0001(\t\u0012\u0016\n\u000esrc_clock_name\u0018M \u0001(\t\u0012\u0016\n\u000edst_clock_name\u0018N \u0001(\t\u0012\u0014\n\fsrc_clock_tr\u0018O \u0001(\t\u0012\u0014\n\fdst_clock_tr\u0018P \u0001(",
		      "\t\u0012\"\n\u001aclock_uncertainty_equation\u0018Q \u0001(\t\u0012\u001b\n\u0013clock_skew_equation\u0018R \u0001(\t\u0012\u0012\n\nsetup_mult\u0018S \u0001(\u0005\u0012\u0011\n\thold_mult\u0018T \u0001(\u0005\u0012\u0017\n\u000flevels_of_logic\u0018U \u0001(\u0005\u0012\u0011\n\tprecision\u0018V \u0001(\u0005\u0012\u0013\n\u000bhaz_xpn_str\u0018W \u0001(\b\u00127\n\u0016inter_slr_penalty_info\u0018X \u0001(\u000b2\u0017.PB_InterSLRPenaltyInfo\u0012!\n\nlatch_info\u0018Y \u0001(\u000b2\r.PB_LatchInfo\u0012\u001d\n\u0015duty_cycle_distortion\u0018Z \u0001(\u0002\u0012!\n\u0019haz_duty_cycle_distortion\u0018[ \u0001(\b\u0012\u0018\n\u0010routable_net_cnt\u0018\\ \u0001(\u0005\u0012\u0013\n\u000bis_bus_skew\u0018] \u0001(\b\u0012\u0016\n\u000erelative_delay\u0018^ \u0001(\u0002\u0012",
		      "\u0017\n\u000factual_bus_skew\u0018_ \u0001(\u0002\u0012\u0018\n\u0010paired_path_crpr\u0018` \u0001(\u0002\u0012 \n\bsubpaths\u0018d \u0003(\u000b2\u000e.PB_StaSubpath\u0012\u001e\n\u0016source_clock_lat_phase\u0018e \u0001(\u0002\u0012\u001c\n\u0014dest_clock_lat_phase\u0018f \u0001(\u0002\"\u0094\u0001\n\rPB_StaSubpath\u0012!\n\u0004type\u0018\u0001 \u0001(\u000e2\u0013.PB_StaSubpath.Type\u0012#\n\npath_elems\u0018\u0002 \u0003(\u000b2\u000f.PB_StaPathElem\";\n\u0004Type\u0012\b\n\u0004DATA\u0010\u0001\u0012\r\n\tSRC_CLOCK\u0010\u0002\u0012\u000e\n\nDEST_CLOCK\u0010\u0003\u0012\n\n\u0006FOOTER\u0010\u0004\"\u00eb\u0004\n\u000ePB_StaPathElem\u0012 \n\u0004elem\u0018\u0001 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u0011\n\tsite_name\u0018\u0002 \u0001(\t\u0012\u0012\n\ndelay_name\u0018\u0003 \u0001(\t\u0012\u0016\n\u000ehaz_del",
		      "ay_name\u0018\u0004 \u0001(\b\u0012\u0017\n\u000fdelay_name_desc\u0018\u0005 \u0001(\t\u0012\u001b\n\u0013haz_delay_name_desc\u0018\u0006 \u0001(\b\u0012\u0016\n\u000edelay_name_url\u0018\u0007 \u0001(\t\u0012\u001a\n\u0012haz_delay_name_url\u0018\b \u0001(\b\u0012\f\n\u0004role\u0018\t \u0001(\t\u0012\u001a\n\u0012textual_proxy_name\u0018\n \u0001(\t\u0012\u001e\n\u0016haz_textual_proxy_name\u0018\u000b \u0001(\b\u0012\u0011\n\tguide_str\u0018\f \u0001(\t\u0012\u0015\n\rhaz_guide_str\u0018\r \u0001(\b\u0012\u0012\n\ntransition\u0018\u000f \u0001(\t\u0012\u0016\n\u000ehaz_transition\u0018\u0010 \u0001(\b\u0012\r\n\u0005delay\u0018\u0011 \u0001(\u0002\u0012\u0011\n\thaz_delay\u0018\u0012 \u0001(\b\u0012\u0012\n\nis_visible\u0018\u0013 \u0001(\b\u0012\u0010\n\bis_total\u0018\u0014 \u0001(\b\u0012\u0017\n\u000fis_slr_crossing\u0018\u0015 \u0001(\b\u0012\u0019\n\u0011slr_crossing_text\u0018\u0016 ",
		      "\u0001(\t\u0012\u001d\n\u0015haz_slr_crossing_text\u0018\u0017 \u0001(\b\u0012\u0013\n\u000bis_inverted\u0018\u0018 \u0001(\b\u0012\u0015\n\rphysical_name\u0018\u0019 \u0001(\t\u0012\u0016\n\u000eis_gen_clk_src\u0018\u001a \u0001(\b\u0012\u000f\n\u0007pr_attr\u0018\u001b \u0001(\u0005\"\u009b\u0001\n\u0016PB_InterSLRPenaltyInfo\u0012\u000f\n\u0007penalty\u0018\u0001 \u0001(\u0002\u0012\u0017\n\u000fsrc_clock_delay\u0018\u0002 \u0001(\u0002\u0012\u0012\n\ndata_delay\u0018\u0003 \u0001(\u0002\u0012\u0017\n\u000ftgt_clock_delay\u0018\u0004 \u0001(\u0002\u0012\u001a\n\u0012common_clock_delay\u0018\u0005 \u0001(\u0002\u0012\u000e\n\u0006factor\u0018\u0006 \u0001(\u0002\"l\n\fPB_LatchInfo\u0012\u0016\n\u000eborrowed_slack\u0018\u0001 \u0001(\u0002\u0012!\n\nmax_borrow\u0018\u0002 \u0001(\u000b2\r.PB_MaxBorrow\u0012!\n\ntime_given\u0018\u0003 \u0001(\u000b2\r.PB_TimeGiven\"X\n\fPB_MaxBor",
		      "row\u0012'\n\bcomputed\u0018\u0001 \u0001(\u000b2\u0015.PB_ComputedMaxBorrow\u0012\u001f\n\u0004user\u0018\u0002 \u0001(\u000b2\u0011.PB_UserMaxBorrow\"&\n\u0010PB_UserMaxBorrow\u0012\u0012\n\nmax_borrow\u0018\u0001 \u0001(\u0002\"O\n\u0014PB_ComputedMaxBorrow\u0012\u001b\n\u0013nominal_pulse_width\u0018\u0001 \u0001(\u0002\u0012\u001a\n\u0012library_setup_time\u0018\u0002 \u0001(\u0002\"7\n\fPB_TimeGiven\u0012'\n\bconcrete\u0018\u0001 \u0001(\u000b2\u0015.PB_ConcreteTimeGiven\"a\n\u0014PB_ConcreteTimeGiven\u0012\u0012\n\ntime_given\u0018\u0001 \u0001(\u0002\u0012\u001d\n\u0015open_edge_uncertainty\u0018\u0002 \u0001(\u0002\u0012\u0016\n\u000eopen_edge_crpr\u0018\u0003 \u0001(\u0002\",\n\rPB_RNameValue\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t",
		      "\"2\n\u000fPB_ReportHeader\u0012\u001f\n\u0007entries\u0018\u0001 \u0003(\u000b2\u000e.PB_RNameValue\"\u0093\u0007\n\u0015PB_ReportTimingParams\u0012\r\n\u0005froms\u0018\u0001 \u0003(\t\u0012\r\n\u0005thrus\u0018\u0002 \u0003(\t\u0012\u000b\n\u0003tos\u0018\u0003 \u0003(\t\u0012\r\n\u0005trans\u0018\n \u0001(\t\u0012\u000e\n\u0006minmax\u0018\u000b \u0001(\t\u0012\u000f\n\u0007sort_by\u0018\f \u0001(\t\u0012\u0011\n\tmax_paths\u0018\r \u0001(\u0005\u0012\u000e\n\u0006nworst\u0018\u000e \u0001(\u0005\u0012\u0011\n\tmin_slack\u0018\u000f \u0001(\u0002\u0012\u0011\n\tmax_slack\u0018\u0010 \u0001(\u0002\u0012\u0011\n\tprecision\u0018\u0011 \u0001(\u0005\u00126\n\u000bpath_format\u0018\u0012 \u0001(\u000e2!.PB_ReportTimingParams.PathFormat\u0012\u000f\n\u0007cmd_str\u0018\u0014 \u0001(\t\u0012\u001c\n\u0014report_unconstrained\u0018\u0015 \u0001(\b\u0012\u001b\n\u0013report_user_ignored\u0018\u0016 \u0001(\b\u0012\u0012\n\ninp",
		      "ut_pins\u0018\u0017 \u0001(\b\u0012\u0012\n\nslice_pins\u0018\u0018 \u0001(\b\u0012\f\n\u0004tags\u0018\u0019 \u0001(\b\u0012\u0011\n\tchecksums\u0018\u001a \u0001(\b\u0012\f\n\u0004nets\u0018\u001b \u0001(\b\u0012\u0012\n\nguide_mode\u0018\u001c \u0001(\b\u0012\r\n\u0005debug\u0018\u001d \u0001(\b\u0012\u000f\n\u0007verbose\u0018\u001e \u0001(\b\u0012\u0013\n\u000bown_ex_from\u0018\u001f \u0001(\b\u0012\u0017\n\u000fown_ex_thru_seq\u0018  \u0001(\b\u0012\u0011\n\town_ex_to\u0018! \u0001(\b\u0012\u001f\n\u0017own_path_group_name_set\u0018\" \u0001(\b\u0012\r\n\u0005setup\u0018# \u0001(\b\u0012\f\n\u0004hold\u0018$ \u0001(\b\u0012\u0019\n\u0011report_data_sheet\u0018% \u0001(\b\u0012\u0013\n\u000bunique_pins\u0018& \u0001(\b\u0012\u0017\n\u000ftable_col_style\u0018' \u0001(\u0005\u0012\u0016\n\u000eno_delay_names\u0018( \u0001(\b\u0012\u001a\n\u0012no_clock_root_info\u0018) \u0001(\b\u0012\u0010\n\bpath_aps\u0018* \u0001",
		      "(\b\u0012\u000f\n\u0007pr_attr\u0018+ \u0001(\b\u0012\u0013\n\u000breport_mode\u0018, \u0001(\b\u0012\u0019\n\u0011cnt_routable_nets\u0018- \u0001(\b\"e\n\nPathFormat\u0012\u0007\n\u0003END\u0010\u0001\u0012\u000b\n\u0007SUMMARY\u0010\u0002\u0012\t\n\u0005SHORT\u0010\u0003\u0012\b\n\u0004FULL\u0010\u0004\u0012\t\n\u0005CLOCK\u0010\u0005\u0012\u0017\n\u0013FULL_CLOCK_EXPANDED\u0010\u0006\u0012\b\n\u0004TRCE\u0010\u0007\"\u00ea\b\n\u0015PB_UpdateTimingParams\u0012\u0013\n\u000bspeed_grade\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011temperature_grade\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006minmax\u0018\u0003 \u0001(\t\u0012\u0014\n\fminmax_index\u0018\u0004 \u0001(\u0005\u00125\n\u0004type\u0018\u0005 \u0001(\u000e2'.PB_UpdateTimingParams.UpdateTimingType\u0012)\n\u0004mode\u0018\u0006 \u0001(\u000e2\u001b.PB_UpdateTimingParams.Mode\u0012+\n\u0005stage\u0018\u0007 \u0001(\u000e2\u001c.PB",
		      "_UpdateTimingParams.Stage\u0012\u0019\n\u0011clk_cycle_exp_cnt\u0018\b \u0001(\u0005\u0012\u0013\n\u000bno_inst_dly\u0018\t \u0001(\b\u0012\u001f\n\u0017ucf_inter_clock_auto_fp\u0018\n \u0001(\b\u0012\u0018\n\u0010respect_io_paths\u0018\u000b \u0001(\b\u0012\u0018\n\u0010inp_dly_dflt_clk\u0018\f \u0001(\b\u0012\u0019\n\u0011preset_clear_arcs\u0018\r \u0001(\b\u0012\u0014\n\fno_data_tags\u0018\u000e \u0001(\b\u0012\u0018\n\u0010no_clk_src_paths\u0018\u000f \u0001(\b\u0012\u001d\n\u0015propagate_rising_only\u0018\u0010 \u0001(\b\u0012!\n\u0019init_update_single_thread\u0018\u0011 \u0001(\b\u0012\u001b\n\u0013point_to_point_mode\u0018\u0012 \u0001(\b\u0012\u001d\n\u0015disable_flight_delays\u0018\u0013 \u0001(\b\u0012\u0014\n\frtl_analysis\u0018\u0014 \u0001(\b\u0012!\n\u0019prop_open_end_f",
		      "alse_paths\u0018\u0015 \u0001(\b\u0012\u001e\n\u0016report_exceptions_mode\u0018\u0016 \u0001(\u0005\u0012\u000f\n\u0007verbose\u0018\u0017 \u0001(\b\u0012\u0014\n\feight_series\u0018\u0018 \u0001(\b\u0012\u001e\n\u0016propagate_pr_constants\u0018\u0019 \u0001(\b\u0012\u001c\n\u0014seed_unclocked_roots\u0018\u001a \u0001(\b\"\u00c2\u0001\n\u0005Stage\u0012\u000e\n\nZERO_STAGE\u0010\0\u0012\u0015\n\u0011BUILD_GRAPH_STAGE\u0010\u0001\u0012\u0015\n\u0011READ_DEVICE_STAGE\u0010\u0002\u0012\u0014\n\u0010INIT_TIMER_STAGE\u0010\u0003\u0012\u0014\n\u0010CONSTRAINT_STAGE\u0010\u0004\u0012\u0017\n\u0013CORNER_CONFIG_STAGE\u0010\u0005\u0012\u000f\n\u000bDELAY_STAGE\u0010\u0006\u0012\u0011\n\rARRIVAL_STAGE\u0010\u0007\u0012\u0012\n\u000eREQUIRED_STAGE\u0010\b\"&\n\u0004Mode\u0012\t\n\u0005TRACE\u0010\0\u0012\u0007\n\u0003BEL\u0010\u0001\u0012\n\n\u0006NO_CFG\u0010\u0002\"s\n\u0010UpdateTimi",
		      "ngType\u0012\u000e\n\nOPTIMISTIC\u0010\0\u0012\u000f\n\u000bPESSIMISTIC\u0010\u0001\u0012\r\n\tESTIMATED\u0010\u0002\u0012\u000f\n\u000bFROMDLYFILE\u0010\u0003\u0012\u0012\n\u000eNOINTERCONNECT\u0010\u0004\u0012\n\n\u0006ACTUAL\u0010\u0005\"\u008a\u0001\n\u0016PB_ReportBusSkewParams\u0012\u0019\n\u0011no_detailed_paths\u0018\u0001 \u0001(\b\u0012\u0013\n\u000btables_only\u0018\u0002 \u0001(\b\u0012\u0015\n\rexpanded_data\u0018\u0003 \u0001(\b\u0012\u0016\n\u000epath_numbering\u0018\u0004 \u0001(\b\u0012\u0011\n\tpositions\u0018\u0005 \u0003(\r\"\u001e\n\u000ePB_XilinxClock\u0012\f\n\u0004name\u0018\u0001 \u0001(\t*k\n\u000eStaElementType\u0012\u0010\n\fSTA_TERMINAL\u0010\0\u0012\u0011\n\rSTA_INST_TERM\u0010\u0001\u0012\u0010\n\fSTA_INSTANCE\u0010\u0002\u0012\u000b\n\u0007STA_NET\u0010\u0003\u0012\u0015\n\u0011STA_TEXTUAL_PROXY\u0010\u0004B\u001c\n\u0018ui.data.rep",
		      "orts.protobufH\u0001"
		    };
		    DescriptorAssigner assigner =
		      new DescriptorAssigner();
		    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
		        new FileDescriptor[] {
		    }, assigner);
		    timingSummaryDescriptor =
		      getDescriptor().getMessageTypes().get(0);
		    timingSummaryAccessorTable = new
		      FieldAccessorTable(timingSummaryDescriptor,
		        new String[] { "Version", "ReportParam", "UpdateParam", "Header", "ClockFreqTbl", "CheckTimingResult", "CheckTimingReport", "ConfigTiming", "DataSheet", "IctResult", "PulseWidthResult", "WarnOnViolation", "NoHeader", "BigData" });
		    staResultsDescriptor =
		      getDescriptor().getMessageTypes().get(1);
		    staResultsAccessorTable = new
		      FieldAccessorTable(staResultsDescriptor,
		        new String[] { "Paths", "Header", "ReportParam", "PathCnt" });
		    reportBaseDescriptor =
		      getDescriptor().getMessageTypes().get(2);
		    reportBaseAccessorTable = new
		      FieldAccessorTable(reportBaseDescriptor,
		        new String[] { "Type", "CmdStr", "TimeUnit", "FreqUnit", "Precision", "WriteHeader", "Header", "DocName" });
		    pwParamsDescriptor =
		      getDescriptor().getMessageTypes().get(3);
		    pwParamsAccessorTable = new
		      FieldAccessorTable(pwParamsDescriptor,
		        new String[] { "Limit", "ReportLimit", "MaxSlack", "AllPins", "AllViolators", "MinPeriodOnly", "MaxPeriodOnly", "LowPulseWidthOnly", "HighPulseWidthOnly", "Append", "Console", "ReturnString", "SignificantDigits", "NoSplit", "InputPins", "CmdStr", "Filename", "Rname", "MaxSkewOnly", "SortByName" });
		    pwClockDescriptor =
		      getDescriptor().getMessageTypes().get(4);
		    pwClockAccessorTable = new
		      FieldAccessorTable(pwClockDescriptor,
		        new String[] { "Name", "Period", "Waveforms", "Sources", "InstTermSources", "TerminalSources" });
		    pwBaseDescriptor =
		      getDescriptor().getMessageTypes().get(5);
		    pwBaseAccessorTable = new
		      FieldAccessorTable(pwBaseDescriptor,
		        new String[] { "Slack", "Actual", "Required", "Pin", "Corner", "Clock" });
		    periodCheckDescriptor =
		      getDescriptor().getMessageTypes().get(6);
		    periodCheckAccessorTable = new
		      FieldAccessorTable(periodCheckDescriptor,
		        new String[] { "Type", "Base" });
		    reportMaxSkewDescriptor =
		      getDescriptor().getMessageTypes().get(7);
		    reportMaxSkewAccessorTable = new
		      FieldAccessorTable(reportMaxSkewDescriptor,
		        new String[] { "PulseWidthChecks", "MinPeriodChecks", "MaxSkewChecks" });
		    pulseCheckDescriptor =
		      getDescriptor().getMessageTypes().get(8);
		    pulseCheckAccessorTable = new
		      FieldAccessorTable(pulseCheckDescriptor,
		        new String[] { "TransitionSense", "Base" });
		    maxSkewCheckDescriptor =
		      getDescriptor().getMessageTypes().get(9);
		    maxSkewCheckAccessorTable = new
		      FieldAccessorTable(maxSkewCheckDescriptor,
		        new String[] { "ClkEdge", "RefClkEdge", "RefPin", "Base" });
		    pwChecksDescriptor =
		      getDescriptor().getMessageTypes().get(10);
		    pwChecksAccessorTable = new
		      FieldAccessorTable(pwChecksDescriptor,
		        new String[] { "ClockName", "MinPeriodChecks", "MaxPeriodChecks", "LowPulseChecks", "HighPulseChecks", "MaxSkewChecks" });
		    pulseWidthResultsDescriptor =
		      getDescriptor().getMessageTypes().get(11);
		    pulseWidthResultsAccessorTable = new
		      FieldAccessorTable(pulseWidthResultsDescriptor,
		        new String[] { "PwChecks", "Param", "Base" });
		    configTimingDescriptor =
		      getDescriptor().getMessageTypes().get(12);
		    configTimingAccessorTable = new
		      FieldAccessorTable(configTimingDescriptor,
		        new String[] { "MultiCorner", "Corners", "Settings", "Base" });
		    cornerInfoDescriptor =
		      getDescriptor().getMessageTypes().get(13);
		    cornerInfoAccessorTable = new
		      FieldAccessorTable(cornerInfoDescriptor,
		        new String[] { "Name", "Setup", "Hold" });
		    checkTimingResultsDescriptor =
		      getDescriptor().getMessageTypes().get(14);
		    checkTimingResultsAccessorTable = new
		      FieldAccessorTable(checkTimingResultsDescriptor,
		        new String[] { "Name", "CmdStr", "Report", "Results", "Header", "CheckTypeCount" });
		    checkTimingResultDescriptor =
		      getDescriptor().getMessageTypes().get(15);
		    checkTimingResultAccessorTable = new
		      FieldAccessorTable(checkTimingResultDescriptor,
		        new String[] { "CheckType", "TextCheckType", "WarningMsgs", "TextWarningMsgs", "WarningSeverities", "WarningPins", "WarningClockSets", "WarningPinSets", "WarningCount" });
		    checkTimingResultBdDescriptor =
		      getDescriptor().getMessageTypes().get(16);
		    checkTimingResultBdAccessorTable = new
		      FieldAccessorTable(checkTimingResultBdDescriptor,
		        new String[] { "WarningPinCount", "WarningClockSetCount", "WarningPinSetCount" });
		    rCheckTimingDescriptor =
		      getDescriptor().getMessageTypes().get(17);
		    rCheckTimingAccessorTable = new
		      FieldAccessorTable(rCheckTimingDescriptor,
		        new String[] { "Checks", "WarnObjects", "Base" });
		    checkTimingWarnObjectsDescriptor =
		      getDescriptor().getMessageTypes().get(18);
		    checkTimingWarnObjectsAccessorTable = new
		      FieldAccessorTable(checkTimingWarnObjectsDescriptor,
		        new String[] { "Check", "WarnObjects" });
		    checkTimingWarnObjectDescriptor =
		      getDescriptor().getMessageTypes().get(19);
		    checkTimingWarnObjectAccessorTable = new
		      FieldAccessorTable(checkTimingWarnObjectDescriptor,
		        new String[] { "WarnMsg", "WarnStringWidth", "WarnObjectNames" });
		    busSkewDescriptor =
		      getDescriptor().getMessageTypes().get(20);
		    busSkewAccessorTable = new
		      FieldAccessorTable(busSkewDescriptor,
		        new String[] { "TimeScale", "MaxPaths", "Nworst", "Dbg", "ExpandedData", "UniquePins", "HazBusSkewConstraints", "NumBsResults" });
		    busSkewResultsDescriptor =
		      getDescriptor().getMessageTypes().get(21);
		    busSkewResultsAccessorTable = new
		      FieldAccessorTable(busSkewResultsDescriptor,
		        new String[] { "Position", "Id", "SeqId", "EndpointCount", "Delay", "NumNonDisplayedArgs", "NumDetailedPathPairs" });
		    stringChunkDescriptor =
		      getDescriptor().getMessageTypes().get(22);
		    stringChunkAccessorTable = new
		      FieldAccessorTable(stringChunkDescriptor,
		        new String[] { "Str", "IsLast" });
		    dsTableDescriptor =
		      getDescriptor().getMessageTypes().get(23);
		    dsTableAccessorTable = new
		      FieldAccessorTable(dsTableDescriptor,
		        new String[] { "NumCols", "NumRows", "NumHeaderRows", "ColHeaders", "Title", "SignificantDigits", "ColMask" });
		    dsBusTableDescriptor =
		      getDescriptor().getMessageTypes().get(24);
		    dsBusTableAccessorTable = new
		      FieldAccessorTable(dsBusTableDescriptor,
		        new String[] { "SummaryInfos", "Ports", "Terminals", "Setups", "SetupTransitions", "SetupCorners", "SetupPaths", "Holds", "HoldTransitions", "HoldCorners", "HoldPaths", "SetupSlacks", "HoldSlacks", "Offsets", "NumWorstCaseRows", "IncludeSlackColumns", "Table" });
		    dsPort2PortTableDescriptor =
		      getDescriptor().getMessageTypes().get(25);
		    dsPort2PortTableAccessorTable = new
		      FieldAccessorTable(dsPort2PortTableDescriptor,
		        new String[] { "FromPorts", "FromPortNames", "ToPorts", "ToPortNames", "MaxDelays", "MaxDelayCorners", "MaxDelayPaths", "HazMaxDelays", "MinDelays", "MinDelayCorners", "MinDelayPaths", "HazMinDelays", "Table" });
		    dsInterClockTableDescriptor =
		      getDescriptor().getMessageTypes().get(26);
		    dsInterClockTableAccessorTable = new
		      FieldAccessorTable(dsInterClockTableDescriptor,
		        new String[] { "SourceClocks", "DstClocks", "SetupRr", "RrExist", "RrCorners", "RrPaths", "SetupRf", "RfExist", "RfCorners", "RfPaths", "SetupFr", "FrExist", "FrCorners", "FrPaths", "SetupFf", "FfExist", "FfCorners", "FfPaths", "Table" });
		    dsInputOutputTableDescriptor =
		      getDescriptor().getMessageTypes().get(27);
		    dsInputOutputTableAccessorTable = new
		      FieldAccessorTable(dsInputOutputTableDescriptor,
		        new String[] { "Clocks", "Ports", "PortNames", "Setups", "SetupTransitions", "SetupCorners", "SetupPaths", "Holds", "HoldTransitions", "HoldCorners", "HoldPaths", "IntClocks", "IoRegTypes", "DelayTypes", "OutputEnables", "Table" });
		    dsPortGroupsDescriptor =
		      getDescriptor().getMessageTypes().get(28);
		    dsPortGroupsAccessorTable = new
		      FieldAccessorTable(dsPortGroupsDescriptor,
		        new String[] { "PortGroups" });
		    dataSheetParamsDescriptor =
		      getDescriptor().getMessageTypes().get(29);
		    dataSheetParamsAccessorTable = new
		      FieldAccessorTable(dataSheetParamsDescriptor,
		        new String[] { "SignificantDigits", "FileName", "PanelName", "Append", "ReturnString", "Stats", "SortOrder", "ShowAllCorners", "CmdString", "WriteHeader", "Verbose", "PortGroups", "ShowOutputEnables" });
		    dataSheetDescriptor =
		      getDescriptor().getMessageTypes().get(30);
		    dataSheetAccessorTable = new
		      FieldAccessorTable(dataSheetDescriptor,
		        new String[] { "Params", "InputTable", "OutputTable", "PortToPortTable", "InterClockTable", "InputBusTables", "OutputBusTables", "GroupBusTables", "Base" });
		    staPinSeqDescriptor =
		      getDescriptor().getMessageTypes().get(31);
		    staPinSeqAccessorTable = new
		      FieldAccessorTable(staPinSeqDescriptor,
		        new String[] { "Elems" });
		    netlistElementDescriptor =
		      getDescriptor().getMessageTypes().get(32);
		    netlistElementAccessorTable = new
		      FieldAccessorTable(netlistElementDescriptor,
		        new String[] { "Type", "Name" });
		    staClockGroupDescriptor =
		      getDescriptor().getMessageTypes().get(33);
		    staClockGroupAccessorTable = new
		      FieldAccessorTable(staClockGroupDescriptor,
		        new String[] { "Clocks", "Xclocks" });
		    staClockSetDescriptor =
		      getDescriptor().getMessageTypes().get(34);
		    staClockSetAccessorTable = new
		      FieldAccessorTable(staClockSetDescriptor,
		        new String[] { "ClockGroups" });
		    staPinSetDescriptor =
		      getDescriptor().getMessageTypes().get(35);
		    staPinSetAccessorTable = new
		      FieldAccessorTable(staPinSetDescriptor,
		        new String[] { "WarningPins" });
		    clockFreqTblDescriptor =
		      getDescriptor().getMessageTypes().get(36);
		    clockFreqTblAccessorTable = new
		      FieldAccessorTable(clockFreqTblDescriptor,
		        new String[] { "Elems" });
		    clockFreqElemDescriptor =
		      getDescriptor().getMessageTypes().get(37);
		    clockFreqElemAccessorTable = new
		      FieldAccessorTable(clockFreqElemDescriptor,
		        new String[] { "Name", "Period", "Freq", "MaxFreq", "Pri", "Indent", "Waveforms" });
		    ictElemDescriptor =
		      getDescriptor().getMessageTypes().get(38);
		    ictElemAccessorTable = new
		      FieldAccessorTable(ictElemDescriptor,
		        new String[] { "GroupName", "SrcClkName", "DstClkName", "SrcClkRise", "SrcClkFall", "SrcClkPeriod", "DstClkRise", "DstClkFall", "DstClkPeriod", "WnsCtp", "WhsCtp", "Wns", "HazWns", "Tns", "VtxTns", "SetupErrCnt", "SetupTtlCnt", "UncSetupCnt", "Whs", "HazWhs", "Ths", "VtxThs", "HoldErrCnt", "HoldTtlCnt", "UncHoldCnt", "CslWns", "HazCslWns", "CslTns", "CslErrCnt", "CslTtlCnt", "ClockSkew", "MaxFreq", "Indent", "Pri1", "Pri2", "Pri3", "MpwClkIdx", "WnsCtpNames", "WhsCtpNames", "MinPaths", "MaxPaths", "MinPathCnt", "MaxPathCnt" });
		    ictResultDescriptor =
		      getDescriptor().getMessageTypes().get(39);
		    ictResultAccessorTable = new
		      FieldAccessorTable(ictResultDescriptor,
		        new String[] { "Designs", "Clks", "InterClks", "PathGroups", "IgnPathGroups", "UncPathGroups", "UserSpecifiedTimingConstraints", "ClkCnt", "InterClkCnt", "PathGroupCnt", "IgnPathGroupCnt", "UncPathGroupCnt" });
		    staPathDescriptor =
		      getDescriptor().getMessageTypes().get(40);
		    staPathAccessorTable = new
		      FieldAccessorTable(staPathDescriptor,
		        new String[] { "IsValid", "SrcPin", "DstPin", "SrcClockRoot", "SrcClockRegion", "DstClockRoot", "DstClockRegion", "SrcTextualProxyName", "DstTextualProxyName", "Constraint", "CellsStr", "XpnStr", "RequirementBreakout", "Delay", "Req", "PathReq", "SrcClockPeriod", "DstClockPeriod", "SetupDly", "ClockPropagationDly", "ClockSkew", "ClockSkewTs", "SourceClockEdgeTime", "ClockSkewTd", "DestClockEdgeTime", "ClockUncertainty", "SystemJitter", "UserSystemJitter", "InputJitter", "DiscreteJitter", "PhaseError", "UserClockUncertainty", "SpreadSpectrumDistortion", "Slack", "Crpr", "XpnPathDelay", "InputDelay", "OutputDelay", "DataPathLogicDelay", "DataPathNetDelay", "DelayToSrcClockRoot", "DelayFromSrcClockRoot", "DelayToDstClockRoot", "DelayFromDstClockRoot", "IsUnconstrained", "PrintDataPathFirst", "IsHoldPath", "HazClockSkew", "HazClockSkewComponents", "HazClockUncertainty", "HazSystemJitter", "HazUserSystemJitter", "HazInputJitter", "HazDiscreteJitter", "HazPhaseError", "HazUserClockUncertainty", "HazSpreadSpectrumDistortion", "HazCrpr", "IsFalsePath", "HazXpnPathDelay", "HazSetupMult", "HazHoldMult", "SetupWrtEnd", "HoldWrtEnd", "HazInputDelay", "HazOutputDelay", "DataPathOnly", "ClockDomainCrossing", "SetupTimingCheck", "HoldTimingCheck", "RecoveryTimingCheck", "RemovalTimingCheck", "StartPtInfo", "EndPtInfo", "CornerName", "GroupName", "SrcClockName", "DstClockName", "SrcClockTr", "DstClockTr", "ClockUncertaintyEquation", "ClockSkewEquation", "SetupMult", "HoldMult", "LevelsOfLogic", "Precision", "HazXpnStr", "InterSlrPenaltyInfo", "LatchInfo", "DutyCycleDistortion", "HazDutyCycleDistortion", "RoutableNetCnt", "IsBusSkew", "RelativeDelay", "ActualBusSkew", "PairedPathCrpr", "Subpaths", "SourceClockLatPhase", "DestClockLatPhase" });
		    staSubpathDescriptor =
		      getDescriptor().getMessageTypes().get(41);
		    staSubpathAccessorTable = new
		      FieldAccessorTable(staSubpathDescriptor,
		        new String[] { "Type", "PathElems" });
		    staPathElemDescriptor =
		      getDescriptor().getMessageTypes().get(42);
		    staPathElemAccessorTable = new
		      FieldAccessorTable(staPathElemDescriptor,
		        new String[] { "Elem", "SiteName", "DelayName", "HazDelayName", "DelayNameDesc", "HazDelayNameDesc", "DelayNameUrl", "HazDelayNameUrl", "Role", "TextualProxyName", "HazTextualProxyName", "GuideStr", "HazGuideStr", "Transition", "HazTransition", "Delay", "HazDelay", "IsVisible", "IsTotal", "IsSlrCrossing", "SlrCrossingText", "HazSlrCrossingText", "IsInverted", "PhysicalName", "IsGenClkSrc", "PrAttr" });
		    interSlrPenaltyInfoDescriptor =
		      getDescriptor().getMessageTypes().get(43);
		    interSlrPenaltyInfoAccessorTable = new
		      FieldAccessorTable(interSlrPenaltyInfoDescriptor,
		        new String[] { "Penalty", "SrcClockDelay", "DataDelay", "TgtClockDelay", "CommonClockDelay", "Factor" });
		    latchInfoDescriptor =
		      getDescriptor().getMessageTypes().get(44);
		    latchInfoAccessorTable = new
		      FieldAccessorTable(latchInfoDescriptor,
		        new String[] { "BorrowedSlack", "MaxBorrow", "TimeGiven" });
		    maxBorrowDescriptor =
		      getDescriptor().getMessageTypes().get(45);
		    maxBorrowAccessorTable = new
		      FieldAccessorTable(maxBorrowDescriptor,
		        new String[] { "Computed", "User" });
		    userMaxBorrowDescriptor =
		      getDescriptor().getMessageTypes().get(46);
		    userMaxBorrowAccessorTable = new
		      FieldAccessorTable(userMaxBorrowDescriptor,
		        new String[] { "MaxBorrow" });
		    computedMaxBorrowDescriptor =
		      getDescriptor().getMessageTypes().get(47);
		    computedMaxBorrowAccessorTable = new
		      FieldAccessorTable(computedMaxBorrowDescriptor,
		        new String[] { "NominalPulseWidth", "LibrarySetupTime" });
		    timeGivenDescriptor =
		      getDescriptor().getMessageTypes().get(48);
		    timeGivenAccessorTable = new
		      FieldAccessorTable(timeGivenDescriptor,
		        new String[] { "Concrete" });
		    concreteTimeGivenDescriptor =
		      getDescriptor().getMessageTypes().get(49);
		    concreteTimeGivenAccessorTable = new
		      FieldAccessorTable(concreteTimeGivenDescriptor,
		        new String[] { "TimeGiven", "OpenEdgeUncertainty", "OpenEdgeCrpr" });
		    rNameValueDescriptor =
		      getDescriptor().getMessageTypes().get(50);
		    rNameValueAccessorTable = new
		      FieldAccessorTable(rNameValueDescriptor,
		        new String[] { "Name", "Value" });
		    reportHeaderDescriptor =
		      getDescriptor().getMessageTypes().get(51);
		    reportHeaderAccessorTable = new
		      FieldAccessorTable(reportHeaderDescriptor,
		        new String[] { "Entries" });
		    reportTimingParamsDescriptor =
		      getDescriptor().getMessageTypes().get(52);
		    reportTimingParamsAccessorTable = new
		      FieldAccessorTable(reportTimingParamsDescriptor,
		        new String[] { "Froms", "Thrus", "Tos", "Trans", "Minmax", "SortBy", "MaxPaths", "Nworst", "MinSlack", "MaxSlack", "Precision", "PathFormat", "CmdStr", "ReportUnconstrained", "ReportUserIgnored", "InputPins", "SlicePins", "Tags", "Checksums", "Nets", "GuideMode", "Debug", "Verbose", "OwnExFrom", "OwnExThruSeq", "OwnExTo", "OwnPathGroupNameSet", "Setup", "Hold", "ReportDataSheet", "UniquePins", "TableColStyle", "NoDelayNames", "NoClockRootInfo", "PathAps", "PrAttr", "ReportMode", "CntRoutableNets" });
		    updateTimingParamsDescriptor =
		      getDescriptor().getMessageTypes().get(53);
		    updateTimingParamsAccessorTable = new
		      FieldAccessorTable(updateTimingParamsDescriptor,
		        new String[] { "SpeedGrade", "TemperatureGrade", "Minmax", "MinmaxIndex", "Type", "Mode", "Stage", "ClkCycleExpCnt", "NoInstDly", "UcfInterClockAutoFp", "RespectIoPaths", "InpDlyDfltClk", "PresetClearArcs", "NoDataTags", "NoClkSrcPaths", "PropagateRisingOnly", "InitUpdateSingleThread", "PointToPointMode", "DisableFlightDelays", "RtlAnalysis", "PropOpenEndFalsePaths", "ReportExceptionsMode", "Verbose", "EightSeries", "PropagatePrConstants", "SeedUnclockedRoots" });
		    reportBusSkewParamsDescriptor =
		      getDescriptor().getMessageTypes().get(54);
		    reportBusSkewParamsAccessorTable = new
		      FieldAccessorTable(reportBusSkewParamsDescriptor,
		        new String[] { "NoDetailedPaths", "TablesOnly", "ExpandedData", "PathNumbering", "Positions" });
		    xilinxClockDescriptor =
		      getDescriptor().getMessageTypes().get(55);
		    xilinxClockAccessorTable = new
		      FieldAccessorTable(xilinxClockDescriptor,
		        new String[] { "Name" });
		  }

		  public static FileDescriptor getDescriptor() {
		    return descriptor;
		  }
}
