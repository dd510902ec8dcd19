/*
 * Static queries and bookkeeping over the native serial-I/O managers. Most queries start a fresh
 * iterator from a native manager call for receivers, transmitters, links, link groups, sweeps or
 * scans, passing a null parent, and walk it linearly. Each answer therefore reflects native state
 * at call time and may cost a full walk. Default names are built from the managers' next-handle
 * numbers. The class also holds static state: a synchronized list of pending ids, the last
 * positive refresh rate saved by setTimedItemsPaused, and one cancel handler that
 * cancelAndClearHandler fires once and then drops.
 */
package ui.data.labtools.siolink;

import java.util.ArrayList;
import java.util.Collection;

import ui.dlg.common.AbstractInfoDialog;
import ui.data.common.ProjectSettings;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.HwServerIterator;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ltsiodatai;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.link.tree.ScanPlotsView;
import ui.views.project.DashboardManager;

public class SioManager {
   public static RxIterator createRxIter() {
      // Manager-level iterators get a null parent, unlike the iterators the vector classes create,
      // which pass the vector itself.
      return new RxIterator(ltsiodatai.HWSioRxManager_createRXIter(), null);
   }

   public static SioTxIterator createTxIter() {
      return new SioTxIterator(ltsiodatai.HWSioTxManager_createTXIter(), null);
   }

   public static SioLinkIter createLinkIter() {
      return new SioLinkIter(ltsiodatai.HWSioLinkManager_createLinkIter(), null);
   }

   public static SioSweepIterator createSweepIter() {
      return new SioSweepIterator(ltsiodatai.HWSioSweepManager_createSweepIter(), null);
   }

   /**
    * Counts by exhausting a fresh sweep iterator; nextSweep is called only to move the cursor, and
    * its result is dropped.
    */
   public static int countSweeps() {
      SioSweepIterator it = createSweepIter();
      int n = 0;
      while (it.hasNext()) {
         it.nextSweep();
         n++;
      }
      return n;
   }

   public static SioLinkGroupIter createLinkGroupIter() {
      return new SioLinkGroupIter(ltsiodatai.HWSioLinkGroupManager_createLinkGroupIter(), null);
   }

   public static ScanIterator createScanIter() {
      return new ScanIterator(ltsiodatai.HWSioScanManager_createScanIter(), null);
   }

   public static int countScans() {
      ScanIterator it = createScanIter();
      int n = 0;
      while (it.hasNext()) {
         it.nextScan();
         n++;
      }
      return n;
   }

   /**
    * Matches by native pointer identity, not by name, so a different wrapper around the same
    * native group still counts as present.
    */
   public static boolean hasLinkGroup(LinkGroup o) {
      SioLinkGroupIter linkGroupIt = createLinkGroupIter();
      while (linkGroupIt.hasNext()) {
         if (linkGroupIt.nextLinkGroup().getCPtr() == o.getCPtr()) {
            return true;
         }
      }
      return false;
   }

   /**
    * True if any receiver (checked first) or any transmitter has no link; false when both lists
    * are empty.
    */
   public static boolean hasUnconnectedEndpoint() {
      RxIterator rxIt = createRxIter();
      while (rxIt.hasNext()) {
         if (rxIt.nextRx().getLink() == null) {
            return true;
         }
      }
      SioTxIterator txIt = createTxIter();
      while (txIt.hasNext()) {
         if (txIt.nextTx().getLink() == null) {
            return true;
         }
      }
      return false;
   }

   public static boolean hasActiveRx() {
      RxIterator rxIt = createRxIter();
      while (rxIt.hasNext()) {
         if (rxIt.nextRx().isActive()) {
            return true;
         }
      }
      return false;
   }

   public static boolean isLinkSourceFree(Link curLink) {
      // The link is not free if its start or end shares a key with any
      // running scan.
      ScanIterator scanIt = SioManager.createScanIter();
      while (scanIt.hasNext()) {
         HwSioScan scan = scanIt.nextScan();
         if (scan.isRunning()) {
            LinkKey curScanKey = scan.getLinkKey();
            LinkKey curLinkStart = (curLink.getTx() != null) ? curLink.getTx().getSettings() : null;
            LinkKey curLinkEnd = (curLink.getRx() != null) ? curLink.getRx().getServer() : null;
            // Keys compare by native pointer, and a scan with a null key never blocks the link.
            // For example, a running scan whose key pointer equals the link's transmitter settings
            // pointer makes the result false. A missing transmitter or receiver leaves that side
            // null, which never matches.
            if (curScanKey != null &&
                ((curLinkStart != null && curScanKey.getCPtr() == curLinkStart.getCPtr()) ||
                 (curLinkEnd != null && curScanKey.getCPtr() == curLinkEnd.getCPtr()))) {
                return false;
            }
         }
      }
      return true;
   }

