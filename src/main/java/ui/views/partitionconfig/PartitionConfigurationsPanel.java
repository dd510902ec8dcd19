/*
 * Shows a view of partition configurations: a table panel plus a toolbar holding a search button
 * and a "Modify configurations" button. The constructor builds the panels once, then subscribes to
 * the project, the tab selection and the shared Tcl event broker. Partition-configuration,
 * graph-update and design refresh or close events tear the content down with removeAll and rebuild
 * it through createPanels, which builds a fresh table panel and toolbar each time. Framework
 * events drive updateToolbar, which enables the modify button from the partial-reconfiguration
 * wizard command's state. cleanup undoes the project, broker and selection subscriptions before
 * the base cleanup.
 */
package ui.views.partitionconfig;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.configruns.PartitionConfigTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.partialreconfig.PartialReconfigWizardCommand;
import ui.views.save.PlanAheadTab;

public class PartitionConfigurationsPanel extends BaseView implements ActionListener, HTclEventListener,
  FrameworkEventListener {

  private Project                 m_project;
  private PlanAheadTab            m_planAheadTab;
  private PartitionConfigTablePanel configPanel;
  /**
   * Rebuilt by every createPanels call, so it always belongs to the current toolbar; it stays null
   * until the first toolbar exists.
   */
  private JideButton              modifyButton;

  public PartitionConfigurationsPanel(PlanAheadTab planaheadTab) {
    super(ViewType.PARTITION_CONFIGURATIONS, planaheadTab);
    m_planAheadTab = planaheadTab;
    m_planAheadTab.addEventListener(this);
    m_project = m_planAheadTab.getProject();
    createPanels();
    // init runs only once, here, so broker subscriptions are not repeated on each rebuild.
    init();
    getBaseTab().getSelection().addEventListener(this);
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    // Every type registered in init is an RDITclEventType, so this cast holds for the events this
    // view subscribes to.
    RDITclEventType type = (RDITclEventType)event.getType();
    switch(type) {
    case PR_PARTITION_CONFIG_NEW:
    case PR_PARTITION_CONFIG_CHANGE:
    case PR_PARTITION_CONFIG_DELETE:
      removeAll();
      createPanels();
      break;
    case DG_UPDATE_GRAPH:
      // Graph updates are split in two: content is cleared before the update and rebuilt only
      // after it.
      if (event.isBefore()) {
        removeAll();
      } else {
        createPanels();
      }
      break;
    case DESIGN_REFRESH:
    case DESIGN_CLOSE:
      // Refresh and close are acted on only in their after phase; any other phase is ignored.
      if (!event.isAfter()) {
        break;
      }
      removeAll();
      createPanels();
      break;
    default:
      break;
    }
  }

  @Override
  public void cleanup() {
    m_project.removeEventListener(this);
    HTclEventBroker.sharedInstance().removeListener(this);
    getBaseTab().getSelection().removeEventListener(this);
    super.cleanup();
  }

  private void init() {
    // Paired with the removal in cleanup.
    m_project.addEventListener(this);
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // Graph-update events are subscribed to only when this project setting is off; otherwise
    // DG_UPDATE_GRAPH never reaches handleTclEvent.
    if (!ProjectSettings.isHsvElab2017Enabled()) {
      broker.addListener(RDITclEventType.DG_UPDATE_GRAPH,null, this);
    }
    broker.addListener(RDITclEventType.PR_PARTITION_CONFIG_NEW,null, this);
    broker.addListener(RDITclEventType.PR_PARTITION_CONFIG_DELETE,null, this);
    broker.addListener(RDITclEventType.PR_PARTITION_CONFIG_CHANGE,null, this);
    // Design close and refresh are registered with m_project as the second argument, unlike the
    // partition-config events, which pass null.
    broker.addListener(RDITclEventType.DESIGN_CLOSE, m_project, this);
    broker.addListener(RDITclEventType.DESIGN_REFRESH, m_project, this);
  }

  private void createPanels() {
    // Must be created before createToolBar, because the search button and the modify action are
    // both bound to this panel.
    configPanel = new PartitionConfigTablePanel(m_planAheadTab.getActiveProjectTab());
    // Layout and background are set again on each rebuild, after the caller has cleared the
    // children with removeAll.
    setLayout(new BorderLayout());
    setBackground(Color.WHITE);
    ToolBar toolbar = createToolBar();
    String position = BorderLayout.WEST;
    // Under the Synthetica look and feel the toolbar sits on top and runs horizontally; otherwise
    // it stays vertical on the left.
    if (HLookAndFeel.isSyntheticaLNF()) {
      position = BorderLayout.NORTH;
      toolbar.setOrientation(SwingConstants.HORIZONTAL);
    }
    add(toolbar, position);
    add(configPanel);
  }

  private ToolBar createToolBar() {
    // Stores the new toolbar in the inherited m_toolBar field, replacing any toolbar from an
    // earlier rebuild.
    m_toolBar = new ToolBar(ViewType.DESIGN_RUNS, this, m_planAheadTab.getActiveProjectTab(), 1);
    AbstractSearchablePanel.createSearchButton(configPanel, m_toolBar, this, "_modify_configurations");
    modifyButton = new ResourceButton(HIcon.EDIT.getIcon(), "Modify configurations", (HResource) null);
    // The button's action comes from the current table panel, so clicks act on the table created
    // in the same createPanels call.
    modifyButton.addActionListener(configPanel.createModifyAction());
    m_toolBar.add(modifyButton);
    return m_toolBar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }

  @Override
  public void updateToolbar() {
    PartialReconfigWizardCommand cmd = (PartialReconfigWizardCommand)m_planAheadTab.getActiveProjectTab().findCommand(ActionCommand.PARTIAL_RECONFIGURATION_WIZARD);
    // Before the first createPanels call there is no button to update.
    if (modifyButton != null) {
      // The button is enabled only when the wizard command exists and reports that it can run; a
      // missing command disables it.
      modifyButton.setEnabled(cmd != null ? cmd.canRunCommand() : false);
    }
    super.updateToolbar();
  };

  @Override
  public void handleEvent(FrameworkEvent event) {
    // 7: toolbar enable state needs an update
    if(event.getType() == 7){
      updateToolbar();
    }
  }
}
