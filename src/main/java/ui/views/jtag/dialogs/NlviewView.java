/*
 * Builds and maintains a schematic of a hardware target's device chain on an Nlview canvas, with
 * scroll bars, a zoom and add toolbar, and an overlay shown when the chain is empty. rebuild()
 * clears the canvas and reissues text commands through NlviewController: port and symbol
 * definitions, then one instance per device laid out in columns of getGridSpacing() levels, then
 * configuration-memory instances, then nets linking TDI through each device to TDO.
 * instancePositions, maxLevel, currentY and netList are filled during that pass and read by later
 * steps and by selection mapping. syncSelection and resolveSelectionLine translate between the
 * document selection and Nlview's selection strings.
 */
package ui.views.jtag.dialogs;

import ui.utils.GuiUtils;
import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.actions.RemoveFromProjectCommand;
import ui.data.Selectable;
import ui.data.labtools.ChainConnection;
import ui.data.labtools.ChainPort;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.frmwork.ActionCommand;
import ui.frmwork.RenderElement;
import ui.frmwork.Preferences;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.options.DialogOwner2;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;
import ui.views.hierarchy.OverviewController;

/**
 * View associated with Multi Device Diagram
 *
 */
public class NlviewView extends JPanel implements ZoomableView, FrameworkEventListener {
    /**
     * Created in buildUi as an NlviewCanvas; diagram text commands reach it through commands.
     */
    Nlview nlview;
    NlviewController commands;
    /**
     * Key under which the toolbar's add-part button is created.
     */
    private static String addPartAction = "add_part";
    private PlanAheadTab2 document;
    private HwTarget design;
    private OverlayPanel overlay;

    /**
     * Package-visible so NlviewCanvas can pass it when logging the select-view command.
     */
    SvfTargetView session;
    private JScrollBar verticalBar;
    private JScrollBar horizontalBar;
    private ToolBar toolbar;
    ResourceButton addPartButton;
    private JLayeredPane layeredPane;
    private OverviewController canvasController;
    private JPanel canvasPanel;
    private OptionsPanel hostAdapter;
    private DialogOwner2 hostPane;

    //List of all nets added to Nlview
    private ArrayList netList = new ArrayList();

    /**
     * Registered on the canvas at the end of buildUi. NlviewCanvas calls it before Nlview's own
     * mouse handling, and syncSelection removes it while it changes the selection.
     */
    NlviewEventHandler nlviewListener;

    private HashMap instancePositions = new HashMap(); // Hashmap storing the level and Y coordinate of each instance placed on
                                                            // screen. Needed to place configuration memory and route TDO nets.
    private int maxLevel = 0;
    /**
     * y of the most recently placed device instance, so after the loop in rebuild it holds the
     * last device's y, where the TDO port goes.
     */
    private int currentY = 0;


    /**
     * The selection listener registered here stays attached until cleanup() removes it.
     */
    public NlviewView(PlanAheadTab2 document, SvfTargetView session2) {
        this.document = document;
        this.session = session2;
        this.design = session2.getTarget();
        buildUi();
        this.document.getSelection().addEventListener(this);
    }

    public NlviewController getCommands() {
        return commands;
    }

    public SvfTargetView getSession() {
        return session;
    }

    public PlanAheadTab2 getDocument() {
        return document;
    }

    /**
     * Number of levels stacked in one column, growing with chain size so large chains wrap less
     * often. For example, 30 devices give 12 per column, so columns 0 to 2, while 10 devices give
     * 8, so columns 0 and 1.
     */
    private int getGridSpacing() {
        if (design.getDeviceCount() > 64)
            return 20;
        if (design.getDeviceCount() > 48)
            return 16;
        if (design.getDeviceCount() > 24)
            return 12;
        return 8;
    }

    /**
     * Order matters. commands must exist before setColors, the overlay and toolbar before they are
     * placed, and layeredPane before the canvas controller and host pane that receive it.
     */
    private void buildUi() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        canvasPanel = new JPanel(new BorderLayout());
        canvasPanel.setLayout(layout);

        nlview = new NlviewCanvas(this);
        commands = new NlviewController(nlview);
        setColors();

