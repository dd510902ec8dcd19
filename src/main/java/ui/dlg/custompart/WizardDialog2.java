package ui.dlg.custompart;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.data.mig7series.mig7enginei;
import ui.dlg.migcfg.views.MigDesign;
import ui.dlg.migcfg.views.MigDesignData;
import ui.dlg.migcfg.views.MigDeviceSupport;
import ui.dlg.migcfg.views.MigProject;
import ui.dlg.migcfg.views.MigWizardData;
import ui.dlg.bank.AbstractPinWizardPage;
import ui.dlg.bank.AxiParameterPage;
import ui.dlg.bank.BankSelectionPage;
import ui.dlg.bank.CompatibleFpgaPage;
import ui.dlg.bank.DdrParamsPage;
import ui.dlg.bank.DialogOwner2;
import ui.dlg.bank.IoPlanningModePage;
import ui.dlg.bank.LicensePage;
import ui.dlg.bank.LoadProjectFilesPage;
import ui.dlg.bank.MemoryOptionsPage;
import ui.dlg.bank.MemorySelectionPage;
import ui.dlg.bank.MigOutputOptionsPage;
import ui.dlg.bank.MiscParamsPage;
import ui.dlg.bank.PinAssignmentPage;
import ui.dlg.bank.PrintableNotesPage;
import ui.dlg.bank.SummaryPage;
import ui.dlg.bank.SummaryReportPage;
import ui.dlg.bank.SystemSignalsPage;
import ui.dlg.bank.WelcomePage;
import ui.frmwork.TaskEndListener;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

/**
 * Wizard for the MIG interface generator.
 */
public class WizardDialog2 extends TimingWizardDialog {

  //------------------------------------------------------------------------
  // Page names
  //------------------------------------------------------------------------
  /** title for mig interface. */
  public final static String MIG_TITLE = "MIG Interface Generator";

  /** the user options page. */
  public final static String USER_OPTIONS_PAGE = "User options";

  /** the pin compatible FPGAs page. */
  public static final String PIN_COMPATIBLE_PAGE = "Pin Compatible FPGAs";

  /** the memory selection page. */
  public static final String MEMORY_SELECTION_PAGE = "Memory Selection";

  /** the controller options page. */
  public static final String CONTROLLER_OPTIONS_PAGE = "Controller Options";

  /** the AXI parameter page. */
  public static final String AXI_PARAMETER_PAGE = "AXI Parameter";

  /** the memory options page. */
  public static final String MEMORY_OPTIONS_PAGE = "Memory Options";

  /** the fpga options page. */
  public static final String FPGA_OPTIONS_PAGE = "FPGA Options";

  /** the extended fpga options page. */
  public static final String EXTENDED_FPGA_OPTIONS_PAGE =
    "Extended FPGA Options";

  /** the io planning options page. */
  public static final String IO_PLANNING_PAGE = "IO Planning Options";

  /** the bank selection page. */
  public static final String BANK_SELECTION_PAGE = "Bank Selection";

  /** the mig.prj and UCF load page. */
  public static final String LOAD_PRJ_PAGE = "Load mig.prj and UCF";

  /** the pin selection page. */
  public static final String PIN_SELECTION_PAGE = "Pin Selection";

  /** the system signals selection page. */
  public static final String SYSTEM_SIGNALS_PAGE = "System Signals Selection";

  /** the summary page. */
  public static final String SUMMARY_PAGE = "Summary";

  /** the simulation options page. */
  public static final String SIMULATION_OPTIONS_PAGE = "Simulation Options";

  /** the PCB information page. */
  public static final String PCB_INFO_PAGE = "PCB information";

  /** the design notes page. */
  public static final String DESIGN_NOTES_PAGE = "Design Notes";

  /** the maximum number of controllers supported */
  public static final int MAX_CONTROLLER_COUNT = 8;

  /** the mig model. */
  private MigDeviceSupport model;

  /** the design, its data, the wizard state and the project of the mig model. */
  private MigDesign design;
  private MigDesignData designData;
  private MigWizardData wizardData;
  private MigProject project;

  /**
   * This listener is ended as CANCELED when the user confirms quitting. It may be null.
   */
  TaskEndListener task;

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------

