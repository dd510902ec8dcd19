/*
 * Turns device and netlist objects into the BELs, sites and package pins that can be prohibited,
 * then sets or tests prohibition on them through native site commands. A recursive collector walks
 * vectors, IO banks, signals, groups, collections and arrays down to those three kinds and drops
 * duplicates as it goes. The prohibit path turns each package pin into its BEL or site. It then
 * makes at most one BEL call and one site call, grouped as a single command when both are needed.
 * Setting a user attribute wraps the objects in a package-pin vector for the native call.
 */
package ui.cmd;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.common.SelectableGroup;
import ui.data.device.ByteGroup;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.BelVector;
import ui.data.device.collections.IOBVector;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.collections.SiteVector;
import ui.data.device.site.Site;
import ui.data.netlist.TerminalObject;
import ui.data.ahier.BusTerminal;
import ui.data.signal.Signal;
import ui.data.signal.Signal2;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.frmwork.sitecmds;
import ui.sdc.SdcCommands;

public class ObjectCommands
{

  /**
   * Sets the user attribute on the given object(s).
   *
   * @param theData      The objects to set the attribute on.
   * @param attrName     The name of the attribute to set.
   * @param attrValue    The value of the attribute to set.
   */
  public static void setUserColumn(Floorplan fplan, Collection theData,
                                   String attrName, String attrValue)
  {
    sitecmds.HTCSiteCommands_setUserColumn(new PackagePinVector(theData).getCPtr(),
                                           attrName, attrValue);
  }

  
  /**
   * Prohibits or unprohibits the given objects (BEL or Site).
   *
   * @param fplan     The floorplan context.
   * @param prohibit  Whether to prohibit or unprohibit the object(s).
   * @param theData   An acceptable object.
   */
  public static void setProhibitedObjects(Floorplan fplan, boolean prohibit,
                                          Object theData)
  {
    // Pins are never sent on their own; they only add to the BEL and site lists below, which start
    // from the BELs and sites that were collected directly.
    List prohibitables = collectProhibitable(fplan, theData);
    List bels = Floorplan.filterByType(fplan, prohibitables, Bel.class);
    List sites = Floorplan.filterByType(fplan, prohibitables, Site.class);
    boolean prohibitBelOnPinEnabled = fplan.getDeviceInfoSafe().isProhibitBelOnPinEnabled();
    for (PackagePin pin : Floorplan.filterByType(fplan, prohibitables, PackagePin.class)) {
      Bel bel = pin.getBel();
      Site site = pin.getSite();
      // With the BEL-on-pin option on, a pin maps to its BEL, or to its site only when it has no
      // BEL; with the option off it maps to its site. Example: option on, pin with both a BEL and
      // a site, prohibit true gives addBel true and addSite false.
      boolean addBel = prohibitBelOnPinEnabled &&  (bel != null);
      boolean addSite = (site != null) && (prohibitBelOnPinEnabled ? (bel == null) : true);
      // When unprohibiting, the mapping widens: with the option off a BEL that can be prohibited
      // is also added, and below, a site that can be prohibited is added whatever the option.
      if (!prohibitBelOnPinEnabled && !prohibit) {
        if ((bel != null) && fplan.getFloorplanApi().canProhibitObject(bel)) {
          addBel = true;
        }
      }
      if (!prohibit) {
        if ((site != null) && fplan.getFloorplanApi().canProhibitSite(site)) {
          addSite = true;
        }
      }
      // These are lists, so contains stops a BEL or site shared by several pins from being sent
      // twice.
      if (addBel && !bels.contains(bel)) {
        bels.add(bel);
      }
      if (addSite && !sites.contains(site)) {
        sites.add(site);
      }
    }
    // Nothing to send: return before the current design changes or a command group opens.
    if (bels.isEmpty() && sites.isEmpty()) {
      return;
    }
        
    CommandsProcessor cp = CommandsProcessor.sharedInstance();
    // A group of our own is started only when none is already pending and both native calls will
    // run, so the pair acts as one command; a single call needs no group.
    boolean startOurCmdGroup = !cp.isStartGroupPending() &&
                // If only have bels or only have sites, just do one command
                !bels.isEmpty() && !sites.isEmpty();
    try {
      if (startOurCmdGroup) {
        cp.startCommandGroup();
      }
      // The current design is set from this floorplan before either native prohibit call runs.
      SdcCommands.setCurrDesignFromFloorplan(fplan);
      if (!bels.isEmpty()) {
        sitecmds.HTCSiteCommands_setBelProhibit(new BelVector(bels).getCPtr(), prohibit);
      }
      if (!sites.isEmpty()) {
        sitecmds.HTCSiteCommands_setProhibit(new SiteVector(sites).getCPtr(), prohibit);
      }
    } finally {
      // Runs even when a native call throws, and finishes only a group started here that is still
      // pending.
      if (startOurCmdGroup && cp.isStartGroupPending()) {
        cp.finishCommandGroup();
      }
    }
  }

