/*
 * Read-only accessors in protobuf's generated OrBuilder style for one placed site. Each hasX
 * reports whether scalar field X is set, and getX returns its value or the default. The repeated
 * numTagInstances field of TagInstanceCounter entries can be read as a list, by index or by count.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PlacedSiteOrBuilder extends MessageOrBuilder {

    boolean hasTileTag();

    int getTileTag();

    boolean hasSiteTag();

    int getSiteTag();

    boolean hasIsCenterSite();

    boolean getIsCenterSite();

    boolean hasSiteCptr();

    /**
     * siteCptr is read as a 64-bit long, while the tags and counts are 32-bit ints.
     */
    long getSiteCptr();

    boolean hasNumPlacedInstances();

    int getNumPlacedInstances();

    boolean hasNumFixedInstances();

    int getNumFixedInstances();

    boolean hasNumFilteredInstances();

    int getNumFilteredInstances();

    List<TagInstanceCounter> getNumTagInstancesList();

    TagInstanceCounter getNumTagInstances(int i);

    int getNumTagInstancesCount();

    List<? extends TagInstanceCounterOrBuilder> getNumTagInstancesOrBuilderList();

    TagInstanceCounterOrBuilder getNumTagInstancesOrBuilder(int i);
}
