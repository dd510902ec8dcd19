/*
 * Bridges the IO bank dialogs to the floorplan taken from the view context. It collects the
 * high-performance banks available on the device, picks out fully shadowed ones, and reads or
 * changes placement through PortCommands and native grip-manager calls. Those calls find the grip
 * manager through the property set filter's native pointer, identify banks by their id as a
 * decimal string, and identify instances by name.
 */
package ui.dlg.iobanks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

import javax.swing.Icon;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.device.BankType;
import ui.data.device.ByteGroup;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.pkg;
import ui.data.device.collections.HDARPinNibbleVector;
import ui.data.device.collections.PackagePinIterator;
import ui.data.grip.grip;
import ui.data.signal.Signal2;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalGroupVec;
import ui.data.signal.SignalResolver;
import ui.cmd.PortCommands;
import ui.icon.HIcon;
import ui.project.projecti;
import ui.utils.Strings;
import ui.views.ViewContext;

public class IoBankAssigner
  {
  private Floorplan  floorplan;

  public IoBankAssigner (ViewContext context)
    {
    floorplan     = context.getFloorplan();
    }

  /**
   * Multi-cell devices gather banks from each chip; otherwise the package supplies them. The
   * result is narrowed to high-performance banks.
   */
  public ArrayList getAvailableBanks ()
    {
    DevicePackage p       = floorplan.getDevicePackage();
    DeviceModel   d       = floorplan.getDeviceModel();
    int           numSrlz = d.getCellCount();
    ArrayList     ioBanks = new ArrayList ();

    if (numSrlz > 1)
      {
      // The chips are copied into a new list before iteration.
      for (Iterator i = new ArrayList (d.getChips()).iterator(); i.hasNext(); )
        {
        Chip slrObj = (Chip) i.next();
        ioBanks.addAll (slrObj.getIoBanks (floorplan.getDeviceModel()));
        }
      }
    else
      {
      ioBanks.addAll (p.getAnyBanks());
      }

    //*********************************************
    // Only high-performance banks are offered
    //*********************************************
    return new ArrayList ((Collection) ioBanks.stream ().filter (x -> ((IoBank) x).getBankType().equals (BankType.HIGH_PERFORMANCE)).collect (Collectors.toList ()));
    }

  /**
   * A bank is returned only when every pin in every byte group is shadowed. Example: if group one
   * is all shadowed but group two has an unshadowed pin, both loops stop and the bank is left out.
   * A bank with no byte groups or pins keeps shadowed true and is included.
   */
  public ArrayList filterFullyShadowed (ArrayList ioBanks)
    {
    ArrayList    retVal   = new ArrayList ();

    for (Iterator b = ioBanks.iterator(); b.hasNext(); )
      {
      IoBank    ioBank  = (IoBank) b.next();
      boolean   shadowed = true;

      for (Iterator bg = ioBank.getPinGroups().iterator(); bg.hasNext(); )
        {
        ByteGroup byteGrp = (ByteGroup) bg.next();

        //*************************************
        // Stop at the first pin that is not shadowed
        //*************************************
        for (Iterator p = byteGrp.getPins().iterator(); p.hasNext(); )
          {
          PackagePin pkgPin = (PackagePin) p.next();

          shadowed = pkg.DevicePackage_isShadowed (pkgPin.getCPtr()); 
          if (!shadowed)
            {
            break;
            }
          }

        if (!shadowed)
          {
          break;
          }
        }

      if (shadowed)
        {
        retVal.add (ioBank);
        }
      }

    return retVal;
    }

  public boolean isSignalAssigned (Signal2 instance)
    {
    return PortCommands.isValidSignalGroup (floorplan, instance);
    }

  public ArrayList getSignalsOnBank (IoBank ioBank, ByteGroup byteGroup)
    {
    return (PortCommands.getNonMigSignalForBankByte (floorplan, Integer.valueOf (ioBank.getId()).toString(), byteGroup.getName()).toList());
    }

  /**
   * Returns names of package pins that the signal resolver reports as used, not the names of
   * signals.
   */
  public ArrayList getSignalsInGroup (ByteGroup byteGrp)
    {
    ArrayList     retVal   = new ArrayList();
    PackagePinIterator pins     = byteGrp.createPinIter();
    SignalResolver          sr       = floorplan.getNetlist().getSigTree();

    while (pins.hasNext())
      {
      PackagePin pkgPin = pins.nextPin();
      if (sr.isPinUsed (floorplan, pkgPin))
        {
        retVal.add (pkgPin.getName());
        }
      }

    return retVal;
    }

  public void clearAssignments ()
    {
    PortCommands.refreshGrip (floorplan);
    }

  public String describeAssignment (Signal2 instanceName, ByteGroup byteGroup)
    {
    String retVal = (new PortCommands().placeGripAtDevice (floorplan, instanceName, byteGroup));
    return (retVal);
    }

  public void removeAssignment (Signal2 instanceName)
    {
    new PortCommands().placeGripUnassigned (floorplan, instanceName);
    }

  /**
   * Bank ids are passed in list order as strings; the returned string comes from the placement
   * call.
   */
  public String buildMcAssignment (SignalGroup inst, ArrayList lst)
    {
    PortCommands ports= new PortCommands();
    StringVector ioBankIds = new StringVector ();

    for (ListIterator i = lst.listIterator(); i.hasNext(); )
      {
      ioBankIds.pushBack (Integer.toString(((IoBank) i.next()).getId()));
      }

    return (ports.placeControllerInNibblePlanner (floorplan, inst, ioBankIds));
    }

  /**
   * Delegates to autoPlaceInNibblePlanner with the given banks and returns its string.
   */
  public String describeBanks (ArrayList banks)
    {
    return new PortCommands().autoPlaceInNibblePlanner (floorplan, banks);
    }

  /**
   * Delegates to unPlaceInNibblePlanner with the given banks.
   */
  public void applyBanks (ArrayList banks)
    {
    new PortCommands().unPlaceInNibblePlanner (floorplan, banks);
    }

  public String getGripStatus (SignalGroup inst)
    {
    String status = grip.GripMgr_getStatusForInst (projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr()), inst.getName());
    return (status);
    }

  public String getGripType (SignalGroup inst)
    {
    String status = grip.GripMgr_getTypeOfInst (projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr()), inst.getName());
    return (status);
    }

  public String getMcNumber (IoBank iob)
    {
    String mc = grip.GripMgr_getMCNumberForBank (projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr()), Integer.toString(iob.getId()));
    return (mc);
    }

  /**
   * The native call fills the empty vector through its pointer, and that vector is then converted
   * to a list.
   */
  public List getNibblesInOrder (IoBank iob)
    {
    long gripMgrPtr    =  projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr());
    HDARPinNibbleVector nibbles= new HDARPinNibbleVector ();
    grip.GripMgr_getNibblesVectInOrderForIOBank (gripMgrPtr, iob.getCPtr(), nibbles.getCPtr());
    return nibbles.toList();
    }

  /**
   * Blank ids are skipped, and ids that match no available high-performance bank are dropped.
   * Integer.parseInt throws NumberFormatException on a non-numeric id.
   */
  public ArrayList getPlacedBanks (SignalGroup inst)
    {
    long pPlcdLst = grip.GripMgr_getPlacedBanksForInst (projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr()), inst.getName());
    StringVector          ioBankIds = new StringVector (pPlcdLst);
    ArrayList ioBanks   = new ArrayList ();

    for (String idStr : ioBankIds)
      {
      if (Strings.isValid (idStr))
        {
        IoBank ioBank = findBankById (Integer.parseInt (idStr));
        if (ioBank != null)
          {
          ioBanks.add (ioBank);
          }
        }
      }

    return ioBanks;
    }

  /**
   * Linear search over a freshly built list of available banks; returns null when no id matches.
   */
  private IoBank findBankById (int idNum)
    {
    ArrayList allIoBanks = (getAvailableBanks ());

    for (Iterator i = allIoBanks.iterator(); i.hasNext(); )
      {
      IoBank b = (IoBank) i.next();
      if (b.getId() == idNum)
        {
        return b;
        }
      }
    return null;
    }

  /**
   * Returns the first controller whose name matches exactly, case-sensitive, or null when none
   * does. The controller list is fetched anew on each call.
   */
  public SignalGroup findSignalByName (String name)
    {
    SignalGroupVec controllers = getControllers();
    for (Iterator i = controllers.iterator(); i.hasNext(); )
      {
      SignalGroup inst = (SignalGroup) i.next();
      if (inst.getName().compareTo (name) == 0)
        {
        return inst;
        }
      }
    return null;
    }

  public SignalGroupVec getControllers ()
    {
    long nativePointer = grip.getControllers (projecti.Design_getGripMgr (floorplan.getPropertySetFilter().getCPtr()));
    SignalGroupVec    ctrlInstList  = new SignalGroupVec (nativePointer, true);
    return ctrlInstList;
    }

  public ArrayList filterUsedSignals (ArrayList signals)
    {
    ArrayList retVal = new ArrayList();

    for (Iterator i = signals.iterator(); i.hasNext(); )
      {
      SignalGroup signal = (SignalGroup) i.next();

      if (isSignalUsed (signal))
        {
        retVal.add (signal);
        }
      }
    return retVal;
    }

  /**
   * A signal counts as used when its port status is non-empty and the first entry is not "0" (case
   * ignored). Example: a status starting "3" gives true. A null signal or an empty status gives
   * false.
   */
  public boolean isSignalUsed (SignalGroup signal)
    {
    boolean retVal = false;
    if (signal== null)
        return false;

    StringVector port = PortCommands.getBytePlannerPortStatus (floorplan, signal);
    if (!port.isEmpty())
      {
      List numBits = port.toArrayList();
      retVal = (numBits.get (0).toString().compareToIgnoreCase ("0") == 0) ? false : true;
      }
    return retVal;
    }

  /**
   * Bank icons reflect how many byte groups have a signal group: all of them, some, or none. A
   * bank with no byte groups keeps allMapped true and shows as used. Byte groups show placed or
   * unplaced, chips get the SLR icon, and null or any other kind returns null.
   */
  public Icon getIconForObject (Selectable obj)
    {
    Icon retVal = null;

    if (obj == null)
      {
      return null;
      }

    ResourceItem       objType  = obj.getKind();
    SignalResolver sigResolver  = floorplan.getNetlist().getSigTree();

    if (objType == ObjectType.IOBANK)
      {
      boolean allMapped = true;
      boolean someMapped = false;
      Iterable bgV = ((IoBank) obj).getPinGroups (); 
      for (Iterator i = bgV.iterator(); i.hasNext(); )
        {
        ByteGroup bg = (ByteGroup) i.next();
        if (sigResolver.getSignalGroupOfByte (floorplan, bg) != null)
          {
          someMapped = true;
          }
        else
          {
          allMapped = false;
          }
        }

      if (allMapped)
        {
        retVal = HIcon.USED_IOBANK.getSmallIcon(); 
        }

      else if (someMapped)
        {
        retVal = HIcon.PARTIALLY_USED_IOBANK.getSmallIcon(); 
        }

      else
        {
        retVal = HIcon.UNUSED_IOBANK.getSmallIcon();
        }

      }

    else if (objType == ObjectType.BYTE_GROUP)
      {
      retVal = HIcon.BYTE_GROUP_UNPLACED.getSmallIcon();

      if (floorplan == null)
        {
        return retVal;
        }

      ByteGroup bg = (ByteGroup) obj;

      if (sigResolver.getSignalGroupOfByte (floorplan, bg) != null)
        {
        retVal = HIcon.BYTE_GROUP_PLACED.getSmallIcon(); 
        }
      else
        {
          retVal = HIcon.BYTE_GROUP_UNPLACED.getSmallIcon();
        }
      }

    else if (objType == ObjectType.CHIP)
      {
      retVal = HIcon.SLR.getSmallIcon();
      }

    return retVal;
    }
  }