  /**
   * Returns whether any of the objects collected from the specified object
   * is prohibited.
   *
   * @param fplan     The floorplan context.
   * @param theData   An acceptable object.
   */
  public static boolean anyProhibited(Floorplan fplan, Object theData)
  {
    // True as soon as one collected object is prohibited; an empty collection gives false.
    return Iterables.any(collectProhibitable(fplan, theData), new ProhibitedFilter(fplan));
  }
  

  /**
   * (private) Returns the list of BELs, sites and package pins reachable
   * from the specified object.
   */
  private static List collectProhibitable(Floorplan fplan, Object theData)
  {
    // The insertion-ordered set drops an object reached by more than one path, such as a pin
    // reached both from its bank and from its signal, and keeps the order in which objects were
    // first seen.
    Set set = new LinkedHashSet();
    if (theData != null) {
      // Leaf objects are kept only if the floorplan allows prohibiting them; null or an
      // unrecognized type adds nothing and gives an empty list.
      if ((theData instanceof Bel) || (theData instanceof Site) ||
          (theData instanceof PackagePin)) {
        if (fplan.getFloorplanApi().canProhibitObject(theData)) {
          set.add(theData);
        }
      }
      else if (theData instanceof Bel2) {
        // A Bel2 adds both its site BEL and its site, and each is checked on its own.
        Bel2 bel2 = (Bel2)theData;
        Bel bel = bel2.getSiteBel();
        if ((bel != null) && fplan.getFloorplanApi().canProhibitObject(bel)) {
          set.add(bel);
        }
        Site site = bel2.getSite();
        if ((site != null) && fplan.getFloorplanApi().canProhibitSite(site)) {
          set.add(site);
        }
      }
      else if (theData instanceof BelVector) {
        for (Iterator it = ((BelVector)theData).iterator(); it.hasNext(); ) {
          set.addAll(collectProhibitable(fplan, it.next()));
        }
      }
      else if (theData instanceof SiteVector) {
        for (Iterator it = ((SiteVector)theData).iterator(); it.hasNext(); ) {
          set.addAll(collectProhibitable(fplan, it.next()));
        }
      }
      else if (theData instanceof PackagePinVector) {
        for (PackagePin pin : (Iterable<PackagePin>)(PackagePinVector)theData) {
          set.addAll(collectProhibitable(fplan, pin));
        }
      }
      else if (theData instanceof PlaceLocVector) {
        for (Bel2 bel2 : (Iterable<Bel2>)(PlaceLocVector)theData) {
          set.addAll(collectProhibitable(fplan, bel2));
        }
      }
      else if (theData instanceof IoBank) {
        for (PackagePin pin : ((IoBank)theData).getPins()) {
          set.addAll(collectProhibitable(fplan, pin));
        }
      }
      else if (theData instanceof IOBVector) {
        for (IoBank ioBank : (Iterable<IoBank>)(IOBVector)theData) {
          set.addAll(collectProhibitable(fplan, ioBank));
        }
      }
      else if (theData instanceof Signal) {
        // A signal counts only through the package pin the signal tree returns for it; if that is
        // null, the signal adds nothing.
        PackagePin pin =
          fplan.getNetlist().getSigTree().getPackagePinOf(fplan, (Signal)theData);
        if (pin != null) {
          set.addAll(collectProhibitable(fplan, pin));
        }
      }
      else if ((theData instanceof SignalBus) ||
               (theData instanceof SignalInterface) ||
               (theData instanceof TerminalObject) ||
               (theData instanceof BusTerminal)) {
        // Collect the signals of the object
        for (Signal signal : (List<Signal>)fplan.collectSignals(theData)) {
          set.addAll(collectProhibitable(fplan, signal));
        }
      }
      else if ((theData instanceof ByteGroup) || (theData instanceof Signal2)) {
        // Collect the package pins of the object
        for (PackagePin pin : (List<PackagePin>)fplan.collectPackagePins(theData)) {
          set.addAll(collectProhibitable(fplan, pin));
        }
      }
      else if (theData instanceof SelectableGroup) {
        SelectableGroup grp = (SelectableGroup)theData;
        for (Object obj : grp.getChildren()) {
          set.addAll(collectProhibitable(fplan, obj));
        }
      }
      else if (theData instanceof Collection) {
        for (Object obj : (Collection)theData) {
          set.addAll(collectProhibitable(fplan, obj));
        }
      }
      else if (theData.getClass().isArray()) {
        // The array is wrapped as a list and goes back through the Collection branch.
        set.addAll(collectProhibitable(fplan, Arrays.asList((Object[])theData)));
      }
    }
      
    return new ArrayList(set);
  }

}
