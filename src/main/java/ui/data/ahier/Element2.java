/*
 * Common base for netlist hierarchy wrappers. It routes element-level queries (debug name, netlist
 * type, lock state) through the upcast handle and classifies the object by its Java class. The
 * sink and source tests read the terminal type of a Terminal or an AHInstTerm and return false for
 * any other element.
 */
package ui.data.ahier;

import ui.data.common.CPtrHolder;
import ui.data.common.NativeObject;

public abstract class Element2 extends NativeObject implements CPtrHolder {

  public Element2(long cPtr) {
    super(cPtr);
  }

  /** Pointer passed to the AHElement calls; subclasses return their upcast pointer. */
  public long getUpcastPtr() {
    return getAbstrCPtr();
  }

  /**
   * CPtrHolder callers get the upcast pointer, not the abstract one.
   */
  @Override
  public long getCPtr2() {
    return getUpcastPtr();
  }

  // Returns element's netlist type
  /** The element's name as debug output prints it; with full, its whole hierarchical name. */
  public String getDebugName(boolean full) {
    return ahieri.AHElement_getDebugName(getUpcastPtr(), full);
  }

  public NetlistType getNetlistType() {
    // The netlist type arrives as an int and is mapped through NetlistType.fromId; the three
    // is*Netlist tests compare against that result.
    int id = ahieri.AHElement_getNetlistType(getUpcastPtr());
    return NetlistType.fromId(id);
  }

  public boolean isLocked() {
    return ahieri.AHElement_isLocked(getUpcastPtr());
  }

  public boolean isGateNetlist() {
    return getNetlistType() == NetlistType.GATE;
  }

  public boolean isRtlNetlist() {
    return getNetlistType() == NetlistType.RTL;
  }

  public boolean isPhysicalNetlist() {
    return getNetlistType() == NetlistType.PHYSICAL;
  }

  public boolean isInstTerm() {
    return (this instanceof AHInstTerm);
  }

  public boolean isInstance() {
    return (this instanceof AHInstance);
  }

  public boolean isTerminal() {
    return (this instanceof Terminal);
  }

  public boolean isNet() {
    return (this instanceof AHNet);
  }

  public boolean isBusInstTerm() {
    return (this instanceof BusInstTerm);
  }

  public boolean isCellview() {
    return (this instanceof Cellview);
  }

  /**
   * A Terminal is excluded only when its type is OUT and an AHInstTerm only when its type is IN,
   * so INOUT and any other type count as both sink and source.
   */
  public boolean isSink() {
    if (!(isTerminal() || isInstTerm())) return false;
    if (isTerminal()) {
      return !((Terminal) this).getTermType().equals(TerminalType.OUT);
    } else {
      return !(((AHInstTerm) this).getTermType().equals(TerminalType.IN));
    }
  }

  public boolean isSource() {
    if (!(isTerminal() || isInstTerm())) return false;
    if (isTerminal()) {
      return !((Terminal) this).getTermType().equals(TerminalType.IN);
    } else {
      return !(((AHInstTerm) this).getTermType().equals(TerminalType.OUT));
    }
  }
}
