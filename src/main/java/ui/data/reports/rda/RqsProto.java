package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

@SuppressWarnings("WeakerAccess")
public final class RqsProto {
  static Descriptors.FileDescriptor descriptor;

  static final Descriptors.Descriptor rqsResultsObjDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsResultsObjAccessorTable;

  static final Descriptors.Descriptor rqsReportInfoDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsReportInfoAccessorTable;

  static final Descriptors.Descriptor rqsSectionInfoDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsSectionInfoAccessorTable;

  static final Descriptors.Descriptor rqsTableInfoDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsTableInfoAccessorTable;

  static final Descriptors.Descriptor rqsRowInfoDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsRowInfoAccessorTable;

  static final Descriptors.Descriptor rqsPropValDataDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsPropValDataAccessorTable;

  static final Descriptors.Descriptor rqsPathWrapperDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsPathWrapperAccessorTable;

  static final Descriptors.Descriptor rqsCongestionDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsCongestionAccessorTable;

  static final Descriptors.Descriptor rqsUtilizationDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsUtilizationAccessorTable;

  static final Descriptors.Descriptor rqsInstanceDataDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable rqsInstanceDataAccessorTable;

  private RqsProto() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  static {
    // Serialized form of RQS.proto, which depends on HAST.proto
    final String[] descriptorData = {
        "\n\tRQS.proto\u001a\n"
            + "HAST.proto\"w\n"
            + "\u0010PB_RQSResultsObj\u0012'\n"
            + "\freports_info\u0018\u0001 \u0003(\u000b2\u0011.PB_RQSReportInfo\u0012\u000f\n"
            + "\u0007cmd_str\u0018\u0002 \u0001(\t\u0012\u0014\n"
            + "\ferror_string\u0018\u0003 \u0001(\t\u0012\u0013\n"
            + "\u000breport_name\u0018\u0004 \u0001(\t\"\u00b0\u0001\n"
            + "\u0010PB_RQSReportInfo\u0012(\n"
            + "\fsection_info\u0018\u0001 \u0001(\u000b2\u0012.PB_RQSSectionInfo\u0012$\n"
            + "\n"
            + "table_info\u0018\u0002 \u0001(\u000b2\u0010.PB_RQSTableInfo\u0012\u0018\n"
            + "\u0010is_summary_table\u0018\u0003 \u0001(\b\u0012\u0018\n"
            + "\u0010is_details_table\u0018\u0004 \u0001(\b\u0012\u0018\n"
            + "\u0010selectbox_column\u0018\u0005 \u0001(\b\"A\n"
            + "\u0011PB_RQSSectionInfo\u0012\u0014\n"
            + "\fsection_name\u0018\u0001 \u0001(\t\u0012\u0016\n"
            + "\u000eparent_section\u0018\u0002 \u0001(\t\"x\n"
            + "\u000fPB_RQSTableInfo\u0012\u0013\n"
            + "\u000bcolumn_name\u0018\u0001 \u0003(\t\u0012!\n"
            + "\trows_info\u0018\u0002 \u0003(\u000b2\u000e.PB_RQSRowInfo\u0012\u0014\n"
            + "\ffooter_notes\u0018\u0003 \u0001(\t\u0012\u0017\n"
            + "\u000fselect_all_rows\u0018\u0004 \u0001(\b\"\u00f4\u0002\n\r"
            + "PB_RQSRowInfo\u0012\u000e\n"
            + "\u0006row_id\u0018\u0001 \u0001(\t\u0012!\n"
            + "\trows_info\u0018\u0002 \u0003(\u000b2\u000e.PB_RQSRowInfo\u0012.\n"
            + "\u0012prop_val_data_list\u0018\u0003 \u0003(\u000b2\u0012.PB_RQSPropValData\u0012+\n"
            + "\u000bobject_type\u0018\u0004 \u0001(\u000e2\u000e.RQSObjectType:\u0006NOTYPE\u0012'\n"
            + "\tsugg_type\u0018\u0005 \u0001(\u000e2\f.RQSSuggType:\u0006MANUAL\u0012\"\n"
            + "\u0006timing\u0018\u0006 \u0003(\u000b2\u0012.PB_RQSPathWrapper\u0012.\n"
            + "\u0004cong\u0018\u0007 \u0003(\u000b2 .PB_RQSCongestionCharacteristics\u0012/\n"
            + "\u0004util\u0018\b \u0003(\u000b2!.PB_RQSUtilizationCharacteristics\u0012\u0013\n"
            + "\u000bresults_ptr\u0018\t \u0001(\u0004\u0012\u0010\n"
            + "\bsugg_ptr\u0018\n"
            + " \u0001(\u0004\">\n"
            + "\u0011PB_RQSPropValData\u0012\u0013\n"
            + "\u000bcolumn_name\u0018\u0001 \u0001(\t\u0012\u0014\n"
            + "\fcolumn_value\u0018\u0002 \u0001(\t\"@\n"
            + "\u0011PB_RQSPathWrapper\u0012\u0019\n"
            + "\u0004path\u0018\u0001 \u0001(\u000b2\u000b.PB_StaPath\u0012\u0010\n"
            + "\bpath_ptr\u0018\u0002 \u0001(\u0004\"\u00f7\u0001\n"
            + "\u001fPB_RQSCongestionCharacteristics\u0012\u0011\n"
            + "\tdirection\u0018\u0001 \u0001(\t\u0012\u0013\n"
            + "\u000bwindow_name\u0018\u0002 \u0001(\t\u0012\u0013\n"
            + "\u000bwindow_lb_x\u0018\u0003 \u0001(\u0003\u0012\u0013\n"
            + "\u000bwindow_lb_y\u0018\u0004 \u0001(\u0003\u0012\u0013\n"
            + "\u000bwindow_ru_x\u0018\u0005 \u0001(\u0003\u0012\u0013\n"
            + "\u000bwindow_ru_y\u0018\u0006 \u0001(\u0003\u0012\u0019\n"
            + "\u0011window_hxmelement\u0018\t"
            + " \u0001(\u0004\u0012*\n\r"
            + "instance_data\u0018\u0007 \u0003(\u000b2\u0013.PB_RQSInstanceData\u0012\u0011\n"
            + "\ttile_ptrs\u0018\b \u0003(\u0004\"5\n"
            + " PB_RQSUtilizationCharacteristics\u0012\u0011\n"
            + "\tinst_ptrs\u0018\u0004 \u0003(\u0004\"c\n"
            + "\u0012PB_RQSInstanceData\u0012$\n"
            + "\binstance\u0018\u0001 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u0015\n\r"
            + "instance_name\u0018\u0002 \u0001(\t\u0012\u0010\n"
            + "\binst_ptr\u0018\u0003 \u0001(\u0004*K\n\r"
            + "RQSObjectType\u0012\n\n"
            + "\u0006NOTYPE\u0010\u0000\u0012\n\n"
            + "\u0006TIMING\u0010\u0001\u0012\b\n"
            + "\u0004CONG\u0010\u0002\u0012\b\n"
            + "\u0004UTIL\u0010\u0003\u0012\u000e\n\n"
            + "SUGGESTION\u0010\u0004*G\n"
            + "\u000bRQSSuggType\u0012\n\n"
            + "\u0006MANUAL\u0010\u0000\u0012\u000e\n\n"
            + "SYNTH_IMPL\u0010\u0001\u0012\b\n"
            + "\u0004IMPL\u0010\u0002\u0012\u0012\n"
            + "\u000eSYNTH_AND_IMPL\u0010\u0003B\u001a\n"
            + "\u0018ui.data.reports.protobuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new RqsDescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {TimingReportsProto.getDescriptor()}, assigner);
    rqsResultsObjDescriptor = getDescriptor().getMessageTypes().get(0);

    rqsResultsObjAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(rqsResultsObjDescriptor,
            new String[] {"ReportsInfo", "CmdStr", "ErrorString", "ReportName"});

    rqsReportInfoDescriptor = getDescriptor().getMessageTypes().get(1);
    rqsReportInfoAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(rqsReportInfoDescriptor,
            new String[] {"SectionInfo", "TableInfo", "IsSummaryTable", "IsDetailsTable", "SelectboxColumn"});

    rqsSectionInfoDescriptor = getDescriptor().getMessageTypes().get(2);
    rqsSectionInfoAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsSectionInfoDescriptor,
        new String[] {"SectionName", "ParentSection"});

    rqsTableInfoDescriptor = getDescriptor().getMessageTypes().get(3);
    rqsTableInfoAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsTableInfoDescriptor,
        new String[] {"ColumnName", "RowsInfo", "FooterNotes", "SelectAllRows"});

