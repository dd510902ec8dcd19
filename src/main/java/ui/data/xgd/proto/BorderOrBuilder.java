/*
 * Read-only view shared by a message and its builder: a repeated int stops list, plus optional
 * type, fill colour and alpha, each with a presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BorderOrBuilder
        extends MessageOrBuilder {

    List<Integer> getStopsList();

    int getStopsCount();

    int getStops(int index);

    boolean hasType();

    XgdType getType();

    boolean hasFillColor();

    int getFillColor();

    boolean hasAlpha();

    Alpha getAlpha();

}
