package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collection;
import ui.MainWindow;
import ui.data.Selectable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.CommandHandler;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.icon.HIcon;
import ui.icon.IconCache;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class BlockCanvas extends ui.views.BaseView
    implements DropTargetListener, ui.data.model.StateListener,
               ui.frmwork.MarkerListener, ui.frmwork.WorldViewHost, ui.frmwork.ZoomableView, HTclEventListener,
               ui.frmwork.event.FrameworkEventListener, MarkerFittable, SelectionFittable {
    ui.data.model.DiagramLevel rootBlock;
    ui.data.model.RsbDiagramTree design;
    Nlview nlview;                        // Nlview widget component
    private ApplyAutomationBar toolbar;
    ui.utils.swing.dock.LazyComponentPanel auxView;
    LayersPanel interfaceView;

    BlockDesignWindow canvas;

    ui.data.model.Block copySource;
    ui.data.model.Connector focusedItem;
    CommentManager commentManager;

    private DisplayAttributeTableModel displayOptions;

    
    boolean hasNetlist = false;
    public static String defaultViewName = "Default View";
    LayoutComboBox viewSelector;
    private boolean searchEnabled = false;
    private NlviewNetLoader filter;

    /** Returns the bounding box of a set of objects.
     */    
    public Rectangle getBoundingBox(NlviewArgList objs) {
        // An empty object list returns null without querying Nlview.
        if (objs.length() == 0)  return null;

        String bboxStr = queryCommandWithArgs4("bbox", "-db", "-body", objs.merge());
        if (bboxStr.length() == 0)  return null;

        NlviewArgList bboxList = new NlviewArgList();
        try {
            bboxList.split(bboxStr);
        } catch (NlviewArgListException ex) {
            HSystem.debug(ex);
        }

        // A failed split is only logged; any reply that does not give exactly four numbers yields
        // null.
        if (bboxList.length() == 4) {
            Point ulPoint = new Point(Integer.valueOf(bboxList.item(0)).intValue(),
                                      Integer.valueOf(bboxList.item(1)).intValue());
            Point lrPoint = new Point(Integer.valueOf(bboxList.item(2)).intValue(),
                                      Integer.valueOf(bboxList.item(3)).intValue());
            // The bbox reply is upper-left x, y, then lower-right x, y: "10 20 110 70" gives a
            // Rectangle at (10,20) that is 100 wide and 50 high.
            return new Rectangle(ulPoint.x, ulPoint.y, lrPoint.x - ulPoint.x, lrPoint.y - ulPoint.y);
        }
        return null;
    }

    /** Returns whether an object is invisible in the Nlview.
     */
    public boolean isHidden(NlviewArgList objs) {
	// Ports and port buses are never reported as hidden.
	if (objs.item(0).equals("port") || objs.item(0).equals("portBus")) {
	    return false;
	}

	String ishidden = executeCommand("ishidden", objs.merge(), null,null,null,null, false);
	// Any reply other than "0" is treated as hidden.
	return !ishidden.equals("0");
    }

    /** Picks objects in a given rectangle.
     */
    public Collection pickInRect(int x0, int y0, int x1, int y1) {
        ArrayList selSet = new ArrayList();
        String resultStr = executeCommand("pickrect", "*",
                                          Integer.toString(x0), Integer.toString(y0),
                                          Integer.toString(x1), Integer.toString(y1), true);
        // Each item of the reply is resolved on its own; a parse failure is logged and the
        // collection gathered so far is returned, never null.
        if (resultStr != null && resultStr.length() > 0) {
            try {
                NlviewArgList list = new NlviewArgList();
                list.split(resultStr);
                for (int i = 0; i < list.length(); i++) {
                    resolveSelectables(list.item(i), selSet);
                }
            } catch (NlviewArgListException ex) {
                HSystem.debug(ex);
            }
        }
        return selSet;
    }

    private int getResizeHandle(int x, int y) {
        // Handles are tested in the order ul, ur, ll, lr; DEFAULT_CURSOR means no handle, and the
        // caller compares against it.
        String resultStr = commandLine("pick -selectattr 2 * "+x+" "+y);
        if (resultStr.length() > 0) {
            if (resultStr.contains("resize_ul")) {
                return Cursor.NW_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_ur")) {
                return Cursor.NE_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_ll")) {
                return Cursor.SW_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_lr")) {
                return Cursor.SE_RESIZE_CURSOR;
            }
        }
        return Cursor.DEFAULT_CURSOR;
    }

    private Cursor getCursorFor(Selectable selectable, int x, int y) {
        String resultStr = commandLine("pick * -selectattr 2  "+x+" "+y);
        if (resultStr.length() > 0) {
            if (resultStr.contains("button")) {
                if (resultStr.contains("@hier_unfold")) 
                {
			// An openable ReposBlock or a removable Block gets the open-block cursor; any other
			// object under the unfold button gets the plain unfold cursor.
			if (((selectable != null) && (selectable instanceof ui.data.model.ReposBlock)) &&
                            (((ui.data.model.ReposBlock) selectable).getDesignState().isOpenable()) ||
                (selectable != null && selectable instanceof ui.data.model.Block && ((ui.data.model.Block) selectable).isRemovable()))
                    {
                        return createOpenBlockCursor();
                    }
                    return HIcon.getHierUnfoldCursor();
                } 
                else if (resultStr.contains("@hier_fold")) 
                {
                    return HIcon.getHierfoldCursor();
                } 
                else if (resultStr.contains("@iexplode"))
                {
                    return HIcon.getIntfExplodeCursor();
                }
                else if (resultStr.contains("@icollapse"))
                {
                    return HIcon.getIntfCollapseCursor();
                }
            }
        }
        // null means no button is under the point, so the caller falls back to hover handling.
        return null;
    }

    /** Returns the net under the point (x,y), or null if no net is found.
     */
    final Selectable pickNet(int x, int y) {
        String resultStr = commandLine("pick net "+x+" "+y);

        ArrayList selSet = new ArrayList();
        resolveSelectables(resultStr, selSet);

        if (selSet.size() > 0) {
            // Only the first resolved object is considered; any other kind gives null.
            Selectable selectable = (Selectable) selSet.get(0);
            if (selectable instanceof ui.data.model.Net || 
		selectable instanceof ui.data.model.InterfaceNet) {
                return selectable;
            }
        }
        return null;
    }

    /** Returns the port under the point (x,y) at this block's boundary, 
     * or null if no port is found.
     */
    private Selectable pickPort(int x, int y) {
        String resultStr = commandLine("pick port "+x+" "+y);
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick portBus "+x+" "+y);
        }

        if (resultStr.length() > 0) {
            NlviewArgList resultList = new NlviewArgList();
            try {
                resultList.split(resultStr);
            } catch (NlviewArgListException ex) {}

            // The object name is item 1; replies with fewer than three items, including those that
            // failed to split, give null.
            if (resultList.length() > 2) {
                String objName = resultList.item(1);
                ui.data.model.ExternalInterface extBif = rootBlock.getExtBifByName(objName);
                // An external interface is preferred over an external port of the same name.
                if (extBif != null)  return extBif;

                ui.data.model.ExternalPort extPort = rootBlock.getExtPortByName(objName);
                if (extPort != null)  return extPort;
            }
        }
        return null;
    }

    /** Returns the pin under the point (x,y), or null if no pin is found.
     */
    private Selectable pickPin(int x, int y) {
        String resultStr = commandLine("pick pin "+x+" "+y);

        ArrayList selSet = new ArrayList();
        if (resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);

            if (selSet.size() > 0) {
                Selectable selectable = (Selectable) selSet.get(0);
                if (selectable instanceof ui.data.model.ConnectedInterface) {
                    return selectable;
                }
            }
        }
        return null;
    }

    /** Returns the connectable object at point (x,y): an external port,
     * an external interface or a pin, or null if there is none.
     */
    final Selectable pickConnectable(int x, int y) {
        // Pick a port at the boundary
        nlview.setSelectattr(0);
        // Pick order is port, portBus, pin, pinBus, hierPin, hierPinBus; the first non-empty
        // answer wins and the rest are not queried.
        String resultStr = commandLine("pick port "+x+" "+y);
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick portBus "+x+" "+y);
        }
        // Only a port or portBus hit counts as a port; a pin hit leaves this false.
        boolean isPort = resultStr.length() > 0;
        // Pick a pin
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick pin "+x+" "+y);
        }
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick pinBus "+x+" "+y);
        }
        // Pick a hierarchical pin
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick hierPin "+x+" "+y);
        }
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick hierPinBus "+x+" "+y);
        }

	// The pick queries above run with selectattr 0; it is set to 0x50 here whatever they found, so
	// any early return added above would skip this.
	nlview.setSelectattr(0x50);

        ArrayList selSet = new ArrayList();
        if (resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
        }

        if (selSet.size() > 0) {
            Selectable selectable = (Selectable) selSet.get(0);
            // Objects inside IP, or any object in a read-only view, are never returned as
            // connectable.
            if (!design.isInIp(selectable) && !isReadOnly()) {
                boolean checkRange = isPort;
                if (!checkRange) {
                    if (selectable instanceof ui.data.model.ConnectedInterface) {
                        checkRange = canShowPin((ui.data.model.ConnectedInterface) selectable);
                    }
                }
                
                // Where the range is checked, the point must lie within
                // the area around the pin.
                if (!checkRange || isWithinPinArea(selectable, x, y)) {    
                    if (isConnectable(selectable)) {
                        return selectable;
                    }
                }
            }
        }
        return null;
    }

    /** Returns whether (x,y) lies within the square area around the
     * pin and within the pin's bounds.
     */
    private boolean isWithinPinArea(Selectable selectable, int x, int y) {
        NlviewArgList selectableArgs = selectableArgs(selectable);
        if (selectableArgs.length() == 0) {
            return false;
        }
        
        Point loc = findLocationPoint(selectableArgs);
        // The pin area is a 20 by 20 square centred on the pin location: for a location of
        // (100,50) it covers x 90 to 109 and y 40 to 59.
        Rectangle pinBound = new Rectangle(loc.x-10,
                loc.y-10,
                20,
                20);
        
        // A bound with height = 0 gets height = 5 before the check.
        Rectangle bound = getBounds(selectableArgs);
        // Rectangle.contains never matches a zero-height rectangle, so a flat bound gets a height
        // of 5 to let a point on it be accepted.
        if (bound.height == 0)  bound.height = 5;
        
        Point pt = new Point(x, y);
        if (pinBound.contains(pt) && bound.contains(pt)) {
            return true;
        } else {
            return false;
        }
    }
    
    /** Returns whether the connectable object can be connected
     * for the selection operation.  The selection fails if the
     * object is already connected or the object's direction is
     * not appropriate.
     */
    private boolean isConnectable(Selectable selectable) {
        // A pin or interface on the parent of the shown root block is checked through its external
        // counterpart; if that counterpart is null, no branch below matches and the result is
        // false.
        if (selectable instanceof ui.data.model.Pin && ((ui.data.model.Pin) selectable).getParentBlock().equals(rootBlock.getParent())) {
            selectable = ((ui.data.model.Pin) selectable).getAssociatedExtPort();
        }
        if (selectable instanceof ui.data.model.ConnectedInterface && ((ui.data.model.ConnectedInterface) selectable).getParentBlock().equals(rootBlock.getParent())) {
            selectable = ((ui.data.model.ConnectedInterface) selectable).getAssociatedExtBif();
        }

        if (selectable instanceof ui.data.model.Interface) {
            ui.data.model.Interface bif = (ui.data.model.Interface) selectable;
            ui.data.model.InterfaceNet bifNet = bif.getBifConnection();

            boolean flag;
            if (bif.getMode().equals(ui.data.model.InterfaceMode.MONITOR)) {
                // An interface can still be connected when it has no net, can broadcast, or its
                // net has a free A or B side.
                flag = (bifNet == null) || bif.canBroadcast() || bifNet.getBifA() == null || bifNet.getBifB() == null;
            } else {
    	        flag = (bifNet == null) || bif.canBroadcast() || bifNet.getBifA() == null || bifNet.getBifB() == null;
            }

            // If a hierarchical block's interface is already connected, the result falls back to
            // its external interface, unless that lies inside IP.
            if (!flag && selectable instanceof ui.data.model.ConnectedInterface) {
                ui.data.model.ConnectedInterface cBif = (ui.data.model.ConnectedInterface) selectable;
                if (cBif.getParentBlock() instanceof ui.data.model.HierBlock) {
                    if (!design.isInIp(cBif.getAssociatedExtBif())) {
                        flag = isConnectable(cBif.getAssociatedExtBif());
                    }
                }
            }
            return flag;
        } else if (selectable instanceof ui.data.model.Pin) {
            // pin: false if the pin is 'input' and has a driver
            ui.data.model.Pin pin = (ui.data.model.Pin) selectable;
            if (pin.getDirection().equals(ui.data.model.PinDirection.INPUT)) {
                ui.data.model.Block block = pin.getParentBlock();
                // An input pin of an unfolded hierarchical block whose external port is outside IP
                // is always connectable, even when it already has a driver.
                if (block instanceof ui.data.model.HierBlock && isUnfolded((ui.data.model.HierBlock) block) && !design.isInIp(pin.getAssociatedExtPort())) {
                    return true;
                }

                ui.data.model.Net net = pin.getFirstNet();
                // Any other input pin is connectable only while its net has no source.
                return net == null || net.getSrcPortVec() == null;
            } else {
                return true;
            }
        } else if (selectable instanceof ui.data.model.ExternalPort) {
            // extPort: false if the port is 'output' and the net is already connected to
            //          a driver
            ui.data.model.ExternalPort extPort = (ui.data.model.ExternalPort) selectable;
            if (extPort.getDirection().equals(ui.data.model.PinDirection.OUTPUT)) {
                ui.data.model.Net net;
                net = extPort.getFirstNet();
                return net == null || net.getSrcPortVec() == null;
            } else {
                return true;
            }
        } else if (selectable instanceof ui.data.model.Net) {
            return true;
        }
        // Kinds other than interfaces, pins, external ports and nets are never connectable.
        return false;
    }

    /** Picks up a cgraphic element from a position.
     * It takes the object from NL View and then checks if the point
     * is contained within a corresponding selectable. null is
     * returned if there is no cgraphic element at the position.
     * @param x x coordinate.
     * @param y y coordinate.
     */
    public ui.data.model.Comment pickCGraphic(int x, int y) {
        ArrayList selSet = new ArrayList();

        String resultStr = queryCommandWithArgs4("pick", "cgraphic", Integer.toString(x), Integer.toString(y));
        if (resultStr != null && resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
            if (selSet.size() > 0) {
                ui.data.model.Comment selectable = (ui.data.model.Comment) selSet.get(0);
                Rectangle rect = getBounds(selectableArgs(selectable));
                // The object is returned only if the point lies inside its bounds; missing bounds
                // give null.
                if (rect != null && rect.contains(new Point(x, y))) {
                    return selectable;
                }
            }
        }

        return null;
    }

    /** Picks up a block element from a position.
     * It takes the object from NL View and then checks if the point
     * is contained within a corresponding selectable. null is
     * returned if there is no block at the position.
     * @param x x coordinate.
     * @param y y coordinate.
     */
    public ui.data.model.Block pickHierObject(int x, int y) {
        ArrayList selSet = new ArrayList();

        String resultStr = queryCommandWithArgs5(
            "pick", "*", "-hier",
            Integer.toString(x), Integer.toString(y));

        if (resultStr != null && resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
            // A first object that is not a Block gives null.
            if (selSet.size() > 0 && selSet.get(0) instanceof ui.data.model.Block) {
                ui.data.model.Block selectable = (ui.data.model.Block) selSet.get(0);
                Rectangle rect = getBounds(selectableArgs(selectable));
                if (rect != null && rect.contains(new Point(x, y))) {
                    return selectable;
                }
            }
        }
        return null;
    }

    @Override
    public void viewClosed() {
        // An unmodified design is closed without collapsing or saving.
        if (design.isModified()) {
            collapseAll();
            saveView();
        }
        super.viewClosed();
    }


    public void setSelectedView(String viewName) {
        ui.frmwork.Preferences.getInstance().setCurrentName(viewName);
    }
    
    public String getStoredViewName() {
        return ui.frmwork.Preferences.getInstance().getCurrentName();
    }

    public String getSelectedViewName() {
        // Without a selector the default view name is reported.
        return (viewSelector != null) ? viewSelector.getSelectedValue() : defaultViewName;
    }
    
    public boolean isCustomViewSelected() {
        // A custom view needs the emotional-views setting, a selector, and a selection other than
        // the default name.
        if (HSystem.showEmotionalViews() && viewSelector != null && 
            !viewSelector.getSelectedValue().equals(defaultViewName)) {
            return true;
        } else {
            return false;
        }
    }
    
    public void saveView() {
        StringBuilder visibleBlocks = new StringBuilder();
        ArrayList<ui.data.model.DiagramLevel> subBlocks = collectSubBlocks();
        for (ui.data.model.DiagramLevel block : subBlocks) {
            // Full names are joined with LIST_SEPARATOR, e.g. "a/b", separator, "a/c" for two
            // visible sub-blocks.
            if (visibleBlocks.length() > 0)  visibleBlocks.append(ui.data.model.HierBlock.LIST_SEPARATOR);
            visibleBlocks.append(block.getParent().getFullName());
        }
        // While search is enabled nothing is stored, but the netlist flag, toolbar and tab state
        // are still updated.
        if (!searchEnabled) {
            // A custom view is stored under its layout name; otherwise the state goes to the
            // default GUI entry.
            if (isCustomViewSelected()) {
                String curLayout = viewSelector.getSelectedValue();
                saveLayout(curLayout);
                rootBlock.getParent().setExpandedHierarchy(curLayout, design, visibleBlocks.toString());
            } else {
                // Save default layout.
                design.putGuiEntry(rootBlock.getParent(), getSavedState(), visibleBlocks.toString());
            }
        }
        hasNetlist = true;
        updateToolbar();        
        canvas.getPlanAheadTab().updateState();
    }
        
    
    // ------------------------------------------------------------------------
    // Static functions
    
    /* Returns a custom cursor used in Connection mode.
     */ 
    static Cursor createConnectionModeCursor() {
        Image cursor = HIcon.RSB_CONNECTION_MODE.getImage();
        Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(32, 32);         
        // A zero best size means custom cursors are not supported, so the hand cursor is used.
        if ((bestCursorSize.getWidth() == 0) || (bestCursorSize.getHeight() == 0)) {  
            return SwingUtils.HAND_CURSOR;
        }
        // A 64-pixel cursor doubles the hotspot used at 32 pixels, (5,24) becoming (10,48); any
        // other size uses the 32-pixel hotspot.
        if (bestCursorSize.getWidth() == 64) {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(10,48), "ConnectionModeCursor");
        } else {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(5,24), "ConnectionModeCursor");
        }
    }   

    /* Returns a custom cursor used in when hierarchical blocks can be 
     * opened / expanded.
     */
    private static Cursor createOpenBlockCursor() {
        Image cursor = HIcon.RSB_OPEN_BLOCK_DESIGN_CURSOR.getImage();
        Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(32, 32);         
        if ((bestCursorSize.getWidth() == 0) || (bestCursorSize.getHeight() == 0)) {  
            return SwingUtils.HAND_CURSOR;
        }
        // Same scaling as the connection cursor: (11,8) at 32 pixels, (22,16) at 64.
        if (bestCursorSize.getWidth() == 64) {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(22,16), "OpenBlockDesignCursor");
        } else {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(11,8), "OpenBlockDesignCursor");
        }
    } 
    
    // ------------------------------------------------------------------------
    // NLView event processing or processing of NL View specific information
    
    /**
     * Updates the hover status
     * @param loc is the mouse location in the canvas
     */
    final void updateHoverStatus(Point loc) {
        String selOb = queryCommandWithArgs5("pick", "*", "-hier",
            Integer.toString(loc.x), Integer.toString(loc.y));
        ArrayList selSet = new ArrayList();

        if (selOb == null || selOb.length() == 0) {
            nlview.setToolTipText(null);
            return;
        } else {
            resolveSelectables(selOb, selSet);
            // When nothing resolves, and when no tooltip text is built, the previous tooltip is
            // left as it is.
            if(selSet.size() == 0)
                return;
            else
            {               
                String toolTipStr="";
                Selectable selectable = (Selectable) selSet.get(0);
                if (selectable instanceof ui.data.model.Net || selectable instanceof ui.data.model.InterfaceNet ||
                    getScaleFactor() < 0.75) {
                    toolTipStr = selectable.getKind().getName() + ": " + selectable.getName();
                }                
                ((MainWindow) getMainWindow()).displayStatus(selectable.getKind().getName() + ": " + selectable.getName());
                
                if (toolTipStr.length() > 0) {
                    nlview.setToolTipText(HToolTipUtils.processToolTipText(toolTipStr));
                }
                
            }
        }        
    }
    
    /**
     * Handles a mouse move over the canvas and sets the cursor.
     * @param loc is the position where the mouse is located in the canvas
     */
    final void handleMouseMove(Point loc) {
        if (m_baseTab.getMode() == InteractionMode.SELECT_AREA_MODE) {
            beginSelectArea();
        } else if (pickConnectable(loc.x, loc.y) != null) {
            unbindZoomKeys();
            unbindInstanceDrag();
            nlview.setCursor(createConnectionModeCursor());
        } else {
            bindZoomKeys();
            Selectable selectable;
            // Comments are picked first, then ports, then hierarchical objects; the first hit is
            // used.
            selectable = pickCGraphic(loc.x, loc.y);
            if (selectable == null) selectable = pickPort(loc.x, loc.y);
            if (selectable == null) selectable = pickHierObject(loc.x, loc.y);
            
            // A resize handle takes precedence over a button cursor, and both take precedence over
            // hover handling.
            int resizeHandleCursor = getResizeHandle(loc.x, loc.y);

            Cursor btnCursor = getCursorFor(selectable, loc.x, loc.y); 
            if (resizeHandleCursor != Cursor.DEFAULT_CURSOR) {
                nlview.setCursor(Cursor.getPredefinedCursor(resizeHandleCursor));
            } else if (btnCursor != null){
                nlview.setCursor(btnCursor);
            } else {
                updateHover(selectable);
            }    
        }
    }

    /** Updates the display status.
     */
    private void updateHover(Selectable selectable) {
        copySource = null;
        focusedItem = null;
        
        if (!isReadOnly() && 
            selectable != null && !design.isInIp(selectable) &&
            !(pageExceedsView() && 
                (selectable instanceof ui.data.model.Block) && 
                (getScaleFactor() >= 1.5))) {
            if (selectable instanceof ui.data.model.Block) {
                // An unfolded hierarchical block never becomes the copy source.
                if (!(selectable instanceof ui.data.model.HierBlock) || !isUnfolded((ui.data.model.HierBlock) selectable)) {
                    copySource = (ui.data.model.Block) selectable;
                }
            } else if (selectable instanceof ui.data.model.Attachment || selectable instanceof ui.data.model.Interface) {
                focusedItem = (ui.data.model.Connector) selectable;
            }
        }

        if (!isReadOnly() && (copySource != null || focusedItem != null || selectable instanceof ui.data.model.Comment)) {
            nlview.setCursor(SwingUtils.HAND_CURSOR);
            unbindZoomKeys();
            // A hovered comment leaves both fields null, so canMove gets null; null is not a Block
            // or a port, so instance drag is bound.
            if (canMove(copySource != null ? copySource : (Selectable) focusedItem)) {
                bindInstanceDrag();
            } else {
                bindCopyDragKeys();
            }
        } else {
            nlview.setCursor(SwingUtils.DEFAULT_CURSOR);
            unbindInstanceDrag();
        }
    }

