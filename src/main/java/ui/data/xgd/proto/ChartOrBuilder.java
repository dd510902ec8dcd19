/*
 * Read-only view of a message or its builder that holds repeated int labels, RouteSegment series
 * and Axis2 axes, each readable as a whole list or by index.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ChartOrBuilder
        extends MessageOrBuilder {

    List<Integer> getLabelsList();

    int getLabelCount();

    int getLabel(int index);

    List<RouteSegment> getSeriesList();

    RouteSegment getSeries(int index);

    int getSeriesCount();

    List<? extends Axis2> getAxesList();

    Axis2 getAxis(int index);

}
