/*
 * Read accessors shared by a PipLayer message and its builder: optional base and layer ints, a
 * repeated node id list, and a placement node list.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PipLayerOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    List<Integer> getNodeIdsList();

    int getNodeIdsCount();

    int getNodeIds(int index);

    boolean hasPlacement();

    NodeList getPlacement();

    NodeListOrBuilder getRoute();

    boolean hasLayer();

    int getLayer();
}
