/*
 * Settings page that hosts an ImplementationOptionsPanel and applies its settings through the
 * dialog's apply flow. initComponents creates the panel with an ApplyRunnable, so the panel can
 * call back into fireApplyAndCancel on this page. refresh, resetPanel and getConstraintSet all
 * delegate to that panel.
 */
package ui.dlg.ipsettings;

import ui.data.design.DesignGroup;
import ui.dlg.common.OptionsPage;
import ui.dlg.simulator.ImplementationOptionsPanel;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

/**
 * Settings page whose content is an {@link ImplementationOptionsPanel}.
 */
public class ImplementationPage extends OptionsPage {

  private PlanAheadTab planAheadTab;
  private ProjectSettingsDialog host;
  private ImplementationOptionsPanel panel;
  
  /**
   * Constructor for ImplementationPage.
   * @param host
   * @param title
   */
  public ImplementationPage(ProjectSettingsDialog host, String title) {
    super(title, HIcon.PROJECT_SETTINGS.get32Icon());
    this.host = host;
    this.planAheadTab = this.host.getActiveProjectTab().getPlanAheadTab();
  }

  /**
   * Used to initialize components for this page.
   */
  @Override
  public void initComponents() {
    super.initComponents();
    Runnable applyRunnable = new ApplyRunnable(this);
    
    panel = new ImplementationOptionsPanel(host, planAheadTab.getActiveProjectTab(), applyRunnable, false, false);
    addMainComponent(panel);
  }
  
  /**
   * Applies the changes of the panel, if any.
   */
  @Override
  protected boolean applyPage() {
    
    // Read-only project without pending changes.
    if (host.getProject().isReadOnly() && !host.getApplyButton().isEnabled()) {
      return true;
    }
    
    // The page applies only when checkReadOnlyProject passes and no background progress bar is
    // active; otherwise the apply is refused with false.
    if (planAheadTab.checkReadOnlyProject() && !planAheadTab.checkBackgroundProgressBar()) {
      // A clean panel is accepted without applying anything, and a running long task refuses the
      // apply.
      if (panel.isSettingsDirty()) {
        if(HSystem.checkLongTaskRunning(host)) {
          return false;
        } else if (panel.applySettings() == null) {
          // Applying failed.
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  protected void onCancel() {
    // NOP
  }
  
  public void refresh() {
    // Tolerates a call before initComponents has created the panel; resetPanel and
    // getConstraintSet expect the panel to exist.
    if (panel != null) {
      panel.refreshProjectTab(planAheadTab);
    }
  }
  
  public void resetPanel() {
    panel.refreshFromSimulationSet();
  }
  
  public DesignGroup getConstraintSet() {
    return panel.getActiveSimulationSet();
  }
  
}
