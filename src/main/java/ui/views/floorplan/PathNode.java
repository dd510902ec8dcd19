/*
 * Wraps the native address of one path node. Each request for its element makes a native call, and
 * AHFactory turns the returned address into an Element2.
 */
package ui.views.floorplan;

import ui.data.ahier.AHFactory;
import ui.data.ahier.Element2;
import ui.data.common.NativeObject;

/**
 * One node of a hierarchical connectivity path, as a PathNodeList holds it.
 */
public class PathNode extends NativeObject {

  public PathNode(long oid) {
    super(oid);
  }

  /**
   * The netlist element (inst term, terminal or instance) this node stands on.
   */
  public Element2 getElement() {
    return AHFactory.newElement(netdraweri.PathNode_getElement(m_cPtr));
  }
}
