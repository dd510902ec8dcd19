package ui.dlg.options;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;

public class RunStrategiesDialog extends OptionsPage
{
  /**
   * Constructor.
   */
  public RunStrategiesDialog()
  {
    // The title doubles as this page's tree item label.
    super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
  }

  /**
   * Builds the page content.
   */
  @Override
  public void initComponents()
  {
    super.initComponents();
    strategiesPanel = new RunStrategyPanelImpl(this);
    addMainComponent(strategiesPanel);
  }

  public void setExperiment(ExperimentFlow experimentFlow)
  {
    // Only works after initComponents(), because strategiesPanel stays null until then.
    strategiesPanel.selectFlow(experimentFlow);
  }

  public void setExperimentStrategy(ExperimentFlow experimentFlow, ExperimentStrategy strategy)
  {
    strategiesPanel.selectFlowAndStrategy(experimentFlow, strategy);
  }

  @Override
  protected void onCancel()
  {
    strategiesPanel.onCancel();
  }

  /**
   * Applies the values of the strategies panel.
   * @return the result reported by the strategies panel
   */
  @Override
  protected boolean applyPage()
  {
    // Unlike the other pages, this one can return false when the panel refuses the values.
    return strategiesPanel.commitChanges();
  }

  // the tree item title
  private static final String TITLE = "Run Strategies";

  // the panel holding the run strategy settings
  private RunStrategyPanel strategiesPanel;
}
