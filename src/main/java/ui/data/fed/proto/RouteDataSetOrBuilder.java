/*
 * Read accessors for RouteDataSet. It carries repeated 64-bit lists (timings, delays, widths,
 * heights, offsets, lengths, slots, rows, columns, tag ids), repeated int lists for layer ids and
 * the two viewable area fields, and many repeated nested messages. It also has single nested
 * viewport, content, node ref list and segment ends messages, a FaninMode, optional boolean show
 * flags, and level, scale and total.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RouteDataSetOrBuilder extends
        MessageOrBuilder {

    /**
     * Boxed List<Long> view of the repeated field; getTimings(index) returns the primitive without
     * boxing and is valid for index 0 to getTimingsCount() minus 1.
     */
    List<Long> getTimingsList();

    int getTimingsCount();

    long getTimings(int index);

    List<Long> getDelaysList();

    int getDelaysCount();

    long getDelays(int index);

    List<Long> getWidthsList();

    int getWidthsCount();

    long getWidths(int index);

    List<Long> getHeightsList();

    int getHeightsCount();

    long getHeights(int index);

    /**
     * Layer ids, like the two viewable area lists, are 32-bit ints, while the other numeric lists
     * above hold 64-bit longs.
     */
    List<Integer> getLayerIdsList();

    int getLayerIdsCount();

    int getLayerIds(int index);

    List<Long> getOffsetsList();

    int getOffsetsCount();

    long getOffsets(int index);

    List<Long> getLengthsList();

    int getLengthsCount();

    long getLengths(int index);

    List<Long> getSlotsList();

    int getSlotsCount();

    long getSlots(int index);

    List<Long> getRowsList();

    int getRowsCount();

    long getRows(int index);

    List<Long> getColumnsList();

    int getColumnsCount();

    long getColumns(int index);

    /**
     * Repeated nested messages from here on use five accessors: list, item, count, and OrBuilder
     * list and item views.
     */
    List<RouteSourceIds> getSourceIdSetsList();

    RouteSourceIds getSourceIdSets(int index);

    int getSourceIdSetsCount();

    List<? extends RouteSourceIdsOrBuilder> getSourceIdSetsOrBuilderList();

    RouteSourceIdsOrBuilder getSourceIdSetsOrBuilder(int index);

    /**
     * Singular message field: under protobuf rules getViewport returns a default instance when
     * unset, so hasViewport is the way to tell an absent viewport from an empty one.
     */
    boolean hasViewport();

    Viewport getViewport();

    ViewportOrBuilder getViewportOrBuilder();

    List<Integer> getViewableAreaList();

    int getViewableAreaCount();

    int getViewableArea(int index);

    List<Integer> getViewableAndDamagedAreaList();

    int getViewableAndDamagedAreaCount();

    int getViewableAndDamagedArea(int index);

    List<PinInfo> getPinInfosList();

    PinInfo getPinInfos(int index);

    int getPinInfosCount();

    List<? extends PinInfoOrBuilder> getPinInfosOrBuilderList();

    PinInfoOrBuilder getPinInfosOrBuilder(int index);

    List<BelInfo> getBelInfosList();

    BelInfo getBelInfos(int index);

    int getBelInfosCount();

    List<? extends BelInfoOrBuilder> getBelInfosOrBuilderList();

    BelInfoOrBuilder getBelInfosOrBuilder(int index);

    List<RouteTreeData> getTreeDatasList();

    RouteTreeData getTreeDatas(int index);

    int getTreeDatasCount();

    List<? extends RouteTreeDataOrBuilder> getTreeDatasOrBuilderList();

    RouteTreeDataOrBuilder getTreeDatasOrBuilder(int index);

    List<NodeList> getNodeListsList();

    NodeList getNodeLists(int index);

    int getNodeListsCount();

    List<? extends NodeListOrBuilder> getNodeListsOrBuilderList();

    NodeListOrBuilder getNodeListsOrBuilder(int index);

    /**
     * Content is a RouteContent, whose repeated fields share names with several fields declared
     * directly here, such as pin infos and tree datas.
     */
    boolean hasContent();

    RouteContent getContent();

    RouteContentOrBuilder getContentOrBuilder();

    boolean hasNodeRefList();

    NodeRefList getNodeRefList();

    NodeRefListOrBuilder getNodeRefListOrBuilder();

    boolean hasSegmentEnds();

    SegmentEnds getSegmentEnds();

    SegmentEndsOrBuilder getSegmentEndsOrBuilder();

    List<PointRef> getPointRefsList();

    PointRef getPointRefs(int index);

    int getPointRefsCount();

    List<? extends PointRefOrBuilder> getPointRefsOrBuilderList();

    PointRefOrBuilder getPointRefsOrBuilder(int index);

    List<NodeLayer> getNodeLayersList();

    NodeLayer getNodeLayers(int index);

    int getNodeLayersCount();

    List<? extends NodeLayerOrBuilder> getNodeLayersOrBuilderList();

    NodeLayerOrBuilder getNodeLayersOrBuilder(int index);

    List<PipLayer> getPipLayersList();

    PipLayer getPipLayers(int index);

    int getPipLayersCount();

    List<? extends PipLayerOrBuilder> getPipLayersOrBuilderList();

    PipLayerOrBuilder getPipLayersOrBuilder(int index);

    List<RouteBranch> getBranchesList();

    RouteBranch getBranches(int index);

    int getBranchesCount();

    List<? extends RouteBranchOrBuilder> getBranchesOrBuilderList();

    RouteBranchOrBuilder getBranchesOrBuilder(int index);

    List<Long> getTagIdsList();

    int getTagIdsCount();

    long getTagIds(int index);

    /**
     * Typed as the FaninMode enum; hasFaninMode separates an unset mode from one explicitly set.
     */
    boolean hasFaninMode();

    FaninMode getFaninMode();

    /**
     * Each show flag pairs a presence check with its boolean value, so an unset flag can be told
     * apart from one set to false.
     */
    boolean hasShowPins();

    boolean getShowPins();

    boolean hasShowBels();

    boolean getShowBels();

    boolean hasShowTrees();

    boolean getShowTrees();

    boolean hasShowNodes();

    boolean getShowNodes();

    boolean hasShowPips();

    boolean getShowPips();

    boolean hasShowWires();

    boolean getShowWires();

    boolean hasShowSegments();

    boolean getShowSegments();

    boolean hasShowPoints();

    boolean getShowPoints();

    boolean hasShowLayers();

    boolean getShowLayers();

    boolean hasShowBranches();

    boolean getShowBranches();

    boolean hasShowTags();

    boolean getShowTags();

    boolean hasShowViewport();

    boolean getShowViewport();

    boolean hasShowDamage();

    boolean getShowDamage();

    /**
     * Level and total are ints and scale is a 32-bit float; check the has method before trusting a
     * zero.
     */
    boolean hasLevel();

    int getLevel();

    boolean hasShowSelected();

    boolean getShowSelected();

    boolean hasShowFanin();

    boolean getShowFanin();

    boolean hasShowFanout();

    boolean getShowFanout();

    boolean hasScale();

    float getScale();

    boolean hasTotal();

    int getTotal();
}
