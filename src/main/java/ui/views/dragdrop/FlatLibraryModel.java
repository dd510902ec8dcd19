/*
 * Library tree model that builds each design group's file set through buildFileSet and then leaves
 * the root as the current node.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import ui.data.design.DesignGroup;
import ui.project.Project;

public class FlatLibraryModel
    extends FileSetTreeModel {

    public FlatLibraryModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getFileSet() {
        return ModelKind.LIBRARY;
    }

    @Override
    protected void addFileSetNodes(DesignGroup group) {
        buildFileSet(group);
        currentNode = getRootNode();
    }
}
