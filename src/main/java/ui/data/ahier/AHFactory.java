/*
 * Wraps native hierarchy pointers in the matching concrete Java classes. Each factory method
 * returns null for a zero pointer, reads the native object's type code and compares it with the
 * private constants. On a match it converts the pointer with an lhier, phier or ahieri helper and
 * builds the wrapper for that kind. An unmatched code or a zero converted pointer gives null. The
 * iterators, sets and accessors in this package pass every native pointer they get back through
 * these methods, so callers must expect null for kinds a factory does not handle.
 */
package ui.data.ahier;

import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.floorplan.PhyCellview;
import ui.data.floorplan.phier;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.lhier;
import ui.utils.HSystem;

/**
 * Class for creating new AHier objects.
 */
public class AHFactory
{

  // Basic class types in AHier.
  private static final int LOGICAL_CELLVIEW_TYPE = 1;
  /**
   * These codes are compared with the values returned by the native getSWIGType calls. newElement
   * checks all ten codes; each narrower factory checks only the codes for its own kind.
   */
  private static final int PHYSICAL_CELLVIEW_TYPE = 2;
  private static final int LOGICAL_INSTANCE_TYPE = 3;
  private static final int PHYSICAL_BLOCK_TYPE = 4;
  private static final int NET_TYPE = 5;
  private static final int BUS_NET_TYPE = 6;
  private static final int TERMINAL_TYPE = 13;
  private static final int BUS_TERMINAL_TYPE = 18;
  private static final int INST_TERM_TYPE = 21;
  private static final int BUS_INST_TERM_TYPE = 22;

  /**
   * Create a new Cellview
   *
   * @param cptr C pointer to AHCellview
   * @return Cellview Java object
   */
  public static Cellview newCellview (long cptr)
  {
    long ptr;
    Cellview cell;
    if (cptr == 0) {
      return null;
    }
    cell = null;
    ptr = 0;
    // Only the logical and physical cellview codes produce a wrapper; any other code returns null
    // at once.
    switch (ahieri.AHCellview_getSWIGType(cptr)) {
      case LOGICAL_CELLVIEW_TYPE:
        // The abstract cellview pointer must first be converted to the logical one; if the
        // conversion yields zero, cell stays null.
        ptr = lhier.SWIGLHCellviewFromAHCellview(cptr);
        if (ptr != 0) {
          cell = new CellView(ptr);
        }
        break;
      case PHYSICAL_CELLVIEW_TYPE:
        ptr = phier.SWIGPHCellviewFromAHCellview(cptr);
        if (ptr != 0) {
          cell = new PhyCellview(ptr);
        }
        break;
      default:
        return null;
    }
    return cell;
  }

  /**
   * Create a new Instance
   *
   * @param cptr C pointer to AHInstance
   * @return AHInstance Java object
   */
  public static AHInstance newInstance (long cptr)
  {
    if (cptr == 0) {
      return null;
    }

    AHInstance inst;
    long ptr;

    inst = null;
    ptr = 0;

    // Only logical instances and physical blocks are wrapped, so a pointer whose code is, for
    // example, NET_TYPE reaches default and the method returns null.
    switch (ahieri.AHInstance_getSWIGType(cptr)) {

      case LOGICAL_INSTANCE_TYPE:
        ptr = lhier.SWIGLHInstanceFromAHInstance(cptr);
        if (ptr != 0) {
          inst = new HierInstance(ptr);
        }
        break;

      case PHYSICAL_BLOCK_TYPE:
        ptr = phier.SWIGPHBlockFromAHInstance(cptr);
        if (ptr != 0) {
          inst = new PhyBlock(ptr);
        }
        break;

      default:
        break;
    }

    return inst;
  }

  /**
   * Create a new Net
   *
   * @param cptr C pointer to AHNet
   * @return AHNet Java object
   */
  public static AHNet newNet (long cptr)
  {
    if (cptr == 0) {
      return null;
    }
    AHNet net;
    long ptr;
    net = null;
    ptr = 0;
    switch (ahieri.AHNet_getSWIGType(cptr)) {
      case NET_TYPE:
        // Unlike the other factories, the pointer is used as is, with no conversion helper. Only
        // NET_TYPE is accepted, so a bus net gives null here, while newElement wraps it as a
        // BusNet.
        ptr = cptr;
        if (ptr != 0) {
          net = new Net(ptr);
        }
        break;
      default:
        break;
    }
    return net;
  }

