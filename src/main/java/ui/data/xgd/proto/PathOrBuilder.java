/*
 * Read-only view of a message or its builder: repeated int commands, repeated points typed only as
 * MessageOrBuilder, and Subpath subpaths, each read as a list or by index.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PathOrBuilder
        extends MessageOrBuilder {

    List<Integer> getCommandsList();

    int getCommandCount();

    int getCommand(int index);

    List<MessageOrBuilder> getPointsList();

    MessageOrBuilder getPoint(int index);

    int getPointCount();

    List<? extends Subpath> getSubpathsList();

    Subpath getSubpath(int index);

}
