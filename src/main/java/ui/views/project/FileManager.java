/*
 * Manages the document workspace of one project main window: it opens, finds, reuses and closes
 * views such as timing path tables, schematics, slack histograms, report viewers, IP packager and
 * definition editors, code editors and project summaries. The constructor subscribes to selection,
 * project, experiment and Tcl broker events. handleEvent and handleTclEvent respond by closing the
 * views that depend on changed data, or by setting a pending-refresh flag and registering as a
 * command listener, so schematic refreshes wait until commandFinished or sourcingTclFinished
 * consumes the flags. As the document pane's component factory, create rebuilds summary and IP
 * catalog views from their document keys and shares pendingComponentKey with uniqueNameFor while
 * it does so. cleanup removes the subscriptions the constructor made.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentFactory;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.SourceInfo;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.CoreGenLookup;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.TopFileObject;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.FileSetChangeKind;
import ui.data.design.FileSetList;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils2;
import ui.data.experiment.SynthNetlistSpec;
import ui.data.linefile.LineColumn;
import ui.data.linefile.LineFile;
import ui.data.timing.DefaultLimits;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingGraph;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Project;
import ui.flow.actions.FedCommands;
import ui.run.view.FileView2;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.DockableViewFrame;
import ui.views.FileStatusView;
import ui.views.PropertiesView;
import ui.views.PropertiesView2;
import ui.views.propertyeditor.PropertyEditorPanel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.actions.IpCoresView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.codeview.LogFileViewer;
import ui.views.commands2.IpCatalogTask;
import ui.views.ippackager.BusEditorHandler;
import ui.views.ippackager.PackagerOwner;
import ui.views.ippackager.ParameterEditorHandler;
import ui.views.xdc.ConstraintsEditor;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;
import ui.views.hierarchy2.HierarchyPanel;
import ui.views.axis.AxisScale;
import ui.views.axis.ScaleType;
import ui.views.axis.SlackHistogramView;
import ui.views.log.AbstractReportDialog;
import ui.views.log.ExpReportView;
import ui.views.mathengine.MathEngineView3;
import ui.views.packageview.PackageView;
import ui.views.packager.InterfaceDefinitionView;
import ui.views.packager.InterfacesView;
import ui.views.packager.IpPackagerView;
import ui.views.packager.ParameterDefinitionView;
import ui.views.pathreport.PathReportTableView;
import ui.views.save.DesignTask;
import ui.views.save.ViewControllerBase;
import ui.views.schematic.SchematicView;

/**
 * Workspace for a project main window. rebuildPane installs it as the document pane's component
 * factory each time. It is registered with the command processor only while a deferred schematic
 * refresh is waiting.
 */
public class FileManager extends Workspace2 implements DocumentComponentFactory, CommandsProcessor.CommandListener {
    /**
     * Context passed to the constructor; the project, selection, floorplan, design, commands and
     * main window are all read through it. getProject returns null only when this field is null.
     */
    private ViewContext2 mainWindowContext;

    /**
     * First timing path seen in a type 1 framework event. handleEvent fills it only while it is
     * null, so later events leave it unchanged once it is set.
     */
    private TimingPath pendingTimingPath;
    /**
     * Cached IP catalog view, shared by openIpCatalog, getCoreView and create. A cached view that
     * is no longer in the workspace is replaced. cleanup sets it to null.
     */
    private IpCoresView coreView;
    /**
     * Set together with registering as a command listener when a netlist change affects open
     * schematics; sourcingTclFinished refreshes schematic selection and clears it.
     */
    private boolean pendingNetlistRefresh = false;
    /**
     * Set when a debug net is marked or unmarked while schematics are open. sourcingTclFinished
     * uses it only when pendingNetlistRefresh is false, and then updates schematic attributes.
     */
    private boolean pendingDebugNetRefresh = false;
    // While set, views are removed without refreshing the workspace background each time.
    private boolean batchUpdate = false;
    /**
     * Not null only while create() builds a view. uniqueNameFor returns it during that time, so
     * the new view takes the document id as its unique name.
     */
    protected String pendingComponentKey;

