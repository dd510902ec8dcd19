package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.project.Project;
import ui.views.hierarchy.nodes.FolderNode;

public class LibraryModel
    extends BaseTreeModel {

    public LibraryModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getModelKind() {
        return ModelKind.LIBRARY;
    }

    /**
     * Groups sources by file type under the file set's folder and marks the group's top source.
     */
    @Override
    protected void buildFor(DesignGroup group) {
        FolderNode c = getFolderNode(group.getFileSet());

        SourceFile topSrcFile = designIndex.getTopSource(group);

        for (SourceFile srcFile : group.getSourceFiles()) {

            if (!isVisibleItem(srcFile)) {
                continue;
            }

            boolean rootTop = (topSrcFile != null && topSrcFile.equals(srcFile));

            addSourceNode(getTypeNode(c, srcFile.getFileType(), true), srcFile, false, rootTop);
        }

        finishGroup(group, c, null);
        // Selection starts at the root and not at a file node.
        firstNode = getRootNode();
    }
}
