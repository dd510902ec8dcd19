/*
 * Wraps a native HD manager pointer and answers partition questions about hierarchical instances
 * and nets. partitionNets fills a PartPinNetVector for a net within an instance. The getPartition
 * and collect methods all start from that result and flatten its PartPinNet entries into driver
 * nets, InstTerms, terminals or loads. They return an empty collection when the net is null or no
 * entries come back. partitionNetsForRouting uses a separate native call with the same arguments.
 */
package ui.data.hdpart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.data.device.collections.PartPinNetVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;

public final class HDManager extends NativeObject {
  public HDManager(long cPtr) {
    super(cPtr);
  }

  /**
   * Each call returns a new DeviceBuilder around whatever pointer the native side gives.
   */
  public DeviceBuilder getPartPinMgr()
  {
    long cPtr = hdi.HDManager_getPartPinMgr(m_cPtr);
    return new DeviceBuilder(cPtr);
  }

  public boolean isImported(HierInstance i)
  {
    return hdi.HDManager_isImported(m_cPtr, i.getCPtr());
  }

  public boolean isHDPartition(HierInstance i)
  {
    return hdi.HDManager_isHDPartition(m_cPtr, i.getCPtr());
  }

  public boolean isHDReconfigModule(HierInstance i)
  {
    return hdi.HDManager_isHDReconfigModule(m_cPtr, i.getCPtr());
  }

  /**
   * A null net or instance is passed to the native call as pointer 0, along with a fixed true
   * flag.
   */
  public ArrayList partitionNets(AHNet hnet, HierInstance inst) {
    PartPinNetVector pins = new PartPinNetVector();
    hdi.HDManager_partitionNet(m_cPtr, hnet != null ? hnet.getCPtr() : 0L, inst != null ? inst.getCPtr() : 0L, true, pins.getCPtr());
    return pins.toList();
  }

  /**
   * Keeps each non-null driver net once, in first-seen order; contains scans the list for each
   * pin, so the work grows with the square of the pin count.
   */
  public ArrayList getPartitionModules(AHNet hnet, HierInstance inst) {
    ArrayList driverNetList = new ArrayList();

    if (hnet == null) return driverNetList;
    ArrayList pins = partitionNets(hnet, inst);
    if (pins.isEmpty()) return driverNetList;

    for (Iterator iter = pins.iterator(); iter.hasNext();) {
      PartPinNet pin = (PartPinNet) iter.next();
      Net n = pin.getDriverNet();
      if (n != null && !driverNetList.contains(n))
        driverNetList.add(n);
    }

    return driverNetList;
  }

  /**
   * Flattens every PartPinNet's InstTerms into one list without duplicates, keeping first-seen
   * order; pins holding {a,b} and {b,c} give [a,b,c].
   */
  public ArrayList getPartitionInstTerms(AHNet hnet, HierInstance inst) {
    ArrayList instTermList = new ArrayList();

    if (hnet == null) return instTermList;
    ArrayList pins = partitionNets(hnet, inst);
    if (pins.isEmpty()) return instTermList;

    for (Iterator iter= pins.iterator(); iter.hasNext();) {
      PartPinNet pin = (PartPinNet) iter.next();
      ArrayList instTerms = pin.getInstTerms();
      for (Iterator iter1 = instTerms.iterator(); iter1.hasNext();) {
        InstTerm t = (InstTerm) iter1.next();
        if (!instTermList.contains(t))
          instTermList.add(t);
      }
    }

    return instTermList;
  }

  /**
   * Same flattening and duplicate rule as getPartitionInstTerms, applied to each PartPinNet's
   * terminals.
   */
  public ArrayList getPartitionTerminals(AHNet hnet, HierInstance inst) {
    ArrayList termList = new ArrayList();

    if ( hnet == null ) return termList;
    ArrayList pins = partitionNets(hnet, inst);
    if (pins.isEmpty()) return termList;

    for (Iterator iter = pins.iterator(); iter.hasNext(); ) {
      PartPinNet pin = (PartPinNet)iter.next();
      ArrayList terminals = pin.getTerminals();
      for (Iterator iter2 = terminals.iterator(); iter2.hasNext();) {
        TerminalObject t = (TerminalObject) iter2.next();
        if (!termList.contains(t))
          termList.add(t);
      }
    }
    return termList;
  }

  /**
   * The HashSet removes duplicate loads by equals and hashCode but returns them in no set order;
   * the flag goes to every PartPinNet's getLoads.
   */
  public Collection collectPartitionNets(AHNet hnet, HierInstance inst, boolean include_partition_hanging_net) {
    HashSet loads = new HashSet();
    if ( hnet == null ) return loads;
    ArrayList pins = partitionNets(hnet, inst);
    if ( pins.isEmpty() ) return loads;
    for (Iterator it = pins.iterator(); it.hasNext(); ) {
      PartPinNet p = (PartPinNet)it.next();
      loads.addAll(p.getLoads(include_partition_hanging_net));
    }
    return loads;
  }

  /**
   * Takes the same arguments as partitionNets but calls a different native function, and returns
   * its entries without flattening.
   */
  public ArrayList partitionNetsForRouting(AHNet hnet, HierInstance inst) {
    PartPinNetVector pins = new PartPinNetVector();
    hdi.HDManager_partitionNetForRouting(m_cPtr, hnet != null ? hnet.getCPtr() : 0L, inst != null ? inst.getCPtr() : 0L, true, pins.getCPtr());
    return pins.toList();
  }
}
