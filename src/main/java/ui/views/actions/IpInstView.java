/*
 * Draws one IP core instance as a schematic symbol and rebuilds it from the core's ports and bus
 * interfaces. reload records which interface pins are currently shown, then starts a new module.
 * It builds and loads the symbol, loads an instance of it, and then sets pin names, colors and
 * visibility through attribute and flag commands. The pinGroups map is filled while the symbol is
 * built and read when the attributes are applied, so the two steps depend on it together. Mouse,
 * key and resize events reach this class as a listener and are passed on to the canvas. A stored
 * preference decides whether disabled ports and interfaces are left out.
 */
package ui.views.actions;

import de.concept.nlview.NlviewArgList;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.model.AxiProtocol;
import ui.data.model.InterfaceMode;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusParameter;
import ui.data.coregen.IPComponent;
import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortIterator;
import ui.data.coregen.PortMap;
import ui.data.coregen.PortMapIterator;
import ui.data.coregen.PortMapVector;
import ui.frmwork.Preferences;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.views.blockdesign.NlviewController;

public class IpInstView implements ComponentListener, KeyListener, MouseListener {
    /**
     * Set once in the constructor and used by every drawing step; it is created before reload runs
     * because reload issues all its commands through it.
     */
    private NlviewController canvas;

    /**
     * Instance name used to address every pin on the canvas, as in "pin <instance>
     * <iface>.<port>".
     */
    private String instanceName; 
    private String cellName; 
    protected IPComponent core; 
    
    /**
     * Holds the canvas answer to the last "pick inst" at a click position, and is read by
     * keyPressed.
     */
    private String pickedInstance; 
    // port name -> list of bus interfaces mapping that port
    private HashMap pinGroups = new HashMap(); 


    public IpInstView (IPComponent core, String instanceName) {
        this.instanceName = instanceName;
        this.cellName = core.getDisplayName(); 
        this.core = core;
        this.canvas = new InstanceCanvas(this);

        // The listener goes on the drawing component, so componentShown fires when that component
        // appears.
        canvas.getNlview().addComponentListener(this);

        // Draws the symbol at once, so the view is complete when the constructor returns.
        reload();
    }

    public NlviewController getView() {
        return canvas;
    }

