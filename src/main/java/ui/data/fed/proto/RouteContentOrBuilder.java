/*
 * Read accessors for RouteContent, which groups seven repeated message fields: pin infos, bel
 * infos, tree data, node records, segment records, point refs and node lists. Every field offers
 * the same five-method pattern, so code can read either a built message or a builder through this
 * one interface.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RouteContentOrBuilder extends
        MessageOrBuilder {

    /**
     * Returns the whole repeated field; getPinInfos(index) pairs with getPinInfosCount(), and
     * index must run from 0 to count minus 1.
     */
    List<PinInfo> getPinInfosList();

    PinInfo getPinInfos(int index);

    int getPinInfosCount();

    /**
     * The OrBuilder forms return items typed by the element's OrBuilder interface, so nested
     * entries can be read without building them first.
     */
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

    List<NodeRecord> getNodeRecordsList();

    NodeRecord getNodeRecords(int index);

    int getNodeRecordsCount();

    List<? extends NodeRecordOrBuilder> getNodeRecordsOrBuilderList();

    NodeRecordOrBuilder getNodeRecordsOrBuilder(int index);

    List<SegmentRecord> getSegmentRecordsList();

    SegmentRecord getSegmentRecords(int index);

    int getSegmentRecordsCount();

    List<? extends SegmentRecordOrBuilder> getSegmentRecordsOrBuilderList();

    SegmentRecordOrBuilder getSegmentRecordsOrBuilder(int index);

    List<PointRef> getPointRefsList();

    PointRef getPointRefs(int index);

    int getPointRefsCount();

    List<? extends PointRefOrBuilder> getPointRefsOrBuilderList();

    PointRefOrBuilder getPointRefsOrBuilder(int index);

    List<NodeList> getNodeListsList();

    NodeList getNodeLists(int index);

    int getNodeListsCount();

    List<? extends NodeListOrBuilder> getNodeListsOrBuilderList();

    NodeListOrBuilder getNodeListsOrBuilder(int index);
}
