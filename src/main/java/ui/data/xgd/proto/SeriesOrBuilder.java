/*
 * Read-only view of a message or its builder: an optional type with a presence check, repeated
 * Cell cells, and nested RangeGroupOrBuilder rows.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SeriesOrBuilder
        extends MessageOrBuilder {

    boolean hasType();

    XgdType getType();

    List<Cell> getCellsList();

    Cell getCell(int index);

    int getCellCount();

    List<? extends RangeGroupOrBuilder> getRowsList();

    RangeGroupOrBuilder getRow(int index);

}
