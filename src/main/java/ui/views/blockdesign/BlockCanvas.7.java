package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.swing.SwingUtilities;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.AxiProtocol;
import ui.data.model.BifConnIterator;
import ui.data.model.Block;
import ui.data.model.BusGroup;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceMode;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.NetIterator;
import ui.data.model.NetPinRef;
import ui.data.model.Pin;
import ui.data.model.PortGroup;
import ui.data.model.PortMapIter;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.frmwork.ACTION_COMMAND;
import ui.frmwork.CommandHandler;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;

public class BlockCanvas extends ui.views.BaseView 
				         implements DropTargetListener, StateListener, Marker2, WorldViewHost, 
				                    ZoomableView, HTclEventListener , FrameworkEventListener, MarkerFittable, SelectionFittable {
    ui.data.model.Component3 rootBlock;
    RsbDiagramTree design;
    Nlview nlview;
    private ApplyAutomationBar toolbar;
    LayersPanel interfaceView;
    BlockDesignWindow canvas;

    private HashMap blocksByKey = new HashMap(); // Interfaces indexed by the port they map to

    // renamed object, its previous nlview name and whether to expand it again
    private Triplet pendingRename;
    CommentManager commentManager;

    private NlviewNetLoader filter;

        private HIcon iconFor(Interface intf) {
                HIcon icon = null;
	    	AxiProtocol abstractionDef = intf.getAbstractionDefinition();
	    	InterfaceMode mode = intf.getMode();
	    	    	    
	    	// Monitor mode is checked first, so a monitor interface gets the monitor icon whatever
	    	// its protocol.
	    	if (intf.getMode().equals(mode.MONITOR)) {
	         	return HIcon.RSB_MONITOR_PIN;
	    	}
	    	switch (abstractionDef) {
	    		case AXI4MM:
	    		case AXI3:
	    			icon = design.isSystemDesign() ? 
	    					(mode.isSlaveType() ? HIcon.VSI_SYS_AXIMM_SLAVE : HIcon.VSI_SYS_AXIMM_MASTER) :
	    					(mode.isSlaveType() ? HIcon.RSB_AXIMM_SLAVE : HIcon.RSB_AXIMM_MASTER);
	    			break;
	    		// AXI4Lite uses the same icons in system and non-system designs.
	    		case AXI4Lite:
	    			icon = mode.isSlaveType() ? HIcon.RSB_AXIMMLITE_SLAVE : HIcon.RSB_AXIMMLITE_MASTER;
	    			break;
	    		case AXI4Stream:
	    			icon = design.isSystemDesign() ? 
	    					(mode.isSlaveType() ? HIcon.VSI_SYS_AXISTREAM_SLAVE : HIcon.VSI_SYS_AXISTREAM_MASTER) :
	    					(mode.isSlaveType() ? HIcon.RSB_AXISTREAM_SLAVE : HIcon.RSB_AXISTREAM_MASTER);
	    			break;
	    		default:
	    			icon = mode.isSlaveType() ? HIcon.RSB_GENERIC_SLAVE : HIcon.RSB_GENERIC_MASTER;
	    			break;
	    	}
	    	return icon;
        }

        /**
         * The interface is added to the list of every port it maps. Duplicates are not filtered,
         * so an interface mapping one port twice is listed twice.
         */
        private void indexBlockByKey(Interface intf) {
                for (PortMapIter it = intf.createPortMapIter(); it.hasNext();) {
                        NetPinRef mp = it.nextPortMap().getPinRef();
                        Attachment pin = mp.getPort();
                        if (blocksByKey.containsKey(pin)) {
                                ((List) blocksByKey.get(pin)).add(intf);
                        } else {
                                List list = new ArrayList();
                                list.add(intf);
                                blocksByKey.put(mp.getPort(), list);
                        }
                }
        }

	final void selectByName(String name) {
		List ls = new ArrayList();
		resolveSelectables(name, ls);
		if (!ls.isEmpty())
			canvas.getSelection().select(ls.iterator(), this);
	}
	/**
	 * Converts a model path to nlview form, e.g. "a|b" becomes "a/b".
	 */
	public String toNlviewPath(String s) {
		return s.replace('|', '/');
	}
	/**
	 * Returns "/" in the root design, else the parent's full name plus "/", e.g. "top/sub" gives
	 * "top/sub/".
	 */
	final String hierPathPrefix() {
		return rootBlock.equals(design.getRootDesign()) ? "/" : rootBlock.getParent().getFullName() + "/";
	}
	private ui.data.model.Block findInstance(String path) {
	    String nlviewName = toNlviewPath(path);
		return design.getBlockByPath(hierPathPrefix() + nlviewName);
	}
	private InterfaceNet findNet(String path) {
		return design.getBifConnByPath(hierPathPrefix() + toNlviewPath(path));
	}
	private Net findBus(String path) {
		return design.getNetByPath(hierPathPrefix() + toNlviewPath(path));
	}

	/**
	 * A parse error ends the loop quietly; items resolved before it stay in ls.
	 */
	final void addSelectablesFromArgs(String args, Collection ls) {
		try {
			NlviewArgList null_al = new NlviewArgList();
			null_al.split(args);
			int n = null_al.length();
			for (int i = 0; i < n; ++i) {
				resolveSelectables(null_al.item(i), ls);
			}
		} catch (NlviewArgListException nale) {
		} 
	}
	/**
	 * The first token names the kind of item and the rest are names. Matches are appended to ls,
	 * which is not cleared. An empty string, a parse error or an unknown kind adds nothing.
	 */
	public void resolveSelectables(String args, Collection ls) {
		 if (args.length() < 1) {
		     return;
		 }
		
		 NlviewArgList null_al = new NlviewArgList();
		 try {
		     null_al.split(args);
		 } catch (NlviewArgListException ex) {
		     return;
		 }
		 String type = null_al.item(0);
		
		 // Instance paths are resolved against hierPathPrefix() after toNlviewPath().
		 if (type.equals("inst")) {
		     ui.data.model.Block blk = findInstance(null_al.item(1));
		     if (blk != null) 
		         ls.add(blk);
		 } else if (type.equals("net")) {
		     String nname = null_al.item(1);
		         InterfaceNet bif = findNet(nname);
		         if (bif != null) {
		            ls.add(bif);
		         } else {
		             Net net = findBus(nname);
		             if (net != null) 
		                 ls.add(net);
		             else {
		                 BusGroup nethandle = filter.findNet(rootBlock, nname);
		                 if (nethandle != null) 
		                     ls.add(nethandle);
		             }
		         }
		 } else if (type.equals("pin")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     ui.data.model.Block blk = findInstance(iname);
		     if (blk != null) {
		             ConnectedInterface bif = blk.getBifByName(pname);
		             if (bif != null)
		                 ls.add(bif);
		             else {
		         // Only the text after the last dot is used, e.g. "S_AXI.ARADDR" becomes "ARADDR".
		         // A name starting with a dot is kept as it is.
		         if (pname.lastIndexOf(".") >0)
		             pname = pname.substring(pname.lastIndexOf(".")+1);
		                 Pin pin = blk.getPortByName(pname);
		                 // A bit select falls back to the whole port, e.g. "d[3]" is looked up as
		                 // "d".
		                 if (pin == null && pname.contains("[")) {
		                      pin = blk.getPortByName(pname.substring(0, pname.indexOf('[')));
		                  }
		                 if (pin != null) {
		                     ls.add(pin);
		                 }
		             }
		     }
		 } else if (type.equals("hierPin")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     ui.data.model.Block blk = findInstance(iname);
		     // Only hierarchical instances have inner external objects. The interface is checked
		     // before the port.
		     if (blk != null && blk instanceof ui.data.model.HierBlock) {
		         HierBlock hblk = (HierBlock) blk;
		         ExternalInterface eif = hblk.getDesign().getExtBifByName(pname);
		             if (eif != null) {
		                 ConnectedInterface bif = eif.getAssociatedBlkBif();
		                 ls.add(bif);
		             } else {
		                 ExternalPort eport = hblk.getDesign().getExtPortByName(pname);
		                 if (eport != null) {
		                     Pin pin = eport.getAssociatedBlkPort();
		                     ls.add(pin);
		                 }
		             }
		     }
		 } else if (type.equals("port")) {
		        String pname = null_al.item(1);
		       ExternalInterface extif = rootBlock.getExtBifByName(pname);
		            if (extif != null) {
		                // In the root design the external object itself is selected. Inside a
		                // hierarchy the matching pin or interface on the block instance is
		                // selected.
		                if (rootBlock.isRoot()) {
		                    ls.add(extif);
		                }
		                else {
		                        ConnectedInterface cif = extif.getAssociatedBlkBif();
		                        ls.add(cif);
		                }
		            } else {
		                ExternalPort epin = rootBlock.getExtPortByName(pname);
		                if (epin != null) {
		                    if (rootBlock.isRoot()) {
		                        ls.add(epin);
		                    }
		                    else {
		                            Pin pin = epin.getAssociatedBlkPort();
		                            ls.add(pin);
		                    }
		                } else {
		                    // The port group is looked up in the parent of rootBlock.
		                    PortGroup phandle = filter.findGroup(rootBlock.getParent(), pname);
		                    if (phandle != null) {
		                        ls.add(phandle);
		                    }
		                }
		            }
		 } else if (type.equals("netBundle")) {
		     // all args should be nets of a busgroup
		     String nname = null_al.item(1);
		         InterfaceNet bif = findNet(nname);
		         if (bif != null) {
		             ls.add(bif);
		         } else {
		             Net net = findBus(nname);
		             if (net != null) 
		                 ls.add(net);
		             else {
		                     // Each remaining argument from the second on is tried as a bus.
		                     for (int i = 1; i < null_al.length(); ++i) {
		                     Net pbn = findBus(null_al.item(i));
		                     if (pbn != null)
		                         ls.add(pbn);
		             }
		             }
		         }
		 } else if (type.equals("pinBus")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     ui.data.model.Block blk = findInstance(iname);
		     if (blk != null) {
		         Pin pin = blk.getPortByName(pname);
		         if (pin != null)
		             ls.add(pin);
		         else {
		             PortGroup nethandle = filter.findGroup(blk, pname);
		             if (nethandle != null)
		                 ls.add(nethandle);
		         }

		     }
		 }  else if (type.equals("hierPinBus")) {
			String iname = null_al.item(1);
			String pname = null_al.item(2);
			ui.data.model.Block blk = findInstance(iname);
			if (blk != null && blk instanceof ui.data.model.HierBlock) {
				ExternalPort extPort = ((HierBlock) blk).getDesign().getExtPortByName(pname);
				if (extPort != null) {
					Pin pin = extPort.getAssociatedBlkPort();
					ls.add(pin);
				}
			}
		}
		 else if (type.equals("portBus")) {
		     String bus_name = null_al.item(1);
		
		         ExternalPort epin = rootBlock.getExtPortByName(bus_name);
		         if (epin != null) {
		             if (rootBlock.isRoot())
		                 ls.add(epin);
		             else {
		                 Pin pin = epin.getAssociatedBlkPort();
		                 ls.add(pin);
		             }
		         }
		 }  else if (type.equals("cgraphic")) {
		     String id = null_al.item(1);
		     Comment comment = commentManager.getComment(id);
		     if (comment != null)
		         ls.add(comment);
		 } else if (type.equals("text") && null_al.length() == 4) {
		     // Text comment
		     String id = null_al.item(3);
		     Comment comment = commentManager.getComment(id);
		     if (comment != null)
		         ls.add(comment);
		 }
	}

    private void handlePick(MouseEvent event) {
        // Picks are ignored while a long task runs.
        if (HSystem.isLongTaskRunning()) {
            return;
        } 
        nlview.requestFocusInWindow();

        String args = "pick -hier * " + event.getX() + " " + event.getY();

        String pickResult = commandLine(args);
        if (pickResult.length() < 1) {
            return;
        } 

        NlviewArgList null_al = new NlviewArgList();
        try {
            null_al.split(pickResult);
        } catch (NlviewArgListException ex) {
            return;
        }
        // A hit on a comment graphic starts editing by its id, before the selection is checked.
        if (null_al.item(0).equals("cgraphic") && !canvas.isReadOnly()) {
            commentManager.startEditing(null_al.item(1));
        }
        // What happens next depends only on the first selected item.
        Selectable item = (Selectable) canvas.getSelection().getFirstSelected();

        if (item == null) {
            // pick did not hit anything
            return;
        } 
        if (item instanceof ui.data.model.Comment && !canvas.isReadOnly()) {
            commentManager.startEditing(((ui.data.model.Comment) item).getId());
        }
        else if (item instanceof ui.data.model.Block) {
        	Block blk = (ui.data.model.Block)item;
        	// Blocks with a configuration GUI, and stubs, open the customize command and stop
        	// here, so they are never brought to the front.
        	if (blk.hasConfigGui() || blk.isStub()) {
        		CommandHandler ch = canvas.findCommand(ACTION_COMMAND.CUSTOMIZE_RSB_BLOCK);
        		ch.runCommand();
        		return;
        	}
        }

        if (item instanceof ui.data.model.HierBlock) {
            bringToFront(item);
        } else if (item instanceof ui.data.model.Attachment || item instanceof ui.data.model.Interface) {
            CommandHandler ch = canvas.findCommand(ACTION_COMMAND.CUSTOMIZE_RSB_PIN);
            if (ch != null && ch.canRunCommand())
                ch.runCommand();
        } else if (item instanceof ui.data.model.Net || item instanceof ui.data.model.InterfaceNet) {
            selectConnectedNets(item);
        }
    }
    private void selectConnectedNets(Selectable item) {
     // Find the connections for the selected net or interface net
        ArrayList select = new ArrayList();
        if (item instanceof ui.data.model.Net) {
            Net net = (Net) item;
            select.addAll(net.getConnectedNets());
        }
        else if (item instanceof ui.data.model.InterfaceNet) {
            InterfaceNet bifc = (InterfaceNet) item;
            select.addAll(bifc.getReachableInterfaces());
        }
        
        // With fewer than two connected items there is nothing to add to the selection.
        if (select.size() < 2) return;
        
        ArrayList folds = new ArrayList();
        ArrayList selections = new ArrayList();
        Iterator itr = select.iterator();
        while (itr.hasNext()) {
            Selectable obj = (Selectable) itr.next();
            // Outside the root design, items not in view are skipped entirely: they are neither
            // selected nor unfolded.
            if (rootBlock.isRoot() || isInView(obj))
                selections.add(obj);
            else
                continue;
            if (obj instanceof ui.data.model.Net) {
                Net net = (Net) obj;
                Component3 pblk = net.getParent();
                // Items in the current block need no unfolding. Otherwise the block holding their
                // parent is unfolded, unless it is already. The same block may be listed more than
                // once.
                if (pblk.equals(rootBlock))
                    continue;
                if (isUnfolded(pblk.getParent()) == true)
                    continue;
                folds.add(pblk.getParent());
            }
            else if (obj instanceof ui.data.model.InterfaceNet) {
                InterfaceNet bifc = (InterfaceNet) obj;
                Component3 pblk = bifc.getParent();
                if (pblk.equals(rootBlock))
                    continue;
                if (isUnfolded(pblk.getParent()) == true)
                    continue;
                folds.add(pblk.getParent());
            }
        }
        if (folds.size() > 0) {
            applyHierarchy(folds);
        }
        canvas.getSelection().select(selections.iterator(), this);
    }
    /**
     * Empty designs and blocks not on the current page report false without querying nlview.
     */
    public boolean isUnfolded(HierBlock block) {
        String r = "";
        if (block.getDesign().isEmpty() == false
                && isItemOnCurrentPage(selectableArgs(block)))
            r = queryCommandWithArgs("state", "-instfold", selectableArgs(block)
                    .merge());

        return r.length() > 0 && r.contains("unfold");
    }

    final void expandSelected(Selectable eobj) {
        if (eobj != null && eobj instanceof ui.data.model.HierBlock) {
            List v = Collections.singletonList((HierBlock) eobj);
            applyHierarchy(v);
        }
    }

    final void showSelection(Collection selection) {
        // The page size is checked before unfolding and showing pins change it. If the page fits
        // the view, zoomFit is used; otherwise the view is centred on the items not in view.
        boolean fullExtents = pageExceedsView();
        Collection folds = collectWithAncestors(selection);

        if (folds.size() > 0) {
            applyHierarchy(folds);
        }

        ArrayList argList = new ArrayList();
        Collection reveals = collectMappedItems(selection);
        if (reveals.size() > 0) {
            showBlockPins(reveals);
        }
        Iterator itr = selection.iterator();

        while (itr.hasNext()) {
            Selectable el = (Selectable) itr.next();
            NlviewArgList al = selectableArgs(el);
            if (al.length() > 0 && isItemInView(al) == false) {
                argList.add(al);
            }
        }
        if (argList.size() > 0) {
            if (!fullExtents)
                zoomFit();
            else
                searchAndCenter(argList, false);
        }
    }

    public boolean pageExceedsView() {
        Dimension ps = getPageSize();
        // With no page size the page is treated as fitting the view.
        if (ps == null) return false;
        
        double pw = ps.getWidth();
        double ph = ps.getHeight();
        
        double w = nlview.getWidth();
        double h = nlview.getHeight();
 
        boolean e = ((pw > w) || (ph > h));
        return e;
    }
    
    private boolean canExpandSelected() {
        Selectable selection = (Selectable) canvas.getSelection().getFirstSelected();

        // Only blocks of this design that lie within the current block qualify.
        if (selection instanceof ui.data.model.HierBlock && design.contains(selection)) {
            HierBlock block = (HierBlock) selection;
            return isWithinCurrentBlock(block) && !isUnfolded(block);
        }
        return false;
    }

    private boolean canCollapseSelected() {
        Selectable selection = (Selectable) canvas.getSelection().getFirstSelected();
        if (selection instanceof ui.data.model.HierBlock && design.contains(selection)) {
            HierBlock block = (HierBlock) selection;
            return isWithinCurrentBlock(block) && isUnfolded(block);
        }
        return false;
    }

    public void collapseSelectedHier() {
        Collection objects = canvas.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK);
        if (objects.size() == 0)
            return;
        
        unloadHierarchy(objects);
    }

    public void collapseAll() {
        Collection vec = rootBlock.getAllBlocks();
        unloadHierarchy(vec);
    }

    /**
     * Only HierBlocks are handled. "increment -const" is sent once, before the first block that
     * still has loaded contents, and the closing show and toolbar refresh run only if some block
     * was unloaded. If no block has contents, nothing is sent to nlview.
     */
    final void unloadHierarchy(Collection vec) {
        int rc = 0;
        Iterator itr = vec.iterator();
        while (itr.hasNext()) {
            Selectable obj = (Selectable) itr.next();
            if (obj instanceof ui.data.model.HierBlock) {
                String inst = hierPath((ui.data.model.HierBlock) obj);
                NlviewArgList al = new NlviewArgList();
                al.set("inst", inst);
                 
                // A search under the instance path lists its loaded contents; an empty answer
                // means nothing is left to unload.
                String searchPath = inst + getPathSeparator() + "*";
                String contents = queryCommandWithArgs("search", "*", searchPath);
                if (contents.length() == 0) {
                    // already unloaded
                    continue;
                }
                if (rc == 0) {
                    queryCommandWithArg("increment", "-const");
                    rc = 1;
                }
                NlviewArgList cal = new NlviewArgList();
                NlviewArgList sal = new NlviewArgList();
                try {
                    cal.split(contents);
                    int n = cal.length();
                    for (int i = 0; i < n; ++i) {
                        // Each search result holds a type and a name, which are passed to unload
                        // as two arguments.
                        sal.split(cal.item(i));
                        queryCommandWithArgs("unload", sal.item(0), sal.item(1));
                    }
                } catch (NlviewArgListException nale) {
                    // A parse error stops unloading that block, but its fill colour is still
                    // removed below.
                    nale.printStackTrace();
                }
            
                commandLine("attribute \"" + al.merge() + "\" -attr @fillcolor -remove");
            }
        }
        if (rc != 0) {
            queryCommand("show");
            updateToolbar();
            toolbar.refresh(true);
        }
    }

    public void expandAll() {
        ArrayList select = new ArrayList();
        // Collects the parent of every flat block; siblings add the same parent more than once.
        List flatBlocks = rootBlock.getFlatBlocks(false);

        Iterator itr = flatBlocks.iterator();
        while (itr.hasNext()) {
            Component3 block = (Component3) itr.next();
            select.add(block.getParent());
        }
        if (select.size() > 0) {
            applyHierarchy(select);
        }
    }

        /**
         * The pinned sets come from the selected view if there is one, else from the whole design.
         * Pinned blocks are matched as objects, while pinned ports are matched by name.
         */
        private void applyPreplace(boolean regenerateFlag) {
                queryCommandWithArg("dbg", "-xilinx");
                ArrayList pinned_blocks = hasSelectedView() ?
                                                                rootBlock.getParent().getPinnedBlocks(this.getSelectedViewName(), design) :
                                                                rootBlock.getParent().getPinnedBlocksInDesign(design);
                ArrayList pinned_ports = hasSelectedView() ?
                                                rootBlock.getParent().getPinnedPorts(this.getSelectedViewName(), design) :
                                                rootBlock.getParent().getPinnedPortsInDesign(design);
                ArrayList inst_array = new ArrayList();
                // remove all previous preplace constraints for instances
                for (Iterator it = rootBlock.getBlocks().iterator(); it.hasNext();) {
                    Block blk = (Block) it.next();
                    if (!pinned_blocks.contains(blk)) {
                        if (isSelectableVisible(blk)) {
                            inst_array.add(selectableArgs(blk).merge());
                        }
                    }
                }
                // remove all previous preplace constraints for ports
                for (Iterator it = this.rootBlock.getExtPorts().iterator(); it.hasNext();) {
                    ExternalPort ep = (ExternalPort) it.next();
                    // Ports that are part of an interface are left out here. External interfaces
                    // are handled in the next loop.
                    if (!pinned_ports.contains(ep.getName()) && !ep.isPartOfBif()) {
                        if (isSelectableVisible(ep)) {
                            inst_array.add(selectableArgs(ep).merge());
                        }
                    }
                }
                for (Iterator it = this.rootBlock.getExtBifs().iterator(); it.hasNext();) {
                    ExternalInterface eif = (ExternalInterface) it.next();
                    if (!pinned_ports.contains(eif.getName())) {
                        if (isSelectableVisible(eif)) {
                            inst_array.add(selectableArgs(eif).merge());
                        }
                    }
                }
                // If nothing visible is unpinned, no increment, clear or show is sent.
                if (inst_array.size() > 0) {
                    queryCommandWithArg("increment", "-optimnopre");
                    for (Iterator it = inst_array.iterator(); it.hasNext();) {
                        String s = (String) it.next();
                        // With regenerateFlag all preplace data is cleared; without it only
                        // -clearlvlpre is used.
                        if (regenerateFlag) // remove all previous preplace constraints
                            queryCommandWithArgs("preplace", "-clearpre", s);
                        else
                            queryCommandWithArgs("preplace", "-clearlvlpre", s);
                    }
                    queryCommandWithArg("preplace", "-clearpre_nets");
                    queryCommand("show"); 
                }
    }

    /**
     * When anything is pinned, applyPreplace runs instead of regenerate, and zoomFit is not
     * called. Both branches repeat the same regenerate sequence, so keep them in step.
     */
    public void regenerateView(boolean regenerateFlag) {
                if (hasSelectedView()) {
                        if (getCurrentHierBlock().hasPinnedBlocks(getSelectedViewName(), design) ||
                                getCurrentHierBlock().hasPinnedPorts(getSelectedViewName(),design))
                                applyPreplace(regenerateFlag);
                        else {
                // Without regenerateFlag, unlocked instance positions on the current page are
                // dropped first.
                if (!regenerateFlag) {
                    // Remove unlocked instances positions
                    queryCommandWithArg("regenerate", "-curpage"); 
                }
                queryCommandWithArg("regenerate", "-optimize");
                queryCommandWithArg("regenerate", "-optimize");
                zoomFit();
                }
    } else {
                if (getCurrentHierBlock().hasPinnedBlocksInDesign(design) ||
                       getCurrentHierBlock().hasPinnedPortsInDesign(design))
                    applyPreplace(regenerateFlag);
                else  {
                        if (!regenerateFlag) {
                            // Remove unlocked instances positions
                    queryCommandWithArg("regenerate", "-curpage");
                }
                queryCommandWithArg("regenerate", "-optimize");
                queryCommandWithArg("regenerate", "-optimize");
                zoomFit();
            }
       }
      }

        /**
         * Only nets and interface nets on the current page count. If there are none, no command is
         * sent at all.
         */
        private void rerouteAll(String saved_grestore) {
                ArrayList ic_array = new ArrayList();
                // collect the nets on the current page
                for (NetIterator it = rootBlock.createNetIter(); it.hasNext();) {
                    Net net = it.nextNet();
                    if (isItemOnCurrentPage(selectableArgs(net)))
                        ic_array.add(net);
                }
                for (BifConnIterator it = rootBlock.createBifConnIter(); it.hasNext();) {
                    InterfaceNet ic = it.nextConnection();
                    if (isItemOnCurrentPage(selectableArgs(ic)))
                        ic_array.add(ic);
                }
                if (ic_array.size() == 0) return;
                queryCommandWithArg("increment", "-reroute");
                // With a saved state, port preplace data is cleared before the grestore restores
                // it. A null string skips both steps.
                if (saved_grestore != null) {
                    queryCommandWithArg("preplace", "-clearpre_ports");
                    executeCommand("grestore", "-string", saved_grestore, null, null, null, false);
                }
                queryCommandWithArg("preplace", "-clearpre_nets");
                queryCommand("show");
        }

	/**
	 * Applies pendingRename, which must be set: obj1 is the renamed object, obj2 its previous
	 * nlview name and obj3 a Boolean saying whether to expand it again. It is cleared at the end,
	 * so each pending rename is applied once.
	 */
	private void applyRename() {

        if (pendingRename.getObj1() instanceof Block) {
            this.commandLine("rename {" + pendingRename.getObj2() + "} " + hierPath((Block) pendingRename.getObj1()));

            this.commandLine("attribute \"" + selectableArgs((Block)pendingRename.getObj1()).merge() + "\" -attr @name " + displayName((Block)pendingRename.getObj1()));
            
            boolean flag = ((Boolean) pendingRename.getObj3()).booleanValue();
            if (flag)  {
                applyHierarchy(Collections.singletonList((HierBlock) pendingRename.getObj1()));
            }
        } else {
           this.commandLine("rename {" + pendingRename.getObj2() + "} " + ((Component2) pendingRename.getObj1()).getName());
           if(pendingRename.getObj1() instanceof ExternalPort) {
              ExternalPort ep = (ExternalPort)pendingRename.getObj1();
              if(!ep.isScalar()) {
                 // A vector port is shown with its range, e.g. name "data" with left "7" and right
                 // "0" gives "data[7:0]".
                 String rname = ep.getName() + "[" + ep.getVector().getLeftExpr()
                          + ":" + ep.getVector().getRightExpr() + "]";
                 String  attrName = selectableArgs(ep).merge();
                 this.commandLine("attribute \"" +attrName + "\" -attr @name " + rname);
                 // The name attribute is set under both the hierPinBus and the pinBus form, so
                 // both spellings of the object carry the new name.
                 if (attrName.startsWith("hierPinBus ")) {
                	attrName = attrName.replace("hierPinBus ", "pinBus ");
                 }
                 this.commandLine("attribute \"" +attrName + "\" -attr @name " + rname);
                 // Renames the bit-0 object: the text after the first space of the old name plus
                 // ":0" becomes the new name plus ":0".
                 if(((String) pendingRename.getObj2()).startsWith("hierPinBus"))
                    this.commandLine("rename {pin " + ((String) pendingRename.getObj2()).substring(((String)pendingRename.getObj2()).indexOf(" ")) + ":0} " + ((Component2) pendingRename.getObj1()).getName()+":0");
                 else
                    this.commandLine("rename {port " + ((String) pendingRename.getObj2()).substring(((String)pendingRename.getObj2()).indexOf(" ")) + ":0} " + ((Component2) pendingRename.getObj1()).getName()+":0");
              }
           }
           // Port colours are reapplied after the rename.
           if(pendingRename.getObj1() instanceof ExternalInterface)
              colorInterfacePort((ExternalInterface)pendingRename.getObj1());
           if(pendingRename.getObj1() instanceof ExternalPort)
              colorExternalPort((ExternalPort)pendingRename.getObj1());
       }

       commentManager.refreshAttachedComments();       
       pendingRename = null;
   }
    
    
    
    final void showPopupAtCanvas() {
        // The menu opens 50,50 from the canvas's top-left corner, converted to screen coordinates,
        // with an empty selection list.
        Point point = new Point(50, 50);
        SwingUtilities.convertPointToScreen(point, this.nlview);
        ArrayList selectables = new ArrayList();
        DesignController contextMenu = new DesignController(
            this.canvas, this, selectables);
        contextMenu.showAt(point, this); 
    }    
    final void showInterfaceConnectionsOnly() {
        appendNetlistLog("INFO: Pressed Show Interface based connections only button"); 
        // The layer tree is rebuilt after the view reloads.
        reload();
        interfaceView.reloadLayerTree();
    }
    
}
