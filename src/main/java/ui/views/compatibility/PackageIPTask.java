/*
 * Background task that packages the review panel's current IP, driven by preferences and project
 * settings. runTask prepares every main window for packaging and raises the core revision. It then
 * regenerates XGUI, board and checksum data, saves the component, and can add it to the catalog or
 * write a plain or encrypted archive. When endTask sees DONE status, it either checks files for
 * auto-close or fires a framework event, and gathers errors and critical warnings from every
 * packager step. It then shows a PackageResultDialog or a success message. The archive location is
 * read from the panel's archiveDialog, which the panel's buildContent creates.
 */
package ui.views.compatibility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.packagerTasks;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.frmwork.Preferences;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;
import ui.views.packager.PackagerStep;

class PackageIPTask extends BackgroundTask 
{

	/**
	 * Panel that started the task. Its context supplies the project and current IP, and
	 * PackageResultDialog reaches back through this field.
	 */
	final PackagerReviewPanel panel;
	
	PackageIPTask(PackagerReviewPanel panel, ViewContext2 context) {
		super(context);
		this.panel = panel;
	}
	
	@Override
	public String getTaskTitle() {
		return "Package IP";
	}

    @Override
    public String getTaskInitialMessage() {
        return "Packaging IP...";
    }
    
    @Override
    public void runTask() {

    	super.runTask();

    	// Every open main window's tab is prepared before any component data is changed.
    	for (MainWindow window : (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows()) {
			window.getPlanAheadTab().prepareForPackaging();
		}

        IPComponentDefinition component = panel.context.getCurrentIp();
        Project project = panel.context.getPackagerTab().getProject();
        Preferences pref = Preferences.getInstance();

        // update IP revision number
        if (ProjectSettings.getInstance().getBoolValue("ips.repoChangeMonitor")
        		&&  project.isIpPackagerProject()) {
        
	    	// With repo change monitoring on in an IP packager project, a read-only component or a
	    	// successful setPreviousVersionsForUpgrade counts as already revised. Only otherwise
	    	// is the revision raised and the source project archive refreshed, passing whether an
	    	// archived source project name is set.
	    	boolean revisionUpdated = component.isReadOnly() || ProjectCommands.setPreviousVersionsForUpgrade(project.getName(), component);
	        if (!revisionUpdated) {
		    	int revNo = component.getCoreRevision();
		    	// Pre-increment stores the new value; for example, a core revision of 4 is saved
		    	// as 5.
		    	ProjectCommands.setCoreRevision(component, ++revNo);
	        	ProjectCommands.updateSourceProjectArchive(component, Strings.isValid(component.getArchivedSourceProject()));
	        }
        }
        else {
	    	// In the other case, any writable component gets its revision raised by one. The
	    	// source archive is refreshed only in an IP packager project that already names an
	    	// archived source project.
	    	if (!component.isReadOnly()) {
	    		int revNo = component.getCoreRevision();
	    		ProjectCommands.setCoreRevision(component, ++revNo);
	    		if (project.isIpPackagerProject()) {
	            	if (Strings.isValid(component.getArchivedSourceProject())){
	            		ProjectCommands.updateSourceProjectArchive(component, true);
	            	}
	    		}
	    	}
        }
        
        // Generate the GUI
        if (!component.isReadOnly()) {

            // XGUI files are written when one was generated before or when the preview panel
            // reports the GUI as enabled.
            if (component.isXguiFileGenerated() || IpPreviewPanel.isGuiEnabled(component)) {
                ProjectCommands.createXguiFiles(component, "", 0, 0, "");
            }

            // Board files are updated only when the simplified board support flow setting is on
            // and the component has a board file on disk or a board-aware interface.
            if (ProjectSettings.getInstance().getBoolValue("ips.enableSimplifiedBoardSupportFlow")
                   && (component.hasBoardFileOnDisk()
                          || component.hasBoardAwareInterface())) {
                ProjectCommands.updateBoardFiles(component);
            }
            
            // Update checksums
            ProjectCommands.updateChecksums(component);

            // Save the component
            packagerTasks.PackagerTasks_saveComponent(NativePointers.nativePointer(component));

            // This comes after the save, so the intermediate XGUI file is dropped only once the
            // component has been written.
            panel.getProjectComponent().removeIntermediateXguiFile();
        }
            
        // Auto-deploy applies only outside IP packager projects. If addIPRepositoryPath reports
        // that it added the IP root directory, the whole catalog is reloaded; otherwise only the
        // repository already holding that directory is reloaded.
        if (pref.getPreference("PACKAGER_AUTO_DEPLOY", true)  && !project.isIpPackagerProject()) {
	        String ipFile = component.getRootDirectory();
	        if (IPRepositoryUtils.addIPRepositoryPath(project, ipFile, true)) {
	            DesignCommands.reloadIPCatalog(project, false);
	        }
	        else {
	            // Reload the IP repository only
	            DesignCommands.reloadIPRepository(project, project.getRepositoryConfig().findRepoContainingDir(ipFile).getRepositoryPath());
	        }
        }

        // The test reduces to auto-archive being on and either the encrypted option hidden or
        // encryption off. For example, auto-archive on with the option shown and encryption on
        // fails here and falls to the encrypted branch. The review panel uses the same test to
        // describe this step.
        if (pref.getPreference("PACKAGER_AUTO_ARCHIVE", false) && (!HSystem.showCreateEncryptedArchiveIP() || !Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP", false) && HSystem.showCreateEncryptedArchiveIP())) {
	        MessageHelper.runTaskAndGetResult(component, false, false);
            // The path comes from the panel's archiveDialog, so buildContent must have created
            // that dialog before the task runs.
            File location = new File(panel.archiveDialog.getArchiveLocation());
		    packagerTasks.PackagerTasks_archiveComponent(NativePointers.nativePointer(component), location.getPath(), false, "");
        }
        else if(pref.getPreference("PACKAGER_ENCRYPT_IP", false) && HSystem.showCreateEncryptedArchiveIP()) {
       	
	        // The encrypted branch needs only the encryption preference and the visible option,
	        // not auto-archive. It also passes the configured key file path.
	        MessageHelper.runTaskAndGetResult(component, false, false);
	        
            File location = new File(panel.archiveDialog.getArchiveLocation());
            String encryptArchiveKeyFile = Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP_KEY_FILE", "");
		    packagerTasks.PackagerTasks_archiveComponent(NativePointers.nativePointer(component), location.getPath(), true, encryptArchiveKeyFile);
        }
    }
    
    /**
     * True when the component names an archived source project or the auto-include preference is
     * on. A null component leaves only the preference to decide.
     */
    private boolean isSourceArchiveSpecified(IPComponentDefinition component){
    	String archivedSourceProjectName = null;
    	if (component != null){
    		archivedSourceProjectName = component.getArchivedSourceProject();
    	}
		boolean autoSourceArchive =  Preferences.getInstance().getPreference("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false);
    	return Strings.isValid(archivedSourceProjectName) || autoSourceArchive;
    }
    
    @Override
	public void endTask(int status) {

		// The base handling runs first; everything below applies only to a task that ended with
		// DONE status.
		super.endTask(status);
		
		if (status == TaskStatus.DONE) {
	        Project project = panel.context.getPackagerTab().getProject();
			IPComponentDefinition component = panel.context.getCurrentIp();
	        // Each value falls back to an empty string when there is no current IP, so the dialog
	        // text below never concatenates a null.
	        String ipFile = component != null ? component.getRootDirectory() : "";
	        String rootDirectory = component != null ? component.getXmlDirName() : "";
	        String ipName = component != null ? component.getDisplayName() : "";

	        Preferences pref = Preferences.getInstance();
	        boolean autoClose = pref.getPreference("PACKAGER_AUTO_CLOSE", false);
	        // With auto-close on outside an IP packager project, only checkFileExists runs, with
	        // the Tcl id name. Otherwise event type 285 is fired with the component, and
	        // PackagerReviewPanel.handleEvent answers it by rebuilding when the XML file names
	        // match.
	        if (autoClose && !project.isIpPackagerProject()){
	        	PackagerActions.checkFileExists(component != null ? component.getTclIdName() : "");
	        }
	        else {
		        project.fireEvent(new FrameworkEvent(285, panel.context, component));
	        }

	        ArrayList errorMessages = new ArrayList();
	        ArrayList criticalWarningMessages = new ArrayList();
	        MessageVector messageSet = null;
			if (component != null) {
		        // Steps whose wizard enum is -1 are skipped. For the other steps, errors and
		        // critical warnings are copied from the step's message handle, filtered by the
		        // project id.
		        for(PackagerStep step : PackagerStep.values()) {
		        	if (step.getWizardEnum() != -1) {
		        		MessageSourceHandle messageSourceHandle = component.getMessageHandle(step.getWizardEnum());
		        		if (messageSourceHandle != null) {
		        			messageSet = messageSourceHandle.getMessages(Status.ERROR, true, true, project.getProjectId());
		        			MessageVector critical_warningMessages = messageSourceHandle.getMessages(Status.CRITICAL_WARNING, true, true, project.getProjectId());

		        			if (messageSet.size() > 0) {
		        				errorMessages.addAll(collectMessages(messageSet));
		        			}
		        			
		        			if (critical_warningMessages.size() > 0) {
			        			criticalWarningMessages.addAll(collectMessages(critical_warningMessages));
		        			}
		        		}
		        	}
		        }
			}
			// The warning, critical warning and error masks are OR-ed into one byte so that the
			// listener accepts all three levels.
			byte severity = (byte) (MessageSeverity.warning.getMask() | MessageSeverity.critical_warning.getMask() | MessageSeverity.error.getMask());
			m_msgListener.setLevelMask(severity);
			
	        // Errors are added before critical warnings, so they appear first in the listener's
	        // list.
	        for (int i = 0; i < errorMessages.size(); i++) {
				m_msgListener.addMessage(((Message)errorMessages.get(i)).getMessage(), MessageSeverity.error);
	        }

	        for (int i = 0; i < criticalWarningMessages.size() ; i++) {
	        	m_msgListener.addMessage(((Message)criticalWarningMessages.get(i)).getMessage(), MessageSeverity.critical_warning);
	        }			
					
			// Any error or critical warning opens the result dialog, whose OK handler asks the
			// close-project question. A clean run asks that question directly in an IP packager
			// project and just reports success elsewhere.
			if (errorMessages.size() > 0 || criticalWarningMessages.size() > 0)
			{
				// display error messages 
				PackageResultDialog messageDialog = new PackageResultDialog(this, panel.context, 
						PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab(), "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", m_msgListener, project, rootDirectory, ipFile);
				messageDialog.showDialog();

			}
			else {
		        if (project.isIpPackagerProject()){
		        	String header = "Finished packaging '" + ipName +"' successfully.\n";
		        	String message = header + "Package IP Location: " + rootDirectory;
		        	message += "\n \nDo you want to close the project?";
		        	
				    // A No answer calls refreshAllTabs. Any other answer starts a PackageIpTask
				    // for the IP root directory and the panel's component in a TaskDialog.
				    if (MessageDialogs.showConfirm(panel.context.getTopLevelFrame(), message, "Close Project", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					{
					    PackagerReviewPanel.refreshAllTabs();
					}
					else {
			            TaskDialog taskDialog = new TaskDialog(panel.context.getPackagerTab().getMainWindow(), 
			            		new PackageIpTask(panel.context.getPackagerTab(), ipFile, panel.getProjectComponent()));
			            taskDialog.startLongTask();
					}
		        }
		        else {
			        MessageDialogs.showMessage(panel.context.getTopLevelFrame(), "Finished packaging '" + ipName +"' successfully", "Package IP", JOptionPane.INFORMATION_MESSAGE);
		        }
			}
		}
	}

	@Override
	public String getUserPreference() {
		return "SHOW_CW_MSG_DIALOG_PACKAGE_IP";
	}
	
    /**
     * Copies every Message out of the vector through its iterator into a new raw list; an empty
     * vector gives an empty list.
     */
    private ArrayList collectMessages(MessageVector messageSet)
    {
    	ArrayList messages = new ArrayList();
    	Iterator iter = messageSet.createIterator();
        while(iter.hasNext()) {
        	Message message = (Message)iter.next();
        	messages.add(message);
        }

    	return messages;
    }
}