  /**
   * Constructs a <code>WizardDialog2</code> with the owner, title, model and
   * task end listener passed by parameters.
   *
   * @param theOwner the dialog owner
   * @param title the title
   * @param theModel the mig model
   * @param t the task end listener */
  public WizardDialog2(Component theOwner, String title,
    MigDeviceSupport theModel, final TaskEndListener t) {
    super(theOwner, title);
    // The pages built below receive this wizard and can call getModel, so the model and task are
    // assigned before buildPageList.
    this.model = theModel;
    this.task = t;
    reloadDesign();
    wizardData = new MigWizardData(mig7enginei.Mig7SeriesDataMgr_getWizardData(model.getCPtr()));
    project = new MigProject(mig7enginei.Mig7SeriesDataMgr_getProject(model.getCPtr()));
    buildPageList();
    setLeftPanelWidth(210);
    // Requests a 1050 by 750 content size, scaled by SwingUtils.
    getContentPane().setPreferredSize(SwingUtils.scaleSize(1050, 750));
    installNextAction();
  }

  //------------------------------------------------------------------------
  // Public Methods.
  //------------------------------------------------------------------------

  @Override
  protected void initPages(PageList pageList) {
    String name = MIG_TITLE;
    pageList.append(new WelcomePage(this, MIG_TITLE,
      ui.resource.PaResourceKeys.MigWizard_MIG_INTERFACE_GENERATOR));
    name = USER_OPTIONS_PAGE;
    pageList.append(new MigOutputOptionsPage(this, USER_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_USER_OPTIONS));
    name = "FPGA Compatibility";
    pageList.append(new CompatibleFpgaPage(this, PIN_COMPATIBLE_PAGE,
      ui.resource.PaResourceKeys.MigWizard_FPGA_COMPATIBILITY));
    name = MEMORY_SELECTION_PAGE;
    pageList.append(new MemorySelectionPage(this, MEMORY_SELECTION_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MEMORY_SELECTION));
    name = "Memory Controller Options";
    // Pages created here serve controller 0. addPerControllerPages finds them by title plus index,
    // such as CONTROLLER_OPTIONS_PAGE + 0, and inserts the pages for the other controllers after
    // them.
    pageList.append(new DialogOwner2(this, 0, CONTROLLER_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MEMORY_CONTROLLER_OPTIONS));
    name = "AXI Parameter Optoins";
    pageList.append(new AxiParameterPage(this, 0, AXI_PARAMETER_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MEMORY_CONTROLLER_OPTIONS));
    name = MEMORY_OPTIONS_PAGE;
    pageList.append(new MemoryOptionsPage(this, 0, MEMORY_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MEMORY_CONTROLLER_OPTIONS));
    name = FPGA_OPTIONS_PAGE;
    pageList.append(new MiscParamsPage(this, FPGA_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_FPGA_OPTIONS));
    name = EXTENDED_FPGA_OPTIONS_PAGE;
    pageList.append(new DdrParamsPage(this, EXTENDED_FPGA_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_EXTENDED_FPGA_OPTIONS));
    name = IO_PLANNING_PAGE;
    pageList.append(new IoPlanningModePage(this, IO_PLANNING_PAGE,
      ui.resource.PaResourceKeys.MigWizard_IO_PLANNING_OPTIONS));
    name = BANK_SELECTION_PAGE;
    BankSelectionPage bankPage = new BankSelectionPage(this, 0, BANK_SELECTION_PAGE,
      ui.resource.PaResourceKeys.MigWizard_BANK_SELECTION);
    name = LOAD_PRJ_PAGE;
    pageList.append(new LoadProjectFilesPage(this, LOAD_PRJ_PAGE,
      ui.resource.PaResourceKeys.MigWizard_LOAD_MIG_PRJ_AND_UCF));
    // the load page comes before the bank selection page in the list
    pageList.append(bankPage);
    name = PIN_SELECTION_PAGE;
    pageList.append(new PinAssignmentPage(this, 0, PIN_SELECTION_PAGE,
      ui.resource.PaResourceKeys.MigWizard_PIN_SELECTION));
    name = SYSTEM_SIGNALS_PAGE;
    pageList.append(new SystemSignalsPage(this, SYSTEM_SIGNALS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_SYSTEM_SIGNALS_SELECTION));
    name = "MIG Summary";
    pageList.append(new SummaryPage(this, SUMMARY_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MIG_SUMMARY));
    name = "Micron License details";
    pageList.append(new LicensePage(this, SIMULATION_OPTIONS_PAGE,
      ui.resource.PaResourceKeys.MigWizard_MICRON_LICENSE_DETAILS));
    name = PCB_INFO_PAGE;
    pageList.append(new SummaryReportPage(this, PCB_INFO_PAGE,
      ui.resource.PaResourceKeys.MigWizard_PCB_INFORMATION));
    // add design note options
    name = "Design Options";
    pageList.append(new PrintableNotesPage(this, DESIGN_NOTES_PAGE,
      ui.resource.PaResourceKeys.MigWizard_EXTENDED_FPGA_OPTIONS));
    // Adding the pages for the other controllers is deferred to a later event, so it runs after
    // initPages has returned and the controller-0 pages above are in the list.
    SwingUtilities.invokeLater(() -> addPerControllerPages());
  }

