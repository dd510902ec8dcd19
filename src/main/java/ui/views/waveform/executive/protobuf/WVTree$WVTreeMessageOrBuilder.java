/*
 * Read access shared by the message and its builder: presence checks and getters for the title,
 * the three ints, the column names and the nested node.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WVTree$WVTreeMessageOrBuilder extends
        MessageOrBuilder {

    boolean hasTitle();

    String getTitle();

    ByteString
    getTitleBytes();

    boolean hasCount();

    int getCount();

    boolean hasYOffset();

    int getYOffset();

    boolean hasNumColumns();

    int getNumColumns();

    /**
     * Raw List type here; the builder returns a ProtocolStringList of column names.
     */
    List
    getColumnNameList();

    int getColumnNameCount();

    String getColumnName(int index);

    ByteString
    getColumnNameBytes(int index);

    boolean hasNode();

    WVTree$WVTreeNode getNode();

    WVTree$WVTreeNodeOrBuilder getNodeOrBuilder();
}
