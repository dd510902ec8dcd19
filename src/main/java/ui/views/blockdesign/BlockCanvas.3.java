package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.rsb.RsbModule;
import ui.data.model.StateListener;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseView;
import ui.views.schematic.SchematicView;

public class BlockCanvas extends BaseView implements DropTargetListener, StateListener, Marker2, WorldViewHost, ZoomableView, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable {
    RsbModule rootBlock;
    RsbDiagramTree design;
    Nlview nlview;
    LayersPanel interfaceView;
    BlockDesignWindow canvas;
    /**
     * Maps a pin to the collection of items shown for it.
     */
    private HashMap blocksByKey=new HashMap();
    private ResourceToggleButton panButton;
    /**
     * Items waiting to be shown when the next type 7 event arrives. It holds at most 100.
     */
    private ArrayList pendingItems=new ArrayList();
    boolean hasNetlist=false;
    private boolean autoFitEnabled=false;
    /**
     * Static, so every canvas shares it. It is sent and emptied before the next command.
     */
    private static String netlistLog;
    public static String moveDownActionName = "move_down_selected_item";
    public static String moveUpActionName = "move_up_selected_item";
    // Selected items that belong to the given module; selected pins and block interfaces
    // stand for their associated external port or interface.
    private ArrayList selectedItemsOf(RsbModule module) {
        ArrayList selection=new ArrayList();
        addSelectablesFromArgs(queryCommand("selection"), selection);
        var sel=new ArrayList();
        for (Selectable o : (ArrayList<Selectable>) selection) {
            if (o instanceof Block) {
                var block=(Block)o;
                if (block.getParent().equals(module)) sel.add(block);
                continue;
            }
            if (o instanceof ExternalInterface) {
                var extif=(ExternalInterface)o;
                if (extif.getParent().equals(module)) sel.add(extif);
                continue;
            }
            if (o instanceof ExternalPort) {
                var extport=(ExternalPort)o;
                if (extport.getParent().equals(module)) sel.add(extport);
                continue;
            }
            if (o instanceof Comment) {
                var comment=(Comment)o;
                if (comment.getParent().equals(module)) sel.add(comment);
                continue;
            }
            if (o instanceof Pin) {
                var pin=(Pin)o;
                if (pin.getParentBlock().equals(module.getParent())) sel.add(pin.getAssociatedExtPort());
                continue;
            }
            if (o instanceof ConnectedInterface) {
                var bif=(ConnectedInterface)o;
                if (bif.getParentBlock().equals(module.getParent())) sel.add(bif.getAssociatedExtBif());
            }
        }
        return sel;
    }
    final void moveItemsDown() {
        var sel=selectedItemsOf(rootBlock);
        // Items move by +1 here and by -1 in moveItemsUp; with nothing selected in rootBlock
        // nothing happens.
        if (sel.size() > 0) moveSelectables(sel,1);
    }
    final void moveItemsUp() {
        var sel=selectedItemsOf(rootBlock);
        if (sel.size() > 0) moveSelectables(sel,-1);
    }
    /**
     * When something in this module is selected and plain Down is bound to the move-down action,
     * the key belongs to that action and the view does not scroll.
     */
    final void scrollDownLine() {
        if (selectedItemsOf(rootBlock).size() > 0 && 
        		   HShortcutManager.sharedInstance().getAccelerator(moveDownActionName).equals(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0))) return;
        // A line is a tenth of the canvas height and a page is a fifth. On a 600-high canvas that
        // is 60 per line and 120 per page.
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y+=h/10;
        setScrollPosition(p);
    }
    final void pageDown() {
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y+=h/5;
        setScrollPosition(p);       
    }
    final void selectMatchingNames() {
        for (var word : new String[] {"inst","net","port","portBus","cgraphic"}) {
            String insts=queryCommandWithArgs("search", word, "*");
            // An empty search result is skipped, so only kinds with matches are appended to the
            // selection.
            if (insts.length() > 0) queryCommandWithArgs("selection","-append",insts);
        }
    }
    final void scrollUpLine() {
        if (selectedItemsOf(rootBlock).size() > 0 && 
        		   HShortcutManager.sharedInstance().getAccelerator(moveUpActionName).equals(KeyStroke.getKeyStroke(KeyEvent.VK_UP,0))) return;
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y-=h/10;
        setScrollPosition(p);       
    }
    final void pageUp() {
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y-=h/5;
        setScrollPosition(p);       
    }
    final void scrollRightLine() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x+=w/10;
        setScrollPosition(p);   
    }
    final void scrollRightPage() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x+=w/5;
        setScrollPosition(p);   
    }
    final void scrollLeftLine() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x-=w/10;
        setScrollPosition(p);   
    }
    final void scrollLeftPage() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x-=w/5;
        setScrollPosition(p);   
    }
    public void setScrollPosition(Point p) {
        String cmd="scrollpos";
        queryCommandWithArgs(cmd,Integer.toString(p.x),Integer.toString(p.y));
    }
    public void setScrollPositionDb(Point p) {
        String cmd="scrollpos";
        // The -db flag gives the point in database coordinates rather than the coordinates used by
        // setScrollPosition.
        queryCommandWithArgs4(cmd,"-db",Integer.toString(p.x),Integer.toString(p.y));
    }
    /**
     * Any parse failure gives (0,0). If x parses but y does not, both are reset to 0.
     */
    public Point getScrollPosition() {
        String pos=queryCommand("scrollpos");
        NlviewArgList al=new NlviewArgList();
        try {
            al.split(pos);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
        int x=0;
        int y=0;
        try {
            x=Integer.valueOf(al.item(0));
            y=Integer.valueOf(al.item(1));
        } catch (NumberFormatException e) {
            y=0;
            x=0;
        }
        return new Point(x,y);
    }
    public boolean isSelectableVisible(Selectable item) {
        NlviewArgList itemArgs=selectableArgs(item);
        return isItemOnCurrentPage(itemArgs);
    }
    public boolean isLoading() {
        String m=queryCommandWithArg("state", "-mode");
        return m != null && (m.equals("INCRLOADING") || m.equals("LOADING"));
    }
    public boolean isItemOnCurrentPage(NlviewArgList itemArgs) {
        // This is always false while Nlview is loading. A third element, when present, is passed
        // as the second key, and otherwise null is passed.
        if (itemArgs == null || itemArgs.length() == 0 || isLoading()) {
            return false;
        } else {
            String type=itemArgs.item(0);
            String num=itemArgs.item(1);
            String num2=null;
            if (itemArgs.length() == 3) num2=itemArgs.item(2);
            String on=executeCommand("search", "-curpage", "-exact", type, num, num2, true);
            return on.length() > 0;
        }
    }
    public boolean isItemInView(NlviewArgList itemArgs) {
        if (itemArgs == null || itemArgs.length() == 0) {
            return false;
        } else {
            String type=itemArgs.item(0);
            String num=itemArgs.item(1);
            String num2=null;
            if (itemArgs.length() == 3) num2=itemArgs.item(2);
            String on=executeCommand("search", "-curpage", "-exact", type, num, num2, true);
            if (on.length() == 0) return false;
            on=executeCommand("bbox", "-db", itemArgs.merge(), null, null, null, false);
            if (on.length() == 0) return false;
            NlviewArgList args=new NlviewArgList();
            try {
                args.split(on);
            } catch (NlviewArgListException e) {
                HSystem.debug(e);
            }
            Rectangle v=getVisibleArea();
            // The item counts as in view only when both corners of its database bounding box fall
            // inside the visible area.
            if (args.length() != 4 || v == null) {
                return false;
            } else {
                Point min=new Point(Integer.valueOf(args.item(0)),Integer.valueOf(args.item(1)));
                Point max=new Point(Integer.valueOf(args.item(2)),Integer.valueOf(args.item(3)));
                return v.contains(min) && v.contains(max);
            }   
        }
    }
    /**
     * The canvas corners (0,0) and (width,height) are converted into Nlview coordinates.
     */
    private Rectangle getVisibleArea() {
        Point save=convertToNlview(0,0);
        Point save2=convertToNlview(nlview.getWidth(),nlview.getHeight());
        return new Rectangle(save.x, save.y, save2.x-save.x,save2.y-save.y);
    }
    private String getPathSeparator() {
        return "|";
    }
    @Override
    public boolean isEmpty() {
        // Nets are not searched, so a page holding only nets still counts as empty.
        for (String s : new String[] {"inst","port","portBus","cgraphic"}) {
            if (queryCommandWithArgs4("search", "-exists", s, "*").equals("1")) return false;
        }
        return true;        
    }
    public Dimension getPageSize() {
        // The query is not logged. The result is null unless the reply holds exactly two integers.
        String string=queryCommandLogged("pagesize",false);
        List numbersString = Strings.tokenizeString(string);
        if (numbersString.size() != 2) return null;
        Integer width;
        Integer height;
        try {
            width = Integer.parseInt((String)numbersString.get(0));
            height = Integer.parseInt((String)numbersString.get(1));
        } catch (NumberFormatException e) {
            return null;            
        }
        return new Dimension(width, height);
    }
    public Rectangle getPageBounds() {
        String string=queryCommandWithArgs("pagesize", "-bbox", "-tight");
        List numbersString = Strings.tokenizeString(string);
        // Null unless the reply holds exactly four integers. For example, "10 20 110 70" gives
        // Rectangle(10,20,100,50).
        if (numbersString.size() != 4) return null;
        Integer minx;
        Integer miny;
        Integer maxx;
        Integer maxy;
        try {
            minx = Integer.parseInt((String)numbersString.get(0));
            miny = Integer.parseInt((String)numbersString.get(1));
            maxx = Integer.parseInt((String)numbersString.get(2));
            maxy = Integer.parseInt((String)numbersString.get(3));
        } catch (NumberFormatException e) {
            return null;            
        }
        return new Rectangle(minx, miny,maxx-minx,maxy-miny);
    }
	public int getCurrentPage() {
		int page=0;
		try {
			var str = nlview.command("page");
			// An empty reply or a command error gives page 0.
			if (str==null || str.isEmpty()) page=0;
			else page=Integer.parseInt(str);
		} catch (NlviewException e) {
			page=0;
		}
		return page;
	}
    public String queryCommand(String cmd) {
        return executeCommand(cmd,null,null,null,null,null,true);
    }
    public String queryCommandLogged(String cmd, boolean log) {
        return executeCommand(cmd,null,null,null,null,null,log);        
    }
    public String queryCommandWithArg(String cmd, String arg) {
        return executeCommand(cmd,arg,null,null,null,null,true);        
    }
    public String queryCommandWithArgs(String cmd, String arg1, String arg2) {
        return executeCommand(cmd,arg1,arg2,null,null,null, true);
    }
    public String queryCommandWithArgs4(String cmd, String arg1, String arg2, String arg3) {
        return executeCommand(cmd,arg1,arg2,arg3,null,null,true);        
    }
    public String queryCommandWithArgs5(String cmd, String arg1, String arg2, String arg3, String arg4) {
        return executeCommand(cmd,arg1,arg2,arg3,arg4,null,true);        
    }
    public String executeCommand(String cmd, String arg1, String arg2, String arg3, String arg4, String arg5, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            result=nlview.command(cmd,arg1,arg2,arg3,arg4,arg5);
        } catch (NlviewException e) {
            // Errors come back as an empty string. Retryable errors are never logged, even when
            // log is true.
            if (!isRetryable(e) && log) HSystem.debug(e);
        }
        return result;
    }
    public String commandLine(String cmd) {
        return executeCommandLine(cmd , true);
    }
    private String executeCommandLine(String cmd, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            // On the event dispatch thread the command runs synchronously; on any other thread it
            // goes through the async call.
            if (SwingUtilities.isEventDispatchThread()) result=nlview.commandLine(cmd);
            else result=nlview.commandLineAsync(cmd);
        } catch (NlviewException e) {
            if (log) HSystem.debug(e);
        }
        return result;
    }
    public String executeCommandList(NlviewArgList list, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            result=nlview.command(list);
        } catch (NlviewException e) {
            if (log) HSystem.debug(e);
            // Unlike the other command helpers, this one returns null on failure instead of an
            // empty string.
            result=null;
        }
        return result;
    }
    // Sends the queued text to Nlview as a "#" comment command before the next command runs.
    private void flushPendingCommand() {
        // Any queued text goes out as a "#" comment command ahead of whatever command follows,
        // with the text trimmed and wrapped in braces so it travels as one argument. The buffer is
        // cleared only after the send succeeds, and errors are ignored, so text that failed to
        // send is tried again before the next command.
        try {
            if (netlistLog != null && !netlistLog.isEmpty()) {
                nlview.command("#", "{"+netlistLog.trim()+"}");
                netlistLog="";
            }
        } catch (NlviewException e) {
            
        }
    }
    @Override
    public void handleEvent(FrameworkEvent event) {
        if (design.isUpdatePending()) return;
        switch (event.getType()) {
        case 1:
            Object src=event.getSource();
            // Items are queued only when fewer than 100 are already waiting, the event did not
            // come from this view, and auto-fit is on either locally or through the preference.
            // Only items owned by the current module's block or by a block inside it are kept.
            if (pendingItems.size() < 100 && src != this &&
                    (autoFitEnabled || Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false))) {
                for (Object obj : (Collection) event.getObject()) {
                    Selectable item=(Selectable)obj;
                    HierBlock hb=findOwner(item);
                    if (hb != null && (hb.equals(rootBlock.getParent()) || isWithinCurrentBlock(hb))) {
                        pendingItems.add(item);
                    }
                    if (pendingItems.size() >= 100) break;
                }
                // Events from ViewEventHandler only queue their items. For other sources the fit
                // runs later on the event thread, and nlview is checked again at that point.
                if (!(src instanceof ViewEventHandler)) {
                    SwingUtilities.invokeLater(()-> {
                        if (nlview != null)
                            autoFitSelection();                        
                    });
                }
            }
            break;
        case 7:
            if (pendingItems.size() > 0) {
                showSelection(pendingItems);
                pendingItems.clear();
            }
            refreshSelection();
            updateToolbar();
            break;
        case 85:
            refreshHighlights();
            updateToolbar();
            break;
        case 245:
            Object preference=event.getObject();
            if (event.getObject() != null) {
                if (preference.equals("RSB_SHOW_HIERARCHY_NAVIGATION_BAR")) {
                    setNavigationVisible(Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
                } else if (preference.equals("RSB_FLEXIBLE_PIN_GAPS") || preference.equals("RSB_AVOID_LOOPS")) {
                    // Pin gaps and loop avoidance change the generated netlist itself, so
                    // hasNetlist is reset and the view is regenerated rather than just reloaded.
                    hasNetlist=false;
                    reload();
                    regenerateView(false);
                } else if (preference.equals("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES") ||
                        preference.equals("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS") ||
                        preference.equals("RSB_SHOW_UNCONNECTED_BLOCK_PINS") ||
                        preference.equals("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS") ||
                        preference.equals("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS") ||
                        preference.equals("SHOW_DISPLAY_STRING_NAMES") ||
                        preference.equals("DISPLAY_SIGNAL_NAMES")) {
                    reload();
                    saveView();
                } else if (preference.equals("AUTO_FIT_SELECTION_SYSTEM_VIEW")) {
                    if (Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false)) {
                        autoFitSelection();
                    }
                } else if (preference.equals("IPI_ELIDE_LONG_TEXT")) {
                    boolean elidetext=Preferences.getInstance().getPreference("IPI_ELIDE_LONG_TEXT", false);
                    // With the preference on, long text is elided at 40; 0 is passed when it is
                    // off.
                    nlview.setElidetext(elidetext?40:0);
                    reload();
                }
            }
            // This runs for every preference event, including one with a null object.
            interfaceView.refreshOptionCheckboxes();
            break;
        }
    }
    public void setAutoFitEnabled(boolean val) {
        autoFitEnabled=val;
    }
    public void autoFitSelection() {
        if (canFitSelection() && (autoFitEnabled || Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false))) {
            fitSelection();
        }
    }
    @Override
    public boolean canFitSelection() {
        // True only if the design is not empty and at least one selected item lies in the current
        // module's block.
        if (design.isEmpty()) return false;
        for (Selectable item : (Collection<Selectable>) canvas.getSelection().getSelectables()) {
            if (rootBlock.getParent().contains(item)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void fitSelection() {
        showSelection(canvas.getSelection().getSelectables());
        refreshSelection();
        String selx=queryCommand("selection");
        if (selx.length() > 0) {
            NlviewArgList args=new NlviewArgList();
            try {
                args.split(selx);
            } catch (NlviewArgListException e) {
                // If the Nlview selection cannot be parsed, nothing is fitted.
                return;
            }
            fitToObjects(args);
        }
    }
    private void fitToObjects(NlviewArgList args) {
        NlviewArgList fit=new NlviewArgList();
        fit.set("center_objects", "-all", "-zoom_to");
        fit.append(args.merge());
        executeCommandList(fit, false);

        SelectionModel sel=canvas.getSelection();
        // After centring, a selection that contains a net or interface connection is zoomed out
        // one step. Otherwise the scale is capped at 1, so small items are not magnified past
        // that.
        if (sel.getFirstOfType(RsbObjectType.RSB_NET) != null
            || sel.getFirstOfType(RsbObjectType.RSB_INTERFACE_CONN) != null) zoomOut();
        else
            if (getScaleFactor()>1)
                setZoom(1);
    }
    @Override
    public void zoomIn() {
        // Each zoom step is 0.5, in or out.
        queryCommandWithArg("zoom", "+0.5");        
    }
    @Override
    public void zoomOut() {
        queryCommandWithArg("zoom", "-0.5");
    }
    @Override
    public void zoomArea() {
        beginAreaMode("Zoom area");
    }
    public void beginSelectArea() {
        beginAreaMode("Select area");
    }
    @Override
    public boolean canZoomIn() {
        // Zooming in needs a non-zero page and visible content, and stays below a scale of 5.
        return (getCurrentPage() != 0 && !isEmpty() && (getScaleFactor() < 5));
    }
    @Override
    public boolean canZoomOut() {
        Dimension size=getPageSize();
        if (size == null) return false;
        // Zooming out is allowed while the page is wider or taller than half the canvas. On an
        // 800x600 canvas, a 500x200 page still allows it because 500 > 400.
        return (size.getWidth() > nlview.getWidth()/2.0) || (size.getHeight() > nlview.getHeight()/2.0);
    }
    @Override
    public boolean canZoom() {
        return true;
    }
    private void beginAreaMode(String type) {
        // Plain and ctrl strokes both become rectangle callbacks labelled with type, which
        // replaces ctrl-stroke panning until restoreDefaultBindings is called.
        unbindZoomKeys();
        commandLine("bind stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type + "\"" + SchematicView.getTooltipFormat());
        commandLine("bind ctrl-stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type + "\"" + SchematicView.getTooltipFormat());        
        nlview.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));  
    }
    public void restoreDefaultBindings() {
        // Plain strokes go back to no action and ctrl strokes to panning.
        queryCommandWithArgs4("bind", "stroke-1", "-action", "");
        queryCommandWithArgs4("bind", "ctrl-stroke-1", "-action", "pan");
        panButton.setSelected(false);
    }
    /**
     * Keeps the folded blocks that own the given items, each preceded by its folded ancestors up
     * to the current module. Ancestors are inserted at the same index, so the outermost one ends
     * up first. The walk stops at an unfolded ancestor, and items outside the design or outside
     * the current block are skipped.
     */
    private Collection collectWithAncestors(Collection current) {
        ArrayList blocks=new ArrayList();
        for (Object obj : current) {
            Selectable sel=(Selectable)obj;
            if (!design.contains(sel)) continue;
            HierBlock hb=findOwner(sel);
            if (hb == null || !isWithinCurrentBlock(hb) || isUnfolded(hb)) continue;
            if (blocks.contains(hb)) continue;
            RsbModule mod=hb.getParent();
            int index=blocks.size();
            while (mod != null && !mod.equals(rootBlock)) {
                HierBlock modHier=mod.getParent();
                if (isUnfolded(modHier)) break;
                if (!blocks.contains(modHier)) {
                    blocks.add(index, mod.getParent());
                }
                mod=mod.getParent().getParent();
            }
            blocks.add(hb);
        }
        return blocks;
    }
    private Collection collectMappedItems(Collection selection) {
        ArrayList blocks=new ArrayList();
        for (Object obj : selection) {
            Selectable sel=(Selectable)obj;
            // Only pins that have an entry in blocksByKey contribute, and they add the whole
            // mapped collection.
            if (sel instanceof Pin && blocksByKey.get(sel) != null && design.contains(sel)) {
                HierBlock hb=findOwner(sel);
                if (hb != null && hb.equals(rootBlock.getParent()) || isWithinCurrentBlock(hb)) blocks.addAll((Collection)(blocksByKey.get(sel)));
            }
        }
        return blocks;
    }
    /**
     * Returns the hierarchical block whose module contains the item. The result is null for kinds
     * that are not RsbObjectType, for kinds not listed, and for blocks whose parent is not an
     * RsbModule.
     */
    private HierBlock findOwner(Selectable selectable) {
        if (!(selectable.getKind() instanceof RsbObjectType)) return null;
        switch ((RsbObjectType)(selectable.getKind())) {
        case RSB_HIERBLOCK:
        case RSB_BLOCK:
            if (((Block)selectable).getParent() instanceof RsbModule) return ((Block)selectable).getParent().getParent();
            break;
        case RSB_BLOCK_PORT:
            return ((Pin)selectable).getParentBlock().getParent().getParent();
        case RSB_NET:
            return ((Net)selectable).getParent().getParent();
        case RSB_INTERFACE_CONN:
            return ((InterfaceNet)selectable).getParent().getParent();
        case RSB_BLOCK_INTERFACE:
            return ((ConnectedInterface)selectable).getParentBlock().getParent().getParent();
        case RSB_EXTERNAL_INTERFACE:
            return ((ExternalInterface)selectable).getParent().getParent();
        case RSB_EXTERNAL_PORT:
            return ((ExternalPort)selectable).getParent().getParent();
        }
        return null;
    }
    /**
     * This is false for the current module's own block. Otherwise it walks outward through
     * enclosing modules and is true only if rootBlock is reached before the design root.
     */
    private boolean isWithinCurrentBlock(HierBlock hb) {
        if (rootBlock.getParent().equals(hb)) return false;
        RsbModule mod=hb.getParent();
        while (mod != null) {
            if (mod.equals(rootBlock)) return true;
            if (mod.equals(design.getRootDesign())) break;
            mod=mod.getParent().getParent();
        }
        return false;
    }
    final void refreshSelection() {
        clearSelectionIgnore();
    }
    public void rebuildSelectionInView() {
        // The Nlview listener is removed while the selection is cleared and re-sent, so these
        // changes are not reported back as selection events.
        removeNlviewListener();
        NlviewArgList buffer=new NlviewArgList();
        for (Iterator iterator=canvas.getSelection().iterator(); iterator.hasNext();) {
            Selectable sel=(Selectable)iterator.next();
            appendItemArgs(sel,buffer);
        }
        commandLine("selection {}");
        for (int i=0; i < buffer.length();i++) {
            String cmd="selection -append -itemized {"+buffer.item(i)+"}";
            try {
                // Each item is appended separately and its failure is ignored, so one item that is
                // rejected does not stop the rest.
                nlview.commandLine(cmd);
            } catch (NlviewException e) {
            }
        }
        addNlviewListener();        
    }
}
