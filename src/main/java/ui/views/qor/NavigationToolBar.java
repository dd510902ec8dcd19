/*
 * Navigator tree view with a toolbar for the QoR suggestions report, bound to the owning
 * suggestions view. It creates a horizontal toolbar tagged with the QoR suggestions view type and
 * adds its buttons under the owner's preference key. The previous and next buttons are plain
 * Previous and Next buttons, and both report their actions to this object.
 */
package ui.views.qor;

import java.awt.event.ActionListener;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class NavigationToolBar extends ReportTreeView implements ActionListener
{
  private final QorSuggestionsView owner;

  public NavigationToolBar(QorSuggestionsView owner, ReportContainer reportContainer,NavigatorTree tree)
  {
    super(reportContainer,tree);
    this.owner = owner;
    // Called only after owner is assigned, because createToolBar needs the owner's preference key.
    buildLayout();
  }
  
  @Override  
  protected ToolBar createToolBar(){
    if (owner == null) return null; // built again once bound
    m_toolBar= new ToolBar(ViewType.QOR_SUGGESTIONS_RESULTS,getDocument().getBaseTab());
    m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    addToolBarButtons(owner.getPreferenceKey());
    return m_toolBar;
  }
  
  @Override
  protected void addPreviousNextButtons(String commandName){
    String tooltip= "Previous section";
    // this serves as both listener arguments, and commandName is passed through unchanged to both
    // buttons.
    m_toolBar.addButton("previousview", "Previous", (HResource) null, this, this, commandName);

    tooltip= "Next section";    
    m_toolBar.addButton("nextview", "Next", (HResource) null, this, this, commandName);
  }
}
