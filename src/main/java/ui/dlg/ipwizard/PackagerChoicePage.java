package ui.dlg.ipwizard;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.data.coregen.ProjectCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.Design;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.jide.radio.RadioGroupPanel;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.combobox.HComboBox;

/**
 * The first page of the core packager wizard.
*
 */
class PackagerChoicePage
  extends ResourceWizardPage
{
  private static final String TITLE = "Create Peripheral, Package IP or Package a Block Design";
  String tip = "Choose Create Peripheral or Package IP";
  private static final String DESCRIPTION = "Please select one of the following tasks.";
  /**
   * Constructor
   *
   * @param wizard the wizard that owns this page
   */
  PackagerChoicePage(
    CreatePackageIpWizard wizard)
  {
    super(TITLE, DESCRIPTION, PaResourceKeys.NewIpWizard_CHOOSE_CREATE_PERIPHERAL_OR_PACKAGE);
    this.wizard = wizard;
  }
  /**
   * Create the components for the wizard.
   * @return the main component of the wizard page.
   */
  public JComponent createWizardContent()
  {
    GridPanel main = new GridPanel();
    GridPanel packagerPanel = new GridPanel("Packaging Options");
    int yPos = 0;
    // Package the project as a core.
    RadioGroupPanel radioGroup = new RadioGroupPanel();
    ChoiceChangeListener changeListener = new ChoiceChangeListener(this);
    String label = "Package your current project\nUse the project as the source for creating a new IP Definition."; //$NON-NLS-1$
    String toolTip = "Package your current project. Use the project as the source for creating a new IP Definition.";
    packageCurrentProjectBox = radioGroup.addRadioOption(label,
                 PaResourceKeys.NewIpWizard_PACKAGE_YOUR_CURRENT_PROJECT_USE);
    packagerPanel.addComponent(0, yPos++, packageCurrentProjectBox, true);
    packageCurrentProjectBox.addChangeListener(changeListener);
    // Package the block design.
    label = "Package a block design from the current project\nChoose a block design as the source for creating a new IP Definition."; //$NON-NLS-1$
    packageBlockDesignBox = radioGroup.addRadioOption(label,
                 PaResourceKeys.NewIpWizard_PACKAGE_BLOCK_DESIGN_FROM_CURRENT);
    packagerPanel.addComponent(0, yPos++, packageBlockDesignBox, true);
    packageBlockDesignBox.addChangeListener(changeListener);
    // Package block design added to IP catalog
    StringVector ipCoreRepositories = new StringVector();
    StringVector blockDesignNamesAndDirs = new StringVector();
    // The first list fills the combo; the second is kept so getSelectedBlockDesignName can look up
    // by index.
    ProjectCommands.getBDNamesAndRootDirs(ipCoreRepositories, blockDesignNamesAndDirs);
    blockDesignNames = blockDesignNamesAndDirs;
    // The spacer is as wide as the radio button plus the inset, so the combo lines up with the
    // option text.
    int deltaX = (int)packageBlockDesignBox.getRadioButton().getPreferredSize().getWidth() + GridPanel.DEFAULT_INSETS.right;
    JLabel spacer = new JLabel("");
    spacer.setPreferredSize(new Dimension(deltaX, (int)packageBlockDesignBox.getPreferredSize().getHeight()));
    packagerPanel.addComponent(0, yPos, spacer, false);
    blockDesignCombo = packagerPanel.createComboBox(1, yPos++, "Select a block design:",
                PaResourceKeys.NewIpWizard_SELECT_BLOCK_DESIGN,
                ipCoreRepositories.iterator(), false, false);
    // Only allow this when we have a design
    boolean hasDesign = ipCoreRepositories.size() != 0;
    packageBlockDesignBox.setEnabled(hasDesign);
    blockDesignCombo.setVisible(hasDesign);
    blockDesignCombo.getLabelComponent().setVisible(hasDesign);
    spacer.setVisible(hasDesign);
    // Package the specified directory as a core.
    toolTip = "Package a specified directory. Choose a directory as the source for creating a new IP Definition.";
    packageDirectoryBox = radioGroup.addRadioOption("Package a specified directory\nChoose a directory as the source for creating a new IP Definition.",
                 PaResourceKeys.NewIpWizard_PACKAGE_SPECIFIED_DIRECTORY_CHOOSE);
    packagerPanel.addComponent(0, yPos++, packageDirectoryBox, true);
    packageDirectoryBox.addChangeListener(changeListener);
    packagerPanel.addHorizontalGap(0, yPos++, true);
    // Add the outer group box
    GridPanel ptGenPanel = new GridPanel("Create AXI4 Peripheral");
    toolTip = "Create a new AXI4 IP. Create an AXI4 IP, driver, test application and the example design.";
    createAxi4Box = radioGroup.addRadioOption("Create a new AXI4 peripheral\nCreate an AXI4 IP, driver, software test application, IP Integrator AXI4 VIP simulation and debug demonstration design.",
                 PaResourceKeys.NewIpWizard_CREATE_NEW_AXI4_IP_CREATE_AXI4);
    ptGenPanel.addComponent(0, 0, createAxi4Box, true);
    createAxi4Box.addChangeListener(changeListener);
    // The AXI4 option is enabled only when the project setting allows it.
    createAxi4Box.setEnabled(ProjectSettings.getInstance().getBoolValue("project.enablePTGenFlow"));
    radioGroup.addFiller();
    // Add both panels
    main.addComponent(0,0,packagerPanel,true);
    main.addComponent(0,1,ptGenPanel,true);
    yPos++;
    // Add some vertical padding.
    for (int i = 0; i < 4; i++)
      main.createLabel(0, yPos++, "", (HResource) null);
    // And check whether we have an open design
    DesignGroup open = wizard.mainWindowContext.getProject().getDesignMgr().getDefaultSrcSet();
    // A design counts only when an open design group exists, is not empty, and the design is
    // loaded.
    hasDesign = ((open != null) && !open.isEmpty()) && wizard.mainWindowContext.getProject().hasSourceDesign();
    boolean readOnly = wizard.mainWindowContext.getProject().isReadOnly();
    // Setup the default selections
    packageCurrentProjectBox.setSelected(hasDesign && !readOnly);
    packageCurrentProjectBox.setEnabled(hasDesign && !wizard.mainWindowContext.getProject().isPackagingDisabled());
    // Directory packaging is the fallback whenever the current project cannot be packaged, so one
    // option is always selected.
    packageDirectoryBox.setSelected(!hasDesign || readOnly || wizard.mainWindowContext.getProject().isPackagingDisabled());
    return main;
  }
  /**
   * @return <code>true</code> if the <code>Package current Project</code> is selected
   */
  public boolean isPackageProjectSelected()
  {
    return (packageCurrentProjectBox != null) && packageCurrentProjectBox.isSelected();
  }
  /**
   * @return <code>true</code> if the <code>Package a Specified Directory</code> is selected
   */
  public boolean isPackageDirectorySelected()
  {
    return (packageDirectoryBox != null) && packageDirectoryBox.isSelected();
  }
  /**
   * @return <code>true</code> if the <code>Create AXI4 IP</code> is selected
   */
  public boolean isCreateAxi4Selected()
  {
    return (createAxi4Box != null) && createAxi4Box.isSelected();
  }
  /**
   * @return <code>true</code> if the <code>Package a block design</code> is selected
   */
  public boolean isPackageBlockDesignSelected()
  {
    return (packageBlockDesignBox != null) && packageBlockDesignBox.isSelected();
  }
  /**
   * Get the selected block design in the BD drop down.
   *
   * @return Name of the selected block design.
   */
  public String getSelectedBlockDesign()
  {
    return blockDesignCombo.getSelectedValue();
  }
  /**
   * Get the entry matching the selected block design in the BD drop down.
   *
   * @return the entry at the selected index, or an empty string.
   */
  public String getSelectedBlockDesignName()
  {
    // A selected index of -1 or past the end gives an empty string.
    int index = blockDesignCombo.getSelectedIndex();
    if (blockDesignNames == null)
      return "";
    // Make index match the drop down
    int j = 0;
    for (String item: (Iterable<String>) blockDesignNames)
    {
      if (j == index)
        return item;
      j++;
    }
    return "";
  }
  /**
   * Set up the wizard buttons and tasks to execute.
   */
  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    wizard.setNextAction(new PackagerNextAction(this, "Next >"));
  }
  final boolean hasOutOfContextConflict()
  {
    // A conflict exists when any source of the selected block design uses a synthesis mode other
    // than GLOBAL.
    for (SourceFile sourceFile: (ArrayList<SourceFile>) wizard.mainWindowContext.getProject().getDesignMgr().getAllSources())
    {
      if (((sourceFile.getModuleName()).equals(blockDesignCombo.getSelectedValue().trim()))
         && (sourceFile.getOutOfContextMode() != Design.oocNone))
        return true;
    }
    return false;
  }
  final void updateNextPage()
  {
    // The AXI4 choice leads to the create page; every other choice leads to the package details
    // page with a matching title.
    wizard.setNextPage(wizard.existingPackagePage.isCreateAxi4Selected() ? wizard.outputPage : wizard.finalPage);
    if (!wizard.existingPackagePage.isCreateAxi4Selected())
    {
      if (wizard.existingPackagePage.isPackageDirectorySelected())
      {
        wizard.finalPage.setPageTitle("Package a Specified Directory");
      }
      else if (wizard.existingPackagePage.isPackageProjectSelected())
      {
        wizard.finalPage.setPageTitle("Package Your Current Project");
      }
      else if (wizard.existingPackagePage.packageBlockDesignBox.isSelected())
      {
        wizard.finalPage.setPageTitle("Packaging Your IP");
      }
    }
  }
  RadioOption packageCurrentProjectBox;
  RadioOption packageDirectoryBox;
  RadioOption createAxi4Box;
  RadioOption packageBlockDesignBox;
  StringVector blockDesignNames;
  HComboBox blockDesignCombo;
  final CreatePackageIpWizard wizard;
}
