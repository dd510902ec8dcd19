/*
 * Read-only view of a message or its builder. It repeats FillOrBuilder's stops, type, fill colour
 * and alpha accessors, and adds presence checks for stroke width and dashed.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface StrokeOrBuilder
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

    boolean hasStrokeWidth();

    boolean hasDashed();

}
