/*
 * Builds the IP tree. Each displayable composite source of a design-source or pinned group goes
 * under a shared type node below the root; under it come its generation targets with their
 * generated files, then sources added to it from outside. Target nodes are reused by display name
 * within one IP node. Building also records whether any block design was seen, a flag that is
 * reset whenever the model is cleared.
 */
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
import ui.data.design.Design;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.hierarchy.nodes.BuildTargetNode;
import ui.views.hierarchy.nodes.ClassNameNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.ItemNode;
import ui.views.hierarchy.nodes.StaleAwareProjectNode;
import ui.views.hierarchy.nodes.ToggleableNode;

public class IpModel
    extends FileSetTreeModel {

    public IpModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getFileSet() {
        return ModelKind.IP;
    }

    @Override
    protected  synchronized void clearAll2() {
        // The block-design flag is reset with the tree, since addFileSetNodes sets it again while
        // building.
        super.clearAll2();
        design.setHasBlockDesigns(false);
    }

    @Override
    protected void addFileSetNodes(DesignGroup group) {

        // Only design-source groups and pinned groups contribute; all other groups are skipped.
        if (!group.getFileSetType().isDesignSources() && !isPinnedKind(group)) {
            return;
        }

        if (DesignDebug.isEnabled()) {
            HSystem.out("build begin " + getFileSet().getName() + " (IP model) " + group.getName() + " thread = " + Thread.currentThread().getName());
        }

        ArrayList<ItemNode> ipRefNodes = new ArrayList<ItemNode>();

        for (SourceFile src : group.getSourceFiles()) {
            if (!isDisplayable(src)) {
                continue;
            }
            // Only composite sources are listed as IPs.
            if(!src.isComposite()) {
                continue;
            }
            SrcFileType type = src.getFileType();
            if (type.isBlockDesigns()) {
                design.setHasBlockDesigns(true);
            }
            // Type nodes are found or made under the root by file type, so IPs of one type share a
            // node; the list keeps each type node once, and the currentNode left here belongs to
            // the last source listed.
            ItemNode in = getKindGroup(getRootNode2(), type, true);
            // currentNode ends up as the type node of the last listed source.
            currentNode = in;
            if (!ipRefNodes.contains(in)) {
                ipRefNodes.add(in);
            }
            addIpNode(in, src);

        }

        // Type nodes lose their pending state only after all their IPs have been added.
        for (ItemNode nde : ipRefNodes) {
            nde.setPending(false);
        }

        if (DesignDebug.isEnabled()) {
            HSystem.out("build end " + getFileSet().getName() + " (IP model) " + group.getName() + " thread = " + Thread.currentThread().getName());
        }
    }

    @Override
    protected boolean isDisplayable(SourceFile item) {
        // A source that has a parent composite file is not shown on its own.
        return super.isDisplayable(item) && item.getParentCompFile() == null;
    }

    /**
     * Adds the node for one IP under otn and fills it; returns the new node, or null when the
     * source has no composite design, in which case nothing is added.
     */
    private ToggleableNode addIpNode(CountingNode otn, SourceFile src) {

        ToggleableNode newIPRefNode = null;

        Design en = src.getCompositeFile();
        if (en == null) {
            return newIPRefNode;
        }

        ClassNameNode n;

        // IP file types get a stale-aware node; other composite types get a plain class-name node.
        if (src.getFileType().isIp()) {
            n = new StaleAwareProjectNode(src);
            newIPRefNode = n;
        } else {
            n = new ClassNameNode(src);
            newIPRefNode = n;
        }

        addNode(src, n);
        otn.add(n);

        CountingNode addParent = n;

        SourceFileIterator sfi = en.createGenerationTargetsIter();
        while (sfi.hasNext()) {
            DesignFile df = sfi.nextTarget();
            // Targets hidden in the GUI are skipped; every other target gets its generated files.
            if (df.isHiddenInGui()) {
                continue;
            }
            addTargetFiles(addParent, en, df.getName());
        }

        // Sources added from outside go directly under the IP node, not under a target.
        for (SourceFile srcFile : en.getExternallyAddedSources()) {
            addItemNode(addParent, srcFile, false, false);
        }

        return newIPRefNode;

    }

    /**
     * Adds the files generated for one target; when there are none, no target node is created. The
     * empty target name gathers files tied to no target, shown as Non-target Files with an
     * unsupported run state.
     */
    private void addTargetFiles(CountingNode parNode, Design en, String targetName) {
        DesignIterator odi = en.createGUIGeneratedBySrcIter(targetName);
        if (odi.hasNext()) {

            String targetDisplayName = null;
            RunStateUtil rsu = RunStateUtil.UNSUPPORTED;

            if (targetName.equals("")) {
                targetDisplayName = "Non-target Files";
            } else {
                rsu = en.getGeneratedStateFor(targetName);
                targetDisplayName = en.getGenerationTargetPrettyName(targetName);
            }

            BuildTargetNode btn = getTargetNode(parNode, targetName, targetDisplayName, rsu);
            for (SourceFile sf : odi) {
                // IPX files are not listed among generated files.
                if (sf.getFileType().isIpx()) {
                    continue;
                }
                addChildItem(btn, false, null, sf, targetName);
            }
        }
    }

    /**
     * Returns the existing child with this display name, or creates one registered under a new
     * selectable group, so two targets sharing a display name share one node; a found child is
     * cast to BuildTargetNode.
     */
    private BuildTargetNode getTargetNode(CountingNode parNode, String targetName, String displayName, RunStateUtil rsu) {
        BuildTargetNode btn;
        CountingNode bt = findChildByName(parNode, displayName);
        if (bt == null) {
            SelectableGroup sg = new SelectableGroup(ObjectType.NONE, displayName, (HResource) null);
            btn = new BuildTargetNode(sg, displayName, targetName, rsu);
            addNode(sg, btn);
            parNode.add(btn);
        } else {
            btn = (BuildTargetNode) bt;
        }

        return btn;
    }

    public void onModelClear(DesignGroup dg) {

    }
}
