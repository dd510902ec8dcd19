/*
 * Read-only view of a message or its builder with the same accessors as BorderOrBuilder: a stops
 * list, plus optional type, fill colour and alpha.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FillOrBuilder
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
