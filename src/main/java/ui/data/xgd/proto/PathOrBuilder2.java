/*
 * Read accessors for two repeated integer lists, segments and offsets, each available as a list,
 * by index and by count.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface PathOrBuilder2 extends
    MessageOrBuilder {

  java.util.List<Integer>
      getSegmentList();
  int
      getSegment(int index);
  int getSegmentCount();

  java.util.List<Integer> getOffsetList();
  int getOffset(int index);
  int getOffsetCount();
}