/**
 * Returns whether a given item can be moved.
 * Items other than blocks, external ports and external interfaces can
 * always be moved. Pinned objects can be moved only if the preference
 * RSB_ALLOW_MOVING_PINNED_OBJ allows it.
 * @param selectable
 * @return can item be moved.
 */ 
    final boolean canMove(Selectable selectable) {
        if (!(selectable instanceof ui.data.model.Block) &&
            !(selectable instanceof ui.data.model.ExternalPort) &&
            !(selectable instanceof ui.data.model.ExternalInterface)) {
            return true;
        } else {
            if (isCustomViewSelected()) {
            // The preference defaults to true, so pinned objects stay movable unless it is turned
            // off.
            return (ui.frmwork.Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true) || 
                        !rootBlock.getParent().isPinnedInView(getSelectedViewName(), design, selectable));
            } else {
                return (ui.frmwork.Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true) || 
                        !rootBlock.getParent().isPinned(design, selectable));            
            }
        }
    }
    
    /** Cleans up resources.
     */
    @Override
    public void cleanup() {
        // GUI entries are applied before any listener or component is torn down.
        design.applyGuiEntries();

        commentManager.cleanup();

	filter.cleanup();

        canvas.setMode(InteractionMode.SELECT_MODE);
        IconCache.getInstance().clearCache();

        toolbar.cleanup();
        if (auxView != null) {
            auxView.cleanup();
        }
        auxView = null;

        displayOptions.cleanup();

        // Remove the listeners.
        design.removeStateListener(this);
        HTclEventBroker.sharedInstance().removeListener(this);
        canvas.getSelection().removeEventListener(this);
        canvas.getHighlight().removeEventListener(this);
        ui.frmwork.Preferences.getInstance().removeEventListener(this);                
        // The widget reference is dropped only after all listeners are removed.
        nlview = null;
        
        CommandHandler pasteCommand = m_baseTab.findCommand(ui.frmwork.WorkspaceCommand.PASTE);
        if (pasteCommand != null) {
            pasteCommand.setFocusHandler(null);
        }
        
        if (interfaceView != null) {
            interfaceView.cleanup();
        }
        interfaceView = null;
        
        // The base class is cleaned up last, after every local resource is released.
        super.cleanup();
    }

    /**
     * Returns whether the design's root differs from the shown root block.
     */
    private boolean hasDifferentDesign() {
        return !rootBlock.equals(design.getRootDesign());
    }
    
}
