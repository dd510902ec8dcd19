/*
 * Shows debug messages in a filterable tree inside a searchable, scrollable panel:
 * MessageTreeModel2 holds the message data, a MessageTree displays it, and an ActiveMsgManager
 * (viewState) supplies the scope mode and message handles. Incremental batches go through
 * updateMessages, which feeds each handle's messages to the model, fires a change event in some
 * scopes and expands newly changed paths. Full rebuilds go through refresh and refreshTree, which
 * reset the model with filters switched off, reload everything through viewState and restore the
 * expansion. The collecting and refreshing flags are shared by both paths and change how a batch
 * is applied while a rebuild runs. Mouse events over rows are translated and forwarded to the
 * renderer's embedded editor pane so hyperlinks in message text react. Other helpers find and
 * select nodes by text, group or severity, and build help URLs from message IDs.
 */
package ui.views.crossprobe;

import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.PaResourceKeys;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.tree.FilterTree;
import ui.views.suppression.SuppressionManagerDialog;
import ui.views.save.PlanAheadTab;

/**
 * Unchecked warnings are suppressed because raw collections from the model and viewState are
 * iterated as Collection<Triplet> or Collection<Pair>, and the selection lists are raw.
 */
@SuppressWarnings({"unchecked"})
public class MessageTreePanel extends AbstractSearchablePanel
{
    // Set to null by cleanup; the deferred task in refresh and the early return in
    // refreshTreeLayout check for that before touching the tree.
    FilterTree        treeView;
    // Popup menu built around this panel; cleanup releases it and then drops the reference.
    MessagePopupMenu treeController;
    PlanAheadTab      m_planAheadTab;

    // Owning panel: its toolbar is updated after each batch and rebuild, it is marked adjusting
    // during a rebuild, and its main window provides the wait cursor.
    MessagePanel host;
    MessageTreeModel2 treeModel;
    // True only while updateMessages processes a batch; a nested call made during that time
    // returns false without touching the model.
    private boolean              collecting;
    // True from the start to the end of refreshTree; updateMessages then passes false as the
    // model's last update flag, re-announces the root structure and may skip expanding new paths.
    private boolean              refreshing;
    ActiveMsgManager viewState;

    // Screen location of the last mouse event forwarded to an embedded pane.
    Point lastClickLocation;
    int lastRow = -1;

    private static final String SUPPRESS_MESSAGE_LABEL    = "Suppress this Message";
    private static final String SUPPRESS_MESSAGES_LABEL   = "Suppress these Messages";
    private static final String SUPPRESS_ID_LABEL         = "Suppress Messages with this ID";
    private static final String SUPPRESS_IDS_LABEL        = "Suppress Messages with these IDs";
    private static final String SUPPRESS_SEVERITY_LABEL   = "Suppress Messages with this Severity";
    private static final String SUPPRESS_SEVERITIES_LABEL = "Suppress Messages with these Severities";

    // Set by dispatchToEmbeddedPane to whether the forwarded event is a single click on a
    // hyperlink.
    boolean                 editHandled    = false;
    // Set to true when a batch changed at least one path; this code never sets it back to false.
    boolean                 hasNewMessages = false;

    // Returned by isExpandedByDefault, so the default expansion mode is expanded.
    private static final boolean TRACK_EXPANSION = true;

    // The popup menu is created before initTree, and initTree must run before the scroll pane
    // because it creates treeView.
    public MessageTreePanel(MessagePanel parent, PlanAheadTab planAheadTab,
                            ActiveMsgManager viewState, TallyListener instance) {
        super(PaResourceKeys.MsgTreePanel_MESSAGE_VIEW_TREE);
        host = parent;
        m_planAheadTab = planAheadTab;
        this.viewState = viewState;

        treeController = new MessagePopupMenu(this);

        initTree(instance);
        HScrollPane scroll = new HScrollPane(treeView);
        // The scroll pane gets an empty border only when the Synthetica look and feel is active.
        if(HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(scroll);
        }
        add(scroll);

        // Both listeners receive this panel, so ancestor and resize events can act on the tree.
        addAncestorListener(new AncestorRefreshListener(this));
        addComponentListener(new ResizeRefreshListener(this));
    }

