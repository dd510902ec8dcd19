package ui.data.xgd.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class XgdDescriptors
{
    static final Descriptors.Descriptor delimiterDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable delimiterAccessorTable;
    static final Descriptors.Descriptor generalPathDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable generalPathAccessorTable;
    static final Descriptors.Descriptor generalPathSegmentDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable generalPathSegmentAccessorTable;
    static final Descriptors.Descriptor arcDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable arcAccessorTable;
    static final Descriptors.Descriptor dotDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable dotAccessorTable;
    static final Descriptors.Descriptor lineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable lineAccessorTable;
    static final Descriptors.Descriptor hlineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable hlineAccessorTable;
    static final Descriptors.Descriptor vlineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable vlineAccessorTable;
    static final Descriptors.Descriptor rectDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable rectAccessorTable;
    static final Descriptors.Descriptor extremaDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable extremaAccessorTable;
    static final Descriptors.Descriptor circleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable circleAccessorTable;
    static final Descriptors.Descriptor gridDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable gridAccessorTable;
    static final Descriptors.Descriptor triangleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable triangleAccessorTable;
    static final Descriptors.Descriptor labelDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable labelAccessorTable;
    static final Descriptors.Descriptor labelGroupDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable labelGroupAccessorTable;
    static final Descriptors.Descriptor textDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable textAccessorTable;
    static final Descriptors.Descriptor plineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable plineAccessorTable;
    static final Descriptors.Descriptor multiPlineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable multiPlineAccessorTable;
    static final Descriptors.Descriptor coordVectorDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable coordVectorAccessorTable;
    static final Descriptors.Descriptor orthoPlineDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable orthoPlineAccessorTable;
    static final Descriptors.Descriptor macroCallDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable macroCallAccessorTable;
    static final Descriptors.Descriptor importDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable importAccessorTable;
    static final Descriptors.Descriptor headerDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable headerAccessorTable;
    static final Descriptors.Descriptor resourceCounterDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable resourceCounterAccessorTable;
    static final Descriptors.Descriptor macroHeaderDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable macroHeaderAccessorTable;
    static final Descriptors.Descriptor colorThemeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable colorThemeAccessorTable;
    static final Descriptors.Descriptor layerAttrDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable layerAttrAccessorTable;
    static final Descriptors.Descriptor layerDefDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable layerDefAccessorTable;
    static final Descriptors.Descriptor searchHelperIntervalDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable searchHelperIntervalAccessorTable;
    static final Descriptors.Descriptor searchHelperDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable searchHelperAccessorTable;
    static final Descriptors.Descriptor searchHelperContainerDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable searchHelperContainerAccessorTable;
    static final Descriptors.Descriptor partialWireDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable partialWireAccessorTable;
    static final Descriptors.Descriptor unusedPipTemplateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable unusedPipTemplateAccessorTable;
    static final Descriptors.Descriptor partialWireTemplateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable partialWireTemplateAccessorTable;
    static final Descriptors.Descriptor gridInfoDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable gridInfoAccessorTable;
    static final Descriptors.Descriptor intArrayDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable intArrayAccessorTable;
    static final Descriptors.Descriptor feedthruWireTemplateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable feedthruWireTemplateAccessorTable;
    static final Descriptors.Descriptor nodeShapeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable nodeShapeAccessorTable;
    static final Descriptors.Descriptor bubbleGumDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable bubbleGumAccessorTable;
    static final Descriptors.Descriptor tangledTileDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tangledTileAccessorTable;
    static final Descriptors.Descriptor hairStyleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable hairStyleAccessorTable;
    static final Descriptors.Descriptor wildHairDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable wildHairAccessorTable;
    static final Descriptors.Descriptor feedthruDataDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable feedthruDataAccessorTable;
    static final Descriptors.Descriptor gridExtremaDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable gridExtremaAccessorTable;
    static final Descriptors.Descriptor viewAttrDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable viewAttrAccessorTable;
    static final Descriptors.Descriptor viewDefDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable viewDefAccessorTable;
    static final Descriptors.Descriptor layerHeaderDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable layerHeaderAccessorTable;
    static final Descriptors.Descriptor viewHeaderDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable viewHeaderAccessorTable;
    static final Descriptors.Descriptor callVectorDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable callVectorAccessorTable;
    static final Descriptors.Descriptor callTableDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable callTableAccessorTable;
    static final Descriptors.Descriptor itemDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable itemAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    private XgdDescriptors()
    {
    }

    public static void registerAllExtensions( ExtensionRegistryLite registry )
    {
    }


    public static void registerAllExtensions( ExtensionRegistry registry )
    {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    static
    {
        String[] descriptorData = { "\n\nHDGD.proto\u001a\nHXGD.proto\"\u00c0\u0004\n\tDELIMITER\"\u00b2\u0004\n\u0004TYPE\u0012\u000b\n\u0007XGD_DOT\u0010\0\u0012\f\n\bXGD_LINE\u0010\u0001\u0012\r\n\tXGD_HLINE\u0010\u0002\u0012\r\n\tXGD_VLINE\u0010\u0003\u0012\f\n\bXGD_RECT\u0010\u0004\u0012\u000e\n\nXGD_CIRCLE\u0010\u0005\u0012\u0010\n\fXGD_TRIANGLE\u0010\u0006\u0012\u000b\n\u0007XGD_ARC\u0010\u0007\u0012\f\n\bXGD_GRID\u0010\b\u0012\f\n\bXGD_TEXT\u0010\t\u0012\r\n\tXGD_PLINE\u0010\n\u0012\u0014\n\u0010XGD_GENERAL_PATH\u0010\u000b\u0012\u0011\n\rXGD_MACROCALL\u0010\f\u0012\u000e\n\nXGD_IMPORT\u0010\r\u0012\u0016\n\u0012XGD_DISTANCE_CODES\u0010\u000e\u0012\r\n\tXGD_LAYER\u0010\u000f\u0012\u0011\n\rXGD_END_LAYER\u0010\u0010\u0012\r\n\tXGD_MACRO\u0010\u0011\u0012\u000f\n\u000bXGD_EXTREMA\u0010\u0012\u0012\u0018\n\u0014XGD_RESOURCE_COUNTER\u0010\u0013\u0012\f\n\bXGD_VIEW\u0010\u0014\u0012\u0011\n\rX"
                + "GD_LAYER_DEF\u0010\u0015\u0012\u0010\n\fXGD_VIEW_DEF\u0010\u0016\u0012\u0012\n\u000eXGD_CALLVECTOR\u0010\u0017\u0012\u0011\n\rXGD_CALLTABLE\u0010\u0018\u0012\u0012\n\u000eXGD_MULTIPLINE\u0010\u0019\u0012\f\n\bXGD_ITEM\u0010\u001a\u0012\u0012\n\u000eXGD_ORTHOPLINE\u0010\u001b\u0012\r\n\tXGD_LABEL\u0010\u001c\u0012\u0013\n\u000fXGD_LABEL_GROUP\u0010\u001d\u0012\u0015\n\u0011XGD_FEEDTHRU_DATA\u0010\u001e\u0012\u0011\n\rXGD_ENDSTREAM\u0010c\"\u00fd\u0001\n\u000eXgdGeneralPath\u0012(\n\u0007segment\u0018\u0001 \u0003(\u000b2\u0017.XgdGeneralPath.Segment\u0012\u000b\n\u0003tag\u0018\u0002 \u0002(\u0011\u0012%\n\fwinding_rule\u0018\u0003 \u0002(\u000e2\u000f.XgdWindingRule\u0012\u0013\n\u0004type\u0018\u0004 \u0001(\u000e2\u0005.TYPE\u0012\r\n\u0005close\u0018\u0005 \u0001(\b\u0012\u0018\n\u0005alpha\u0018\u0006 \u0001(\u000e2\t.XGDALPHA\u0012\u0012\n\nfill_color\u0018\u0007 \u0001(\r\u001a;"
                + "\n\u0007Segment\u0012\u001d\n\u0004type\u0018\u0001 \u0002(\u000e2\u000f.XGDGENPATHTYPE\u0012\u0011\n\u0005coord\u0018\u0002 \u0003(\u0011B\u0002\u0010\u0001\"[\n\u0006XgdArc\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u000bstart_angle\u0018\u0002 \u0002(\u0001\u0012\u0014\n\fextent_angle\u0018\u0003 \u0002(\u0001\u0012\u0013\n\u0004type\u0018\u0004 \u0001(\u000e2\u0005.TYPE\"0\n\u0006XgdDot\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\"1\n\u0007XgdLine\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\"2\n\bXgdHline\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\"2\n\bXgdVline\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\"_\n\u0007XgdRect\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001("
                + "\u000e2\u0005.TYPE\u0012\u0012\n\nfill_color\u0018\u0003 \u0001(\r\u0012\u0018\n\u0005alpha\u0018\u0004 \u0001(\u000e2\t.XGDALPHA\"6\n\nXgdExtrema\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0015\n\rmin_log_units\u0018\u0002 \u0001(\u0011\"a\n\tXgdCircle\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\u0012\u0012\n\nfill_color\u0018\u0003 \u0001(\r\u0012\u0018\n\u0005alpha\u0018\u0004 \u0001(\u000e2\t.XGDALPHA\"\u001c\n\u0007XgdGrid\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\"c\n\u000bXgdTriangle\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\u0012\u0012\n\nfill_color\u0018\u0003 \u0001(\r\u0012\u0018\n\u0005alpha\u0018\u0004 \u0001(\u000e2\t.XGDALPHA\"\u00e0\u0001\n\bXgdLabel\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u000f\n\u0003tag\u0018\u0002 \u0001(\u0011:\u0002-1\u0012\u0017\n\bvertica"
                + "l\u0018\u0003 \u0001(\b:\u0005false\u00121\n\u0014horizontal_alignment\u0018\u0004 \u0001(\u000e2\r.XGDALIGNMENT:\u0004LEFT\u00121\n\u0012vertical_alignment\u0018\u0005 \u0001(\u000e2\r.XGDALIGNMENT:\u0006BOTTOM\u0012\u0013\n\u0004bold\u0018\u0006 \u0001(\b:\u0005false\u0012\u001c\n\ralign_enabled\u0018\u0007 \u0001(\b:\u0005false\":\n\rXgdLabelGroup\u0012\u0018\n\u0005label\u0018\u0001 \u0003(\u000b2\t.XgdLabel\u0012\u000f\n\u0003tag\u0018\u0002 \u0001(\u0011:\u0002-1\"\u00b0\u0002\n\u0007XgdText\u0012\f\n\u0004text\u0018\u0001 \u0002(\f\u0012\u0011\n\u0005coord\u0018\u0002 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0017\n\bvertical\u0018\u0003 \u0001(\b:\u0005false\u00121\n\u0014horizontal_alignment\u0018\u0004 \u0001(\u000e2\r.XGDALIGNMENT:\u0004LEFT\u00121\n\u0012vertical_alignment\u0018\u0005 \u0001(\u000e2\r.XGDALIGNMENT:\u0006BOTTOM\u0012\u0013\n\u0004type\u0018\u0006 \u0001(\u000e2\u0005.TYPE\u0012\u0011\n\tfont_size\u0018\b \u0001(\r\u0012\u000f\n\u0003tag\u0018\u0007 \u0001("
                + "\u0011:\u0002-1\u0012\u0013\n\u0004bold\u0018\t \u0001(\b:\u0005false\u0012\u001c\n\ralign_enabled\u0018\n \u0001(\b:\u0005false\u0012\u0019\n\nfixed_font\u0018\u000b \u0001(\b:\u0005false\"q\n\bXgdPline\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\u0012\u0012\n\nfill_color\u0018\u0003 \u0001(\r\u0012\u0018\n\u0005alpha\u0018\u0005 \u0001(\u000e2\t.XGDALPHA\u0012\u000f\n\u0007polygon\u0018\u0004 \u0001(\b\"~\n\rXgdMultiPline\u0012)\n\u0005pline\u0018\u0001 \u0003(\u000b2\u001a.XgdMultiPline.CoordVector\u0012\u000b\n\u0003tag\u0018\u0002 \u0003(\u0011\u0012\u0013\n\u0004type\u0018\u0003 \u0001(\u000e2\u0005.TYPE\u001a \n\u000bCoordVector\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\"\\\n\rXgdOrthoPline\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0013\n\u0004type\u0018\u0002 \u0001(\u000e2\u0005.TYPE\u0012\u000b\n\u0003tag\u0018\u0003 \u0001(\u0011\u0012\u0016\n\u0007start_y\u0018\u0004 \u0001(\b:\u0005false\"L\n\fXgdMacroCall\u0012\u0011\n\u0005value\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0014\n\bchild_id\u0018\u0002 \u0003(\u0011B\u0002\u0010\u0001\u0012"
                + "\u0013\n\u000boverlap_tag\u0018\u0004 \u0003(\u0011\"\u001e\n\tXgdImport\u0012\u0011\n\tfile_name\u0018\u0001 \u0002(\f\"\u00b4\u0001\n\tXgdHeader\u0012\u0010\n\bmagic_id\u0018\u0001 \u0002(\f\u0012\u0016\n\u000emajor_revision\u0018\u0002 \u0002(\r\u0012\u0016\n\u000eminor_revision\u0018\u0003 \u0002(\r\u0012\f\n\u0004date\u0018\u0004 \u0001(\f\u0012 \n\u0011upper_left_origin\u0018\u0005 \u0001(\b:\u0005false\u0012\u0010\n\binfo_msg\u0018\u0006 \u0001(\f\u0012\u0010\n\bwarn_msg\u0018\u0007 \u0001(\f\u0012\u0011\n\terror_msg\u0018\b \u0001(\f\"\u0093\u0001\n\u0012XgdResourceCounter\u0012\u0012\n\nnum_macros\u0018\u0001 \u0001(\r\u0012\u0012\n\nnum_layers\u0018\u0002 \u0001(\r\u0012\u0011\n\tnum_prims\u0018\u0003 \u0001(\r\u0012\u0017\n\u000fnum_macro_calls\u0018\u0004 \u0001(\r\u0012\u0011\n\tnum_views\u0018\u0006 \u0001(\r\u0012\u0016\n\u000enum_calltables\u0018\u0007 \u0001(\r\"\u00a4\u0003\n\u000eXgdMacroHe"
                + "ader\u0012\f\n\u0004name\u0018\u0001 \u0002(\f\u0012\n\n\u0002id\u0018\u0002 \u0002(\r\u0012\"\n\u0005count\u0018\u0003 \u0001(\u000b2\u0013.XgdResourceCounter\u0012\u0013\n\u0004type\u0018\u0005 \u0001(\u000e2\u0005.TYPE\u0012$\n\taggregate\u0018\u0007 \u0001(\u000e2\u0011.XgdAggregateType\u0012\u0013\n\u000buser_object\u0018\b \u0001(\f\u0012&\n\u0017bounds_check_with_prims\u0018\t \u0001(\b:\u0005false\u00126\n\u000bsearch_type\u0018\n \u0001(\u000e2\u000e.XgdSearchType:\u0011XGD_LINEAR_SEARCH\u0012!\n\u0012select_with_bounds\u0018\u000b \u0001(\b:\u0005false\u0012N\n\u000eintersect_type\u0018\u0004 \u0001(\u000e2\u0011.XgdIntersectType:#XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS\u0012\u001b\n\fshow_outline\u0018\f \u0001(\b:\u0005false\u0012\u0014\n\u0005fixed\u0018\r \u0001(\b:\u0005false\"\u0095\u0001\n\rXgdColorTheme\u0012\u0018\n\u0005alpha\u0018\u0001 \u0001(\u000e2\t.XGDALPH"
                + "A\u0012\u0013\n\u000bframe_color\u0018\u0002 \u0001(\r\u0012\u0012\n\nfill_color\u0018\u0003 \u0001(\r\u0012 \n\u0018frame_color_customizable\u0018\u0004 \u0001(\b\u0012\u001f\n\u0017fill_color_customizable\u0018\u0005 \u0001(\b\"\u00eb\u0003\n\fXgdLayerAttr\u0012\f\n\u0004name\u0018\u0001 \u0002(\f\u0012\n\n\u0002id\u0018\u0002 \u0002(\r\u0012\u0013\n\u0004type\u0018\u0003 \u0001(\u000e2\u0005.TYPE\u0012\u0012\n\nselectable\u0018\u0004 \u0001(\b\u0012\u0019\n\u0011hierarchical_name\u0018\u0006 \u0001(\f\u0012)\n\u0011light_color_theme\u0018\u0007 \u0001(\u000b2\u000e.XgdColorTheme\u0012(\n\u0010dark_color_theme\u0018\b \u0001(\u000b2\u000e.XgdColorTheme\u0012\u000e\n\u0006hidden\u0018\t \u0001(\b\u0012\u0014\n\tpen_width\u0018\u000b \u0001(\u0002:\u00011\u0012\u0017\n\binternal\u0018\r \u0001(\b:\u0005false\u0012 \n\u0011always_accessible\u0018\u000e \u0001(\b:\u0005fal"
                + "se\u0012\u0016\n\u000eicon_file_name\u0018\u000f \u0001(\f\u0012/\n\tpen_style\u0018\u0010 \u0001(\u000e2\f.XgdPenStyle:\u000eXGD_SOLID_LINE\u00126\n\u000bpaint_style\u0018\u0011 \u0001(\u000e2\u000e.XgdPaintStyle:\u0011XGD_SOLID_PATTERN\u0012\u0015\n\nview_level\u0018\u0014 \u0001(\u0002:\u00010\u0012\u001a\n\u000boverridable\u0018\u0015 \u0001(\b:\u0005false\u0012\u0013\n\u000bdescription\u0018\u0016 \u0001(\f\"+\n\u000bXgdLayerDef\u0012\u001c\n\u0005layer\u0018\u0001 \u0003(\u000b2\r.XgdLayerAttr\"X\n\u0017XgdSearchHelperInterval\u0012\r\n\u0005begin\u0018\u0001 \u0002(\r\u0012\u000b\n\u0003end\u0018\u0002 \u0002(\r\u0012\u0011\n\tprim_path\u0018\u0003 \u0003(\r\u0012\u000e\n\u0006offset\u0018\u0005 \u0002(\u0005\"I\n\u000fXgdSearchHelper\u0012\n\n\u0002id\u0018\u0001 \u0002(\r\u0012*\n\binterval\u0018\u0002 \u0003(\u000b2\u0018.XgdSearchHelperInterval\"X\n\u0018XgdSearchHelperContainer\u0012\u0013\n\u0004type"
                + "\u0018\u0001 \u0002(\u000e2\u0005.TYPE\u0012'\n\rsearch_helper\u0018\u0002 \u0003(\u000b2\u0010.XgdSearchHelper\"4\n\u000eXgdPartialWire\u0012\u0010\n\bwire_tag\u0018\u0001 \u0001(\r\u0012\u0010\n\bpline_id\u0018\u0002 \u0003(\r\"9\n\u0014XgdUnusedPipTemplate\u0012\u0010\n\btile_tag\u0018\u0001 \u0003(\r\u0012\u000f\n\u0007arc_tag\u0018\u0002 \u0003(\r\"Q\n\u0016XgdPartialWireTemplate\u0012\u0010\n\btile_tag\u0018\u0001 \u0003(\r\u0012%\n\fpartial_wire\u0018\u0002 \u0003(\u000b2\u000f.XgdPartialWire\"\u001e\n\u000bXgdGridInfo\u0012\u000f\n\u0003tag\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\"3\n\u000bXgdIntArray\u0012\u0011\n\u0005slist\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0011\n\u0005ulist\u0018\u0002 \u0003(\rB\u0002\u0010\u0001\"G\n\u0017XgdFeedthruWireTemplate\u0012\u0010\n\btile_tag\u0018\u0001 \u0003(\r\u0012\u001a\n\u0004wire\u0018\u0002 \u0001(\u000b2\f.Xgd"
                + "IntArray\"@\n\fXgdNodeShape\u0012\u0019\n\rbubble_offset\u0018\u0001 \u0003(\rB\u0002\u0010\u0001\u0012\u0015\n\rwire_shape_id\u0018\u0003 \u0003(\r\"6\n\fXgdBubbleGum\u0012\u0010\n\btile_tag\u0018\u0001 \u0003(\r\u0012\u0014\n\ftangled_tile\u0018\u0002 \u0003(\r\"?\n\u000eXgdTangledTile\u0012\u000e\n\u0006offset\u0018\u0001 \u0003(\r\u0012\u001d\n\u0007wire_id\u0018\u0002 \u0003(\u000b2\f.XgdIntArray\"K\n\fXgdHairStyle\u0012\u0014\n\bshape_id\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012%\n\ftangled_tile\u0018\u0002 \u0003(\u000b2\u000f.XgdTangledTile\"w\n\u000bXgdWildHair\u0012!\n\nnode_shape\u0018\u0001 \u0003(\u000b2\r.XgdNodeShape\u0012!\n\nhair_style\u0018\u0002 \u0003(\u000b2\r.XgdHairStyle\u0012\u0013\n\u0007wire_id\u0018\u0003 \u0003(\rB\u0002\u0010\u0001\u0012\r\n\u0005index\u0018\u0004 \u0001(\r\"\u00a9\u0002\n\u000fXg"
                + "dFeedthruData\u0012 \n\nnode_shape\u0018\u0001 \u0003(\u000b2\f.XgdWildHair\u0012 \n\nhair_style\u0018\u0002 \u0003(\u000b2\f.XgdWildHair\u0012\u001d\n\u0007wire_id\u0018\u0005 \u0003(\u000b2\f.XgdWildHair\u0012!\n\nbubble_gum\u0018\u0003 \u0003(\u000b2\r.XgdBubbleGum\u0012\u0015\n\rhair_style_id\u0018\u0004 \u0003(\u0011\u0012\"\n\nwire_shape\u0018\u0006 \u0003(\u000b2\u000e.XgdMultiPline\u0012$\n\u000efeedthru_table\u0018\n \u0003(\u000b2\f.XgdIntArray\u0012/\n\rwire_template\u0018\u000b \u0003(\u000b2\u0018.XgdFeedthruWireTemplate\"\u00c4\u0004\n\u000eXgdGridExtrema\u0012\u0015\n\trow_start\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0016\n\nrow_height\u0018\u0002 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0018\n\fcolumn_start\u0018\u0003 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0018\n\fcolumn_widt"
                + "h\u0018\u0004 \u0003(\u0011B\u0002\u0010\u0001\u0012\u001a\n\u0004info\u0018\u0005 \u0003(\u000b2\f.XgdGridInfo\u0012\u0012\n\u0006bounds\u0018\u0006 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0017\n\u000bio_bank_map\u0018\u0007 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0017\n\u000fnull_tile_index\u0018\b \u0001(\u0011\u0012&\n\u0010tag_offset_table\u0018\t \u0003(\u000b2\f.XgdGridInfo\u0012\u0018\n\u0010tag_offset_index\u0018\n \u0003(\u0011\u0012\u0015\n\rmin_log_units\u0018\u000b \u0001(\u0011\u00126\n\u0015partial_wire_template\u0018\u0013 \u0003(\u000b2\u0017.XgdPartialWireTemplate\u00122\n\u0013unused_pip_template\u0018\u0014 \u0003(\u000b2\u0015.XgdUnusedPipTemplate\u0012\u0019\n\u0011center_tile_width\u0018\f \u0001(\r\u0012\u001a\n\u0012center_tile_height\u0018\r \u0001(\r\u0012\u0019\n\u0011center_site_width\u0018\u000e \u0001(\r\u0012\u001a\n\u0012center_s"
                + "ite_height\u0018\u000f \u0001(\r\u0012:\n\u0017search_helper_container\u0018\u0010 \u0003(\u000b2\u0019.XgdSearchHelperContainer\"x\n\u000bXgdViewAttr\u0012\f\n\u0004name\u0018\u0001 \u0002(\f\u0012\n\n\u0002id\u0018\u0002 \u0002(\r\u0012\u0013\n\u0004type\u0018\u0003 \u0001(\u000e2\u0005.TYPE\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\f\u0012%\n\fgrid_extrema\u0018\u0005 \u0001(\u000b2\u000f.XgdGridExtrema\">\n\nXgdViewDef\u0012\u001a\n\u0004view\u0018\u0001 \u0003(\u000b2\f.XgdViewAttr\u0012\u0014\n\fdefault_view\u0018\u0002 \u0001(\r\"\u00a6\u0002\n\u000eXgdLayerHeader\u0012\n\n\u0002id\u0018\u0001 \u0002(\r\u0012\"\n\u0005count\u0018\u0002 \u0001(\u000b2\u0013.XgdResourceCounter\u0012\u001c\n\u0014frame_color_override\u0018\u0003 \u0001(\r\u0012\u001b\n\u0013fill_color_override\u0018\u0004 \u0001(\r\u00126\n\u000bsearch_t"
                + "ype\u0018\u0005 \u0001(\u000e2\u000e.XgdSearchType:\u0011XGD_LINEAR_SEARCH\u0012!\n\u0012select_with_bounds\u0018\u0006 \u0001(\b:\u0005false\u0012N\n\u000eintersect_type\u0018\u0007 \u0001(\u000e2\u0011.XgdIntersectType:#XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS\"\u00ea\u0001\n\rXgdViewHeader\u0012\n\n\u0002id\u0018\u0002 \u0002(\r\u0012\"\n\u0005count\u0018\u0003 \u0001(\u000b2\u0013.XgdResourceCounter\u00126\n\u000bsearch_type\u0018\u0001 \u0001(\u000e2\u000e.XgdSearchType:\u0011XGD_LINEAR_SEARCH\u0012!\n\u0012select_with_bounds\u0018\u0004 \u0001(\b:\u0005false\u0012N\n\u000eintersect_type\u0018\u0005 \u0001(\u000e2\u0011.XgdIntersectType:#XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS\"R\n\r"
                + "XgdCallVector\u0012\u0014\n\fcommon_coord\u0018\u0001 \u0002(\u0011\u0012\u001b\n\u0004call\u0018\u0002 \u0003(\u000b2\r.XgdMacroCall\u0012\u000e\n\u0006bounds\u0018\u0003 \u0003(\u0011\"T\n\fXgdCallTable\u0012\u0011\n\trow_based\u0018\u0001 \u0002(\b\u0012\u0010\n\bmacro_id\u0018\u0003 \u0002(\r\u0012\u001f\n\u0007callbar\u0018\u0005 \u0003(\u000b2\u000e.XgdCallVector\"'\n\u0007XgdItem\u0012\u000b\n\u0003tag\u0018\u0001 \u0002(\u0011\u0012\u000f\n\u0003ids\u0018\u0002 \u0003(\u0011B\u0002\u0010\u0001*!\n\u0005XGDID\u0012\u0018\n\u000bXGD_SANS_ID\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001*]\n\u000eXGDGENPATHTYPE\u0012\u0011\n\rXGD_GP_MOVETO\u0010\0\u0012\u0011\n\rXGD_GP_LINETO\u0010\u0001\u0012\u0012\n\u000eXGD_GP_CURVETO\u0010\u0002\u0012\u0011\n\rXGD_GP_QUADTO\u0010\u0003*4\n\u000eXgdWindingRule\u0012\u0010\n\fXGD_EVEN_ODD\u0010\0\u0012\u0010\n\fXGD_NON_ZERO\u0010\u0001*w\n\u0010XgdAg"
                + "gregateType\u0012\u0016\n\u0012XGD_AGGREGATE_NONE\u0010\0\u0012\u0019\n\u0015XGD_AGGREGATE_WITH_ID\u0010\u0001\u0012\u0019\n\u0015XGD_AGGREGATE_SANS_ID\u0010\u0002\u0012\u0015\n\u0011XGD_AGGREGATE_ALL\u0010\u0003*\u0082\u0001\n\u0010XgdIntersectType\u0012!\n\u001dXGD_INTERSECT_WITH_PRIMS_ONLY\u0010\0\u0012'\n#XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS\u0010\u0001\u0012\"\n\u001eXGD_INTERSECT_WITH_BOUNDS_ONLY\u0010\u0002*\u00a5\u0001\n\rXgdSearchType\u0012\u0015\n\u0011XGD_LINEAR_SEARCH\u0010\0\u0012\u0019\n\u0015XGD_ASCENDING_BSEARCH\u0010\u0001\u0012\u001a\n\u0016XGD_DESCENDING_BSEARCH\u0010\u0002\u0012\u0018\n\u0014XGD_ASCENDING_LOOKUP\u0010\u0003\u0012\u0019\n\u0015XGD_DESCENDING_LOOKUP\u0010\u0004\u0012\u0011\n\rXG"
                + "D_NO_SEARCH\u0010\u0005*F\n\u000bXgdPenStyle\u0012\u0012\n\u000eXGD_SOLID_LINE\u0010\0\u0012\u0011\n\rXGD_DASH_LINE\u0010\u0001\u0012\u0010\n\fXGD_DOT_LINE\u0010\u0002*^\n\rXgdPaintStyle\u0012\u0015\n\u0011XGD_SOLID_PATTERN\u0010\0\u0012\u0016\n\u0012XGD_DENSES_PATTERN\u0010\u0001\u0012\u001e\n\u001aXGD_DIAGONAL_CROSS_PATTERN\u0010\u0002B\u0018\n\u0014ui.data.xgd.protobufH\u0001" };

        XgdDescriptorAssigner assigner = new XgdDescriptorAssigner();
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ HxgdProto.getDescriptor() }, assigner);

        delimiterDescriptor = getDescriptor().getMessageTypes().get(0);
        delimiterAccessorTable = new GeneratedMessageV3.FieldAccessorTable(delimiterDescriptor, new String[0]);
        generalPathDescriptor = getDescriptor().getMessageTypes().get(1);
        generalPathAccessorTable = new GeneratedMessageV3.FieldAccessorTable(generalPathDescriptor,
                new String[] { "Segment", "Tag", "WindingRule", "Type", "Close", "Alpha", "FillColor" });

        generalPathSegmentDescriptor = generalPathDescriptor.getNestedTypes().get(0);
        generalPathSegmentAccessorTable = new GeneratedMessageV3.FieldAccessorTable(generalPathSegmentDescriptor,
                new String[] { "Type", "Coord" });
        arcDescriptor = getDescriptor().getMessageTypes().get(2);
        arcAccessorTable = new GeneratedMessageV3.FieldAccessorTable(arcDescriptor,
                new String[] { "Coord", "StartAngle", "ExtentAngle", "Type" });
        dotDescriptor = getDescriptor().getMessageTypes().get(3);
        dotAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dotDescriptor,
                new String[] { "Coord", "Type" });
        lineDescriptor = getDescriptor().getMessageTypes().get(4);
        lineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(lineDescriptor,
                new String[] { "Coord", "Type" });
        hlineDescriptor = getDescriptor().getMessageTypes().get(5);
        hlineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(hlineDescriptor,
                new String[] { "Coord", "Type" });
        vlineDescriptor = getDescriptor().getMessageTypes().get(6);
        vlineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(vlineDescriptor,
                new String[] { "Coord", "Type" });
        rectDescriptor = getDescriptor().getMessageTypes().get(7);
        rectAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rectDescriptor,
                new String[] { "Coord", "Type", "FillColor", "Alpha" });
        extremaDescriptor = getDescriptor().getMessageTypes().get(8);
        extremaAccessorTable = new GeneratedMessageV3.FieldAccessorTable(extremaDescriptor,
                new String[] { "Coord", "MinLogUnits" });
        circleDescriptor = getDescriptor().getMessageTypes().get(9);
        circleAccessorTable = new GeneratedMessageV3.FieldAccessorTable(circleDescriptor,
                new String[] { "Coord", "Type", "FillColor", "Alpha" });
        gridDescriptor = getDescriptor().getMessageTypes().get(10);
        gridAccessorTable = new GeneratedMessageV3.FieldAccessorTable(gridDescriptor,
                new String[] { "Coord" });
        triangleDescriptor = getDescriptor().getMessageTypes().get(11);
        triangleAccessorTable = new GeneratedMessageV3.FieldAccessorTable(triangleDescriptor,
                new String[] { "Coord", "Type", "FillColor", "Alpha" });
        labelDescriptor = getDescriptor().getMessageTypes().get(12);
        labelAccessorTable = new GeneratedMessageV3.FieldAccessorTable(labelDescriptor, new String[] { "Coord",
                "Tag", "Vertical", "HorizontalAlignment", "VerticalAlignment", "Bold", "AlignEnabled" });
        labelGroupDescriptor = getDescriptor().getMessageTypes().get(13);
        labelGroupAccessorTable = new GeneratedMessageV3.FieldAccessorTable(labelGroupDescriptor,
                new String[] { "Label", "Tag" });
        textDescriptor = getDescriptor().getMessageTypes().get(14);
        textAccessorTable = new GeneratedMessageV3.FieldAccessorTable(textDescriptor,
                new String[] { "Text", "Coord", "Vertical", "HorizontalAlignment",
                "VerticalAlignment", "Type", "FontSize", "Tag", "Bold", "AlignEnabled", "FixedFont" });
        plineDescriptor = getDescriptor().getMessageTypes().get(15);
        plineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(plineDescriptor,
                new String[] { "Coord", "Type", "FillColor", "Alpha", "Polygon" });
        multiPlineDescriptor = getDescriptor().getMessageTypes().get(16);
        multiPlineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(multiPlineDescriptor,
                new String[] { "Pline", "Tag", "Type" });
        coordVectorDescriptor = multiPlineDescriptor.getNestedTypes().get(0);
        coordVectorAccessorTable = new GeneratedMessageV3.FieldAccessorTable(coordVectorDescriptor,
                new String[] { "Coord" });
        orthoPlineDescriptor = getDescriptor().getMessageTypes().get(17);
        orthoPlineAccessorTable = new GeneratedMessageV3.FieldAccessorTable(orthoPlineDescriptor,
                new String[] { "Coord", "Type", "Tag", "StartY" });
        macroCallDescriptor = getDescriptor().getMessageTypes().get(18);
        macroCallAccessorTable = new GeneratedMessageV3.FieldAccessorTable(macroCallDescriptor,
                new String[] { "Value", "ChildId", "OverlapTag" });
        importDescriptor = getDescriptor().getMessageTypes().get(19);
        importAccessorTable = new GeneratedMessageV3.FieldAccessorTable(importDescriptor,
                new String[] { "FileName" });
        headerDescriptor = getDescriptor().getMessageTypes().get(20);
        headerAccessorTable = new GeneratedMessageV3.FieldAccessorTable(headerDescriptor,
                new String[] { "MagicId", "MajorRevision", "MinorRevision", "Date", "UpperLeftOrigin", "InfoMsg",
                "WarnMsg", "ErrorMsg" });
        resourceCounterDescriptor = getDescriptor().getMessageTypes().get(21);
        resourceCounterAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resourceCounterDescriptor,
                new String[] { "NumMacros", "NumLayers", "NumPrims", "NumMacroCalls", "NumViews", "NumCalltables" });
        macroHeaderDescriptor = getDescriptor().getMessageTypes().get(22);
        macroHeaderAccessorTable = new GeneratedMessageV3.FieldAccessorTable(macroHeaderDescriptor,
                new String[] { "Name", "Id", "Count", "Type", "Aggregate", "UserObject",
                "BoundsCheckWithPrims", "SearchType", "SelectWithBounds", "IntersectType", "ShowOutline", "Fixed" });
        colorThemeDescriptor = getDescriptor().getMessageTypes().get(23);
        colorThemeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(colorThemeDescriptor,
                new String[] { "Alpha", "FrameColor", "FillColor", "FrameColorCustomizable", "FillColorCustomizable" });
        layerAttrDescriptor = getDescriptor().getMessageTypes().get(24);
        layerAttrAccessorTable = new GeneratedMessageV3.FieldAccessorTable(layerAttrDescriptor,
                new String[] { "Name", "Id", "Type", "Selectable", "HierarchicalName", "LightColorTheme",
                "DarkColorTheme", "Hidden", "PenWidth", "Internal", "AlwaysAccessible", "IconFileName", "PenStyle",
                "PaintStyle", "ViewLevel", "Overridable", "Description" });
        layerDefDescriptor = getDescriptor().getMessageTypes().get(25);
        layerDefAccessorTable = new GeneratedMessageV3.FieldAccessorTable(layerDefDescriptor,
                new String[] { "Layer" });
        searchHelperIntervalDescriptor = getDescriptor().getMessageTypes().get(26);
        searchHelperIntervalAccessorTable = new GeneratedMessageV3.FieldAccessorTable(searchHelperIntervalDescriptor,
                new String[] { "Begin", "End", "PrimPath", "Offset" });
        searchHelperDescriptor = getDescriptor().getMessageTypes().get(27);
        searchHelperAccessorTable = new GeneratedMessageV3.FieldAccessorTable(searchHelperDescriptor,
                new String[] { "Id", "Interval" });
        searchHelperContainerDescriptor = getDescriptor().getMessageTypes().get(28);
        searchHelperContainerAccessorTable = new GeneratedMessageV3.FieldAccessorTable(searchHelperContainerDescriptor,
                new String[] { "Type", "SearchHelper" });
        partialWireDescriptor = getDescriptor().getMessageTypes().get(29);
        partialWireAccessorTable = new GeneratedMessageV3.FieldAccessorTable(partialWireDescriptor,
                new String[] { "WireTag", "PlineId" });
        unusedPipTemplateDescriptor = getDescriptor().getMessageTypes().get(30);
        unusedPipTemplateAccessorTable = new GeneratedMessageV3.FieldAccessorTable(unusedPipTemplateDescriptor,
                new String[] { "TileTag", "ArcTag" });
        partialWireTemplateDescriptor = getDescriptor().getMessageTypes().get(31);
        partialWireTemplateAccessorTable = new GeneratedMessageV3.FieldAccessorTable(partialWireTemplateDescriptor,
                new String[] { "TileTag", "PartialWire" });
        gridInfoDescriptor = getDescriptor().getMessageTypes().get(32);
        gridInfoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(gridInfoDescriptor,
                new String[] { "Tag" });
        intArrayDescriptor = getDescriptor().getMessageTypes().get(33);
        intArrayAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intArrayDescriptor,
                new String[] { "Slist", "Ulist" });
        feedthruWireTemplateDescriptor = getDescriptor().getMessageTypes().get(34);
        feedthruWireTemplateAccessorTable = new GeneratedMessageV3.FieldAccessorTable(feedthruWireTemplateDescriptor,
                new String[] { "TileTag", "Wire" });
        nodeShapeDescriptor = getDescriptor().getMessageTypes().get(35);
        nodeShapeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(nodeShapeDescriptor,
                new String[] { "BubbleOffset", "WireShapeId" });
        bubbleGumDescriptor = getDescriptor().getMessageTypes().get(36);
        bubbleGumAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bubbleGumDescriptor,
                new String[] { "TileTag", "TangledTile" });
        tangledTileDescriptor = getDescriptor().getMessageTypes().get(37);
        tangledTileAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tangledTileDescriptor,
                new String[] { "Offset", "WireId" });
        hairStyleDescriptor = getDescriptor().getMessageTypes().get(38);
        hairStyleAccessorTable = new GeneratedMessageV3.FieldAccessorTable(hairStyleDescriptor,
                new String[] { "ShapeId", "TangledTile" });
        wildHairDescriptor = getDescriptor().getMessageTypes().get(39);
        wildHairAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wildHairDescriptor,
                new String[] { "NodeShape", "HairStyle", "WireId", "Index" });
        feedthruDataDescriptor = getDescriptor().getMessageTypes().get(40);
        feedthruDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(feedthruDataDescriptor,
                new String[] { "NodeShape", "HairStyle", "WireId", "BubbleGum", "HairStyleId", "WireShape",
                "FeedthruTable", "WireTemplate" });
        gridExtremaDescriptor = getDescriptor().getMessageTypes().get(41);
        gridExtremaAccessorTable = new GeneratedMessageV3.FieldAccessorTable(gridExtremaDescriptor,
                new String[] { "RowStart", "RowHeight", "ColumnStart", "ColumnWidth", "Info", "Bounds", "IoBankMap",
                "NullTileIndex", "TagOffsetTable", "TagOffsetIndex", "MinLogUnits", "PartialWireTemplate",
                "UnusedPipTemplate", "CenterTileWidth", "CenterTileHeight", "CenterSiteWidth", "CenterSiteHeight",
                "SearchHelperContainer" });
        viewAttrDescriptor = getDescriptor().getMessageTypes().get(42);
        viewAttrAccessorTable = new GeneratedMessageV3.FieldAccessorTable(viewAttrDescriptor,
                new String[] { "Name", "Id", "Type", "Description", "GridExtrema" });
        viewDefDescriptor = getDescriptor().getMessageTypes().get(43);
        viewDefAccessorTable = new GeneratedMessageV3.FieldAccessorTable(viewDefDescriptor,
                new String[] { "View", "DefaultView" });
        layerHeaderDescriptor = getDescriptor().getMessageTypes().get(44);
        layerHeaderAccessorTable = new GeneratedMessageV3.FieldAccessorTable(layerHeaderDescriptor,
                new String[] { "Id", "Count", "FrameColorOverride", "FillColorOverride", "SearchType",
                "SelectWithBounds", "IntersectType" });
        viewHeaderDescriptor = getDescriptor().getMessageTypes().get(45);
        viewHeaderAccessorTable = new GeneratedMessageV3.FieldAccessorTable(viewHeaderDescriptor,
                new String[] { "Id", "Count", "SearchType", "SelectWithBounds", "IntersectType" });
        callVectorDescriptor = getDescriptor().getMessageTypes().get(46);
        callVectorAccessorTable = new GeneratedMessageV3.FieldAccessorTable(callVectorDescriptor,
                new String[] { "CommonCoord", "Call", "Bounds" });
        callTableDescriptor = getDescriptor().getMessageTypes().get(47);
        callTableAccessorTable = new GeneratedMessageV3.FieldAccessorTable(callTableDescriptor,
                new String[] { "RowBased", "MacroId", "Callbar" });
        itemDescriptor = getDescriptor().getMessageTypes().get(48);
        itemAccessorTable = new GeneratedMessageV3.FieldAccessorTable(itemDescriptor,
                new String[] { "Tag", "Ids" });
        HxgdProto.getDescriptor();
    }
}
