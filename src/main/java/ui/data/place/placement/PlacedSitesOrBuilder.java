/*
 * Protobuf-style read-only view of a collection of sites. The repeated fields tileTags (ints),
 * instanceCptrs (longs), tagInstances (TagInstance) and list (PlacedSite) each offer list, indexed
 * and count access. The optional totals and the repeated totalTagInstances counters summarize
 * across the collection.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PlacedSitesOrBuilder extends MessageOrBuilder {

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
     * The field is named list, so the generated List suffix doubles into getListList.
     */
    List<PlacedSite> getListList();

    PlacedSite getList(int i);

    int getListCount();

    List<? extends PlacedSiteOrBuilder> getListOrBuilderList();

    PlacedSiteOrBuilder getListOrBuilder(int i);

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