    // Delegates to the model; the count is for the given severity.
    public int countMessages(MessageSeverity mask)
    {
        return treeModel.getCount(mask);
    }

    public int countFilteredMessages(MessageSeverity mask)
    {
        return treeModel.countFilteredMessages(mask);
    }

    // A structure change on the root makes JTree drop expansion and selection below it, so the
    // selected paths, the anchor and the expanded state are captured first and put back
    // afterwards.
    protected void refreshTreeLayout()
    {
        // Does nothing once cleanup has run.
        if (treeView == null)
            return;

        TreePath[] selPaths = treeView.getSelectionPaths();
        TreePath anchorPath = treeView.getAnchorSelectionPath();

        treeView.saveExpandedState();
        treeModel.nodeStructureChanged((TreeNode)treeView.getModel().getRoot());
        if (MessageManager.isDebugLogging())
            HSystem.out("MSG_VIEW nodeStructureChanged(refreshLayout) ROOT");

        treeView.restoreExpandedState(false);
        treeView.setSelectionPaths(selPaths);
        treeView.setAnchorSelectionPath(anchorPath);
    }

    // Builds the model first because the tree, the hover listener and the filter controller all
    // depend on it.
    private void initTree(TallyListener instance)
    {
        // Create the data model.
        treeModel = new MessageTreeModel2(m_planAheadTab, viewState, instance);
        String viewName = "Message View Tree";
        treeView = new MessageTree(this, treeModel, PaResourceKeys.MsgTreePanel_MESSAGE_VIEW_TREE);
        // The hover listener receives the panel, which lets hovering reach dispatchToEmbeddedPane.
        treeView.addMouseMotionListener(new MouseHoverListener(this));

        // Initialize the tree options.
        treeView.setRootVisible(false);
        // With the root hidden, its children appear as top-level rows with their own expand
        // handles.
        treeView.setShowsRootHandles(true);

        // Put the default expansion mode for the tree.
        applyDefaultExpansion();

        // Keep all children of matching nodes.
        treeView.getFilterField().setKeepAllChildren(true);

        // Register the tree to enable tool tips.
        ToolTipManager.sharedInstance().registerComponent(treeView);
        // The filter controller is installed after the tree exists and holds this panel.
        treeModel.setFilterController(new TreeFilterController(this));
    }

    // Tree cells are painted by a renderer component outside the component hierarchy, so its
    // hyperlinks never get mouse events; this asks the renderer for the component of the row under
    // the mouse, sizes its pane and dispatches a copy of the event in pane coordinates.
    final void dispatchToEmbeddedPane(MouseEvent event)
    {
        int row                                = treeView.getRowForLocation(event.getX(), event.getY());
        DefaultMutableTreeNode treeNode        = (DefaultMutableTreeNode)treeView.getTreeNodeForLocation(event.getX(),
                event.getY());

        // With no node under the mouse, the cursor is reset and nothing is forwarded.
        if(treeNode == null) {
            treeView.setCursor(Cursor.getDefaultCursor());
            return;
        }

        // The renderer is asked for an unselected, expanded, unfocused cell, and its result is
        // cast to BaseTreeRenderer.
        BaseTreeRenderer messagePanel =
            (BaseTreeRenderer)treeView.getCellRenderer().getTreeCellRendererComponent(treeView, treeNode, false, true,
                    treeNode.isLeaf(), row, false);
        if(messagePanel == null) {
            treeView.setCursor(Cursor.getDefaultCursor());
            return;
        }

        lastClickLocation = event.getLocationOnScreen();
        Point mouseLoc    = event.getPoint();
        Point rowLoc      = treeView.getRowBounds(row).getLocation();

        // Example: mouse at (150, 40), row origin at (20, 32) and an indent width of 16 give the
        // pane point (150-20-16, 40-32) = (114, 8).
        Point paneLocation = new Point(mouseLoc.x - rowLoc.x - messagePanel.getIndentWidth(), mouseLoc.y - rowLoc.y);
        EditorPane pane    = messagePanel.getPane();
        if(pane != null) {
            MouseEvent paneEvent = new MouseEvent(pane, event.getID(), event.getWhen(), event.getModifiers(), paneLocation.x,
                    paneLocation.y, event.getClickCount(), event.isPopupTrigger(), event.getButton());
            // The pane is given the renderer's preferred size less the indent so that viewToModel
            // in getLinkHref resolves points against a laid-out pane of the painted width.
            pane.setSize(new Dimension(messagePanel.getPreferredSize().width - messagePanel.getIndentWidth(),
                                       messagePanel.getPreferredSize().height));
            // The link test runs before dispatch, so editHandled reflects the position at which
            // the pane receives the event.
            editHandled = isLinkClick(pane, paneEvent);
            pane.dispatchEvent(paneEvent);
        }

    }