   public static boolean hasUnassignedLink() {
      SioLinkIter linkIt = SioManager.createLinkIter();
      while (linkIt.hasNext()) {
         if (linkIt.nextLink().getLinkGroup() == null) {
            return true;
         }
      }
      return false;
   }

   /**
    * Looks for a link that is disabled yet still has a transmitter; a disabled link without a
    * transmitter does not count.
    */
   public static boolean hasLinkNeedingRefresh() {
      SioLinkIter linkIt = SioManager.createLinkIter();
      while (linkIt.hasNext()) {
         Link curLink = linkIt.nextLink();
         if (!curLink.isEnabled() && curLink.getTx() != null) {
            return true;
         }
      }
      return false;
   }

   public static boolean hasDisabledLink() {
      SioLinkIter linkIt = SioManager.createLinkIter();
      while (linkIt.hasNext()) {
         if (!linkIt.nextLink().isEnabled()) {
            return true;
         }
      }
      return false;
   }

   /**
    * With multiple cables enabled, every server is checked; otherwise only the current server is
    * checked, and having no current server gives false.
    */
   public static boolean isAnySourceInUse() {
      if (ProjectSettings.isEnableMultipleCables()) {
         HwServerIterator linkKeyIt = LabTools.getServerIterator();
         while (linkKeyIt.hasNext()) {
            if (usesSource(linkKeyIt.nextServer())) {
               return true;
            }
         }
         return false;
      } else {
         LinkKey curKey = LabTools.getCurrentServer();
         if (curKey == null) {
            return false;
         }
         return usesSource(curKey);
      }
   }

