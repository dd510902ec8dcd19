/*
 * Asks the user for a simulation set, a top module name, a mode and a type. Callers then read the
 * choices back through the get and is methods. Each constructor stores its optional top module and
 * initial mode and only then calls initState, because init builds the controls from those fields
 * and from behavioralEnabled. The Behavioral mode item exists only when the project has behavioral
 * simulation, so every mode index test shifts by one on that flag. Two listeners keep the top
 * module field and the type combo in step with later changes to the set and mode.
 */
package ui.dlg.simulation;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.data.design.DesignGroup;
import ui.data.design.TopModuleDialog;
import ui.data.rtl.RtlModule;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.simulation2.SimModelLevel;

public class RunSimulationDialog extends AbstractInfoDialog
{
  private static final String DIALOG_TITLE = "Run Simulation";

  public RunSimulationDialog(ViewContext2 m_viewContext2)
  {
    super(m_viewContext2.getTopLevelFrame(), DIALOG_TITLE);
    m_project = m_viewContext2.getProject();
    initState();
  }

  public RunSimulationDialog(ViewContext2 m_viewContext2, SimModelLevel initialMode)
  {
    super(m_viewContext2.getTopLevelFrame(), DIALOG_TITLE);
    m_project = m_viewContext2.getProject();
    this.initialMode = initialMode;
    initState();
  }
  
  public RunSimulationDialog(ViewContext2 m_viewContext2, DesignGroup topModule)
  {
    super(m_viewContext2.getTopLevelFrame(), DIALOG_TITLE);
    m_project = m_viewContext2.getProject();
    this.topModule = topModule;
    initState();
  }
  
  public RunSimulationDialog(ViewContext2 m_viewContext2, DesignGroup topModule, SimModelLevel initialMode)
  {
    super(m_viewContext2.getTopLevelFrame(), DIALOG_TITLE);
    m_project = m_viewContext2.getProject();
    this.initialMode = initialMode;
    this.topModule = topModule;
    initState();
  }
  
  
  
  /**
   * behavioralEnabled must be set before init, because createActionContent reads it while building
   * the mode combo.
   */
  private void initState()
  {
      this.behavioralEnabled = this.m_project.hasBehavioralSimulation();
      setMinWidth(SwingUtils.scaleSize(350.0f));
      init();
  }

  @Override
  protected String getInfoText()
  {
    return "Please specify simulation set, top module name, type and mode.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings2.SimulationRunDialog_SPECIFY_SIMULATION_SET_TOP_MODULE;
  }

  @Override
  protected Component createActionContent()
  {
    GridPanel gridPanel = super.getBorderedPanel("Options");
    int row = 0;
    simulationSetCombo = gridPanel.createComboBox(0, row++,
        "Simulation set: ", ResourceStrings2.SimulationRunDialog_SIMULATION_SET,
        m_project.getDesignMgr().getSimulationSets().iterator(), false, true);
    JLabel modelNameLabel =
      gridPanel.createLabel(0, row, "Simulation top module name:",
                            ResourceStrings2.SimulationRunDialog_SIMULATION_TOP_MODULE_NAME);
    
    // A supplied top module group preselects the matching entry in the set combo.
    if (topModule != null)
    {
      simulationSetCombo.setSelectedItem(topModule);
    }
    
    // The field is seeded from the explicit group when given, otherwise from whichever set the
    // combo shows.
    topModuleField = new TopModuleDialog(m_project, this, (topModule != null) ? topModule : getSelectedSet(),
      null, "", ResourceStrings2.SimulationRunDialog_SIMULATION_TOP_MODULE_NAME);
    modelNameLabel.setLabelFor(topModuleField.getTextField());
    
    // The set listener is not attached yet, so the initial top module name has to be loaded here.
    RtlModule rtlModule = getSelectedSet().getRtlModule();
    topModuleField.setTopModuleName(rtlModule.getTopModule());
    
    
    gridPanel.addComponent(1, row, topModuleField, true);
    
    SwingUtils.setPreferredWidth(topModuleField, SwingUtils.scaleSize(160.0f));
    
    row++;
    simulationModeCombo =
        gridPanel.createComboBox(0, row++, "Simulation mode: ",
          ResourceStrings2.SimulationRunDialog_SIMULATION_MODE, null, false, true);
    
    if (this.behavioralEnabled)
    {
      simulationModeCombo.addItem(new ComboItem("Behavioral", true, false));
    }
    
    simulationModeCombo.addItem(new ComboItem("Post-Synthesis",
                                                m_project.isCurrentDone() ||
                                                m_project.allowsPostSimulation(), false));
    simulationModeCombo.addItem(new ComboItem("Post-Implementation",
                                              m_project.isSimDone()||
                                              m_project.allowsPostSimulation(), false));
    
    
    // With behavioral enabled, the items are Behavioral(0), Post-Synthesis(1),
    // Post-Implementation(2). Without it they are Post-Synthesis(0), Post-Implementation(1).
    // Example: POST_IMPLEMENTATION_FUNCTIONAL with behavioral off selects index 1. The default
    // BEHAVIORAL mode makes no call and keeps index 0.
    if (this.initialMode == SimModelLevel.POST_SYNTHESIS_FUNCTIONAL)
    {
      simulationModeCombo.setSelectedIndex(this.behavioralEnabled ? 1 : 0);
    }
    else if (this.initialMode == SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL)
    {
      simulationModeCombo.setSelectedIndex(this.behavioralEnabled ? 2 : 1);
    }

    // Both listeners are attached after the preselection, so those setSelected calls trigger
    // neither listener.
    simulationSetCombo.addActionListener(new SimulationSetListener(this));
    simulationModeCombo.addActionListener(new SimulationModeListener(this));
    simulationTypeCombo =
        gridPanel.createComboBox(0, row++, "Simulation type: ",
          ResourceStrings2.SimulationRunDialog_SIMULATION_TYPE, null, false, true);
    // Index 0 is Functional and index 1 is Timing. isFunctionalType, isTimingType and
    // SimulationModeListener all depend on this order.
    simulationTypeCombo.addItem(functionalItem = new ComboItem("Functional", false, false));
    simulationTypeCombo.addItem(timingItem = new ComboItem("Timing", false, false));

    // Type choice stays open when behavioral is off or the project allows it; otherwise the type
    // combo follows the preselected mode, and the mode listener changes it afterwards.
    if (!this.behavioralEnabled ||
        m_project.isSimulationTypeSelectable())
    {
        timingItem.setEnabled(true);
        functionalItem.setEnabled(true);
        simulationTypeCombo.setEnabled(true);

    }
    else if (!isBehavioralMode())
    {
        timingItem.setEnabled(true);
        functionalItem.setEnabled(true);
        simulationTypeCombo.setEnabled(true);
    }
    else
    {
        // The combo is disabled while the preselected mode is Behavioral under the rules above.
        simulationTypeCombo.setEnabled(false);
    }
    return gridPanel;
  }

