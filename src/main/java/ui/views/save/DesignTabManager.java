/*
 * Keeps the IP Integrator's block design windows for one planner tab: a list of open windows and
 * the active one. Diagram open and close events from the Tcl event broker drive it. An open looks
 * the design up by native handle, adding it when unknown, creates or reuses a window, makes it
 * active and applies any pending hierarchical paths once. A close picks a replacement active
 * window before the tab closes. Scoped diagrams opened by handle get their own main window, and a
 * scoped main window holds only its one design.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.design.DesignGroup;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignMainWindow;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.editactions.SystemPasteHandler;

public class DesignTabManager extends ViewControllerBase
{
    /**
     * Raw list of BlockDesignWindow objects in creation order; getTabs returns this list itself,
     * so callers see later changes.
     */
    private ArrayList openDesigns = new ArrayList();
    /**
     * Set to the first window created when nothing is active yet, and reset to null when its tab
     * is removed.
     */
    private BlockDesignWindow activeDesign;
    /**
     * Block paths to open in the next design opened by handle; applied once, then cleared.
     */
    private ArrayList pendingPaths;

    public DesignTabManager (PlanAheadTab tab)
    {
        super (tab.getProject(), DesignTask.IP_INTEGRATOR, tab);

        // Open events are registered with a null source here, while close events are registered
        // per design source.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_OPEN_DIAGRAM, null, this);
    }

    public void setPendingPaths(ArrayList paths)
    {
        pendingPaths = paths;
    }

    @Override
    public void setCurrentTab(ViewContext2 tab)
    {
        assert(tab instanceof BlockDesignWindow);

        activeDesign = (BlockDesignWindow)tab;
        CommandHandler paste = activeDesign.findCommand(WorkspaceCommand.PASTE);
        if (paste != null)
        {
            paste.setFocusHandler(new SystemPasteHandler(activeDesign));
        }

        if (HSystem.isSystemViewMode())
        {
            // In system view mode the task's design name follows the active window: "System" for a
            // system design source, otherwise "Platform".
            String taskName = activeDesign.getDesign().getDesignSource().isSystemDesign() ? "System" : "Platform";
            viewKind.setDesignName(taskName);
        }
    }

    @Override
    public ViewContext2 getActiveProjectTab()
    {
        return activeDesign;
    }

    @Override
    protected void initTabs()
    {
        MainWindow main = m_planAheadTab.getMainWindow();
        // A scoped window gets a tab only for the one design it shows; otherwise each design
        // session with a non-scoped block design gets a tab.
        if (main.isScopedBDWindow())
        {
            Design scoped = main.getShowOneDesign();

            createTab(scoped);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, scoped.getDesignSource(), this);
        }
        else
        {
            for (Design design : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions())
            {
                // skip designs without a block design and scoped diagrams
                if (design.getDesignSource() != null && !design.getDesignSource().isScopedDiagram())
                {
                    createTab(design);
                    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, design.getDesignSource(), this);
                }
            }
        }
    }

    @Override
    protected ViewContext2 createTab(Design design)
    {
        // An existing window for the same block design is returned unchanged, so calling twice for
        // one design creates one window.
        BlockDesignWindow designTab = findBlockDesignTab(design);
        if (designTab == null)
        {
            designTab = new BlockDesignWindow(m_mainWindow, design);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, design.getDesignSource(), this);
            openDesigns.add(designTab);
            // Only the first window becomes active this way; later windows do not take over.
            if (activeDesign == null) activeDesign = designTab;
        }

        return designTab;
    }

    public BlockDesignWindow findBlockDesignTab(Design design)
    {
        for (BlockDesignWindow win : (ArrayList<BlockDesignWindow>)openDesigns)
        {
            if (win.getBlockDesign().equals(design.getDesignSource()))
                return win;
        }

        return null;
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
        RDITclEventType type  = (RDITclEventType)event.getType();
        switch (type)
        {
            case RSB_OPEN_DIAGRAM:
                // a scoped window shows only one diagram
                if (m_planAheadTab.getMainWindow().isScopedBDWindow() && getTabs().size() > 0)
                    break;
                // The event key is read as a design group id, and the event is ignored when the
                // project has no such group; the data pointer is the native handle of the diagram
                // to open.
                long groupName = event.getKey();

                DesignGroup dg = new DesignGroup(groupName);
                if (m_project.getDesignGroups().find(dg) == null)
                {
                    break;
                }
                long designCPtr = event.getDataCPtr();
                openDesignByHandle(designCPtr);
                break;

            case RSB_CLOSE_DIAGRAM:
                // For close events the key is the diagram's native handle, matched against each
                // open window's pointer.
                BlockDesignWindow design = findTabByHandle(event.getKey());
                if (design != null)
                {
                    // Closing a scoped diagram closes the whole main window that shows it instead
                    // of a tab.
                    if (design.getDesign().getDesignSource().isScopedDiagram())
                        PlanAhead.sharedInstance().closeMainWindow(m_mainWindow);
                    else
                        closeDesign(design.getDesign());
                }

                break;

            default:
                break;
        }
    }

    public void openDesignByHandle(long handle)
    {
        // An unknown handle is wrapped in a new diagram tree and added to the project as a netlist
        // design.
        Design d = m_project.findDesignByPtr(handle);
        if (d == null)
        {
            d = m_project.addNetlistDesign(new RsbDiagramTree(handle, m_project));
        }

        if (d.getDesignSource().isScopedDiagram())
        {
            focusOrCreateScopedWindow(d);
            return;
        }

        BlockDesignWindow win = findTabByHandle(handle);
        if (win == null)
        {
            win = (BlockDesignWindow)createTab(d);
        }
        else
        {
            // already open: show its root block
            win.getBlockWorkspace().getOrCreateSystemBuilder(win.getBlockDesign().getRootBlock());
        }

        if (win != null)
        {
            activeDesign = win;
            m_planAheadTab.showTask(DesignTask.IP_INTEGRATOR);

            // open the requested hierarchical blocks
            if (pendingPaths != null)
            {
                for (String path : (ArrayList<String>)pendingPaths)
                {
                    // Paths are made absolute, e.g. "hier_0/sub" becomes "/hier_0/sub"; paths that
                    // find no block, or a block that is not hierarchical, are skipped.
                    if (!path.startsWith("/"))
                    {
                        path = '/' + path;
                    }

                    Block block = win.getBlockDesign().getBlockByPath(path);
                    if (block != null && block instanceof HierBlock)
                        win.getBlockWorkspace().getOrCreateSystemBuilder((HierBlock) block);
                }
                // Cleared after one use, so later opens do not apply the same paths again.
                pendingPaths = null;
            }
        }
    }

    private void focusOrCreateScopedWindow(Design d)
    {
        List<MainWindow> wins = PlanAhead.sharedInstance().getAllMainWindows(m_planAheadTab.getProject());

        for (MainWindow w : wins)
        {
            // An existing block design main window that already has a tab for this design is
            // brought to the front; a new scoped window is created only when none has one.
            if (w instanceof BlockDesignMainWindow && w.getPlanAheadTab().findTabFor(d) != null)
            {
                w.toFront();
                return;
            }
        }

        PlanAhead.sharedInstance().createScopedBDWindow(d);
    }

    @Override
    public Collection getTabs()
    {
        return openDesigns;
    }

    @Override
    protected void closeDesign(Design d)
    {
        ViewContext2 tab = findTab(d);
        if (tab == null) return;

        m_mainWindow.clearCommandHandlers();

        boolean isActiveTab = (m_planAheadTab.getActiveProjectTab() == tab);

        // If the closing tab is active and other windows are open, the first other window in list
        // order becomes active, e.g. closing active B in [A, B, C] selects A; with no other window
        // the active tab is cleared.
        if (isActiveTab && openDesigns != null && openDesigns.size() > 1)
        {
            for (Iterator i = openDesigns.iterator(); i.hasNext(); )
            {
                BlockDesignWindow w = (BlockDesignWindow)i.next();
                if (w != tab)
                {
                    activeDesign = w;
                    break;
                }
            }
        }

        if (isActiveTab)
        {
            if (activeDesign != tab)
                m_planAheadTab.selectTab(activeDesign);
            else
                m_planAheadTab.clearActiveTab();
        }

        m_planAheadTab.closeTab(tab);
    }

    public BlockDesignWindow findTabByHandle(long cptr)
    {
        for (BlockDesignWindow w : (ArrayList<BlockDesignWindow>)openDesigns)
        {
            if (w.getBlockDesign().getCPtr() == cptr)
                return w;
        }

        return null;
    }

    public Design findDesignByName(String name)
    {
        for (BlockDesignWindow w : (ArrayList<BlockDesignWindow>)openDesigns)
        {
            if (w.getBlockDesign().getName().equals(name))
                return w.getDesign();
        }

        return null;
    }

    @Override
    public void removeTab(ViewContext2 tab)
    {
        // Tabs not in the list are ignored; a removed active tab leaves activeDesign null and no
        // other window is picked here.
        if (openDesigns.contains(tab))
        {
            openDesigns.remove(tab);
            tab.cleanup();

            if (activeDesign == tab)
                activeDesign = null;
        }
    }
}
