/*
 * Read accessors for RouteTreeData: optional base, resource id and accessor, then many repeated
 * fields. Values, levels, slots and ranks are ints; costs, delays, weights and tags are longs;
 * flags are booleans; pin refs, wires and extra wires are nested PinRef and WireRef lists.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RouteTreeDataOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    boolean hasResourceId();

    int getResourceId();

    boolean hasAccessor();

    long getAccessor();

    /**
     * Scalar repeated fields offer a boxed list plus count and index getters; with a count of 3,
     * the valid indexes are 0, 1 and 2.
     */
    List<Integer> getValuesList();

    int getValuesCount();

    int getValues(int index);

    /**
     * Message lists add OrBuilder list and item views for reading nested entries through the
     * shared interface.
     */
    List<PinRef> getPinRefsList();

    PinRef getPinRefs(int index);

    int getPinRefsCount();

    List<? extends PinRefOrBuilder> getPinRefsOrBuilderList();

    PinRefOrBuilder getPinRefsOrBuilder(int index);

    List<Long> getCostsList();

    int getCostsCount();

    long getCosts(int index);

    List<Integer> getLevelsList();

    int getLevelsCount();

    int getLevels(int index);

    List<Integer> getSlotsList();

    int getSlotsCount();

    int getSlots(int index);

    List<Long> getDelaysList();

    int getDelaysCount();

    long getDelays(int index);

    List<Integer> getRanksList();

    int getRanksCount();

    int getRanks(int index);

    List<Long> getWeightsList();

    int getWeightsCount();

    long getWeights(int index);

    List<Boolean> getFlagsList();

    int getFlagsCount();

    boolean getFlags(int index);

    List<WireRef> getWiresList();

    WireRef getWires(int index);

    int getWiresCount();

    List<? extends WireRefOrBuilder> getWiresOrBuilderList();

    WireRefOrBuilder getWiresOrBuilder(int index);

    List<WireRef> getExtraWiresList();

    WireRef getExtraWires(int index);

    int getExtraWiresCount();

    List<? extends WireRefOrBuilder> getExtraWiresOrBuilderList();

    WireRefOrBuilder getExtraWiresOrBuilder(int index);

    List<Long> getTagsList();

    int getTagsCount();

    long getTags(int index);

    boolean hasDirected();

    boolean hasClosed();
}