  @Override
  public void onOK()
  {
    super.onOK();
  }

  @Override
  public void showDialog()
  {
     // The focus request is queued so it runs after the current event, once the dialog has been
     // shown, rather than before it is visible.
     SwingUtilities.invokeLater( () -> {
       simulationSetCombo.requestFocus();
     });
    
    super.showDialog();
    
  }
  
  public DesignGroup getSelectedSet()
  {
    return (DesignGroup)simulationSetCombo.getSelectedItem();
  }
  
  public String getModeName()
  {
    // Any mode that is neither behavioral nor post-synthesis is reported as post-implementation.
    return isBehavioralMode() ? "behavioral" :
      (isPostSynthesisMode() ? "post-synthesis" : "post-implementation");
  }

  public String getTypeName()
  {
    // Behavioral mode has no type, so it yields an empty string whatever the type combo shows.
    return isBehavioralMode() ? "" :
      (isFunctionalType() ? "functional" : "timing");
  }

  public boolean isBehavioralMode()
  {
    // Index 0 means behavioral only when that item exists. Otherwise index 0 is Post-Synthesis.
    return (this.behavioralEnabled &&
            simulationModeCombo.getSelectedIndex() == 0);
  }

  public boolean isPostSynthesisMode()
  {
    return simulationModeCombo.getSelectedIndex() == (this.behavioralEnabled ? 1 : 0);
  }

  public boolean isPostImplementationMode()
  {
    return simulationModeCombo.getSelectedIndex() == (this.behavioralEnabled ? 2 : 1);
  }

  public boolean isFunctionalType()
  {
    return simulationTypeCombo.getSelectedIndex() == 0;
  }

  public boolean isTimingType()
  {
    return simulationTypeCombo.getSelectedIndex() == 1;
  }
  
  public String getTopModuleName()
  {
    return topModuleField.getTopModuleName();
  }
  
  /**
   * Reports a change only when the selected set's stored top module and the typed name both pass
   * Strings.isValid and differ. An invalid value on either side gives false.
   */
  public boolean isTopModuleChanged()
  {
    String orgTopModuleName = getSelectedSet().getRtlModule().getTopModule();
    String newTopModuleName = getTopModuleName();
    
    if (Strings.isValid(orgTopModuleName) && Strings.isValid(newTopModuleName))
    {
      return !orgTopModuleName.equals(newTopModuleName);
    }
    
    return false;
  }
  

  private HComboBox simulationSetCombo;
  TopModuleDialog topModuleField;
  private HComboBox simulationModeCombo;
  HComboBox simulationTypeCombo;
  ComboItem timingItem;
  ComboItem functionalItem;
  Project m_project;

  private boolean behavioralEnabled;

  /**
   * The default BEHAVIORAL leaves the mode combo at index 0 with no explicit selection.
   */
  private SimModelLevel initialMode = SimModelLevel.BEHAVIORAL;
  private DesignGroup topModule;
}
