/*
 * Read-only view of a message or its builder that lists LayerDefEntry items and nested
 * ShapeOrBuilder children, each readable by index.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ShapeListOrBuilder
        extends MessageOrBuilder {

    List<LayerDefEntry> getItemsList();

    LayerDefEntry getItem(int index);

    int getItemCount();

    List<? extends ShapeOrBuilder> getChildrenList();

    ShapeOrBuilder getChild(int index);

}