  /**
   * Shows the current page's title after the wizard's name in the dialog title.
   *
   * @param pageTitle the title of the page being shown
   */
  public void updateTitle(String pageTitle) {
    setTitle(MIG_TITLE + " - " + pageTitle);
  }

  /**
   * Sets the page following the given one as the next page.
   *
   * @param title the full title of the current page
   */
  public void selectPageAfter(String title) {
    // A title past the last page gives an index beyond the end, and then no next page is set.
    int idx = getPageList().getPageIndexByFullTitle(title) + 1;
    if (idx < getPageList().getPageCount()) {
      final AbstractDialogPage next = getPageList().getPage(idx);
      setNextPage(next);
    }
  }

  /**
   * Creates a button panel with the HELP button added.
   *
   * @return the custom button panel */
  @Override
  public ButtonPanel createButtonPanel() {
    final ButtonPanel buttonPanel = super.createButtonPanel();
    buttonPanel.setSizeConstraint(1);
    final JButton helpButton =
      new ResourceButton2("User Guide", PaResourceKeys.MigWizard_USER_GUIDE);
    helpButton.addActionListener(new UserGuideListener(this));
    // The User Guide button is added with the HELP placement.
    buttonPanel.addButton(helpButton, "HELP");
    return buttonPanel;
  }

  public MigDeviceSupport getModel() {
    return model;
  }

  public MigDesign getDesign() {
    return design;
  }

  public MigDesignData getDesignData() {
    return designData;
  }

  public MigWizardData getWizardData() {
    return wizardData;
  }

  public MigProject getProject() {
    return project;
  }

  /**
   * Reads the design and its data from the mig model again, after a project file was loaded.
   */
  public void reloadDesign() {
    design = new MigDesign(mig7enginei.Mig7SeriesDataMgr_getDesign(model.getCPtr()));
    designData = new MigDesignData(mig7enginei.Mig7SeriesDataMgr_getDesignData(model.getCPtr()));
  }

  /**
   * Set the number of controllers of memory config.
   */
  public void setControllerCount(int newCount) {
    // An unchanged count is a no-op. Otherwise the per-controller pages are rebuilt and the memory
    // selection page is reset.
    if (newCount == model.getSelectedNoOfControllers()) {
      return;
    }
    model.setSelectedNoOfControllers(newCount);
    removePerControllerPages();
    final AbstractDialogPage page = getPageByTitle(WizardDialog2.MEMORY_SELECTION_PAGE);
    if (page != null) {
      page.reset();
    }
  }

  public void setMemoryPartName(String name) {
    // The name comparison ignores case, so changing only letter case does not reset the memory
    // selection page.
    if (getModel().getInterfaceName().equalsIgnoreCase(name)) {
      return;
    }
    getModel().setInterfaceName(name);
    final AbstractDialogPage page = getPageByTitle(WizardDialog2.MEMORY_SELECTION_PAGE);
    if (page != null) {
      page.reset();
    }
  }

