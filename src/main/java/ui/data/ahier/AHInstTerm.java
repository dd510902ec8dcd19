/*
 * Abstract base for instance-terminal wrappers. Most native queries are made on getAbstrCPtr(),
 * but the bus-bit checks use the raw m_cPtr with lhier calls. getInstance and getTerminal pass the
 * returned pointers through AHFactory, so they return null for kinds it does not wrap. All three
 * direction tests are derived from getTermType.
 */
package ui.data.ahier;

import ui.data.HierarchyCollector;
import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.lhier;

public abstract class AHInstTerm
        extends Element2
        implements Selectable, HierarchyCollector, TclAnyAccessor
{
  /*
   * CONSTRUCTORS
   */

  public AHInstTerm (long cptr)
  {
    super(cptr);
  }

  @Override
  public long getUpcastPtr ()
  {
    return ahieri.AHInstTerm_SWIGUpcast(m_cPtr);
  }

  @Override
  public abstract String getName ();

  /*
   * PUBLIC METHODS
   */
  public TerminalType getTermType ()
  {
    // TerminalType.fromId maps the native numeric id to the Java enum; each direction check below
    // calls this again.
    return TerminalType.fromId(ahieri.AHInstTerm_getTermType(getAbstrCPtr()));
  }

  public String getTermTypeName ()
  {
    return getTermType().prettyName;
  }

  public AHInstance getInstance ()
  {
    // May return null if the owning instance is neither a logical instance nor a physical block.
    return AHFactory.newInstance(ahieri.AHInstTerm_getInstance(getAbstrCPtr()));
  }

  public Terminal getTerminal ()
  {
    return AHFactory.newTerminal(ahieri.AHInstTerm_getTerminal(getAbstrCPtr()));
  }

  public boolean isBusBit ()
  {
    return lhier.InstTerm_isBusBit(m_cPtr);
  }

  /** Whether the pin can be assigned to a debug core */
  public boolean isDebuggable ()
  {
    return ahieri.AHInstTerm_isDebuggable(getAbstrCPtr());
  }

  public BusInstTerm getBusInstTerm ()
  {
    BusInstTerm busInstTerm;
    busInstTerm = null;
    if (isBusBit()) {
      // m_cPtr is upcast to the bus-bit type before asking for its owning bus inst term. This step
      // is only reached when isBusBit() is true; a zero result leaves the method returning null.
      long ptr = lhier.HDLHBusInstTermBit_getBusInstTermLH(lhier.HDLHBusInstTermBit_SWIGUpcast(m_cPtr));
      if (ptr != 0) {
        busInstTerm = new BusInstTerm(ptr);
      }
    }
    return busInstTerm;
  }

  public boolean isInput ()
  {
    // An INOUT terminal is neither input nor output here; only isInout reports it.
    return (getTermType() == TerminalType.IN);
  }

  public boolean isOutput ()
  {
    return (getTermType() == TerminalType.OUT);
  }

  public boolean isInout ()
  {
    return (getTermType() == TerminalType.INOUT);
  }

  @Override
  public String getTypeName ()
  {
    return getKind().getName();
  }
}
