/*
 * Read access to an edge paired with its route, each with a presence check and an OrBuilder view.
 */
package ui.data.me.protobuf;

public interface EdgeRouteOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasEdge();

    ME$MEEdge getEdge();

    EdgeOrBuilder getEdgeOrBuilder();

    boolean hasRoute();

    ME$MERoute getRoute();

    MEOrBuilder getRouteOrBuilder();
}