  /**
   * Create a new Terminal
   *
   * @param cptr C pointer to AHTerminal
   * @return Terminal Java object
   */
  public static Terminal newTerminal (long cptr)
  {
    if (cptr == 0) {
      return null;
    }
    Terminal terminal;
    long ptr;
    terminal = null;
    ptr = 0;
    // Only TERMINAL_TYPE is handled; a bus terminal code falls to default and yields null.
    switch (ahieri.AHTerminal_getSWIGType(cptr)) {
      case TERMINAL_TYPE:
        ptr = lhier.SWIGLHTerminalFromAHTerminal(cptr);
        if (ptr != 0) {
          terminal = new TerminalObject(ptr);
        }
        break;
      default:
        break;
    }
    return terminal;
  }

  /**
   * Create a new InstTerm
   *
   * @param cptr C pointer to AHInstTerm
   * @return AHInstTerm Java object
   */
  public static AHInstTerm newInstTerm (long cptr)
  {
    if (cptr == 0) {
      return null;
    }
    AHInstTerm instTerm;
    long ptr;
    instTerm = null;
    ptr = 0;
    // Only INST_TERM_TYPE is handled; a bus inst term gives null here, although newElement wraps
    // it as a BusInstTerm.
    switch (ahieri.AHInstTerm_getSWIGType(cptr)) {

      case INST_TERM_TYPE:
        ptr = lhier.SWIGLHInstTermFromAHInstTerm(cptr);
        if (ptr != 0) {
          instTerm = new InstTerm(ptr);
        }
        break;
      default:
        break;
    }
    return instTerm;
  }

  /**
   * This is the factory function that creates the AHElement objects.
   *
   * @param cptr C pointer to AHElement
   * @return AHElement Java object
   */
  public static Element2 newElement (long cptr)
  {
    // Unlike the other factories, a zero pointer is reported through HSystem.throwException
    // instead of being silently mapped to null; null is returned if execution continues past that
    // call.
    if (cptr == 0) {
      HSystem.throwException("***** Error AHFactory.newAHElement(): bad element"); //$NON-NLS-1$
      return null;
    }
    Element2 instElement;
    long ptr;
    instElement = null;
    ptr = 0;
    // Each code uses the helper that converts from AHElement rather than from the narrower base
    // type. The three bus kinds are converted by ahieri, while the others go through lhier or
    // phier.
    switch (ahieri.AHElement_getSWIGType(cptr)) {
      case LOGICAL_CELLVIEW_TYPE:
        ptr = lhier.SWIGLHCellviewFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new CellView(ptr);
        }
        break;
      case PHYSICAL_CELLVIEW_TYPE:
        ptr = phier.SWIGPHCellviewFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new PhyCellview(ptr);
        }
        break;
      case LOGICAL_INSTANCE_TYPE:
        ptr = lhier.SWIGLHInstanceFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new HierInstance(ptr);
        }
        break;
      case PHYSICAL_BLOCK_TYPE:
        ptr = phier.SWIGPHBlockFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new PhyBlock(ptr);
        }
        break;
      case NET_TYPE:
        ptr = lhier.SWIGLHNetFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new Net(ptr);
        }
        break;
      case BUS_NET_TYPE:
        ptr = ahieri.SWIGAHBusNetFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new BusNet(ptr);
        }
        break;
      case TERMINAL_TYPE:
        ptr = lhier.SWIGLHTerminalFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new TerminalObject(ptr);
        }
        break;
      case BUS_TERMINAL_TYPE:
        ptr = ahieri.SWIGAHBusTerminalFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new BusTerminal(ptr);
        }
        break;
      case INST_TERM_TYPE:
        ptr = lhier.SWIGLHInstTermFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new InstTerm(ptr);
        }
        break;
      case BUS_INST_TERM_TYPE:
        ptr = ahieri.SWIGAHBusInstTermFromAHElement(cptr);
        if (ptr != 0) {
          instElement = new BusInstTerm(ptr);
        }
        break;
      default:
        break;
    }
    return instElement;
  }

}
