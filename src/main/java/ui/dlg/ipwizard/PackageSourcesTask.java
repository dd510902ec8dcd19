/*
 * Runs the packaging step of the wizard as a long task, with one of three flows chosen on the
 * first page: infer a core from a directory, package the current project, or package a block
 * design. Vendor, library and taxonomy come from packager preferences unless the final page marks
 * a library core. Each flow leaves its outcome in result, and the IP lookup is refreshed after
 * whichever branch ran. When the task ends, any pending finishAction runs once. Messages are shown
 * only for an open main window when errors or warnings were collected.
 */
package ui.dlg.ipwizard;

import ui.PlanAhead;
import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.packagerTasks;
import ui.data.common.collections.StringVector;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.PackagerPreferences;
import ui.dlg.packaging.tasks.PackagerTask;
import ui.dlg.definition.create.ShowMessagesDialog;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.Strings;
import ui.views.save.PlanAheadTab;

/**
  * Package user sources or Package user edited Definition
  */
class PackageSourcesTask
  extends PackagerTask
{
  public PackageSourcesTask(
    CreatePackageIpWizard wizard,
    PackagerTaskListener listener)
  {
    super(wizard.mainWindowContext, listener);
    this.wizard = wizard;
  }
  @Override
  public void endTask(
    int exitCode)
  {
    super.endTask(exitCode);
    // finishAction is cleared after running, so a later endTask call does not run it again.
    if (wizard.finishAction != null)
    {
      wizard.finishAction.run();
      wizard.finishAction = null;
    }
  }
  /** Compute the result, this may take a while */
  @Override
  public void computeResult()
  {
    // A library core takes no default vendor, library or taxonomy, so no preference values are
    // passed on.
    String vendor    = wizard.finalPage.isLibraryCore() ? new String() : PackagerPreferences.getDefaultVendor();
    String library   = wizard.finalPage.isLibraryCore() ? new String() : PackagerPreferences.getDefaultLibrary();
    StringVector taxonomyList = (wizard.finalPage.isLibraryCore()) ? new StringVector() : new StringVector(PackagerPreferences.getDefaultTaxonomy());
    if (wizard.existingPackagePage.isPackageDirectorySelected())
    {
      // The chosen directory is remembered as the previous package directory before the core is
      // inferred from it.
      Preferences.getInstance().setPreference("PACKAGER_PREVIOUS_PACKAGE_DIRECTORY", wizard.finalPage.getSelectedLocation());
      // Events are held back while the core is inferred and opened again afterwards, even if
      // inferCore throws.
      EventGate.prevent();
      try
      {
        result = ProjectCommands.inferCore(wizard.finalPage.getSelectedLocation(), wizard.finalPage.isLibraryCore(), true, vendor, library, "", "", taxonomyList, "");
      }
      finally
      {
        EventGate.allow();
      }
      // On success the inferred definition is opened for editing in the project named on the
      // summary page. The last flag is set when Strings.isValid accepts its archived source
      // project. result is then replaced by the current core for the same XML file.
      if (result != null)
      {
        ProjectCommands.editIpInProject(((IPComponentDefinition)result).getXmlFileName(), true, wizard.summaryPage.getProjectName(), wizard.summaryPage.getProjectDirectory(), Strings.isValid(((IPComponentDefinition)result).getArchivedSourceProject()));
        result = packagerTasks.PackagerTasks_currentCore(((IPComponentDefinition)result).getXmlFileName());
      }
    }
    else if (wizard.existingPackagePage.isPackageProjectSelected())
    {
      // The wizard's own project is made current before it is packaged.
      ui.cmd.ProjectCommands.setCurrentProject(wizard.mainWindowContext.getProject());
      // With copySources the packaged definition is unloaded and reopened as tmp_edit_project
      // under the selected location, and result is set to null afterwards. Without it, result
      // keeps what packageProject returned.
      if (wizard.finalPage.copySources)
      {
        result = ProjectCommands.packageProject(null, wizard.finalPage.getSelectedLocation(), wizard.finalPage.definitionExists, true, false, wizard.finalPage.copySources, vendor, library, taxonomyList, "",wizard.isAutoIncludeSourceArchive());
        // The project is edited only when packageProject returned an IPComponentDefinition.
        if (result != null)
        {
          String coreDef = ((IPComponentDefinition)result).getXmlFileName();
          packagerTasks.PackagerTasks_unloadComponent(coreDef);
          ProjectCommands.editIpInProject(coreDef, true, "tmp_edit_project", wizard.finalPage.getSelectedLocation(), Strings.isValid(((IPComponentDefinition)result).getArchivedSourceProject()));
        }
        result = null;
      }
      else
      {
        result = ProjectCommands.packageProject(null, wizard.finalPage.getSelectedLocation(), wizard.finalPage.definitionExists, false, true, wizard.finalPage.copySources, vendor, library, taxonomyList, "",wizard.isAutoIncludeSourceArchive());
      }
    }
    // Package Block Design
    else if (wizard.existingPackagePage.isPackageBlockDesignSelected())
    {
      // Both block design calls pass the selected block design name; only the fourth argument
      // differs, true with copySources and false without.
      if (wizard.finalPage.copySources)
      {
        result = ProjectCommands.packageProject(null, wizard.finalPage.getSelectedLocation(), wizard.finalPage.definitionExists, true, true, wizard.finalPage.copySources, vendor, library, taxonomyList, wizard.existingPackagePage.getSelectedBlockDesign(), wizard.isAutoIncludeSourceArchive());
      }
      else
        result = ProjectCommands.packageProject(null, wizard.finalPage.getSelectedLocation(), wizard.finalPage.definitionExists, false, true, wizard.finalPage.copySources, vendor, library, taxonomyList, wizard.existingPackagePage.getSelectedBlockDesign(),wizard.isAutoIncludeSourceArchive());
    }
    CoregenLookup.refresh(wizard.mainWindowContext);
  }
  /** {@inheritDoc} */
  @Override
  public String getTaskInitialMessage()
  {
    return "Packaging Sources";
  }
  /**
   * The wrapper for calling the display of the message dialog. Checks the errors messages and
   * displays the dialog when errors are encountered.
   *
   * @param tab the <code>HTab</code> for the messages
   * @param title the name of the calling task
   */
  @Override
  public void showMessages(
    final PlanAheadTab tab,
    final String title)
  {
    Project project = PlanAhead.sharedInstance().getLatestProject();
    // Nothing is shown when the latest project has no main window or the tab is null.
    if ((project != null) && (PlanAhead.sharedInstance().getMainWindow(project) != null))
    {
      if (tab != null)
      {
        if ((m_msgListener != null) && (m_msgListener.hasErrorMessages() || m_msgListener.hasWarningMessages()))
        {
          ShowMessagesDialog messages = new ShowMessagesDialog(tab.getTopLevelFrame(), tab, "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", m_msgListener);
          messages.showDialog();
        }
      }
    }
  }
  final CreatePackageIpWizard wizard;
}
