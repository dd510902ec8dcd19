/*
 * Exposes a segment's source and its ids through native getters, the ids as a count plus a lookup
 * by index.
 */
package ui.data.xgd.proto;

/**
 * A segment of a Route: its source and the ids along it. Not a message of the HDGD descriptor;
 * the engine that built the grid answers its values.
 */
public final class RouteSegment {
  public final native int getSource();
  public final native int getIdCount();
  public final native int getIdAt(int index);
}