    /**
     * Returns true if the specified event will result in a link being activated.
     *
     * @param event to check
     */
    private boolean isLinkClick(EditorPane pane, MouseEvent event)
    {
        // Only single clicks on a pane that is both read-only and enabled can count as link
        // clicks.
        if(!pane.isEditable() && pane.isEnabled()) {
            if(SwingUtils.isSingleClick(event)) {
                return (getLinkHref(pane, event) != null);
            }
        }

        return false;
    }

    /**
     * If the specified event is over a link in the specified document,
     * return the link's href attribute, otherwise null.
     *
     * @param event the event to check
     * @return the hyperlink or null
     */
    final String getLinkHref(EditorPane pane, MouseEvent event)
    {
        // viewToModel returns a negative position when the point maps to no text, and then null is
        // returned.
        int pos = pane.viewToModel(new Point(event.getX(), event.getY()));

        if(pos >= 0) {
            final Document document = pane.getDocument();
            if(document instanceof HTMLDocument) {
                final HTMLDocument hdoc = (HTMLDocument)document;
                // HTMLDocument stores an anchor's attributes as a nested set under HTML.Tag.A on
                // the character element, so a missing set means the point is not inside a link.
                Element e               = hdoc.getCharacterElement(pos);
                AttributeSet a          = (AttributeSet)e.getAttributes().getAttribute(HTML.Tag.A);
                // An anchor without an href also yields null.
                return a != null ? (String)a.getAttribute(HTML.Attribute.HREF) : null;
            }
        }

        return null;
    }

    public MessagePanel getHost()
    {
        return host;
    }

    /**
     * Sets the default tree expansion for this mode.
     */
    private void applyDefaultExpansion()
    {
        // Uses the TRACK_EXPANSION constant, so initTree always starts in expanded mode.
        applyExpansion(isExpandedByDefault());
    }

    /**
     * Returns whether the tree is expanded by default.
     */
    final boolean isExpandedByDefault()
    {
        return TRACK_EXPANSION;
    }

    /**
     * Enables or disables the expanded mode for the tree.
     *
     * @param collapsed if true, collapse all.
     */
    public void setExpansionCollapsed(boolean collapsed)
    {
        // Inverts the flag because applyExpansion takes the expanded state.
        applyExpansion(!collapsed);
    }

    /**
     * Applies the given expansion toggle to the underlying tree.
     *
     * @param expanded true to expand the tree
     */
    final void applyExpansion(boolean expanded)
    {
        // The expanded paths are captured before refreshTree, which saves its own state, and are
        // then saved and restored again so rows open before the mode change stay open after the
        // rebuild.
        List expandedState = treeView.getExpandedState();
        refreshTree(false, new ViewModeCommand(this, expanded));
        treeView.saveExpandedState(expandedState);
        treeView.restoreExpandedState();
    }

    /**
     * Creates a handler for hyperlink events.
     */
    final HyperlinkListener createHyperlinkListener()
    {
        return new HyperlinkActionHandler(this);
    }

    final Pair getSelectionPair()
    {
        ArrayList filesList   = new ArrayList();
        ArrayList messageList = new ArrayList();

        TreePath[] selected = treeView.getSelectionPaths();
        // Without a selection, two empty lists are returned rather than null.
        if(selected == null) { return new Pair(filesList, messageList); }

        for(TreePath path : selected)
        {
            // Only ResultNode nodes count; MessageHolder nodes also add their message, so
            // the message list can be shorter than the file list.
            Object node = (path != null) ? path.getLastPathComponent() : null;
            if(node instanceof ResultNode) {
                filesList.add(((ResultNode)node).getName());
                if(node instanceof MessageHolder) {
                    messageList.add(((MessageHolder)node).getMessage());
                }
            }
        }

        return new Pair(filesList, messageList);
    }

