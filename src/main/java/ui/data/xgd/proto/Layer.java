/*
 * Gives native access to a layer's type and its list of cells, with no Java-side state.
 */
package ui.data.xgd.proto;

/**
 * An arc or wire layer of a GridExtrema: its cells and the paths drawn for each. Not a message of
 * the HDGD descriptor; the engine that built the grid answers its values.
 */
public final class Layer {
  /** XGD_ARC or XGD_WIRE. */
  public final native ui.data.xgd.proto.XgdType getType();
  public final native java.util.List<ui.data.xgd.proto.Cell> getCells();
}
