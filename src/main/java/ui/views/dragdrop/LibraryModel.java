/*
 * Library tree model that lists each displayable source of a group under a kind node for its file
 * type, inside the folder for the group's file-set type, then attaches the folder and leaves the
 * root as the current node.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.project.Project;
import ui.views.hierarchy.nodes.FolderNode;

public class LibraryModel
    extends FileSetTreeModel {

    public LibraryModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getFileSet() {
        return ModelKind.LIBRARY;
    }

    @Override
    protected void addFileSetNodes(DesignGroup group) {
        FolderNode c = getSourceRoot(group.getFileSetType());

        SourceFile topSrcFile = design.getTopFileOf(group);

        for (SourceFile srcFile : group.getSourceFiles()) {

            if (!isDisplayable(srcFile)) {
                continue;
            }

            // Only the file equal to the group's top file is flagged as root top; with no top
            // file, none is.
            boolean rootTop = (topSrcFile != null && topSrcFile.equals(srcFile));

            addItemNode(getKindGroup(c, srcFile.getFileType(), true), srcFile, false, rootTop);
        }

        attachFileSetNode(group, c, null);
        currentNode = getRootNode();
    }
}