    // Returns null when the node under the mouse, or the selected node, does not hold a message.
    final Message getMessageAtEvent(MouseEvent event)
    {
        Object node = getNodeAtEvent(event);
        return (node instanceof MessageHolder) ? ((MessageHolder)node).getMessage() : null;
    }

    private Object getNodeAtEvent(MouseEvent event)
    {
        // Falls back to the current selection path when no row lies under the mouse.
        TreePath path = treeView.getPathForLocation(event.getX(), event.getY());
        if(path == null) {
            path = treeView.getSelectionPath();
        }

        return (path != null) ? path.getLastPathComponent() : null;
    }

    // Unlike getNodeAtEvent, this has no fallback to the selection.
    final boolean hasNodeAtEvent(MouseEvent event)
    {
        return treeView.getPathForLocation(event.getX(), event.getY()) != null;
    }

    @Override
    public Filterable getFilterable()
    {
        return treeView;
    }

    // Only direct children of the root are considered; other children stay as they are.
    public void expandFirstLevel() {
        List<ResultNode> children = treeModel.getRootNode().getChildren();
        for (ResultNode node : children) {
                if (node instanceof ModuleGroup) {
                    getTree().expandPath(new TreePath(treeModel.getPathToRoot(node)), true);
                }
                // In RUN mode ContainerNode children of the root are expanded as well as
                // ModuleGroup children.
                if ((viewState.getMode() == MsgScope.RUN) && (node instanceof ContainerNode)) {
                    getTree().expandPath(new TreePath(treeModel.getPathToRoot(node)), true);
                }
        }
    }

    // Collapsing everything first leaves only the branch of the first match open; without a match
    // the tree is unchanged.
    void expandToFirstMatch(String matchText) {
        ResultNode subNode = treeModel.findDescendantByText(treeModel.getRootNode(), matchText);
        if (subNode != null) {
            getTree().collapseAll();
            getTree().expandNode(subNode, true);
        }
    }

    // Looks up the file group among the root's children, then the message inside that group; the
    // tree is unchanged unless both are found.
    void selectNodePath(String fName, String messageText) {
        ResultNode groupNode = treeModel.findChildByText(treeModel.getRootNode(), fName);
        ResultNode subNode = null;
        if (groupNode != null) {
            subNode = treeModel.findMessageNode(groupNode, messageText);
        }
        if (subNode != null) {
            getTree().collapseAll();
            getTree().expandNode(subNode, true);
            TreePath selPath = new TreePath(treeModel.getPathToRoot(subNode));
            getTree().scrollPathToVisible(selPath);
            getTree().setSelectionPath(selPath);
        }
    }

    // Unlike selectNodePath, this searches the whole tree for the message text.
    void selectMessage(String messageText) {
        ResultNode subNode = treeModel.findDescendantByText(treeModel.getRootNode(), messageText);
        if (subNode != null) {
            getTree().collapseAll();
            getTree().expandNode(subNode, true);
            TreePath selPath = new TreePath(treeModel.getPathToRoot(subNode));
            getTree().scrollPathToVisible(selPath);
            getTree().setSelectionPath(selPath);
        }
    }

    // Only the root's direct children are searched for the group.
    void expandToGroup(String groupName) {
        ResultNode match = treeModel.findChildByText(treeModel.getRootNode(), groupName);
        if (match != null) {
            getTree().collapseAll();
            getTree().expandNode(match, true);
        }
    }

    boolean hasGroup(String groupName) {
        ResultNode match = treeModel.findChildByText(treeModel.getRootNode(), groupName);
        return match != null;
    }


    // Expands the parent of the first leaf whose severity equals the mask, so that leaf becomes
    // visible.
    void expandToSeverity(MessageSeverity mask) {
        ResultNode match = findNodeBySeverity(treeModel.getRootNode(), mask);
        if (match != null) {
            getTree().expandPath(new TreePath(treeModel.getPathToRoot(match.getParent())), true);
        }
    }

