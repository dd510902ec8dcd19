package ui.dlg.configruns;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

import ui.PlanAhead;
import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.data.partition.PairStrStr;
import ui.data.partition.PairStrStrVector;
import ui.data.partition.PartitionConfig;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceKey2;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext2;

public class ReconfigWizard extends TimingWizardDialog {

   private static final String SKIP_TO_FINISH_TEXT = "Skip to Finish >>";

   protected WelcomePage modulesPage;
   protected ModulesPage configurationsPage;
   protected ConfigsPage runsPage;
   protected ConfigRunsPage sourcesPage;
   SummaryPage finishPage;

   ViewContext2 mainView;
   ConfigurationModel model;

   private ButtonPanel buttonPanel;

   private void declareStrings() {
      // page titles and short page descriptions
      String welcomeTitle = "Partial Reconfiguration Wizard";
      String welcomeDescription = "Create and Modify Partial Reconfigurable modules, configurations and runs";

      String modulesTitle = "Edit Reconfigurable Modules";
      String modulesDescription = "Create, delete, edit and associate reconfigurable modules";

      String configurationsTitle = "Edit Configurations";
      String configurationsDescription = "Create, delete, and edit configurations";

      String runsTitle = "Edit Configuration Runs";
      String runsDescription = "Create, delete, and edit configuration runs";

      String finishTitle = "Partial Reconfiguration Summary";
   }

   /**
    * The model is created, and its init task started, before buildPageList runs.
    */
   public ReconfigWizard(ViewContext2 context) {
      super(PlanAhead.sharedInstance().getActiveMainWindow(), ActionCommand.PARTIAL_RECONFIGURATION_WIZARD.getShortName(true));

      mainView = context;
      model = new ConfigurationModel(mainView.getProject());

      buildPageList();

      if(ProjectSettings.isEnableReportConfiguration()) {
         getContentPane().setPreferredSize(SwingUtils.scaleSize(1100, 550));
      } else {
         getContentPane().setPreferredSize(SwingUtils.scaleSize(900, 550));
      }
   }

   /**
    * Pages are appended in display order; sourcesPage is initialized before any page is appended.
    */
   @Override
   protected void initPages(PageList pageList) {

      modulesPage = new WelcomePage(this);
      configurationsPage = new ModulesPage(this);
      runsPage = new ConfigsPage(this);
      sourcesPage = new ConfigRunsPage(this);
      finishPage = new SummaryPage(this);

      initializePages();

      pageList.append(modulesPage);
      pageList.append(configurationsPage);
      pageList.append(runsPage);
      pageList.append(sourcesPage);
      pageList.append(finishPage);
   }

   /**
    * Clears the model's modules, configurations, groups and module index before the dialog's own
    * cancel handling.
    */
   @Override
   protected void onCancel() {
      model.clear();
      super.onCancel();
   }

   private void initializePages() {
      sourcesPage.initialize();
   }

   /**
    * The Finish button is given the Skip button's preferred size so both buttons match.
    */
   @Override
   public ButtonPanel createButtonPanel() {
      buttonPanel = super.createButtonPanel();
      buttonPanel.setSizeConstraint(1);
      JButton skipButton = createSkipButton();
      buttonPanel.addButton(skipButton, "ALTERNATIVE");
      buttonPanel.getButtonByName("FINISH").setPreferredSize(skipButton.getPreferredSize());
      return buttonPanel;
   }

   protected JButton createSkipButton() {
      String tooltip = "Go to the Summary page";
      JButton button = new ResourceButton2(SKIP_TO_FINISH_TEXT, PAResourceKey2.PartialReconfigurationWizard_GOTO_SUMMARY_PAGE);
      // getSkipButton looks the button up by this name, so both must keep using
      // SKIP_TO_FINISH_TEXT.
      button.setName(SKIP_TO_FINISH_TEXT);
      button.addActionListener(new SkipToFinishListener(this));
      return button;
   }

   public AbstractButton getSkipButton() {
      return (AbstractButton)getButtonPanel().getButtonByName(SKIP_TO_FINISH_TEXT);
   }

   /**
    * The wizard's own page navigation beside Back and Next: the Skip to Finish button, which every
    * page but the summary shows.
    */
   public JComponent getNavigationPanel() {
      return getSkipButton();
   }

