/*
 * Builds the partition tree. Each partition definition becomes a node under the root, each
 * reconfigurable module becomes a child of it, and each module's file set is expanded from a
 * design graph into grouped source items and design hierarchy nodes. createModel fills everything
 * at once, and loadChildren later adds the children of a single design node. Every node is both
 * attached to the tree and registered with addNode.
 */
package ui.views.hierarchy.nodes;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.DesignIterator2;
import ui.data.design.DesignGraphManager;
import ui.data.design.SourceFile;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.ReconfigModule;
import ui.data.partition.ReconfigModuleIter;
import ui.data.partition.ReconfigModuleVector;
import ui.project.Project;
import ui.utils.swing.tree.CheckTreeNode;
import ui.views.dragdrop.FileSetTreeModel;
import ui.views.dragdrop.ModelKind;

public class PartitionDefsTreeModel extends FileSetTreeModel {
    /** The node the partition definitions are added under: the root of this model. */
    private CountingNode currentParent;

    public PartitionDefsTreeModel(Project prj) { super(prj); }
    @Override
    public ModelKind getFileSet() { return ModelKind.PARTITION_DEFS; }
    @Override
    protected synchronized void createModel() { populateModel(); }
    /**
     * Left empty because module file sets are expanded inside populateModel instead.
     */
    @Override
    protected void addFileSetNodes(DesignGroup opt) { }
	
    private void populateModel() {
        if (partition == null)
	    return;

        PartitionDefVector vec = new PartitionDefVector();
        partition.getPartitionDefs(vec);
        for (PartitionDefIter pit = vec.iterator(); pit.hasNext();) {
            PartitionDef pdef = pit.next();
            PartitionNode pnode = new PartitionNode(pdef);
            addNode((CheckTreeNode) pnode);
            currentParent = getRootNode2();
            currentParent.add(pnode);

            ReconfigModuleVector mvec = new ReconfigModuleVector();
            pdef.getReconfigModules(mvec);
            for (ReconfigModuleIter mit = mvec.iterator(); mit.hasNext();) {
                ReconfigModule m = mit.next();
                PartitionEntryNode mnode = new PartitionEntryNode(m);
                pnode.add(mnode);
                addNode((CheckTreeNode) mnode);
                // A module without a file set keeps only its own node.
                DesignGroup fs = m.getFileSet();
                if (fs == null)
                    continue;

                // A missing graph manager skips the module even if a graph already exists for it.
                DesignGraphManager root = m_project.getDesignGraphMgr();
                if (root == null)
                    continue;

                DesignFactory factory = m_project.getDesignMgr().getGraph(fs); // for reconfig modules check first if already exists
                // A new graph is built from the file set only when none exists and the 2017
                // elaboration setting is off. With the setting on, a missing graph skips the
                // module.
                if (factory == null && !ProjectSettings.isHsvElab2017Enabled() ) {
                    factory = root.createGraph(fs.getName());
                    factory.addFileSet(fs);
                } else {
                    if (factory == null)
                        continue;
                }

                // Groups fill in this order: global includes, out-of-date files (with enabledOnly
                // true), non-module files, disabled files, hierarchy roots, and last the unused
                // sources (with enabledOnly false).
                DesignIterator it = factory.getGlobalIncludeFileIter();
                if (it.hasNext()) {
                    for (SourceFile sf: it)
                        if (isDisplayable(sf))
                            addItemNode(getGlobalIncludeGroup(mnode), sf, false, false);
                }
                it = factory.getOutOfDateFiles();
                if (it.hasNext())
                    addItems(mnode, it, true);
                it = factory.getNonModuleFiles();
                if (it.hasNext()) {
                    for (SourceFile sf: it)
                        if (isDisplayable(sf))
                            addItemNode(getNonModuleGroup(mnode), sf, false, false);
                }
                it = factory.getDisabledFiles();
                if (it.hasNext()) {
                    for (SourceFile sf: it)
                        if (isDisplayable(sf))
                            addItemNode(getDisabledGroup(mnode), sf, false, false);
                }
                DesignIterator2 rootNodes = factory.getRootNodesIter();
                // With hideReferenceRoots on, reference roots are skipped; every other root
                // becomes a design node with the module node as both parent and deep parent.
                boolean isFiltered = ProjectSettings.getInstance().getBoolValue("project.hsv.hideReferenceRoots");
                for (DesignFileObject item: rootNodes) {
                    if (isFiltered && item.isReferenceRoot())
                        ;
                    else
                        addDesignNode(factory, item, mnode, mnode);
                }
                    
                it = factory.getSourcesNotUsedIter();
                if (it.hasNext())
                    addItems(mnode, it, false);
            }
        }
    }

