/*
 * Review step of the IP packager view. buildContent rebuilds the content panel with a summary of
 * the component, per-step merge links, an after-packaging description and a footer button that
 * starts packaging. The after-packaging part reads the same preferences PackageIPTask acts on. It
 * also creates or refreshes the archiveDialog, from which the task reads the archive location.
 * Framework events 285 and 287 and Tcl object changes for this component rebuild the content,
 * while Tcl message events re-run updateStep.
 */
package ui.views.compatibility;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepository;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.create.EditArchivedIpDialog;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.ipsettings.IpCacheDialog;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.PackagerDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.views.commands.ToolsSettingsAction;
import ui.views.projectcommands.GeneralSettingsCommand;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;

public class PackagerReviewPanel extends PackagerStepPanel {

    public PackagerReviewPanel(IpPackagerView packagerView) {
        super(packagerView, PackagerStep.REVIEW);
    }

    @Override
	protected void init(){
		super.init();
	}
	
	/**
	 * This stays null until the first buildContent creates it. Later builds reuse it, and
	 * PackageIPTask and both archive edit listeners read it.
	 */
	EditArchivedIpDialog archiveDialog;
	
    @Override
    public void buildContent() {
    	
    	// Content is built from scratch on every call, so the old children are removed first.
    	contentPanel.removeAll();

        IPComponentDefinition component = getProjectComponent();
        assert (component != null);
        
        Project project = context.getPackagerTab().getProject();
        // The IP counts as packaged when the project's IP manager finds its VLNV key. That choice
        // sets the footer button to Re-Package or Package, with matching descriptions.
        boolean packaged = project.getIpMgr().findIPData(component.getVLNV().getKey()) != null;
        
        // Body content
        JPanel createPanel = new JPanel();
        createPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
        createPanel.setLayout(new JideBoxLayout(createPanel, JideBoxLayout.PAGE_AXIS));
        createPanel.add(createSummaryPanel(component), JideBoxLayout.FLEXIBLE);
        
        // The changes section is added only when at least one step produced a merge link.
        Component changesPanel = createChangesPanel(component);
        if (changesPanel != null) {
	        createPanel.add(changesPanel, JideBoxLayout.FLEXIBLE);
        }
        
        createPanel.add(createAfterPackagingPanel(packaged, project.isIpPackagerProject()), JideBoxLayout.FLEXIBLE);

        HScrollPane scrollPane = new HScrollPane(createPanel);
        scrollPane.setBorder(SwingUtils.createEmptyBorder());
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        
		// Footer
        JPanel footerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        if (HLookAndFeel.isSyntheticaLNF()) {
        	footerPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
        }
        
		String name = "Re-Package IP";
		ResourceStrings2 description = ResourceStrings2.ReviewContentPanel_RE_PACKAGE_IP;
		if (!packaged) {
			name = "Package IP";
			description = ResourceStrings2.ReviewContentPanel_PACKAGE_IP;
		}
        ResourceButton2 finishButton = new ResourceButton2(name, description);
        finishButton.addActionListener(new PackageButtonListener(this));
        footerPanel.add(finishButton);
        contentPanel.add(footerPanel, BorderLayout.PAGE_END);

        // Need to revalidate here if docked in a FloatWindow
        if (context.getDockableFrame() != null && context.getDockableFrame().isFloated()) {
            revalidate();
        }
    }
    
    @Override
    protected void updateSummaryVisibility(IPComponentDefinition component) {
    	// The summary is hidden first. It is refreshed with the pending flag and shown again only
    	// when review-step messages exist for the component or a review is pending.
    	boolean visible = MessageHelper.hasMessagesFor(component, PackagerStep.REVIEW) || context.isReviewPending();
        summaryPanel.setVisible(false);
        if (visible) {
        	summaryPanel.refreshWithRepackage(context.isReviewPending());
            summaryPanel.setVisible(true);
        }
    }

    /**
     * Re-checks summary visibility for the context's current IP.
     */
    public void refreshStatus() {
        updateSummaryVisibility(context.getCurrentIp());
    }

    /**
     * Adds one label and one merge link for each step whose name matches for the project and
     * component. line advances only after the link, so both sit on the same row. Returns null when
     * no step matched, which lets buildContent leave the section out.
     */
    private Component createChangesPanel(IPComponentDefinition component) {
		GridPanel panel = new GridPanel();
    	int line = 0;
    	for (PackagerStep step : PackagerStep.values()) {
    		if (MessageHelper.isNameMatching(context.getPackagerTab().getProject(), component, step.getWizardEnum())) {
    			panel.createLabel(0, line, "Merge project changes to "+step.getWizardTitle(), ResourceStrings2.ReviewContentPanel_MERGE_PROJECT_CHANGES, false);
    			panel.createLink(1, line++, "Merge changes", ResourceStrings2.ReviewContentPanel_MERGE_CHANGES, new MergeChangesListener(this, component, step), true);
    		}
    	}
    	if (panel.isEmpty()) {
    		return null;
    	}
    	return wrapInTitledPanel("Edit IP Project Changes", panel, false);
	}

