/*
 * Customizes a memory-interface IP. runTask builds a temporary IP and model, then generates and
 * checks it. In the new flow it keeps the device info and leaves the wizard to endTask. Otherwise
 * it calls hookBeforeMigration directly. In the new flow, a DONE from the wizard's end listener
 * triggers hookBeforeMigration, which reads the port parameters, creates the IP, registers its
 * source file and applies the parameters. finishGeneration then refreshes views and shows the
 * design dialog.
 */
package ui.views.ipcustomize;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpDataSummary;
import ui.data.design.SourceFile;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.MigDeviceSupport;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ConsoleView;
import ui.views.ViewContext2;

public class MemoryInterfaceTask  extends IpMigrationTask {

    private String generatedName;
    /**
     * Set only in the new flow by runTask and read by endTask. When it is null, no wizard is
     * opened.
     */
    private MigDeviceSupport migDeviceInfo;

    public MemoryInterfaceTask(ViewContext2 context, IpDataSummary proxyIp) {
      super(context, proxyIp);
    }

    @Override
    public String getTaskInitialMessage() {
        return "Customizing IP...";
    }

    /**
     * Return the tab name for the task window
     */
    @Override
    public String getTaskTitle() {
        return ActionCommand.CUSTOMIZE_CORE.getShortName(true);
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public void runTask() {
      super.runTask();
      createTempIp();
      createCustomizerModel(generatedIp);

      if (generatedIp != null) {
        if (messages.isEmpty()) {
          if (isCancelled())
            return;

          if (ProjectSettings.isMig7NewFlow()) {

            // A true result ends runTask before any device info is gathered.
            if (generateAndCheck()) return;

            migDeviceInfo = openIpFileRef(generatedIp);
            // Migration will be launched in endTask
          } else
          {
            if (generateAndCheck())
              return;

            hookBeforeMigration();
          }
        }
      }
    }

    @Override
    protected SourceFile registerDesign(CoreGenModule core) {
      // The enabled source file is added to generatedDesigns. A null result makes
      // hookBeforeMigration stop before parameters are applied.
      SourceFile srcFile = m_project.findSourceFile(new File(
              core.getFilePath()));

      if (srcFile != null && srcFile.isEnabled()) {
        generatedDesigns.add(srcFile);
        return srcFile;
      }
      return null;
    }

    @Override
    protected void createIpInProject(final String name) {
      String ipLocation = "";
      // In non-project mode the location stays empty. Otherwise the DEFAULT_IP_LOCATION preference
      // is used, with the project directory as its default.
      if (!m_project.isNonProjectMode()) {
        ipLocation = Preferences.getInstance()
                .getPreference("DEFAULT_IP_LOCATION", m_project.getDirectoryName());
      }

      DesignCommands.createIP(m_project, designSet,
              name, ipDefinition.getDisplayName(),
              ipDefinition.getFamily(),
              ipDefinition.getInternalName(), ipDefinition.getVersion(), ipLocation);
    }

    @Override
    public void endTask(int result) {
      super.endTask(result);
      if (ProjectSettings.isMig7NewFlow() &&
              migDeviceInfo != null) {
        MemoryInterfaceEndListener endListener =
                new MemoryInterfaceEndListener(this);
        // For an unsupported part the listener is called with CANCELED, which it ignores, so no
        // migration happens.
        if (!migDeviceInfo.isSelectedPartSupported()) {
          MessageDialogs.showMessage(view.getTopLevelFrame(),
                  "Selected device is not supported by MIG version 4.2.",
                  "Unsupported Device", JOptionPane.WARNING_MESSAGE);
          endListener.endTask(TaskStatus.CANCELED);
        } else {
          WizardDialog2 dialog = new WizardDialog2
                  (view.getTopLevelFrame(), "Memory Interface Generator",
                          migDeviceInfo, endListener);
          // The wizard's end listener performs the migration when the wizard reports DONE.
          TimingWizardDialog.open(dialog);
        }
      }
      // Runs for every result, in both flows.
      finishGeneration(result);
    }

    private void finishGeneration(int result) {
      CoreGenService coreGenService = m_project
              .getIpMgr();

      ConsoleView.setBusy(false);

      releaseGeneratedIp();

      // A true result ends here, skipping the view refresh and the design dialog.
      if (checkGenerationResult(result, coreGenService)) return;

      if (result == TaskStatus.DONE && m_project != null) {
        if (!m_project.isNonProjectMode()) {
          view.getPlanAheadTab().refreshViews();

          view.showPropertiesView();
        }
      }

      showDesignDialog();
    }


    @Override
    protected void hookBeforeMigration() {
      // The old list is cleared and then replaced by the freshly read parameters.
      pendingFiles.clear();
      pendingFiles = readPortParams();
      if (ProjectSettings.isMig7NewFlow()) {
        // Update the xml name and top component name
        for (Pair pair : (ArrayList<Pair>) pendingFiles) {
          // Keys match case-insensitively, so "xml_input_file" is rewritten too.
          if (((String) pair.getFirst()).compareToIgnoreCase
                  ("XML_INPUT_FILE") == 0) {
            pair.setSecond(newXmlName);
          }
          if (((String) pair.getFirst()).compareToIgnoreCase
                  ("Component_Name") == 0) {
            pair.setSecond(componentName);
          }
        }
      }

      // The name is read after the rewrite, so in the new flow the substituted component name is
      // the one created.
      String ipName = findComponentName(pendingFiles);
      createIpInProject(ipName);
      CoreGenModule core = coreGenService.findIPInstByName(ipName);
      if (core == null) {
        return;
      }
      SourceFile srcFile = registerDesign(core);
      if (srcFile == null) {
        return;
      }

      // IP data is attached only after the source file has been registered.
      generatedIp.setIpData(core.createIpData(false));
      setComponentParams(ipName, pendingFiles);
      DesignCommands.postGuiIPCreate(srcFile.getFullPath());
    }

    @Override
    public String getUserPreference() {
      return "SHOW_CW_MSG_DIALOG_GENERATE";
    }
}