   public ViewContext2 getMainView() {
      return mainView;
   }


   /**
    * Creates the reconfigurable module in the project, then attaches its files by absolute path:
    * imported when the module has edited sources, otherwise added with its recursive and
    * pending-removal flags. No file call is made when the module has no files.
    */
   public boolean createModule(ModuleNode module) {
      PartitionCommands.createReconfigModule(mainView.getProject(), module.getName(), module.getModuleName(), "", module.getPartitionDefName(), module.isSynthesized(), "");

      StringVector sv = new StringVector();
      for(File file : (List<File>)module.getFiles()) {
         sv.pushBack(file.getAbsolutePath());
      }
      if(sv.size() != 0) {
         if(module.hasEditedSources()) {
            PartitionCommands.importFilesToRM(mainView.getProject(), sv, module.getName(), module.isRecursive());
         } else {
            PartitionCommands.addFilesToRM(mainView.getProject(), sv, module.getName(), module.isRecursive(), module.isPendingRemoval());
         }
      }
      return true;
   }

   /**
    * Diffs the module's files against the stored module's source files: files in both are taken
    * out of files, what remains is added, and stored files absent from files are removed. Example:
    * stored a,b and wizard b,c add c and remove a. Additions run before removals.
    */
   public boolean updateModule(ModuleNode module) {
      ReconfigModule rmod = module.getPartitionDef();
      List files = module.getFiles();
      StringVector toremove = new StringVector();
      for(ui.data.design.SourceFile sf : rmod.getFileSet().getSourceFiles()) {
         File file = sf.getFile();
         if(files.contains(file)) {
            files.remove(file);
         } else {
            toremove.pushBack(file.getAbsolutePath());
         }
      }

      StringVector toadd = new StringVector();
      for(File file : (List<File>)files) {
         toadd.pushBack(file.getAbsolutePath());
      }
      if(toadd.size() != 0) {
         if(module.hasEditedSources()) {
            PartitionCommands.importFilesToRM(mainView.getProject(), toadd, module.getName(), module.isRecursive());
         } else {
            PartitionCommands.addFilesToRM(mainView.getProject(), toadd, rmod.getName(), module.isRecursive(), module.isPendingRemoval());
         }
      }
      if(toremove.size() != 0) {
         PartitionCommands.removeFiles(mainView.getProject(), toremove, rmod.getName());
      }
      return true;
   }

   /**
    * Assignments whose module carries GREYBOX's name go into fileList as bare paths; every other
    * becomes a (path, module name) pair. The match is by name, so any module with that name is
    * handled the same way.
    */
   public boolean createConfiguration(Configuration configuration) {
      ArrayList assignments = configuration.getAssignments();
      PairStrStrVector configList = new PairStrStrVector();
      StringVector fileList = new StringVector();

      for(Pair assignment : (ArrayList<Pair>)assignments) {
         String moduleName = ((ModuleNode)assignment.getSecond()).getName();
         if(moduleName.equals(ConfigurationModel.GREYBOX.getName())) {
            fileList.pushBack((String)assignment.getFirst());
         } else {
            PairStrStr item = new PairStrStr();
            item.setFirst((String)assignment.getFirst());
            item.setSecond(moduleName);
            configList.add(item);
         }
      }
      PartitionCommands.createConfiguration(mainView.getProject(), configuration.getName(), configList, fileList);
      return true;
   }

   public boolean updateConfiguration(Configuration configuration) {
      PartitionConfig config = configuration.getPartition();

      PairStrStrVector configList = new PairStrStrVector();
      StringVector fileList = new StringVector();
      for(Pair assignment : (ArrayList<Pair>)configuration.getAssignments()) {
         String moduleName = ((ModuleNode)assignment.getSecond()).getName();
         if(moduleName.equals(ConfigurationModel.GREYBOX.getName())) {
            fileList.pushBack((String)assignment.getFirst());
         } else {
            PairStrStr item = new PairStrStr();
            item.setFirst((String)assignment.getFirst());
            item.setSecond(moduleName);
            configList.add(item);
         }
      }
      // The existing PartitionConfig's name identifies which configuration to modify.
      PartitionCommands.modifyConfiguration(mainView.getProject(), config.getName(), configList, fileList);
      return true;
   }