    @Override
    protected void addItems(CountingNode parent, DesignIterator it, boolean enabledOnly) {
        for (SourceFile sf: it) {
            if (isDisplayable(sf)) {
                CountingNode target;
                if (sf.isEnabled())
                    target = getKindGroup(parent, sf.getFileType(), enabledOnly);
                else
                    target = getDisabledGroup(parent);
                addItemNode(target, sf, false, false);
            }
        }
    }

    /**
     * Builds the design subtree recursively, attaching children before the node itself is
     * registered and added to parent. IP source files become DesignGroupNodes and everything else
     * becomes a DesignNode. deepParent passes through the recursion unchanged and receives the
     * disabled members of composite IP files.
     */
    private void addDesignNode(DesignFactory factory, DesignFileObject item, CountingNode parent, CountingNode deepParent) {
        DesignIterator2 kids = null;
        // kids is fetched only when nested items exist, and the child loop below tests the same
        // count before using it.
        if (item.getNestedCount() > 0)
            kids = factory.getChildrenNodesIter(item.getId());
        boolean isExpandable = false;
        SourceFile sf = item.getSourceFile();
        DesignNode node;
        if (sf != null && sf.getFileType().isIp()) {
            DesignGroupNode dgnode = new DesignGroupNode(item);
            node = dgnode;
            isExpandable = dgnode.isExpandable();
        } else {
            node = new DesignNode(item);
        }
        if (item.getNestedCount() > 0) {
            for (DesignFileObject dfo: kids)
                addDesignNode(factory, dfo, node, deepParent);
        }
        addNode(item, node);
        parent.add(node);

        // show disabled items here.
        if (deepParent != null && !isExpandable && sf != null &&  sf.getFileType().isIp() && sf.isComposite()) {
            for (SourceFile fsf: sf.getCompositeFile().createSrcFileIter()) {
                if (isDisplayable(fsf) && !fsf.isEnabled()) {
                    CountingNode dnode = getDisabledGroup(deepParent);
                    addItemNode(dnode, fsf, false, false);
                }
            }
        }
    }

    /**
     * Adds the design children of an already built node on demand, using the DesignGroup of the
     * nearest FolderNode or CountedDesignNode ancestor to find the graph. It returns unchanged
     * when there is no such ancestor, user object or graph, and fires nodeStructureChanged only if
     * at least one child was added.
     */
    public void loadChildren(DesignNode node) {
        TreeNode p = node.getParent();
        while (!(p instanceof FolderNode) && !(p instanceof CountedDesignNode)) {
            p = p.getParent();
            if (p == null)
                return;
        }
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)p;
        Object obj = parentNode.getUserObject();
        if (obj == null)
            return;
        DesignGroup rootItem = (DesignGroup)obj;
        DesignFactory factory = m_project.getDesignMgr().getGraph(rootItem);
        if (factory == null)
            return;

        DesignIterator2 kids = factory.getChildrenNodesIter(((DesignFileObject)node.getUserObject()).getId());
        boolean modelChanged = false;
        for (DesignFileObject dfo: kids) {
            modelChanged = true;
            // The found ancestor acts as deepParent, so disabled composite members land in its
            // disabled group.
            addDesignNode(factory, dfo, node, (CountingNode)parentNode);
        }
        if (modelChanged)
            nodeStructureChanged(node);
    }

}
