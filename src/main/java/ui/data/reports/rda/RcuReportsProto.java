package ui.data.reports.rda;

public final class RcuReportsProto {
    private RcuReportsProto() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    static final com.google.protobuf.Descriptors.Descriptor
            resultsObjDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            resultsObjAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            reportInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            reportInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            sectionInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            sectionInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            tableInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            tableInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            rowInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            rowInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            rowSelectionObjectInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            rowSelectionObjectInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            columnInfoDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            columnInfoAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            propValDataDescriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            propValDataAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    // Assigned by RcuDescriptorAssigner while the file descriptor is built
    static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\tRCU.proto\u001a\nHAST.proto\"w\n\u0010PB_RCUResultsObj\u0012'\n\freports_info\u0018\u0001 \u0003(\u000b2\u0011.PB_RCUReportInfo\u0012\u000f\n\u0007cmd_str\u0018\u0002 \u0001(\t\u0012\u0014\n\ferror_string\u0018\u0003 \u0001(\t\u0012\u0013\n\u000breport_name\u0018\u0004 \u0001(\t\"b\n\u0010PB_RCUReportInfo\u0012(\n\fsection_info\u0018\u0001 \u0001(\u000b2\u0012.PB_RCUSectionInfo\u0012$\n\ntable_info\u0018\u0002 \u0001(\u000b2\u0010.PB_RCUTableInfo\"A\n\u0011PB_RCUSectionInfo\u0012\u0014\n\fsection_name\u0018\u0001 \u0001(\t\u0012\u0016\n\u000eparent_section\u0018\u0002 \u0001(\t\"s\n\u000fPB_RCUTableInfo\u0012'\n\fcolumns_info\u0018\u0001 \u0003(\u000b2\u0011.PB_RCUColumnInfo\u0012!\n\trows_info\u0018\u0002 \u0003(\u000b2\u000e.PB_RCUR",
                "owInfo\u0012\u0014\n\ffooter_notes\u0018\u0003 \u0001(\t\"\u0080\u0001\n\rPB_RCURowInfo\u0012.\n\u0012prop_val_data_list\u0018\u0001 \u0003(\u000b2\u0012.PB_RCUPropValData\u0012?\n\u0018row_selction_object_info\u0018\u0002 \u0003(\u000b2\u001d.PB_RCURowSelectionObjectInfo\"`\n\u001cPB_RCURowSelectionObjectInfo\u0012+\n\u000bobject_type\u0018\u0001 \u0001(\u000e2\u000e.RCUObjectType:\u0006NOTYPE\u0012\u0013\n\u000bobject_ptrs\u0018\u0002 \u0003(\u0004\"C\n\u0010PB_RCUColumnInfo\u0012\u0013\n\u000bcolumn_name\u0018\u0001 \u0001(\t\u0012\u001a\n\u0012column_parent_name\u0018\u0002 \u0001(\t\"\u0093\u0001\n\u0011PB_RCUPropValData\u0012&\n\u000bcolumn_info\u0018\u0001 \u0001(\u000b2\u0011.PB_RCUColumnInfo\u0012\u0014\n\fcolumn_v",
                "alue\u0018\u0002 \u0001(\t\u0012+\n\u000bobject_type\u0018\u0003 \u0001(\u000e2\u000e.RCUObjectType:\u0006NOTYPE\u0012\u0013\n\u000bobject_ptrs\u0018\u0004 \u0003(\u0004*m\n\rRCUObjectType\u0012\n\n\u0006NOTYPE\u0010\0\u0012\b\n\u0004CELL\u0010\u0001\u0012\b\n\u0004SITE\u0010\u0002\u0012\u0010\n\fCLOCK_REGION\u0010\u0003\u0012\u0007\n\u0003PIN\u0010\u0004\u0012\u0007\n\u0003NET\u0010\u0005\u0012\b\n\u0004NODE\u0010\u0006\u0012\u000e\n\nROUTE_NODE\u0010\u0007B\u001a\n\u0018ui.data.reports.protobuf"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new RcuDescriptorAssigner();
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                TimingReportsProto.getDescriptor(),
                        }, assigner);
        resultsObjDescriptor =
                getDescriptor().getMessageTypes().get(0);
        resultsObjAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                resultsObjDescriptor,
                new String[]{"ReportsInfo", "CmdStr", "ErrorString", "ReportName",});
        reportInfoDescriptor =
                getDescriptor().getMessageTypes().get(1);
        reportInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                reportInfoDescriptor,
                new String[]{"SectionInfo", "TableInfo",});
        sectionInfoDescriptor =
                getDescriptor().getMessageTypes().get(2);
        sectionInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                sectionInfoDescriptor,
                new String[]{"SectionName", "ParentSection",});
        tableInfoDescriptor =
                getDescriptor().getMessageTypes().get(3);
        tableInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                tableInfoDescriptor,
                new String[]{"ColumnsInfo", "RowsInfo", "FooterNotes",});
        rowInfoDescriptor =
                getDescriptor().getMessageTypes().get(4);
        rowInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                rowInfoDescriptor,
                new String[]{"PropValDataList", "RowSelctionObjectInfo",});
        rowSelectionObjectInfoDescriptor =
                getDescriptor().getMessageTypes().get(5);
        rowSelectionObjectInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                rowSelectionObjectInfoDescriptor,
                new String[]{"ObjectType", "ObjectPtrs",});
        columnInfoDescriptor =
                getDescriptor().getMessageTypes().get(6);
        columnInfoAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                columnInfoDescriptor,
                new String[]{"ColumnName", "ColumnParentName",});
        propValDataDescriptor =
                getDescriptor().getMessageTypes().get(7);
        propValDataAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                propValDataDescriptor,
                new String[]{"ColumnInfo", "ColumnValue", "ObjectType", "ObjectPtrs",});
        TimingReportsProto.getDescriptor();
    }
}
