package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import ui.data.design.DesignGroup;
import ui.project.Project;

public class FlatLibraryModel
    extends BaseTreeModel {

    public FlatLibraryModel(Project m_project) {
        super(m_project);
    }

    @Override
    public ModelKind getModelKind() {
        return ModelKind.LIBRARY;
    }

    @Override
    protected void buildFor(DesignGroup group) {
        // Every group is listed flat, with no hierarchy.
        buildFlat(group);
        firstNode = getRootNode();
    }
}
