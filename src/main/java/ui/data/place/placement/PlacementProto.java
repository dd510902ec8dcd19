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
    static final Descriptors.Descriptor tagInstanceDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tagInstanceFieldTable;
    static final Descriptors.Descriptor tagInstanceCounterDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tagInstanceCounterFieldTable;
    static final Descriptors.Descriptor placedSiteDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable placedSiteFieldTable;
    static final Descriptors.Descriptor placedSitesDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable placedSitesFieldTable;
    static final Descriptors.Descriptor placedTileDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable placedTileFieldTable;
    static final Descriptors.Descriptor placedTilesDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable placedTilesFieldTable;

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
        tagInstanceDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        tagInstanceFieldTable = new GeneratedMessageV3.FieldAccessorTable(tagInstanceDescriptor, new String[]{"Cptr", "Tag"});
        tagInstanceCounterDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        tagInstanceCounterFieldTable = new GeneratedMessageV3.FieldAccessorTable(tagInstanceCounterDescriptor, new String[]{"Count", "Tag"});
        placedSiteDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        placedSiteFieldTable = new GeneratedMessageV3.FieldAccessorTable(placedSiteDescriptor, new String[]{"TileTag", "SiteTag", "IsCenterSite", "SiteCptr", "NumPlacedInstances", "NumFixedInstances", "NumFilteredInstances", "NumTagInstances"});
        placedSitesDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        placedSitesFieldTable = new GeneratedMessageV3.FieldAccessorTable(placedSitesDescriptor, new String[]{"TileTags", "InstanceCptrs", "TagInstances", "List", "TotalFixedInstances", "TotalPlacedInstances", "TotalFilteredInstances", "TotalTagInstances"});
        placedTileDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        placedTileFieldTable = new GeneratedMessageV3.FieldAccessorTable(placedTileDescriptor, new String[]{"TileTag", "IsCenterTile", "TileCptr", "NumPlacedInstances", "NumFixedInstances", "NumFilteredInstances", "NumTagInstances"});
        placedTilesDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        placedTilesFieldTable = new GeneratedMessageV3.FieldAccessorTable(placedTilesDescriptor, new String[]{"TileTags", "InstanceCptrs", "TagInstances", "TileList", "NonCenterSites", "TotalFixedInstances", "TotalPlacedInstances", "TotalFilteredInstances", "TotalTagInstances"});
    }
}
