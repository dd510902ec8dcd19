/*
 * Protobuf-style read-only accessors for one placed tile. It has presence-checked tag, center
 * flag, 64-bit tileCptr and instance counts, plus repeated TagInstanceCounter entries in
 * numTagInstances.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PlacedTileOrBuilder extends MessageOrBuilder {

    boolean hasTileTag();

    int getTileTag();

    boolean hasIsCenterTile();

    boolean getIsCenterTile();

    boolean hasTileCptr();

    long getTileCptr();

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