    // Depth-first, pre-order search: a MessageLeaf with an equal severity matches at once,
    // otherwise the search descends into each child in order. Example: with root children A
    // holding a warning leaf and B holding an error leaf, the mask error fails inside A and is
    // found in B.
    private ResultNode findNodeBySeverity(ResultNode parent, MessageSeverity mask) {
        ResultNode match = null;
        List<ResultNode> children = parent.getChildren();
        for (ResultNode node : children) {
            if (node instanceof MessageLeaf) {
                MessageSeverity nodeType = ((MessageLeaf) node).getSeverity();
                if (nodeType.equals(mask)) {
                    match = node;
                    break;
                }
            }
            match = findNodeBySeverity(node, mask);
            if (match != null) {
                break;
            }
        }
        return match;
    }

    public FilterTree getTree()
    {
        return treeView;
    }

    // This and the following getters delegate to the model.
    boolean isEmpty()
    {
        return treeModel.isEmpty();
    }

    public boolean hasHiddenMessages()
    {
        return treeModel.hasHiddenMessages();
    }

    public int getMessageCount()
    {
        return treeModel.getMessageCount();
    }

    public int getVisibleCount()
    {
        return treeModel.getVisibleCount();
    }

    public boolean isShowingAll()
    {
        return treeModel.isShowingAll();
    }

    /**
     * Adds the given messages to the tree.
     *
     * @param paths triplets of message data for the tree
     * @return true if the tree was updated
     */
    boolean updateMessages(Collection paths)
    {
        // Each triplet carries the third update argument in its first slot, the handle in its
        // second and the message vector in its third; the results are OR-ed, so one updated handle
        // makes the whole call return true.
        boolean refreshed = false;
        if(!collecting) {
            collecting = true;
            // Changed paths are cleared first so that count covers only this batch.
            treeModel.clearChangedPaths();
            for(Triplet triplet : (Collection<Triplet>)paths) {
                refreshed |=
                    treeModel.updateMessages((MessageSourceHandle)triplet.getObj2(), (MessageVector)triplet.getObj3(),
                                                     triplet.getObj1(), !refreshing);
            }

            int count = treeModel.getChangedPaths().size();

            if(refreshed || (count > 0)) {
                if(refreshing) {
                    // During a rebuild, the root structure is announced once per batch.
                    treeModel.nodeStructureChanged(treeModel.getRootNode());
                }

                fireMessagesChanged();

                if(count > 0) {
                    hasNewMessages = true;
                }

                // Expand the new paths unless refreshing with a saved expanded state.
                if(!refreshing || !treeView.isExpandedStateSaved()) {
                    // With a saved expanded state, a rebuild leaves expansion to refreshTree
                    // instead of opening the new paths.
                    expandNewPaths();
                }
            }

            // The flag is reset and the toolbar updated even when nothing changed.
            collecting = false;
            host.updateToolbar();
        }

        return refreshed;
    }

    private void fireMessagesChanged()
    {
        // The event is fired only in the ALL and HANDLE_LIST scopes.
        if((viewState.getMode() == MsgScope.ALL)
                || (viewState.getMode() == MsgScope.HANDLE_LIST)) {

            // Trace the message counts.
            if(MessageManager.isDebugLogging()) {
                // The per-severity counts are gathered only for this trace line.
                SeverityCounts counts =
                    new SeverityCounts(treeModel.getCount(MessageSeverity.error), treeModel.getCount(MessageSeverity.critical_warning),
                                                       treeModel.getCount(MessageSeverity.warning), treeModel.getCount(MessageSeverity.advisory),
                                                       treeModel.getCount(MessageSeverity.info),
                                                       treeModel.getCount(MessageSeverity.status));

                HSystem.out("+++MSG_VIEW -- firing MESSAGES_CHANGED event; error = "
                                            + counts.countFor(MessageSeverity.error) + " critical warning = "
                                            + counts.countFor(MessageSeverity.critical_warning) + " warning = "
                                            + counts.countFor(MessageSeverity.warning) + " advisory = "
                                            + counts.countFor(MessageSeverity.advisory) + " info = "
                                            + counts.countFor(MessageSeverity.info) + " status = "
                                            + counts.countFor(MessageSeverity.status));
            }

            // The event is fired on the project with the host as its source.
            m_planAheadTab.getProject().fireEvent(new FrameworkEvent(202, host, null));
        }
    }

