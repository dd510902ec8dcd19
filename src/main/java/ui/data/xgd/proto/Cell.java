/*
 * Exposes a cell's id and segment list only through native getters; there is no Java-side state.
 */
package ui.data.xgd.proto;

/**
 * A cell of an arc or wire Layer: its id and its path segments. Not a message of the HDGD
 * descriptor; the engine that built the grid answers its values.
 */
public final class Cell {
  public final native int getId();
  public final native java.util.List<ui.data.xgd.proto.Segment2> getSegments();
}