   /**
    * Creates the run from the node's parent, strategy, constraints, configuration and device, then
    * applies the same settings with setRun. The report strategy is read only when report
    * configuration is enabled.
    */
   public boolean saveRun(ConfigRunNode node) {
      node.getRowValueAt(RunColumn.PARENT.ordinal());
      SynthNetlistSpec spec = resolveParent(node);

      String runName = node.getName();
      ExperimentStrategy strategy = (ExperimentStrategy)node.getColumnValue(RunColumn.STRATEGY);
      Strategy report = ProjectSettings.isEnableReportConfiguration() ? (Strategy)node.getColumnValue(RunColumn.REPORT_STRATEGY) : null ;
      

      DesignGroup constraints = (DesignGroup)node.getColumnValue(RunColumn.CONSTRAINTS);
      // The configuration column is turned into text with toString here, while updateRun casts it
      // to Configuration.
      String configName = node.getColumnValue(RunColumn.CONFIGURATION).toString();
      if(configName.equals("<none>")) configName = "";
      DeviceInfo2 partName = node.getDevice();
      ExperimentRun run = DesignLoader.createRunFull(mainView.getProject(), runName, spec, constraints, partName, strategy, report, configName);

      DesignLoader.setRun(mainView.getProject(), run, null, null, null, strategy, report, partName, constraints, configName);
      return true;
   }

   /**
    * Accepts the parent as a run, which is wrapped in a spec, as a spec, used as is, or as a name;
    * a name has any " (new)" suffix cut and is matched against the project's runs by toString, the
    * first match winning. A null parent, any other type or no match gives null.
    */
   private SynthNetlistSpec resolveParent(ConfigRunNode node) {
      Object parent = node.getRowValueAt(RunColumn.PARENT.ordinal());
      SynthNetlistSpec spec = null;
      if (parent != null) {
         if (parent instanceof ExperimentRun) {
            spec = new SynthNetlistSpec((ExperimentRun) parent);
         } else if (parent instanceof SynthNetlistSpec) {
            spec = (SynthNetlistSpec) parent;
         } else if (parent instanceof String) {
            String parentName = stripNewSuffix((String) parent);
            boolean parentNotFound = true;
            for (Iterator it = mainView.getProject().getExperimentMgr().getRuns().iterator(); it.hasNext() && parentNotFound;) {
               ExperimentRun run = (ExperimentRun) it.next();
               if (run.toString().compareTo(parentName) == 0) {
                  spec = new SynthNetlistSpec(run);
                  parentNotFound = false;
               }
            }
         }
      }
      return spec;
   }

   /**
    * Finds the first non-synthesis run with the node's name; if there is none nothing changes and
    * true is still returned. Only strategy, report strategy, constraints and configuration are
    * passed to setRun; the other settings are null.
    */
   public boolean updateRun(ConfigRunNode node) {
      ExperimentRun rn = null;
      for(ExperimentRun run : (Collection<ExperimentRun>) mainView.getProject().getExperimentMgr().getRuns()) {
         if(!run.isSynthesisRun() && run.getName().equals(node.getName())) {
            rn = run;
            break;
         }
      }
      if(rn == null) return true;

      String configName = ((Configuration)node.getColumnValue(RunColumn.CONFIGURATION)).getName();
      if(configName.equals("<none>")) configName = "";
      DesignLoader.setRun(mainView.getProject(), rn, null, null, null, (ExperimentStrategy)node.getColumnValue(RunColumn.STRATEGY), ProjectSettings.isEnableReportConfiguration() ? (Strategy)node.getColumnValue(RunColumn.REPORT_STRATEGY) : null, null, (DesignGroup)node.getColumnValue(RunColumn.CONSTRAINTS), configName);
      return true;
   }


   /**
    * Runs ApplyConfigTask through a task dialog before the wizard's own close.
    */
   @Override
   public void close() {
      ApplyConfigTask r = new ApplyConfigTask(this, getMainView());
      TaskDialog dialog = new TaskDialog(this, r, false);
      dialog.startLongTask();
      super.close();
   }

   /**
    * Cuts at the first " (new)", so "impl_1 (new)" becomes "impl_1"; names without it are returned
    * unchanged.
    */
   private String stripNewSuffix(String parent) {
      int p = parent.indexOf(" (new)");
      if(p >= 0) {
         return parent.substring(0, p);
      }
      return parent;
   }
}
