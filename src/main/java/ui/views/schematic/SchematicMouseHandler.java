/*
 * Turns mouse, wheel and drag gestures on an Nlview schematic into hover feedback, selection, cone
 * expansion, scrolling and zoom, and builds the pieces of its right-click menus. Most queries go
 * to the view as Nlview command strings such as "pick net x y", and parseArgList maps the replies
 * back to model objects. mouseMoved caches which selected, draggable object is under the pointer
 * in the hovered fields. mouseDragged reads that cache to choose between an area selection and a
 * drag that exports the whole selection through this class's TransferHandler role. Stroke bindings
 * are swapped as the pointer moves: the zoom strokes are cleared over a draggable object and
 * installed again elsewhere. Subclasses supply showPopupMenu and assemble menus from the protected
 * add helpers, many of which keep the item they create in a field.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import ui.MainDockableBarHolder;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SubMenu;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectKind;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectableTransferable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.NetSet;
import ui.data.ahier.Terminal;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Captioned;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.fed.util.FedUtils;
import ui.views.reports.handlers.ReportTimingAction;

/**
 * Abstract so that subclasses build the actual popup menu. One object serves as the view's
 * TransferHandler and as its key, mouse, motion and wheel listener, so hover state gathered in one
 * callback is available to the drag callbacks.
 */
public abstract class SchematicMouseHandler extends TransferHandler
        implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener
{

    public static final String EXPAND_TO_FLOPS_ACTION = "expand2flops";
    public static final String EXPAND_TO_PRIMS_ACTION = "expand2prims";
    public static final String EXPAND_TO_TARGET_INSTS_ACTION = "expand2targetInsts";
    public static final String CYCLE_SELECTION_ACTION = "cycleselection";
    public static final String SELECT_ALL = "selectall";
    /**
     * The page action names end in a space because GOTO_PAGE_ACTION is concatenated with a page
     * number, so page 4 becomes the command "gotopage 4".
     */
    public static final String GOTO_PAGE_ACTION = "gotopage ";
    public static final String NEXT_PAGE_ACTION = "nextpage ";
    public static final String PREVIOUS_PAGE_ACTION = "previouspage ";
    public static final String MAGNIFY_BUS_PIN_ACTION = "magnifybuspin";
    public static final String RESET_AUTOHIDE_PINS_ACTION = "resetautohidepins";
    public static final String VORPLEX_EXPAND_ONE_LEVEL_ACTION = "vorplexexpandhierarchyoneleveldown";
    public static final String VORPLEX_CROSS_PROBE_ACTION = "vorplexcrossprobe";
    public static final String VORPLEX_TRACE_PIN_UP_ACTION = "vorplextracepinup";
    public static final String VORPLEX_TRACE_PIN_DOWN_ACTION = "vorplextracepindown";

    /**
     * The view that runs every Nlview command sent by this handler and answers the state queries
     * (scale, page, loading).
     */
    protected SchematicView2 schematicView;
    /**
     * Owning tab that supplies the interaction mode, the selection model, the main window for
     * status text and command lookup.
     */
    BaseTab m_baseTab;

    protected JMenuItem loadTraceItem;
    protected JMenuItem addToTraceItem;
    protected JMenuItem toFlopsItem;
    protected JMenuItem toSelectedCellsItem;
    protected JMenuItem cycleSelectionItem;
    protected JMenuItem addSelectedItemsItem;
    protected JMenuItem removeSelectedItemsItem;
    protected JMenuItem expandInsideItem;
    protected JMenuItem collapseInsideItem;
    protected JMenuItem expandOutsideItem;
    protected JMenuItem collapseOutsideItem;
    protected JMenuItem autohidePinsItem;
    protected ResourceCheckBoxMenuItem hierarchyToggleItem;
    protected ResourceCheckBoxMenuItem signalToggleItem;
    protected JMenuItem savePdfItem;
    protected JMenuItem reportFromItem;
    protected JMenuItem reportThroughItem;
    protected JMenuItem reportToItem;
    protected JMenuItem magnifyBusItem;
    protected JMenuItem vorplexExpandItem;
    protected JMenuItem vorplexCrossProbeItem;
    protected JMenuItem vorplexTraceUpItem;
    protected JMenuItem vorplexTraceDownItem;
    public static final String PAGE_LABEL = "Page";
    /**
     * Value of the type argument to addSelectionItems that adds the two trace window items.
     */
    private static final int TRACE_MENU_KIND = 1;

    JMenuItem toLeafCellsItem;

    /**
     * The view's schematicHost; used for cursors, cone filtering, name lookup and area modes. It
     * is the same object that the code elsewhere reaches as schematicView.schematicHost.
     */
    SchematicView controller;

    // Cached selection state from mouseMoved, used for detecting drag operations
    private AHInstance hoveredInstance;
    private AHNet hoveredNet;
    private BusNet hoveredBusNet;
    private AHInstTerm hoveredPin;
    private BusInstTerm hoveredPinBus;
    private Terminal hoveredPort;

    private Preferences m_prefs;
	/**
	 * Selection model of the owning tab. Every hover reads it to decide draggability, and the
	 * double-click and matching-object helpers write it.
	 */
	protected SelectionModel m_selection;

    /**
     * Pointer position at the previous middle-button press or drag event; mouseDragged scrolls by
     * the difference from it.
     */
    private int lastMouseX = 0;
    private int lastMouseY = 0;

