/*
 * Wraps a native bus instance terminal and gives the UI its bits, direction and owning instance.
 * Each query passes the abstract handle to a native call in ahieri, while name lookups use the
 * upcast element handle from getUpcastPtr. Bits come from a native iterator that is drained into a
 * list, either in native order (getBitList) or sorted by name (bitIterator). getKind fixes the
 * object type as BUS_PIN, and that value also serves as the type name and the resource item.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NameSorter;
import ui.data.floorplan.phier;
import ui.data.netlist.InstTerm;

public class BusInstTerm extends Element2 implements Selectable {
  public BusInstTerm(long cPtr) {
    super(cPtr);
  }

  /** @return number of bits */
  public int bitCount() {
    return ahieri.AHBusInstTerm_bitCount(getAbstrCPtr());
  }

  /** Whether a constraint applies to the bus */
  public boolean isConstrained() {
    return ahieri.AHBusInstTerm_isConstrained(getAbstrCPtr());
  }

  /** Whether the bus can be assigned to a debug core */
  public boolean isDebuggable() {
    return ahieri.AHBusInstTerm_isDebuggable(getAbstrCPtr());
  }

  /**
   * Get an instance terminal bit as referenced by @a bitIdx. @return a bitIdx-th instance terminal
   * bit by index
   */
  public AHInstTerm getInstTermBit(int bitIdx) {
    // The index goes straight to native code, and the handle it returns is wrapped through
    // AHFactory.
    return AHFactory.newInstTerm(ahieri.AHBusInstTerm_getInstTermBit(getAbstrCPtr(), bitIdx));
  }

  public AHInstTermIter createInstTermBitIter() {
    long cPtr = ahieri.AHBusInstTerm_createInstTermBitIter(getAbstrCPtr());
    return new AHInstTermIter(cPtr);
  }

  @SuppressWarnings("unchecked")
  public ArrayList<InstTerm> getBitList() {
    ArrayList<InstTerm> bitList = new ArrayList<InstTerm>();
    AHInstTermIter it = createInstTermBitIter();
    while (it.hasNext()) {
      InstTerm instTerm = (InstTerm) it.nextInstTerm();
      bitList.add(instTerm);
    }
    return bitList;
  }

  /**
   * Builds the full bit list first, then stops at the first bit that has a net; a bus with no bits
   * gives false.
   */
  public boolean hasConnectedBit() {
    ArrayList<InstTerm> busBits = getBitList();
    for (InstTerm instTerm : busBits) {
      if (instTerm.getNet() != null) return true;
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  public Iterator bitIterator() {
    ArrayList bitList = new ArrayList();
    AHInstTermIter it = createInstTermBitIter();
    while (it.hasNext()) {
      bitList.add(it.nextInstTerm());
    }
    return
        new NameSorter().sortByName(bitList).iterator(); // return list sorted by bit names
  }

  @Override
  public long getUpcastPtr() {
    return ahieri.AHBusInstTerm_SWIGUpcast(m_cPtr);
  }

  public TerminalType getTermType() {
    int id = ahieri.AHBusInstTerm_getTermType(getAbstrCPtr());
    return TerminalType.fromId(id);
  }

  public String getPrettyType() {
    return getTermType().prettyName;
  }

  /** @return instance this bus instance terminal belongs to. */
  public AHInstance getInstance() {
    return AHFactory.newInstance(ahieri.AHBusInstTerm_getInstance(getAbstrCPtr()));
  }

  /**
   * Only an exact match counts, so an INOUT terminal is neither input nor output here.
   */
  public boolean isInput() {
    return getTermType() == TerminalType.IN;
  }

  public boolean isOutput() {
    return getTermType() == TerminalType.OUT;
  }

  public boolean isInout() {
    return getTermType() == TerminalType.INOUT;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getName() {
    return phier.getNameFromAHElement(getUpcastPtr());
  }

  @Override
  public String formatName(Object obj) {
    return getName();
  }

  public ObjectType getKind() {
    return ObjectType.BUS_PIN;
  }

  @Override
  public String getDescription2(boolean expanded) {
    return "Bus Pin: " + getName();
  }

  @Override
  public String toString() {
    return getName();
  }

  public ResourceItem getResourceItem() {
    return getKind();
  }
}
