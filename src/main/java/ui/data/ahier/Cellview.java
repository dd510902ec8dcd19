/*
 * Abstract base for netlist cellviews. It answers library, view and count queries straight from
 * native calls on its own handle, and it builds terminal, instance and net iterators over that
 * handle. Subclasses supply getUniqueName and a filtered instance iterator. The display name is
 * the unique name of the base view, so views that share a base view display and sort alike.
 * Several helpers walk every instance once to find, collect or count those that are leaf instances
 * or primitive macros.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.utils.Strings;

/** Base class for accessing generic netlist cellview data. */
public abstract class Cellview extends Element2 implements Comparable {

  public Cellview(long cPtr) {
    super(cPtr);
  }

  @Override
  public long getUpcastPtr() {
    return ahieri.AHCellview_SWIGUpcast(m_cPtr);
  }

  public String getName() {
    return getBaseView().getUniqueName();
  }

  abstract public String getUniqueName(); // must be implemented by each implementation

  abstract public Iterator filteredIterator(InstanceFilter filter);

  /** @return true if this view is its own base view */
  public boolean isBaseView() {
    // The base view is compared by raw handle, so this holds only when native code returns exactly
    // this object's pointer.
    long baseHandler = ahieri.AHCellview_getBaseView(m_cPtr);
    return baseHandler == m_cPtr;
  }

  public String getLibName() {
    return ahieri.AHCellview_getLibName(m_cPtr);
  }

  public String getViewName() {
    return ahieri.AHCellview_getViewName(m_cPtr);
  }

  public int getNetCount() {
    return ahieri.AHCellview_netCount(m_cPtr);
  }

  public int getTerminalCount() {
    return ahieri.AHCellview_terminalCount(m_cPtr);
  }

  public Cellview getBaseView() {
    long ptr = ahieri.AHCellview_getBaseView(m_cPtr);
    return (ptr == 0) ? null : AHFactory.newCellview(ptr);
  }

  public int getInstanceCount() {
    return ahieri.AHCellview_instanceCount(m_cPtr);
  }

  public TerminalIter createTerminalIterator() {
    return new TerminalIter(ahieri.AHCellview_createTerminalIter(m_cPtr), null);
  }

  public AHInstanceIter createInstanceIterator() {
    return new AHInstanceIter(ahieri.AHCellview_createInstanceIter(m_cPtr));
  }

  public NetIter createNetIterator() {
    // The net iterators differ only in the CIT_ mode they pass: BITWISE here, SCALARS_ONLY in
    // createScalarNetIterator.
    int type = ahieri.get_LogPhyTypes_CIT_BITWISE();
    return new NetIter(ahieri.AHCellview_createNetIter(m_cPtr, type));
  }

  public BusNetIter createBusNetIterator() {
    return new BusNetIter(ahieri.AHCellview_createBusNetIter(m_cPtr));
  }

  public NetIter createScalarNetIterator() {
    int type = ahieri.get_LogPhyTypes_CIT_SCALARS_ONLY();
    return new NetIter(ahieri.AHCellview_createNetIter(m_cPtr, type));
  }

  @Override
  public int compareTo(Object obj) {
    // Orders by getName, so two views with the same base view compare equal; the cast throws
    // ClassCastException for an argument that is not a Cellview.
    Cellview other = (Cellview) obj;
    String name = getName();
    String otherName = other.getName();

    return Strings.getNaturalComparator().compare(name, otherName);
  }

  /** @return true if it contains a non-leaf instance */
  public boolean hasNonLeafInstance() {
    AHInstanceIter insts = createInstanceIterator();
    while (insts.hasNext()) {
      AHInstance inst = insts.nextInstance();
      if (!inst.isLeafInstance()) return true;
    }
    return false;
  }

  public ArrayList getMatchingInstances() {
    // The starting capacity of 128 only presizes the list and does not limit it.
    ArrayList result = new ArrayList(128);
    AHInstanceIter insts = createInstanceIterator();
    while (insts.hasNext()) {
      AHInstance inst = insts.nextInstance();
      if (inst.isLeafInstance() || inst.isPrimitiveMacro()) result.add((HierInstance) inst);
    }
    return result;
  }

  public int countMatchingInstances() {
    int count = 0;
    AHInstanceIter insts = createInstanceIterator();
    while (insts.hasNext()) {
      AHInstance inst = insts.nextInstance();
      if (inst.isLeafInstance() || inst.isPrimitiveMacro()) count++;
    }
    return count;
  }

  /**
   * @return false if @a inst is a primitive macro or internal instance; otherwise true if this view
   *     contains a leaf or primitive macro instance
   */
  public boolean hasMatchingInstance(HierInstance inst) {
    // The argument only gates the search. A primitive macro or internal inst returns false at
    // once, a null inst skips the check, and otherwise the answer depends on this view's instances
    // alone.
    if (inst != null && (inst.isPrimitiveMacro() || inst.isInternalInstance())) return false;
    AHInstanceIter insts = createInstanceIterator();
    while (insts.hasNext()) {
      AHInstance inst2 = insts.nextInstance();
      if (inst2.isLeafInstance() || inst2.isPrimitiveMacro()) return true;
    }
    return false;
  }
}