    public SchematicMouseHandler (SchematicView2 under, BaseTab baseTab)
    {
        // The "text" property name matters only to the inherited import path, since
        // createTransferable is overridden to export the selection.
        super("text");
        this.m_baseTab = baseTab;
        this.m_selection = this.m_baseTab.getSelection();
        schematicView = under;

        controller = under.schematicHost;

		// Registering this object as the view's transfer handler is what lets exportAsDrag in
		// startDrag begin a drag from the view.
		schematicView.setTransferHandler(this);

        m_prefs = Preferences.getInstance();

        // Shortcuts associated with various ContextMenu options.
        ActionMap actionMap = under.nlview.getActionMap();

        // Each name is put in the Nlview component's action map under itself, with a
        // SchematicAction built from this handler and that name. The shortcuts registered below
        // and the popup items use the same names.
        String[] actions = new String[]{
            EXPAND_TO_FLOPS_ACTION,
            EXPAND_TO_PRIMS_ACTION,
            EXPAND_TO_TARGET_INSTS_ACTION,
            CYCLE_SELECTION_ACTION,
            SELECT_ALL,
            PREVIOUS_PAGE_ACTION,
            NEXT_PAGE_ACTION,
            "collapseoutside",
            "collapseinside",
            "expandoutside",
            "expandinside",
            MAGNIFY_BUS_PIN_ACTION
        };

        for(int i = 0; i < actions.length; i++ ) {
            actionMap.put(actions[i], new SchematicAction(this, actions[i]));
        }

        // Each ShortcutTarget2 ties a shortcut id to an action name on the Nlview component.
        // createMenuItem later asks this same manager for the accelerator of an action name, so
        // popup items display the bound key. The page ids keep the trailing space of their action
        // constants.
        HShortcutManager sm = HShortcutManager.sharedInstance();
        sm.registerShortcutTarget(new ShortcutTarget2("expand2flops_menu_item", EXPAND_TO_FLOPS_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("expand2prims_menu_item", EXPAND_TO_PRIMS_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("expand2targetInsts_menu_item", EXPAND_TO_TARGET_INSTS_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("cycleselection_menu_item", CYCLE_SELECTION_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("magnifybuspin_menu_item", MAGNIFY_BUS_PIN_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("selectall_menu_item", SELECT_ALL, under.nlview));

        sm.registerShortcutTarget(new ShortcutTarget2("nextpage _menu_item", NEXT_PAGE_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("previouspage _menu_item", PREVIOUS_PAGE_ACTION, under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("collapseoutside", "collapseoutside", under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("collapseinside", "collapseinside", under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("expandoutside", "expandoutside", under.nlview));
        sm.registerShortcutTarget(new ShortcutTarget2("expandinside", "expandinside", under.nlview));
    }

    protected Netlist getNetlist ()
    {
        ui.data.ahier.Netlist ahnet = schematicView.getHierarchy();
        // A Floorplan hierarchy wraps its netlist, so it is unwrapped; any other hierarchy is cast
        // to Netlist directly.
        return ahnet instanceof Floorplan ? ((Floorplan) ahnet).getNetlist() : (Netlist) ahnet;
    }

    @Override
    public void mouseMoved (MouseEvent e)
    {
        // No hover feedback while the view is loading incrementally, while its page size is not
        // yet known, or when it runs headless.
        if (schematicView.isIncrementalLoading() || schematicView.isPageSizeUnknown() || schematicView.getHeadless() != null)
        {
            return;
        }

        // The old tooltip is cleared first so that it does not remain when nothing is found under
        // the pointer.
        schematicView.nlview.setToolTipText(null);

        MainDockableBarHolder mainWindow = m_baseTab.getMainWindow();
        Captioned m = m_baseTab.getMode();

        if (m == InteractionMode.SELECT_MODE)
        {
            mainWindow.displayStatus("");

            // Each pick below sends one Nlview command at the pointer, so one mouse move costs
            // eight commandLine calls before anything is shown.
            AHInstance in = pickInstance(e.getX(), e.getY());
            AHNet net = pickNet(e.getX(), e.getY());
            BusNet bn = pickNetBundle(e.getX(), e.getY());
            AHInstTerm p = pickPin(e.getX(), e.getY());
            BusInstTerm busPin = pickPinBus(e.getX(), e.getY());
            Terminal port = pickPort(e.getX(), e.getY());
            Cursor cur = pickHierFoldCursor(e.getX(), e.getY());
            Cursor handCursor = pickHandCursor(e.getX(), e.getY());

            // By default everything is null
            hoveredInstance = null;
            hoveredNet = null;
            hoveredBusNet = null;
            hoveredPin = null;
            hoveredPinBus = null;
            hoveredPort = null;

            // selected objects are only draggable below this scale factor
            if (controller.getSchematic().getScaleFactor() < 1.5)
            {

                // An object counts as hovered only if it is already selected and, except for
                // instances, not locked. For example, at scale 1.2 a selected unlocked net under
                // the pointer is cached. At scale 2.0 every hovered field stays null, and a left
                // drag then becomes an area selection.
                if (in != null && m_selection.isSelectedItem(in))
                {
                    hoveredInstance = in;
                }
                if (net != null && !net.isLocked() && m_selection.isSelectedItem(net))
                {
                    hoveredNet = net;
                }
                if (bn != null && !bn.isLocked() && m_selection.isSelectedItem(bn))
                {
                    hoveredBusNet = bn;
                }
                if (p != null && !p.isLocked() && m_selection.isSelectedItem(p))
                {
                    hoveredPin = p;
                }
                if (busPin != null && !busPin.isLocked() && m_selection.isSelectedItem(busPin))
                {
                    hoveredPinBus = busPin;
                }
                // A port also counts when only its signal is selected. The signal is looked up
                // only for TerminalObject ports; for other ports sig is null.
                if (port != null && !port.isLocked())
                {
                    Signal sig = port instanceof TerminalObject ?
                            ((TerminalObject) port).getSignal(getNetlist()) :
                            null;
                    if (m_selection.isSelectedItem(port) || m_selection.isSelectedItem(sig))
                    {
                        hoveredPort = port;
                    }
                }
            }

            // Over a draggable object the corner zoom strokes are unbound so that a stroke drags
            // instead of zooming. A fold-button cursor still takes precedence over the hand
            // cursor.
            if (hoveredInstance != null || hoveredNet != null || hoveredBusNet != null || hoveredPin != null || hoveredPinBus != null || hoveredPort != null)
            {
                if (cur != null)
                {
                    controller.setCursorAll(cur);
                }
                else
                {
                    controller.setCursorType(Cursor.HAND_CURSOR);
                }
                clearZoomBindings();
            }
            else
            {

                // Away from draggable objects the cursor is chosen in order: fold cursor, then the
                // hand cursor over a cgraphic, then the default. The zoom strokes are then bound
                // again and the zoom-out state is refreshed.
                if (cur != null)
                {
                    controller.setCursorAll(cur);
                }
                else if (handCursor != null)
                {
                    controller.setCursorAll(handCursor);
                }
                else
                {
                    controller.setCursorType(Cursor.DEFAULT_CURSOR);
                }
                installZoomBindings();
                schematicView.updateZoomOut();
            }

            // Status text is chosen by precedence: bus pin, then pin, instance, net and bus net;
            // ports produce no text. Pins are described only at scale above 0.5. At 0.4, a pin
            // lying over an instance yields the instance text instead.
            String name = "";
            String msg = "";
            if (busPin != null && schematicView.getScaleFactor() > 0.5)
            {
                name = schematicView.getHierarchy().isHidden(busPin) ? "<hidden>" : busPin.getDescription2(false);
                String pinStatus = FedUtils.describeObject(busPin, (ViewContext2) m_baseTab, null);
                if (Strings.isValid(pinStatus))
                {
                    // The name is HTML-escaped and bolded. When describeObject returns no valid
                    // text, msg stays empty, so the pin shows neither status nor tooltip.
                    msg = "<b>" + HTMLUtils.replaceAllSpecialChars(name) + "</b>" + pinStatus;
                }
            }
            else if (p != null && schematicView.getScaleFactor() > 0.5)
            {
                name = schematicView.getHierarchy().isHidden(p) ? "<hidden>" : p.getDescription2(false);
                String pinStatus = FedUtils.describeObject(p, (ViewContext2) m_baseTab, null);
                if (Strings.isValid(pinStatus))
                {
                    msg = "<b>" + HTMLUtils.replaceAllSpecialChars(name) + "</b>" + pinStatus;
                }
            }
            else if (in != null)
            {
                name = "Name";
                String nameText = "Name: " + schematicView.getHierarchy().getHierName(in);
                String nameWithCell = nameText + " (" + in.getCellview().getName() + ")";
                msg = ResourceStrings2.SchMenuAndMouse_NAME + ": " + schematicView.getHierarchy().getHierName(in);
                // The cell name in parentheses is added only for instances that the hierarchy does
                // not mark hidden.
                if (!schematicView.getHierarchy().isHidden(in))
                {
                    msg += " (" + in.getCellview().getName() + ")";
                }
                String instStatus = FedUtils.describeObject(in, (ViewContext2) m_baseTab, null);
                if (Strings.isValid(instStatus))
                {
                    msg = "<b>" + HTMLUtils.replaceAllSpecialChars(msg) + "</b>" + instStatus;
                }
            }
            else if (net != null)
            {
                name = "Net";
                msg = ResourceStrings2.SchMenuAndMouse_NET + ": " + schematicView.getHierarchy().getHierName(net);
                String netStatus = FedUtils.describeObject(net, (ViewContext2) m_baseTab, null);
                if (Strings.isValid(netStatus))
                {
                    msg = "<b>" + HTMLUtils.replaceAllSpecialChars(msg) + "</b>" + netStatus;
                }
            }
            else if (bn != null)
            {
                name = "Bus Net:";
                String busText = "Bus Net: " + schematicView.getHierarchy().getHierName(bn) + "(" + bn.getRange() + ")";
                msg = ResourceStrings2.SchMenuAndMouse_BUS_NET + ": " + schematicView.getHierarchy().getHierName(bn);
                String netStatus = FedUtils.describeObject(bn, (ViewContext2) m_baseTab, null);
                if (Strings.isValid(netStatus))
                {
                    msg = "<b>" + HTMLUtils.replaceAllSpecialChars(msg) + "</b>" + netStatus;
                }
            }

            mainWindow.displayStatus(msg);

            // The same text becomes the tooltip after HToolTipUtils processing. An empty result is
            // turned into null so that no empty tooltip appears.
            String tipMsg = HToolTipUtils.processToolTipText(msg);
            schematicView.nlview.setToolTipText(tipMsg != null && tipMsg.length() > 0 ? tipMsg : null);
        }
        else if (m == InteractionMode.SELECT_AREA_MODE)
        {
            // In area-select mode no picks are made; only the crosshair cursor is set.
            schematicView.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        }
    }

    public boolean isBusy ()
    {
        // Busy exactly while the controller shows its magnify view.
        return controller.isMagnifyView();
    }

    @Override
    public void mouseDragged (MouseEvent e)
    {
        if (schematicView.isIncrementalLoading() || schematicView.getHeadless() != null)
        {
            return;
        }

        if (m_baseTab.getMode() != InteractionMode.SELECT_MODE)
        {
            return;
        }

        // Left drags without Shift either start an area selection or drag the selection. The
        // choice depends on the hover cache that mouseMoved filled before the button went down.
        if (SwingUtilities.isLeftMouseButton(e) && (e.getModifiers() & InputEvent.SHIFT_MASK) == 0)
        {
            if (hoveredInstance == null && hoveredNet == null && hoveredBusNet == null && hoveredPin == null && hoveredPinBus == null && hoveredPort == null)
            {

                // switch to multiMode
                if (m_baseTab.getMode() != InteractionMode.MULTI_MODE)
                {
                    // Switching to MULTI_MODE is what lets mouseReleased clear the mouse mode when
                    // this drag ends.
                    m_baseTab.toggleMode(InteractionMode.MULTI_MODE);
                }

                Cursor handCursor = pickHandCursor(e.getX(), e.getY());
                if (handCursor != null)
                {
                    schematicView.schematicHost.setCursorAll(handCursor);
                }
                else
                {
                    schematicView.schematicHost.setCursorType(Cursor.CROSSHAIR_CURSOR);
                }
            }
            else
            {
                startDrag(e);
            }
        }

        // Middle drags pan the view by moving its scroll position against the pointer motion.
        if (SwingUtilities.isMiddleMouseButton(e))
        {
            schematicView.schematicHost.setCursorType(Cursor.HAND_CURSOR);

            // For example, last point (100,50) and current point (110,45) give a delta of (10,-5).
            int xLoc = e.getX() - lastMouseX;
            int yLoc = e.getY() - lastMouseY;
            lastMouseX = e.getX();
            lastMouseY = e.getY();

            // scrollpos is read as a two-item Nlview list. A split failure is only logged before
            // the items are read.
            String scrollPos = schematicView.getProperty("scrollpos");
            NlviewArgList args = new NlviewArgList();
            try {
                args.split(scrollPos);
            }
            catch (NlviewArgListException ex) {
                HSystem.debug(ex);
            }
            int xPos = Integer.valueOf(args.item(0));
            int yPos = Integer.valueOf(args.item(1));

            // With scrollpos "200 300" and the delta above, the new position is 190 305, so the
            // content follows the mouse.
            schematicView.execute("scrollpos",
                    Integer.toString(xPos - xLoc),
                    Integer.toString(yPos - yLoc));
        }
    }

    @Override
    public void mouseClicked (MouseEvent e)
    {
        if (schematicView.isIncrementalLoading() || schematicView.getHeadless() != null)
        {
            return;
        }

        // Only plain left double clicks reach handleDoubleClick, and only in views whose type is
        // 2.
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && !e.isShiftDown())
        {
            if (schematicView.getViewType() == 2)
            {
                handleDoubleClick(e);
            }
        }
    }

    @Override
    public void mouseEntered (MouseEvent e)
    {
        if (schematicView.isIncrementalLoading() || schematicView.getHeadless() != null)
        {
            return;
        }

        Captioned m = m_baseTab.getMode();
        // Entering the view in an area mode calls the controller's zoomArea or selectArea again.
        // In other modes the zoom strokes are restored, since they may have been cleared over a
        // draggable object.
        if (m == InteractionMode.ZOOM_AREA_MODE)
        {
            controller.zoomArea();
        }
        else if (m == InteractionMode.SELECT_AREA_MODE)
        {
            controller.selectArea();
        }
        else
        {
            installZoomBindings();
        }
    }

    @Override
    public void mouseExited (MouseEvent e)
    {
    }

    @Override
    public void mouseReleased (MouseEvent e)
    {
        if (schematicView.isIncrementalLoading() || schematicView.getHeadless() != null)
        {
            return;
        }

        // A drag that switched to MULTI_MODE in mouseDragged ends here.
        if (m_baseTab.getMode() == InteractionMode.MULTI_MODE)
        {
            controller.clearMouseMode();
        }

        // Both follow-ups are queued with invokeLater, so they run after the current event has
        // been dispatched. A right release builds the menu through a PopupMenuTask; any other
        // release queues a MouseMovedTask with the same event.
        if (SwingUtilities.isRightMouseButton(e))
        {
            SwingUtilities.invokeLater(new PopupMenuTask(this, e));
        }
        else
        {
            SwingUtilities.invokeLater(new MouseMovedTask(this, e));
        }
    }

    @Override
    public void mousePressed (MouseEvent e)
    {
        // Gives the Nlview component keyboard focus so that the shortcuts registered on it in the
        // constructor can fire after a click.
        schematicView.nlview.requestFocusInWindow();

        if (SwingUtilities.isLeftMouseButton(e))
        {
            // A left press in an area mode calls the controller's zoomArea or selectArea, as
            // mouseEntered does. In other modes it restores the zoom strokes.
            Captioned m = m_baseTab.getMode();
            if (m == InteractionMode.ZOOM_AREA_MODE)
            {
                controller.zoomArea();
            }
            else if (m == InteractionMode.SELECT_AREA_MODE)
            {
                controller.selectArea();
            }
            else
            {
                installZoomBindings();
            }
        }
        else if (!SwingUtilities.isRightMouseButton(e) && SwingUtilities.isMiddleMouseButton(e))
        {
            // The press records the anchor from which the first middle drag measures. Without it,
            // the first drag would jump by the distance from the last recorded point.
            lastMouseX = e.getX();
            lastMouseY = e.getY();

            schematicView.schematicHost.setCursorType(Cursor.HAND_CURSOR);
        }
    }

    private void ignoreMouse (MouseEvent e)
    {
    }

    /**
     * Implemented by subclasses to build and show the context menu for a mouse event.
     */
    protected abstract void showPopupMenu (final MouseEvent e);

    /**
     * Builds a MenuItem, adds it to the popup and looks up the accelerator registered under its
     * action command, so items whose command matches a constructor shortcut show the same key.
     * Swing allows one parent per component, so a later add of this item to another container
     * moves it out of the popup.
     */
    private JMenuItem createMenuItem (JPopupMenu popupMenu, String label, String action, HIcon icon, ActionListener actionListener, HResource tooltip)
    {
        MenuItem menuItem = new MenuItem(label, icon, tooltip);
        menuItem.setRequiresTcl(false);
        popupMenu.add(menuItem);
        menuItem.setActionCommand(action);
        menuItem.addActionListener(actionListener);

        KeyStroke accelerator = HShortcutManager.sharedInstance().getAccelerator(action);
        if (accelerator != null)
        {
            menuItem.setAccelerator(accelerator);
        }
        return menuItem;
    }

    /**
     * Same as the popup variant, except that the item is added to a submenu.
     */
    private JMenuItem createMenuItem (SubMenu popupMenu, String label, String action, HIcon icon, ActionListener actionListener, HResource tooltip)
    {
        MenuItem menuItem = new MenuItem(label, icon, tooltip);
        menuItem.setRequiresTcl(false);
        popupMenu.add(menuItem);
        menuItem.setActionCommand(action);
        menuItem.addActionListener(actionListener);

        KeyStroke accelerator = HShortcutManager.sharedInstance().getAccelerator(action);
        if (accelerator != null)
        {
            menuItem.setAccelerator(accelerator);
        }
        return menuItem;
    }

    protected void addSelectionItems (JPopupMenu retVal, ActionListener actionListener, int type)
    {
        // Delegates with isExpandable true.
        addSelectionItems(retVal, actionListener, type, true);
    }

    /**
     * Appends a separator and then adds groups by flag. Trace items come when type equals
     * TRACE_MENU_KIND; the expand-cone, goto and add/remove groups when isExpandable; an extra
     * submenu when HSystem.isVorplexMode() is true; and a Magnify item when the selection cursor
     * is a bus port, bus pin or port bus.
     */
    protected void addSelectionItems (JPopupMenu retVal, ActionListener actionListener, int type, boolean isExpandable)
    {
        JMenu menu;

        retVal.addSeparator();

        if (type == TRACE_MENU_KIND)
        {
            loadTraceItem = createMenuItem(retVal, "Load Trace Window", "", null, actionListener, ResourceStrings2.SchMenuAndMouse_LOAD_TRACE_WINDOW);
            addToTraceItem = createMenuItem(retVal, "Add to Trace Window", "", null, actionListener, ResourceStrings2.SchMenuAndMouse_ADD_TO_TRACE_WINDOW);
        }

        if (isExpandable)
        {
            toFlopsItem = createMenuItem(retVal, "To Flops or I/Os", EXPAND_TO_FLOPS_ACTION,
                    null, actionListener, ResourceStrings2.SchMenuAndMouse_TO_FLOPS_OR_IOS);
            toLeafCellsItem = createMenuItem(retVal, "To Leaf Cells", EXPAND_TO_PRIMS_ACTION,
                    null, actionListener, ResourceStrings2.SchMenuAndMouse_TO_LEAF_CELLS);
            toSelectedCellsItem = createMenuItem(retVal, "To Selected Cells", EXPAND_TO_TARGET_INSTS_ACTION,
                    null, actionListener, ResourceStrings2.SchMenuAndMouse_TO_SELECTED_CELLS);

            JMenu expandMenu = new SubMenu("Expand Cone", ResourceStrings2.SchMenuAndMouse_EXPAND_CONE);

            // Adding the items to expandMenu moves them out of retVal, where createMenuItem first
            // placed them.
            expandMenu.add(toFlopsItem);
            expandMenu.add(toLeafCellsItem);
            expandMenu.add(toSelectedCellsItem);

            retVal.add(expandMenu);

            // Goto Page
            ArrayList pages = collectPageNumbers();
            if (pages.size() > 0)
            {
                menu = new SubMenu("Goto", ResourceStrings2.SchMenuAndMouse_GOTO);

                for (int i = 0; i < pages.size(); i++)
                {
                    String pageStr = pages.get(i) + "";
                    // The command is GOTO_PAGE_ACTION plus the number, for example "gotopage 3";
                    // the item is moved from retVal into the submenu.
                    menu.add(createMenuItem(retVal, PAGE_LABEL + " " + pageStr, GOTO_PAGE_ACTION + pageStr, null, actionListener, null));
                }
                retVal.add(menu);
            }

            // Add Selected Items item
            addAddSelectedItem(retVal, actionListener);
            addRemoveSelectedItem(retVal, actionListener);
        }

        if (HSystem.isVorplexMode())
        {
            vorplexExpandItem = createMenuItem(retVal, "Expand Hierarchy One Level Down", VORPLEX_EXPAND_ONE_LEVEL_ACTION,
                    null, actionListener, (ResourceStrings2) null);
            vorplexCrossProbeItem = createMenuItem(retVal, "Cross Probe", VORPLEX_CROSS_PROBE_ACTION,
                    null, actionListener, (ResourceStrings2) null);
            vorplexTraceUpItem = createMenuItem(retVal, "Trace Pin Up", VORPLEX_TRACE_PIN_UP_ACTION,
                    null, actionListener, (ResourceStrings2) null);
            vorplexTraceDownItem = createMenuItem(retVal, "Trace Pin Down", VORPLEX_TRACE_PIN_DOWN_ACTION,
                    null, actionListener, (ResourceStrings2) null);

            menu = new SubMenu("Vorplex Graphics", (ResourceStrings2) null);
            menu.add(vorplexExpandItem);
            menu.add(vorplexTraceUpItem);
            menu.add(vorplexTraceDownItem);
            menu.add(vorplexCrossProbeItem);
            // The icon size follows the look and feel: the full schematic icon under Synthetica,
            // the small one otherwise.
            menu.setIcon(HLookAndFeel.isSyntheticaLNF() ? HIcon.SCHEMATIC.getIcon() : HIcon.SCHEMATIC.getSmallIcon());

            retVal.add(menu);
        }

        Selectable cursor = m_selection.getCursor();
        // The cursor is the selection's current item; a null cursor or any other kind leaves
        // magnifyBusItem as it was.
        if (cursor != null &&
                (cursor.getKind().equals(ObjectType.BUS_PORT) ||
                        cursor.getKind().equals(ObjectType.BUS_PIN) ||
                        cursor.getKind().equals(ObjectType.PORT_BUS)))
        {
            magnifyBusItem = createMenuItem(retVal, "Magnify", MAGNIFY_BUS_PIN_ACTION,

                    null, actionListener, ResourceStrings2.SchMenuAndMouse_MAGNIFY);
        }
    }

    /**
     * Return page numbers for a viewed net or bundle.
     */
    private ArrayList collectPageNumbers ()
    {
        ArrayList retVal = new ArrayList();

        Selectable cursor = m_selection.getCursor();
        int cursorPage = schematicView.getCurrentPage();

        if (cursor instanceof BusNet || cursor instanceof AHNet)
        {
            // Ask for the page number(s) present for this object.
            NlviewArgList pageNumbers = new NlviewArgList();
            // A net or bus net that is not in this view gives an empty list before any command is
            // sent.
            if (cursor instanceof BusNet && !schematicView.contains((BusNet) cursor) ||
                    cursor instanceof AHNet && !schematicView.contains((AHNet) cursor))
            {
                return retVal;
            }
            schematicView.addSelectableArg(cursor, pageNumbers);
            // The cursor object is passed as one Nlview argument, and the reply lists the pages
            // that show it.
            String resp = schematicView.commandLine("pages " + pageNumbers.merge());
            if (resp == null || resp.isEmpty())
            {
                return retVal;
            }

            // Parse the response
            NlviewArgList nla = new NlviewArgList();
            try
            {
                nla.split(resp);
                // A one-page reply means the object is on a single page, so nothing is listed. For
                // example, a reply "1 3 4" with current page 3 gives [1, 4], while "2" gives an
                // empty list.
                if (nla.length() > 1)
                {
                    for (int i = 0; i < nla.length(); i++)
                    {
                        int pageNumber = Integer.parseInt(nla.item(i));
                        // Don't include the current page.
                        if (pageNumber != cursorPage)
                        {
                            retVal.add(pageNumber);
                        }
                    }
                }
            }
            catch (NlviewArgListException nlviewArgListException)
            {

            }
        }
        return retVal;
    }

    protected void addCycleSelectionItem (JPopupMenu retVal, ActionListener actionListener)
    {
        // ms_tipUseCaption is a static field of HResourceUtils; it is assigned just before this
        // item is built.
        HResourceUtils.ms_tipUseCaption = "Cycle through selecting leaf cells, their parents and then nets in schematic";
        cycleSelectionItem = createMenuItem(
                retVal, "Cycle Selection", CYCLE_SELECTION_ACTION, null, actionListener, ResourceStrings2.SchMenuAndMouse_CYCLE_SELECTION);
        retVal.add(cycleSelectionItem);
    }

    protected void addSelectAllItem (JPopupMenu retVal, ActionListener actionListener)
    {
        retVal.add(createMenuItem(
                retVal, "Select All", SELECT_ALL, HIcon.SELECT_ALL, actionListener, ResourceStrings2.SchMenuAndMouse_SELECT_ALL));
    }

    private void addAddSelectedItem (JPopupMenu retVal, ActionListener actionListener)
    {
        addSelectedItemsItem = createMenuItem(
                retVal, "Add Selected Items to Schematic", "", HIcon.ADD, actionListener, ResourceStrings2.SchMenuAndMouse_ADD_SELECTED_ITEMS_TO_SCHEMATIC);
        retVal.add(addSelectedItemsItem);
        // Enabled only when the controller reports that the selection holds something that can be
        // added to the schematic.
        addSelectedItemsItem.setEnabled(controller.hasAddableSelection());

    }

    private void addRemoveSelectedItem (JPopupMenu retVal, ActionListener actionListener)
    {
        removeSelectedItemsItem = createMenuItem(
                retVal, "Remove Selected Items from Schematic", "", HIcon.REMOVE, actionListener, ResourceStrings2.SchMenuAndMouse_REMOVE_SELECTED_ITEMS_FROM_SCHEMATIC);
        retVal.add(removeSelectedItemsItem);
        // Removal is enabled only when the view reports that it can unload.
        removeSelectedItemsItem.setEnabled(schematicView.canUnload());
    }

    protected void addSavePdfItem (JPopupMenu retVal, ActionListener actionListener)
    {
        savePdfItem = createMenuItem(
                retVal, "Save as PDF File...", "", HIcon.PDF, actionListener, ResourceStrings2.SchMenuAndMouse_SAVE_AS_PDF_FILE);
        retVal.add(savePdfItem);
        // PDF export is disabled for an empty schematic.
        savePdfItem.setEnabled(!schematicView.isEmpty());
    }

    protected void addReportFromItem (SubMenu retVal, ActionListener actionListener)
    {
        // s is the selection cursor and must be non-null here. Its type name labels the item, as
        // in "From <type>...".
        Selectable s = m_selection.getCursor();
        String kind = s.getTypeName();

        String tipText = "Report timing from the selected object";

        reportFromItem = createMenuItem(
                retVal, "From " + kind + "...", "", null, actionListener, ResourceStrings2.SchMenuAndMouse_REPORT_TIMING_FROM_SELECTED_OBJECT);
        retVal.add(reportFromItem);
        // Enabled only when the view reports a driver selection; the through and to items below
        // check load and load-or-driver selections instead.
        reportFromItem.setEnabled(schematicView.isDriverSelection());
    }

    protected void addReportThroughItem (SubMenu retVal, ActionListener actionListener)
    {
        Selectable s = m_selection.getCursor();
        String kind = s.getTypeName();

        String tipText = "Report timing through the selected object";

        reportThroughItem = createMenuItem(
                retVal, "Through " + kind + "...", "", null, actionListener, ResourceStrings2.SchMenuAndMouse_REPORT_TIMING_THROUGH_SELECTED_OBJECT);
        retVal.add(reportThroughItem);
        reportThroughItem.setEnabled(schematicView.isLoadSelection());
    }

    protected void addReportToItem (SubMenu retVal, ActionListener actionListener)
    {
        Selectable s = m_selection.getCursor();
        String kind = s.getTypeName();

        String tipText = "Report timing to the selected object";

        reportToItem = createMenuItem(
                retVal, "To " + kind + "...", "", null, actionListener, ResourceStrings2.SchMenuAndMouse_REPORT_TIMING_TO_SELECTED_OBJECT);
        retVal.add(reportToItem);
        reportToItem.setEnabled(schematicView.isLoadDriverSelection());
    }

    protected void addExportItem (JPopupMenu menu, ActionListener actionListener)
    {
        // Built from an ActionCommand instead of through createMenuItem, so no accelerator lookup
        // is done.
        MenuItem item = new MenuItem(ActionCommand.EXPORT_SCHEMATIC);
        menu.add(item);
        item.addActionListener(actionListener);
        item.setEnabled(!schematicView.isEmpty());
    }

    protected void addImportItem (JPopupMenu menu, ActionListener actionListener)
    {
        MenuItem item = new MenuItem(ActionCommand.IMPORT_SCHEMATIC);
        menu.add(item);
        item.addActionListener(actionListener);
        // Import stays enabled even for an empty schematic, unlike export.
        item.setEnabled(true);
    }

    protected void addExpandInsideItem (SubMenu fold, ActionListener actionListener)
    {
        String tipText = "Expand and show logic inside the selected instances";

        expandInsideItem = createMenuItem(
                fold, "Expand Inside", "expandinside", null, actionListener, ResourceStrings2.SchMenuAndMouse_EXPAND_AND_SHOW_LOGIC_INSIDE_SELECTED);
        fold.add(expandInsideItem);
        // canAutoFold is the same check that double-clicking an instance uses before expanding
        // inside it.
        expandInsideItem.setEnabled(schematicView.canAutoFold());
    }

    protected void addExpandOutsideItem (SubMenu fold, ActionListener actionListener)
    {
        String tipText = "Expand and show logic outside the selected instances";

        expandOutsideItem = createMenuItem(
                fold, "Expand Outside", "expandoutside", null, actionListener, ResourceStrings2.SchMenuAndMouse_EXPAND_AND_SHOW_LOGIC_OUTSIDE_SELECTED);
        fold.add(expandOutsideItem);
        expandOutsideItem.setEnabled(schematicView.canFoldSelection());
    }

    protected void addCollapseOutsideItem (SubMenu fold, ActionListener actionListener)
    {
        String tipText = "Hide all logic outside the selected instances";

        collapseOutsideItem = createMenuItem(
                fold, "Collapse Outside", "collapseoutside", null, actionListener, ResourceStrings2.SchMenuAndMouse_HIDE_ALL_LOGIC_OUTSIDE_SELECTED);
        fold.add(collapseOutsideItem);
        collapseOutsideItem.setEnabled(schematicView.canSelectFrom());
    }

    protected void addAutohidePinsItem (JPopupMenu retVal, ActionListener actionListener)
    {
        ToggleAutohidePinsAction autohidePinsAction = new ToggleAutohidePinsAction(this);
        Selectable selectCell = m_selection.getFirstOfType(ObjectType.INSTANCE);
        // Shown only when an instance is selected and the view supports auto-hiding.
        if (selectCell != null && schematicView.canAutoHide())
        {
            autohidePinsItem = new ResourceCheckBoxMenuItem(autohidePinsAction, ResourceStrings2.SchMenuAndMouse_TOGGLE_AUTOHIDE_PINS);
            // The check mark mirrors whether the first selected instance already has its pins
            // auto-hidden.
            autohidePinsItem.setSelected(controller.schematic.isAutoHidden((AHInstance) selectCell));
            retVal.add(autohidePinsItem);
        }
    }

    protected void addCollapseInsideItem (SubMenu fold, ActionListener actionListener)
    {
        String tipText = "Hide all logic inside the selected instances";

        collapseInsideItem = createMenuItem(
                fold, "Collapse Inside", "collapseinside", null, actionListener, ResourceStrings2.SchMenuAndMouse_HIDE_ALL_LOGIC_INSIDE_SELECTED_INSTANCES);
        fold.add(collapseInsideItem);
        collapseInsideItem.setEnabled(schematicView.canUnfoldSelection());
    }

    protected boolean addGoToPageMenu (JPopupMenu parent, ActionListener listener)
    {
        // Unlike collectPageNumbers, this asks for all pages of the schematic without naming an
        // object.
        String resp = schematicView.commandLine("pages");
        if (resp == null || resp.length() <= 0)
        {
            return false;
        }

        // Parse the response and print page number(s) as menu items
        NlviewArgList nla = new NlviewArgList();
        JMenuItem menuItem;

        try
        {
            nla.split(resp);
            int length = nla.length();

            // One page or fewer adds nothing. The separator is added after this test, so no lone
            // separator is left.
            if (length <= 1)
            {
                return false;
            }

            parent.addSeparator();

            JMenu menu = new SubMenu("Go To Page", ResourceStrings2.SchMenuAndMouse_GOTO_PAGE);

            for (int i = 0; i < length; i++)
            {
                // No action command is set, so Swing reports the item text, such as "Page 2", as
                // the command to the listener.
                menuItem = new MenuItem("Page " + nla.item(i), (HResource) null);
                HToolTipUtils.setToolTipText(menuItem, "Page " + nla.item(i));
                menu.add(menuItem);
                menuItem.addActionListener(listener);
            }
            parent.add(menu);
        }
        catch (NlviewArgListException excpn)
        {
            // Only the split can fail, and it does so before the separator or any item is added.
            HSystem.debug(excpn);
            return false;
        }

        return true;
    }

    /**
     * Each pick helper sends an Nlview pick command at view coordinates and keeps the first object
     * that parseArgList maps from the reply. It returns null when the reply is empty or that
     * object is of another type.
     */
    private AHNet pickNet (int x, int y)
    {
        String pickNetCmd = "pick net " + x + " " + y;
        String res = schematicView.commandLine(pickNetCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        if (ents.size() > 0 && ents.get(0) instanceof AHNet)
        {
            return (AHNet) ents.get(0);
        }
        else
        {
            return null;
        }
    }

    private BusNet pickNetBundle (int x, int y)
    {
        String pickNetBundleCmd = "pick netBundle " + x + " " + y;
        String res = schematicView.commandLine(pickNetBundleCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        if (ents.size() > 0 && ents.get(0) instanceof BusNet)
        {
            return (BusNet) ents.get(0);
        }
        else
        {
            return null;
        }
    }

    private AHInstTerm pickPin (int x, int y)
    {
        String pickPinCmd = "pick pin " + x + " " + y;
        String res = schematicView.commandLine(pickPinCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        if (ents.size() > 0 && ents.get(0) instanceof AHInstTerm)
        {
            return (AHInstTerm) ents.get(0);
        }
        else
        {
            return null;
        }
    }

    private BusInstTerm pickPinBus (int x, int y)
    {
        String pickPinBusCmd = "pick pinBus " + x + " " + y;
        String res = schematicView.commandLine(pickPinBusCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        if (ents.size() > 0 && ents.get(0) instanceof BusInstTerm)
        {
            return (BusInstTerm) ents.get(0);
        }
        else
        {
            return null;
        }
    }

    private Cursor pickHierFoldCursor (int x, int y)
    {
        // The reply is searched as plain text: it must mention "button" and either @hier_unfold or
        // @hier_fold to get the matching fold cursor.
        String pickCmd = "pick * -selectattr 2  " + x + " " + y;
        String res = schematicView.commandLine(pickCmd);
        if (res.length() > 0 && res.contains("button"))
        {
            if (res.contains("@hier_unfold"))
            {
                return HIcon.getHierUnfoldCursor();
            }
            else if (res.contains("@hier_fold"))
            {
                return HIcon.getHierfoldCursor();
            }
        }
        return null;
    }

    private Cursor pickHandCursor (int x, int y)
    {
        // Any object under the pointer is picked here; a cgraphic reply yields the hand cursor
        // that mouseMoved and mouseDragged fall back to.
        String pickCmd = "pick * " + x + " " + y;
        String res = schematicView.commandLine(pickCmd);
        if (res.contains("cgraphic") && !res.contains("button)"))
        {
            return SwingUtils.HAND_CURSOR;
        }
        return null;
    }

    private AHInstance pickInstance (int x, int y)
    {
        // -selectattr 0 is passed with the inst filter, and the first mapped object must be an
        // AHInstance.
        String pickInstCmd = "pick  -selectattr 0 inst " + x + " " + y;
        String res = schematicView.commandLine(pickInstCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        if (ents.size() > 0 && ents.get(0) instanceof AHInstance)
        {
            return (AHInstance) ents.get(0);
        }
        else
        {
            return null;
        }
    }

    private Terminal pickPort (int x, int y)
    {
        String pickPortCmd = "pick port " + x + " " + y;
        String res = schematicView.commandLine(pickPortCmd);
        if (res.length() < 1)
        {
            return null;
        }

        ArrayList ents = new ArrayList();
        controller.parseArgList(res, ents);
        // A port pick may map to a Signal; its terminal is returned then, so callers get a
        // Terminal or null.
        if (ents.size() > 0)
        {
            if (ents.get(0) instanceof Terminal)
            {
                return (Terminal) ents.get(0);
            }
            else if (ents.get(0) instanceof Signal)
            {
                return ((Signal) ents.get(0)).getTerm();
            }
        }
        return null;
    }

    private void handleDoubleClick (MouseEvent e)
    {
        // Simple mode ignores double clicks.
        if (schematicView.isSimpleMode())
        {
            return;
        }

        schematicView.nlview.requestFocusInWindow();

        // The reply is read as an Nlview list whose first item is the object type and second its
        // id. An empty reply means the click hit empty space.
        String cmd = "pick * " + e.getX() + " " + e.getY();
        String res = schematicView.commandLine(cmd);
        if (res.length() < 1)
        {
            return;
        }
        NlviewArgList nla = new NlviewArgList();
        try {
            nla.split(res);
        }
        catch (NlviewArgListException ex) {
        }
        if (nla.item(0).length() < 1)
        {
            HSystem.throwException("No object found");
            return;
        }

        // When the netlist has no child nodes and the tab reports a background progress bar, the
        // gesture is dropped.
        if (!getNetlist().hasChildNodes())
        {
            if (m_baseTab.checkBackgroundProgressBar())
            {
                return;
            }
        }

        // snapshot the state needed to undo the following changes
        schematicView.saveUndoInfo();

        NlviewArgList members = new NlviewArgList();
        try {
            members.split(res);

            String objType = members.item(0);
            String objId = members.item(1);

            boolean isInst = objType.equalsIgnoreCase("pin");
            boolean isNet = objType.equalsIgnoreCase("net");
            boolean isIBdl = objType.equalsIgnoreCase("pinBus");
            boolean isOBdl = objType.equalsIgnoreCase("inst");
            boolean isHPin = objType.equalsIgnoreCase("hierPin");
            boolean isHPBdl = objType.equalsIgnoreCase("hierPinBus");
            boolean isBdl = objType.equalsIgnoreCase("netBundle");

            // objs holds every model object that parseArgList maps from the pick reply, so each
            // branch starts from the clicked object itself.
            ArrayList objs = new ArrayList();
            this.controller.parseArgList(res, objs);

            // pin, pinBus and hierPin replies run the deferred cone filter on the picked objects
            // with notify true.
            if (isInst || isIBdl || isHPin)
            {
                selectObjects(objs, e.getX(), e.getY(), isInst || isIBdl || isHPin);
            }
            else if (objType.equalsIgnoreCase("pinBus"))
            {
                String analysis = schematicView.execute4("ictrl", "info", "-analyze_bus", res);

                NlviewArgList args = new NlviewArgList();
                args.split(analysis);

                String status = args.item(0);
                boolean needToSelectSingle = status != null && status.equalsIgnoreCase("ambiguous-single");
                boolean needToSelectEverything = status != null && status.equalsIgnoreCase("ambiguous-bus");

                if (needToSelectEverything || needToSelectSingle)
                {
                    NlviewArgList moreCmd = new NlviewArgList();
                    int argc = args.length();

                    for (int dir = 1; dir < argc; ++dir)
                    {
                        moreCmd.set("pin", objId, args.item(dir));
                        schematicView.execute("ictrl", "more", moreCmd.merge());
                    }

                    if (needToSelectEverything)
                    {
                        // expand bus pin
                        schematicView.execute4("ictrl", "more", "-bus", res);
                    }
                }
            }
            else if (isBdl)
            {
                // The bus net is looked up by name within the current module and scope. If none
                // matches, reply items from index 3 onward are taken as member net names, and
                // unknown names are skipped.
                String busNetName = members.item(1);
                ui.data.ahier.Netlist ahnet = schematicView.getHierarchy();
                Cellview module = schematicView.getCurrentModule();

                ArrayList nets = new ArrayList();
                BusNet busNet = ahnet.findBusNetInViewWithSuffix(busNetName, module, schematicView.schematicHost.getScopeName());

                if (busNet != null)
                {
                    for (NetIter iter = busNet.bitIterator(); iter.hasNext(); )
                    {
                        nets.add(iter.nextNet());
                    }
                }
                else
                {
                    for (int iter = 3; iter < members.length(); iter++)
                    {
                        AHNet net = controller.findNetByName(members.item(iter), module);
                        if (net != null)
                        {
                            nets.add(net);
                        }
                    }
                }

                if (nets.size() > 0)
                {
                    // Each member net gathers the nets connected to it through the hierarchy into
                    // one NetSet and then inserts itself. The set replaces the selection, and its
                    // nets are appended to objs without duplicates.
                    NetSet hiers = new NetSet();
                    for (AHNet net : (ArrayList<AHNet>) nets)
                    {
                        net.createConnectionIter(ahnet).getNets(net, hiers);
                        hiers.insert(net); // add self
                    }

                    for (AHNet net : (ArrayList<AHNet>) hiers.toList())
                    {
                        if (!objs.contains(net))
                        {
                            objs.add(net);
                        }
                    }

                    m_selection.replaceAll(hiers.iterator(), this);

                    // With Ctrl held only the selection changes; without it the cone filter also
                    // runs on the gathered nets.
                    if (!e.isControlDown())
                    {
                        selectObjects(objs, e.getX(), e.getY(), false);
                    }
                }
            }
            else if (isOBdl)
            {
                Cellview module = schematicView.getCurrentModule();
                // An unknown instance name falls back to the cone filter on the picked objects. A
                // hierarchical instance that is neither primitive nor a hierarchical black box is
                // folded or expanded; a primitive or black box gets its cone selected.
                AHInstance instance = controller.findInstByName(objId, module);

                if (instance == null)
                {
                    selectObjects(objs, e.getX(), e.getY(), true);
                }
                else if (!instance.isPrimitive() && !instance.isHierBlackBox())
                {
                    // Both flags are read before either step changes the view. The unload runs at
                    // once, while the inside expansion is queued and skipped if the controller has
                    // died meanwhile.
                    boolean bExpand = schematicView.canAutoFold();
                    boolean bHide = schematicView.canSelectFrom();

                    if (bHide)
                    {
                        schematicView.unloadSelectedCollapsed();
                    }

                    if (bExpand)
                    {
                        SwingUtilities.invokeLater(() -> {
                            if (controller.isDead())
                            {
                                return;
                            }

                            controller.expandInside(true);
                        });
                    }
                }
                else
                {
                    selectInstance(instance, e.getX(), e.getY(), false);
                }
            }
            else if (isNet)
            {
                String netName = members.item(1);
                ui.data.ahier.Netlist ahnet = schematicView.getHierarchy();
                Cellview module = schematicView.getCurrentModule();
                // Same gathering as for a bundle, starting from the single net named by item 1 of
                // the reply.
                AHNet net = controller.findNetByName(netName, module);

                if (net != null)
                {
                    NetSet hiers = new NetSet();
                    net.createConnectionIter(ahnet).getNets(net, hiers);
                    hiers.insert(net); // add self
                    m_selection.replaceAll(hiers.iterator(), this);

                    for (AHNet tmpNet : (ArrayList<AHNet>) hiers.toList())
                    {
                        if (!objs.contains(tmpNet))
                        {
                            objs.add(tmpNet);
                        }
                    }
                    if (!e.isControlDown())
                    {
                        selectObjects(objs, e.getX(), e.getY(), false);
                    }
                }
            }
            else if (isHPBdl)
            {
                ui.data.ahier.Netlist ahnet = schematicView.getHierarchy();
                Cellview module = schematicView.getCurrentModule();
                // Item 1 is the instance id, and item 2 is the bus terminal name within that
                // instance's cellview; the terminal alone goes to the cone filter.
                Cellview portModule = controller.findInstByName(objId, module).getCellview();
                BusTerminal port = ahnet.findBusTerminal(members.item(2), portModule);
                Collection ents = new ArrayList();
                ents.add(port);
                selectObjects(ents, e.getX(), e.getY(), true);
            }
            else
            {
                // Other types first move the increment origin to the click point, then change how
                // much of the object is shown, and finally redraw the view.
                schematicView.execute5("increment", "-x", Integer.toString(e.getX()), "-y", Integer.toString(e.getY()));
                if (e.isShiftDown())
                {
                    // shift shows less instead of more
                    schematicView.execute("ictrl", "less", res);
                }
                else
                {
                    schematicView.execute4("ictrl", "more", "-bus", res);
                }
                schematicView.showView();
            }
        }
        catch (NlviewArgListException excpn)
        {
            HSystem.debug(excpn);
        }

        // These run after every branch and after a parse failure, so the toolbar and world view
        // reflect whatever changed.
        schematicView.updateToolbar();
        controller.refreshWorldView(false);
    }

    /**
     * Selection and scrolling are queued and skipped once the controller is dead. Ten is passed to
     * runConeFilter on every call in this class.
     */
    private void selectObjects (final Collection ents, final int x, final int y, final boolean notify)
    {
        SwingUtilities.invokeLater(() -> {
            if (controller.isDead())
            {
                return;
            }

            controller.runConeFilter(ents, 10, true, false, x, y, notify);
        });
    }

    private void selectPort (final Terminal port, final int x, final int y, final boolean notify)
    {
        Collection ents = new ArrayList(1);
        ents.add(port);
        schematicView.schematicHost.runConeFilter(ents, 10, true, false, x, y, notify);
    }

    private void selectInstance (final AHInstance instance, final int x, final int y, final boolean notify)
    {
        // Deferred like selectObjects and skipped if the controller is dead. The single instance
        // goes to the cone filter with the click point.
        SwingUtilities.invokeLater(() -> {
            if (controller.isDead())
            {
                return;
            }

            Collection ents = new ArrayList(1);
            ents.add(instance);
            schematicView.schematicHost.runConeFilter(ents, 10, true, false, x, y, notify);
        });
    }

    @Override
    public void keyTyped (KeyEvent e)
    {
    }

    @Override
    public void keyPressed (KeyEvent e)
    {
    }

    @Override
    public void keyReleased (KeyEvent e)
    {
    }

    @Override
    public void mouseWheelMoved (MouseWheelEvent e)
    {
        // Only Ctrl plus wheel zooms, around the pointer by the rotation count. The event is
        // consumed then, while plain wheel events are left untouched for other listeners.
        if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)
        {
            schematicView.zoomAt(e.getPoint(), e.getWheelRotation());
            e.consume();
        }
    }

    private void startDrag (MouseEvent e)
    {
        // performs the initial drag for the case when
        // we are dragging the current selection

        // test for drag mode
        if (m_baseTab.getMode() != InteractionMode.SELECT_MODE)
        {
            return;
        }

        if (hoveredInstance != null)
        {
            // in site or BEL constraint mode only primitive instances are dragged
            boolean isDragSelectedMode =
                    m_baseTab.getDndMode() == ConstraintMode.CREATE_SITE_CONST_MODE ||
                            m_baseTab.getDndMode() == ConstraintMode.CREATE_BEL_CONST_MODE;

            if (isDragSelectedMode && !hoveredInstance.isPrimitive())
            {
                return;
            }

            // make the dragged instance the selection cursor
            int hoverPosition = m_selection.indexOf(hoveredInstance);
            // The hovered instance can leave the selection between the hover and the drag; it is
            // then made the only selected item. Otherwise only the cursor moves to it, so the rest
            // of the selection is dragged too.
            if (hoverPosition >= 0)
            {
                m_selection.setCursorIndex(hoverPosition, schematicView);
            }
            else
            {
                m_selection.clearSelected(schematicView);
                m_selection.add(hoveredInstance, schematicView);
            }
        }
        // clear zoom bindings to avoid conflict with the drag
        clearZoomBindings();

        // Starts Swing drag-and-drop with COPY; createTransferable then packs the whole selection,
        // not just the hovered object.
        exportAsDrag(schematicView, e, TransferHandler.COPY);
    }

    /**
     * Binds ctrl-stroke-1 to panning and click-1 to selection.
     */
    public void installPanBindings ()
    {

        // do not interpret stroke1 as a zoom command
        runCommand("bind ctrl-stroke-1 -action pan");
        runCommand("bind stroke-1 -action \"\"");
        runCommand("bind stroke-2 -action \"\"");

        // Called after stroke-1 and stroke-2 are unbound, so the corner zoom strokes are set for
        // the current page and zoom state before the click bindings follow.
        installZoomBindings();

        // click-1 selects, ctrl-click-1 appends to the selection
        runCommand("bind click-1 -action selection");
        runCommand("bind click-3 -action selection");
        runCommand("bind ctrl-click-1 -action selection_append");
        runCommand("bind shift-click-1 -action \"\"");
        runCommand("bind ctrl-doubleclick-1 -action magnify");

        runCommand("bind {stroke-1-magnify cgraphic titlebar} -action instdrag -autoscroll -echo_type instdrag");
    }

    /**
     * Unbinds the mouse strokes that installPanBindings binds (pan, instance drag), so that a
     * mouse mode can bind the strokes to its own action; clicks keep selecting.
     * installPanBindings binds them again.
     */
    public void mouseDisable ()
    {
        runCommand("bind ctrl-stroke-1 -action \"\"");
        runCommand("bind stroke-1 -action \"\"");
        runCommand("bind stroke-2 -action \"\"");
        runCommand("bind {stroke-1-magnify cgraphic titlebar} -action \"\"");
    }

    /**
     * Binds the corner strokes to zoom actions and sets the rubberband
     * color and font.
     */
    public void installZoomBindings ()
    {
        // Plain stroke-1 stays unbound, so only the corner strokes zoom. North-west fits,
        // north-east zooms out, south-east zooms to an area and south-west zooms in, each echoing
        // its label.
        runCommand("bind stroke-1 -action \"\"");

        runCommand("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"" +
                SchematicView.getTooltipFormat());

        // Zoom out is bound only while the page is larger than half the view, and zoom area only
        // while the controller can still zoom in; otherwise these strokes are unbound.
        if (schematicView.isPageLargerThanHalfView())
        {
            runCommand("bind stroke-ne-1 -action callback -echo_type line -echo_text \"Zoom -%z\"" +
                    SchematicView.getTooltipFormat());
        }
        else
        {
            runCommand("bind stroke-ne-1 -action \"\"");
        }

        if (controller.canZoomIn())
        {
            runCommand("bind stroke-se-1 -action callback -echo_type rectangle -autoscroll -echo_text \"Zoom area\"" +
                    SchematicView.getTooltipFormat());
        }
        else
        {
            runCommand("bind stroke-se-1 -action \"\"");
        }

        runCommand("bind stroke-sw-1 -action callback -echo_type line -echo_text \"Zoom +%z\"" +
                SchematicView.getTooltipFormat());

        // The rubberband uses the schematic foreground color from preferences. Its font size is
        // the tooltip font's when the look and feel defines one.
        Color rubberBandColor = m_prefs.getColor(RenderElement.SCHEM_FOREGROUND);
        Font font = UIManager.getFont("ToolTip.font");
        if (font != null)
        {
            schematicView.nlview.setRubberbandfontsize(font.getSize());
        }
        schematicView.nlview.setRubberbandcolor(rubberBandColor);

        // Clicks on the fold and unfold buttons, with or without Shift, go to the callback action.
        runCommand("bind \"click-1-button @hier_fold\" -action callback");
        runCommand("bind \"click-1-button @hier_unfold\" -action callback");
        runCommand("bind \"shift-click-1-button @hier_fold\" -action callback");
        runCommand("bind \"shift-click-1-button @hier_unfold\" -action callback");
    }

    /**
     * Unbinds only the four corner strokes. mouseMoved calls this over a draggable object, and
     * installZoomBindings restores them.
     */
    public void clearZoomBindings ()
    {
        runCommand("bind stroke-nw-1 -action \"\"");
        runCommand("bind stroke-ne-1 -action \"\"");
        runCommand("bind stroke-se-1 -action \"\"");
        runCommand("bind stroke-sw-1 -action \"\"");
    }

    private void runCommand (String command)
    {
        // The reply of a bind command is ignored.
        schematicView.commandLine(command);
    }

    protected void sendTimingQuery (int mode)
    {
        // Runs only when the tab is a ViewContext and its REPORT_TIMING command is a
        // ReportTimingAction. The selection cursor, which must be set, becomes a Tcl object query.
        if (!(m_baseTab instanceof ViewContext))
            return;

        final CommandHandler command = m_baseTab.findCommand(ActionCommand.REPORT_TIMING);
        if (command == null)
            return;

        if (!(command instanceof ReportTimingAction))
            return;

        Selectable s = m_selection.getCursor();
        String timingkey = "";
        String sellist;
        // Hierarchical elements use their full netlist name, other selectables their plain name.
        if (s instanceof Element2)
        {
            sellist = getNetlist().getFullName((Element2) s);
        }
        else
        {
            sellist = s.getName();
        }

        // wrap the name in the Tcl query matching its kind
        ObjectKind kind = s.getKind();
        // For an instance whose name is top/u1 this gives "[get_cells {top/u1}]"; kinds not listed
        // keep the bare name.
        if (kind == ObjectType.INSTANCE)
        {
            sellist = "[get_cells {" + sellist + "}]";
        }
        else if (kind == ObjectType.INST_TERM)
        {
            sellist = "[get_pins {" + sellist + "}]";
        }
        else if (kind == ObjectType.NET)
        {
            sellist = "[get_nets {" + sellist + "}]";
        }
        else if (kind == ObjectType.BUS_NET)
        {
            // A bus net lists the full names of its bits, each followed by a space. Bits named
            // a[0] and a[1] give "[get_nets {a[0] a[1] }]".
            String nets = "[get_nets {";
            for (AHNet net : (ArrayList<AHNet>) ((BusNet) s).getBits())
            {
                nets = nets + getNetlist().getFullName(net) + " ";
            }
            sellist = nets + "}]";
        }
        else if (s instanceof Signal)
        {
            sellist = "[get_ports {" + sellist + "}]";
        }

        if (!sellist.isEmpty())
        {
            String setFrom = "";
            String[] setThrough = new String[1];
            String setTo = "";

            // Mode 0 fills from, 1 fills the single through slot and 2 fills to. Any other mode
            // leaves from and to empty and the through slot null, and sellist is passed first in
            // every case.
            switch (mode)
            {
                case 0:
                    setFrom = sellist;
                    break;
                case 1:
                    setThrough[0] = sellist;
                    break;
                case 2:
                    setTo = sellist;
                    break;
                default:
                    break;
            }
            ((ReportTimingAction) command).runWithPaths(sellist,
                    setFrom,
                    setThrough,
                    setTo);
        }
    }

    // appends all instances, nets, ports and port buses to the selection
    final void selectAll ()
    {
        String searchTypes[] = {"inst", "net", "port", "portBus"};

        for (int type = 0; type < searchTypes.length; type++)
        {
            String resp = schematicView.execute("search", searchTypes[type], "*");
            // Each search with the pattern * returns the matching objects as an Nlview list, which
            // is appended to the Nlview selection only when non-empty.
            if (resp.length() > 0)
            {
                schematicView.execute("selection", "-append", resp);
            }
        }
    }

    /**
     * Expands the cone of the given objects down to leaf cells: the schematic expands to
     * primitives while the cone is added.
     */
    final void expandFromSelection (Collection selection, int x, int y, boolean notify)
    {
        // expandToPrimitives is set only for the duration of this cone filter, whose limit of 1000
        // is far above the 10 used by the click handlers.
        schematicView.setExpandToPrimitives(true);
        controller.runConeFilter(selection, 1000, false, false, x, y, notify);
        schematicView.setExpandToPrimitives(false);
    }

    // replaces the selection with the shown instances (and nets,
    // depending on the highlight mode), adding their parents
    final void selectMatchingObjects ()
    {
        // The highlight mode decides whether parents and nets are added, and it is passed to
        // cycleHighlightMode once the selection is rebuilt.
        HierExpandMode mode = schematicView.getHighlightMode();

        // search for any matching instances and select them
        String resp = schematicView.execute("search", "inst", "*");
        ui.data.ahier.Netlist hierNetlist = schematicView.getHierarchy();
        Cellview module = schematicView.getCurrentModule();
        // The selection is cleared before the search reply is parsed, so a parse failure leaves it
        // empty.
        m_selection.clearSelected(this);

        ArrayList objs = new ArrayList();
        NlviewArgList nla = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();

        try
        {
            nla.split(resp);

            int length = nla.length();

            for (int entIter = 0; entIter < length; entIter++)
            {
                args.split(nla.item(entIter));

                String instId = args.item(1);
                AHInstance ahInstance = controller.findInstByName(instId, module);

                // Names not found directly are mapped through the schematic. Instances found by
                // name are kept only when primitive.
                if (ahInstance == null)
                {
                    ArrayList ents = controller.getSchematic().mapToInstances(args);
                    if (ents.size() > 0)
                    {
                        objs.addAll(ents);

                        // if there is a parent, add it to be highlighted
                        if (!mode.equals(HierExpandMode.PRIMITIVES))
                        {
                            AHInstance parent = hierNetlist.getParentInstance((HierInstance) objs.get(0));
                            if (parent != null)
                            {
                                objs.add(parent);
                            }
                        }
                    }
                }
                else if (ahInstance.isPrimitive())
                {
                    objs.add(ahInstance);

                    // if there is a parent, add it to be highlighted
                    if (!mode.equals(HierExpandMode.PRIMITIVES))
                    {
                        AHInstance parent = hierNetlist.getParentInstance(ahInstance);
                        if (parent != null)
                        {
                            objs.add(parent);
                        }
                    }
                }
            }

            // Nets are added only in PRIM_AND_NETS mode; each is resolved by the id in item 1 of
            // its search entry.
            if (mode.equals(HierExpandMode.PRIM_AND_NETS))
            {
                resp = schematicView.execute("search", "net", "*");
                nla.split(resp);

                length = nla.length();

                for (int entIter = 0; entIter < length; entIter++)
                {
                    args.split(nla.item(entIter));

                    String netId = args.item(1);
                    AHNet ahNet = controller.findNetByName(netId, module);
                    if (ahNet != null)
                    {
                        objs.add(ahNet);
                    }
                }
            }

            // only do the selection when there is something found
            if (objs.size() > 0)
            {
                m_selection.addAllFromIterator(objs.iterator(), this);
            }

            schematicView.cycleHighlightMode(mode);
        }
        catch (NlviewArgListException excpn)
        {
            HSystem.debug(excpn);
        }
    }

    // TRANSFER HANDLER OPERATIONS

    @Override
    public Icon getVisualRepresentation (Transferable t)
    {
        // The drag image is always the small ASSIGN_TO_PBLOCK icon, whatever is dragged.
        return HIcon.ASSIGN_TO_PBLOCK.getSmallIcon();
    }

    @Override
    protected Transferable createTransferable (JComponent c)
    {
        // The transferable carries the whole selection, not just the object under the pointer.
        Collection selectables = m_selection.getSelectables();
        return new SelectableTransferable(selectables);
    }

    @Override
    public void exportAsDrag (JComponent comp, InputEvent e, int action)
    {
        super.exportAsDrag(comp, e, action);
    }

    @Override
    public void exportToClipboard (JComponent comp, Clipboard clip, int action)
    {
        super.exportToClipboard(comp, clip, action);
    }

    @Override
    public boolean importData (JComponent comp, Transferable t)
    {
        return super.importData(comp, t);
    }

    @Override
    public boolean canImport (JComponent c, DataFlavor[] flavors)
    {
        return super.canImport(c, flavors);
    }

    @Override
    public int getSourceActions (JComponent c)
    {
        // Only copying is offered; startDrag requests COPY too.
        return COPY;
    }

    @Override
    protected void exportDone (JComponent c, Transferable t, int action)
    {
        super.exportDone(c, t, action);
    }
}
