/*
 * Exposes a segment's begin, end and offset as native int getters, and its further offsets as a
 * list of Integer.
 */
package ui.data.xgd.proto;

/**
 * A path segment of a Cell: begin, end, offset, then its own offsets. Not a message of the HDGD
 * descriptor; the engine that built the grid answers its values.
 */
public final class Segment2 {
  public final native int getBegin();
  public final native int getEnd();
  public final native int getOffset();
  public final native java.util.List<java.lang.Integer> getOffsets();
}
