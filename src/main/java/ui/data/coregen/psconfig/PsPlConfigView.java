/*
 * Wraps the parameter tree named by treeName in a vertical split pane, with the toolbar placed
 * north under Synthetica and west otherwise. Framework events of type 7 refresh the toolbar, and
 * Tcl events are ignored. This view does not listen to the model, so nothing here rebuilds the
 * tree when the model changes.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

class PsPlConfigView
  extends BaseView
  implements HTclEventListener, FrameworkEventListener
{
  ParameterTreePanel paramTree = null;
  final PsPlConfigPage owner;

  public PsPlConfigView(PsPlConfigPage page, HACGCJModel model, String treeName)
  {
    super(ViewType.CORE_VIEW, null);
    this.owner = page;


    this.paramTree = ConfigTreeFactory.getInstance(model).createTreePanel(treeName);
    
    // The toolbar title is fixed to "PS-PL Configuration" whatever tree is shown.
    this.m_toolBar = PageViewFactory.createView("PS-PL Configuration", this.paramTree, this);
    if (HLookAndFeel.isSyntheticaLNF())
      add(this.m_toolBar, "North");
    else {
      add(this.m_toolBar, "West");
    }
    JPanel panelOfStuff = new JPanel(new BorderLayout());
    JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
              
    splitPane.add(this.paramTree);
    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    
    panelOfStuff.add(splitPane);
    add(panelOfStuff);
  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    if (event.getType() == 7)
      updateToolbar();
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
  }

  public void setTreeSelection(BooleanChangeListener listener) {
    this.paramTree.addEntry(listener);
  }

  /**
   * Selects the tree row with the given name; PsPlConfigPage.selectItem forwards here.
   */
  public void selectItem(String name) {
    this.paramTree.selectRowByName(name);
  }
}
