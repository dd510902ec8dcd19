/*
 * Read accessors shared by a results message and its builder, where each has/get pair tells an
 * unset optional field from a set one.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ResultsObjOrBuilder extends MessageOrBuilder {
    SegmentManager getFirstPath();
    ComponentInstance getSecondPath();
    boolean hasFirstPath();
    boolean hasSecondPath();

    String getErrorString();
    ByteString getErrorStringBytes();
    List getPathColumnNamesList();
    AttributeMenuActions getHoldPaths(int index);
    List getPathHiddenColumnNamesList();
    /**
     * The index must be below getSetupPathsCount().
     */
    PathWrapperOrBuilder getSetupPaths(int index);
    int getSetupPathsCount();
    long getSetupResultsPtr();
    boolean hasSetupResultsPtr();}
