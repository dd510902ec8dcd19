/*
 * Read accessors for a NodeRefList bundling three repeated message fields: node records, segment
 * records and route tree data. Each field has the same five accessors: the whole list, an item by
 * index, a count, and OrBuilder list and item views that can be read while the message is still
 * being built.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NodeRefListOrBuilder extends
        MessageOrBuilder {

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

    List<RouteTreeData> getTreeDatasList();

    RouteTreeData getTreeDatas(int index);

    int getTreeDatasCount();

    List<? extends RouteTreeDataOrBuilder> getTreeDatasOrBuilderList();

    RouteTreeDataOrBuilder getTreeDatasOrBuilder(int index);
}