  /**
   * Removes the per controller pages and adds them again for the current
   * number of controllers.
   */
  public void removePerControllerPages() {
    // Controllers 1 to MAX_CONTROLLER_COUNT - 1 are all tried, whatever the old count, so pages
    // left from any earlier count are removed. The index is looked up again before each removal
    // because every removal shifts the pages after it. Controller-0 pages are never removed.
    for (int i = 1; i < WizardDialog2.MAX_CONTROLLER_COUNT; i++) {
      int index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.CONTROLLER_OPTIONS_PAGE
          + i);
      if (getPageByTitle(WizardDialog2.CONTROLLER_OPTIONS_PAGE + i) != null) {
        getPageList().removeElementAt(index);
      }
      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.AXI_PARAMETER_PAGE
          + i);
      if (getPageByTitle(WizardDialog2.AXI_PARAMETER_PAGE + i) != null) {
        getPageList().removeElementAt(index);
      }
      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.MEMORY_OPTIONS_PAGE
          + i);
      if (getPageByTitle(WizardDialog2.MEMORY_OPTIONS_PAGE + i) != null) {
        getPageList().removeElementAt(index);
      }
      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.BANK_SELECTION_PAGE
          + i);
      if (getPageByTitle(WizardDialog2.BANK_SELECTION_PAGE + i) != null) {
        getPageList().removeElementAt(index);
      }
      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.PIN_SELECTION_PAGE
          + i);
      if (getPageByTitle(WizardDialog2.PIN_SELECTION_PAGE + i) != null) {
        getPageList().removeElementAt(index);
      }
    }
    addPerControllerPages();
  }

  /**
   * Adds the per controller pages
   */
  private void addPerControllerPages() {
    // skipping the 0's page.. these have already been created
    for (int i = 1; i < model.getSelectedNoOfControllers(); i++) {
      // Starts at 1 because initPages already created the controller-0 pages. Controller i's page
      // goes at the index of controller 0's page plus i. The index is looked up again for each
      // page type because earlier inserts shift it. For example, with C0 at 4, A0 at 5 and M0 at 6
      // and three controllers, the order ends up as C0,C1,C2, A0,A1,A2, M0,M1,M2.
      int index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.CONTROLLER_OPTIONS_PAGE
          + 0);
      DialogOwner2 ci =
        new DialogOwner2(this, i, CONTROLLER_OPTIONS_PAGE, null);
      getPageList().insertElementAt(ci, index + i);

      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.AXI_PARAMETER_PAGE
          + 0);
      AxiParameterPage axi =
        new AxiParameterPage(this, i, AXI_PARAMETER_PAGE, null);
      getPageList().insertElementAt(axi, index + i);

      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.MEMORY_OPTIONS_PAGE
          + 0);
      MemoryOptionsPage mi =
        new MemoryOptionsPage(this, i, MEMORY_OPTIONS_PAGE, null);
      getPageList().insertElementAt(mi, index + i);

      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.BANK_SELECTION_PAGE
          + 0);
      BankSelectionPage bi = new BankSelectionPage(this, i, BANK_SELECTION_PAGE,
        null);
      getPageList().insertElementAt(bi, index + i);

      index =
        getPageList().getPageIndexByFullTitle(WizardDialog2.PIN_SELECTION_PAGE
          + 0);
      PinAssignmentPage pi =
        new PinAssignmentPage(this, i, PIN_SELECTION_PAGE, null);
      getPageList().insertElementAt(pi, index + i);
    }
  }

  @Override
  protected boolean checkBackgroundProgressBar() {
    return false;
  }

  @Override
  protected void onBackClicked() {
    final AbstractDialogPage page = getCurrentPage();
    // Going back to a pin page calls its onShow again so it redisplays its state.
    if (page instanceof AbstractPinWizardPage) {
      ((AbstractPinWizardPage) page).onShow();
    }
  }

  @Override
  public void close() {
		// The task is created from this wizard before super.close() and started only after it, in
		// a TaskDialog over the active project tab's top-level frame.
		GenerateIpTask task =
			new GenerateIpTask(this);
    super.close();
		new TaskDialog(PlanAhead.sharedInstance()
									.getActiveProjectTab()
									.getTopLevelFrame(), task).startLongTask();
  }

	@Override
	protected void onCancel() {
		// confirm quit wizard
		int res = MessageDialogs.showOptionsDialog
			(this, "Are you sure you want to quit?", "Quit Confirmation",
			 0, 2);
		// Only a result of 0 continues with the cancel; any other answer keeps the wizard open.
		if(res!=0) {
			return; }
		if(task!=null) {
			task.endTask(TaskStatus.CANCELED); }
		super.onCancel(); }
}