    /**
     * Passes the click to the canvas first, then asks which instance lies under the click
     * coordinates.
     */
    public void mouseClicked(MouseEvent e) {
        canvas.mouseClicked(e);
        pickedInstance = canvas.execute("pick inst " + e.getX() + " " + e.getY());
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Rebinds the zoom keys on each press; the null check covers a press arriving before the
     * canvas field is set.
     */
    public void mousePressed(MouseEvent e) {
        if (canvas != null) canvas.bindZoomKeys();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        canvas.keyPressed(e);

        // pickedInstance stays null until the first mouse click, so a key press before any click
        // does not center.
        if (pickedInstance == null || pickedInstance.length() == 0) { 
            return;
        }
        // Centers on this view's own instance name, not on the picked string.
        canvas.execute("center_objects -itemized \"inst " + instanceName + "\"");

    }

    public void keyReleased(KeyEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
        // Skips the fit while the component has no width, since there is no area to fit into yet.
        if (canvas.getNlview().getSize().width > 0) {

            canvas.executeCommandLine("fullfit -lock" );
        }
    }

    public void componentResized(ComponentEvent e) {
    }

    public void addIncrementConst() {
        canvas.execute("increment", "-const");
    }

    /**
     * Starts a fresh module, which clears the previous drawing before reload loads the new symbol.
     */
    public void createModule() {
        canvas.bindZoomKeys();
        canvas.execute( "module", "new", "first", "-nosplit");
    }

    /**
     * Adds bi to the group list of each port it maps, creating the list on the first mapping, and
     * returns how many ports were added. Unmapped names are skipped, and so are disabled ports
     * when hiding is on. A port mapped by two interfaces ends up with both in its list.
     */
    private int registerPins(IPComponent ipcore, BusInterface bi) {
        PortMapVector portMaps = bi.getAllPortMap();
        PortMapIterator portMapIterator = portMaps.createIterator();

        int numPins = 0;
        while (portMapIterator.hasNext()) {
            PortMap currentPortMap = portMapIterator.nextPortMap();
            IPPort p = ipcore.getPort(currentPortMap.getPhysicalName());
            // Grouped as null port, or disabled port while hiding disabled pins is on.
            if ((p == null) || !p.isEnabled() && isHideDisabledPins())  {
                continue;
            }
            if (pinGroups.containsKey(p.getName())) {
                ((ArrayList)pinGroups.get(p.getName())).add(bi);
            } else {
                ArrayList l = new ArrayList();
                l.add(bi);
                pinGroups.put(p.getName(),l);
            }
            numPins++;
        }

        return numPins;
    }

    /**
     * Appends one pin description to result. Interface member pins are named "<iface>.<port>" and
     * written as "pin". A vector port outside an interface becomes a "pinBus" that lists its bits
     * and gets its own line width. Callers pass literal true or false, so unboxing isPositive
     * never meets null.
     */
    private void appendPinSpec(BusInterface bi, IPPort p, NlviewArgList result, Boolean isPositive) {

        boolean isBusIface = (bi != null ? true : false);

        if (p.isVector() && !isBusIface)  {

            result.append("pinBus"); 
        } else {
            result.append("pin");
        }

        String prefix = "";
        if (isBusIface) prefix = bi.getName()+"."; 


        result.append(prefix+p.getName());

        // Any direction other than "in" or "out" is drawn as inout; isPositive false adds the
        // ".neg" suffix, used for active-low resets.
        String dir = p.getDirection();
        if (dir.equals("in")) {
            if (isPositive)
                result.append("in"); 
            else
                result.append("in.neg"); 
        } else if (dir.equals("out")) {
            if (isPositive) 
                result.append("out");
            else
                result.append("out.neg");
        } else {
            if (isPositive) {
                result.append("inout"); 
            } else {
                result.append("inout.neg"); 
            }
        }

        // a standalone bus pin lists each of its bits
        if (p.isVector() && !isBusIface) {
            // For example, a 4-bit port "d" appends "4", then "d:0", "d:1", "d:2" and "d:3".
            long numBits = p.getWidth(); 

            result.append(Long.toString(numBits));
            for (int i = 0; i < numBits; i++) {
                String bitName = p.getName() + ":" + i;
                result.append(bitName);
            }
        } 

        // Only standalone pins get a line width here (3 for a scalar, 5 for a bus); appendAllPins
        // writes its own width after interface member pins.
        if (!isBusIface) { 
            result.append("pinlinewidth");
            if (!p.isVector()) { 
                result.append("3");
            } else {
                result.append("5");
            }
        }
    }

    /**
     * True only when the interface's bus type key exactly matches one of the reset type keys in
     * the list, including the RTL variants; the comparison is case-sensitive.
     */
    private boolean isResetSignal(BusInterface bi) {
        String id = bi.getBusTypeVlnv().getKey();

        if (id.equals("xilinx.com:signal:reset:1.0") ||                 
            id.equals("xilinx.com:signal:reset_rtl:1.0") ||
            id.equals("xilinx.com:embedded:reset:1.0") ||
            id.equals("xilinx.com:embedded:reset_rtl:1.0") ||
            id.equals("xilinx.com:common:reset:1.0") ||
            id.equals("xilinx.com:common:reset_rtl:1.0")) {
            return true;
        }    

        return false;
    }

    // clock, reset, interrupt, clock enable and data interfaces are drawn as plain pins
    private boolean isControlSignal(BusInterface bi) {
        // Every reset key in isResetSignal appears here too, so a reset interface is also treated
        // as a control signal.
        String id = bi.getBusTypeVlnv().getKey();

        if (id.equals("xilinx.com:signal:clock:1.0") ||                     
            id.equals("xilinx.com:embedded:clock:1.0") ||
            id.equals("xilinx.com:embedded:clock_rtl:1.0") ||
            id.equals("xilinx.com:common:clock:1.0") ||
            id.equals("xilinx.com:common:clock_rtl:1.0") ||

            id.equals("xilinx.com:signal:reset:1.0") ||
            id.equals("xilinx.com:signal:reset_rtl:1.0") ||
            id.equals("xilinx.com:embedded:reset:1.0") ||
            id.equals("xilinx.com:embedded:reset_rtl:1.0") ||
            id.equals("xilinx.com:common:reset:1.0") ||
            id.equals("xilinx.com:common:reset_rtl:1.0") ||

            id.equals("xilinx.com:signal:interrupt:1.0") ||
            id.equals("xilinx.com:signal:interrupt_rtl:1.0") ||
            id.equals("xilinx.com:common:interrupt:1.0") ||
            id.equals("xilinx.com:common:interrupt_rtl:1.0")  ||

            id.equals("xilinx.com:signal:clockenable:1.0") ||
            id.equals("xilinx.com:signal:clockenable_rtl:1.0") ||
            id.equals("xilinx.com:common:clockenable:1.0") ||
            id.equals("xilinx.com:common:clockenable_rtl:1.0") ||

            id.equals("xilinx.com:signal:data:1.0") ||
            id.equals("xilinx.com:signal:data_rtl:1.0") ||
            id.equals("xilinx.com:common:data:1.0") ||
            id.equals("xilinx.com:common:data_rtl:1.0")) {
            return true;
        }    

        return false;

    }

    /**
     * Used for the grouped pin of a disabled interface that is still drawn; it has the same value
     * as the disabled color.
     */
    private String getVisibleColor() {
        return "#A9A9A9"; 
    }

    private String getDisabledColor() {
        return "#A9A9A9"; 
    }
    
    // records per bus interface whether its member pins are currently shown
    private void recordHiddenPins(HashMap hidden) {
        // Runs in reload before the module is replaced, so it reads the pins of the previous
        // drawing. On the first reload nothing is found, and every flag stays false.
        Iterator it = core.getAllBusInterface().iterator();
        while (it.hasNext()) {
            BusInterface bi = (BusInterface) it.next();

            if (isControlSignal(bi))
                continue;

            // Interfaces skipped here get no map entry, and applyPinAttributes then treats them as
            // false.
            if ( !bi.getEnablementValue() && isHideDisabledPins() )  continue;

            boolean hide = false; 
            PortMapIterator portMapIterator = bi.getAllPortMap().createIterator();
            while (portMapIterator.hasNext()) {
                String portName = portMapIterator.nextPortMap().getPhysicalName();
                IPPort p = core.getPort(portName);
                if ((p == null) || !p.isEnabled() && isHideDisabledPins())  continue;

                NlviewArgList pinArgs = new NlviewArgList();
                pinArgs.set("pin", instanceName, bi.getName()+"."+p.getName());
                // Once a member pin answers "0", the remaining pins of this interface are not
                // queried.
                if (!hide) {
                    String exists = canvas.execute("search -exact " + pinArgs.merge());
                    if ((exists != null) && (exists.length() != 0)) {
                        String isHidden = canvas.execute("ishidden {" + pinArgs.merge() + "}");
                        hide = isHidden.equals("0");
                    }
                }
            }

            // The boolean is boxed into the map, and applyPinAttributes unboxes it under the same
            // interface name.
            hidden.put(bi.getName(), hide);
        }
    }

    /**
     * Fills argList with the pin part of the symbol. Each non-control bus interface that is drawn
     * gets one grouped pin with an icon and its member list, plus a pin spec for each member port.
     * After that, every core port is written as a standalone pin unless a grouped interface
     * already covers it. This also fills pinGroups through registerPins.
     */
    private void appendAllPins(NlviewArgList argList) {
        Iterator it = core.getAllBusInterface().iterator();
        // Physical port names of active-low reset interfaces, which are drawn with negated
        // standalone pins.
        HashSet activeLowSet = new HashSet(); 

        while (it.hasNext()) {
            BusInterface bi = (BusInterface) it.next();
            
            // ports of active-low resets get negated pins
            if (isResetSignal(bi)){ 
                // Collected before the control-signal skip below; since every reset is a control
                // signal, moving this after the skip would leave activeLowSet empty.
                BusParameter param = bi.getBusParameter("POLARITY");
                if ((param != null) && param.getValue().equalsIgnoreCase("ACTIVE_LOW")) {
                    PortMapIterator portMapIterator = bi.getAllPortMap().createIterator();
                    while (portMapIterator.hasNext()) {
                        activeLowSet.add(portMapIterator.nextPortMap().getPhysicalName());
                    }
                }
            }

            if (isControlSignal(bi))
                continue;

            if ( !bi.getEnablementValue() && isHideDisabledPins() )
                continue;

            // Registration must come before the port loop at the end, which uses pinGroups to tell
            // grouped ports from standalone ones.
            registerPins(core, bi);

            // The grouped pin takes the interface name; getDirection makes it "out" for a master
            // and "in" for every other mode.
            argList.append("pin");
            argList.append(bi.getName());
            argList.append(getDirection(bi));

            argList.append("pinprop");
            argList.append("iface");

            // Member names use the same "<iface>.<port>" form that appendPinSpec gives the member
            // pins, with the same port filter.
            NlviewArgList pinElements = new NlviewArgList();
            PortMapVector portMaps = bi.getAllPortMap();
            PortMapIterator portMapIterator = portMaps.createIterator(); 

            while (portMapIterator.hasNext()) {
                String portName = portMapIterator.nextPortMap().getPhysicalName();
                IPPort p = core.getPort(portName);
                if ((p == null) || !p.isEnabled() && isHideDisabledPins())  continue;
                pinElements.append(bi.getName() + "." + p.getName());
            }
            argList.append(pinElements.merge());

            argList.append("pinfillcolor");
            argList.append("5"); 

            argList.append("pinimagedsp");
            // The icon is chosen from the interface's protocol and role; see getPinIcon.
            argList.append(getPinIcon(bi).getName());

            argList.append("-cc");
            argList.append("0", "0", "10", "16");

            boolean hide = false; 
            PortMapIterator portMapIteratorClone = portMaps.createIterator();
            
            while (portMapIteratorClone.hasNext()) {
                String portName = portMapIteratorClone.nextPortMap().getPhysicalName();
                IPPort p = core.getPort(portName);
                if ((p == null) || !p.isEnabled() && isHideDisabledPins())  continue;

                // The port is passed with its interface, so it is named "<iface>.<port>" and gets
                // no bit list.
                appendPinSpec(bi, p, argList, true);

                argList.append("pinlinewidth");
                if (p.isVector()) {
                    argList.append("3");
                } else {
                    argList.append("2");
                }

                NlviewArgList pinArgs = new NlviewArgList();
                pinArgs.set("pin", instanceName, bi.getName()+"."+p.getName());
                if (!hide) {
                    String exists = canvas.execute("search -exact " + pinArgs.merge());
                    if ((exists != null) && (exists.length() != 0)) {
                        String isHidden = canvas.execute("ishidden " + pinArgs.merge());
                        hide = isHidden.equals("0");
                    }
                }
            } 
        }

        // Second pass over all ports, so that every port not drawn inside an interface still
        // appears on the symbol.
        IPPortIterator ii = core.getAllPort().createIterator();
        while(ii.hasNext()) {
            IPPort p = ii.nextPort();
            if ((p == null) || !p.isEnabled() && isHideDisabledPins())  {
                continue;
            }

            if (pinGroups.containsKey(p.getName())) {
                // A grouped port is written again only for interfaces that are control signals, or
                // disabled while hiding is on.
                for (BusInterface bi: (ArrayList<BusInterface>)pinGroups.get(p.getName())) {
                    if (isControlSignal(bi) || !bi.getEnablementValue() && isHideDisabledPins()) {
                        appendPinSpec(bi, p, argList, true);
                    }
                }
            } else if (activeLowSet.contains(p.getName())) {
                // An ungrouped port from an active-low reset becomes a negated standalone pin,
                // such as "in.neg".
                appendPinSpec(null, p, argList, false);
            } else {
                appendPinSpec(null, p, argList, true);
            }
        }
    }

    public void setCellName(String cn) {
        cellName = cn; 
    }

    /**
     * Rebuilds the whole drawing from the core's current state. The order matters: the old
     * visibility is read before the module is replaced, and pinGroups is cleared before it is
     * filled again. The symbol is loaded before its instance, and attributes are applied only once
     * the instance's pins exist.
     */
    public void reload() {
        HashMap hiddenPins = new HashMap();
        recordHiddenPins(hiddenPins);

        createModule();

        // Without this, registerPins would append to the lists left by the previous reload, and
        // every interface would appear more than once per port.
        pinGroups.clear();

        NlviewArgList argList = new NlviewArgList();
        // The symbol is named "temporary_object" with view "v", and the instance loaded below
        // points to it by those same two names.
        argList.append("load");      
        argList.append("symbol");     
        argList.append("temporary_object");
        argList.append("v");         
        argList.append("IGEN");            
        appendAllPins(argList);
        argList.append("fillcolor"); 
        argList.append("F,5,1");             

        // Registers the symbol command under the display name and the core's key before "centered"
        // is appended and the command is run.
        canvas.registerImage(cellName, getCoreKey(), null, argList);

        argList.append("centered");

        canvas.executeArgList(argList);

        // The @cell attribute attaches the display name to the instance, while the symbol itself
        // keeps the fixed name.
        argList = new NlviewArgList();
        argList.append("load");
        argList.append("inst");
        argList.append(instanceName);
        argList.append("temporary_object");
        argList.append("v");           
        argList.append("-attr");
        argList.append("@cell"); 
        argList.append(cellName);
        
        canvas.executeArgList(argList);

        // Needs the pinGroups that appendAllPins just filled and the visibility flags recorded
        // before the module was replaced.
        applyPinAttributes(hiddenPins);

        addIncrementConst();

        show();
    }

    /**
     * Sets pin attributes once the instance is loaded. Standalone pins get a range name such as
     * "data[31:0]" and a gray color when disabled. Each interface that is drawn gets its member
     * pins named, and disabled ones colored. Member pins are unhidden again when recordHiddenPins
     * stored true for their interface.
     */
    private void applyPinAttributes(HashMap hiddenPins) {
        IPPortIterator ii = core.getAllPort().createIterator();
        while(ii.hasNext()) {
            IPPort p = ii.nextPort();

            if ( ( !p.isEnabled()) && isHideDisabledPins() ) continue; 

            NlviewArgList pinArgs;

            // Ports whose first group is not a control interface are named through their interface
            // in the loop below, so they are skipped here.
            if (pinGroups.containsKey(p.getName())
                && !isControlSignal((BusInterface) ((ArrayList) pinGroups.get(p.getName())).get(0))) continue;


            pinArgs = new NlviewArgList();
            if (!p.isVector()) {
                pinArgs.set("pin", instanceName, p.getName());
            } else {
                pinArgs.set("pinBus", instanceName, p.getName());
            }

            if (p.isVector()) {
                // For a port with left 31 and right 0, the name becomes "d[31:0]".
                String name = p.getName() + "[" + p.getSizeLeft() + ":" + p.getSizeRight() + "]";

                NlviewArgList argList = new NlviewArgList();
                argList.append("attribute");
                argList.append(pinArgs.merge());
                argList.append("-attr");
                argList.append("@name");
                argList.append(name);
                
                canvas.executeArgList(argList);
            }

            if (!p.isEnabled()) {
                if (!p.isVector()) {
                    pinArgs.set("pin", instanceName, p.getName());
                } else {
                    pinArgs.set("pinBus", instanceName, p.getName());
                }

                NlviewArgList argList = new NlviewArgList();
                argList.append("attribute");
                argList.append(pinArgs.merge());
                argList.append("-attr");
                argList.append("@color");
                argList.append(getDisabledColor());
                
                canvas.executeArgList(argList);
            }
        }

        // Also visits control interfaces, which were drawn as standalone pins only.
        BusInterfaceIterator bii = core.getAllBusInterface().createIterator();
        while (bii.hasNext()) {
            BusInterface bi = bii.nextInterface();

            if ( !bi.getEnablementValue() && isHideDisabledPins()) {
                continue; 
            }

            // Reached only when hiding is off, so the disabled interface is still drawn and its
            // grouped pin is recolored.
            if (!bi.getEnablementValue()) {
                NlviewArgList argList = new NlviewArgList();
                argList.append("attribute");

                NlviewArgList pinArgs = new NlviewArgList();
                pinArgs.set("pin", instanceName, bi.getName());
                argList.append(pinArgs.merge());
                argList.append("-attr");
                argList.append("@color");
                argList.append(getVisibleColor());
                canvas.executeArgList(argList);
            }

            boolean hide = false;
            // Interfaces with no entry, such as control interfaces or those skipped while hiding,
            // default to false.
            if (hiddenPins.containsKey(bi.getName())) {
                hide = ((Boolean)hiddenPins.get(bi.getName())).booleanValue();
            }

            PortMapVector portMaps = bi.getAllPortMap();
            PortMapIterator portMapIterator = portMaps.createIterator();
            String name;
            while (portMapIterator.hasNext()) {
                String portName = portMapIterator.nextPortMap().getPhysicalName(); 
                // Skips port maps with no usable physical name before looking up the port.
                if (!Strings.isValid(portName)) {
                    continue;
                }

                IPPort p = core.getPort(portName);
                if ((p == null) || !p.isEnabled() && isHideDisabledPins())  continue;

                name = p.getName();
                                  
                // Member pins show the plain port name, plus the bit range for vectors, instead of
                // the "<iface>.<port>" form used to address them.
                if (p.isVector()) name = name +"["+ p.getSizeLeft() + ":" + p.getSizeRight() + "]";
                
                NlviewArgList pinArgs = new NlviewArgList();
                pinArgs.set("pin", instanceName, bi.getName()+"."+p.getName());

                NlviewArgList argList = new NlviewArgList();
                argList.append("attribute");
                argList.append(pinArgs.merge());
                argList.append("-attr");
                argList.append("@name");
                argList.append(name);
                canvas.executeArgList(argList);

                if (!p.isEnabled()) {
                    argList = new NlviewArgList();
                    argList.append("attribute");
                    argList.append(pinArgs.merge());
                    argList.append("-attr");
                    argList.append("@color");
                    argList.append(getDisabledColor());
                    canvas.executeArgList(argList);
                }
            } 

            // restore pins that were shown before the reload
            if (hide) {
                // Walks the port maps a second time with the same port filter, unhiding each
                // member pin of the interface.
                portMapIterator = portMaps.createIterator();

                while (portMapIterator.hasNext()) {
                    String portName = portMapIterator.nextPortMap().getPhysicalName();
                    IPPort p = core.getPort(portName);
                    if ((p == null) || ( !p.isEnabled() && isHideDisabledPins()))  continue;

                    NlviewArgList argList = new NlviewArgList();
                    argList.append("flag");
                    NlviewArgList pinArgs = new NlviewArgList();
                    pinArgs.set("pin", instanceName, bi.getName()+"."+p.getName());
                    argList.append(pinArgs.merge());
                    argList.append("-unhide");
                    canvas.executeArgList(argList);
                }
            }
        }
    }
    
    /**
     * The preference is read again on every call and defaults to false, so a change takes effect
     * at the next reload.
     */
    protected boolean isHideDisabledPins() {
        final String s="IPINST_HIDE_DISABLED_PINS";
        return Preferences.getInstance().getPreference(s, false);
    }
    
    public void show() {
        NlviewArgList show = new NlviewArgList();
        show.append("show");
        canvas.executeArgList(show);
        // Deferred so that the fit runs after the events already queued on the Swing event thread.
        SwingUtilities.invokeLater(() -> {
            canvas.execute("fullfit");
        });
    }

    /**
     * The core's key, registered with the symbol in reload.
     */
    protected String getCoreKey() {
        return core.getVLNV().getKey();
    }

    private String getDirection(BusInterface bi) {
        if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
           return "out";
        }

        return "in";
    }

