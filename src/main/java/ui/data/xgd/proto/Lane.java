/*
 * Gives native, indexed access to a lane's ids and devices, each as a count plus a lookup by
 * index.
 */
package ui.data.xgd.proto;

/**
 * A lane of a GridExtrema: the ids along it and the devices it serves. Not a message of the HDGD
 * descriptor; the engine that built the grid answers its values.
 */
public final class Lane {
  public final native int getIdCount();
  public final native int getIdAt(int index);
  public final native int getDeviceCount();
  public final native int getDevice(int index);
}