   /**
    * Walks from the server to its targets, then to each target's devices, then to each device's
    * ibert selectables, and stops at the first enabled one that has an active timed item. A null
    * key gives false.
    */
   public static boolean usesSource(LinkKey curKey) {
      if (curKey != null) {
         HwTargetIterator siteIt = curKey.createTargetIterator();
         while (siteIt.hasNext()) {
            LabDeviceIterator labDeviceIt = siteIt.nextTarget().createDeviceIterator();
            while (labDeviceIt.hasNext()) {
               ArrayList<IbertSelectable> actableChildren = 
                  LabTools.getIbertsOfDevice(labDeviceIt.nextDevice());
               for (IbertSelectable ibertSel : actableChildren) {
                  if (ibertSel.isEnabled() && SioManager.hasActiveTimedItem(ibertSel)) {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }
   
   /**
    * Descends from group tests to their individual items and returns true at the first active one;
    * null or disabled input gives false.
    */
   public static boolean hasActiveTimedItem(IbertSelectable ibertSel) {
      if (ibertSel == null) {
         return false;
      }
      if (ibertSel.isEnabled()) {
         SioGtGroupIter igi = ibertSel.createGroupTestIterator();
         while (igi.hasNext()) {
            LabtoolScan group = igi.nextGtGroup();
            SioGtIter ili = group.createGtIter();
            while (ili.hasNext()) {
               if (ili.nextGt().isActive()) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Builds "Link " plus the manager's next handle plus offset, so handle 4 with offset 1 gives
    * "Link 5". If any existing link already has that name, "_0" is appended once, giving "Link
    * 5_0"; the suffixed name is not checked again.
    */
   public static String nextLinkName(int offset) {
      StringBuilder str = new StringBuilder();
      str.append("Link ");
      str.append(ltsiodatai.HWSioLinkManager_getNextHandle() + offset);
      SioLinkIter linkIt = SioManager.createLinkIter();
      while (linkIt.hasNext()) {
         if (linkIt.nextLink().getName().equals(str.toString())) {
            str.append("_0");
            break;
         }
      }
      return str.toString();
   }

   /**
    * Same scheme as nextLinkName but without an offset: "Link Group " plus the next handle, with
    * "_0" added once on a clash.
    */
   public static String nextLinkGroupName() {
      StringBuilder str = new StringBuilder();
      str.append("Link Group ");
      str.append(ltsiodatai.HWSioLinkGroupManager_getNextHandle());
      SioLinkGroupIter linkGroupIt = SioManager.createLinkGroupIter();
      while (linkGroupIt.hasNext()) {
         if (linkGroupIt.nextLinkGroup().getName().equals(str.toString())) {
            str.append("_0");
            break;
         }
      }
      return str.toString();
   }

   /**
    * Uses an exact, case-sensitive comparison against every link name; an empty link list means
    * any name is free.
    */
   public static boolean isLinkNameFree(String name) {
      SioLinkIter linkIt = SioManager.createLinkIter();
      while (linkIt.hasNext()) {
         if (linkIt.nextLink().getName().equals(name)) {
            return false;
         }
      }
      return true;
   }

   public static boolean isSweepNameFree(String name) {
      SioSweepIterator sweepIt = createSweepIter();
      while (sweepIt.hasNext()) {
         if (sweepIt.nextSweep().getName().equals(name)) {
            return false;
         }
      }
      return true;
   }	

   /**
    * Same naming scheme as nextLinkName, with the prefix "Scan ".
    */
   public static String nextScanName(int offset) {
      StringBuilder str = new StringBuilder(16);
      str.append("Scan ");
      str.append(ltsiodatai.HWSioScanManager_getNextHandle() + offset);
      ScanIterator scanIt = createScanIter();
      while (scanIt.hasNext()) {
         if (scanIt.nextScan().getName().equals(str.toString())) {
            str.append("_0");
            break;
         }
      }
      return str.toString();
   }

   public static boolean isScanNameFree(String name) {
      ScanIterator scanIt = SioManager.createScanIter();
      while (scanIt.hasNext()) {
         if (scanIt.nextScan().getName().equals(name)) {
            return false;
         }
      }
      return true;
   }

   public static boolean isLinkGroupNameFree(String name) {
      SioLinkGroupIter linkGroupIt = SioManager.createLinkGroupIter();
      while (linkGroupIt.hasNext()) {
         if (linkGroupIt.nextLinkGroup().getName().equals(name)) {
            return false;
         }
      }
      return true;
   }

   public static boolean hasRunningScan() {
      ScanIterator scanIt = SioManager.createScanIter();
      while (scanIt.hasNext()) {
         if (scanIt.nextScan().isRunning()) {
            return true;
         }
      }
      return false;
   }

   /**
    * True only when no link exists and at least one receiver or transmitter lacks a link; with no
    * links and no endpoints at all, the result is false.
    */
   public static boolean isIdle() {
      SioLinkIter linkIt = createLinkIter();
      return (!linkIt.hasNext() && hasUnconnectedEndpoint());
   }

   /**
    * Collects every link to learn the count; returns null for zero links or for two or more.
    */
   public static Link getSingleLink() {
      ArrayList<Link> links = new ArrayList<Link>();
      SioLinkIter linkIt = createLinkIter();
      while (linkIt.hasNext()) {
         links.add(linkIt.nextLink());
      }
      // Check if only one link exists.
      if (links.size() == 1) {
         return links.get(0);
      }
      return null;
   }

   public static HwSioScan getSingleScan() {
      ArrayList<HwSioScan> scans = new ArrayList<HwSioScan>();
      ScanIterator scanIt = createScanIter();
      while (scanIt.hasNext()) {
         scans.add(scanIt.nextScan());
      }
      // Check if only one scan exists.
      if (scans.size() == 1) {
         return scans.get(0);
      }
      return null;
   }

   /**
    * True when at least one link exists but no scan does.
    */
   public static boolean hasLinksWithoutScans() {
      return (SioManager.createLinkIter().hasNext() &&
              !SioManager.createScanIter().hasNext());
   }

   /**
    * Unlike link and scan names, this name is not checked against existing sweeps.
    */
   public static String nextSweepName() {
      StringBuilder str = new StringBuilder();
      str.append("Sweep ");
      str.append(ltsiodatai.HWSioSweepManager_getNextHandle());
      return str.toString();
   }

   /**
    * These pending-id methods are synchronized on the class, so calls from different threads do
    * not interleave on the shared list. Ids are boxed to Long, so contains compares them by value.
    */
   public static synchronized void addPendingId(long id) {
      pendingIds.add(id);
   }

   public static synchronized boolean containsPendingId(long id) {
      return pendingIds.contains(id);
   }

   public static synchronized void clearPendingIds() {
      pendingIds.clear();
   }

   /**
    * Shared by all callers and touched only through the three synchronized methods above.
    */
   private static ArrayList pendingIds = new ArrayList();

   /**
    * With paused false, every ibert with a positive refresh rate is set to 0 and its rate is
    * stored in savedTimeout, so the last one visited wins. With paused true, every ibert whose
    * rate is 0 or less gets savedTimeout, or 1000 if nothing has been saved yet. Example: rates
    * 500 then 250 with paused false leave savedTimeout at 250, and paused true then sets both back
    * to 250.
    */
   public static void setTimedItemsPaused(boolean paused) {
      if (paused) {
         long defaultTimeout = (savedTimeout > 0) ? savedTimeout : 1000;

         LabtoolIterator itemIt = LabTools.getIberts();
         while (itemIt.hasNext()) {
            IbertSelectable ibertSel = itemIt.nextIbert();
            if (ibertSel.getRefreshRateMs() <= 0) {
               ibertSel.setRefreshRate(defaultTimeout);
            }
         }
      } else {
         LabtoolIterator itemIt = LabTools.getIberts();
         while (itemIt.hasNext()) {
            IbertSelectable ibertSel = itemIt.nextIbert();
            if (ibertSel.getRefreshRateMs() > 0) {
               savedTimeout = ibertSel.getRefreshRateMs();
               ibertSel.setRefreshRate(0);
            }
         }
      }
   }

   /**
    * Last positive refresh rate recorded by setTimedItemsPaused; 0 means none has been recorded,
    * and nothing resets it afterwards.
    */
   private static long savedTimeout = 0;

   /**
    * Flattens an ibert's tree into one list in depth order: each group test, then its common
    * items, then its individual items, before moving to the next group.
    */
   public static Collection collectLinkItems(IbertSelectable ibertSel) {
      Collection newRefreshList = new ArrayList();
      SioGtGroupIter ibertGroupIt = ibertSel.createGroupTestIterator();
      while (ibertGroupIt.hasNext()) {
         LabtoolScan ibertGroup = ibertGroupIt.nextGtGroup();
         newRefreshList.add(ibertGroup);
         SioGtCommonIter portIt = ibertGroup.createGtCommonIter();
         while (portIt.hasNext()) {
            newRefreshList.add(portIt.nextGtCommon());
         }
         SioGtIter ibertLaneIt = ibertGroup.createGtIter();
         while (ibertLaneIt.hasNext()) {
            newRefreshList.add(ibertLaneIt.nextGt());
         }
      }
      return newRefreshList;
   }

   /**
    * Counts receiver columns by exhausting a freshly filled pair vector, so every call re-runs the
    * native column query.
    */
   public static int countRxItems() {
      int n = 0;
      SioPairStrIntIter it = SioManager.createRxLinkViewIter();
      while (it.hasNext()) {
         n++;
         it.nextPair();
      }
      return n;
   }

   public static int countTxItems() {
      int n = 0;
      SioPairStrIntIter it = SioManager.createTxLinkViewIter();
      while (it.hasNext()) {
         n++;
         it.nextPair();
      }
      return n;
   }

   /**
    * Returns exactly two pair iterators, receiver columns first and transmitter columns second;
    * either can be null if its vector yields no iterator.
    */
   public static Collection createLinkViewColumns() {
      Collection cols = new ArrayList();
      // Create the empty columns first.
      SioPairStrIntVector rxCols = new SioPairStrIntVector();
      SioPairStrIntVector txCols = new SioPairStrIntVector();
      // Create the actual rx and tx columns list.
      ltsiodatai.HWIbert_getLinkViewColumnCount(rxCols.getCPtr(), txCols.getCPtr());
      cols.add(rxCols.createPairIter());
      cols.add(txCols.createPairIter());
      return cols;
   }

   public static SioPairStrIntIter createRxLinkViewIter() {
      // Create the empty columns first.
      SioPairStrIntVector rxCols = new SioPairStrIntVector();
      SioPairStrIntVector txCols = new SioPairStrIntVector();
      ltsiodatai.HWIbert_getLinkViewColumnCount(rxCols.getCPtr(), txCols.getCPtr());
      return rxCols.createPairIter();
   }

   public static SioPairStrIntIter createTxLinkViewIter() {
      // Create the empty columns first.
      SioPairStrIntVector rxCols = new SioPairStrIntVector();
      SioPairStrIntVector txCols = new SioPairStrIntVector();
      ltsiodatai.HWIbert_getLinkViewColumnCount(rxCols.getCPtr(), txCols.getCPtr());
      return txCols.createPairIter();
   }

   /**
    * Keeps, in native order, only names whose column id is above 0; ids of 0 or below are dropped.
    */
   public static Collection getRxLinkViewNames() {
      ArrayList items = new ArrayList();
      SioPairStrIntIter it = SioManager.createRxLinkViewIter();
      while (it.hasNext()) {
         SioPairStrInt pair = it.nextPair();
         String colName = pair.getFirst();
         int colId = pair.getSecond();
         if (colId > 0) {
            items.add(colName);
         }
      }
      return items;
   }

   /**
    * Transmitter counterpart of getRxLinkViewNames, using the same id filter.
    */
   public static Collection getTxLinkViewNames() {
      ArrayList items = new ArrayList();
      SioPairStrIntIter it = SioManager.createTxLinkViewIter();
      while (it.hasNext()) {
         SioPairStrInt pair = it.nextPair();
         String colName = pair.getFirst();
         int colId = pair.getSecond();
         if (colId > 0) {
            items.add(colName);
         }
      }
      return items;
   }

   /**
    * True if the selected tab's dashboard has a plot view named after any existing scan; no
    * selected tab or no dashboard gives false.
    */
   public static boolean hasPlanAheadLinks(ViewContext2 viewContext) {
      PlanAheadTab2 planAhead = viewContext.getPlanAheadTab().getSelectedTab();
      if (planAhead != null) {
         DashboardManager dashMgr = planAhead.getDashboardManager();
         if (dashMgr != null) {
            ScanIterator scanIt = SioManager.createScanIter();
            while (scanIt.hasNext()) {
               if (dashMgr.findScanPlotView(scanIt.nextScan().getName()) != null) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * For each scan, removes the plot view found by that scan's name; scans without a view are
    * skipped.
    */
   public static void clearPlanAheadLinks(ViewContext2 viewContext) {
      PlanAheadTab2 planAhead = viewContext.getPlanAheadTab().getSelectedTab();
      if (planAhead != null) {
         DashboardManager dashMgr = planAhead.getDashboardManager();
         if (dashMgr != null) {
            ScanIterator scanIt = SioManager.createScanIter();
            while (scanIt.hasNext()) {
               ScanPlotsView plot = dashMgr.findScanPlotView(scanIt.nextScan().getName());
               if (plot != null) {
                  dashMgr.removeScanPlotsView(plot);
               }
            }
         }
      }
   }

   public static boolean hasLinks() {
      return createLinkIter().hasNext();
   }

   public static boolean hasScansOrSweeps() {
      return createScanIter().hasNext() || createSweepIter().hasNext();
   }

   /**
    * Shows the plot of the only scan in the view's dashboard. No dashboard or not exactly one
    * scan does nothing.
    */
   public static void openPlot(ViewContext2 viewContext) {
      DashboardManager dashMgr = viewContext.getDashboardManager();
      HwSioScan scan = getSingleScan();
      if (dashMgr != null && scan != null) {
         dashMgr.showScanPlot(scan);
      }
   }

   /**
    * Only one handler is held at a time; setting a new one replaces the old one without calling
    * it.
    */
   private static AbstractInfoDialog cancelHandler = null;

   public static void setCancelHandler(AbstractInfoDialog cancelHandler) {
      SioManager.cancelHandler = cancelHandler;
   }

   /**
    * Calls onCancel on the held handler if there is one, then clears it, so a second call does
    * nothing until a new handler is set.
    */
   public static void cancelAndClearHandler() {
      if (cancelHandler != null) {
         cancelHandler.onCancel();
      }
      cancelHandler = null;
   }

}