    private void expandNewPaths()
    {
        // Expanded paths that were already open do not count toward the limit.
        Collection pathsToExpand = treeModel.getChangedPaths();

        // Keep track of how many expansions have been performed
        // to limit expansion to at most 100 nodes.
        int expandCount = 0;

        // Expand the new paths, using the parent path for leaves.
        for(Iterator iter = pathsToExpand.iterator(); iter.hasNext(); )
        {
            TreePath path                   = (TreePath)iter.next();
            TreePath expPath                = path;
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)path.getLastPathComponent();
            // A leaf cannot be expanded, so its parent path is opened instead; the root is kept as
            // it is.
            if(!treeNode.isRoot() && treeView.getModel().isLeaf(treeNode)) {
                expPath = path.getParentPath();
            }

            // The parent path is null only for a one-element path; in debug-licensed, regression
            // or robot mode this raises an error through HSystem, otherwise the path is skipped.
            if((expPath == null) && (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode())) {
                String msg = "ERROR Expanding New Nodes in Msg View. Path = "
                              + ((path != null) ? path.toString() : "null") + " Path/Parent = "
                              + ((expPath != null) ? expPath.toString() : "null") + "\n";
                HSystem.throwException(msg);
            }

            if((expPath != null) && !treeView.isExpanded(expPath)) {
                treeView.expandPath(expPath, true);
                expandCount++;
                if(MessageManager.isDebugLogging()) {
                    HSystem.out("MSGVIEW EXPANDNEWPATH " + expPath.toString());
                }
                if(expandCount > 100) {
                    break;
                }
            }
        }
    }

    // Opens the suppression manager dialog for the host.
    public void openPreferences()
    {
        new SuppressionManagerDialog(host);
    }

    /**
     * Refreshes the tree in the AWT event dispatch thread.
     * @param clear clears the message counters, if true
     */
    public void refresh(boolean mustRemoveListener, final boolean clear)
    {
        // Runs later on the event dispatch thread when called from another thread or when
        // mustRemoveListener is true; the deferred task does nothing if cleanup ran meanwhile.
        if (mustRemoveListener || !SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(() -> {
                if(treeView != null) {
                    refreshNow(clear);
                }
            });
        } else {
            this.refreshNow(clear);
        }
    }

    private void refreshNow(boolean clear)
    {
        refreshTree(clear, null);
    }

    // The order matters: the state is saved and filters are switched off before the model is
    // reset, the optional command runs against the empty model, and only then are handles and
    // messages reloaded through viewState before filters, expansion and flags are restored.
    private void refreshTree(boolean clear, Command command)
    {
        host.getMainWindow().setWaitCursor();
        refreshing = true;
        viewState.beginRefresh();
        treeView.saveExpandedState();
        // Turn the filters off while the tree is rebuilt.
        TreeModel   actualTreeModel    =
            TreeModelWrapperUtils.getActualTreeModel(treeView.getModel(), FilterableTreeModel.class);
        boolean isFiltersApplied;
        if (actualTreeModel instanceof FilterableTreeModel) {
            isFiltersApplied = ((FilterableTreeModel)actualTreeModel).isFiltersApplied();
        } else {
            isFiltersApplied = false;
        }
        // Filtering is switched off during the reload and applied again once afterwards, but only
        // if it was on before.
        if (isFiltersApplied)
            ((FilterableTreeModel)actualTreeModel).setFiltersApplied(false);

        // Mark the host as adjusting while the tree is rebuilt.
        host.setAdjusting(true);

        // Clear out the tree data.
        treeModel.reset();

        // A command, such as the one built by applyExpansion, runs after the reset and before the
        // messages are reloaded.
        if(command != null) {
            command.execute();
        }

        viewState.loadHandles();
        viewState.refreshMessages(clear);
        host.setAdjusting(false);

        if(isFiltersApplied)
            ((FilterableTreeModel)actualTreeModel).setFiltersApplied(true);

        treeView.restoreExpandedState(false);
        // The first level is expanded after the saved state is restored, so root-level groups
        // always end up open.
        expandFirstLevel();

        refreshing = false;
        viewState.endRefresh();
        host.updateToolbar();
        host.getMainWindow().setDefaultCursor();
    }

    // Enabling starts a source command and begins a viewState refresh; disabling only finishes the
    // source command, and endRefresh is not called here.
    public void setCommandActive(boolean enable)
    {
        if(enable) {
            CommandsProcessor.sharedInstance().startSourceCommand();
            viewState.beginRefresh();
        } else {
            CommandsProcessor.sharedInstance().finishSourceCommand();
        }
    }

    /**
     * Clears the message handles and refreshes the tree.
     */
    void reloadMessages()
    {
        // The handle in the second slot of each pair from viewState is cleared in MessageManager
        // before the tree is refreshed.
        treeView.saveExpandedState();

        Collection col = viewState.collectPairs(true);
        for(Pair pair : (Collection<Pair>)col)
        {
            MessageSourceHandle key = (MessageSourceHandle)pair.getObj2();
            MessageManager.getInstance().clearHandle(key);
        }

        refresh(false, false);
        treeView.restoreExpandedState(false);
    }

    boolean isPendingUpdate()
    {
        return treeModel.isChanged();
    }

    public boolean isSynthVisible(ExperimentRun process)
    {
        // True only for a running synthesis run whose synthesis group is not hidden.
        if(process.isSynthesisRun() && process.isRunning()) {
            return !treeModel.isGroupHidden(ProcessGroup.SYNTH_GROUP.getName());
        } else {
            return false;
        }
    }

    public void selectGroup(String groupName)
    {
        treeModel.selectGroup(groupName);
    }

    public void assignGroup(ExperimentRun process)
    {
        // The process is always added to the model before a group is chosen. Example: a running
        // synthesis run in ALL scope goes to a subgroup of the synthesis group named after the
        // process; in a grouped run it becomes its own top-level group; otherwise it goes to the
        // synthesis group.
        treeModel.addProcess(process);

        if(process.isSynthesisRun()) {
            ProcessGroup grp = ProcessGroup.SYNTH_GROUP;

            // a running synthesis in the ALL view goes into the synth sub branch
            if(process.isRunning() && viewState.getMode().equals(MsgScope.ALL)) {
                treeModel.selectSubGroup(grp.getName(), process.getName());
            } else if(viewState.isGroupedRun()){
                // Process as a top level category
                treeModel.selectGroup(process.getName());
            } else{
                //sorts into synth branch
                treeModel.selectGroup(grp.getName());
            }
        } else {
            // A non-synthesis run goes to the implementation group, as a named process entry only
            // while it is active.
            if(process.isActive()) {
                treeModel.selectProcessGroup(ProcessGroup.IMPL_GROUP, process.getName());
            } else {
                treeModel.selectGroup(ProcessGroup.IMPL_GROUP.getName());
            }
        }
    }

    // The following setters and queries delegate to the model.
    public void setSearchFilter(String filterString)
    {
        treeModel.setSearchFilter(filterString);
    }

    public void setSeverityVisible(MessageSeverity mask, boolean visible) {
        treeModel.setSeverityVisible(mask, visible);
    }

    public void setCategoryVisible(GroupingMode category, boolean visible) {
        treeModel.setGroupingFlag(category, visible);
    }

    public boolean isFilterActive() {
        return treeModel.isFilterActive();
    }

    public boolean isSortedByTime() {
        return treeModel.isSortedByTime();
    }

    public int getSeverityCount(MessageSeverity severity) {
        return treeModel.getCount(severity);
    }

    final void openSearchHelp(String id)
    {
        // buildSearchUrl returns null for an invalid id, and openUrl then opens nothing.
        openUrl(buildSearchUrl(id));
    }

    private void openJMessageHelp(String id)
    {
        openUrl(buildJMessageUrl(id));
    }

    private void openUrl(String urlString)
    {
        // A null URL string is ignored.
        if (urlString != null)
            HSystem.getEnvUtils().openHTML(this, urlString);
    }

    private String buildSearchUrl(String id)
    {
        if(!Strings.isValid(id)) {
            return null;
        }

        // Example: "[ABC 12-345] text" gives "ABC 12-345", whitespace runs become colons, giving
        // "ABC:12-345", and URL encoding then gives "ABC%3A12-345".
        String refId           = extractMessageId(id).replaceAll("\\s+", ":");
        StringBuilder urlBuilder = new StringBuilder("http://");
        // The host prefix depends on whether the locale is Japanese.
        urlBuilder.append((DateLocaleHelper.isJapaneseLocale()) ? "japan." : "www.").append("vendor.example").append("/cgi-bin/search/errornav?")
                  .append("E=&B=&");
        try {
            refId = URLEncoder.encode(refId, "UTF-8");
        } catch(UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support; if encoding did fail, the
            // unencoded id would be used.
            e.printStackTrace();
        }
        urlBuilder.append("T=").append(refId);

        return urlBuilder.toString();
    }

    private String buildJMessageUrl(String id)
    {
        if(!Strings.isValid(id)) {
            return null;
        }

        // Example: "[ABC 12-345] text" gives the class "ABC" and the number "12-345"; without a
        // space after the first character the class is empty and the whole id is the number.
        String refId           = extractMessageId(id);
        int spaceIndex         = refId.indexOf(' ');
        String messageClass    = "";
        String messageNumber   = refId;
        if(spaceIndex > 0) {
            messageClass  = refId.substring(0, spaceIndex).trim();
            messageNumber = refId.substring(spaceIndex + 1, refId.length()).trim();
        }
        String version = HSystem.getEnvUtils().getProductVersion();

        // Only the version text before the first dot is kept, so "12.4" becomes "12"; a version
        // without a dot, or starting with one, is used whole.
        int edition = version.indexOf('.');
        if(edition > 0) {
            version = version.substring(0, edition);
        }

        StringBuilder urlBuilder = new StringBuilder("http://www.vendor-jp.example/cgi-bin/jmessage?");

        urlBuilder.append("message_class=").append(messageClass);
        urlBuilder.append("&message_num=").append(messageNumber);
        urlBuilder.append("&sw_ver=").append(version);

        return urlBuilder.toString();
    }

    // When the first ']' comes after the first character, the text between the first character and
    // that bracket is returned; otherwise the id is returned unchanged.
    private String extractMessageId(String id)
    {
        int bracketIndex = id.indexOf(']');

        return (bracketIndex > 0) ? id.substring(1, bracketIndex) : id;
    }

    final void copyToClipboard(String etched)
    {
        // The selection is set with no clipboard owner, so no notice comes back when another
        // program replaces it.
        getToolkit().getSystemClipboard().setContents(new StringSelection(etched), null);
    }

    // treeView is set to null before the model is cleaned, so a deferred refresh task that runs
    // later skips its rebuild.
    @Override
    public void cleanup()
    {
        treeView = null;

        treeModel.cleanup();
        treeModel = null;
        if (treeController != null) {
            treeController.cleanup();
        }
        treeController = null;

        super.cleanup();
    }

    /**
     * Wrapping is considered enabled when the rows have no fixed height.
     *
     * @return the wrapping is enabled state
     */
    boolean isWrapping()
    {
        // A non-positive row height makes JTree ask the renderer for each row's height, so wrapped
        // messages can take several lines.
        return (treeView.getRowHeight() <= 0);
    }

    public ResourceCheckBoxMenuItem createWrapToggle()
    {
        String name = "Wrap messages";

        ResourceCheckBoxMenuItem menu =
            new ResourceCheckBoxMenuItem(new WrapLinesAction(this), PaResourceKeys.MsgTreePanel_WRAP_MESSAGES);

        // The check mark shows the wrapping state when the item is created.
        menu.setSelected(isWrapping());

        return menu;
    }

    @Override
    public void setSearchPanelShowing(boolean isAdding)
    {
        super.setSearchPanelShowing(isAdding);

        // Showing the search panel installs a tree model through setTreeModel when the tree has no
        // filterable model yet.
        if (isAdding && (treeView.getFilterableTreeModel() == null)) {
            // Set the tree model when no filterable model is present.
            treeView.setTreeModel();
        }
    }

    final String getProjectPath()
    {
        // Path of the project owned by the PlanAhead tab.
        return m_planAheadTab.getProject().getPath();
    }
}
