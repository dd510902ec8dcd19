package ui.data.fed.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class RouteProto {

  private RouteProto() {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static final Descriptors.Descriptor internal_static_HARTMultiPline_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_HARTMultiPline_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_HARTMultiPline_HARTCoordVector_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_HARTMultiPline_HARTCoordVector_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_ConnboxJumper_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_ConnboxJumper_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_FeedthruWire_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_FeedthruWire_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_TileExtrema_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_TileExtrema_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_TileWireResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_TileWireResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_TileArcResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_TileArcResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_SitePip_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_SitePip_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_BelResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_BelResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_SitePinResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_SitePinResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_UnroutedResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UnroutedResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_UnroutedLayer_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UnroutedLayer_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_SitePinFlyline_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_SitePinFlyline_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_PinResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_PinResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_FlylineResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_FlylineResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_SiteRouteResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_SiteRouteResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_AbstractUnrouted_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_AbstractUnrouted_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_PartiallyRoutedResource_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_PartiallyRoutedResource_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_RouteResourceCount_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_RouteResourceCount_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_PathSegment_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_PathSegment_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_RouteData_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_RouteData_fieldAccessorTable;

  static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData =
      {
        "\n\nHART.proto\"\u0095\u0001\n\u000eHARTMultiPline\u0012.\n\u0005pline\u0018\u0001 \u0003(\u000b2\u001f.HARTMultiPline.HARTCoordVector\u0012\u001a\n\u000bis_absolute\u0018\u0002 \u0001(\b:\u0005false\u0012\u0011\n\tpen_width\u0018\u0003 \u0001(\r\u001a$\n\u000fHARTCoordVector\u0012\u0011\n\u0005coord\u0018\u0001 \u0003(\u0011B\u0002\u0010\u0001\"h\n\rConnboxJumper\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0010\n\bwire_tag\u0018\u0002 \u0003(\r\u0012$\n\u000bmulti_pline\u0018\u0003 \u0001(\u000b2\u000f.HARTMultiPline\u0012\r\n\u0005layer\u0018\u0004 \u0001(\r\"g\n\fFeedthruWire\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0010\n\bwire_tag\u0018\u0002 \u0003(\r\u0012$\n\u000bmulti_pline\u0018\u0003 \u0001(\u000b2\u000f.HARTMultiPline\u0012\r\n\u0005layer\u0018\u0004 \u0001(\r\"s\n\u000bTileExtrema\u0012\u0014\n\ftop_le",
        "ft_row\u0018\u0001 \u0002(\r\u0012\u0017\n\u000ftop_left_column\u0018\u0002 \u0002(\r\u0012\u0018\n\u0010bottom_right_row\u0018\u0003 \u0002(\r\u0012\u001b\n\u0013bottom_right_column\u0018\u0004 \u0002(\r\"\u00d6\u0001\n\u0010TileWireResource\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0014\n\ftile_type_id\u0018\u0002 \u0001(\r\u0012\u0010\n\bwire_tag\u0018\u0003 \u0001(\r\u0012\u0018\n\u0010net_routing_cptr\u0018\u0005 \u0001(\u0004\u0012$\n\u000bmulti_pline\u0018\u0006 \u0001(\u000b2\u000f.HARTMultiPline\u0012&\n\rtrimmed_wires\u0018\u0007 \u0001(\u000b2\u000f.HARTMultiPline\u0012\u0010\n\bconflict\u0018\b \u0001(\b\u0012\u000e\n\u0006locked\u0018\t \u0001(\b\"\u0095\u0001\n\u000fTileArcResource\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0014\n\ftile_type_id\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007arc_tag\u0018\u0003 \u0001(\r\u0012\r\n\u0005bidir\u0018\u0004 \u0001(",
        "\b\u0012\u0018\n\u0010net_routing_cptr\u0018\u0006 \u0001(\u0004\u0012\u0010\n\bconflict\u0018\u0007 \u0001(\b\u0012\u000e\n\u0006locked\u0018\b \u0001(\b\"k\n\u0007SitePip\u0012\u000f\n\u0007bel_tag\u0018\u0001 \u0002(\r\u0012\u0018\n\u0010net_routing_cptr\u0018\u0002 \u0001(\u0004\u0012\u0019\n\u0011input_bel_pin_tag\u0018\u0003 \u0001(\r\u0012\u001a\n\u0012output_bel_pin_tag\u0018\u0004 \u0001(\r\"\u00ae\u0001\n\u000bBelResource\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0010\n\bsite_tag\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007bel_tag\u0018\u0003 \u0001(\r\u0012\u0013\n\u000bbel_pin_tag\u0018\u0004 \u0001(\r\u0012\u000b\n\u0003eqn\u0018\u0005 \u0001(\t\u0012\u0013\n\u000bis_inverter\u0018\u0006 \u0001(\b\u00123\n\u0004edge\u0018\u0007 \u0001(\u000e2\u0011.BEL_OR_SITE_EDGE:\u0012BEL_OR_SITE_CENTER\"K\n\u000fSitePinResource\u0012\u0010\n\btile_tag\u0018\u0001 \u0001(\r\u0012\u0010\n\bsite_tag\u0018\u0002 \u0001",
        "(\r\u0012\u0014\n\fsite_pin_tag\u0018\u0003 \u0001(\r\"g\n\u0010UnroutedResource\u0012\u001c\n\u0006driver\u0018\u0001 \u0001(\u000b2\f.BelResource\u0012\u001b\n\u0005loads\u0018\u0002 \u0003(\u000b2\f.BelResource\u0012\u0018\n\u0010net_routing_cptr\u0018\u0003 \u0001(\u0004\"\u0087\u0001\n\rUnroutedLayer\u0012#\n\bunrouted\u0018\u0001 \u0003(\u000b2\u0011.UnroutedResource\u0012)\n\u0010site_pin_flyline\u0018\u0002 \u0003(\u000b2\u000f.SitePinFlyline\u0012&\n\nsite_route\u0018\u0003 \u0003(\u000b2\u0012.SiteRouteResource\"m\n\u000eSitePinFlyline\u0012 \n\u0006driver\u0018\u0001 \u0001(\u000b2\u0010.SitePinResource\u0012\u001f\n\u0005loads\u0018\u0002 \u0003(\u000b2\u0010.SitePinResource\u0012\u0018\n\u0010net_routing_cptr\u0018\u0003 \u0001(\u0004\"g\n\u000bPinResource\u0012\u001d\n\u0007bel",
        "_pin\u0018\u0001 \u0001(\u000b2\f.BelResource\u0012\"\n\bsite_pin\u0018\u0002 \u0001(\u000b2\u0010.SitePinResource\u0012\u0015\n\rinstance_cptr\u0018\u0003 \u0001(\u0004\"x\n\u000fFlylineResource\u0012\u001c\n\u0006driver\u0018\u0001 \u0001(\u000b2\f.PinResource\u0012\u001b\n\u0005loads\u0018\u0002 \u0003(\u000b2\f.PinResource\u0012\u0018\n\u0010net_routing_cptr\u0018\u0003 \u0001(\u0004\u0012\u0010\n\bnet_cptr\u0018\u0004 \u0001(\u0004\"\u00f4\u0003\n\u0011SiteRouteResource\u0012\u0010\n\btile_tag\u0018\u0001 \u0002(\r\u0012\u0010\n\bsite_tag\u0018\u0002 \u0002(\r\u0012\u0011\n\tsite_cptr\u0018\u0003 \u0002(\u0004\u0012\u001d\n\u0011site_type_net_tag\u0018\u0004 \u0003(\rB\u0002\u0010\u0001\u0012\u0015\n\u0003pip\u0018\u0005 \u0003(\u000b2\b.SitePip\u0012\u001c\n\u0010net_routing_cptr\u0018\u0006 \u0003(\u0004B\u0002\u0010\u0001\u0012\u001e\n\u0012site_type_conn_tag\u0018\u0007 \u0003(\rB\u0002\u0010\u0001\u0012&",
        "\n\u001atrimmed_site_type_conn_tag\u0018\b \u0003(\rB\u0002\u0010\u0001\u0012!\n\u0015conn_net_routing_cptr\u0018\t \u0003(\u0004B\u0002\u0010\u0001\u0012\u0018\n\fsite_pin_tag\u0018\n \u0003(\rB\u0002\u0010\u0001\u0012%\n\u0019site_pin_net_routing_cptr\u0018\u000b \u0003(\u0004B\u0002\u0010\u0001\u0012\u001d\n\u0011site_pin_inverted\u0018\u0011 \u0003(\bB\u0002\u0010\u0001\u0012\"\n\fbel_resource\u0018\f \u0003(\u000b2\f.BelResource\u0012\"\n\fphysical_bel\u0018\u000f \u0003(\u000b2\f.BelResource\u0012)\n\u001dbel_resource_net_routing_cptr\u0018\r \u0003(\u0004B\u0002\u0010\u0001\u0012\u0016\n\bis_valid\u0018\u000e \u0001(\b:\u0004true\"B\n\u0010AbstractUnrouted\u0012\u0017\n\u000fdriver_tile_tag\u0018\u0001 \u0001(\r\u0012\u0015\n\rload_tile_tag\u0018\u0002 \u0001(\r\"\u00b9\u0002\n\u0017PartiallyRoutedReso",
        "urce\u0012$\n\ttile_wire\u0018\u0001 \u0003(\u000b2\u0011.TileWireResource\u0012\"\n\btile_arc\u0018\u0002 \u0003(\u000b2\u0010.TileArcResource\u0012&\n\nsite_route\u0018\u0003 \u0003(\u000b2\u0012.SiteRouteResource\u0012#\n\bunrouted\u0018\u0004 \u0003(\u000b2\u0011.UnroutedResource\u0012)\n\u0010site_pin_flyline\u0018\u0006 \u0003(\u000b2\u000f.SitePinFlyline\u0012,\n\u0011abstract_unrouted\u0018\u0005 \u0003(\u000b2\u0011.AbstractUnrouted\u0012.\n\u0015abstract_routed_lines\u0018\b \u0003(\u000b2\u000f.HARTMultiPline\"Y\n\u0012RouteResourceCount\u0012\u0011\n\u0006routed\u0018\u0001 \u0001(\r:\u00010\u0012\u0013\n\bunrouted\u0018\u0002 \u0001(\r:\u00010\u0012\u001b\n\u0010partially_routed\u0018\u0003 \u0001(\r:\u00010\"6\n\u000bPathSegment\u0012\u0011",
        "\n\tpath_cptr\u0018\u0001 \u0001(\u0004\u0012\u0014\n\fpath_element\u0018\u0002 \u0003(\u0004\"\u0097\r\n\tRouteData\u0012\u0015\n\tnet_cptrs\u0018\u0001 \u0003(\u0004B\u0002\u0010\u0001\u0012\u001b\n\u000fnet_proxy_cptrs\u0018\u0002 \u0003(\u0004B\u0002\u0010\u0001\u0012\u0016\n\npath_cptrs\u0018\u0003 \u0003(\u0004B\u0002\u0010\u0001\u0012\u0016\n\ntile_cptrs\u0018\u0004 \u0003(\u0004B\u0002\u0010\u0001\u0012\u0015\n\ttile_tags\u0018\u0005 \u0003(\rB\u0002\u0010\u0001\u0012\u001f\n\u0013wire_instance_cptrs\u0018\u0006 \u0003(\u0004B\u0002\u0010\u0001\u0012\u001e\n\u0012arc_instance_cptrs\u0018\u0007 \u0003(\u0004B\u0002\u0010\u0001\u0012(\n\u001csite_type_net_instance_cptrs\u0018\b \u0003(\u0004B\u0002\u0010\u0001\u0012\u0016\n\nsite_cptrs\u0018\t \u0003(\u0004B\u0002\u0010\u0001\u0012\u0016\n\nnode_cptrs\u0018\u0019 \u0003(\u0004B\u0002\u0010\u0001\u0012\"\n\fpath_segment\u0018& \u0003(\u000b2\f.PathSegment\u0012\"\n\ftile_extrema\u0018\n \u0001(\u000b2\f.TileExtr",
        "ema\u0012\u0015\n\rviewable_area\u0018\u001a \u0003(\u0011\u0012!\n\u0019viewable_and_damaged_area\u0018\u001e \u0003(\u0011\u0012$\n\ttile_wire\u0018\u000b \u0003(\u000b2\u0011.TileWireResource\u0012\"\n\btile_arc\u0018\f \u0003(\u000b2\u0010.TileArcResource\u0012&\n\nsite_route\u0018\r \u0003(\u000b2\u0012.SiteRouteResource\u0012.\n\u0015abstract_routed_lines\u0018% \u0003(\u000b2\u000f.HARTMultiPline\u00122\n\u0010partially_routed\u0018\u000f \u0001(\u000b2\u0018.PartiallyRoutedResource\u0012&\n\u000eunrouted_layer\u0018\u001f \u0001(\u000b2\u000e.UnroutedLayer\u0012+\n\u000eresource_count\u0018\u0010 \u0001(\u000b2\u0013.RouteResourceCount\u0012,\n\u0011abstract_unrouted\u0018\u0011 \u0003(\u000b2\u0011.AbstractUn",
        "routed\u0012&\n\u000econnbox_jumper\u0018\u0018 \u0003(\u000b2\u000e.ConnboxJumper\u0012$\n\rfeedthru_wire\u0018/ \u0003(\u000b2\r.FeedthruWire\u0012!\n\u0007io_nets\u0018\" \u0003(\u000b2\u0010.FlylineResource\u0012\u001a\n\u000einstance_cptrs\u0018\u000e \u0003(\u0004B\u0002\u0010\u0001\u0012>\n\u0011connectivity_type\u0018# \u0001(\u000e2\u0011.ConnectivityType:\u0010FANOUT_AND_FANIN\u0012 \n\u0018return_net_routing_cptrs\u0018\u0013 \u0001(\b\u0012\u0018\n\u0010return_net_cptrs\u0018( \u0001(\b\u0012'\n\u0018return_fully_routed_nets\u0018\u0014 \u0001(\b:\u0005false\u0012#\n\u0014return_unrouted_nets\u0018\u0015 \u0001(\b:\u0005false\u0012=\n.return_routed_portion_of_partially_routed_nets\u0018",
        "\u0016 \u0001(\b:\u0005false\u0012?\n0return_unrouted_portion_of_partially_routed_nets\u0018\u0017 \u0001(\b:\u0005false\u0012'\n\u0018return_tile_extrema_only\u0018\u001b \u0001(\b:\u0005false\u0012(\n\u0019return_stub_trimmed_wires\u0018\u001c \u0001(\b:\u0005false\u0012,\n\u001dreturn_partial_conflicts_only\u0018\u001d \u0001(\b:\u0005false\u0012#\n\u0014return_physical_bels\u0018  \u0001(\b:\u0005false\u0012%\n\u0016return_connbox_jumpers\u0018\u0012 \u0001(\b:\u0005false\u0012$\n\u0015return_feedthru_wires\u0018. \u0001(\b:\u0005false\u0012\u001e\n\u000freturn_flylines\u0018) \u0001(\b:\u0005false\u0012\"\n\u0015high_fanout_net_limit\u0018' \u0001(\r:\u0003256\u0012!\n\u0012return_c",
        "lock_paths\u0018* \u0001(\b:\u0005false\u0012\u001b\n\fforce_detail\u0018+ \u0001(\b:\u0005false\u0012\u001d\n\u000eforce_abstract\u0018, \u0001(\b:\u0005false\u0012\u0012\n\nview_level\u0018$ \u0001(\u0002\u0012\u0018\n\u0010one_screen_pixel\u0018- \u0001(\r*\u0084\u0001\n\u0010BEL_OR_SITE_EDGE\u0012\u0016\n\u0012BEL_OR_SITE_CENTER\u0010\0\u0012\u0014\n\u0010BEL_OR_SITE_LEFT\u0010\u0001\u0012\u0016\n\u0012BEL_OR_SITE_BOTTOM\u0010\u0002\u0012\u0015\n\u0011BEL_OR_SITE_RIGHT\u0010\u0003\u0012\u0013\n\u000fBEL_OR_SITE_TOP\u0010\u0004*\u008b\u0001\n\u0010ConnectivityType\u0012\u0014\n\u0010FANOUT_AND_FANIN\u0010\0\u0012\"\n\u001eFANOUT_AND_SELECTED_CELL_FANIN\u0010\u0001\u0012\u000e\n\nFANIN_ONLY\u0010\u0002\u0012\u001c\n\u0018SELECTED_CELL_FANIN_ONLY\u0010\u0003\u0012\u000f\n\u000bFANOUT_",
        "ONLY\u0010\u0004B\u0018\n\u0014ui.data.fed.protobufH\u0001"
      };
    DescriptorAssigner assigner = new DescriptorAssigner();

    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
    internal_static_HARTMultiPline_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_HARTMultiPline_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_HARTMultiPline_descriptor, new String[] { "Pline", "IsAbsolute", "PenWidth", });
    internal_static_HARTMultiPline_HARTCoordVector_descriptor = internal_static_HARTMultiPline_descriptor
        .getNestedTypes().get(0);
    internal_static_HARTMultiPline_HARTCoordVector_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_HARTMultiPline_HARTCoordVector_descriptor, new String[] { "Coord", });
    internal_static_ConnboxJumper_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_ConnboxJumper_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_ConnboxJumper_descriptor, new String[] { "TileTag", "WireTag", "MultiPline", "Layer", });
    internal_static_FeedthruWire_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_FeedthruWire_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_FeedthruWire_descriptor, new String[] { "TileTag", "WireTag", "MultiPline", "Layer", });
    internal_static_TileExtrema_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_TileExtrema_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_TileExtrema_descriptor,
        new String[] { "TopLeftRow", "TopLeftColumn", "BottomRightRow", "BottomRightColumn", });
    internal_static_TileWireResource_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_TileWireResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_TileWireResource_descriptor,
        new String[] { "TileTag", "TileTypeId", "WireTag", "NetRoutingCptr", "MultiPline", "TrimmedWires", "Conflict",
            "Locked", });
    internal_static_TileArcResource_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_TileArcResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_TileArcResource_descriptor,
        new String[] { "TileTag", "TileTypeId", "ArcTag", "Bidir", "NetRoutingCptr", "Conflict", "Locked", });
    internal_static_SitePip_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_SitePip_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_SitePip_descriptor,
        new String[] { "BelTag", "NetRoutingCptr", "InputBelPinTag", "OutputBelPinTag", });
    internal_static_BelResource_descriptor = getDescriptor().getMessageTypes().get(7);
    internal_static_BelResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_BelResource_descriptor,
        new String[] { "TileTag", "SiteTag", "BelTag", "BelPinTag", "Eqn", "IsInverter", "Edge", });
    internal_static_SitePinResource_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_SitePinResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_SitePinResource_descriptor, new String[] { "TileTag", "SiteTag", "SitePinTag", });
    internal_static_UnroutedResource_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_UnroutedResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_UnroutedResource_descriptor, new String[] { "Driver", "Loads", "NetRoutingCptr", });
    internal_static_UnroutedLayer_descriptor = getDescriptor().getMessageTypes().get(10);
    internal_static_UnroutedLayer_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_UnroutedLayer_descriptor, new String[] { "Unrouted", "SitePinFlyline", "SiteRoute", });
    internal_static_SitePinFlyline_descriptor = getDescriptor().getMessageTypes().get(11);
    internal_static_SitePinFlyline_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_SitePinFlyline_descriptor, new String[] { "Driver", "Loads", "NetRoutingCptr", });
    internal_static_PinResource_descriptor = getDescriptor().getMessageTypes().get(12);
    internal_static_PinResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_PinResource_descriptor, new String[] { "BelPin", "SitePin", "InstanceCptr", });
    internal_static_FlylineResource_descriptor = getDescriptor().getMessageTypes().get(13);
    internal_static_FlylineResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_FlylineResource_descriptor, new String[] { "Driver", "Loads", "NetRoutingCptr", "NetCptr", });
    internal_static_SiteRouteResource_descriptor = getDescriptor().getMessageTypes().get(14);
    internal_static_SiteRouteResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_SiteRouteResource_descriptor,
        new String[] { "TileTag", "SiteTag", "SiteCptr", "SiteTypeNetTag", "Pip", "NetRoutingCptr", "SiteTypeConnTag",
            "TrimmedSiteTypeConnTag", "ConnNetRoutingCptr", "SitePinTag", "SitePinNetRoutingCptr", "SitePinInverted",
            "BelResource", "PhysicalBel", "BelResourceNetRoutingCptr", "IsValid", });
    internal_static_AbstractUnrouted_descriptor = getDescriptor().getMessageTypes().get(15);
    internal_static_AbstractUnrouted_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_AbstractUnrouted_descriptor, new String[] { "DriverTileTag", "LoadTileTag", });
    internal_static_PartiallyRoutedResource_descriptor = getDescriptor().getMessageTypes().get(16);
    internal_static_PartiallyRoutedResource_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_PartiallyRoutedResource_descriptor,
        new String[] { "TileWire", "TileArc", "SiteRoute", "Unrouted", "SitePinFlyline", "AbstractUnrouted",
            "AbstractRoutedLines", });
    internal_static_RouteResourceCount_descriptor = getDescriptor().getMessageTypes().get(17);
    internal_static_RouteResourceCount_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_RouteResourceCount_descriptor, new String[] { "Routed", "Unrouted", "PartiallyRouted", });
    internal_static_PathSegment_descriptor = getDescriptor().getMessageTypes().get(18);
    internal_static_PathSegment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_PathSegment_descriptor, new String[] { "PathCptr", "PathElement", });
    internal_static_RouteData_descriptor = getDescriptor().getMessageTypes().get(19);
    internal_static_RouteData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_RouteData_descriptor,
        new String[] { "NetCptrs", "NetProxyCptrs", "PathCptrs", "TileCptrs", "TileTags", "WireInstanceCptrs",
            "ArcInstanceCptrs", "SiteTypeNetInstanceCptrs", "SiteCptrs", "NodeCptrs", "PathSegment", "TileExtrema",
            "ViewableArea", "ViewableAndDamagedArea", "TileWire", "TileArc", "SiteRoute", "AbstractRoutedLines",
            "PartiallyRouted", "UnroutedLayer", "ResourceCount", "AbstractUnrouted", "ConnboxJumper", "FeedthruWire",
            "IoNets", "InstanceCptrs", "ConnectivityType", "ReturnNetRoutingCptrs", "ReturnNetCptrs",
            "ReturnFullyRoutedNets", "ReturnUnroutedNets", "ReturnRoutedPortionOfPartiallyRoutedNets",
            "ReturnUnroutedPortionOfPartiallyRoutedNets", "ReturnTileExtremaOnly", "ReturnStubTrimmedWires",
            "ReturnPartialConflictsOnly", "ReturnPhysicalBels", "ReturnConnboxJumpers", "ReturnFeedthruWires",
            "ReturnFlylines", "HighFanoutNetLimit", "ReturnClockPaths", "ForceDetail", "ForceAbstract", "ViewLevel",
            "OneScreenPixel", });
  }
}
