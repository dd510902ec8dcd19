/*
 * Wraps a native bus terminal and reads its type, bit count and bits through ahieri calls on the
 * abstract handle. Unlike the instance-side bus terminal, the type stays a raw int. That int is
 * matched against constants fetched from the package types when the class loads. Bits are drained
 * from a native iterator and returned sorted by name, and names come from phier through the upcast
 * element handle.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NameSorter;
import ui.data.device.pkg;
import ui.data.floorplan.phier;

public class BusTerminal extends Element2 implements Selectable {
  /** Terminal type constants taken from the package types. */
  public static final int UNKNOWN_TERM_TYPE = pkg.get_PackageTypes_TT_UNKNOWN_TERM_TYPE();

  /**
   * These are read from native code at class initialization, so they are not compile-time
   * constants: compare them with == and never use them as switch case labels.
   */
  public static final int INPUT = pkg.get_PackageTypes_TT_INPUT();
  public static final int OUTPUT = pkg.get_PackageTypes_TT_OUTPUT();
  public static final int INOUT = pkg.get_PackageTypes_TT_INOUT();
  public static final int MIXED_BUS_TYPE = pkg.get_PackageTypes_TT_MIXED_BUS();

  public BusTerminal(long cPtr) {
    super(cPtr);
  }

  @Override
  public long getUpcastPtr() {
    return ahieri.AHBusTerminal_SWIGUpcast(m_cPtr);
  }

  /** @return type of this bus terminal as a package terminal type constant */
  public int getTermType() {
    return ahieri.AHBusTerminal_getTermType(getAbstrCPtr());
  }

  public String getPrettyType() {
    return termTypeName(getTermType());
  }

  /**
   * Checks the codes in a fixed order and falls back to Unknown; for example, MIXED_BUS_TYPE gives
   * (Multiple), while UNKNOWN_TERM_TYPE or any unmatched int gives Unknown.
   */
  public static String termTypeName(int type) {
    String typeName = "Unknown";
    if (type == INPUT) typeName = "Input";
    else if (type == OUTPUT) typeName = "Output";
    else if (type == INOUT) typeName = "In/Out";
    else if (type == MIXED_BUS_TYPE) typeName = "(Multiple)";
    return typeName;
  }

  /** @return number of bits */
  public int bitCount() {
    return ahieri.AHBusTerminal_bitCount(getAbstrCPtr());
  }

  /** Whether a constraint applies to the bus */
  public boolean isConstrained() {
    return ahieri.AHBusTerminal_isConstrained(getAbstrCPtr());
  }

  /**
   * Get a terminal bit as referenced by @a bitIdx.
   *
   * @return a bitIdx-th terminal bit by index
   */
  public Terminal getTerminalBit(int bitIdx) {
    return AHFactory.newTerminal(ahieri.AHBusTerminal_getTerminalBit(getAbstrCPtr(), bitIdx));
  }

  public TerminalIter createTerminalBitIter() {
    return new TerminalIter(ahieri.AHBusTerminal_createTerminalBitIter(getAbstrCPtr()), null);
  }

  @SuppressWarnings("unchecked")
  public Iterator terminalBitIterator() {
    ArrayList<Terminal> bitList = new ArrayList<Terminal>();

    TerminalIter iter = createTerminalBitIter();
    while (iter.hasNext()) {
      bitList.add(iter.next());
    }

    return new NameSorter().sortByName(bitList).iterator();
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
  public String formatName(Object prefs) {
    return getName();
  }

  public ObjectType getKind() {
    return ObjectType.BUS_PORT;
  }

  @Override
  public String getDescription2(boolean expanded) {
    return "Bus Terminal: " + getName();
  }

  @Override
  public String toString() {
    return getName();
  }

  public ResourceItem getResourceItem() {
    return getKind();
  }
}
