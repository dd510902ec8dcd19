/*
 * Lets the user choose IP cores from a searchable tree and registers each chosen core's key as a
 * sub-core reference of one file group. createActionContent builds the chooser and the search
 * panel, and onOK later reads the selection from the chooser. showDialog runs init before the
 * modal display. Both OK and Cancel store the flat-list and compatible-only flags in the
 * application preferences.
 */
package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.packaging.tasks.Languages;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.views.ViewContext2;
import ui.views.actions.CoreTreePanel;

public class IpConfigDialog extends AbstractInfoDialog {

	/**
	 * Parent view.
	 */
	private final ViewContext2 viewParent;

	/**
	 * Displays ips and sub cores.
	 */
	CoreTreePanel chooser;

	/**
	 * FileGroup that the sub cores will be added to
	 */
	private final FileGroup fileGroup;

	/***
	 * Should the Ips be displayed in a flat list?
	 */
	boolean showFlatList;

	/**
	 * Should only compatible IPs be displayed?
	 */
	boolean compatibleOnly;


	/**
	 * Constructor.
	 * @param viewParent
	 */
	public IpConfigDialog(ViewContext2 viewParent, FileGroup fileGroup) {
		// The dialog is owned by the parent view's top-level frame.
		super(viewParent.getTopLevelFrame(), "Add Sub-Core Reference" );
		this.viewParent = viewParent;
		this.fileGroup = fileGroup;
	}

	@Override
	protected Component createActionContent() {
		// Create the IP chooser tree and its search panel.
		this.chooser = new IpTreeView(this, this.viewParent, null );
		AbstractSearchablePanel searchPanel = new IpSearchPanel( this, this.chooser.getResource() );
		searchPanel.setSearchPanelShowing( true );

		// The themed border is applied only under the Synthetica look and feel, and only when the
		// chooser has a scroll pane.
		if (  HLookAndFeel.isSyntheticaLNF() &&
				this.chooser.getScrollPane() != null ) {
			this.chooser.getScrollPane().setBorder( SyntheticaBorders.getBorderOrDefault() );
		}

		JPanel descPanel = new JPanel( new BorderLayout());
		descPanel.add( this.chooser, BorderLayout.CENTER );
		// The search panel sits above the tree.
		descPanel.add( searchPanel, BorderLayout.NORTH );

		return descPanel;
	}

	@Override
	protected String getInfoText() {
		// The language name of the file group fills the %s placeholder.
		return String.format( "Select IP to be used as references in File Group: %s", 
			Languages.getLanguageName(fileGroup));
	}

	@Override
	protected HResource getInfoResource() {
		String infoText = "Select IP to be used as references in File Group.";
		
		return ResourceStrings2.SubCoreChooserDialog_SELECT_IP_TOBE_USED_AS_REFERENCES_IN;

	}

	@Override
	public void showDialog() {
		init();
		super.showDialog();    // show modal dialog
	}

	@Override
	public void onOK() {
		super.onOK();
		StringVector subcoreSV = new StringVector();
		
		// The group's existing sub-cores are copied into a set so that each selected key can be
		// checked against them.
		fileGroup.getComponentSubcores( subcoreSV );
		HashSet<String> fileSet = new HashSet<String>();
		
		subcoreSV.copyToSet( fileSet );
		ArrayList<Selectable> objects = this.chooser.getSelectedModelObjects();

		// Selections that are not IpDataSummary objects are ignored. For each summary, the VLNV
		// key is the reference passed to addSubcore.
		for ( Selectable selectedObject : objects ) {
			//  Test if the selected object is an IP summary.
			if ( selectedObject != null && selectedObject instanceof IpDataSummary ) {
				
				IpDataSummary summary = (IpDataSummary) selectedObject;
				String key = summary.getVlnv().getKey();
				if( !fileSet.contains(key) ) {
					subcoreSV.pushBack( key );
				} 
				PackagerActions.addSubcore( fileGroup, key );
			}
		}

		// Preferences are saved after the references have been added.
		this.savePreferences();
	}

	@Override
	public void onCancel() {
		// Cancel saves the same two flags before the base cancel handling, so they are stored
		// whichever way the dialog closes.
		this.savePreferences();
		super.onCancel();
	}

	private void savePreferences() {
		// Stored under "SHOW_FLAT_IP_LIST" and "SHOW_COMPATIBLE_IP_ONLY" with the fields' current
		// values; both are false unless something sets them.
		Preferences.getInstance().setPreference(
				"SHOW_FLAT_IP_LIST", this.showFlatList );
		Preferences.getInstance().setPreference(
				"SHOW_COMPATIBLE_IP_ONLY",
				this.compatibleOnly );
	}
}
