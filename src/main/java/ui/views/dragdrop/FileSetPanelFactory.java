/*
 * Picks the tree model for a panel kind: standalone mode always yields a LibraryModel, and
 * otherwise the hierarchy, compile order, IP and partition kinds each get their own model.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.hierarchy.nodes.PartitionDefsTreeModel;

public class FileSetPanelFactory 
{
  public static BaseTreeModel create(Project proj, ModelKind mode2)
  {
    if (HSystem.isLabtoolsStandaloneMode()) { return  new LibraryModel(proj); }
    // LIBRARY, and any other kind, falls through to FlatLibraryModel unless standalone mode has
    // already returned.
    if (mode2.isHierarchy()) { return new HierarchyModel(proj); }
    else if (mode2.isFlat()) { return new CompileOrderTreeBuilder(proj); }
    else if (mode2.isIpSources()) { return new IpModel(proj); }
    else if (mode2.isPartitionDefinitions()) { return new PartitionDefsTreeModel(proj); }
    else { return  new FlatLibraryModel(proj); }
  }
}