    private JComponent createAfterPackagingPanel(boolean packaged, boolean isIPProject) {
    	int line = 0;
    	GridPanel panel = new GridPanel();
    	
    	// The dialog is created once; later rebuilds only refresh its location, so PackageIPTask
    	// and the edit listeners always see the same instance.
    	if (!BaseDialogUtils.isNotNull(archiveDialog)) {
    		archiveDialog = new EditArchivedIpDialog(context);
    	}
    	else {
    		archiveDialog.refreshLocation();
    	}
    	String action = "The following automatic actions will be taken after clicking '%sPackage IP'. "
                + "You can change your settings using the link below to automatically add to the catalog, generate an archive, and/or close the window.";

    	// Same archive choice as PackageIPTask: plain when auto-archive is on and the encrypted
    	// option is hidden or encryption is off, encrypted when encryption is on and the option is
    	// shown, otherwise none. In regression mode the location is truncated with
    	// getTruncatedLocation(300, true).
    	if (Preferences.getInstance().getPreference("PACKAGER_AUTO_ARCHIVE", false) && (!HSystem.showCreateEncryptedArchiveIP() || !Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP", false) && HSystem.showCreateEncryptedArchiveIP())) {
    		String location = HSystem.isRegressionMode() ? archiveDialog.getTruncatedLocation(300, true) : archiveDialog.getArchiveLocation();
	        panel.createLabel(0, line++, "Create archive of IP - "+location, ResourceStrings2.ReviewContentPanel_CREATE_ARCHIVE_OF_IP, false);
	        panel.createLink(0, line++, "edit", ResourceStrings2.ReviewContentPanel_EDIT, new ShowArchiveDialogListener(this), true);
    	}
    	else if (Preferences.getInstance().getPreference("PACKAGER_ENCRYPT_IP", false) && HSystem.showCreateEncryptedArchiveIP()) {
    		String location = HSystem.isRegressionMode() ? archiveDialog.getTruncatedLocation(300, true) : archiveDialog.getArchiveLocation();
	        panel.createLabel(0, line++, "Create encrypted archive of IP - "+location, ResourceStrings2.ReviewContentPanel_CREATE_ARCHIVE_OF_IP, false);
	        panel.createLink(0, line++, "edit", ResourceStrings2.ReviewContentPanel_EDIT, new ShowEncryptedArchiveDialogListener(this), true);
    	}
		else {
	        panel.createLabel(0, line++, "An archive will not be generated. Use the settings link below to change your preference", ResourceStrings2.ReviewContentPanel_ARCHIVE_WILL_NOT_BE_GENERATED_USE, true);
		}

        // IP packager projects describe only the project-removal preference. Other projects
        // describe the auto-deploy and auto-close preferences, which PackageIPTask applies only
        // outside IP packager projects.
        if (isIPProject) {
        	if (Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true)) {
		        panel.createLabel(0, line++, "Project will be removed after completion", ResourceStrings2.ReviewContentPanel_PROJECT_WILL_BE_REMOVED_AFTER_COMPLETION, true);
        	}
        	else {
		        panel.createLabel(0, line++, "This project will remain on disk after completion", ResourceStrings2.ReviewContentPanel_THIS_PROJECT_WILL_REMAIN_ON_DISK_AFTER, true);
        	}
        }
        else {

        	if (Preferences.getInstance().getPreference("PACKAGER_AUTO_DEPLOY", true)) {
        		Project project = context.getPackagerTab().getProject();
    	        String ipFile = context.getCurrentIp().getRootDirectory();
    	        // When no repository holds the IP root directory, the directory itself is shown
    	        // instead of a repository path.
    	        IPRepository repository = project.getRepositoryConfig().findRepoContainingDir(ipFile);
    	        GridPanel p = new GridPanel(false);
    	        // Under the Synthetica look and feel, the text goes in two stacked labels;
    	        // otherwise it goes in a single labelled text field.
    	        if (HLookAndFeel.isSyntheticaLNF()) {
        	        p.createLabel(0, 0, "IP will be made available in the catalog using the repository - ", ResourceStrings2.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG, true);
        	        p.createLabel(0, 1, repository == null ? ipFile : repository.getRepositoryPath(), ResourceStrings2.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG_USING, true);
    	        }
    	        else {
        	        p.createTextField(0, 0, "IP will be made available in the catalog using the repository - ", repository == null ? ipFile : repository.getRepositoryPath(), ResourceStrings2.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG, false, true);
    	        }
		        panel.addComponent(0, line++, p, true);
        	}

        	if (Preferences.getInstance().getPreference("PACKAGER_AUTO_CLOSE", false)) {
		        panel.createLabel(0, line++, "IP Packager window will close upon successful completion", ResourceStrings2.ReviewContentPanel_IP_PACKAGER_WINDOW_WILL_CLOSE_UPON_SUCCESSFUL, true);
        	}
        }
        panel.createLink(0, line++, "Edit packaging settings", ResourceStrings2.ReviewContentPanel_EDIT_PACKAGING_SETTINGS, new OpenSettingsListener(this), true);
    	
        return wrapInTitledPanel("After Packaging", panel, false);
	}