    rqsRowInfoDescriptor = getDescriptor().getMessageTypes().get(4);
    rqsRowInfoAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsRowInfoDescriptor,
        new String[] {"RowId", "RowsInfo", "PropValDataList", "ObjectType", "SuggType",
        "Timing","Cong", "Util", "ResultsPtr", "SuggPtr"});

    rqsPropValDataDescriptor = getDescriptor().getMessageTypes().get(5);
    rqsPropValDataAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsPropValDataDescriptor,
        new String[] {"ColumnName", "ColumnValue"});

    rqsPathWrapperDescriptor = getDescriptor().getMessageTypes().get(6);
    rqsPathWrapperAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsPathWrapperDescriptor,
        new String[] {"Path", "PathPtr"});

    rqsCongestionDescriptor = getDescriptor().getMessageTypes().get(7);
    rqsCongestionAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsCongestionDescriptor,
        new String[] {"Direction", "WindowName", "WindowLbX", "WindowLbY",
        "WindowRuX", "WindowRuY", "WindowHxmelement", "InstanceData", "TilePtrs"});

    rqsUtilizationDescriptor = getDescriptor().getMessageTypes().get(8);
    rqsUtilizationAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsUtilizationDescriptor,
        new String[] {"InstPtrs"});

    rqsInstanceDataDescriptor = getDescriptor().getMessageTypes().get(9);
    rqsInstanceDataAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(rqsInstanceDataDescriptor,
        new String[] {"Instance", "InstanceName", "InstPtr"});

    TimingReportsProto.getDescriptor();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

}
