/*
 * Exposes a route's segments and devices as native count-and-index getter pairs; getSegment
 * returns RouteSegment objects.
 */
package ui.data.xgd.proto;

/**
 * A route of a GridExtrema: its segments and the devices it leads to. Not a message of the HDGD
 * descriptor; the engine that built the grid answers its values.
 */
public final class Route {
  public final native int getSegmentCount();
  public final native ui.data.xgd.proto.RouteSegment getSegment(int index);
  public final native int getDeviceCount();
  public final native int getDevice(int index);
}
