/*
 * Hosts the create-and-package-IP wizard. It builds the whole page list up front, and pages can
 * drop the two opening pages to go straight to packaging. On close it starts one of two
 * long-running tasks inside a task dialog. Pages get this dialog and read its shared fields
 * directly: the page references, the component definition, the symbol panel and the finish action.
 * It also reads the source-archive preference and can push the new IP's path, together with the
 * project's repository paths, into the IP catalog.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.PageList;

import java.util.ArrayList;
import java.util.Arrays;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;

public class CreatePackageIpWizard extends TimingWizardDialog {

    private static final String TITLE = "Create and Package New IP";
    final ViewContext2 mainWindowContext;

    public CreatePackageIpWizard(ViewContext2 mainWindowContext) {
        super(mainWindowContext.getMainWindow(), TITLE);
        this.mainWindowContext = mainWindowContext;
        initWizard();
    }

    void initWizard() {
        buildPageList();
        setAutoProcessEnterEvent(false);
    }

    @Override
    protected void initPages(PageList pageList) {
        introPage = new CreateAndPackagePage(this);
        previewPage = new NewIpPage(this);
        existingPackagePage = new PackagerChoicePage(this);
        finalPage = new PackageProjectPage(this);

        outputPage = new NewIpDetailsPage(this);
        interfacesPage = new AddInterfacesPage(this);
        filesPage = new AdditionalOptionsPage(this);
        summaryPage = new ProjectNamePage(this, this);

        // Append order fixes the page sequence: intro, packager choice, packaging, project name,
        // IP details, interfaces, additional options, then the new-IP preview.
        pageList.append(introPage);
        pageList.append(existingPackagePage);
        pageList.append(finalPage);
        pageList.append(summaryPage);
        pageList.append(outputPage);
        pageList.append(interfacesPage);
        pageList.append(filesPage);
        pageList.append(previewPage);

    }

    /**
     * Removing the intro and packager-choice pages leaves the packaging page first in the list,
     * and its content is rebuilt on the existing page object.
     */
    public void switchToPackagingPages() {
        PageList pageList = getPageList();
        pageList.remove(introPage);
        pageList.remove(existingPackagePage);
        finalPage.createWizardContent();
        finalPage.firstFlag = true;
    }

    private CreateAndPackagePage introPage;
    PackagerChoicePage existingPackagePage;
    NewIpPage previewPage;
    NewIpDetailsPage outputPage;
    AdditionalOptionsPage filesPage;
    ProjectNamePage summaryPage;
    AddInterfacesPage interfacesPage;
    PackageProjectPage finalPage;

    IPComponentDefinition component;
    IpSymbolPanel symbolPanel;
    Runnable finishAction;

    public void setFinishAction2(Runnable r) {
        this.finishAction = r;
    }


    /**
     * Gives false when the preference has never been set.
     */
    final boolean isAutoIncludeSourceArchive() {
        return Preferences.getInstance().getPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE",false);
    }


    @Override
    public void close() {
        super.close();
        // The AXI4 choice runs PeripheralCreationTask; every other path runs the packager
        // task with its listener.
        if(existingPackagePage.isCreateAxi4Selected()) {
            PeripheralCreationTask existingTask = new PeripheralCreationTask(this);
            TaskDialog dlg = new TaskDialog(mainWindowContext.getTopLevelFrame(), existingTask, false);
            dlg.startLongTask();
        }
        else {
	        PackagerTaskListener l = new PackagerTaskListener(this);
            PackageSourcesTask packagerTask = new PackageSourcesTask(this,l);

            TaskDialog dlg = new TaskDialog(mainWindowContext.getTopLevelFrame(), packagerTask, false);
            dlg.startLongTask();

        }

    }

    /**
     * The path is the IP location joined by a file separator to name + "_" + version. For example,
     * location "/ip", name "fifo" and version "1.0" give "/ip/fifo_1.0". The repository paths are
     * appended and the catalog is updated only when addAll is true.
     */
    public void addToIpCatalog(boolean addAll)  {
 	   String selectedPath = HFileUtils.appendFileSeparator(outputPage.getIpLocation()) + outputPage.getIpName() + "_" +outputPage.getVersion();
 	   StringVector sv = new StringVector(Arrays.asList(selectedPath));
 	   //lets add source project as well if requested.
 	   if (addAll) {
 			ArrayList<String> projectIps = (ArrayList<String>) IPRepositoryUtils.getRepositoryPaths(mainWindowContext.getProject().getRepositoryConfig());
			for (String combined : projectIps) {
				// Repository paths go after the new IP's path, so that path stays first in the
				// vector.
				sv.pushBack(combined);
			}
 			DesignCommands.updateIPCatalog(mainWindowContext.getProject(), sv, true);
 	   }
    }
}
