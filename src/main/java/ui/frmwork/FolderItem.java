/*
 * Turns a native handle to a Tcl-side object into a Java Selectable by trying a fixed series of
 * selectioni, lthwdatai and ltsiodatai conversion calls on it. Each call returns 0 when the handle
 * is not of that kind. The first nonzero result decides which wrapper is built, so the order of
 * the probes matters if a handle could match more than one kind. resolve covers netlist, device,
 * timing, source, block-design, board and clock objects and uses the given Design for floorplan
 * lookups, caching and signal mapping. getSelectable covers the objects reached through lthwdatai
 * and ltsiodatai and needs no Design. Both methods return null when nothing matches.
 */
package ui.frmwork;

import ui.data.BoardComponent;
import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.device.BelPin;
import ui.data.device.BoardBusIntf;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.TclSitePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentRun;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LinkKey;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.VioSelectable;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.ltsiodatai;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;
import ui.data.model.ObjectFactory;
import ui.data.model.Pin;
import ui.data.model.Attachment;
import ui.data.model.ReposBlock;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalInterface;
import ui.data.timing.Clock;
import ui.data.timing.TimingPath;
import ui.project.Design;
import ui.views.fed.util.FedUtils;

public class FolderItem {
    /**
     * Native handle passed unchanged to every conversion probe; it is assigned only in the
     * constructor, so repeated calls on one instance probe the same object.
     */
    private long m_cPtr;

  /**
   * Stores the handle without checking it; nothing is examined until resolve or getSelectable
   * runs.
   */
  public FolderItem(long cPtr) {
    m_cPtr = cPtr;
  }

  /**
   * Probes run top to bottom and the first match returns. The result can be null for three
   * reasons: no probe matches, a site pin is bad or hidden, or a bel is bad or unavailable. A bad
   * node does not return null; the search simply moves on to the wire, arc and later probes.
   */
  public Selectable resolve(Design project) {
    long cPtr;
    // Every probe inside this block is tried only when the design has a floorplan, since several
    // branches read from it. Without a floorplan, handles of these kinds match nothing here, and
    // the search goes straight on to the source-file probe and those after it.
    if (project.getFloorplan() != null) {
      cPtr = selectioni.SWIGLHCellviewFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return (new CellView(cPtr));
      }

      cPtr = selectioni.SWIGLHInstanceFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return (new HierInstance(cPtr));
      }