    /**
     * Registers this workspace on several event sources at once; cleanup removes the selection,
     * project, experiment and broker subscriptions again, so it must run when the workspace goes
     * away.
     */
    public FileManager(ViewContext2 mainWindowContext) {
        super(ViewType.WORKSPACE, mainWindowContext, mainWindowContext.isProject());
        this.mainWindowContext = mainWindowContext;

        // Framework events from the selection and the project both arrive in handleEvent.
        mainWindowContext.getSelection().addEventListener(this);
        mainWindowContext.getProject().addEventListener(this);
        Project project = mainWindowContext.getProject();

        // The experiment manager may be absent; cleanup makes the same null check before removing
        // the listener.
        if (ExperimentManager.getInstance() != null) {
            ExperimentManager.getInstance().addProjectEventListener(project, this);
        }

        // Tcl events are delivered to handleTclEvent. File set and packager events are registered
        // with a null source, the run and netlist events with this project.
        HTclEventBroker aBroker = HTclEventBroker.sharedInstance();
        aBroker.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
        aBroker.addListener(RDITclEventType.NETLIST_UPDATE, project, this);
        aBroker.addListener(RDITclEventType.RUN_DELETE, project, this);
        aBroker.addListener(RDITclEventType.RUN_RESET, project, this);
        PAFloorplan floorplan = mainWindowContext.getFloorplan();
        // Floorplan and design events are registered only when a floorplan exists. SIGNAL_DELETE
        // and SIGNAL_BUS_BIT_DELETE are keyed on the design but sit inside the same check, so
        // without a floorplan they are not received either.
        if (floorplan != null) {
            aBroker.addListener(RDITclEventType.MARK_DEBUG_NET, floorplan, this);
            aBroker.addListener(RDITclEventType.UNMARK_DEBUG_NET, floorplan, this);
            aBroker.addListener(RDITclEventType.PHY_BLOCK_MODIFY, floorplan, this);
            aBroker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
            aBroker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD, floorplan, this);
            aBroker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED, floorplan, this);
            aBroker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED, floorplan, this);
            aBroker.addListener(RDITclEventType.SIGNAL_DELETE, mainWindowContext.getDesign(), this);
            aBroker.addListener(RDITclEventType.SIGNAL_BUS_BIT_DELETE, mainWindowContext.getDesign(), this);
        }

        aBroker.addListener(RDITclEventType.PACKAGER_CURRENT_CORE, null, this);
        // Called right after subscribing to PACKAGER_CURRENT_CORE and before PACKAGER_UNLOAD_CORE
        // is added.
        HTclEventBroker.sharedInstance().unregisterEventToIgnore(RDITclEventType.PACKAGER_CURRENT_CORE);
        aBroker.addListener(RDITclEventType.PACKAGER_UNLOAD_CORE, null, this);
    }

    /**
     * The factory is set after the base rebuild, so the document pane that is in place afterwards
     * creates components by key through create().
     */
    @Override
    public void rebuildPane(ArrayList pendingUndock) {
        super.rebuildPane(pendingUndock);
        getDocumentPane().setDocumentComponentFactory(this);
    }

    /**
     * Only HardwareDashboard views may be undocked; every other view type stays in the document
     * pane.
     */
    @Override
    protected boolean canUndock(BaseView v) {
        if (v instanceof ui.views.hwdashboard.HardwareDashboard)
            return true;
        return false;
    }

    /**
     * Handles a dashboard tab rename from oldKey to newKey. Equal keys leave everything unchanged.
     * If the view rejects newKey the old title is kept; otherwise the user is asked. For example,
     * renaming "Dashboard 1" to "Timing" and answering No keeps "Dashboard 1", and the tab title
     * is set back to it.
     */
    @Override
    protected void tabAdded(JideTabbedPane tabPane, int index, BaseView component, String oldKey, String newKey) {
        String title = oldKey;
        if (newKey.equals(oldKey))
            return;
        if (!component.isTitleValid(newKey, true)) {
            title = oldKey;
        } else {
            String message = "Would you like to rename dashboard '" + oldKey + "' to '" + newKey + "'?";
            if (MessageDialogs.showOptionsDialog(getMainWindow(), message, "Rename Dashboard", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
                title = newKey;
        }
        setTitle(title);
        tabPane.setTitleAt(index, title);
    }

    /**
     * Returns null when the workspace has no context.
     */
    public Project getProject() {
        return mainWindowContext != null ? mainWindowContext.getProject() : null;
    }

    /**
     * Document events of this workspace go to a DocumentCloseGuard bound to it.
     */
    @Override
    protected DocumentComponentListener createDocumentListener() {
        return new DocumentCloseGuard(this);
    }

    /**
     * Builds tab titles for several view kinds; other kinds fall back to the base class. Path
     * tables, histograms, schematics and instance trees go through uniqueWorkspaceTitle. HTML and
     * experiment report titles are returned as "kind - title" without it, so two reports of the
     * same kind and title get the same text.
     */
    @Override
    protected String getTitleFor(BaseView view) {
        // look for path table views of type timing path
        // by default they take the name from the report
        if (isPathTableView(view)) {
            // The timing path is dereferenced without a null check, so a path table view reaching
            // this branch without a document title must carry a timing path.
            PathReportTableView p = (PathReportTableView) view;
            TimingPath tp = p.getTiming();
            String name = "";
            if (p.getDocumentTitle() != null && !p.getDocumentTitle().isEmpty()) {
                name = p.getDocumentTitle();
            } else {
                String owner = "";
                // Without a document title the name is "path - owner report". For example, path
                // "Path 1" from report "timing_1" gives "Path 1 - timing_1". A path without an
                // owner, or whose owner has an empty name, keeps just its own name.
                if (tp.getOwner() != null)
                    owner = tp.getOwner().getName();

                name = tp.getName();
                if (owner != null && !owner.isEmpty())
                    name += " - " + owner;
            }
            return uniqueWorkspaceTitle(name);
        }

        if (isHtmlReportView(view)) {
            AbstractReportDialog r = (AbstractReportDialog) view;
            String title = r.getReportTitle();
            return r.getReportKindName() + " - " + title;
        }
        if (isExpReportView(view)) {
            ExpReportView r = (ExpReportView) view;
            String title = r.getReportTitle();
            return r.getReportKindName() + " - " + title;
        }

        // look for histogram views: add slack histogram prefix for these
        if (isHistogramView(view)) {
            SlackHistogramView h = (SlackHistogramView) view;
            return uniqueWorkspaceTitle(ViewType.HISTOGRAM.getName() + " - " + h.getTitle());
        }

        // The schematic's own title is used when it differs from the view type name; otherwise the
        // type name is used. In both cases the result is made unique.
        if (isSchematicView(view)) {
            SchematicView schView = (SchematicView) view;
            String title = schView.getViewType().getName();
            if (!schView.getTitle().equals(title))
                title = schView.getTitle();
            return uniqueWorkspaceTitle(title);
        }

        if (isInstanceTreeView(view)) {
            HierarchyPanel i = (HierarchyPanel) view;
            return uniqueWorkspaceTitle(i.getViewType().getName());
        }

        return super.getTitleFor(view);
    }

    /**
     * Each call builds a new list from getAllViews filtered by SCHEMATIC type. Callers such as
     * refreshSchematicSelection can therefore close views while iterating over the result.
     */
    public Collection<SchematicView> getSchematicViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();
        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (view.getViewType() == ViewType.SCHEMATIC) {
                list.add((SchematicView) view);
            }
        }

        return list;
    }

    /**
     * Same contents as getInstanceTreeViewList: a new list of the INSTANCE_TREE views, typed as a
     * plain Collection.
     */
    public Collection getInstanceTreeViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();

        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (view.getViewType() == ViewType.INSTANCE_TREE) {
                list.add((HierarchyPanel) view);
            }
        }

        return list;
    }

    /**
     * New list of PATH_TABLE views, in getAllViews order.
     */
    public Collection getPathReportViews() {
        ArrayList ret = new ArrayList();

        for (BaseView view : getAllViews()) {
            if (isPathTableView(view)) {
                ret.add(view);
            }
        }
        return ret;
    }

    /**
     * New list of IP_PACKAGER_VIEW views; findPackagerView, findIpPackagerView,
     * findIpPackagerViewForFile and the unload handling all search this list.
     */
    public ArrayList getIpPackagerViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();

        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (isIpPackagerView(view)) {
                list.add((IpPackagerView) view);
            }
        }

        return list;
    }

    /**
     * The open IP packager view whose IP descriptor is the given file, or null. Paths are compared
     * in canonical form.
     */
    public IpPackagerView findPackagerView(File xmlFile) {
        // Both sides are canonicalised, so a relative path and an absolute path to the same
        // descriptor match. A packager whose getIpPath(false) is null is skipped.
        String wanted = HFileUtils.getCanonicalPath(xmlFile.getPath());
        for (Object view : getIpPackagerViews()) {
            IpPackagerView packager = (IpPackagerView) view;
            String ipPath = packager.getIpPath(false);
            if (ipPath != null && HFileUtils.getCanonicalPath(ipPath).equals(wanted)) {
                return packager;
            }
        }
        return null;
    }

    public ArrayList getInstanceTreeViewList() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();

        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (view.getViewType() == ViewType.INSTANCE_TREE) {
                list.add((HierarchyPanel) view);
            }
        }

        return list;
    }

    private boolean isIpPackagerView(BaseView view) {
        return view.getViewType() == ViewType.IP_PACKAGER_VIEW;
    }

    /**
     * Builds a property editor panel, adds it unsplit, and logs how long construction and adding
     * each took, measured with TimeUtils.now().
     */
    @Override
    public PropertyEditorPanel createCodeView() {
        long t1 = TimeUtils.now();
        PropertyEditorPanel editor = new PropertyEditorPanel(mainWindowContext);
        long t2 = TimeUtils.now();
        addView(editor, SplitOrientation.NONE);
        long t3 = TimeUtils.now();

        HSystem.yak("* time to create editor: " + (t2 - t1));
        HSystem.yak("* time to add it to tab group: " + (t3 - t2));

        return editor;
    }

    /**
     * The view is added to the workspace first, and only then is its Nlview named after the view's
     * workspace name.
     */
    public SchematicView initSchematic(SchematicView view) {
        addViewDefault(view);
        view.getNlview().setName(view.getWorkspaceName());
        return view;
    }

    /**
     * Same as the two-argument form with an empty title, so an existing view is reused or a new
     * one keeps its default title.
     */
    public BaseView showPathReport(TimingPath p) {
        return showPathReport(p, "");
    }

    /**
     * Reuse is by object identity (==) on the TimingPath: a different TimingPath object describing
     * the same path opens a second view. The title is applied only to a newly created view, and
     * only when it is non-empty.
     */
    public BaseView showPathReport(TimingPath p, String title) {
        for (BaseView bv : getAllViews()) {
            if (bv instanceof PathReportTableView) {
                PathReportTableView view = (PathReportTableView) bv;
                if (view.getTiming() == p) {
                    showView(bv);
                    return bv;
                }
            }
        }

        PathReportTableView v = new PathReportTableView(mainWindowContext);
        if (title != null && !title.isEmpty())
            v.setDocumentTitle(title);

        v.refreshTiming(p);
        addViewDefault(v);
        return v;
    }

    /**
     * With focusFlag false an open math engine view is left as it is and not brought forward. When
     * none is open, one is created from the fixed file name below.
     */
    public void showMathEngine(boolean focusFlag) {
        for (BaseView v : getAllViews()) {
            if (v instanceof MathEngineView3) {
                if (focusFlag) showView(v);
                return;
            }
        }
        String mepl = "S50.MEPL.xgd";
        openMathEngine(focusFlag, mepl);
    }

    public MathEngineView3 getMathEngineView() {
        for (BaseView v : getAllViews()) {
            if (v instanceof MathEngineView3) {
                return (MathEngineView3) v;
            }
        }
        return null;
    }

    /**
     * Returns null and adds nothing when the new view reports its engine as not visible. focusFlag
     * is passed for both of the last two addViewInternal arguments.
     */
    public MathEngineView3 openMathEngine(boolean focusFlag, String meplfile) {
        MathEngineView3 view = new MathEngineView3(mainWindowContext, meplfile);
        if (view.isEngineVisible()) {
            addViewInternal(view, SplitOrientation.NONE, false, focusFlag, focusFlag);
            return view;
        } else {
            return null;
        }
    }

    /**
     * Returns null for every view.
     */
    public HIcon getViewIcon(BaseView bv) {
        return null;
    }

    /**
     * Schematic, system builder and instance tree views are refreshed one by one here, before the
     * base class refreshes the workspace.
     */
    @Override
    public void refreshViews() {
        for (BaseView view : getAllViews()) {
            if (isSchematicView(view) || isSystemBuilderView(view) || isInstanceTreeView(view)) {
                view.refresh();
                continue;
            }
        }
        super.refreshViews();
    }

    protected boolean isSchematicView(BaseView view) {
        return view.getViewType() == ViewType.SCHEMATIC;
    }

    protected boolean isSystemBuilderView(BaseView view) {
        return view.getViewType() == ViewType.SYSTEMBUILDER;
    }

    protected boolean isPromotedRunView(BaseView view) {
        return view.getViewType() == ViewType.PR_PROMOTED_RUN;
    }

    protected boolean isPathTableView(BaseView view) {
        return view.getViewType() == ViewType.PATH_TABLE;
    }

    /**
     * Events this workspace fired itself are ignored. A type 1 event carrying a collection can set
     * pendingTimingPath. Types 301 to 398 (both bounds exclusive) with at least one schematic open
     * defer a refresh until the current command ends. For example, type 350 with two schematics
     * open sets pendingNetlistRefresh; with no schematics it does nothing.
     */
    @Override
    public void handleEvent(FrameworkEvent e) {
        // we do not want to respond to our own events
        if (e.getSource() == this)
            return;

        // build up the pending tp event: a full selection event will
        // only depend on the first tp that was in the list
        int type = e.getType();
        if (type == 1 && pendingTimingPath == null) {
            Object value = e.getObject();
            if (value instanceof Collection) {
                Collection items = (Collection) value;
                // Only TimingPath elements of the collection are kept; the first of them in
                // iteration order is stored.
                items = HUtils.collectInstances(items, TimingPath.class);
                if (!items.isEmpty()) {
                    pendingTimingPath = (TimingPath) items.iterator().next();
                }
            }
        }

        // netlist edit events: refresh the schematics once the current Tcl command has finished
        if ((type > 300) && (type < 399)) {
            Collection schematics = getSchematicViews();
            if (schematics.size() > 0) {
                // Registering makes commandFinished run when the current Tcl command ends;
                // sourcingTclFinished removes the registration again.
                CommandsProcessor.sharedInstance().registerCommandListener(this);
                pendingNetlistRefresh = true;
            }
        }
    }

    /**
     * Dispatches on the Tcl event type. Several cases act only in the before or the after phase of
     * the engine operation. The cases either close views that depend on the changed object, reload
     * or enable editors, open packager editors, or set a pending flag that sourcingTclFinished
     * consumes.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType eventType = (RDITclEventType) event.getType();
        int methodObjRep = 0;

        switch (eventType) {
            case RUN_DELETE:
                // RUN_DELETE is handled only before the deletion; RUN_RESET closes the run's
                // report views in either phase.
                if (event.isBefore()) {
                    ExperimentRun run = new ExperimentRun(event.getDataCPtr());
                    closeRunViews(run);
                }
                break;
            case RUN_RESET:
                // closeRunViews also closes reports of runs whose synthesized netlist came from
                // this run.
                ExperimentRun run = new ExperimentRun(event.getDataCPtr());
                closeRunViews(run);
                break;
            // Marking or unmarking a debug net refreshes schematic attributes after the command;
            // nothing happens when no schematic is open.
            case MARK_DEBUG_NET:
            case UNMARK_DEBUG_NET:
                if (getSchematicViews().size() > 0) {
                    CommandsProcessor.sharedInstance().registerCommandListener(this);
                    pendingDebugNetRefresh = true;
                }
                break;
            // Before a netlist update, path tables and power estimation views are closed. After
            // it, open schematics get a deferred selection refresh.
            case NETLIST_UPDATE:
                if (event.isBefore()) {
                    closeNetlistDependentViews();
                } else {
                    Collection schematics = getSchematicViews();
                    if (schematics.size() > 0) {
                        CommandsProcessor.sharedInstance().registerCommandListener(this);
                        pendingNetlistRefresh = true;
                    }
                }
                break;
            case SIGNAL_DELETE:
            case SIGNAL_BUS_BIT_DELETE:
                if (getSchematicViews().size() > 0) {
                    CommandsProcessor.sharedInstance().registerCommandListener(this);
                    pendingNetlistRefresh = true;
                }
                break;
            case TIMING_RESULTS_UNLOAD:
                // The second data pointer holds a type id. Both phases act only when ReportKind
                // says it is a report type; any other unload leaves the views open.
                methodObjRep = (int) event.getDataCPtr(1);
                if (event.isBefore()) {
                    if (ReportKind.isReportTypeId(methodObjRep)) {
                        // Before unloading, only path tables whose timing path is owned by a
                        // report equal to the unloaded one are closed. Views with no timing path
                        // or no owner stay open.
                        TimingReport tr = new TimingReport(event.getDataCPtr());
                        for (BaseView bv : getAllViews()) {
                            if (isPathTableView(bv)) {
                                PathReportTableView timView = (PathReportTableView) bv;
                                TimingPath timPath = timView.getTiming();
                                TimingReport rpt = timPath == null ? null : timPath.getOwner();
                                if (rpt != null && rpt.equals(tr))
                                    closeView(timView);
                            }
                        }
                    }
                } else {
                    // After unloading, every PathReportTableView is closed, whatever report it
                    // came from.
                    for (BaseView bv : getAllViews()) {
                        if (bv instanceof PathReportTableView) {
                            if(ReportKind.isReportTypeId(methodObjRep)){
                                closeView(bv);
                            }
                        }
                    }
                }
                break;
            case DESIGN_ANALYSIS_RESULT_DELETED:
            case QOR_SUGGESTIONS_RESULT_DELETED:

                // The first string of the event's vector is the result title. A null or empty
                // title ends the case without closing anything.
                long dataCPtr = event.getDataCPtr();
                StringVector vec = new StringVector(dataCPtr, false);
                StringIterator iter = vec.createIter();
                String viewTitle = iter.hasNext() ? iter.next() : null;
                if (viewTitle == null || viewTitle.isEmpty())
                    break;

                for (BaseView bv : getAllViews()) {
                    if (isPathTableView(bv)){
                      PathReportTableView view = (PathReportTableView) bv;
                        // Matching is by containment, not equality. For example, title
                        // "analysis_1" closes a path table titled "Path 3 - analysis_1", and views
                        // without a document title are skipped.
                        if (view.getDocumentTitle() != null
                              && view.getDocumentTitle().contains("- " + viewTitle)) {
                            closeView(view);
                        }
                    }
                }
                break;
            case OPEN_FILE_TO_VIEW:
                // Only the first path in the vector is used, and a path that does not exist on
                // disk is ignored. An editor already open for the file gets onMessageHidden;
                // otherwise the project workspace opens the file.
                StringVector files = new StringVector(event.getDataCPtr(), false);
                File theFile = new File(files.createIter().next());
                if (theFile.exists()) {
                    ui.views.codeview.SourceFile editorView = mainWindowContext.getProjectWorkspace().findEditor(theFile);
                    if (editorView != null) {
                        editorView.onMessageHidden();
                    } else {
                        mainWindowContext.getProjectWorkspace().openFile(theFile, false);
                    }
                }
                break;
            case PACKAGER_CURRENT_CORE:
                // A zero pointer ends handling at once. An object type missing from ObjectType is
                // reported through HDebugUtils and also ends handling.
                dataCPtr = event.getDataCPtr();
                BaseObject bo = dataCPtr != 0 ? new BaseObject(dataCPtr, false) : null;
                if (bo == null)
                    return;

                ObjectType type = ObjectType.fromValue(bo.getPackagerObjectType());
                if (type == null){
                    HDebugUtils.debug(new CommandFailedException("Unable to identify Packager Object Enum. Please update PackagerObjectEnum with new engine object."), true);
                    return;
                }

                // Bus definitions, abstraction definitions and components are handled only when
                // this window is the active main window and this context is its active project
                // tab. Other types also need the PROJECT_MANAGER planning state and the active
                // main window; if this context isn't the active project tab, the Project Manager
                // task is shown instead of stopping.
                if (type != ObjectType.BUS_DEFINITION &&
                    type != ObjectType.ABSTRACTION_DEFINITION &&
                    type != ObjectType.COMPONENT) {
                    // other objects are only handled on the Project Manager of the active main window
                    if (!mainWindowContext.getPlanningState().equals(DesignTask.PROJECT_MANAGER)
                            || !PlanAhead.sharedInstance().getActiveMainWindow().equals(mainWindowContext.getMainWindow())) {
                        break;
                    }
                    if (!mainWindowContext.getMainWindow().getActiveProjectTab().equals(mainWindowContext)) {
                        mainWindowContext.getPlanAheadTab().showTask(DesignTask.PROJECT_MANAGER);
                    }
                } else if (!PlanAhead.sharedInstance().getActiveMainWindow().equals(mainWindowContext.getMainWindow())
                        || !mainWindowContext.getPlanAheadTab().getActiveProjectTab().equals(mainWindowContext)) {
                    break;
                }

                // All the gating above runs in both phases, but the editors are opened only after
                // the change.
                if (event.isBefore()) {
                    return;
                }
                if (event.isAfter()) {
                    switch (type) {
                        // Each branch first closes views already open for the same XML file, then
                        // hands the object to its command handler and runs the command. If the
                        // handler is missing or cannot run, the views stay closed and nothing new
                        // opens.
                        case COMPONENT:
                            IPComponentDefinition ip = new IPComponentDefinition(dataCPtr, false);
                            closeViewsFor(ip);
                            CommandHandler handler = mainWindowContext.findCommand(ActionCommand.IP_PACKAGER);
                            if (handler != null) {
                                ((PackagerOwner) handler).setPackageSource(ip);
                                if (handler.canRunCommand()) {
                                    handler.runCommand();
                                }
                            }
                            break;

                        case BUS_DEFINITION:
                            BusDefinition bd = new BusDefinition(dataCPtr, false);
                            closeViewsFor(bd);
                            handler = mainWindowContext.findCommand(ActionCommand.PACKAGER_OPEN_BUS_EDITOR);
                            if (handler != null) {
                                ((BusEditorHandler) handler).setCoreDef(bd);
                                if (handler.canRunCommand()) {
                                    handler.runCommand();
                                }
                            }
                            break;

                        // Abstraction definitions use the same bus editor command as bus
                        // definitions, but are passed in through setIpRef rather than setCoreDef.
                        case ABSTRACTION_DEFINITION:
                            AbstractionDefinition ad = new AbstractionDefinition(dataCPtr, false);
                            closeViewsFor(ad);
                            handler = mainWindowContext.findCommand(ActionCommand.PACKAGER_OPEN_BUS_EDITOR);
                            if (handler != null) {
                                ((BusEditorHandler) handler).setIpRef(ad);
                                if (handler.canRunCommand()) {
                                    handler.runCommand();
                                }
                            }
                            break;

                        // A parameter definition only gets here after the Project Manager checks
                        // above; closeViewsFor then closes parameter editors with the same XML
                        // file.
                        case PARAMETER_DEFINITION:
                            AbstractionParameterOwner p = new AbstractionParameterOwner(dataCPtr, false);
                            closeViewsFor(p);
                            handler = mainWindowContext.findCommand(ActionCommand.PACKAGER_OPEN_PARAMETER_EDITOR);
                            if (handler != null) {
                                ((ParameterEditorHandler) handler).setPendingItem(p);
                                if (handler.canRunCommand()) {
                                    handler.runCommand();
                                }
                            }
                            break;

                        // Any other object type passes the gating above and then does nothing.
                        default:
                            break;
                    }
                }
                break;
            case PACKAGER_UNLOAD_CORE:
                // Scoped block design windows never release or close packager views for an
                // unloaded core.
                if (mainWindowContext.getMainWindow().isScopedBDWindow()) return;
                // Only the before phase with a non-zero pointer acts. Each packager whose
                // getIpPath(false) has exactly the same text as the unloaded core's XML file name
                // releases its IP and is then closed.
                dataCPtr = event.getDataCPtr();
                if (event.isBefore() && dataCPtr != 0) {
                    IPComponentDefinition ip = new IPComponentDefinition(dataCPtr, false);

                    ArrayList<IpPackagerView> views = getIpPackagerViews();

                    for (IpPackagerView v : views) {
                        if (v.getIpPath(false).contentEquals(ip.getXmlFileName())) {
                            v.releaseIp(false);
                            closeView(v);
                        }
                    }
                }
                break;
            case FILE_SET_CHANGE:
                // The editor list is read once and used for all five change kinds. Type-changed
                // and new files reload their editors from disk; disabled, deleted and enabled
                // files only update their editors' enabled state, in the order written here.
                FileSetList list = new FileSetList(event.getDataCPtr());
                ArrayList editors = getEditors();
                if (list.countFiles(FileSetChangeKind.TYPE_CHANGED_FILES) > 0) {
                    refreshEditorsForFiles(list.getFilesIterator(FileSetChangeKind.TYPE_CHANGED_FILES), editors);
                }
                if (list.countFiles(FileSetChangeKind.NEW_FILES) > 0) {
                    refreshEditorsForFiles(list.getFilesIterator(FileSetChangeKind.NEW_FILES), editors);
                }
                if (list.countFiles(FileSetChangeKind.DISABLED_FILES) > 0) {
                    updateEnabledEditors(list.getFilesIterator(FileSetChangeKind.DISABLED_FILES), editors);
                }
                if (list.countFiles(FileSetChangeKind.DELETED_FILES) > 0) {
                    updateEnabledEditors(list.getFilesIterator(FileSetChangeKind.DELETED_FILES), editors);
                }
                if (list.countFiles(FileSetChangeKind.ENABLED_FILES) > 0) {
                    updateEnabledEditors(list.getFilesIterator(FileSetChangeKind.ENABLED_FILES), editors);
                }
                break;

        }
    }

    /**
     * Matches each changed file's full path against each open editor's file name, so the work
     * grows with files times editors. A matched editor is reloaded and repainted, then the editors
     * of files included by it in its file set's graph are reloaded, and only then is the matched
     * editor's code inspected.
     */
    private void refreshEditorsForFiles(DesignIterator files_cpp, ArrayList editors) {
        DesignIterator files = files_cpp;
        while (files.hasNext()) {
            SourceFile file = files.nextSrcFile();
            if (file != null) {
                String path = file.getFullPath();
                for (Iterator editorIter = editors.iterator(); editorIter.hasNext(); ) {
                    ui.views.codeview.SourceFile editor = (ui.views.codeview.SourceFile) editorIter.next();
                    if (path.equals(editor.getFileName())) {
                        editor.getEditor().reloadFromFile(file.getFile());
                        editor.getEditor().repaint();
                        // Since sources may get included into other files, we need to ensure that changes get
                        // reflected in the editor and updated consistently.
                        DesignGroup group = getProject().getDesignMgr().getFileSetContaining(file.getFile());
                        // Files outside any file set, or whose file set has no graph, skip the
                        // included-file reload but are still inspected.
                        if (group != null) {
                            DesignFactory factory = getProject().getDesignMgr().getGraph(group);
                            if (factory != null) {
                                // Now get the corresponding included files and update relevant code editors
                                Iterable<SourceFile> includedFiles = factory.getIncludedFilesIter(file);
                                for (SourceFile includedf : includedFiles) {
                                    ui.views.codeview.SourceFile sf = findEditor(includedf.getFile());
                                    if (sf != null) {
                                        sf.getEditor().reloadFromFile(includedf.getFile());
                                        sf.getEditor().repaint();
                                    }
                                }
                            }
                        }
                        editor.getEditor().inspectCode();
                    }
                }
            }
        }
    }

    /**
     * Editors matched by full path take the file's current isEnabled() value. Deleted files go
     * through here as well, so their editors get whatever isEnabled() reports at that point.
     */
    private void updateEnabledEditors(DesignIterator files_cpp, ArrayList editors) {
        DesignIterator files = files_cpp;
        while (files.hasNext()) {
            SourceFile file = files.nextSrcFile();
            if (file != null) {
                String path = file.getFullPath();
                for (Iterator editorIter = editors.iterator(); editorIter.hasNext(); ) {
                    ui.views.codeview.SourceFile editor = (ui.views.codeview.SourceFile) editorIter.next();
                    if (path.equals(editor.getFileName())) {
                        editor.getEditor().setEnabled(file.isEnabled());
                        editor.getEditor().repaint();
                    }
                }
            }
        }
    }

    /**
     * Closes every experiment report view that findReportsForRun ties to the run.
     */
    private void closeRunViews(ExperimentRun run) {
        Collection reports = findReportsForRun(run);
        Iterator itr = reports.iterator();
        while (itr.hasNext()) {
            ExpReportView view = (ExpReportView) itr.next();
            closeView(view);
        }
    }

    /**
     * Commits obj to each open schematic. Read-only schematics are closed right after the commit.
     * The list comes from getSchematicViews, so closing inside the loop does not alter what is
     * being iterated.
     */
    private void refreshSchematicSelection(Object obj) {
        Iterator itr = getSchematicViews().iterator();

        while (itr.hasNext()) {
            SchematicView sv = (SchematicView) itr.next();
            sv.commitSelection(obj);

            // close the view if it was read-only...
            if (sv.isReadOnly()) {
                closeView(sv);
            }
        }
    }

    /**
     * Updates attributes of every open schematic without touching selection; used for the deferred
     * debug-net refresh.
     */
    private void updateSchematicAttributes() {
        Iterator itr = getSchematicViews().iterator();

        while (itr.hasNext()) {
            SchematicView sv = (SchematicView) itr.next();
            sv.updateAttributes();
        }
    }

    /**
     * Closes every path table and every power estimation view; other views stay open.
     */
    public void closeNetlistDependentViews() {
        for (BaseView view : getAllViews()) {
            if (isPathTableView(view)) {
                closeView(view);
                continue;
            }
            if (isPowerEstimationView(view))
                closeView(view);
        }
    }

    public boolean isXdcEditorView(BaseView view) {
        return view.getViewType() == ViewType.XDC_EDITOR;
    }

    /**
     * Returns the first XDC editor in getAllViews order, or null.
     */
    public ConstraintsEditor getXdcEditor() {
        for (BaseView v : getAllViews()) {
            if (isXdcEditorView(v))
                return (ConstraintsEditor) v;
        }
        return null;
    }

    /**
     * Keeps at most one XDC editor from this path: the existing one is brought forward, otherwise
     * a new one is created and added.
     */
    public ConstraintsEditor showXdcEditor() {
        ConstraintsEditor cedit = getXdcEditor();
        if (cedit == null) {
            cedit = createXdcEditor();
            addViewDefault(cedit);
        } else {
            showView(cedit);
        }
        return cedit;
    }

    public ConstraintsEditor createXdcEditor() {
        return new ConstraintsEditor(mainWindowContext);
    }

    protected boolean isInstanceTreeView(BaseView view) {
        return view.getViewType() == ViewType.INSTANCE_TREE;
    }

    protected boolean isPowerEstimationView(BaseView view) {
        return view.getViewType() == ViewType.POWER_ESTIMATION;
    }

    /**
     * Null when nothing is active or the active view is not an instance tree.
     */
    public HierarchyPanel getActiveInstanceTree() {
        BaseView active = getActiveView();
        if (active == null)
            return null;

        if (active.getViewType() == ViewType.INSTANCE_TREE) {
            return (HierarchyPanel) active;
        }

        return null;
    }

    /**
     * When the new panel's isHierarchyEnabled() returns true, the too-many-cells message is shown,
     * the panel is cleaned up without ever being added, and null is returned. Otherwise the panel
     * is added and returned.
     */
    public HierarchyPanel openHierarchy(HierInstance inst) {
        HierarchyPanel panel = createHierarchyPanel(inst);
        if (panel.isHierarchyEnabled()) {
            MessageDialogs.showTypedMessage(getMainWindow(), "Hierarchy cannot be displayed as there are too many hierarchical cells.", "Too many hierarchical cells", JOptionPane.INFORMATION_MESSAGE);
            panel.cleanup();
            return null;
        } else {
            addViewDefault(panel);
            return panel;
        }
    }

    public HierarchyPanel createHierarchyPanel(HierInstance inst) {
        return new HierarchyPanel(mainWindowContext, inst);
    }

    public boolean isHistogramView(BaseView view) {
        return view.getViewType() == ViewType.HISTOGRAM;
    }

    /**
     * Returns the first histogram whose report name equals name; a histogram with a null report
     * name would throw here.
     */
    public SlackHistogramView findHistogram(String name) {
        for (BaseView v : getAllViews()) {
            if (isHistogramView(v)) {
                SlackHistogramView hist = (SlackHistogramView) v;
                if (hist.getReportName().equals(name))
                    return hist;
            }
        }
        return null;
    }

    /**
     * The active view when it is a slack histogram, else null.
     */
    public SlackHistogramView getActiveHistogramView() {
        BaseView view = getActiveView();
        return (view != null && isHistogramView(view)) ? (SlackHistogramView) view : null;
    }

    /**
     * Shows the histogram of the given report name; nothing happens when none is open.
     */
    public void selectHistogram(String name) {
        SlackHistogramView h = findHistogram(name);
        if (h != null) {
            showView(h);
        }
    }

    /**
     * New list of all histogram views, in getAllViews order.
     */
    public ArrayList getHistogramViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();
        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (isHistogramView(view)) {
                list.add((SlackHistogramView) view);
            }
        }
        return list;
    }

    public SlackHistogramView getFirstHistogram() {
        for (BaseView view : getAllViews()) {
            if (isHistogramView(view))
                return (SlackHistogramView) view;
        }
        return null;
    }

    /**
     * Closes the named histogram with close recording switched off, then switches recording back
     * on for that view object. An unknown name does nothing.
     */
    public void refreshHistogram(String name) {
        SlackHistogramView h = findHistogram(name);
        if (h != null) {
            h.setRecordCloseView(false);
            closeView(h);
            h.setRecordCloseView(true);
        }
    }

    /**
     * Shows the endpoint slack histogram of a report. The axis uses the data's min and max slack,
     * the report's UI slack limits, bOffset and the significant digits. An open histogram for the
     * same report name is updated and brought forward; otherwise a new one is added. The x axis
     * title reads, for example, "Endpoint Max Slacks (ns)" when getMinMax() returns "Max".
     */
    public void showSlackHistogram(TimingReport report, int bOffset, ScaleType yAxisScale) {

        String name = report.getName();
        TimingGraph h = report.getEndPointSlackHistogram();
        if (h != null && h.size() > 0) {
            DefaultLimits limits = report.getTimingParams();
            float min_slack = h.getMinValue();
            float max_slack = h.getMaxValue();
            float min_limit = limits.getMinSlackUI();
            float max_limit = limits.getMaxSlackUI();
            int sigDigits = limits.getSignificantDigits();
            // Inside this branch h.size() > 0 is already known, so the first AxisScale argument is
            // always true here.
            AxisScale axisScale = new AxisScale(h.size() > 0, min_slack, max_slack, min_limit, max_limit, bOffset, sigDigits);
            axisScale.setScaleType(yAxisScale);
            SlackHistogramView view = findHistogram(name);
            boolean new_view = false;
            if (view == null) {
                view = new SlackHistogramView(name, mainWindowContext, axisScale, h);
                new_view = true;
            } else {
                view.updateData(axisScale, h);
            }
            // Figure out title of the representation
            view.setTitle(name);
            String xTitle = "Endpoint " + limits.getMinMax() + " Slacks (ns)";
            view.setXAxisTitle(xTitle);
            if (new_view) {
                addViewDefault(view);
            } else {
                showView(view);
            }
        } else {
            // A null or empty histogram opens no view; the message is queued on the event thread,
            // so this method returns before it is shown.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageDialogs.showTypedMessage(getMainWindow(), "Slack Histogram results are empty", "Empty Slack Histogram Results", JOptionPane.INFORMATION_MESSAGE);
                }
            });
        }
    }

    protected boolean isExpReportView(BaseView view) {
        return view.getViewType() == ViewType.EXP_REPORT;
    }

    protected boolean isHtmlReportView(BaseView view) {
        return view.getViewType() == ViewType.HTML_REPORT;
    }

    /**
     * Matches HTML report views by equals on their selectable; views without one are skipped.
     */
    public AbstractReportDialog findHtmlReport(Selectable sel) {
        Iterator itr = getHtmlReportViews().iterator();
        while (itr.hasNext()) {
            AbstractReportDialog view = (AbstractReportDialog) itr.next();
            Selectable item = view.getSelectable();
            if (item != null && item.equals(sel)) {
                return view;
            }
        }

        return null;
    }

    /**
     * Same search as findHtmlReport, over experiment report views.
     */
    public ExpReportView findExpReport(Selectable sel) {
        Iterator itr = getExpReportViews().iterator();
        while (itr.hasNext()) {
            ExpReportView view = (ExpReportView) itr.next();
            Selectable item = view.getSelectable();
            if (item != null && item.equals(sel)) {
                return view;
            }
        }

        return null;
    }

    /**
     * Returns null when the file cannot be resolved (after an error message) or when
     * processExternalEditor returns true. Otherwise an open view for the same selectable is
     * reused, HTML files in an HTML report view and other files in an experiment report view; if
     * none exists a new one is added.
     */
    public BaseView openReportFor(Selectable item) {
        File file = ExperimentUtils2.getSelectableFile(item);
        String name = ExperimentUtils2.getSelectableName(item);
        if (file == null) {
            MessageDialogs.showTypedMessage(this, "Unable to access file '" + name + "'", "Unable to Access File", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        if (HUtils.processExternalEditor(getTopLevelFrame(), file, 0)) {
            return null;
        }

        FileStatusView view;
        if (HFileView.isHtmlFile(file)) {
            AbstractReportDialog high = findHtmlReport(item);
            if (high != null) {
                showView(high);
                return high;
            }
        } else {
            ExpReportView erv = findExpReport(item);
            if (erv != null) {
                showView(erv);
                return erv;
            }
        }

        if (HFileView.isHtmlFile(file)) {
            view = new AbstractReportDialog(mainWindowContext, item);
            addViewDefault(view);
        } else {
            ExpReportView erv = new ExpReportView(mainWindowContext, item);
            addViewDefault(erv);
            view = erv;
            // The focus request is queued so it runs after the newly added view has been placed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    erv.getEditor().requestFocus();
                }
            });
        }
        return view;
    }

    /**
     * Unlike openReportFor, no open view is looked up, so each call that is not handled by an
     * external editor adds a new viewer.
     */
    public ExpReportView openReportFile(String filePath) {
        File file = new File(filePath);
        if (HUtils.processExternalEditor(getTopLevelFrame(), file, 0)) {
            return null;
        }

        ExpReportView v = new ExpReportView(mainWindowContext, filePath);
        addViewDefault(v);
        return v;
    }

    public Collection getExpReportViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();

        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (view.getViewType() == ViewType.EXP_REPORT) {
                list.add((ExpReportView) view);
            }
        }

        return list;
    }

    public Collection getHtmlReportViews() {
        ArrayList list = new ArrayList();
        Iterator itr = getAllViews().iterator();

        while (itr.hasNext()) {
            BaseView view = (BaseView) itr.next();
            if (view.getViewType() == ViewType.HTML_REPORT) {
                list.add((AbstractReportDialog) view);
            }
        }
        return list;
    }

    /**
     * A report view belongs to the run when its own run equals it, or when its run's synthesized
     * netlist came from it. For example, deleting synthesis run S also closes the reports of an
     * implementation run whose netlist spec names S as its synthesis run.
     */
    private Collection findReportsForRun(ExperimentRun run) {
        ArrayList list = new ArrayList();
        Iterator itr = getExpReportViews().iterator();
        while (itr.hasNext()) {
            ExpReportView view = (ExpReportView) itr.next();
            ExperimentRun parent = view.getExperimentRun();
            ExperimentRun ssn_parent = null;
            SynthNetlistSpec ssn = parent.getExpInfo().getSynthNetlistSpec(mainWindowContext.getProject());
            if (ssn != null) {
                ssn_parent = ssn.getSynthRun();
            }
            if (!parent.equals(run) && (ssn_parent == null || !ssn_parent.equals(run))) {
                continue;
            }
            list.add(view);
        }
        return list;
    }

    /**
     * While the IP catalog is not loaded or outdated, the catalog task runs in a dialog and null is
     * returned. Otherwise the cached core view is reused, or rebuilt if it was closed.
     */
    public IpCoresView showCoreView() {
        if (mainWindowContext.getProject().getIpMgr().isCatalogOutdated()) {
            IpCatalogTask task = new IpCatalogTask(mainWindowContext);
            TaskDialog td = new TaskDialog(mainWindowContext.getTopLevelFrame(), task);
            td.startLongTask();
            return null;
        }
        return openIpCatalog();
    }

    /**
     * Shows the IP catalog view without updating the catalog first: the cached core view is reused,
     * or rebuilt if it was closed.
     */
    public IpCoresView openIpCatalog() {
        // The cache is rebuilt when it is empty or when no CORE_VIEW view is found by name, which
        // happens after the catalog tab is closed.
        if (coreView == null || findViewByName(ViewType.CORE_VIEW) == null) {
            coreView = new IpCoresView(mainWindowContext);
            addViewDefault(coreView);
        } else {
            showView(coreView);
        }

        return coreView;
    }

    public IpCoresView getCoreView() {
        return coreView;
    }

    /**
     * The IP catalog's state in this workspace: the repository paths the catalog was built from;
     * null until initIpCatalogState records them.
     */
    private ArrayList ipCatalogState;

    public ArrayList getIpCatalogState() {
        return ipCatalogState;
    }

    /** Records the project's current repository paths as the catalog's state. */
    public void initIpCatalogState() {
        // Overwrites any earlier state with the repository paths of the project's current
        // repository configuration.
        ipCatalogState = IPRepositoryUtils.getRepositoryPaths(mainWindowContext.getProject().getRepositoryConfig());
    }

    /**
     * At most one packager per IP XML file comes from this path: a matching view is brought
     * forward, otherwise a new one is added.
     */
    public IpPackagerView openIpPackager(IPComponentDefinition source) {
        IpPackagerView view = findIpPackagerView(source);
        if (view != null) {
            showView(view);
        } else {
            view = new IpPackagerView(mainWindowContext, source);
            addViewDefault(view);
        }

        return view;
    }

    protected boolean isDefinitionEditorView(BaseView view) {
        return view.getViewType() == ViewType.DEFINITION_EDITOR;
    }

    /**
     * Single instance: the first INTERFACES_VIEW found by name is shown; otherwise a new one is
     * added.
     */
    public InterfacesView openInterfacesView() {
        BaseView view = findViewByName(ViewType.INTERFACES_VIEW);
        if (view != null) {
            showView(view);
        } else {
            view = new InterfacesView(mainWindowContext);
            addViewDefault(view);
        }

        return (InterfacesView) view;
    }

    /**
     * Matches by equal XML file names of the packager's current IP and source. A null source, or a
     * view with no IP or file name, never matches, so null is returned.
     */
    public IpPackagerView findIpPackagerView(IPComponentDefinition source) {
        Iterator itr = getIpPackagerViews().iterator();
        while (itr.hasNext()) {
            IpPackagerView view = (IpPackagerView) itr.next();
            IPComponentDefinition ip = view.getCurrentIp();
            if (ip != null && ip.getXmlFileName() != null && source != null) {
                if (ip.getXmlFileName().equals(source.getXmlFileName())) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The file is canonicalised and compared with getIpPath(true), which is used without further
     * canonicalisation.
     */
    public IpPackagerView findIpPackagerViewForFile(File pkgFile) {
        Iterator itr = getIpPackagerViews().iterator();
        while (itr.hasNext()) {
            IpPackagerView view = (IpPackagerView) itr.next();
            String path = view.getIpPath(true);
            if (path != null && path.equals(HFileUtils.getCanonicalPath(pkgFile))) {
                return view;
            }
        }
        return null;
    }

    /**
     * Looks up the IP component found in the project's repository configuration and returns its
     * open packager, or null.
     */
    public IpPackagerView findCurrentIpPackager() {
        IPComponentDefinition ip = CoreGenLookup.findFromRepository(mainWindowContext.getProject().getRepositoryConfig());
        return findIpPackagerView(ip);
    }

    /**
     * Views for the same definition's XML file are closed first, so each call ends with a single
     * fresh definition view for it.
     */
    public InterfaceDefinitionView openInterfaceDefinition(BusInterface bi) {
        closeViewsFor(bi.getDefinition());
        InterfaceDefinitionView view = new InterfaceDefinitionView(mainWindowContext, bi);
        addViewDefault(view);
        return view;
    }

    /**
     * Same as openInterfaceDefinition, passing the enablement list to the new view.
     */
    public InterfaceDefinitionView openInterfaceDefinitionWith(BusInterface bi, ArrayList enablementList) {
        closeViewsFor(bi.getDefinition());
        InterfaceDefinitionView view = new InterfaceDefinitionView(mainWindowContext, bi, enablementList);
        addViewDefault(view);
        return view;
    }

    /**
     * Unlike the interface variants, open editors for the same owner are not closed first.
     */
    public ParameterDefinitionView openParameterDefinition(AbstractionParameterOwner bi) {
        ParameterDefinitionView view = new ParameterDefinitionView(mainWindowContext, bi);
        addViewDefault(view);
        return view;
    }

    /**
     * Closes the views tied to contextObj's XML file, matched by kind. Interface definition views
     * react to bus and abstraction definitions and match on either their definition's file or
     * their value's file, then delete their definition. Parameter views react to parameter owners
     * and close their editor. Packagers react to components and release their IP. Each view is
     * closed only after that per-kind step.
     */
    private void closeViewsFor(TopFileObject contextObj) {

        for (BaseView bv : getAllViews()) {
            if (bv instanceof InterfaceDefinitionView && ((contextObj instanceof BusDefinition) || (contextObj instanceof AbstractionDefinition))) {
                BusInterface bus = ((InterfaceDefinitionView) bv).getDefinition();
                if (bus.getDefinition().getXmlFileName().equals(contextObj.getXmlFileName())) {
                    ((InterfaceDefinitionView) bv).deleteDefinition();
                    closeView(bv);
                } else if (bus.getValue().getXmlFileName().equals(contextObj.getXmlFileName())) {
                    ((InterfaceDefinitionView) bv).deleteDefinition();
                    closeView(bv);
                }
            } else if (bv instanceof ParameterDefinitionView && (contextObj instanceof AbstractionParameterOwner)) {
                if (((ParameterDefinitionView) bv).getParameterOwner().getXmlFileName().equals(contextObj.getXmlFileName())) {
                    ((ParameterDefinitionView) bv).closeEditor();
                    closeView(bv);
                }
            } else if (bv instanceof IpPackagerView && contextObj instanceof IPComponentDefinition) {
                if (((IpPackagerView) bv).getIpPath(false).contentEquals(contextObj.getXmlFileName())) {
                    ((IpPackagerView) bv).releaseIp(false);
                    closeView(bv);
                }
            }
        }

    }

    /**
     * Only CODE views can be saved.
     */
    @Override
    protected boolean canSave(BaseView v) {
        return v.getViewType() == ViewType.CODE;
    }

    /**
     * Opens the file's editor at offset 0; unlike openSourceFileAt, the returned editor is not
     * attached to the context here.
     */
    public ui.views.codeview.SourceFile openSourceFile(SourceFile srcFile) {
        return openFileEditor(srcFile.getFile(), true, true, false, null, null, 0, true);
    }

    public ui.views.codeview.SourceFile openSourceFileAt(SourceFile srcFile, int lineNo) {
        ui.views.codeview.SourceFile ed = openFileEditor(srcFile.getFile(), true, true, false, null, null, lineNo, true);
        mainWindowContext.attachSourceFile(ed);
        return ed;
    }

    /**
     * Source editors created by this workspace are LogFileViewer instances and are attached to the
     * main window context before they are returned.
     */
    @Override
    protected ui.views.codeview.SourceFile createEditor(String name, boolean inTextMode, boolean splitFlag) {
        LogFileViewer edit = new LogFileViewer(m_baseTab, name, inTextMode, splitFlag);
        mainWindowContext.attachSourceFile(edit);
        return edit;
    }

    /**
     * Opens the source location of a netlist element. A missing file gives a warning, and an
     * encrypted file gives a dialog offering its directory. An already open editor is brought
     * forward and passed to processExternalEditor with the line; otherwise a new editor is opened
     * at the line. The editor then goes to the line and, when column data is valid, selects the
     * element's text.
     */
    public void openNetlistLocation(Netlist netlist, Element2 e) {
        LineFile lf = LineFile.getLineFile(mainWindowContext.getProject(), netlist, e);
        if (lf != null) {
            File theFile = new File(lf.getFileName());
            if (theFile.exists()) {
                //make sure we are not trying to open an encrypted file
                if (lf.isFileEncrypted()) {
                    String file_name = HFileUtils.getAbsolutePath(theFile);
                    String message = "Encrypted file '" + file_name + "' cannot be opened in the text editor.";
                    File display_file = theFile.getParentFile();
                    message += " Would you like to open the directory instead?";
                    final AbstractInfoDialog dlg = ProjectSettingsAction.createOpenErrorDialog(mainWindowContext.getTopLevelFrame(), ActionCommand.GOTO_INSTANTIATION.getCaption(), message, display_file);
                    JLabel label = new JLabel(file_name);
                    // The dialog is made 100 pixels wider than the full path label's preferred
                    // width.
                    dlg.setPreferredWidth(label.getPreferredSize().width + 100);
                    dlg.showDialog();
                    return;
                }

                ui.views.codeview.SourceFile ed = findEditor(theFile);
                if (ed == null) {
                    activateGroupOfType(ViewType.CODE);
                    int off = lf.getLine();
                    ed = openFileEditor(theFile, true, true, false, null, null, off, true);
                    if (ed == null)
                        return;

                    if (HFileUtils.isHuge(theFile) && !HUtils.isLaunchExternalEditor()) {
                        // far line in a huge file: go through the location again now that the editor is open
                        if (lf.getLine() > 500000) {
                            openNetlistLocation(netlist, e);
                        }
                    }
                } else {
                    showView(ed);
                    HUtils.processExternalEditor(getTopLevelFrame(), theFile, lf.getLine());
                }

                int line = lf.getLine();
                ed.gotoLine(line);

                // Try to select text here:
                LineColumn lc = LineColumn.getLineColumn(netlist, e);
                if (lc != null && lc.isValid()) {
                    // jump to this point in the text; document lines are numbered from 0
                    int startPosition = ed.getEditor().getDocument().getLineStartOffset(line - 1) + lc.getColumn();
                    int endPosition = 0;
                    if (lc.getLineRange() == 0) {
                        endPosition = startPosition + lc.getColumnRange();
                    } else {
                        endPosition = ed.getEditor().getDocument().getLineStartOffset(line - 1 + lc.getLineRange()) + lc.getColumnRange();
                    }

                    ed.getEditor().select(startPosition, endPosition);
                    ed.getEditor().setCaretPosition(startPosition);
                }
            } else {
                MessageDialogs.showTypedMessage(this, "Unable to open file '" + HFileUtils.getAbsolutePath(theFile) + "'", ActionCommand.GOTO_INSTANTIATION.getCaption(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Same flow as openNetlistLocation without the encryption check and text selection: an
     * existing editor is shown, otherwise one is opened at the line, and a null info does nothing.
     */
    public void openSourceInfo(SourceInfo info) {
        if (info != null) {
            File theFile = new File(info.getFileName());
            if (theFile.exists()) {
                ui.views.codeview.SourceFile ed = findEditor(theFile);
                if (ed == null) {
                    activateGroupOfType(ViewType.CODE);
                    int off = info.getLineNo();
                    ed = openFileEditor(theFile, true, true, false, null, null, off, true);
                    if (ed == null)
                        return;
                } else {
                    showView(ed);
                    HUtils.processExternalEditor(getTopLevelFrame(), theFile, info.getLineNo());
                }

                int line = info.getLineNo();
                ed.gotoLine(line);
            } else {
                MessageDialogs.showTypedMessage(this, "Unable to open file '" + HFileUtils.getAbsolutePath(theFile) + "'", ActionCommand.GOTO_INSTANTIATION.getCaption(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * After the base save, and only while a base tab exists, a FrameworkEvent of type 226 with the
     * editor as subject is fired on the project.
     */
    @Override
    public void saveEditor(ui.views.codeview.SourceFile view) {
        super.saveEditor(view);
        if (getBaseTab() != null) {
            Project p = mainWindowContext.getProject();
            p.fireEvent(new FrameworkEvent(226, view, p));
        }
    }

    /**
     * Decorates a tab title; titles with no view are returned unchanged. Modified code views get "
     * *". PackageView adds " - Bottom" when swapped. Block canvases and waveform views use their
     * own titles. File views with a path keep only the file name, so "/work/run/out.log" becomes
     * "out.log".
     */
    @Override
    public String convert(String title) {
        BaseView view = findViewByWorkspaceTitle(title);
        if (view == null)
            return title;

        if (view instanceof ui.views.codeview.SourceFile) {
            ui.views.codeview.SourceFile csv = (ui.views.codeview.SourceFile) view;
            if (csv.isModified()) {
                // When the view's modifiedFlag is not yet set, its state is refreshed and the
                // tabbed views are repainted later on the event thread.
                if (!csv.modifiedFlag) {
                    csv.refreshState();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (mainWindowContext.getPlanAheadTab().getTabbedViews() != null) {
                                mainWindowContext.getPlanAheadTab().getTabbedViews().repaint();
                            }
                        }
                    });

                }
                return title + " *";
            }
        }
        else if(view instanceof PackageView){
           return ((PackageView) view).isSwapped() ? title +" - Bottom" : title;
        }
        else if (view instanceof BlockCanvas) {
            BlockCanvas cv = (BlockCanvas) view;
            title = cv.getTitle2();
        } else if (isWaveformView(view)) {
            title = view.getTitle();
        } else if(view instanceof FileView2) {
            view.getWorkspaceTitle();
            title = view.getWorkspaceTitle();
            if(title.contains("/")|| title.contains("\\")){
                File f = new File(title);
                title = f.getName();
            }
        }
        return title;
    }

    /**
     * Closes documents before detaching. Source editors, IP packagers and dashboards, both
     * undocked and docked, are closed and returned in the list; the undocked ones are also queued
     * in pendingUndockDocs with their frame bounds. Other undocked views are added to
     * pendingBounds with their bounds and floated through their frame's floating action.
     */
    public ArrayList detachDocuments(ArrayList pendingUndockDocs) {
        ArrayList list = new ArrayList();
        ArrayList documentsToUndock = new ArrayList();
        // The loop runs over a copy of undockedPairs, so removing views from it during the loop
        // does not disturb iteration.
        documentsToUndock.addAll(undockedPairs);
        for (Object o : documentsToUndock) {
            Pair p = (Pair) o;
            BaseView v = (BaseView) p.getObj1();
            DockableViewFrame dvFrame = m_baseTab.getDockingManager().findFrame((String) p.getObj2());
            Rectangle savedFrameBounds = null;

            // Bounds stay null when the frame has no owning window; the null is still queued with
            // the view.
            Frame ownerFrame = getFrameOf(dvFrame);
            if (ownerFrame != null) {
                int x = ownerFrame.getLocation().x;
                int y = ownerFrame.getLocation().y;
                savedFrameBounds = new Rectangle(x, y, ownerFrame.getWidth(), ownerFrame.getHeight());
            }

            if (v instanceof ui.views.codeview.SourceFile || v instanceof IpPackagerView || v instanceof DashboardContainer) {
                // setSaving is true only for the duration of each closeDocument call.
                setSaving(true);
                documentPane.closeDocument((String) p.getObj2());
                setSaving(false);

                pendingUndockDocs.add(new Pair(v, savedFrameBounds));

                list.add(v);
                removeUndockedView(v);
            } else {
                pendingBounds.add(new Pair(v, savedFrameBounds));
                dvFrame.getFloatingAction().actionPerformed(null);
            }
        }

        // This second pass closes the docked documents of the same three kinds; they are returned
        // but not queued in pendingUndockDocs.
        for (String docName : documentPane.getDocumentNames()) {
            BaseView v = (BaseView) documentPane.getDocument(docName).getComponent();
            if (v instanceof ui.views.codeview.SourceFile || v instanceof IpPackagerView || v instanceof DashboardContainer) {
                setSaving(true);
                documentPane.closeDocument(docName);
                setSaving(false);

                list.add(v);
            }
        }
        return list;
    }

    /**
     * Always creates a new properties view, navigated to sel before it is added.
     */
    public PropertiesView2 openPropertiesView(Selectable sel) {
        PropertiesView2 view = new PropertiesView(mainWindowContext);
        view.navigateTo(sel);
        addViewDefault(view);
        return view;
    }

    /**
     * Returns null for diskless projects. In frank mode there is one summary per FedCommands
     * project, and a matching tab is reused. Otherwise the first project summary view is reused.
     */
    public TabContext openProjectSummary() {
        if (getProject().isDiskless()) {
            return null;
        }

        if (HSystem.isFrankMode()) {
            ArrayList<BaseView> summaryViews = getViewsOfType(ViewType.PROJECT_SUMMARY);
            for (BaseView bv : summaryViews) {
                if (bv instanceof TabContext) {
                    if (((TabContext) bv).getProject().equals(FedCommands.getProject())) {
                        showView(bv);
                        return (TabContext) bv;
                    }
                }
            }

            TabContext summaryTab = new TabContext(mainWindowContext.getPlanAheadTab(), FedCommands.getProject());
            addViewDefault(summaryTab);
            return summaryTab;
        }

        // Outside frank mode the first PROJECT_SUMMARY view found by name is reused, whichever
        // class it is; otherwise a TabContext is added.
        BaseView view = findViewByName(ViewType.PROJECT_SUMMARY);
        if (view != null) {
            showView(view);
        } else {
            view = new TabContext(mainWindowContext);
            addViewDefault(view);
        }

        return (TabContext) view;
    }

    /**
     * Returns null for diskless projects. An existing project summary that is not a
     * DashboardContainer is closed and replaced by a new dashboard; a dashboard is brought
     * forward; with none open, a new dashboard is added.
     */
    public DashboardContainer openDashboardSummary() {
        if (getProject().isDiskless()) {
            return null;
        }

        BaseView view = findViewByName(ViewType.PROJECT_SUMMARY);
        if (view != null) {
            if (!(view instanceof DashboardContainer)) {
                closeView(view);
                view = new DashboardContainer(mainWindowContext);
                addViewDefault(view);
            } else {
                showView(view);
            }
        } else {
            view = new DashboardContainer(mainWindowContext);
            addViewDefault(view);
        }

        return (DashboardContainer) view;
    }

    /**
     * Does nothing when the active view is already a project summary. Otherwise the first open
     * summary is shown, or one is opened; when openProjectSummary returns null, nothing is shown.
     */
    public void showProjectSummary() {
        // nothing to do if the active view is already of the given type:
        BaseView active = getActiveView();
        if (active != null) {
            if (isProjectSummaryView(active))
                return;
        }

        // bring to front the first view of given type:
        TabContext summaryTab;
        Collection summaryTabs = getProjectSummaryViews();
        if (summaryTabs.size() > 0) {
            summaryTab = (TabContext) summaryTabs.iterator().next();
        } else {
            summaryTab = openProjectSummary();
        }

        if (summaryTab != null) {
            showView(summaryTab);
        }
    }

    /**
     * Same flow as showProjectSummary, using dashboard containers and openDashboardSummary.
     */
    public void showDashboardSummary() {
        // nothing to do if the active view is already of the given type:
        BaseView active = getActiveView();
        if (active != null) {
            if (isProjectSummaryView(active))
                return;
        }

        // bring to front the first view of given type:
        DashboardContainer dc;
        Collection<DashboardContainer> dcList = getDashboardViews();
        if (dcList.size() > 0) {
            dc = dcList.iterator().next();
        } else {
            dc = openDashboardSummary();
        }

        if (dc != null) {
            showView(dc);
        }
    }

    /** Closes every project summary view. */
    public void hideProjectSummary() {
        for (Object view : getProjectSummaryViews()) {
            closeView((BaseView) view);
        }
    }

    private boolean isProjectSummaryView(BaseView view) {
        return view.getViewType() == ViewType.PROJECT_SUMMARY;
    }

    /**
     * New list of the PROJECT_SUMMARY views, each cast to TabContext.
     */
    public Collection getProjectSummaryViews() {
        ArrayList list = new ArrayList();

        for (BaseView view : getAllViews()) {
            if (view.getViewType() == ViewType.PROJECT_SUMMARY) {
                list.add((TabContext) view);
            }
        }

        return list;
    }

    /**
     * Selects the same PROJECT_SUMMARY views as getProjectSummaryViews, but casts each one to
     * DashboardContainer.
     */
    public Collection getDashboardViews() {
        ArrayList list = new ArrayList();

        for (BaseView view : getAllViews()) {
            if (view.getViewType() == ViewType.PROJECT_SUMMARY) {
                list.add((DashboardContainer) view);
            }
        }

        return list;
    }

    public ViewControllerBase getViewController() {
        BaseView active = getActiveView();
        if (active == null)
            return null;

        return null;
    }

    /**
     * Skipped without a base tab or once the workspace is dead. Otherwise the view's frame is
     * deactivated before the base class handles the close.
     */
    @Override
    protected void viewClosed2(BaseView view) {
        if (m_baseTab == null)
            return;

        if (isDead())
            return;

        view.frameDeactivated();
        super.viewClosed2(view);
    }

    /**
     * Every addViewDefault call, including those in this class, also tells the main window context
     * that the view was opened, after the base add.
     */
    @Override
    protected void addViewDefault(BaseView view) {
        super.addViewDefault(view);
        mainWindowContext.onViewOpened(view);
    }

    /**
     * Activation is ignored while the layout is changing, without a base tab, or when the
     * workspace or the view is dead.
     */
    @Override
    protected void viewActivated2(BaseView view) {
        if (!layoutChanging) {
            if (m_baseTab == null)
                return;

            if (isDead())
                return;

            if (view.isDead())
                return;

            super.viewActivated2(view);
        }
    }

    /**
     * Builds a document component for a restored key. Ids starting with the project summary name,
     * when the command can show, give a TabContext if the dashboard summary is off, in system view
     * mode or in frank mode, and a DashboardContainer otherwise. Ids starting with the core view
     * name reuse coreView when an equal view is still open. Other ids, and views whose forceHide()
     * is true, reach createDocumentComponent as null.
     */
    public DocumentComponent create(String id) {
        BaseView view = null;
        // the key is used as the view's unique name while it is being created
        pendingComponentKey = id;

        if (id.startsWith(ViewType.PROJECT_SUMMARY.getName()) && mainWindowContext.findCommand(ActionCommand.PROJECT_SUMMARY).canShow()) {
            if (!HSystem.showDashboardProjectSummary() || HSystem.isSystemViewMode() || HSystem.isFrankMode()) {
                view = new TabContext(mainWindowContext);
            } else {
                view = new DashboardContainer(mainWindowContext);
            }
        } else if (id.startsWith(ViewType.CORE_VIEW.getName())) {
            if (coreView == null || findEqualView(coreView) == null)
                view = coreView = new IpCoresView(mainWindowContext);
            else
                view = coreView;
        }
        // Cleared before createDocumentComponent, so only the view constructors above see the key
        // through uniqueNameFor.
        pendingComponentKey = null;

        if (view != null) {
            if (view.forceHide()) {
                view.cleanup();
                view = null;
            }
        }

        return createDocumentComponent(view, id);
    }

    /**
     * During create() every new view is named by the document id; at other times the base naming
     * applies.
     */
    @Override
    protected String uniqueNameFor(BaseView view) {
        if (pendingComponentKey != null)
            return pendingComponentKey;
        else
            return super.uniqueNameFor(view);
    }

    /**
     * New list of the SYSTEMBUILDER views, each cast to BlockCanvas.
     */
    public Collection getSystemBuilderViews() {
        ArrayList list = new ArrayList();
        for (BaseView view : getAllViews()) {
            if (view.getViewType() == ViewType.SYSTEMBUILDER) {
                list.add((BlockCanvas) view);
            }
        }
        return list;
    }

    /**
     * Undoes the constructor's subscriptions (broker, selection, project and experiment manager)
     * and drops the cached core view before the base cleanup.
     */
    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        mainWindowContext.getSelection().removeEventListener(this);
        mainWindowContext.getProject().removeEventListener(this);
        if (ExperimentManager.getInstance() != null) {
            ExperimentManager.getInstance().removeProjectEventListener(mainWindowContext.getProject(), this);
        }
        coreView = null;
        super.cleanup();
    }

    /**
     * Only warns that a read-only project needs Save Project As; it shows the message only when
     * askUser is true and a project exists.
     */
    @Override
    protected void fileClosed(File file, boolean askUser) {
        if (askUser && getProject() != null && getProject().isReadOnly()) {
            String message = "Project '" + getProject().getName() + "' is read-only. To save your work in '" + file.getName() + "', please use 'File | Save Project As...' command first.";
            MessageDialogs.showTypedMessage(getMainWindow(), message, "Read-Only Project", JOptionPane.WARNING_MESSAGE);
        }
    }
    
     /**
      * Modified editors stay open; every unmodified source editor is closed.
      */
     public void closeUnmodifiedSources() {
        ArrayList less = getEditors();
        Iterator<ui.views.codeview.SourceFile> itr = less.iterator();
        while (itr.hasNext()) {
            ui.views.codeview.SourceFile csv = itr.next();
            if (!csv.isModified())
                closeView(csv);
        }
    }

    /** Holds back the background refresh while several view changes are made; clearing it refreshes once. */
    public void setBatchUpdate(boolean batch) {
        // Turning batching off refreshes the background at once, so the views removed during the
        // batch are reflected a single time.
        batchUpdate = batch;
        if (!batch) {
            updateBackground();
        }
    }

    /**
     * Base refresh is skipped while batchUpdate is set; setBatchUpdate(false) then calls this
     * once.
     */
    @Override
    public void updateBackground() {
        if (!batchUpdate) {
            super.updateBackground();
        }
    }

    /** Closes every source editor of the workspace. */
    public void closeAllCodeViews() {
        for (Object view : getEditorViews()) {
            closeView((BaseView) view);
        }
    }

    public void closeFileViews() {
        for (BaseView view : getAllViews()) {
            if ( view instanceof FileView2) {
                closeView((FileView2)view);
            }
        }
    }

    /**
     * Nothing happens when a command starts; only its end triggers the pending refresh.
     */
    @Override
    public void commandStarted(String cmd) {
    }

    /**
     * Outside Tcl file sourcing, the end of a command runs the pending refresh directly.
     */
    @Override
    public void commandFinished(String cmd) {

        // while a Tcl file is being sourced, the refresh waits until it has finished
        if (HSystem.isSourcingTclFile())
            return;

        sourcingTclFinished();
    }

    /**
     * Unregisters first, so one registration yields one refresh. A netlist refresh takes
     * precedence: when both flags are set, only the schematic selection is refreshed (with null)
     * and the attribute update is skipped. Both flags are cleared either way.
     */
    @Override
    public void sourcingTclFinished() {
        CommandsProcessor.sharedInstance().unregisterCommandListener(this);

        if (pendingNetlistRefresh) {
            refreshSchematicSelection(null);
        }
        else if (pendingDebugNetRefresh) {
            updateSchematicAttributes();
        }
        pendingNetlistRefresh = false;
        pendingDebugNetRefresh = false;
    }
}
