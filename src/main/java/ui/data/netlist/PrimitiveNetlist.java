package ui.data.netlist;

import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;

/**
 * Netlist object of the primitives type, built from an instance or a cellview.
 */
public class PrimitiveNetlist extends NetlistObject {

  /**
   * Both constructors tag the object as PRIMITIVES; only the source differs.
   */
  public PrimitiveNetlist( AHInstance instance ) {
    super(ObjectType.PRIMITIVES, instance);
  }
  
  public PrimitiveNetlist( Cellview cellview ) {
    super(ObjectType.PRIMITIVES, cellview);
  }

  /** True when the primitives are those of a gate-level (not RTL) instance. */
  public boolean isGateLevel() {
    AHInstance node = getHierNode();
    return node instanceof HierInstance && ((HierInstance) node).isGateLevel();
  }

  /** The instances of this object's cellview. */
  public Iterator getInstanceIterator() {
    return getCellView().createInstanceIterator();
  }
}
