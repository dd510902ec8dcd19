package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.design.DesignDebug;
import ui.data.design.DesignFile;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.RunStateUtil;
import ui.data.design.SourceFile;
import ui.data.design.SourceFileIterator;
import ui.data.design.SrcFileType;
import ui.data.design.SubDesign;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.hierarchy.nodes.BuildTargetNode;
import ui.views.hierarchy.nodes.ClassNameNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.ItemNode;
import ui.views.hierarchy.nodes.StaleAwareProjectNode;
import ui.views.hierarchy.nodes.ToggleableNode;

/**
 * IP tree: one node per source with a sub-design, grouped under type nodes, with build targets
 * beneath each.
 */
public class IpModel
    extends BaseTreeModel {

    public IpModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getModelKind() {
        return ModelKind.IP;
    }

    @Override
    protected  synchronized void reset() {
        super.reset();
        // The flag is recomputed by each build, starting from false.
        designIndex.setHasBlockDesigns(false);
    }

    @Override
    protected void buildFor(DesignGroup group) {

        // Only design-source groups and IP groups add to this tree.
        if (!group.getFileSet().isDesignSources() && !isIpGroup(group)) {
            return;
        }

        if (DesignDebug.isEnabled()) {
            HSystem.out("build begin " + getModelKind().getName() + " (IP model) " + group.getName() + " thread = " + Thread.currentThread().getName());
        }

        ArrayList<ItemNode> ipRefNodes = new ArrayList<ItemNode>();

        for (SourceFile src : group.getSourceFiles()) {
            if (!isVisibleItem(src)) {
                continue;
            }
            if(!src.hasSubDesign()) {
                continue;
            }
            SrcFileType type = src.getFileType();
            if (type.isBlockDesigns()) {
                designIndex.setHasBlockDesigns(true);
            }
            ItemNode in = getTypeNode(getRootNode(), type, true);
            // firstNode ends up as the type node of the last listed source.
            firstNode = in;
            if (!ipRefNodes.contains(in)) {
                ipRefNodes.add(in);
            }
            addIpNode(in, src);

        }

        // Type nodes are marked not pending only after all of their IPs have been added.
        for (ItemNode nde : ipRefNodes) {
            nde.setPending(false);
        }

        if (DesignDebug.isEnabled()) {
            HSystem.out("build end " + getModelKind().getName() + " (IP model) " + group.getName() + " thread = " + Thread.currentThread().getName());
        }
    }

    @Override
    protected boolean isVisibleItem(SourceFile item) {
        // Files held inside a container are hidden here; only top-level IP sources are shown.
        return super.isVisibleItem(item) && item.getCompositeFile() == null;
    }

    /**
     * Returns null when the source has no sub-design, and then nothing is added.
     */
    private ToggleableNode addIpNode(CountingNode otn, SourceFile src) {

        ToggleableNode newIPRefNode = null;

        SubDesign en = src.getSubDesign();
        if (en == null) {
            return newIPRefNode;
        }

        ClassNameNode n;

        if (src.getFileType().isIp()) {
            n = new StaleAwareProjectNode(src);
            newIPRefNode = n;
        } else {
            n = new ClassNameNode(src);
            newIPRefNode = n;
        }

        registerNode(src, n);
        otn.add(n);

        CountingNode addParent = n;

        SourceFileIterator sfi = en.getTargets();
        while (sfi.hasNext()) {
            DesignFile df = sfi.nextFile();
            if (df.isHidden()) {
                continue;
            }
            addTargetFiles(addParent, en, df.getName());
        }

        for (SourceFile srcFile : en.getReferencedFiles()) {
            addSourceNode(addParent, srcFile, false, false);
        }

        return newIPRefNode;

    }

    /**
     * A target with no files gets no node. The empty target name stands for files outside any
     * target; those get a fixed label and no run state.
     */
    private void addTargetFiles(CountingNode parNode, SubDesign en, String targetName) {
        DesignIterator odi = en.getTargetFiles(targetName);
        if (odi.hasNext()) {

            String targetDisplayName = null;
            RunStateUtil rsu = RunStateUtil.UNSUPPORTED;

            if (targetName.equals("")) {
                targetDisplayName = "Non-target Files";
            } else {
                rsu = en.getTargetState(targetName);
                targetDisplayName = en.getTargetDisplayName(targetName);
            }

            BuildTargetNode btn = getTargetNode(parNode, targetName, targetDisplayName, rsu);
            for (SourceFile sf : odi) {
                // Files of IPX type are left out of target listings.
                if (sf.getFileType().isIpx()) {
                    continue;
                }
                addTargetSourceNode(btn, false, null, sf, targetName);
            }
        }
    }

    /**
     * Reuses an existing child found by display name, so two targets sharing a display name merge
     * into one node.
     */
    private BuildTargetNode getTargetNode(CountingNode parNode, String targetName, String displayName, RunStateUtil rsu) {
        BuildTargetNode btn;
        CountingNode bt = findChildNode(parNode, displayName);
        if (bt == null) {
            SelectableGroup sg = new SelectableGroup(ObjectType.NONE, displayName, (HResource) null);
            btn = new BuildTargetNode(sg, displayName, targetName, rsu);
            registerNode(sg, btn);
            parNode.add(btn);
        } else {
            btn = (BuildTargetNode) bt;
        }

        return btn;
    }

    /**
     * Left empty on purpose: IP nodes are not cleared per design group.
     */
    @Override
    public void onModelClear(DesignGroup dg) {

    }
}