    /**
     * Does nothing when the tab has no runnable IP settings command. In regression mode, a
     * ToolsSettingsAction's dialog is shown non-modal; otherwise the command runs normally. A
     * later event-queue turn then selects the packager page, either in the merged settings dialog
     * or on the IP page of the project's settings dialog.
     */
    final void openIPSettings() {
		ActionCommand command = ActionCommand.IP_SETTINGS;
		CommandHandler handler = context.getPackagerTab().findCommand(command);
		if (handler != null && handler.canRunCommand()){
			if (HSystem.isRegressionMode() && handler instanceof ToolsSettingsAction) {
				SettingsDialog dialog = ((ToolsSettingsAction)handler).getSettingsDialog(true);
				dialog.setModal(false);
				dialog.showDialog();
			}
			else {
				handler.runCommand();
			}
			
			// Deferred with invokeLater so that the page selection runs after the command above
			// has returned.
			SwingUtilities.invokeLater(()->
			{
				if (HSystem.showMergedSettings()) {
					if (handler instanceof ToolsSettingsAction) {
						SettingsDialog dialog = ((ToolsSettingsAction)handler).getSettingsDialog(false);
						if (dialog != null) {
							dialog.selectPageInRoot(PackagerDialog.getPagePath(), false);
						}
					}
				}
				else {
					ProjectSettingsDialog cfgDlg = (ProjectSettingsDialog) GeneralSettingsCommand.settingsDialogs.get(context.getPackagerTab().getProject());
					((IpCacheDialog)cfgDlg.findPage("IP")).selectPackagerTab();
				}
			});
		}
	}
    
	/**
	 * Builds one row each for the definition's display name, its multi-line description and its
	 * root directory.
	 */
	private JComponent createSummaryPanel(IPComponentDefinition def) {

		int line = 0;
		GridPanel panel = new GridPanel(false);
        panel.createLabel(0, line, "Display name:", ResourceStrings2.ReviewContentPanel_DISPLAY_NAME, false);
        panel.createLabel(1, line++, def.getDisplayName(), ResourceStrings2.ReviewContentPanel_DISPLAY_NAME, true);
        panel.createMultiLinePanel(0, line++, "Description:", def.getDescription(), ResourceStrings2.ReviewContentPanel_DESCRIPTION, true);
        panel.createTextField(0, line++, "Root directory:", def.getRootDirectory(), ResourceStrings2.ReviewContentPanel_ROOT_DIRECTORY, false, true);

        return wrapInTitledPanel("Summary", panel, false);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
    	
        // Types 285 and 287 are handled alike. A rebuild follows when the event carries a
        // component with this panel's XML file name, and also when the source is a settings dialog
        // or an archive dialog.
        switch (event.getType()) {
	        case 285:
	        case 287:
	            if (event.getObject() instanceof IPComponentDefinition &&
	            		getProjectComponent() != null && getProjectComponent().getXmlFileName().equals(((IPComponentDefinition)event.getObject()).getXmlFileName())) {
	            	buildContent();
	            	
	            } 
	            if (event.getSource() instanceof SettingsDialog || event.getSource() instanceof EditArchivedIpDialog) {
	            	buildContent();
	            }
	            break;
	
	        default:
	            break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
    	super.handleTclEvent(event);
    	
        FileEvent e = new FileEvent(event);
        // Message reset and update events for this component re-run updateStep. Object-change
        // events rebuild the content only when the changed data type is the component itself.
        switch ((RDITclEventType)event.getType()) {
            case PACKAGER_MESSAGE_RESET:
            case PACKAGER_MESSAGE_UPDATE:
                if (new FileEvent(event).isSameComponent(getProjectComponent())) {
                	updateStep();
                }
                break;
                
            case PACKAGER_OBJECT_CHANGE:
                if (e.isSameComponent(getProjectComponent())) {
                	if (e.getDataType() == ObjectType.COMPONENT) {
                		buildContent();
                	}
                }
                break;

            default:
                break;
        }

    }

	/**
	 * Closes the project in the PlanAhead tab of every open main window. PackageIPTask and
	 * PackageResultDialog call it when the close-project prompt is answered No.
	 */
	static void refreshAllTabs() {

		for (MainWindow window : (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows()) {
			window.getPlanAheadTab().closeProject();
		}
	}
}
