package ui.data.place.placement;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class PlacementProto {

    private PlacementProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_TagInstance_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_TagInstance_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_TagInstanceCounter_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_TagInstanceCounter_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_PlacedSite_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_PlacedSite_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_PlacedSites_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_PlacedSites_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_PlacedTile_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_PlacedTile_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_PlacedTiles_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_PlacedTiles_fieldAccessorTable;

    static {
        // Serialized form of HAPL.proto
        String[] descriptorData = {
            "\n" +
            "\n" +
            "HAPL.proto\"(\n" +
            "\u000bTagInstance\u0012\f\n" +
            "\u0004cptr\u0018\u0001 \u0002(\u0004\u0012\u000b\n" +
            "\u0003tag\u0018\u0002 \u0001(\r\"0\n" +
            "\u0012TagInstanceCounter\u0012\r\n" +
            "\u0005count\u0018\u0001 \u0002(\r\u0012\u000b\n" +
            "\u0003tag\u0018\u0002 \u0001(\r\"\u00e6\u0001\n" +
            "\n" +
            "PlacedSite\u0012\u0010\n" +
            "\btile_tag\u0018\u0001 \u0002(\r\u0012\u0010\n" +
            "\bsite_tag\u0018\u0002 \u0002(\r\u0012\u0016\n" +
            "\u000eis_center_site\u0018\u0003 \u0002(\b\u0012\u0011\n" +
            "\tsite_cptr\u0018\u0004 \u0002(\u0004\u0012\u001c\n" +
            "\u0014num_placed_instances\u0018\u0005 \u0002(\r\u0012\u001b\n" +
            "\u0013num_fixed_instances\u0018\u0006 \u0002(\r\u0012\u001e\n" +
            "\u0016num_filtered_instances\u0018\u0007 \u0001(\r\u0012.\n" +
            "\u0011num_tag_instances\u0018\b \u0003(\u000b2\u0013.TagInstanceCounter\"\u008b\u0002\n" +
            "\u000bPlacedSites\u0012\u0011\n" +
            "\ttile_tags\u0018\u0001 \u0003(\r\u0012\u0016\n" +
            "\u000einstance_cptrs\u0018\u0002 \u0003(\u0004\u0012#\n" +
            "\rtag_instances\u0018\u0003 \u0003(\u000b2\f.TagInstance\u0012\u0019\n" +
            "\u0004list\u0018\u000b \u0003(\u000b2\u000b.PlacedSite\u0012\u001d\n" +
            "\u0015total_fixed_instances\u0018\f \u0001(\r\u0012\u001e\n" +
            "\u0016total_placed_instances\u0018\r \u0001(\r\u0012 \n" +
            "\u0018total_filtered_instances\u0018\u000e \u0001(\r\u00120\n" +
            "\u0013total_tag_instances\u0018\u000f \u0003(\u000b2\u0013.TagInstanceCounter\"\u00d4\u0001\n" +
            "\n" +
            "PlacedTile\u0012\u0010\n" +
            "\btile_tag\u0018\u0001 \u0002(\r\u0012\u0016\n" +
            "\u000eis_center_tile\u0018\u0002 \u0002(\b\u0012\u0011\n" +
            "\ttile_cptr\u0018\u0003 \u0002(\u0004\u0012\u001c\n" +
            "\u0014num_placed_instances\u0018\u0004 \u0002(\r\u0012\u001b\n" +
            "\u0013num_fixed_instances\u0018\u0005 \u0002(\r\u0012\u001e\n" +
            "\u0016num_filtered_instances\u0018\u0006 \u0001(\r\u0012.\n" +
            "\u0011num_tag_instances\u0018\u0007 \u0003(\u000b2\u0013.TagInstanceCounter\"\u00b7\u0002\n" +
            "\u000bPlacedTiles\u0012\u0011\n" +
            "\ttile_tags\u0018\u0001 \u0003(\r\u0012\u0016\n" +
            "\u000einstance_cptrs\u0018\u0002 \u0003(\u0004\u0012#\n" +
            "\rtag_instances\u0018\u0003 \u0003(\u000b2\f.TagInstance\u0012\u001e\n" +
            "\ttile_list\u0018\u000b \u0003(\u000b2\u000b.PlacedTile\u0012%\n" +
            "\u0010non_center_sites\u0018\f \u0003(\u000b2\u000b.PlacedSite\u0012\u001d\n" +
            "\u0015total_fixed_instances\u0018\r \u0001(\r\u0012\u001e\n" +
            "\u0016total_placed_instances\u0018\u000e \u0001(\r\u0012 \n" +
            "\u0018total_filtered_instances\u0018\u000f \u0001(\r\u00120\n" +
            "\u0013total_tag_instances\u0018\u0010 \u0003(\u000b2\u0013.TagInstanceCounterB\u001a\n" +
            "\u0016ui.data.place.protobufH\u0001"};
        DescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_TagInstance_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_TagInstance_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_TagInstance_descriptor, new String[]{"Cptr", "Tag"});
        internal_static_TagInstanceCounter_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_TagInstanceCounter_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_TagInstanceCounter_descriptor, new String[]{"Count", "Tag"});
        internal_static_PlacedSite_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_PlacedSite_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PlacedSite_descriptor, new String[]{"TileTag", "SiteTag", "IsCenterSite", "SiteCptr", "NumPlacedInstances", "NumFixedInstances", "NumFilteredInstances", "NumTagInstances"});
        internal_static_PlacedSites_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_PlacedSites_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PlacedSites_descriptor, new String[]{"TileTags", "InstanceCptrs", "TagInstances", "List", "TotalFixedInstances", "TotalPlacedInstances", "TotalFilteredInstances", "TotalTagInstances"});
        internal_static_PlacedTile_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_PlacedTile_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PlacedTile_descriptor, new String[]{"TileTag", "IsCenterTile", "TileCptr", "NumPlacedInstances", "NumFixedInstances", "NumFilteredInstances", "NumTagInstances"});
        internal_static_PlacedTiles_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_PlacedTiles_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PlacedTiles_descriptor, new String[]{"TileTags", "InstanceCptrs", "TagInstances", "TileList", "NonCenterSites", "TotalFixedInstances", "TotalPlacedInstances", "TotalFilteredInstances", "TotalTagInstances"});
    }
}
