/*
 * Read accessors for an optional source flag and a repeated list of 64-bit source ids, read boxed
 * as a list or by index.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RouteSourceIdsOrBuilder extends
        MessageOrBuilder {

    boolean hasSourceFlag();

    long getSourceFlag();

    List<Long> getSourceIdsList();

    int getSourceIdsCount();

    long getSourceIds(int index);
}