    /**
     * Maps the interface mode constant to its role; any mode not listed falls back to SLAVE.
     */
    private InterfaceMode getInterfaceRole(BusInterface bi) {
        if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
           return InterfaceMode.MASTER;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_SLAVE) {
            return InterfaceMode.SLAVE;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_SYSTEM) {
            return InterfaceMode.SYSTEM;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MIRRORED_MASTER) {
            return InterfaceMode.MIRRMASTER;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MIRRORED_SLAVE) {
            return InterfaceMode.MIRRSLAVE;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MIRRORED_SYSTEM) {
            return InterfaceMode.MIRRSYSTEM;
        } else if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MONITOR) {
            return InterfaceMode.MONITOR;
        }

        return InterfaceMode.SLAVE;
    }

    // derives the AXI flavour from the width of the burst length port
    private String getProtocol(BusInterface bi) {
        // AXI4LITE is kept when neither AWLEN nor ARLEN is mapped, or when the width is neither 4
        // nor 8.
        String protocol = "AXI4LITE";

        PortMap awLenPort = bi.getPortMap("AWLEN");
        if (awLenPort == null)
            awLenPort = bi.getPortMap("ARLEN"); 

        if (awLenPort != null) {
            int left = awLenPort.getPhysicalLeft();
            int right = awLenPort.getPhysicalRight();
            int bits;

            // The width is the same whichever way the range runs: [7:0] and [0:7] both give 8 bits
            // and AXI4, and [3:0] gives 4 bits and AXI3.
            if (left > right) {
                bits = (left - right) + 1;
            } else {
                bits = (right - left) + 1;
            }

            if (bits == 4) {
                protocol = "AXI3";
            } else if (bits == 8) {
                protocol = "AXI4";
            }
        }

        return protocol;
    }

    /**
     * Chooses the grouped pin's icon. A monitor always gets the monitor icon. Memory-mapped AXI
     * gets the lite or full icon. Stream AXI, and memory-mapped AXI with any other protocol
     * result, get the stream icon. All other abstraction types get the generic icon. Master or
     * slave is chosen by the role's isSlaveType.
     */
    private HIcon getPinIcon(BusInterface bi) {
        AxiProtocol q = AxiProtocol.fromDefinition(bi.getAbstractionTypeVlnv().getKey());
        InterfaceMode m = getInterfaceRole(bi);

        if (m.equals(InterfaceMode.MONITOR)) {
            return HIcon.RSB_MONITOR_PIN;
        }

        switch (q) {
        case AXI4MM:
            if (getProtocol(bi).equals("AXI4LITE")) {
                return m.isSlaveType() ? HIcon.RSB_AXIMMLITE_SLAVE : HIcon.RSB_AXIMMLITE_MASTER;
            } else if (getProtocol(bi).equals("AXI4")) {
                return m.isSlaveType() ? HIcon.RSB_AXIMM_SLAVE : HIcon.RSB_AXIMM_MASTER;
            } 
            // Breaking here leads to the stream icons below.
            break;
        case AXI4Stream:
            break;
        default:
            return m.isSlaveType() ? HIcon.RSB_GENERIC_SLAVE : HIcon.RSB_GENERIC_MASTER;
        }

        return m.isSlaveType() ? HIcon.RSB_AXISTREAM_SLAVE : HIcon.RSB_AXISTREAM_MASTER;
    }
}
