package ui.views.ippackager;

import java.io.File;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.coregen.CoregenRegistry;
import ui.data.coregen.IPComponentDefinition;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.IpUtils;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.save.DesignTask;

/**
 * IP Packager command handler.  It opens the packager view for the component XML file or the
 * given packager source, unless a view is already open for it.
 * 
 */
public class PackagerOwner extends ViewCommand {

	/**
	 * The full path to the component xml file used by the packager.
	 */
	String xmlPath = null;
	/**
	 * An IP component definition to open directly, if set.
	 */
	private IPComponentDefinition packageSource = null;

	/**
	 * Indicates that the command is currently opening a component.
	 */
	private boolean running = false;

	/**
	 * Constructor
	 *
	 * @param viewContext A view object
	 */
	public PackagerOwner(ViewContext2 viewContext) {
		super(viewContext);
	}

	/**
	 * The handler name for this command handler.
	 *
	 * @return the name of this command handler
	 */
	@Override
	public String getHandlerName() {
		return "IPPackagerHandler";
	}

	/**
	 * Indicates whether or not the command can execute at the moment, which requires not running.
	 *
	 * @return true iff command can execute
	 */
	@Override
	public boolean canRun() {
		// running is set while a component is being opened, blocking a second run.
		return !running;
	}

	/**
	 * Indicates whether or not this command requires an active TCL process in order to execute.
	 * The default is to require TCL, but if a packager source component is available, we can
	 * skip the TCL interaction...
	 *
	 * @return true iff the command requires TCL to be running
	 */
	@Override
	public boolean requiresTcl() {
		// A ready component definition needs no Tcl; only an XML path does.
		return packageSource == null;
	}

	/**
	 * Hidden for RTL-kernel-only projects and while the project is locked.
	 *
	 * @return true if the command is visible
	 */
	@Override
	public boolean canShow() {
		if (m_project != null) {
			if (m_project.isRtlKernelOnly()) {
				return false;
			}
		}
		return !isProjectLocked();
	}

	@Override
	public boolean canShowForPage(DesignTask page) {
		return m_project.findComponentFile();
	}

	@Override
	public boolean canRunOnTab(DesignTask task) {
		// Also blocked while any long task runs.
		return canRun() && !HSystem.isLongTaskRunning();
	}

	/**
	 * Stores the path of the component XML file.
	 *
	 * @param xmlPath The new XML file path.
	 */
	public void setXmlPath(String xmlPath) {
		this.xmlPath = xmlPath;
	}

	/**
	 * Provides an alternate means of running the handler, which is to specify a packageable
	 * source (instead of indicating that the command needs TCL to generate it).
	 *
	 * @param newSource the new packager source
	 */
	public void setPackageSource(IPComponentDefinition newSource) {
		this.packageSource = newSource;
	}

	/**
	 * The run method for the command handler.
	 */
	@Override
	public void run() {

		// Without a path or a source, use the project's component file, if any.
		if ((xmlPath == null) && (packageSource == null) && m_project.findComponentFile()) {
			SourceFile component = m_project.getComponentFile();
			// The project may have no component file; xmlPath then stays null.
			xmlPath = (component != null) ? component.getFullPath() : null;
		}

		// The component file must exist and must pass the project check.
		if ( xmlPath != null ) {
			File componentFile = new File( xmlPath );
			if (! componentFile.exists() ) { // doesn't exist
				MessageDialogs.showTypedMessage( null, "Missing XML file. Cannot proceed with Package IP.", "Package IP", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// A blocked file ends the run without opening anything.
			if ( PackagerFileCheck.isBlocked( m_project, componentFile ))
				return;
		}

		// Check to see if the target file is already open...
		boolean handled = IpUtils.isPathOpen(xmlPath, false) || ((packageSource != null) && IpUtils.isPathOpen(packageSource.getXmlFileName(), false));
		// isPathOpen with false only checks; the variant that shows views runs in the else branch.
		if ((packageSource != null || xmlPath != null) && !handled) {
			running = true;

			// A given packageSource wins; otherwise the component is looked up by xmlPath.
			IPComponentDefinition fileSource = (packageSource != null) ? packageSource :
				CoregenRegistry.getComponent(getProject().getRepositoryConfig(), xmlPath);

			// The component is not loaded yet: load it in a background task.
			if ((fileSource == null) && !CommandsProcessor.sharedInstance().isBusy()) {
				// running is cleared before the load task starts; xmlPath and packageSource are
				// left as they are.
				running = false;
				ClearIpListener listener = new ClearIpListener(this);
				LoadIpTask task = new LoadIpTask(this, listener);
				new TaskDialog(projectTab.getTopLevelFrame(), task).startLongTask();
			} else
			if (fileSource != null) {
				try {
					projectTab.getProjectWorkspace().openIpPackager(fileSource);
				} catch (Exception e) {
					HSystem.debug(e);
				} finally {
					// Cleared even when opening throws, so the next run starts fresh and canRun is
					// true again.
					xmlPath = null;
					packageSource = null;
					running = false;
				}
			} else {
				running = false;
			}
		} else {
			// Nothing to open, or already open: show the open views for the paths.
			IpUtils.isPathOpen(xmlPath, true);
			if (packageSource != null) {
				IpUtils.isPathOpen(packageSource.getXmlFileName(), true);
			}
		}
	}
}
