/*
 * Protobuf-style read-only view of a collection of tiles. It has the same repeated tileTags,
 * instanceCptrs and tagInstances fields and the same totals as PlacedSitesOrBuilder. Tiles are
 * held in the tileList field, and sites in a separate nonCenterSites field. Repeated fields offer
 * list, indexed and count access, and scalar totals offer has/get pairs.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PlacedTilesOrBuilder extends MessageOrBuilder {

    List<Integer> getTileTagsList();

    int getTileTagsCount();

    int getTileTags(int i);

    List<Long> getInstanceCptrsList();

    int getInstanceCptrsCount();

    long getInstanceCptrs(int i);

    List<TagInstance> getTagInstancesList();

    TagInstance getTagInstances(int i);

    int getTagInstancesCount();

    List<? extends TagInstanceOrBuilder> getTagInstancesOrBuilderList();

    TagInstanceOrBuilder getTagInstancesOrBuilder(int i);

    /**
     * The field name tile_list yields the doubled name getTileListList.
     */
    List<PlacedTile> getTileListList();

    PlacedTile getTileList(int i);

    int getTileListCount();

    List<? extends PlacedTileOrBuilder> getTileListOrBuilderList();

    PlacedTileOrBuilder getTileListOrBuilder(int i);

    /**
     * nonCenterSites holds PlacedSite messages, the same type PlacedSitesOrBuilder lists,
     * alongside the PlacedTile entries above.
     */
    List<PlacedSite> getNonCenterSitesList();

    PlacedSite getNonCenterSites(int i);

    int getNonCenterSitesCount();

    List<? extends PlacedSiteOrBuilder> getNonCenterSitesOrBuilderList();

    PlacedSiteOrBuilder getNonCenterSitesOrBuilder(int i);

    boolean hasTotalFixedInstances();

    int getTotalFixedInstances();

    boolean hasTotalPlacedInstances();

    int getTotalPlacedInstances();

    boolean hasTotalFilteredInstances();

    int getTotalFilteredInstances();

    List<TagInstanceCounter> getTotalTagInstancesList();

    TagInstanceCounter getTotalTagInstances(int i);

    int getTotalTagInstancesCount();

    List<? extends TagInstanceCounterOrBuilder> getTotalTagInstancesOrBuilderList();

    TagInstanceCounterOrBuilder getTotalTagInstancesOrBuilder(int i);
}
