package ui.views.ippackager;

import ui.data.Selectable;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignFileObject;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Edit an existing packaged IP in the IP Packager.  
 * The project name and location are chosen by the user in a dialog.
 * 
 *
 */
public class EditInIPPackagerHandler extends ViewCommand {

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public EditInIPPackagerHandler(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	/** Returns the editable IP for the current selection, or null. */
	private IpData getSelectedIp() {

		IpData ipData = null;		
		Selectable cursor = projectTab.getSelection().getCursor();
		// Only blocks, source files, design file objects and IP data can yield an IP.
		if (cursor instanceof Block || cursor instanceof SourceFile || cursor instanceof DesignFileObject || cursor instanceof IpData) {
			IpData resultIp = null;
			if (cursor instanceof Block) {
				Block block = (Block)cursor;
				// Blocks are looked up by VLNV in the project's IP manager.
				resultIp = projectTab.getProject().getIpMgr().findIPData(block.getVlnv());
			}
			if (cursor instanceof IpData) {
				resultIp = (IpData) cursor;		
			} else if (cursor instanceof SourceFile || cursor instanceof DesignFileObject) {
				SourceFile source = null;
				if(cursor instanceof SourceFile)
					source = (SourceFile)cursor;
				else
					source = ((DesignFileObject)cursor).getSourceFile(); 
				// Source files count only when their file type is an IP file.
				if (source != null && source.getFileType().isIp()) {
					resultIp = projectTab.getProject().getIpMgr().getIpForSource(source);
				}
			}					
			// Repository backbone IPs, IPs that do not support editing, and IPs without a
			// component XML path are rejected.
			if (resultIp != null && !resultIp.isRepositoryBackbone() && resultIp.supportsEditing() && 
					Strings.isValid(resultIp.getComponentXMLPath())) {
				ipData = resultIp;
			}				
		}		
		return ipData;		
	}

	/**
	 * The run method for this command handler, which displays the Edit in IP Packager dialog.
	 */
	@Override
	protected void run() {

		IpData ipData = getSelectedIp(); 
		if (ipData == null) {
			return;			
		} else {
			String projectName =  ipData.getName();
			if (ipData instanceof IpDataSummary) {			
				projectName = ((IpDataSummary)ipData).getInternalName(); 
			}
			// Example: name "my ip", version "1.2" gives "my ip_v1.2", then "my_ip_v1_2"; the dot
			// is escaped because replaceAll takes a regex.
			projectName = String.format("%s_v%s", projectName, ipData.getVersion());			
			projectName = projectName.replaceAll("\\.", "_");
			projectName = projectName.replaceAll("\\ ", "_");
			projectName = projectName.replaceAll("\\/", "_");
			EditInIPPackagerDialog dialog = new EditInIPPackagerDialog(this, ipData, projectName);
			dialog.showDialog();
		}
	}
	
	/**
	 * Indicates whether or not the command can execute at the moment.
	 *
	 * @return true iff command can execute
	 */
	@Override
	protected boolean canRun() {
		// The selection is resolved again on each check; isCurrentRunning or isSimRunning blocks
		// the command.
		return getSelectedIp() != null && !m_project.isCurrentRunning() && !m_project.isSimRunning();
	}

	/**
	 * Get the handler name for this command handler.
	 *
	 */
	@Override
	public String getHandlerName() {
		return "EditInIPPackagerHandler";
	}
}