      cPtr = selectioni.SWIGLHInstTermFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return (new InstTerm(cPtr));
      }

      cPtr = selectioni.SWIGPHBlockFromTclAny(m_cPtr);
      if (cPtr != 0) {
          // The new PhyBlock wrapper is passed to the floorplan's getCachedSelectable, and
          // whatever that returns is the result; the Site, ClockRegion and PackagePin branches
          // follow the same pattern.
          return (project.getFloorplan().getCachedSelectable(new PhyBlock(cPtr)));
      }

      cPtr = selectioni.SWIGLHNetFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return (new ui.data.netlist.Net(cPtr));
      }

      cPtr = selectioni.SWIGLHTerminalFromTclAny(m_cPtr);
      if (cPtr != 0) {
        TerminalObject term = new TerminalObject(cPtr);
        // A terminal that the signal tree maps to a signal is reported as that signal; only an
        // unmapped terminal is returned as itself.
        Signal masterSignal = project.getSigTree().getSignalOf(term);
        if (masterSignal != null) {
          return (masterSignal);
        }
        return (term);
      }

      cPtr = selectioni.SWIGHDDMSiteFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return project.getFloorplan().getCachedSelectable(new Site(cPtr));
      }

      cPtr = selectioni.SWIGHDARPkgBankFromTclAny(m_cPtr);
      if (cPtr != 0) {
         return new IoBank(cPtr);
      }
      
      cPtr = selectioni.SWIGHDARClockRegionFromTclAny(m_cPtr);
      if (cPtr != 0) {
          return project.getFloorplan().getCachedSelectable(new ClockRegion(cPtr));
      }

      cPtr = selectioni.SWIGDebugCoreInstFromTclAny(m_cPtr);
      if (cPtr != 0) {
          return (new DebugCore(cPtr));
      }

      cPtr = selectioni.SWIGDebugPortFromTclAny(m_cPtr);
      if (cPtr != 0) {
          return (new DebugPort(cPtr));
      }

      cPtr = selectioni.SWIGSigIfcFromTclAny(m_cPtr);
      if (cPtr != 0) {
          return (new SignalInterface(cPtr));
      }
      
      cPtr = selectioni.SWIGSignalFromTclAny(m_cPtr);
      if (cPtr != 0) {
          return (new Signal(cPtr));
      }

      cPtr = selectioni.SWIGSitePinFromTclAny(m_cPtr);
      if (cPtr != 0) {
        SitePin sitePin = new SitePin(cPtr);
        // A bad pin, or a hidden pin while FedUtils.showHiddenPins() is false, ends the whole
        // search with null instead of falling through. A pin that has a replacement is reported as
        // the replacement.
        if (sitePin.isBad() || (sitePin.isHidden() && !FedUtils.showHiddenPins()))
          return null;
        if (sitePin.hasReplacement()) return sitePin.getReplacement();
        return sitePin;
      }

      // Pins found through this probe, the proxy probe and the bel-pin probe all get the same bad,
      // hidden and replacement filtering as the branch above.
      cPtr = selectioni.SWIGSitePinNewFromTclAny(m_cPtr);
      if (cPtr != 0) {
        SitePin sitePin = new TclSitePin(cPtr, false).getPin();
        if (sitePin.isBad() || (sitePin.isHidden() && !FedUtils.showHiddenPins()))
          return null;
        if (sitePin.hasReplacement()) return sitePin.getReplacement();
        return sitePin;
      }

      cPtr = selectioni.SWIGSitePinProxyTclAny(m_cPtr);
      if (cPtr != 0) {
        // Proxy handles are looked up through the floorplan's device model rather than wrapped
        // directly.
        SitePin sitePin = project.getFloorplan().getDeviceModel().getSitePin(cPtr).getPin();
        if (sitePin.isBad() || (sitePin.isHidden() && !FedUtils.showHiddenPins()))
          return null;
        if (sitePin.hasReplacement()) return sitePin.getReplacement();
        return sitePin;
      }

      cPtr = selectioni.SWIGBelPinFromTclAny(m_cPtr);
      if (cPtr != 0) {
        SitePin sitePin = new BelPin(cPtr, false).getPin();
        if (sitePin.isBad() || (sitePin.isHidden() && !FedUtils.showHiddenPins()))
          return null;
        if (sitePin.hasReplacement()) return sitePin.getReplacement();
        return sitePin;
      }

      cPtr = selectioni.SWIGBelFromTclAny(m_cPtr);
      if (cPtr != 0) {
        Bel2 bel = null;
        Bel deviceBel = new Bel(cPtr, false);
        // A bad or unavailable bel ends the search with null.
        if (deviceBel.isBad() || deviceBel.isUnavailable()) {
          return null;
        }
        Site site = deviceBel.getSite();
        // The bel's site gets the floorplan's device info before the site and bel are combined
        // into a Bel2.
        site.setDeviceInfo(project.getFloorplan().getDeviceInfo());
        bel = new Bel2(site, deviceBel);
        return bel;
      }

      cPtr = selectioni.SWIGTileFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return new Tile(cPtr);
      }

      cPtr = selectioni.SWIGHDARPkgPinFromTclAny(m_cPtr);
      if (cPtr != 0) {
        PackagePin pkgPin = new PackagePin(cPtr);
        return (project.getFloorplan().getCachedSelectable(pkgPin));
      }

      cPtr = selectioni.SWIGNodeProxyFromTclAny(m_cPtr);
      if (cPtr != 0) {
        Node2 node = project.getFloorplan().getDeviceModel().getNode(cPtr);
        // A bad node returns nothing here, so the same handle is still checked against the wire,
        // arc and later probes.
        if (!node.isBad()) {
          return node;
        }
      }

      cPtr = selectioni.SWIGWireInstanceProxyFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return project.getFloorplan().getDeviceModel().getWire(cPtr);
      }

      cPtr = selectioni.SWIGArcInstanceProxyFromTclAny(m_cPtr);
      if (cPtr != 0) {
        return project.getFloorplan().getDeviceModel().getArc(cPtr);
      }

      cPtr = selectioni.SWIGStaPathFromTclAny(m_cPtr);
      // The last probe that needs a floorplan; the timing path wrapper is also given the
      // floorplan.
      if ( cPtr != 0) return new TimingPath(cPtr,0,project.getFloorplan());
    }
    
    // The probes from here on run whether or not a floorplan exists.
    cPtr = selectioni.SWIGSrcFileFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return new SourceFile(cPtr);
    }
    
    cPtr = selectioni.SWIGFileSetFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return new DesignGroup(cPtr);
    }

    cPtr = selectioni.SWIGChipFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return new Chip(cPtr);
    }

    cPtr = selectioni.SWIGRSBBlkFromTclAny(m_cPtr);
    if (cPtr != 0) {
      // a block is either hierarchical or a repository block
      long hierPtr = selectioni.SWIGHierBlkFromBlk(cPtr);
      Block blk;
      // A nonzero hierarchical handle selects HierBlock; otherwise the block is rewrapped from its
      // repository handle.
      if (hierPtr != 0) {
        blk = new HierBlock(hierPtr);
      } else {
        blk = new ReposBlock(selectioni.SWIGReposBlkFromBlk(cPtr));
      }
      return blk;
    }
    
    cPtr = selectioni.SWIGRSBBlkPortFromTclAny(m_cPtr);
    if (cPtr != 0) {
      // Declared as Attachment so the variable can be swapped for the external port below; the
      // cast to Selectable at the return depends on both types implementing it.
      Attachment p = new Pin(cPtr);
      // without a parent block the external port stands in for the pin
      if (((Pin) p).getParentBlock().getParent() == null) {
        p = ((Pin) p).getAssociatedExtPort();
      }
      return (Selectable) p;
    } 
    
    cPtr = selectioni.SWIGRSBExtPortFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (Selectable) new ExternalPort(cPtr);
    } 
    
    cPtr = selectioni.SWIGRSBBlkBifFromTclAny(m_cPtr);
    if (cPtr != 0) {
      Interface intf = new ConnectedInterface(cPtr);
      // Same rule as for block ports: when the parent block has no parent, the associated external
      // interface replaces the block interface.
      if (((ConnectedInterface) intf).getParentBlock().getParent() == null) {
        intf = ((ConnectedInterface) intf).getAssociatedExtBif();
      }
      return (Selectable) intf;
    } 
    
    cPtr = selectioni.SWIGRSBExtBifFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (Selectable) new ExternalInterface(cPtr);
    } 
    
    cPtr = selectioni.SWIGRSBBifConnFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return new InterfaceNet(cPtr);
    }

    cPtr = selectioni.SWIGRSBNetFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return new ui.data.model.Net(cPtr);
    }


    cPtr = selectioni.SWIGRSBAddrBaseFromTclAny(m_cPtr);
    if (cPtr != 0) {
      // ObjectFactory picks the concrete wrapper, and the cast assumes the wrapper it returns is
      // Selectable; the address-element probe below does the same.
      return (Selectable) ObjectFactory.wrapAddrSpace(cPtr);
    }

    cPtr = selectioni.SWIGRSBAddrElementFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (Selectable) ObjectFactory.wrapAddrElem(cPtr);
    }

    cPtr = selectioni.SWIGRSBDiagramFromTclAny(m_cPtr);
    if (cPtr != 0) {
      // A diagram does not get a wrapper of its own; the project finds the design that owns this
      // handle and returns that design's source.
      return project.getProject().findDesignByPtr(cPtr).getDesignSource();
    }

    cPtr = selectioni.SWIGExpRunFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return new ExperimentRun(cPtr);
    }

    cPtr = selectioni.SWIGBoardBusIfFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return new BoardBusIntf(cPtr);
    }

    cPtr = selectioni.SWIGBoardCompFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return new BoardComponent(cPtr);
    }
    
    cPtr = selectioni.SWIGXilinxClockFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return new Clock(cPtr);
    }  

    // Reached only when no probe matched, including the case where the floorplan-only probes were
    // skipped.
    return null;
  }

  /**
   * Runs independently of resolve and tries none of its kinds, so a handle that only resolve
   * recognizes yields null here. The lthwdatai probes run first, then the ltsiodatai ones, then
   * the two lthwdatai configuration-memory probes. The first nonzero handle is wrapped and
   * returned, and null is returned when none match.
   */
  public Selectable getSelectable() {
    long cPtr = lthwdatai.SWIGHWServerFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new LinkKey(cPtr));
    }

    cPtr = lthwdatai.SWIGHWTargetFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new HwTarget(cPtr));
    }

    cPtr = lthwdatai.SWIGHWDeviceFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new LabDevice(cPtr));
    }

    cPtr = lthwdatai.SWIGHWIlaFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new DeviceOptions(cPtr));
    }

    cPtr = lthwdatai.SWIGHWVIOFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new VioSelectable(cPtr));
    }

    cPtr = lthwdatai.SWIGHWAXIFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new AxiPort(cPtr));
    }
    
    cPtr = lthwdatai.SWIGHWMIGFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new CalibrationData(cPtr));
    }
	
    cPtr = lthwdatai.SWIGHWSysMonFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new LabConfig(cPtr));
    }	

    // From here the probes switch to ltsiodatai; each match wraps the handle in the class named in
    // its branch.
    cPtr = ltsiodatai.SWIGHWIBERTFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new IbertSelectable(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWGTGroupFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.LabtoolScan(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWGTFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.LabtoolPlot(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWGTCommonFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new SioGtCommon(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWLinkGroupFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.LinkGroup(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWLinkFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.Link(cPtr));
    }     
    
    cPtr = ltsiodatai.SWIGHWPLLFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.LinkState(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWRXFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.DeviceRef(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWTXFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.LinkSubgroup(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWScanFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.HwSioScan(cPtr));
    }
    
    cPtr = ltsiodatai.SWIGHWSweepFromTclAny(m_cPtr);
    if (cPtr != 0) {
      return (new ui.data.labtools.siolink.Group(cPtr));
    }

    // The configuration-memory probes are tried only after every ltsiodatai probe has failed.
    cPtr = lthwdatai.SWIGHWCfgMemFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return (new CfgMemDevice(cPtr));
    }
    
    cPtr = lthwdatai.SWIGCfgMemPartFromTclAny(m_cPtr);
    if (cPtr != 0) {
        return (new CfgMemPart(cPtr));
    }

    // No probe recognized the handle.
    return null;
  }
}
