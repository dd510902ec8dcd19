/*
 * Builds the source-hierarchy tree. For design and simulation source sets it walks each design
 * graph from its root objects down, and places include files and out-of-date, non-module, disabled
 * and unused sources into their own group nodes. Before building, checkRowLimit counts the rows
 * the tree would have against the project limit; when the limit is exceeded, nodes with children
 * become leaf-style nodes, and their children are loaded later through loadChildren as the view
 * expands them. build creates the model, announces the change on the event-dispatch thread and
 * retries once if nothing was produced.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.design.Design;
import ui.data.design.DesignDebug;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.DesignIterator2;
import ui.data.design.SourceFile;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.hierarchy.nodes.CountedDesignNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.DesignGroupNode;
import ui.views.hierarchy.nodes.DesignLeafNode;
import ui.views.hierarchy.nodes.DesignNode;
import ui.views.hierarchy.nodes.FolderNode;
import ui.views.hierarchy.nodes.LeafDesignGroupNode;

public class HierarchyModel
extends FileSetTreeModel {

    /**
     * When true the model is in missing mode: only nodes that need update, or that hold such
     * nodes, are kept, and no row limit applies.
     */
    private boolean filtering = false;
    /**
     * Set when any added design object reports needsUpdate; cleared by afterRebuild and clearAll2
     * and recomputed by refreshPendingFlag.
     */
    private boolean pendingUpdate = false;
    /**
     * Result of the last checkRowLimit; while set, addItemNode stops recursing and nodes with
     * children become leaf-style nodes.
     */
    private boolean truncated = false;
    /**
     * Guards build's single retry so that a tree which stays empty cannot recurse without end.
     */
    private boolean rebuilding = false;

    public HierarchyModel(Project project) {
        super(project);
        build();
    }

    @Override
    public ModelKind getFileSet() {
        return ModelKind.HIER;
    }

    public boolean isPendingUpdate() {
        // A truncated tree also reports pending, even when no shown object needs update.
        return pendingUpdate || isTruncated();
    }

    @Override
    public synchronized void afterRebuild() {
        FrameworkEvent fe = new FrameworkEvent(221, m_project, getFileSet());
        fe.setAfter();
        m_project.fireEvent(fe);
        pendingUpdate = false;
    }

    @Override
    protected synchronized void clearAll2() {
        super.clearAll2();
        pendingUpdate = false;
    }

    public void build() {

        // A root that already has children counts as built, so a repeated call does nothing until
        // the model is cleared.
        if (getRootNode().getChildCount() > 0) {
            return;
        }

        createModel();

        try {
            // The structure-change notice must run on the event-dispatch thread; from any other
            // thread invokeAndWait blocks until it has run. If that wait is interrupted or the
            // update throws, the error is logged and the retry below is skipped.
            if (SwingUtilities.isEventDispatchThread()) {
                postHierUpdate();
            } else {
                SwingUtilities.invokeAndWait(() -> postHierUpdate());
            }
        } catch (InterruptedException ex) {
            HSystem.debug(ex);
            return;
        } catch (InvocationTargetException ex) {
            HSystem.debug(ex);
            return;
        }
        
        // rebuild once if the unfiltered tree is still empty
        if (!rebuilding && !design.isUpdatesSuspended() && !isMissingMode() && getRootNode().getChildCount() == 0) {
            // The nested build sees rebuilding set and cannot retry again, so at most one extra
            // pass runs; finally restores the flag even if that pass throws.
            rebuilding = true;
            try {
                build();
            } finally {
                rebuilding = false;
            }
        }
    }

    /**
     * Signals a full structure change from the root and then fires the after event; only build
     * calls it.
     */
    private synchronized void postHierUpdate() {
        FrameworkEvent fe = new FrameworkEvent(221, m_project, getFileSet());
        nodeStructureChanged(root);

        if (DesignDebug.isEnabled()) {
            HSystem.out("nodeStructureChanged(postHierUpdate) UPDATE " + getFileSet().getName() + " thread = " + Thread.currentThread().getName());
            HSystem.out(getFileSet().getName() + " selectable count = " + selectableNodeMap.size());
        }

        fe.setAfter();
        m_project.fireEvent(fe);
    }

    @Override
    public boolean isMissingMode() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        if (filtering != this.filtering) {
            this.filtering = filtering;
        }
    }

    public boolean isTruncated() {
        return truncated;
    }

    /**
     * Counts the rows the full tree would show: root items of each group first, then their
     * descendants through a stack. truncated is set and the walk stops as soon as the count
     * exceeds the limit; with a limit of 1000, the 1001st object counted sets it. Objects with
     * several parents are counted once per parent, as the tree shows them.
     */
    private void checkRowLimit() {
        truncated = false;

        if (isMissingMode()) {
            return;
        }

        int maxRows = ProjectSettings.getSourceHierarchyLimit();
        int rowCount = 0;
        // Design data is synced first so the count reads the same graphs that createModel builds
        // from.
        m_project.syncDesignData();
        boolean hideReferenceRoots = ProjectSettings.getInstance().getBoolValue("project.hsv.hideReferenceRoots");

        for (DesignGroup group : (Iterable<DesignGroup>) design.getDesignGroups()) {
            // The local named design shadows the field; this.design is the field.
            DesignFactory design = this.design.getGraph(group);
            if (design == null) {
                continue;
            }
            DesignIterator2 odi = design.getRootNodesIter();
            Deque<DesignFileObject> itemStack = new ArrayDeque<>();
            for (DesignFileObject item : odi) {
                // Skips the same reference roots that addFileSetNodes skips, so the count agrees with the
                // built tree.
                if (hideReferenceRoots && item.isReferenceRoot()) {
                    continue;
                }
                if(item.getChildItemCount() > 0){
                    itemStack.add(item);                
                }
                ++rowCount;
                if (rowCount > maxRows) {
                    truncated = true;
                    return;
                }
            }

            while (itemStack.size() > 0) {
                DesignFileObject item = itemStack.pop();
                DesignIterator2 children = design.getChildrenNodesIter(item.getId());
                while (children.hasNext()) {
                    DesignFileObject child = children.nextNode();
                    ++rowCount;
                    if (rowCount > maxRows) {
                        truncated = true;
                        return;
                    }
                    if(child.getChildItemCount() > 0){
                        itemStack.push(child);
                    }
                }
            }
        }
    }

    @Override
    protected synchronized void createModel() {
        // The limit must be checked before the superclass builds, because addItemNode reads
        // truncated while it creates nodes.
        checkRowLimit();
        super.createModel();
    }

    @Override
    protected void addFileSetNodes(DesignGroup group) {

        // Pinned groups are left out of this tree.
        if (isPinnedKind(group)) {
            return;
        }

        // Sets other than design and simulation sources get the plain buildFileSet layout; the two
        // source kinds get the full hierarchy under their folder.
        if (!group.getFileSetType().isDesignSources() && !group.getFileSetType().isSimulationSources()) {
            buildFileSet(group);
        } else {
            FolderNode c = getSourceRoot(group.getFileSetType());

            DesignFactory en = design.getGraph(group);
            if (en == null) {
                return;
            }

            if (DesignDebug.isEnabled()) {
                HSystem.out("build begin " + getFileSet().getName() + " (hier model) " + en.getName() + " thread = " + Thread.currentThread().getName());
            }

            CountedDesignNode n = null;

            // A per-group node is made only for simulation sets or when there are several top
            // levels; otherwise items go straight under the folder.
            if (isSimulationKind(group) || hasMultipleTopLevel()) {
                n = createFileSetNode(c, group);
            }

            CountingNode parent = (n != null) ? n : c;

            // Sections are added in a fixed order: global includes, out-of-date files, non-module
            // files, disabled files, the hierarchy roots, then unused sources.
            DesignIterator odi = en.getGlobalIncludeFileIter();
            if (odi.hasNext()) {
                for (SourceFile item : odi) {
                    if (isDisplayable(item)) {
                        addItemNode(getGlobalIncludeGroup(parent), item, false, false);
                    }
                }
            }

            odi = en.getOutOfDateFiles();
            if (odi.hasNext()) {
                addItems(parent, odi, true);
            }

            odi = en.getNonModuleFiles();
            if (odi.hasNext()) {
                for (SourceFile item : odi) {
                    if (isDisplayable(item)) {
                        addItemNode(getNonModuleGroup(parent), item, false, false);
                    }
                }
            }

            odi = en.getDisabledFiles();
            if (odi.hasNext()) {
                for (SourceFile item : odi) {
                    if (isDisplayable(item)) {
                        addItemNode(getDisabledGroup(parent), item, false, false);
                    }
                }
            }

            DesignIterator2 odi2 = en.getRootNodesIter();
            boolean hideReferenceRoots = ProjectSettings.getInstance().getBoolValue("project.hsv.hideReferenceRoots");
            for (DesignFileObject rootItem : odi2) {
                if(hideReferenceRoots && rootItem.isReferenceRoot()) {
                    continue;
                }
                // Each root gets the same node as attach point and as parent group, so disabled
                // files of unexpanded IPs land in this set's disabled group.
                addItemNode(en, rootItem, parent, parent);
            }

            odi = en.getSourcesNotUsedIter();
            if (odi.hasNext()) {
                addItems(parent, odi, false);
            }

            // n is null here when no per-group node was made.
            attachFileSetNode(group, c, n);

            // currentNode keeps its first assignment, which can come from addItemNode for a top
            // item.
            if (currentNode == null) {
                if (c.getChildCount() > 0) {
                    currentNode = (DefaultMutableTreeNode) c.getChildAt(0);
                }
            }

            if (DesignDebug.isEnabled()) {
                HSystem.out("build end " + getFileSet().getName() + " (hier model) " + en.getName() + " thread = " + Thread.currentThread().getName());
            }
        }
    }

    /**
     * Lazily fills a design node expanded in a truncated tree. It climbs to the nearest folder or
     * per-group node to find the group: a folder means the active group, while a group node
     * carries the group as its user object. If that group has no graph, the first group's graph is
     * used; with no graph at all nothing is loaded.
     */
    public void loadChildren(DesignNode designNode) {
        TreeNode parentNode = designNode.getParent();

        while (!(parentNode instanceof FolderNode || parentNode instanceof CountedDesignNode)) {
            parentNode = parentNode.getParent();
            if (parentNode == null) {
                return;
            }
        }

        DesignGroup group = null;
        
        if(parentNode instanceof FolderNode) {
            group = design.getActiveGroup();
        }else {
            group = (DesignGroup) ((DefaultMutableTreeNode)parentNode).getUserObject();
        }
        
        if(group == null) {
            return;
        }

        DesignFactory en = m_project.getDesignMgr().getGraph(group);
        if (en == null) {
            en = m_project.getDesignMgr().getGraph(design.getDesignGroups().getFirst());
        }

        if (en == null) {
            return;
        }

        // Children go through addItemNode, which still sees truncated, so children that have their
        // own children become leaf-style nodes and are filled when expanded in turn.
        DesignIterator2 odi = en.getChildrenNodesIter(((DesignFileObject)designNode.getUserObject()).getId());
        
        boolean childrenAdded = false;
        
        for (DesignFileObject item : odi) {
            childrenAdded = true;
            addItemNode(en, item, designNode, (CountingNode) parentNode);
        }
        
        // The structure-change notice is sent only when something was added.
        if(childrenAdded) {
            nodeStructureChanged(designNode);
        }
    }

    /**
     * Creates the node for one design object and, unless truncated, its whole subtree. designNode
     * is the node to attach to, and parentNode is the group whose disabled group receives the
     * disabled files of unexpanded IPs. In missing mode a node is kept only if it is a leaf
     * needing update or keeps children of its own, so branches with nothing stale drop out.
     */
    private void addItemNode(DesignFactory en, DesignFileObject dfo, CountingNode designNode, CountingNode parentNode) {
        // Objects under an IP stay hidden until the user has confirmed that IP's expansion.
        if(dfo.isUnderIp() && !dfo.isIpExpansionEnabled()) {
            return;
        }
        DesignIterator2 children = null;
        if(dfo.getChildItemCount() > 0) {
            children = en.getChildrenNodesIter(dfo.getId());
        }
        boolean expandableIp = false;
        DesignNode node = null;
        SourceFile sf = dfo.getSourceFile();
        // IP files get group nodes; in a truncated tree an IP or other object with children gets a
        // leaf-style node instead, and its children are left for loadChildren.
        if (sf != null && sf.getFileType().isIp()) {
            if (truncated && children != null && children.hasNext()) {
                node = new LeafDesignGroupNode(dfo);
            } else {
                DesignGroupNode fmn = new DesignGroupNode(dfo);
                expandableIp = fmn.isExpandable();
                node = fmn;
            }
        } else if (truncated && children != null && children.hasNext()) {
            node = new DesignLeafNode(dfo);
        } else {
            node = new DesignNode(dfo);
        }
        // Any object reaching this point marks the model pending, even if missing mode drops its
        // node below.
        if (!pendingUpdate && dfo.needsUpdate()) {
            pendingUpdate = true;
        }
        // Children are built before the keep test below, because in missing mode that test depends
        // on how many children survived.
        if (!truncated && dfo.getChildItemCount() > 0) {
            for (DesignFileObject child : children) {
                addItemNode(en, child, node, parentNode);
            }
        }
        if (!isMissingMode() || isMissingMode() && (node.isLeaf() && dfo.needsUpdate() || node.getChildCount() > 0)) {
            addNode(dfo, node);
            designNode.add(node);
            // The first kept top object becomes the current node unless one is already set.
            if (dfo.isTop() && currentNode == null) {
                currentNode = node;
            }
        }

        // list the disabled files of an unexpanded IP under the parent group
        if (!isMissingMode() && parentNode != null && !expandableIp && sf != null) {
            // Only composite IPs have contained sources to scan; each displayable disabled one is
            // added to the disabled group.
            if (sf.getFileType().isIp() && sf.isComposite()) {
                for (SourceFile srcR : sf.getCompositeFile().createSrcFileIter()) {
                    if (isDisplayable(srcR) && !srcR.isEnabled()) {
                        addItemNode(getDisabledGroup(parentNode), srcR, false, false);
                    }
                }
            }
        }
    }

    /**
     * With useCache false, rescans every mapped selectable and stops at the first design object
     * needing update; with true, sets pending without scanning.
     */
    public void refreshPendingFlag(boolean useCache) {
        if (!useCache) {
            pendingUpdate = false;
            for (Iterator<Selectable> it = selectableNodeMap.keySet().iterator(); it.hasNext(); ) {
                Selectable s = it.next();
                if (s instanceof DesignFileObject && ((DesignFileObject) s).needsUpdate()) {
                    pendingUpdate = true;
                    break;
                }
            }
        } else {
            pendingUpdate = true;
        }
    }
}
