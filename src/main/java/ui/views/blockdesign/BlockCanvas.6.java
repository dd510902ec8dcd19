package ui.views.blockdesign;
import de.concept.nlview.NlviewArgList;
import java.awt.Color;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.AxiProtocol;
import ui.data.model.BifConnIterator;
import ui.data.model.Block;
import ui.data.model.BlockIter;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.design.ExternalInterfaceIter;
import ui.data.model.ExternalPort;
import ui.data.model.ExternalPortIter;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceMode;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.NetIterator;
import ui.data.model.NetPinIterator;
import ui.data.model.NetPinRef;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.PortMapIter;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.frmwork.Marker2;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.utils.HSystem;
import ui.views.BaseView;

/**
 * Canvas that feeds a block design to the Nlview widget as text commands. Nets, interface buses
 * and ports are sent as "load" commands, then styled with "attribute" and "flag" commands.
 */
public class BlockCanvas extends BaseView implements DropTargetListener,
        StateListener, Marker2, WorldViewHost, ZoomableView, HTclEventListener,
        FrameworkEventListener, MarkerFittable, SelectionFittable {

    Component3 rootBlock;
    RsbDiagramTree design;

    private ApplyAutomationBar toolbar;
    BlockDesignWindow canvas;
    /**
     * Maps a port to a List of Interface objects. Only the first entry is used, as the "ifname."
     * prefix when a port is named in a load command. Ports present here are also unhidden on load
     * and skipped when colouring external ports.
     */
    private HashMap blocksByKey = new HashMap();

    private DisplayAttributeTableModel displayOptions;
    private NlviewNetLoader filter;

    /**
     * Builds the Nlview pin spec. Interface pins are always scalar "pin" entries named
     * "ifname.pin", with no ".neg" and no line width. Only pins outside an interface can become
     * "pinBus". Example: an inverted input of a ReposBlock at position "LEFT", with loop avoidance
     * on, gives "in.left.neg.mleft".
     */
    private void appendPinArgs(ConnectedInterface interf, Pin pin, NlviewArgList args) {
        boolean hasInterface = true;

        if (interf == null) {
            hasInterface = false;
        }

        if (pin.isScalar() || hasInterface) {
            args.append("pin");
        } else {
            args.append("pinBus");
        }

        String prefix = "";
        if (hasInterface) {
            prefix = interf.getName() + ".";
        }

        args.append(prefix + pin.getName());

        PinDirection dir = pin.getDirection();
        String negative = "";
        if (!hasInterface &&
                pin.getParentBlock() instanceof ReposBlock &&
                pin.isInverted()) {
            negative = ".neg";
        }

        String mleft = "";
        String mright = "";
        boolean avoidLoops = Preferences.isAvoidLoops();
        if (avoidLoops) {
            mleft = ".mleft";
            mright = ".mright";
        }
        String movable = "";
        if (avoidLoops)
            movable = ".movable";

        String position = pin.getMiscParamValue("GUI.POSITION");
        String pos = "";
        if (position != null && position.length() > 0) {
            pos = "." + position.toLowerCase();
        }

        if (dir.equals(PinDirection.INPUT)) {
            args.append("in" + pos + negative + mleft);
        } else if (dir.equals(PinDirection.OUTPUT)) {
            args.append("out" + pos + negative + mright);
        } else {
            args.append("inout" + pos + negative + movable);
        }

        // A bus pin gets the extra arguments "1" and "name:0", so a bus "d" appends "1", "d:0".
        if (!pin.isScalar() && !hasInterface) {
            args.append("1");
            args.append(pin.getName() + ":0");
        }

        // A scalar pin gets line width 3 and a bus gets 5. Interface pins get no width here.
        if (!hasInterface) {
            args.append("pinlinewidth");
            if (pin.isScalar()) {
                args.append("3");
            } else {
                args.append("5");
            }
        }
    }

    private void loadNets(Component3 design) {
        if (isOptimizeSelected()) return;

        NetIterator iter = design.createNetIter();
        while (iter.hasNext()) {
            Net net = iter.nextNet();
            if (filter.isCovered(net)) continue;
            loadNet(net);
        }
    }

    /**
     * With no driving port, the first INOUT destination becomes the source. A net with no
     * destinations returns before anything is sent, so it is neither loaded nor coloured. If no
     * INOUT exists, each destination is loaded on its own.
     */
    private void loadNet(Net net) {
        NetPinRef srcPortVec = net.getSrcPortVec();

        // Without a driving port, an inout port serves as the source
        if (srcPortVec == null) {
            NetPinIterator i = net.createDstPortVecIter();
            if (!i.hasNext()) return;
            while (i.hasNext()) {
                NetPinRef dst = i.nextPortVec();
                if (dst.getPort().getDirection().equals(PinDirection.INOUT)) {
                    srcPortVec = dst;
                    break;
                }
            }
        }

        boolean toplevelNet = net.getParent().equals(rootBlock);

        Attachment srcPort = null;
        if (srcPortVec != null) {
            srcPort = srcPortVec.getPort();
        }

        if (srcPort != null && blocksByKey.containsKey(srcPort)) {
            NlviewArgList args = new NlviewArgList();
            args.append("flag");
            args.append(selectableArgs(srcPort).merge());
            args.append("-unhide");
            executeCommandList(args, false);
        }

        // A fresh iterator, because the loop above may have consumed the first one.
        NetPinIterator dstPortVecIter = net.createDstPortVecIter();

        if (srcPortVec != null) {
            appendNetLoad(netPath(net), srcPort, toplevelNet);
        }

        while (dstPortVecIter.hasNext()) {
            NetPinRef dstRef = dstPortVecIter.nextPortVec();
            Attachment dstPort = dstRef.getPort();

            // Top-level external ports are never flagged here, even when they are in blocksByKey.
            if (blocksByKey.containsKey(dstPort) &&
                    !(dstPort instanceof ExternalPort &&
                            ((ExternalPort) dstPort).getParent().equals(rootBlock))) {
                NlviewArgList args = new NlviewArgList();
                args.append("flag");
                args.append(selectableArgs(dstPort).merge());
                args.append("-unhide");
                executeCommandList(args, false);
            }

            if (srcPort == null) {
                appendNetLoad(netPath(net), dstPort, toplevelNet);
                continue;
            }
            appendNetLoadPair(netPath(net), srcPort, dstPort, toplevelNet);
        }
        // Colour is set after all loads, so the attribute targets a net that already exists in the
        // widget.
        String nlColor = colorToHex(netColor(net));
        commandLine("attribute \"" + selectableArgs(net).merge() + "\" -attr @color " + nlColor);
    }

    /**
     * Loads one endpoint of a net. An ExternalPort on a top-level net is a "-port" with no path.
     * Inside a hierarchy it becomes a "-hierPin" on the path of its parent's parent. Other
     * attachments must be Pin, or the cast fails.
     */
    private void appendNetLoad(String netPath, Attachment port, boolean toplevelNet) {
        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(netPath);

        // Source pin by using pin attachment

        if (port instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) port;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) port;
            args.append(hierPath(pin.getParentBlock()));
        }

        String indexStr = "";
        if (!port.isScalar()) {
            indexStr = ":0";
        }

        // Interface-mapped ports are named "ifname.port" with no index. Any other bus port is
        // named "port:0", e.g. "addr:0".
        if (blocksByKey.containsKey(port)) {
            List bifs = (List) blocksByKey.get(port);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + port.getName();
            args.append(pinStr);
        } else {
            args.append(port.getName() + indexStr);
        }

        if (!port.isScalar()) {
            args.append("-attr");
            args.append("@width");
            args.append("3");
        }

        executeCommandList(args, false);
    }

    /**
     * Same endpoint rules as appendNetLoad, applied to source then destination in one command.
     */
    private void appendNetLoadPair(String netPath, Attachment srcPort, Attachment dstPort, boolean toplevelNet) {
        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(netPath);

        // Source pin by using pin attachment

        if (srcPort instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) srcPort;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) srcPort;
            args.append(hierPath(pin.getParentBlock()));
        }

        String indexStr = "";
        if (!srcPort.isScalar()) {
            indexStr = ":0";
        }

        if (blocksByKey.containsKey(srcPort)) {
            List bifs = (List) blocksByKey.get(srcPort);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + srcPort.getName();
            args.append(pinStr);
        } else {
            args.append(srcPort.getName() + indexStr);
        }

        // Destination pin by using pin attachment

        if (dstPort instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) dstPort;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) dstPort;
            args.append(hierPath(pin.getParentBlock()));
        }

        indexStr = "";
        if (!dstPort.isScalar()) {
            indexStr = ":0";
        }

        if (blocksByKey.containsKey(dstPort)) {
            List bifs = (List) blocksByKey.get(dstPort);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + dstPort.getName();
            args.append(pinStr);
        } else {
            args.append(dstPort.getName() + indexStr);
        }

        // Width 3 is only set when both ends are buses. A bus driving a scalar is drawn at default
        // width.
        if (!dstPort.isScalar() && !srcPort.isScalar()) {
            args.append("-attr");
            args.append("@width");
            args.append("3");
        }

        executeCommandList(args, false);
    }

    /**
     * Connections covered by the filter, or with no interfaces, are skipped.
     */
    private void loadBuses(Component3 design) {
        BifConnIterator biter = design.createBifConnIter();
        while (biter.hasNext()) {
            InterfaceNet bus = biter.nextConnection();
            if (filter.isCovered(bus)) continue;
            if (bus.getBifs().size() == 0) continue;
            loadBus(bus);
        }
    }

    /**
     * Sends every interface of the connection as an endpoint of a single net, with "-priority" and
     * width 4. Null interfaces are skipped.
     */
    private void loadBus(InterfaceNet connection) {
        boolean toplevelInterface = connection.getParent().equals(rootBlock);
        String color = colorToHex(connectionColor(connection));

        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(instancePinPath(connection));
        Iterator iter = connection.getBifs().iterator();
        while (iter.hasNext()) {
            Interface bif = (Interface) iter.next();
            if (bif == null) continue;
            if (bif instanceof ExternalInterface) {
                if (toplevelInterface) {
                    args.append("-port");
                } else {
                    ExternalInterface eIf = (ExternalInterface) bif;
                    args.append("-hierPin");
                    args.append(hierPath(eIf.getParent().getParent()));
                }
                args.append(bif.getName());
            } else {
                args.append("-pin");
                ConnectedInterface cbif = (ConnectedInterface) bif;

                args.append(hierPath(cbif.getParentBlock()));
                args.append(bif.getName());
            }
        }
        args.append("-priority");
        args.append("-attr");
        args.append("@color");
        args.append(color);
        args.append("-attr");
        args.append("@width");
        args.append("4");
        executeCommandList(args, false);
    }

    /**
     * System designs use the VSI_SYS palette and others use the RSB palette. Unlisted protocols
     * fall back to the generic interface colour.
     */
    public Color connectionColor(InterfaceNet connection) {
        if (design.isSystemDesign()) {
            AxiProtocol mode = connection.getDomain();
            if (mode.equals(AxiProtocol.AXI4MM)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4MM_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI4Lite)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4LITE_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI3)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI3_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI4Stream)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4STREAM_CONNECTION);
            } else {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_INTERFACE_CONNECTION);
            }
        }

        AxiProtocol mode = connection.getDomain();
        if (mode.equals(AxiProtocol.AXI4MM)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4MM_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI4Lite)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4LITE_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI3)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI3_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI4Stream)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4STREAM_CONNECTION);
        } else {
            return Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_CONNECTION);
        }

    }

    /**
     * The clock test comes first, so a flag that reports isClock is coloured as a clock before any
     * equality check.
     */
    private Color netColor(Net net) {
        if (design.isSystemDesign()) {
            InterfaceFlag flag = net.getLinkType();

            if (flag.isClock()) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_CLOCK_NET);
            } else if (flag.equals(InterfaceFlag.RESET)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_RESET_NET);
            } else if (flag.equals(InterfaceFlag.INTERRUPT)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_INTERRUPT_NET);
            } else if (flag.equals(InterfaceFlag.CE)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_CLOCK_ENABLE_NET);
            } else if (flag.equals(InterfaceFlag.DATA)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_DATA_NET);
            } else {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_NET);
            }
        }

        InterfaceFlag flag = net.getLinkType();

        if (flag.isClock()) {
            return Preferences.getInstance().getColor(RenderElement.RSB_CLOCK_NET);
        } else if (flag.equals(InterfaceFlag.RESET)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_RESET_NET);
        } else if (flag.equals(InterfaceFlag.INTERRUPT)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_INTERRUPT_NET);
        } else if (flag.equals(InterfaceFlag.CE)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_CLOCK_ENABLE_NET);
        } else if (flag.equals(InterfaceFlag.DATA)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_DATA_NET);
        } else {
            return Preferences.getInstance().getColor(RenderElement.RSB_NET);
        }
    }

    /**
     * Recurses only into unfolded HierBlocks. Connections without interfaces, or hidden in the
     * widget, are not recoloured.
     */
    private void colorBuses(Component3 design) {
        BifConnIterator biter = design.createBifConnIter();
        while (biter.hasNext()) {
            InterfaceNet connection = biter.nextConnection();
            String color = colorToHex(connectionColor(connection));

            if (connection.getBifs().size() == 0) continue;

            NlviewArgList args = selectableArgs(connection);
            if (isHidden(args)) continue;
            commandLine("attribute \"" + args.merge() + "\" -attr @color " + color);
        }

        BlockIter iter = design.createBlockIter();
        while (iter.hasNext()) {
            Block block = iter.nextBlock();
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                colorBuses(((HierBlock) block).getDesign());
            }
        }
    }

    private void colorNets(Component3 design) {
        NetIterator iter = design.createNetIter();
        while (iter.hasNext()) {
            Net net = iter.nextNet();
            String color = colorToHex(netColor(net));

            // Nets with no ports were never loaded, so they are skipped.
            if (net.getNumPorts() == 0) continue;

            NlviewArgList args = selectableArgs(net);
            if (isHidden(args)) continue;
            commandLine("attribute \"" + args.merge() + "\" -attr @color " + color);
        }

        BlockIter biter = design.createBlockIter();
        while (biter.hasNext()) {
            Block block = biter.nextBlock();
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                colorNets(((HierBlock) block).getDesign());
            }
        }
    }

    /**
     * Interface ports are coloured unless covered. Scalar ports stop as soon as optimize is
     * selected, because that is checked on every pass.
     */
    private void addModulePorts() {
        ExternalInterfaceIter iter = rootBlock.createExtBifIter();
        while (iter.hasNext()) {
            ExternalInterface eb = iter.nextExtBif();
            if (filter.isCovered(eb)) continue;

            colorInterfacePort(eb);
        }

        ArrayList shownPorts = new ArrayList();
        // The connected-name list is only built when it is read below. Otherwise the empty list is
        // never consulted.
        if (HSystem.showEmotionalViews()) {
            shownPorts = collectConnectedPortNames();
        }

        ExternalPortIter iter2 = rootBlock.createExtPortIter();
        while (!isOptimizeSelected() && iter2.hasNext()) {
            ExternalPort ep = iter2.nextPort();
            // Ports without connections may be left out, depending on the preference
            if (HSystem.showEmotionalViews()) {
                // With this preference off, a port is coloured only when its name is among the
                // connected port names.
                if (!Preferences.getInstance().getPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true)) {
                    if (!shownPorts.contains(ep.getName())) continue;
                }
            }
            colorExternalPort(ep);
        }

    }

    private void colorInterfacePort(ExternalInterface externalInterface) {
        String stroke = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT));
        String fill = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT_FILL));
        String text = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_PORT_TEXT));

        NlviewArgList args = null;

        // When the canvas root is not a root block, attributes go to the associated block
        // interface instead of the external interface.
        if (rootBlock.isRoot()) {
            args = selectableArgs(externalInterface);
        } else {
            args = selectableArgs(externalInterface.getAssociatedBlkBif());
        }

        commandLine("attribute \"" + args.merge() + "\" -attr @color " + stroke);
        commandLine("attribute \"" + args.merge() + "\" -attr @fillcolor " + fill);
        // The label text comes from the interface's toString.
        commandLine("attribute \"" + args.merge() + "\" -attr @name " + externalInterface +  " -format (" + text + ",,)");
    }

    private void colorExternalPort(ExternalPort externalPort) {
        String pfill = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_PORT_FILL));
        NlviewArgList args;

        // Ports that belong to a mapped interface, are covered, or sit in a covered interface are
        // left to their interface.
        if (blocksByKey.containsKey(externalPort) ||
                filter.isCovered(externalPort) ||
                (externalPort.isPartOfBif() && filter.isCovered(externalPort.getParentBif()))) {
            return;
        }

        args = selectableArgs(externalPort);

        // An empty selector means there is no widget object to style.
        if (args.length() == 0) return;
        commandLine("attribute \"" + args.merge() + "\" -attr @fillcolor " + pfill);
    }

    /**
     * "increment -const" comes before all changes and "show" after them. Selection, highlights and
     * toolbar are refreshed only once the new objects are shown.
     */
    final void applyHierarchy(Collection blocks) {
        queryCommandWithArg("increment", "-const");
        expandHierarchies(blocks);
        updateHiddenPorts();
        updateHiddenInterfaces();
        queryCommand("show");
        refreshSelection();
        refreshHighlights();
        updateToolbar();
        toolbar.refresh(true);
    }

    /**
     * Members must be ConnectedInterface, or the cast throws.
     */
    private void showBlockPins(Collection members) {
        queryCommandWithArg("increment", "-const");

        Iterator iter = members.iterator();
        while (iter.hasNext()) {
            Interface bif = (Interface) iter.next();
            setPinsHidden((ConnectedInterface) bif, false);
        }
        updateHiddenPorts();
        updateHiddenInterfaces();
        queryCommand("show");
        refreshSelection();
        refreshHighlights();
        updateToolbar();
        toolbar.refresh(true);
    }

    /**
     * Only selected hierarchical blocks that are in view and on the current page are expanded. An
     * empty selection does nothing.
     */
    public void expandSelected() {
        ResourceItem[] types = {RsbObjectType.RSB_HIERBLOCK};
        Collection selection = canvas.getSelection().getSelectedOfTypes(types);
        if (selection.size() == 0) return;

        ArrayList toExpand = new ArrayList();

        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            Selectable item = (Selectable) iter.next();
            if (!isInView(item)) continue;
            if (isItemOnCurrentPage(selectableArgs(item))) {
                toExpand.add((HierBlock) item);
            }
        }

        if (toExpand.size() > 0) {
            applyHierarchy(toExpand);
        }
    }


    /**
     * Debug-only blocks are skipped while ILA is hidden. Blocks are emitted before the nets and
     * buses that reference their pins.
     */
    private void expandHierarchies(Collection view) {
        Color fill = Preferences.getInstance().getColor(RenderElement.RSB_EXPANDED_HIERARCHY_FILL);
        Iterator iter = view.iterator();
        while (iter.hasNext()) {
            HierBlock block = (HierBlock) iter.next();

            if (displayOptions.isIlaHidden() && block.isDebugOnly()) continue;

            emitBlocksOf(block.getDesign());
            filter.addNetsOf(block.getDesign());
            loadNets(block.getDesign());
            loadBuses(block.getDesign());


            commandLine("attribute \"" + selectableArgs(block).merge() + "\" -attr @fillcolor " + colorToHex(fill));
        }
    }

    /**
     * When hiding, pins with a linked pin stay visible. Unhiding applies to every mapped pin.
     */
    private void setPinsHidden(ConnectedInterface bif, boolean hide) {
        PortMapIter iter = bif.createPortMapIter();
        while (iter.hasNext()) {
            Pin pin = (Pin) iter.nextPortMap().getNetPinRef().getPort();

            // Hiding skips linked pins.
            if (hide == true &&
                    pin.getLinkedPin() != null) {
                continue;
            }

            NlviewArgList args = new NlviewArgList();
            args.append("flag");
            NlviewArgList blk = new NlviewArgList();
            blk.set("pin", hierPath(pin.getParentBlock()), bif.getName() + "." + pin.getName());
            args.append(blk.merge());
            args.append(hide ? "-hide" : "-unhide");
            executeCommandList(args, false);

        }
    }

    /**
     * The answer depends only on the first pin without a linked pin. It is false when every pin is
     * linked or there are none.
     */
    private boolean canShowPin(ConnectedInterface bif) {
        PortMapIter iter = bif.createPortMapIter();
        while (iter.hasNext()) {
            Pin pin = (Pin) iter.nextPortMap().getNetPinRef().getPort();

            if (pin.getLinkedPin() != null) continue;
            NlviewArgList args = new NlviewArgList();
            args.set("pin", hierPath(pin.getParentBlock()), bif.getName() + "." + pin.getName());

            return (isItemOnCurrentPage(args) && !isHidden(args));
        }
        return false;
    }

    /**
     * Slave modes are incoming. A MONITOR counts as incoming unless its monitor direction is
     * OUTPUT. Example: an incoming interface at position "TOP" gives "in.top".
     */
    private String pinDirection(Interface bif) {
        boolean incoming = bif.getMode().isSlaveType();
        if (bif.getMode().equals(InterfaceMode.MONITOR)) {
            incoming = !bif.getMonitorDir().equals(PinDirection.OUTPUT);
        }

        String position = bif.getMiscParamValue("GUI.POSITION");
        String pos = "";
        if (position != null && position.length() > 0) {
            pos = "." + position.toLowerCase();
        }

        if (incoming) {
            return "in" + pos;
        }
        return "out" + pos;
    }

}
