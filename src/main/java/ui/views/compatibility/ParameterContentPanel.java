/*
 * Parameters step of the IP packager. It shows a ParameterTable with its toolbar. For a netlist
 * component with no user or HDL parameters it shows instead a gray HTML note, whose link opens the
 * parameter import dialog through CommandHyperlinkListener. buildContent rebuilds everything from
 * the current project component. Tcl add and delete events for parameters, and framework events
 * from the import dialog or layout wizard, trigger a rebuild.
 */
package ui.views.compatibility;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.HdlParameterVector;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.ip.parameters.ParameterUtils;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.definition.create.ImportParametersDialog;
import ui.dlg.definition.icon.DescriptionPanel;
import ui.dlg.ipwizard.LayoutWizard;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.packager2.ParameterTable;

public class ParameterContentPanel extends PackagerStepPanel {
	
	private ParameterTable paramTable;
	private JPanel wrapper;	

	public ParameterContentPanel( IpPackagerView packagerView) {
		super(packagerView, PackagerStep.PARAMETERS); 
	}
	
	@Override
	public void onActivated() {
		// Refreshes a table left by an earlier build, if any, before the base activation.
		if (paramTable != null) {
			paramTable.refresh();
		}
		super.onActivated();
	}
	
	@Override
	public void buildContent() {
		contentPanel.removeAll();
		
		// Table panels from the previous build are cleaned up first, so repeated rebuilds do not
		// pile up tables.
		if (tablePanels == null) {
			tablePanels = new ArrayList<>();
		} 
		else {
			cleanupTablePanels();
		}
		
		final String commandString = "Parameter Content Panel";
		
		final IPComponentDefinition component = getProjectComponent();
		final ArrayList<?> refs = ParameterUtils.getUserParameters(component);
		final HdlParameterVector hdlParams = component.getAllHdlParameter();
		
		// The note appears only when both parameter lists are empty and a synthesis netlist file
		// group exists. Otherwise the table is shown, even if it is empty.
		if (refs.size() == 0 && hdlParams.size() == 0 && (component.getFileGroup(FileGroupTypes.synthNetlist()) != null)) {
			final String str = "You are currently packaging a netlist. No parameters are available in the synthesis flow. newLine You may use the wizardLink to import parameters from a simulation HDL file.";
			final String wstring = HTMLUtils.convertToGray(str);

			// The link target is the PARAMETERS step name, which CommandHyperlinkListener turns
			// back into a PackagerStep.
			String gstring = HTMLUtils.createHyperLink("Parameter Import Dialog", PackagerStep.PARAMETERS.name());

			final String  msg = "You are currently packaging a netlist. No parameters are available in the synthesis flow. You may use the Import Parameter Dialog to import parameters from a simulation HDL file.";
			
			final HtmlDescriptionPane dp = new HtmlDescriptionPane(this, PAResourceKey2.ParameterContentPanel_YOU_CURRENTLY_PACKAGING_NETLIST);
			// The placeholders are substituted after the gray conversion: wizardLink becomes the
			// hyperlink and newLine becomes an HTML line break.
			dp.setText(wstring.replace("wizardLink", gstring)
							  .replace("newLine", "<br/>"),
							  PAResourceKey2.ParameterContentPanel_YOU_CURRENTLY_PACKAGING_NETLIST);
			final DescriptionPanel panel = new DescriptionPanel(dp);
			contentPanel.add(panel);
			return;
		}
		
		//add all parameters
		paramTable = new ParameterTable(context.getPackagerTab(), context);
		tablePanels.add(paramTable);
		contentPanel.add(paramTable, BorderLayout.CENTER);
		// The toolbar sits above the table under Synthetica and to its left otherwise.
		if( HLookAndFeel.isSyntheticaLNF() ) {
			contentPanel.add(paramTable.getToolBar(), BorderLayout.NORTH);
		} else {
			contentPanel.add(paramTable.getToolBar(), BorderLayout.WEST);
		}
		
		// A floated frame gets an explicit revalidate so the replaced content is laid out.
		if(context.getDockableFrame() != null && context.getDockableFrame().isFloated()){
			revalidate();
		}
	}
	
	@Override
	public void handleTclEvent(HTclEvent event) {

		final FileEvent fileEvent = new FileEvent(event);

		switch ((RDITclEventType) event.getType()) {

		case PACKAGER_OBJECT_ADD:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				if (event.isAfter()) {
					// A parameter add rebuilds the panel, which may switch it from the note to the
					// table.
					if (fileEvent.getDataType() == ObjectType.USER_PARAMETER || fileEvent.getDataType() == ObjectType.HDL_PARAMETER) {
						buildContent();
					}
				}
			}
			break;

		case PACKAGER_OBJECT_CHANGE:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				if (event.isAfter()) {
					if (fileEvent.getDataType() != ObjectType.USER_PARAMETER
							&& fileEvent.getDataType() == ObjectType.HDL_PARAMETER) {
					}
				}
			}
			break;

		case PACKAGER_OBJECT_DELETE:
			if (fileEvent.isSameComponent(getProjectComponent())) {
				// Deletes are reported before they happen. The check is deferred to the event
				// thread, and the panel is rebuilt only if either parameter list is then empty.
				if (event.isBefore()) {
					if (fileEvent.getDataType() == ObjectType.USER_PARAMETER || fileEvent.getDataType() == ObjectType.HDL_PARAMETER) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								final IPComponentDefinition component = getProjectComponent();
								if (component != null) {
									if (component.getAllHdlParameter().size() == 0 || component.getAllUserParameter().size() == 0) {
										buildContent();
									}
								}
							}
						});
					}
				}
			}
			break;
		}
		
		// The base class sees every Tcl event after the step-specific handling.
		super.handleTclEvent(event);
	}
	
	@Override
	public void handleEvent(FrameworkEvent evt) {
		switch (evt.getType()) {
		
		// Type 285 rebuilds only when it comes from the parameter import dialog or the layout
		// wizard.
		case 285:
		    if( evt.getSource() instanceof ImportParametersDialog
		    || evt.getSource() instanceof LayoutWizard) {
		    	buildContent();
			}
		    break;
		}
	}
	@Override
	public void cleanup() {
		contentPanel.removeAll();
		// contentPanel is null after this, so buildContent can no longer run on this instance.
		contentPanel = null;
		super.cleanup();
	}
	
}
