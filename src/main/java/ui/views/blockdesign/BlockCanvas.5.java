package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;
import java.awt.Image;
import java.awt.dnd.DropTargetListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import ui.data.coregen.CoreContext;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.design.ModuleType;
import ui.data.model.Attachment;
import ui.data.model.BifConnIterator;
import ui.data.diagram.BifConnection;
import ui.data.diagram.BifIter;
import ui.data.model.Block;
import ui.data.model.BlockIter;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExtBifIter;
import ui.data.diagram.ExtPortIter;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceMode;
import ui.data.model.Net;
import ui.data.model.NetIterator;
import ui.data.model.NetPinIterator;
import ui.data.model.NetPinRef;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.diagram.PortIter;
import ui.data.diagram.PortMap;
import ui.data.model.PortMapIter;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.data.partition.PartitionDef;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.icon.HIcon;
import ui.icon.IconCache;
import ui.utils.HSystem;
import ui.views.BaseView;

/**
 * Nlview based canvas of a block diagram.
 */
public class BlockCanvas extends BaseView
    implements DropTargetListener, StateListener, Marker2,  WorldViewHost, ZoomableView,
               HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable
{
    RsbDiagramTree design;
    Component3 rootBlock;

    private HashMap blocksByKey = new HashMap();

    private NlviewController canvasHelper;
    private NlviewNetLoader filter;
    private DisplayAttributeTableModel displayOptions;

    BlockDesignWindow canvas;

    /**
     * Interfaces are emitted and indexed before the port loop, because the port loop skips any
     * port already present in blocksByKey.
     */
    private void emitExternalPorts()
    {
        filter.emitExternalPorts();

        String interfacePortColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_INTERFACE_PORT));
        String interfaceFillColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_INTERFACE_PORT_FILL));
        String portFillColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_PORT_FILL));

        // External interface pins.
        ExtBifIter busIt = rootBlock.createExtBifIter();
        while ( busIt.hasNext()) {
            ExternalInterface externalIf = busIt.nextExtBif();
            // Interfaces that the filter already covers are drawn by it and must not be loaded a
            // second time.
            if ( filter.isCovered( externalIf)) continue;
            if ( displayOptions.isIlaHidden() == true && externalIf.isDebugOnly() == true) continue;

            indexBlockByKey( externalIf);

            NlviewArgList commandList = new NlviewArgList();
            commandList.append( "load");
            commandList.append( "port");
            commandList.append( externalIf.getName());
            // Each interface becomes one port command: load port <name> <direction> followed by
            // its -attr pairs.
            commandList.append( pinDirection( externalIf));

            commandList.append( "-attr");
            commandList.append( "@color");
            commandList.append( interfacePortColor);

            commandList.append( "-attr");
            commandList.append( "@width");
            commandList.append( "3");

            commandList.append( "-attr");
            commandList.append( "@fillcolor");
            commandList.append( interfaceFillColor);

            // mark debugging
            if ( displayOptions.isMarkDebugEnabled() == true &&
                 externalIf.getMode().equals( InterfaceMode.MONITOR) == false &&
                 externalIf.getBifConnection() != null &&
                 ( externalIf.getBifConnection().isDebug(false) ||
                   externalIf.getBifConnection().isDebug(true))) {

                commandList.append( "-attr");
                commandList.append( "@marks");
                if ( externalIf.getBifConnection().isDebug(false) ||
                     externalIf.getBifConnection().isDebug(true)) {
                    commandList.append( "img:" + HIcon.DEBUG_GREEN.getName());
                }
            }

            executeCommandList( commandList, false);
        }

        // In optimize mode only the interface ports are shown, and the plain external ports are
        // left out.
        if (isOptimizeSelected() == true)
            return;

        // External port objects
        ExtPortIter pinIt = rootBlock.createExtPortIter();
        // The two port symbols are loaded only if at least one external port exists. hasNext() is
        // only a check here, and the same iterator is walked below.
        if (pinIt.hasNext())
        {
            commandLine("load symbol neginport neg DEF fpath -21 -7  -11 -7  -5 0  -11 7  -21 7 -21 -7 " + 
            "path 0 0  -5a 0a  0 0 " +
            "attrdsp @name -cr -26 0 12 " +
            "pin" + " {} out -loc 0 0 0 0 " +
            " place port");

            commandLine("load symbol negoutport neg DEF fpath 0 -7  10 -7  17 0  10 7  0 7 0 -7 " +
            "path 17 0  22a 0a 17 0 " +
            "attrdsp @name -cl 20 0 12 " +
            "pin" + " {} in.left -loc 0 0 0 0" +
            " place port");
        }

        // The list stays empty unless emotional views are on, and only the equally guarded check
        // further down reads it.
        ArrayList connectedPortsNames = new ArrayList();
        if ( HSystem.showEmotionalViews() == true)
            connectedPortsNames =  collectConnectedPortNames();

        while ( pinIt.hasNext()) {
            ExternalPort externalPort = pinIt.nextPort();
            if ( filter.isCovered( externalPort)) continue;
            // A port found in blocksByKey has already been drawn as part of an interface.
            if ( blocksByKey.containsKey( externalPort)) continue;
            if ( externalPort.isPartOfBif() == true && filter.isCovered( externalPort.getParentBif())) continue;

            // Avoid load commands for edge element if the visibility rules for these elements are not fulfilled
            if ( displayOptions.isIlaHidden() == true && externalPort.isDebugOnly() == true) continue;

            // In emotional views, ports that no root-level net connects can be hidden by a
            // preference, which defaults to showing them.
            if ( HSystem.showEmotionalViews() == true &&
                 Preferences.getInstance().getPreference(
                        "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true) == false &&
                 connectedPortsNames.contains( externalPort.getName()) == false)
                continue;

            // Emit the command list for a external port.
            NlviewArgList commandList = new NlviewArgList();
            commandList.append( "load");

            if ( externalPort.isScalar()) {
                commandList.append( "port");
            }
            else                         // part of a bus
                commandList.append( "portBus");

            commandList.append( externalPort.getName());

            // An optional placement side is added to the direction, so a GUI.POSITIONON of "LEFT"
            // on an input yields "in.left". A null or empty value adds nothing.
            String positionon = externalPort.getMiscParamValue("GUI.POSITIONON");
            String posStr = "";

            // Optional side on which the port is placed.
            if (positionon != null && positionon.length() > 0)
                posStr = "." + positionon.toLowerCase();

            PinDirection pinDirection = externalPort.getDirection();
            if ( pinDirection.equals( PinDirection.INPUT))
                commandList.append( "in" + posStr);
            else if ( pinDirection.equals( PinDirection.OUTPUT))
                commandList.append( "out" + posStr);
            else
                commandList.append( "inout" + posStr);

            // A bus port takes two extra arguments. For a port named data they are 1 and data:0.
            if ( externalPort.isScalar() == false) {
                commandList.append( "1");
                commandList.append( externalPort.getName() + ":0");
            }

            commandList.append( "-attr");
            commandList.append( "@fillcolor");
            commandList.append( portFillColor);

            // Mark debugging
            if ( displayOptions.isMarkDebugEnabled() == true &&
                 externalPort.getDirection().equals( PinDirection.INPUT) &&
                 externalPort.getFirstNet() != null &&
                 ( externalPort.getFirstNet().isDebug(false) ||
                   externalPort.getFirstNet().isDebug(true))) {

                commandList.append( "-attr");
                commandList.append( "@marks");
                if ( externalPort.getFirstNet().isDebug(false) ||
                     externalPort.getFirstNet().isDebug(true)) {
                    commandList.append( "img:" + HIcon.DEBUG_VIEW.getName());
                }
            }

            // Bus ports show their range, built from the vector expressions, so data with 31 and 0
            // is labelled data[31:0].
            if ( externalPort.isScalar() == false) {
                String externalPortName = externalPort.getName() + "[" +
                    externalPort.getVector().getLeftExpr() + ":" +
                    externalPort.getVector().getRightExpr() + "]";
                commandList.append( "-attr");
                commandList.append( "@name");
                commandList.append( externalPortName);
            }
            executeCommandList( commandList, false);
        } // next external port
    }


    // Load all blocks of the given component.
    private void emitBlocks( Component3 currentBlock)
    {
        BlockIter blockIt = currentBlock.createBlockIter();
        while ( blockIt.hasNext()) {
            Block block = blockIt.nextBlock();
            emitBlock(currentBlock, block);
        }
    }

    /**
     * Loads the symbol of the block (its pins and interface pins) first, then the instance that
     * refers to that symbol by component name, then per-pin attributes. The symbol must exist
     * before the inst command that uses it.
     */
    private void emitBlock(Component3 currentBlock, Block block)
    {
        // Skip debug-only blocks while those are hidden
        if ( displayOptions.isIlaHidden() == true && block.isDebugOnly() == true)
            return;

        // Read once so that the pin positions and the closing "block" flag agree for this symbol.
        final boolean avoidLoops = Preferences.isAvoidLoops();

        // Partition definition blocks get the HIERIGEN flag, the hier_unfold arrow and a cell name
        // built from their reference module.
        boolean showPartitionInsts = block.getDesignState().isPartitionDef();
        // Issue the load command for the symbol of this block.
        NlviewArgList commandList = new NlviewArgList();
        commandList.append( "load");
        commandList.append( "symbol");
        commandList.append( block.getComponentName());
        commandList.append( "v");

        // Hierarchical, removable blocks and partition instances get the HIERIGEN flag.
        if ( block instanceof HierBlock == true || block.isRemovable() == true  || showPartitionInsts == true)
            commandList.append( "HIERIGEN");
        else
            commandList.append( "IGEN");

        // Append to the load command the pins of this block.
        filter.addPinsTo( block, commandList);

        // Append to the load command the interfaces of this module which has connections.
        BifIter bifIt = block.getBifIterator();
        // In optimize mode, a non-hierarchical block without interfaces is dropped entirely and
        // nothing for it is executed.
        if ( block instanceof HierBlock == false && bifIt.hasNext() == false)
            if ( isOptimizeSelected() == true)
                return;

        // Emotional views: hide a block without connections or interfaces
        // if it is configured so in the preferences.
        ArrayList visibleNames = new ArrayList();
        // visibleNames stays empty unless emotional views are on, and only code under the same
        // guard reads it.
        if ( HSystem.showEmotionalViews() == true) {
            visibleNames = collectVisibleConnections( currentBlock);

            boolean showCell = false;
            if ( block instanceof HierBlock)
                showCell = Preferences.getInstance().getPreference(
                    "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);
            else
                showCell = Preferences.getInstance().getPreference(
                    "RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);

            // If the cell has no connected pins or interfaces and it
            // is not permitted to show the cell without connections, skip the cell.
            if ( showCell == false) {
                // A hidden-by-preference block is kept only if a pin name of it appears in
                // visibleNames or one of its interfaces sits on a connection.
                boolean connRequired = false;

                // Check for connected pins
                PortIter pinIt = block.getPortIterator();
                while ( pinIt.hasNext()) {
                    Pin pin = pinIt.nextPort();
                    if ( blocksByKey.containsKey( pin) == true || pin.isIgnoredInGui() ==  true)
                        continue;

                    // The match is by pin name only, so the same name on another visible block
                    // also counts.
                    if ( visibleNames.contains( pin.getName())) {
                        connRequired = true;
                        break;
                    }
                }

                // Check for connected interfaces
                boolean bifConnRequired = false;

                // Connections in the parent's domains, reachable from the parent's connections, or
                // in a listed domain name are excluded from the interface check.
                ArrayList domains = rootBlock.getParent().getDomains( design);
                ArrayList reachable = new ArrayList();
                ArrayList nformas = rootBlock.getParent().getDomainNames( design);
                ArrayList nets = rootBlock.getParent().getBifConnections( design);

                for ( Iterator netIt = nets.iterator(); netIt.hasNext();) {
                    BifConnection net = (BifConnection) netIt.next();
                    reachable.addAll( net.reachableInterfaces());
                }

                BifConnIterator conIt = currentBlock.createBifConnIter();
                while ( conIt.hasNext()) {
                    BifConnection net = conIt.nextConnection();
                    if ( domains.contains( net.getDomain()) == true ||
                         reachable.contains( net) == true ||
                         nformas.contains( net.getDomainName()) == true ) continue;

                    for ( Iterator it = net.getBifs().iterator(); it.hasNext();) {
                        Interface iface = (Interface) it.next();

                        if ( iface instanceof ConnectedInterface == false) continue;
                        ConnectedInterface cIface = (ConnectedInterface) iface;

                        // Interfaces are matched to this block by parent block name.
                        if ( block.getName().equals( cIface.getParentBlock().getName())) {
                            bifConnRequired = true;
                            break;
                        } // if parent block
                    }
                    if ( bifConnRequired == true) break;
                } // for bif connection

                if ( connRequired == false && bifConnRequired == false) {
                    return;
                }
            }

            // If the cell has no interfaces and the user set to hide cells
            // with no interfaces, skip the cell.
            boolean showCellWithoutIf = Preferences.getInstance().getPreference(
                                            "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

            // bifIt has not been advanced yet, so this tests whether the block has any interfaces
            // at all.
            if ( bifIt.hasNext() == false &&
                    showCellWithoutIf == false) {
                return;
            }
        }

        // For each interface, append the interface pin and its signal pins.
        while ( bifIt.hasNext()) {
            ConnectedInterface iface = bifIt.nextBif();

            indexBlockByKey( (Interface)iface);

            // A hierarchical block skips an interface only when the filter covers it fully. Other
            // blocks skip it when it is covered at all.
            if (( block instanceof HierBlock && filter.isFullyCovered( iface)) ||
                ( block instanceof HierBlock == false && filter.isCovered( iface)) )
                continue;

            commandList.append( "pin");
            commandList.append( iface.getName());

            // use position specifiers to limit position of the port.
            String pd = pinDirection( iface);
            // With loop avoidance the direction is pinned to a side: "in" becomes "in.mleft",
            // "out" becomes "out.mright", and anything else gets ".movable".
            if (avoidLoops)
            {
                pd += (pd.equals("in") ? ".mleft" :
                            (pd.equals("out") ? ".mright" :
                            ".movable"));
            }
            commandList.append( pd);
            commandList.append( "pinprop");

            // Indicate that this port is an Interface Port.
            commandList.append( "iface");

            // Add the signals to the Interface Port.
            NlviewArgList portMapList = new NlviewArgList();
            {
                // Iterate over all portmaps.
                PortMapIter portmapIt = iface.createPortMapIter();
                // Collects the signal names as "iface.pin", for example S.a and S.b, merged into a
                // single argument. Ignored pins are skipped here exactly as in the loop below, so
                // the listed names match the pins that loop adds.
                while ( portmapIt.hasNext()) {
                    PortMap portmap = portmapIt.nextPortMap();
                    Pin depPin = (Pin) portmap.getPinRef().getPort();

                    if ( depPin.isIgnoredInGui() == true)
                        continue;

                    portMapList.append( iface.getName() + "." + depPin.getName());
                }
            }
            commandList.append( portMapList.merge());

            commandList.append( "pinfillcolor");
            commandList.append( "5");

            // Interface pins show the icon chosen by iconFor for this interface.
            commandList.append( "pinimagedsp");
            commandList.append( iconFor( iface).getName());
            commandList.append( "-cc");
            commandList.append( "0");
            commandList.append( "0");
            commandList.append( "10");
            commandList.append( "18");

            // Add the pins for each of the interface signals.
            {
                // Iterate over all portmaps.
                PortMapIter portmapIt = iface.createPortMapIter();
                while ( portmapIt.hasNext()) {
                    PortMap portmap = portmapIt.nextPortMap();
                    Pin depPin = (Pin) portmap.getPinRef().getPort();

                    // Do not create anything for pins which shall be ignored in the GUI.
                    if (depPin.isIgnoredInGui() == true)
                        continue;

                    appendPinArgs( iface, depPin, commandList);

                    // Wider lines for bus pins
                    commandList.append( "pinlinewidth");
                    // Scalar signals get line width 2 and bus signals width 3.
                    if (( depPin.isScalar() == true))
                        commandList.append( "2");
                    else
                        commandList.append( "3");
                }
            }
        }

        // Append to the load command the non-interface pins with connections.
        PortIter portIt = block.getPortIterator();
        // Optimize mode is checked on every pass, so when it is on no plain pins are added.
        while ( !isOptimizeSelected() && portIt.hasNext() == true) {
            Pin pin = portIt.nextPort();

            // Pins the filter fully covers, pins already in blocksByKey and pins ignored in the
            // GUI are left out of the symbol.
            if (( filter.isFullyCovered( pin) == true)  ||
                ( blocksByKey.containsKey( pin)) == true ||
                ( pin.isIgnoredInGui() == true))
                continue;

            // Emotional view: hide pins of an item (cell or interface)
            // if set to not show unconnected block pins and the pin
            // has no connection.
            if ( HSystem.showEmotionalViews() == true &&
                 Preferences.getInstance().getPreference(
                     "RSB_SHOW_UNCONNECTED_BLOCK_PINS", true) == false) {
                if ( visibleNames.contains( pin.getName()) == false) continue;
            }

            appendPinArgs( null, pin, commandList);
        }

        // Hierarchical blocks without a configuration GUI
        if (( block instanceof HierBlock == true) && ( block.hasConfigGui() == false)) {
            commandList.append( "fillcolor");
            commandList.append( "4");
            commandList.append( "linewidth");
            commandList.append( "1");
        }
        // All other blocks
        else {
            commandList.append("fillcolor");
            commandList.append("5");
        }
        
        // add a image for this block
        appendBlockImage( block, commandList);

        // Center all pins on the modules symbol side.
        commandList.append( "centered");
        if (Preferences.isFlexiblePinGaps())
            commandList.append("flexible");

        if (avoidLoops)
            commandList.append("block");

        // The symbol command must run before the inst command below, which names this symbol.
        executeCommandList( commandList, false);

        // Load the instance of this block.
        NlviewArgList instCommandList = new NlviewArgList();
        instCommandList.append( "load");
        instCommandList.append( "inst");
        instCommandList.append( hierPath( block));
        instCommandList.append( block.getComponentName());
        instCommandList.append( "v");

        // Specify hierarchical instantiation
        if ( block.getParentComponent().equals( rootBlock) == false) {
            instCommandList.append( "-hier");
            instCommandList.append( hierPath( block.getParentComponent().getParent()));
        }

        // Update the name
        instCommandList.append( "-attr");
        instCommandList.append( "@name");

        instCommandList.append( displayName( block));

        // Bus blocks are resizable
        appendResizeAttributes( block, instCommandList);

        // Arrow in the upper right corner allows to open this cell in a separate
        // window. Show for removable blocks and partition instances.
        if ( block.isRemovable() == true || showPartitionInsts == true) {
            instCommandList.append( "-attr");
            instCommandList.append( "@hier_unfold");
            instCommandList.append( HIcon.RSB_VIEW_BLOCK_DESIGN.getName());
        }

        // Update the cell
        instCommandList.append( "-attr");
        instCommandList.append( "@cell");

        // The cell name stays empty when the block has no VLNV, or when it is neither in the IP
        // catalog nor a ReposBlock.
        String cellName = "";
		if ( block.getVlnv().length() > 0) {

            IpData ipData = canvas.getProject().getIpCatalog().findIp( block.getVlnv());
            if ( ipData != null) {
                IpDataSummary ipDataSumm = new IpDataSummary( ipData);

                cellName = ipDataSumm.getName();

                String currentVersion =
                    ipDataSumm.getStatus( new CoreContext( canvas.getProject().getSettings()));

                // Only non-Production IP shows its status, as "name (status)".
                if ( currentVersion.equals( "Production") == false)
                    cellName += " (" + currentVersion + ")";
            }
            else {
                // Reference blocks show their reference module or block design
                if( block instanceof ReposBlock ){
                    ReposBlock rBlock = (ReposBlock) block;

                    // If the block is a partition instance, use <moduleName> (<default mode>).
                    if( showPartitionInsts == true ){
                        // Get reference i.e. RM name
                        String partitionInstanceModuleName = rBlock.getReferenceModuleName();

                        if( partitionInstanceModuleName != null && partitionInstanceModuleName.length() > 0){
                            // Add cell name (i.e. RM name)
                            cellName += partitionInstanceModuleName;

                            PartitionDef partitionDef = canvas.getProject().getPartitionManager().findPartitionDef(partitionInstanceModuleName);
                            if( partitionDef != null){

                                // Append default mode
                                cellName += " (" + partitionDef.getDefaultReconfigModule().getName() + ")";
                            }
                        }
                    }
                    else{
                        // Cell name
                        cellName += rBlock.getReferenceBd();
                    }
                }
            }
        }
        instCommandList.append( cellName);

        executeCommandList( instCommandList, false);

        // Now the pins and nets of the instance.
        {
            PortIter blkPortIt = block.getPortIterator();
            while ( blkPortIt.hasNext()) {
                Pin blkPort = blkPortIt.nextPort();

                // Only bus pins get a name attribute, built from the vector bounds. All
                // non-skipped pins get a display attribute update.
                if ( blocksByKey.containsKey( blkPort) || filter.isCovered( blkPort))
                    continue;

                if ( blkPort.isScalar() == false) {
                    String pinName = blkPort.getName() + "[" + blkPort.getVector().getLeftBound()
                        + ":" + blkPort.getVector().getRightBound() + "]";

                    NlviewArgList cmdList = new NlviewArgList();
                    cmdList.append( "attribute");
                    cmdList.append( selectableArgs( blkPort).merge());

                    cmdList.append( "-attr");
                    cmdList.append( "@name");
                    cmdList.append( pinName);

                    executeCommandList( cmdList, false);
                }
                displayOptions.updateAttributes( blkPort);
            }
        }

        {
            BifIter blkIfaceIt = block.getBifIterator();
            while ( blkIfaceIt.hasNext()) {
                ConnectedInterface blkConIface = blkIfaceIt.nextBif();

                if ( filter.isCovered( blkConIface))
                    continue;

                String name = blkConIface.getDisplayName();
                // A name attribute is issued only when the display name differs from the interface
                // name.
                if ( blkConIface.getName().equals( name) == false ) {
                    NlviewArgList cmdList = new NlviewArgList();
                    cmdList.append( "attribute");

                    NlviewArgList objectList = new NlviewArgList();
                    objectList.set( "pin", hierPath( blkConIface.getParentBlock()),
                        blkConIface.getName());

                    cmdList.append( objectList.merge());

                    cmdList.append( "-attr");
                    cmdList.append( "@name");
                    cmdList.append( name);

                    executeCommandList( cmdList, false);
                }
                displayOptions.updateAttributes( blkConIface);

                // Name the signal pins of the Interface Port.
                {
                    // Iterate over all portmaps.
                    PortMapIter portmapIt = blkConIface.createPortMapIter();
                    while ( portmapIt.hasNext()) {
                        PortMap blkPortMap = portmapIt.nextPortMap();
                        Pin depPin = (Pin) blkPortMap.getPinRef().getPort();

                        String pinName = depPin.getName();

                        // Signal pins are addressed as "iface.pin" and labelled with the pin name,
                        // plus the range for a bus, such as d[7:0].
                        if ( depPin.isScalar() == false)
                            pinName += "[" + depPin.getLeftExpr() + ":" +
                                depPin.getRightExpr() + "]";

                        NlviewArgList cmdList = new NlviewArgList();
                        cmdList.append( "attribute");

                        NlviewArgList objectList = new NlviewArgList();
                        objectList.set( "pin", hierPath( blkConIface.getParentBlock()),
                            blkConIface.getName() + "." + depPin.getName());

                        cmdList.append( objectList.merge());

                        cmdList.append( "-attr");
                        cmdList.append( "@name");
                        cmdList.append( pinName);

                        executeCommandList( cmdList, false);
                    }
                }
            }
        }
    }

    // Returns the names of the external ports which are attached to a net of the root block.
    private ArrayList collectConnectedPortNames()
    {
        // get the names of all external ports
        ArrayList connectedPorts = new ArrayList();
        ExtPortIter extPortIt = rootBlock.createExtPortIter();
        while ( extPortIt.hasNext())
            connectedPorts.add(extPortIt.nextPort().getName());

        // Nets connected to the parent's nets are skipped, so only nets local to this root are
        // counted.
        ArrayList covered = new ArrayList();
        ArrayList circuitNets = (ArrayList) rootBlock.getParent().getNets( design);
        for ( Iterator it = circuitNets.iterator(); it.hasNext();){
            Net circuitNet = (Net) it.next();
            covered.addAll( circuitNet.getConnectedNets());
        }

        ArrayList result = new ArrayList();
        NetIterator netIt = rootBlock.createNetIter();
        while ( netIt.hasNext()) {
            Net net = netIt.nextNet();

            if ( covered.contains(net)) continue;

            NetPinRef portVec = null;
            Attachment externalPort = null;

            portVec = net.getSrcPortVec();
            // Without a source, the first INOUT destination stands in for it. If there is none,
            // only the destinations below are checked.
            if ( portVec == null) {
                NetPinIterator dstPortIt = net.createDstPortVecIter();
                // A net with neither source nor destinations ends the scan, and the result so far
                // is returned without looking at later nets.
                if ( dstPortIt.hasNext() == false) return result;

                // Without a source, use the first inout destination.
                while ( dstPortIt.hasNext()) {
                    NetPinRef dstVec = dstPortIt.nextPortVec();
                    if ( dstVec.getPort().getDirection().equals( PinDirection.INOUT)) {
                        portVec = dstVec;
                        break;
                    }
                }
            }

            if ( portVec != null)
                externalPort = portVec.getPort();

            if ( externalPort != null && connectedPorts.contains( externalPort.getName()))
                result.add( externalPort.getName());

            NetPinIterator dstPortIt = net.createDstPortVecIter();
            while ( dstPortIt.hasNext()) {
                NetPinRef portOfNetVec = dstPortIt.nextPortVec();
                externalPort = portOfNetVec.getPort();
                if ( externalPort != null && connectedPorts.contains(externalPort.getName()))
                    result.add( externalPort.getName());
            }
        }

        return result;
    }

    /**
     * Returns the pin names of the shown blocks (the parent, if not the root, and the children)
     * that lie on uncovered nets of currentBlock.
     */
    private ArrayList collectVisibleConnections( Component3 currentBlock)
    {

        // Get all blocks of interest
        ArrayList blocks = new ArrayList();
        if ( currentBlock.equals( rootBlock) == false)
            blocks.add( currentBlock.getParent());

        BlockIter blkIt = currentBlock.createBlockIter();
        while ( blkIt.hasNext())
            blocks.add( blkIt.nextBlock());

        // Get all pin names of all blocks which are visible in the canvas.
        ArrayList blockPins = new ArrayList();
        for ( Iterator it = blocks.iterator(); it.hasNext();) {
            Block block = (Block) it.next();

            BifIter bifIt = block.getBifIterator();
            boolean showCellWithoutIf = Preferences.getInstance().getPreference(
                "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

            // Blocks without interfaces are left out when the preference hides such blocks, so
            // their pins never count as visible.
            if ( bifIt.hasNext() == false &&
                 showCellWithoutIf == false) continue;

            PortIter pinIt = block.getPortIterator();
            while ( pinIt.hasNext()) {
                Pin pin = pinIt.nextPort();
                blockPins.add( pin.getName());
            }
        }

        ArrayList result = new ArrayList();
        ArrayList covered = new ArrayList();

        ArrayList netList = (ArrayList) rootBlock.getParent().getNets( design);
        for ( Iterator it = netList.iterator(); it.hasNext();) {
            Net net = (Net) it.next();
            covered.addAll( net.getConnectedNets());
        }

        NetIterator netIt = currentBlock.createNetIter();
        while ( netIt.hasNext()) {
            Net net = netIt.nextNet();

            if ( covered.contains(net)) continue;

            NetPinRef portVec = null;
            Attachment depPort = null;

            portVec = net.getSrcPortVec();
            if ( portVec == null) {
                NetPinIterator dstPortIt = net.createDstPortVecIter();
                // As in collectConnectedPortNames, a net without source and destinations ends the
                // scan early.
                if ( dstPortIt.hasNext() == false) return result;

                // Without a source, use the first inout destination.
                while ( dstPortIt.hasNext()) {
                    NetPinRef dstVec = dstPortIt.nextPortVec();
                    if ( dstVec.getPort().getDirection().equals( PinDirection.INOUT)) {
                        portVec = dstVec;
                        break;
                    }
                }
            }

            if ( portVec != null)
                depPort = portVec.getPort();

            if ( depPort != null &&
                 blockPins.contains( depPort.getName())) {
                result.add( depPort.getName());

                NetPinIterator dstBlockPinIt = net.createDstPortVecIter();
                while ( dstBlockPinIt.hasNext()) {
                    portVec = dstBlockPinIt.nextPortVec();
                    depPort = portVec.getPort();

                    if ( depPort != null &&
                         blockPins.contains( depPort.getName()))
                        result.add( depPort.getName());
                }
            }
        }

        return result;
    }

    /**
     * Registers an image for the block symbol under the block's VLNV. Hierarchical blocks without
     * a configuration GUI get none.
     */
    private void appendBlockImage( Block block, NlviewArgList commandList )
    {
        // no icon for hierarchical blocks without a configuration GUI
        if ( block instanceof HierBlock == true && block.hasConfigGui() == false )
            return;

        // block design, partition and black box blocks get a default icon,
		// which is registered in the image cache
		if  (  block.getDesignState().equals( ModuleType.BLOCK_DESIGN))  {
			
            BufferedImage blkD = HIcon.getBufferedImage( 
            					HIcon.RSB_SYSTEM.get32Icon().getImage());
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList );
        } else if (  block.getDesignState().equals( ModuleType.PARTITION_DEF))  {
        	BufferedImage blkD = HIcon.PARTITION_BLOCK.getBufferedImage();
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList );
        } else if (  block.isBlackBox())  {
			BufferedImage blkD = HIcon.RTL.getBufferedImage();
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList);
        } else {		// we have a coregen IP, register its logo

            // The IP instance is requested only long enough to read the logo and its id, and is
            // released before the image is registered. A null instance means no image.
            CoreGenModule coreGen = design.requestIpInstForBlk( block);
            if ( coreGen != null) {
                Image sourceImage = IconCache.getInstance().getIpLogo( coreGen);

                String imageId = coreGen.getIPLogo();
                design.releaseIpInstance( block);

                canvasHelper.registerImage( imageId, block.getVlnv(), sourceImage, commandList);
            }
        }
    }

    /**
     * Only bus blocks get the -resize arguments on their instance.
     */
    private void appendResizeAttributes( Block block, NlviewArgList commandList)
    {
        if ( block.isBus())
        {
            commandList.append("-resize");
            commandList.append( "80");
            commandList.append( "200");
        }
    }
}