        // These image keys are the ones the symbols in addSymbolDefinitions draw with imagedsp;
        // they are registered here, before any rebuild loads those symbols.
        nlview.registerImage("xilinxchip", HIcon.SVF_XIL_DEVICE_LOGO.getBufferedImage(), false);
        nlview.registerImage("nonxilinxchip", HIcon.SVF_NON_XIL_DEVICE_LOGO.getBufferedImage(), false);
        nlview.registerImage("configmemchip", HIcon.SVF_XIL_CONFIG_MEM_LOGO.getBufferedImage(), false);
        nlview.setInstattrmax(10);

        // The canvas takes cell (0,0) and all spare space. The vertical bar sits in (1,0) and the
        // horizontal bar in (0,1), each stretching only along its own axis.
        addToGrid(canvasPanel, nlview, layout, constraints, GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);
        verticalBar = new ChartVerticalScrollBar(this, JScrollBar.VERTICAL, 128, 10, 0, 255);
        horizontalBar = new ChartHorizontalScrollBar(this, JScrollBar.HORIZONTAL, 128, 10, 0, 255);
        addToGrid(canvasPanel, verticalBar, layout, constraints, GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
        nlview.addAdjustable(verticalBar);
        addToGrid(canvasPanel, horizontalBar, layout, constraints, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
        nlview.addAdjustable(horizontalBar);

        //now lets ensure that this view is of the appropriate 'height'
        Dimension dimension = document.getDebugWorkspace().getViewSize(null);

        // Width leaves room for the vertical bar plus a 24-pixel margin, and height keeps a
        // 24-pixel margin. For example, an 800x600 view with a 15-pixel bar gives a 761x576
        // canvas.
        dimension.width -= verticalBar.getPreferredSize().width;
        dimension.width -= 24;
        dimension.height -= 24;

        nlview.setSize(dimension.width, dimension.height);

        createOverlay(canvasPanel);
        createToolbar();

        layeredPane = new JLayeredPane();

        canvasController = createCanvasController();
        layeredPane.setLayout(new BorderLayout());
        layeredPane.add(overlay, BorderLayout.CENTER);

        createHostPane();

        setLayout(new BorderLayout());
        add(hostPane, BorderLayout.CENTER);

        // The toolbar sits on the left by default; when isSyntheticaLNF reports true it moves to
        // the top and is laid out horizontally.
        String position = BorderLayout.WEST;

        if (HLookAndFeel.isSyntheticaLNF()) {
            position = BorderLayout.NORTH;
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
        }

        add(toolbar, position);

        // Added last, after the canvas is fully set up, and kept in a field so syncSelection can
        // detach and reattach the same instance.
        nlviewListener = new NlviewEventHandler(this);
        nlview.addNlviewListener(nlviewListener);

    }

    /**
     * GridBagLayout stores a copy of the constraints, so buildUi can reuse one constraints object
     * for every cell.
     */
    private void addToGrid(JPanel panel, Component component, GridBagLayout layout, GridBagConstraints constraints, int fill, double weightx, double weighty, int gridx, int gridy) {
        constraints.fill = fill;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        layout.setConstraints(component, constraints);
        panel.add(component);
    }

    /**
     * Also stores the result in canvasController. buildUi calls this only after creating
     * layeredPane, which is passed in.
     */
    public OverviewController createCanvasController() {
        canvasController = new OverviewController(document, session, null, nlview, layeredPane);

        return canvasController;
    }


    /**
     * Pushes the current theme colors from Preferences into Nlview, partly through setters and
     * partly as property commands with colors converted by toHexColor. It needs commands to be
     * set, so buildUi calls it right after creating the controller.
     */
    public void setColors() {
        //Set Nlview Colors according to current theme
        Preferences prefs = Preferences.getInstance();

        commands.runCommand2("property", "fillcolor1");
        commands.runCommand2("property", "fillcolor5");

        nlview.setBackgroundcolor(prefs.getColor(RenderElement.RSB_BACKGROUND));
        nlview.setBoxinstcolor(prefs.getColor(RenderElement.RSB_INSTANCE_TEXT));
        nlview.setBoxpincolor(prefs.getColor(RenderElement.RSB_PIN_TEXT));
        nlview.setPortnamecolor(prefs.getColor(RenderElement.RSB_PORT_TEXT));
        nlview.setPbusnamecolor(prefs.getColor(RenderElement.RSB_PORT_TEXT));
        nlview.setNetcolor(prefs.getColor(RenderElement.RSB_NET));
        nlview.setBuscolor(prefs.getColor(RenderElement.RSB_BUS));
        nlview.setPortcolor(prefs.getColor(RenderElement.RSB_PORT));
        nlview.setPbuscolor(prefs.getColor(RenderElement.RSB_PORT));
        nlview.setBoxcolor0(prefs.getColor(RenderElement.RSB_INSTANCE_BORDER));
        nlview.setBoxcolor1(prefs.getColor(RenderElement.RSB_BACKGROUND));
        nlview.setBoxcolor2(prefs.getColor(RenderElement.RSB_INSTANCE_BORDER));
        nlview.setFillcolor2(prefs.getColor(RenderElement.RSB_HIERARCHY_FILL));
        nlview.setFillcolor3(prefs.getColor(RenderElement.RSB_HIERARCHY_FILL));
        commands.runCommand3("property", "fillcolor4", commands.toHexColor(prefs.getColor(RenderElement.RSB_HIERARCHY_FILL)));
        commands.runCommand3("property", "fillcolor5", commands.toHexColor(prefs.getColor(RenderElement.RSB_INSTANCE_FILL)));
        commands.runCommand3("property", "boxcolor3", commands.toHexColor(prefs.getColor(RenderElement.RSB_COMMENT_BORDER)));
        commands.runCommand3("property", "boxcolor4", commands.toHexColor(prefs.getColor(RenderElement.RSB_COMMENT_TEXT)));
        commands.runCommand3("property", "boxcolor9", commands.toHexColor(prefs.getColor(RenderElement.RSB_BACKGROUND)));

        nlview.setSelectioncolor(prefs.getColor(RenderElement.RSB_SELECTION));


        String moveInstanceColor = commands.toHexColor(prefs.getColor(RenderElement.RSB_MOVE_INSTANCE_COLOR));
        commands.runCommand3("property", "objecthighlight69", moveInstanceColor);
        nlview.setAttrfontsize(8);

        // Highlight slots 0 through 19 take the Preferences highlight colors in order; slot 69 was
        // set just above for instances being moved.
        for (int cnt = 0; cnt <= 19; cnt++) {
            commands.runCommand3("property", "objecthighlight" + cnt, commands.toHexColor(prefs.getHighlightColor(cnt)));
        }

    }

    /**
     * The overlay wraps the grid panel and, while visible, shows the empty-chain message with an
     * add button wired to an OwnerRefreshListener. Mouse events on the overlay go to a
     * MouseForwarder.
     */
    private void createOverlay(JPanel panel) {
        overlay = new ChartScrollPaneWrapper(this, panel);
        String emptyMessage = "SVF device chain is empty. Press the 'Add Device' button to add device.";

        JPanel centeredPanel = OverlayPanel.createCenteredPanel();
        centeredPanel.add(OverlayPanel.createGrayLabel("This device chain is empty. Press the ", ResourceStrings2.SvfDeviceChainView_SVF_DEVICE_CHAIN_EMPTY_PRESS));
        centeredPanel.add(OverlayPanel.createIconButtonPanel(HIcon.ADD, "Add Part", ResourceStrings2.SvfDeviceChainView_ADD_PART, new OwnerRefreshListener(this)));

        String addButtonMessage = "Press Add button to add part";
        centeredPanel.add(OverlayPanel.createGrayLabel(" button to add device.", ResourceStrings2.SvfDeviceChainView_PRESS_ADD_BUTTON_TO_ADD_PART));
        overlay.addMouseListener(new MouseForwarder(this));
        overlay.setOverlayComponent(centeredPanel);
    }

    /**
     * The zoom buttons share one ZoomActionListener. The add-part button uses addPartAction as its
     * key and gets an arrow overlay on its icon.
     */
    private void createToolbar() {
        ZoomActionListener zoomListener = new ZoomActionListener(this);
        toolbar = new ToolBar(ViewType.SVF_TARGET, zoomListener, document);
        toolbar.setOrientation(SwingConstants.VERTICAL);
        toolbar.addActionButton(ActionCommand.ZOOM_IN, this, "_svf_target_view");
        toolbar.addActionButton(ActionCommand.ZOOM_OUT, this, "_svf_target_view");
        toolbar.addActionButton(ActionCommand.ZOOM_FIT, this, "_svf_target_view");
        toolbar.addSeparator();

        addPartButton = toolbar.addButton(addPartAction, HIcon.ADD, "Add Part", ResourceStrings2.SvfDeviceChainView_ADD_PART);
        addPartButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.ADD.getIcon()));
        toolbar.updateToolbar();
    }


    /**
     * The host pane holds the options panel together with layeredPane and is created closed.
     */
    private void createHostPane() {
        hostPane = new DialogOwner2(document);
        hostAdapter = new OptionsPanel(hostPane, document, session);
        hostPane.setInheritsPopupMenu(true);
        hostPane.addPanels(hostAdapter, layeredPane);
        hostPane.setOpen(false);
    }


    /**
     * Focus moves to this panel only when the overlay goes from hidden to shown while the canvas
     * has focus, since the canvas is then covered. The check is made before the overlay state
     * changes.
     */
    void setOverlayVisible(boolean visible) {
        boolean requestFocus = !overlay.isOverlayVisible() && visible && nlview.hasFocus();
        overlay.setOverlayVisible(visible);

        if (requestFocus)
            requestFocusInWindow();
    }

    /* Forwards the toolbar update to the toolbar object */
    public void updateToolbar() {
        toolbar.updateToolbar();
    }


    @Override
    public boolean canZoomIn() {
        return commands.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return commands.canZoomOut();
    }

    @Override
    public boolean canZoom() { return commands.canZoom(); }

    @Override
    public void zoomIn() {
        commands.zoomIn();
    }

    @Override
    public void zoomOut() {
        commands.zoomOut();
    }

    @Override
    public void zoomFit() {
        commands.zoomFit();
    }

    @Override
    public void zoomArea() {
        commands.zoomArea();
    }


    /**
     * The config-memory item keeps its action's enabled state only if the target is opened and has
     * at least one device. The menu opens offset by the component's preferred width and height.
     */
    final void showAddMenu(Component component) {
        ContextMenu contextMenu = new ContextMenu("Add");

        contextMenu.add(GuiUtils.createMenuItem(ActionCommand.ADD_XILINX_DEVICE_TO_SVF, this.document));
        contextMenu.add(GuiUtils.createMenuItem(ActionCommand.ADD_NON_XILINX_DEVICE_TO_SVF, this.document));
        MenuItem addConfigMemory = GuiUtils.createMenuItem(ActionCommand.ADD_CONFIG_MEMORY, this.document);

        boolean memoryEnabled = addConfigMemory.isEnabled();

        if (memoryEnabled) {
            addConfigMemory.setEnabled(design.isOpened() && design.getDeviceCount() > 0);
        }


        contextMenu.add(addConfigMemory);
        contextMenu.add(GuiUtils.createMenuItem(ActionCommand.ADD_SELECCTED_DEVICE_TO_SVF, this.document));
        contextMenu.show(component, component.getPreferredSize().width, component.getPreferredSize().height);
    }

    /**
     * Builds the menu from the document selection, not from the event location. It adds object
     * actions for the whole selection first, then items chosen by the type of the first selected
     * object, then the generic add items.
     */
    final void showPopup(MouseEvent event) {
        JPopupMenu menu = new ContextMenu();
        Selectable selectable = this.document.getSelection().getFirst();

        menu.add(new ObjectPopupMenuBuilder(this.document, this.document.getSelection().getSelectionList()).buildMenu());

        menu.addSeparator();

        if (selectable instanceof LabDevice) {
            menu.add(GuiUtils.createMenuItem(ActionCommand.ADD_SELECCTED_DEVICE_TO_SVF, this.document));
            menu.addSeparator();

        } else if (selectable instanceof CfgMemDevice) {
            menu.add(new ObjectPopupMenuBuilder(this.document, this.document.getSelection().getSelectionList()).getConfigFilesMenu());
            menu.addSeparator();
        }

        menu.add(GuiUtils.createMenuItem(ActionCommand.ADD_XILINX_DEVICE_TO_SVF, this.document));
        menu.add(GuiUtils.createMenuItem(ActionCommand.ADD_NON_XILINX_DEVICE_TO_SVF, this.document));
        menu.add(GuiUtils.createMenuItem(ActionCommand.ADD_CONFIG_MEMORY, this.document));

        // Programming is offered only for a device that reports programming support.
        if (selectable instanceof LabDevice && ((LabDevice) selectable).isProgrammingSupported()) {
            menu.add(this.session.getOperationsPanel().createProgramDeviceItem());
        }
        if (selectable instanceof CfgMemDevice) {
            menu.add(this.session.getOperationsPanel().createCfgMemItem());
        }

        SwingUtils.showPopup(menu, event);
    }


    /**
     * Rebuilds the Nlview View
     */
    public void rebuild() {
        // Resets every piece of state the build reads, so nothing from an earlier chain carries
        // into positions, nets or the TDO port.
        netList.clear();

        commands.setInstName(null);

        currentY = 0;
        maxLevel = 0;
        instancePositions.clear();

        //Clears the contents of the Nlview
        commands.runCommand1("clear");

        //Creates the top-level module
        commands.runCommand4("module", "new", "first", "-nosplit");


        //First, check to ensure that the hardware was opened and there is one or more components
        if (!design.isOpened() || design.getDeviceCount() == 0) {
            // With no opened target or no devices, the canvas keeps only the empty module and the
            // overlay covers it.
            setOverlayVisible(true);
            return;
        }

        commands.runCommand1("increment");
        LabDeviceIterator iter = design.createDeviceIterator();

        //Check to see if there are any devices for which we need to add to the Canvas
        if (iter.hasNext()) {
            // Ports and symbols are loaded once, before any instance or net refers to them.
            setOverlayVisible(false);
            addPortCommand(true);
            addSymbolDefinitions();
        }

        LabDevice previousDevice = null;
        // One flag per column, sized from the last device's column. For example, 20 devices at
        // spacing 8 sit in columns 0 to 2, so the array has 3 entries. The device count is at
        // least 1 here, so the index is never negative.
        boolean[] configMemPosition = new boolean[getColumn(design.getDeviceCount() - 1) + 1];

        //counter variable set to appropriate starting value
        int count = 0;

        // This first pass only marks which columns hold a device with configuration memory.
        // addDeviceInstance needs the flag of its own column, and that flag may be set by a later
        // device in the same column.
        while (iter.hasNext()) {
            LabDevice current = iter.nextDevice();
            if (current.getHwCfgMem() != null) {
                configMemPosition[getColumn(count)] = true;
            }

            //increase the counter
            count++;
        }


        // The second pass walks the chain in the same order, so count matches the indices used in
        // the first pass.
        iter = design.createDeviceIterator();
        count = 0;

        while (iter.hasNext()) {
            LabDevice currDevice = iter.nextDevice();

            addDeviceInstance(currDevice, count, configMemPosition);
            CfgMemDevice cfgMem = currDevice.getHwCfgMem();

            if (currDevice.getHwCfgMem() != null) {
                // Memory is added after its device because its position is read from the device's
                // entry in instancePositions.
                addConfigMemory(currDevice);
                addOutputNet(currDevice, cfgMem);
            }

            //increase the counter
            count++;

            //connect to the previous device in the chain, or to TDI for the first one
            if (previousDevice == null) {
                addTdiNet(currDevice);

            } else {
                // Each device is linked from the one before it only after both have been placed,
                // since addTdoNet compares their stored levels.
                addTdoNet(previousDevice, currDevice);
            }

            previousDevice = currDevice;
        }

        //now lets add the very final net to the very last chain component
        if (previousDevice != null) {
            // Done after the loop so maxLevel and currentY describe the whole chain and the last
            // device.
            addPortCommand(false);
            addTdoPortNet(previousDevice);
        }

        //show the diagram
        commands.runCommand1("show");

        commands.zoomFit();
        commands.bindZoomStrokes();
    }


    /**
     * Column is index divided by getGridSpacing() and rounded down, computed as (index - index %
     * spacing) / spacing. For example, index 10 at spacing 8 gives (10 - 2) / 8 = 1, and index 5
     * gives 0. Negative indices map to column 0.
     */
    private int getColumn(int index) {
        if (index < 0)
            return 0;

        int normalizedDeviceIndex = index - (index % getGridSpacing());

        if (normalizedDeviceIndex > 0)
            normalizedDeviceIndex /= getGridSpacing();

        return normalizedDeviceIndex;
    }

    /**
     * TDI is an input port with no position given. TDO is an output port pinned one level past
     * maxLevel at currentY, so it is only created after all devices are placed.
     */
    private void addPortCommand(boolean TDI) {
        String outlineColor = commands.toHexColor(Preferences.getInstance().getColor(RenderElement.RSB_PORT));
        String fillColor = commands.toHexColor(Preferences.getInstance().getColor(RenderElement.RSB_PORT_FILL));


        if (TDI) {
            String tdiPort = "load port TDI in -attr @color " + outlineColor + " -attr  @wdith 3 -attr @fillcolor " + fillColor;
            commands.runCommandLine(tdiPort);

        } else {
            String tdoPort = "load port TDO out -attr @color " + outlineColor + " -attr  @wdith 3 -attr @fillcolor " + fillColor;
            tdoPort += " -pg 1 -lvl " + (maxLevel + 1) + " -y " + currentY;
            commands.runCommandLine(tdoPort);
        }
    }

    private void addSymbolDefinitions() {
        String xilinxSymbol = "load symbol xilinxdevice v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp xilinxchip -cc 0 0 46 46";
        xilinxSymbol += " fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 attrdsp value -lc 0 -28  12 attrdsp @name -uc 0 30 12 ";
        commands.runCommandLine(xilinxSymbol);

        String nonXilinxSymbol = "load symbol nonxilinxdevice v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp nonxilinxchip -cc 0 0 46 46";
        nonXilinxSymbol += " fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 attrdsp value -lc 0 -28  12 attrdsp @name -uc 0 30 12 ";
        commands.runCommandLine(nonXilinxSymbol);

        String memorySymbol = "load symbol memdevice v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp configmemchip -cc 0 0 46 46";
        memorySymbol += " fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 attrdsp value -lc 0 -28  12 attrdsp @name -cl -80 -40 12 ";
        commands.runCommandLine(memorySymbol);
    }

    /**
     * Picks the symbol by whether the device supports programming, then places it at level index %
     * spacing + 1 within its column. y adds 100 for each earlier column and another 100 for every
     * column up to and including this one that holds configuration memory. For example, index 10
     * at spacing 8 gives level 3 in column 1, and with memory only in column 0, y = 100 + 100 =
     * 200.
     */
    private void addDeviceInstance(LabDevice device, int deviceIndex, boolean[] configMemPosition) {
        //First, determine whether the container is a Xilinx device or not
        String symName = null;

        symName = device.isProgrammingSupported() ? "xilinxdevice" : "nonxilinxdevice";

        //Construct the command for adding the module instance
        String command = "load inst " + device.getName() + " " + symName + " v";

        int level = (deviceIndex % getGridSpacing()) + 1;
        int startOfColumn = deviceIndex - (level - 1);
        int y = 0;
        int column = getColumn(startOfColumn);

        for (int cnt = 0; cnt <= column; cnt++) {
            if (cnt > 0)
                y += 100;

            if (configMemPosition[cnt])
                y += 100;
        }

        command += " -pg 1 -lvl " + level + " -y " + y;

        if (level > maxLevel)
            maxLevel = level;

        // currentY and the stored Pair of level and y are read later by addPortCommand,
        // addConfigMemory and addTdoNet.
        currentY = y;
        instancePositions.put(device.getName(), new Pair(level, y));

        commands.setInstName(device.getName());

        //Sends the command to NLView
        commands.runCommandLine(command);
    }

    /**
     * The memory instance shares its device's level and sits 75 lower in y, so a device at y 200
     * puts its memory at 125. It needs the position stored by addDeviceInstance. Its instance name
     * is the device name plus _cfgmem, the form toNlviewArgs and resolveSelectionLine rely on.
     */
    private void addConfigMemory(LabDevice device) {
        //Get the information relating to the configuration memory for this device
        CfgMemDevice cfgMem = device.getHwCfgMem();

        //Build the command that loads the instance
        String load = "load inst " + device.getName() + "_cfgmem memdevice v";

        load += " -pg 1 -lvl " + ((Pair) instancePositions.get(device.getName())).getObj1() + " -y " + ((((Integer) ((Pair) instancePositions.get(device.getName())).getObj2()).intValue()) - 75);
        load += " -attr @name " + cfgMem.getCfgMemPart().getName();

        //Load the instance
        commands.runCommandLine(load);
    }


    /**
     * Links the device's Y pin to the memory instance's R pin, and records the net as a
     * ChainConnection so a selected net named after the device plus _Y can be mapped back.
     */
    private void addOutputNet(LabDevice dev, CfgMemDevice cfgMem) {
        String netName = dev.getName() + "_Y";

        ChainConnection conn = new ChainConnection(design, netName, dev.getName(), cfgMem.getConfigName());

        netList.add(conn);

        String netLoad = "load net " + netName + " -pin " + dev.getName() + " Y -pin " + dev.getName() + "_cfgmem R -attr @width 3";

        commands.runCommandLine(netLoad);
    }

    private void addTdiNet(LabDevice dev) {
        ChainConnection conn = new ChainConnection(design, "TDI", "TDI", dev.getName());

        netList.add(conn);

        String netLoad = "load net TDI" + " -port TDI" + " -pin " + dev.getName() + " I -attr @width 3";

        commands.runCommandLine(netLoad);
    }

    private void addTdoNet(LabDevice devourer, LabDevice devoured) {
        String line;
        String netName = devourer.getName() + "_TDO";

        ChainConnection conn = new ChainConnection(design, netName, devourer.getName(), devoured.getName());

        netList.add(conn);

        String netLoad = "load net " + netName + " -pin " + devourer.getName() + " O -pin " + devoured.getName() + " I -attr @width 3";

        commands.runCommandLine(netLoad);

        //now determine if we need to connect one lower level
        if (((Integer) ((Pair) instancePositions.get(devourer.getName())).getObj1()).intValue() > ((Integer) ((Pair) instancePositions.get(devoured.getName())).getObj1()).intValue()) {
            int startingHeight = ((Integer) ((Pair) instancePositions.get(devourer.getName())).getObj2()).intValue() + 50;
            line = "netloc " + netName + " 1 0 ";
            line += getGridSpacing() + 1;

            for (int cnt = 0; cnt < getGridSpacing(); cnt++) {
                line += " N " + startingHeight;
            }

            line += " N";

            commands.runCommandLine(line);
        }
    }

    /**
     * Connects the last device's O pin to the TDO port, which addPortCommand(false) created just
     * before.
     */
    private void addTdoPortNet(LabDevice devourer) {
        ChainConnection conn = new ChainConnection(design, "TDO", devourer.getName(), "TDO");

        netList.add(conn);

        String netLoad = "load net TDO -pin " + devourer.getName() + " O -port TDO -attr @width 3";

        commands.runCommandLine(netLoad);
    }

    //Synchronize Nlview selection with hardware selection
    public void syncSelection() {
        //Detach the Nlview listener from the view
        detachListener();

        //Step 1:  Set the Nlview selection from the document selection
        NlviewArgList ign = new NlviewArgList();

        // The listener was detached above so it does not see the selection changes made here. Each
        // selected object becomes an inst, net or port entry, and unsupported types are skipped.
        for (Iterator iter = this.document.getSelection().iterator(); iter.hasNext(); ) {
            Selectable s = (Selectable) iter.next();
            appendSelection(s, ign);
        }

        String command = "selection -ignore {" + ign.merge() + "}";

        try {
            nlview.commandLine(command);
        } catch (NlviewException e) {
        }

        //Step 2:  Get the existing selection
        command = commands.commandLine("selection");

        NlviewArgList list;

        list = new NlviewArgList();

        // If splitting fails the list stays empty and counts as one entry or fewer. With at most
        // one entry, a right click is bound to the selection action; with several, its action is
        // set to empty.
        if (command.length() > 0) {
            try {
                list.split(command);
            } catch (NlviewArgListException e1) {
            }

            //determine if we should change the bind
            if (list.length() <= 1) {
                commands.commandLine("bind click-3 -action selection");

            } else {
                commands.commandLine("bind click-3 -action \"\"");
            }
        }

        attachListener();
    }


    private void detachListener() {
        nlview.removeNlviewListener(nlviewListener);
    }

    /**
     * Removing first keeps the listener from being registered twice if it is already attached.
     */
    private void attachListener() {
        detachListener();
        nlview.addNlviewListener(nlviewListener);
    }

    private void appendSelection(Selectable selectable, NlviewArgList arg) {
        NlviewArgList list = toNlviewArgs(selectable);

        if (list != null) {
            String temp = list.merge();
            if ((temp != null) && (!temp.isEmpty()))
                arg.append(temp);
        }
    }

    /**
     * Produces the Nlview reference for a selectable as a type keyword plus a name, such as inst
     * dev1_cfgmem for the memory of device dev1. Returns null for any other type, which
     * appendSelection skips.
     */
    public NlviewArgList toNlviewArgs(Selectable selectable) {
        NlviewArgList list = new NlviewArgList();

        if ((selectable instanceof LabDevice) || (selectable instanceof CfgMemDevice)) {
            list.append("inst");
        } else if (selectable instanceof ChainConnection) {
            list.append("net");
        } else if (selectable instanceof ChainPort) {
            list.append("port");
        } else {
            return null;
        }

        if (selectable instanceof CfgMemDevice) {
            CfgMemDevice cfgMem = (CfgMemDevice) selectable;

            list.append(cfgMem.getDeviceHandle().getName() + "_cfgmem");
        } else {
            list.append(selectable.getName());
        }

        return list;
    }

    /**
     * Parses one line of Nlview's selection output back to document objects, appending at most one
     * to list. For inst lines the name is the text between the first and second spaces, so inst
     * dev1_cfgmem memdevice yields dev1_cfgmem, which is cut to dev1 to find the device whose
     * memory is added. A line without a second space throws, and the exception is only printed.
     */
    public void resolveSelectionLine(String selectionLine, ArrayList list) {
        selectionLine = selectionLine.trim();

        try {
            if (selectionLine.startsWith("inst ")) {
                int beginSearchIndex = selectionLine.indexOf(" ") + 1;
                int endSearchIndex = selectionLine.indexOf(" ", beginSearchIndex);
                String instName = selectionLine.substring(beginSearchIndex, endSearchIndex);

                if (selectionLine.contains(" memdevice")) {
                    LabTools tools = null;
                    LabDevice dev = tools.findDeviceInTarget(design, instName.substring(0, instName.indexOf("_cfgmem")));

                    if (dev != null) {
                        CfgMemDevice cfgMem = dev.getHwCfgMem();

                        if (cfgMem != null)
                            list.add(cfgMem);
                    }
                } else {
                    LabTools tools = null;
                    LabDevice dev = tools.findDeviceInTarget(design, instName);

                    //Add the LabDevice to the list object
                    if (dev != null) {
                        list.add(dev);
                    }
                }
            } else if (selectionLine.startsWith("net ")) {
                // The net name is the last word of the line, matched against netList by exact
                // name, and the first hit is taken.
                String netName = selectionLine.substring(selectionLine.lastIndexOf(" ") + 1);

                for (Iterator iter = netList.iterator(); iter.hasNext(); ) {
                    ChainConnection conn = (ChainConnection) iter.next();

                    if (conn.getName().equals(netName)) {
                        list.add(conn);
                        break;
                    }
                }
            } else if (selectionLine.startsWith("port ")) {
                // A port line maps to the TDI port if it contains TDI anywhere, otherwise to TDO.
                list.add(new ChainPort(selectionLine.contains("TDI"), design));
            }
        } catch (StringIndexOutOfBoundsException e) {
            System.out.println("Exception " + selectionLine + " " + e);
        }
    }

    /**
     * Only event type 7 is acted on, and only while the diagram is showing rather than the
     * empty-chain overlay.
     */
    @Override
    public void handleEvent(FrameworkEvent e) {
        switch (e.getType()) {
            case 7:
                if (!overlay.isOverlayVisible()) {
                    syncSelection();
                    updateToolbar();
                }
                break;

        }

    }

    /**
     * Undoes the selection listener registration made in the constructor.
     */
    public void cleanup() {
        this.document.getSelection().removeEventListener(this);
    }
}
