/*
 * Read accessors for an arc: repeated integer points plus start angle, end angle and type, each of
 * these three with a has check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ArcOrBuilder extends
    MessageOrBuilder {

  List<Integer> getPointList();

  int getPointCount();

  int getPoint(int index);

  boolean hasStartAngle();
  double getStartAngle();

  boolean hasEndAngle();
  double getEndAngle();

  boolean hasType();
  XgdType getType();
}
