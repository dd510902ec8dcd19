package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class RdaReportsProto {
    static final Descriptors.Descriptor resultsObjDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable resultsObjAccessorTable;
    static final Descriptors.Descriptor pathWrapperDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pathWrapperAccessorTable;
    static final Descriptors.Descriptor staPathWrapperDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable staPathWrapperAccessorTable;
    static final Descriptors.Descriptor complexityCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable complexityCharacteristicsAccessorTable;
    static final Descriptors.Descriptor windowComplexityCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable windowComplexityCharacteristicsAccessorTable;
    static final Descriptors.Descriptor llDistributionDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable llDistributionAccessorTable;
    static final Descriptors.Descriptor llDistributionPropValDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable llDistributionPropValAccessorTable;
    static final Descriptors.Descriptor propValDataDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable propValDataAccessorTable;
    static final Descriptors.Descriptor congestionCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable congestionCharacteristicsAccessorTable;
    static final Descriptors.Descriptor effectiveRouteCongestionCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable effectiveRouteCongestionCharacteristicsAccessorTable;
    static final Descriptors.Descriptor instanceDataDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable instanceDataAccessorTable;
    static final Descriptors.Descriptor placeMetricCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable placeMetricCharacteristicsAccessorTable;
    static final Descriptors.Descriptor slrCharacteristicsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable slrCharacteristicsAccessorTable;
    static final Descriptors.Descriptor reportsInfoDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable reportsInfoAccessorTable;

    private RdaReportsProto() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // Set by ReportsDescriptorAssigner while the file descriptor is built
    static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized RDA.proto descriptor, which depends on HAST.proto
        String[] descriptorStrings = {
                "\n\tRDA.proto\u001a\nHAST.proto\"\u00a8\r\n\u0010PB_RDAResultsObj\u0012'\n\u000bsetup_paths\u0018\u0001 \u0003(\u000b2\u0012." +
                        "PB_RDAPathWrapper\u0012\u0019\n\u0011path_column_names\u0018\u0002 \u0003(\t\u0012 \n\u0018path_hidden_column_names\u0018\" \u0003(\t\u0012&\n\nho" +
                        "ld_paths\u0018\u0003 \u0003(\u000b2\u0012.PB_RDAPathWrapper\u0012\u0019\n\u0011setup_results_ptr\u0018# \u0001(\u0004\u0012\u0018\n\u0010hold_results_ptr" +
                        "\u0018$ \u0001(\u0004\u0012\u0014\n\ferror_string\u0018\u0004 \u0001(\t\u0012\u0013\n\u000breport_name\u0018\u0005 \u0001(\t\u0012C\n\u0019instance_complex" +
                        "ity_chars\u0018\u0006 \u0003(\u000b2 .PB_RDAComplexityCharacteristics\u0012\u001f\n\u0017complexity_column_names\u0018\u0007 \u0003(\t\u0012G\n\u0017window_compl" +
                        "exity_chars\u0018\u001d \u0003(\u000b2&.PB_RDAWindowComplexityCharacteristics\u0012&\n" +
                        "\u001ewindow_complexity_column_names\u0018\u001e \u0003(\t\u0012-\n%complexity" +
                        "_characterstic_info_message\u0018* \u0001(\t\u0012@\n\u0016place_congestion_c" +
                        "hars\u0018\b \u0003(\u000b2 .PB_RDACongestionCharacteristics\u0012%\n\u001dplace_congestion_column_names\u0018\t \u0003(\t" +
                        "\u0012%\n\u001dplace_congestion_info_message\u0018\u0011 \u0001(\t\u0012@\n\u0016r" +
                        "oute_congestion_chars\u0018\u0014 \u0003(\u000b2 .PB_RDACongestionCharacteri" +
                        "stics\u0012%\n\u001droute_congestion_column_names\u0018\u0015 \u0003(\t\u0012%\n\u001droute_congestion_info_message\u0018\u0016" +
                        " \u0001(\t\u0012H\n\u001einitial_route_congestion_chars\u0018\u001a \u0003(\u000b2 .P" +
                        "B_RDACongestionCharacteristics\u0012-\n%initial_route_congestion_column_names\u0018\u001b \u0003(\t" +
                        "\u0012-\n%initial_route_congestion_info_message\u0018\u001c \u0001(\t\u0012L\n\"new_initial_route_conges" +
                        "tion_chars\u0018\u001f \u0003(\u000b2 .PB_RDACongestionCharacteristics\u00121\n)new_initial_route_congestion_column_n" +
                        "ames\u0018  \u0003(\t\u00121\n)new_initial_route_congestion_info_message\u0018" +
                        "! \u0001(\t\u0012X\n effective_route_congestion_chars\u0018' \u0003(\u000b2..PB_RDAEffectiveRouteCongestionCharacteristics" +
                        "\u0012/\n'effective_route_congestion_column_names\u0018( \u0003(\t\u0012/\n'effective_route_cong" +
                        "estion_info_message\u0018) \u0001(\t\u0012=\n\u0012place_metric_chars\u0018\n \u0003(\u000b2!.PB_RDAPlac" +
                        "eMetricCharacteristics\u0012!\n\u0019place_metric_column_names\u0018\u000b \u0003(\t\u0012!\n\u0019p" +
                        "lace_metric_info_message\u0018\u0012 \u0001(\t\u0012,\n\tslr_chars\u0018\f \u0003(\u000b2\u0019.PB_RDASLRCharact" +
                        "eristics\u0012\u0018\n\u0010slr_column_names\u0018\r \u0003(\t\u0012\u001c\n\u0014slr_cut_info_message\u0018\u0013 \u0001" +
                        "(\t\u0012\u000f\n\u0007cmd_str\u0018\u000e \u0001(\t\u0012\u0015\n\rll_row_header\u0018\u000f \u0003(\t\u0012,\n\rll_dis" +
                        "tr_data\u0018\u0010 \u0003(\u000b2\u0015.PB_RDALLDistribution\u0012'\n\u000breport_info\u0018\u0019 \u0003(" +
                        "\u000b2\u0012.PB_RDAReportsInfo\"\u0089\u0001\n\u0011PB_RDAPathWrapper\u0012$\n\bpre_path\u0018\u0001 \u0001(\u000b2\u0012." +
                        "PB_StaPathWrapper\u0012'\n\u000bactual_path\u0018\u0002 \u0001(\u000b2\u0012.PB_StaPathWr" +
                        "apper\u0012%\n\tpost_path\u0018\u0003 \u0001(\u000b2\u0012.PB_StaPathWrapper\"\u00c9\u0001\n\u0011" +
                        "PB_StaPathWrapper\u0012\u0019\n\u0004path\u0018\u0001 \u0001(\u000b2\u000b.PB_StaPath\u0012/\n\u0013property_v" +
                        "alues_map\u0018\u0002 \u0003(\u000b2\u0012.PB_RDAPropValData\u0012\u0010\n\bpath_ptr\u0018\u0003 \u0001(\u0004" +
                        "\u0012\u0016\n\u000eis_common_path\u0018\u0004 \u0001(\b\u0012\u0013\n\u000bis_own_path\u0018\u0005 \u0001(\b\u0012\u0014\n\f" +
                        "regular_path\u0018\u0006 \u0001(\b\u0012\u0013\n\u000bresults_ptr\u0018\u0007 \u0001(\u0004\"\u00a1\u0001\n\u001fPB_RDACo" +
                        "mplexityCharacteristics\u0012$\n\binstance\u0018\u0001 \u0001(\u000b2\u0012.PB_NetlistElemen" +
                        "t\u0012\u0015\n\rinstance_name\u0018\u0002 \u0001(\t\u0012/\n\u0013property_values_map\u0018\u0003 \u0003(\u000b2\u0012." +
                        "PB_RDAPropValData\u0012\u0010\n\binst_ptr\u0018\u0004 \u0001(\u0004\"\u009b\u0001\n%PB_RDAWindowComplexityChara" +
                        "cteristics\u0012\u0013\n\u000bwindow_name\u0018\u0001 \u0001(\t\u0012/\n\u0013property_values_map\u0018" +
                        "\u0002 \u0003(\u000b2\u0012.PB_RDAPropValData\u0012\u0011\n\ttile_ptrs\u0018\u0003 \u0003(\u0004\u0012\u0019\n\u0011win" +
                        "dow_hxmelement\u0018\u0004 \u0001(\u0004\"U\n\u0014PB_RDALLDistribution\u0012=\n\u0013property_va" +
                        "lues_map\u0018\u0001 \u0003(\u000b2 .PB_RDALLDistributionPropValData\"v\n\u001f" +
                        "PB_RDALLDistributionPropValData\u0012\u0015\n\rproperty_name\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001" +
                        "(\t\u0012\u0011\n\tpath_ptrs\u0018\u0003 \u0003(\u0004\u0012\u001a\n\u0005paths\u0018\u0004 \u0003(\u000b2\u000b.PB_StaPath\"9\n" +
                        "\u0011PB_RDAPropValData\u0012\u0015\n\rproperty_name\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t\"\u0086" +
                        "\u0002\n\u001fPB_RDACongestionCharacteristics\u0012\u0011\n\tdirection\u0018\u0001 \u0001" +
                        "(\t\u0012\u0013\n\u000bwindow_name\u0018\u0002 \u0001(\t\u0012\u0017\n\u000fwindow_lb_coord\u0018\u0003 \u0001(\t\u0012\u0017\n\u000fwin" +
                        "dow_ru_coord\u0018\u0004 \u0001(\t\u0012\u0019\n\u0011window_hxmelement\u0018\b \u0001(\u0004\u0012/\n\u0013property_va" +
                        "lues_map\u0018\u0005 \u0003(\u000b2\u0012.PB_RDAPropValData\u0012*\n\rinstance_data\u0018\u0006 \u0003(\u000b2\u0013.P" +
                        "B_RDAInstanceData\u0012\u0011\n\ttile_ptrs\u0018\u0007 \u0003(\u0004\"\u00ad\u0002\n-PB_RDAEffectiveRouteCon" +
                        "gestionCharacteristics\u0012\u0011\n\tdirection\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bwindow_nam" +
                        "e\u0018\u0002 \u0001(\t\u0012\u0017\n\u000fwindow_lb_coord\u0018\u0003 \u0001(\t\u0012\u0017\n\u000fwindow_ru_coor" +
                        "d\u0018\u0004 \u0001(\t\u0012\u0019\n\u0011window_hxmelement\u0018\b \u0001(\u0004\u0012/\n\u0013property_values_m" +
                        "ap\u0018\u0005 \u0003(\u000b2\u0012.PB_RDAPropValData\u0012*\n\rinstance_data\u0018\u0006 \u0003(\u000b2\u0013.PB_RDAI" +
                        "nstanceData\u0012\u0014\n\flb_tile_ptrs\u0018\u0007 \u0003(\u0004\u0012\u0014\n\fru_tile_ptrs\u0018\t \u0003(\u0004\"c\n" +
                        "\u0012PB_RDAInstanceData\u0012$\n\binstance\u0018\u0001 \u0001(\u000b2\u0012.PB_NetlistElement" +
                        "\u0012\u0015\n\rinstance_name\u0018\u0002 \u0001(\t\u0012\u0010\n\binst_ptr\u0018\u0003 \u0001(\u0004\"\u00eb\u0001\n PB_RDAPl" +
                        "aceMetricCharacteristics\u0012\u0011\n\tdirection\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bwindow_n" +
                        "ame\u0018\u0002 \u0001(\t\u0012\u0017\n\u000fwindow_lb_coord\u0018\u0003 \u0001(\t\u0012\u0017\n\u000fwindow_ru_c" +
                        "oord\u0018\u0004 \u0001(\t\u0012/\n\u0013property_values_map\u0018\u0005 \u0003(\u000b2\u0012.PB_RDAPro" +
                        "pValData\u0012*\n\rinstance_data\u0018\u0006 \u0003(\u000b2\u0013.PB_RDAInstanceData\u0012\u0010\n\b" +
                        "tile_ptr\u0018\u0007 \u0001(\u0004\"\u009a\u0001\n\u0018PB_RDASLRCharacteristics\u0012$\n\binstance" +
                        "\u0018\u0001 \u0001(\u000b2\u0012.PB_NetlistElement\u0012\u0015\n\rinstance_name\u0018\u0002 \u0001(\t" +
                        "\u0012/\n\u0013property_values_map\u0018\u0003 \u0003(\u000b2\u0012.PB_RDAPropValData\u0012\u0010\n\binst_ptr\u0018" +
                        "\u0004 \u0001(\u0004\"?\n\u0011PB_RDAReportsInfo\u0012\u0013\n\u000breport_name\u0018\u0001 \u0001(\t" +
                        "\u0012\u0015\n\rreport_footer\u0018\u0002 \u0001(\tB\u001a\n\u0018ui.data.r" +
                        "eports.protobuf"
        };
        ReportsDescriptorAssigner assigner = new ReportsDescriptorAssigner();
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new FileDescriptor[]{
                TimingReportsProto.getDescriptor(),
            }, assigner);
        resultsObjDescriptor = getDescriptor().getMessageTypes().get(0);
        resultsObjAccessorTable = new FieldAccessorTable(resultsObjDescriptor, new String[]{"SetupPaths", "PathColumnNames", "PathHiddenColumnNames", "HoldPaths", "SetupResultsPtr", "HoldResultsPtr", "ErrorString", "ReportName", "InstanceComplexityChars", "ComplexityColumnNames", "WindowComplexityChars", "WindowComplexityColumnNames", "ComplexityCharactersticInfoMessage", "PlaceCongestionChars", "PlaceCongestionColumnNames", "PlaceCongestionInfoMessage", "RouteCongestionChars", "RouteCongestionColumnNames", "RouteCongestionInfoMessage", "InitialRouteCongestionChars", "InitialRouteCongestionColumnNames", "InitialRouteCongestionInfoMessage", "NewInitialRouteCongestionChars", "NewInitialRouteCongestionColumnNames", "NewInitialRouteCongestionInfoMessage", "EffectiveRouteCongestionChars", "EffectiveRouteCongestionColumnNames", "EffectiveRouteCongestionInfoMessage", "PlaceMetricChars", "PlaceMetricColumnNames", "PlaceMetricInfoMessage", "SlrChars", "SlrColumnNames", "SlrCutInfoMessage", "CmdStr", "LlRowHeader", "LlDistrData", "ReportInfo", });
        pathWrapperDescriptor = getDescriptor().getMessageTypes().get(1);
        pathWrapperAccessorTable = new FieldAccessorTable(pathWrapperDescriptor, new String[]{"PrePath", "ActualPath", "PostPath", });
        staPathWrapperDescriptor = getDescriptor().getMessageTypes().get(2);
        staPathWrapperAccessorTable = new FieldAccessorTable(staPathWrapperDescriptor, new String[]{"Path", "PropertyValuesMap", "PathPtr", "IsCommonPath", "IsOwnPath", "RegularPath", "ResultsPtr", });
        complexityCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(3);
        complexityCharacteristicsAccessorTable = new FieldAccessorTable(complexityCharacteristicsDescriptor, new String[]{"Instance", "InstanceName", "PropertyValuesMap", "InstPtr", });
        windowComplexityCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(4);
        windowComplexityCharacteristicsAccessorTable = new FieldAccessorTable(windowComplexityCharacteristicsDescriptor, new String[]{"WindowName", "PropertyValuesMap", "TilePtrs", "WindowHxmelement", });
        llDistributionDescriptor = getDescriptor().getMessageTypes().get(5);
        llDistributionAccessorTable = new FieldAccessorTable(llDistributionDescriptor, new String[]{"PropertyValuesMap", });
        llDistributionPropValDescriptor = getDescriptor().getMessageTypes().get(6);
        llDistributionPropValAccessorTable = new FieldAccessorTable(llDistributionPropValDescriptor, new String[]{"PropertyName", "Value", "PathPtrs", "Paths", });
        propValDataDescriptor = getDescriptor().getMessageTypes().get(7);
        propValDataAccessorTable = new FieldAccessorTable(propValDataDescriptor, new String[]{"PropertyName", "Value", });
        congestionCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(8);
        congestionCharacteristicsAccessorTable = new FieldAccessorTable(congestionCharacteristicsDescriptor, new String[]{"Direction", "WindowName", "WindowLbCoord", "WindowRuCoord", "WindowHxmelement", "PropertyValuesMap", "InstanceData", "TilePtrs", });
        effectiveRouteCongestionCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(9);
        effectiveRouteCongestionCharacteristicsAccessorTable = new FieldAccessorTable(effectiveRouteCongestionCharacteristicsDescriptor, new String[]{"Direction", "WindowName", "WindowLbCoord", "WindowRuCoord", "WindowHxmelement", "PropertyValuesMap", "InstanceData", "LbTilePtrs", "RuTilePtrs", });
        instanceDataDescriptor = getDescriptor().getMessageTypes().get(10);
        instanceDataAccessorTable = new FieldAccessorTable(instanceDataDescriptor, new String[]{"Instance", "InstanceName", "InstPtr", });
        placeMetricCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(11);
        placeMetricCharacteristicsAccessorTable = new FieldAccessorTable(placeMetricCharacteristicsDescriptor, new String[]{"Direction", "WindowName", "WindowLbCoord", "WindowRuCoord", "PropertyValuesMap", "InstanceData", "TilePtr", });
        slrCharacteristicsDescriptor = getDescriptor().getMessageTypes().get(12);
        slrCharacteristicsAccessorTable = new FieldAccessorTable(slrCharacteristicsDescriptor, new String[]{"Instance", "InstanceName", "PropertyValuesMap", "InstPtr", });
        reportsInfoDescriptor = getDescriptor().getMessageTypes().get(13);
        reportsInfoAccessorTable = new FieldAccessorTable(reportsInfoDescriptor, new String[]{"ReportName", "ReportFooter", });
        TimingReportsProto.getDescriptor();
    }
}
