/*
 * Builds the identification step of the packager: a scrollable form with one labelled editor per
 * identification facet of the component, plus a property toolbar. buildContent rebuilds the form
 * and records every editor in componentList. setEnabled and both event handlers walk that list to
 * enable the editors or reload their values. A meta-data tag table is built only in advanced mode.
 * cleanup releases the list, the table and the content panel.
 */
package ui.views.compatibility;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.coregen.ComponentDefinitionFacets;
import ui.data.coregen.Facet;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.ValueType;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.coregen.icon.PropertyToolbar;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.facet.action.ParameterEditorHandler;
import ui.views.packager2.MetaTagTablePanel;

public class IdentificationContentPanel extends PackagerStepPanel {
	/**
	 * Every editor created by addFieldRow, in row order. The event handlers cast each element to
	 * ParameterEditorHandler, so anything added here must implement that interface. Null until
	 * buildContent runs and again after cleanup.
	 */
	private ArrayList	componentList;
	/**
	 * Created only in advanced mode inside createAdvancedPanel; refreshMetaDataTags and cleanup
	 * skip it while it is null.
	 */
	private MetaTagTablePanel metaDataTable;
    /**
     * Kept so that event type 287 can refresh it; null until createIdentificationPanel adds it.
     */
    private PropertyToolbar toolbarPanel;

	public IdentificationContentPanel(IpPackagerView view)
	{
		super(view, PackagerStep.IDENTIFICATION);
	}
	@Override
	public void setEnabled(boolean enable)
	{
		// componentList is read here without a null check, so buildContent must have run first.
		for (Iterator iter=componentList.iterator(); iter.hasNext();) {
			final Object obj = iter.next();
			if (obj instanceof JComponent) {
				JComponent c = (JComponent) obj;
				c.setEnabled(enable);
			}
		}
		super.setEnabled(enable);
	}

	@Override
	public void buildContent()
	{
		// Rebuilds from nothing, so a second call replaces the earlier editors instead of adding
		// to them.
		contentPanel.removeAll();

		if (componentList == null)
		{
			componentList = new ArrayList();
		}
		// The list is emptied before the rows are added, so it holds only the editors of the
		// current build.
		componentList.clear();

		JPanel p = new JPanel();
		p.setBorder (SwingUtils.createEmptyBorder (0, 7, 7, 7));
		p.setLayout (new JideBoxLayout (p, JideBoxLayout.PAGE_AXIS));

		// The "flexible" constraint lets the form take the space left over on the vertical axis.
		p.add(createIdentificationPanel(),"flexible");

		final JideScrollPane scrollPane = new JideScrollPane(p);
		scrollPane.setBorder (SwingUtils.createEmptyBorder());
		contentPanel.add(scrollPane, BorderLayout.CENTER);
	}
	/**
	 * Editable single-line row.
	 */
	private void addFieldRow(Facet f, GridPanel formPanel, int row, HResource resource)
	{
		addFieldRow(f, formPanel, row, false, false, resource);
	}
	/**
	 * Editable row; multiline chooses FacetTextField2 instead of ParameterEditor.
	 */
	private void addFieldRow(Facet f, GridPanel formPanel, int row, boolean multiline,  HResource resource)
	{
		addFieldRow(f, formPanel, row, false, multiline, resource);
	}

	/**
	 * Puts the label in column 0 and the editor in column 1 of the given row. Facets marked
	 * core-gen only are skipped, but callers still advance their row counter, so that row stays
	 * empty. The label is the display name with underscores turned into spaces, passed through
	 * capitalizeFirstChar, with a colon appended, so "my_name" gives a label such as "My name:".
	 * The description becomes the label's tooltip.
	 */
	private void addFieldRow(Facet f, GridPanel formPanel, int row, boolean readOnly, boolean multiline, HResource resource)
	{
		//Don't display anything for Core Generator defined parameters
		if (f.isCoreGenOnly())
			return;
		// create a lable that displays the name of this parameter.
		final String str = Strings.capitalizeFirstChar(f.getDisplayName()).replace('_', ' ') + ":";
		JLabel lbl = formPanel.createLabel(0, row, str,resource, false);
		lbl.setToolTipText(f.getDescription());

		// Boolean facets get a check box, which readOnly disables. Text editors stay enabled but
		// are made non-editable.
		ValueType valueType = ValueType.fromValue(f.getType());
		switch(valueType)
		{
			case BOOL:
				FacetCheckBox boolComp = new FacetCheckBox(this, f, resource);
				boolComp.setEnabled(!readOnly);
				componentList.add(boolComp);
				formPanel.addComponent(1, row, boolComp, true);
				break;
			default:
				// Every non-boolean type goes through this branch.
				if (!multiline) {
					ParameterEditor parEditor = new ParameterEditor(this, f, resource);
					parEditor.setEditable(!readOnly);
					componentList.add(parEditor);
					formPanel.addComponent(1, row, parEditor, true);
				}
				else
				{
					FacetTextField2 textField = new FacetTextField2(this, f, resource);
					textField.setEditable(!readOnly);
					componentList.add(textField);
					formPanel.addComponent(1, row, textField, true);
				}
				break;
		}

	}

	private JComponent createIdentificationPanel()
	{
        // create a grid panel which holds the identification fields.
        final GridPanel formPanel = new GridPanel();
		int y = 0;

		// In the five-argument form the boolean means multiline, so these six rows use editable
		// FacetTextField2 editors.
		addFieldRow(ComponentDefinitionFacets.getVendor(), formPanel, y++, true,PaResourceKeys.IdentificationContentPanel_VENDOR);
		addFieldRow(ComponentDefinitionFacets.getLibrary(), formPanel, y++, true, PaResourceKeys.IdentificationContentPanel_LIBRARY);
		addFieldRow(ComponentDefinitionFacets.getName(), formPanel, y++, true, PaResourceKeys.IdentificationContentPanel_NAME);
		addFieldRow(ComponentDefinitionFacets.getVersion(), formPanel, y++, true, PaResourceKeys.IdentificationContentPanel_VERSION);

		addFieldRow(ComponentDefinitionFacets.getDisplayName(), formPanel, y++, true,PaResourceKeys.IdentificationContentPanel_DISPLAY_NAME);
		addFieldRow(ComponentDefinitionFacets.getDescription(), formPanel, y++, true, PaResourceKeys.IdentificationContentPanel_DESCRIPTION);

		// Vendor display name and company URL use editable single-line ParameterEditors.
		addFieldRow(ComponentDefinitionFacets.getVendorDisplayName(), formPanel, y++, false, PaResourceKeys.IdentificationContentPanel_VENDOR_DISPLAY_NAME);
		addFieldRow(ComponentDefinitionFacets.getCompanyUrl(), formPanel, y++, PaResourceKeys.IdentificationContentPanel_COMPANY_URL_DISPLAY_NAME);

		// Directory and file name are shown read-only through the six-argument form.
		addFieldRow(ComponentDefinitionFacets.getRootDirectory(), formPanel, y++, true, false, PaResourceKeys.IdentificationContentPanel_DIRECTORY );
		addFieldRow(ComponentDefinitionFacets.getXmlFileName(), formPanel, y++, true, false, PaResourceKeys.IdentificationContentPanel_FILE_NAME);
        // The toolbar takes the row after the last field, in column 0.
        addToolbar(formPanel,y++);
		return formPanel ;
	}

    private void addToolbar(GridPanel p, int y)
    {
        toolbarPanel = new PropertyToolbar(context, (HResource) null);
        p.addComponent(0, y, toolbarPanel, true);
    }

	/**
	 * Builds a titled "Advanced" form with creation time, tool version and revision rows, and with
	 * the meta-data tag table in advanced mode.
	 */
	private JComponent createAdvancedPanel()
	{
        // create a grid panel which holds the advanced identification fields.
        final GridPanel formPanel = new GridPanel();
		int y = 0;

		addFieldRow(ComponentDefinitionFacets.getCreationDateTime(), formPanel, y++, true, false, PaResourceKeys.IdentificationContentPanel_CREATION_DATE_TIME);
		addFieldRow(ComponentDefinitionFacets.getXilinxVersion(), formPanel, y++, true, false, PaResourceKeys.IdentificationContentPanel_XILINX_VERSION);
		addFieldRow(ComponentDefinitionFacets.getCoreRevision(), formPanel, y++, PaResourceKeys.IdentificationContentPanel_REVISION);

		if (ProjectSettings.isIpsGuiAdvanced()) {
			// The table is filled by refreshMetaDataTags before it is placed under a separator and
			// a description.
			this.metaDataTable = new MetaTagTablePanel(context);
			refreshMetaDataTags();

			formPanel.addComponent(0, y++, new JSeparator(SwingConstants.HORIZONTAL), true);
			String descr = "The table below allows you to add/modify/remove meta-data tags" +
				" that are stored in the IP-XACT file for use as additional identification" +
				" information.";
			formPanel.createMultiLinePanel(0, y++, "Meta-data Tags:", descr, PaResourceKeys.IdentificationContentPanel_TABLE_BELOW_ALLOWS_YOU_TO_ADD_MODIFY_REMOVE, true);
			formPanel.addComponent(0, y++, this.metaDataTable, true);
		}
		final boolean sizeToContent = true;
		return wrapInTitledPanel("Advanced", formPanel, sizeToContent);
	}

	private void refreshMetaDataTags()
	{
		if (this.metaDataTable != null) {
			StringVector mtags = new StringVector();
			// getTags writes a flat StringVector; FamilyEntryConverter.toPairs turns it into the
			// pairs that the table shows.
			getProjectComponent().getTags(mtags);
			List tagList = FamilyEntryConverter.toPairs(mtags);
			this.metaDataTable.setTags(tagList.iterator());
			this.metaDataTable.updateScrollPaneSize();
		}
	}

	@Override
	public void cleanup()
	{
		// Must be the last call on this panel: it nulls componentList and contentPanel, which
		// buildContent, setEnabled and handleEvent use.
		componentList.clear();
		componentList = null;

		if (this.metaDataTable != null) {
			this.metaDataTable.cleanup();
		}

		// and clean out the panel.
		contentPanel.removeAll();
		contentPanel = null;

		super.cleanup();
	}

	@Override
	public void handleTclEvent(final HTclEvent event)
	{
		// Reloads the editors and tags only after a change to this same component whose data type
		// is COMPONENT. Every event, handled or not, is then forwarded to super.
		FileEvent nbfe = new FileEvent(event);
		RDITclEventType eType = (RDITclEventType) event.getType();
		switch (eType)
		{
			case PACKAGER_OBJECT_CHANGE:
				if (nbfe.isSameComponent(getProjectComponent()) && event.isAfter()) {
					if (nbfe.getDataType() == ObjectType.COMPONENT)
					{
						// The null check covers events that arrive before buildContent or after
						// cleanup.
						if (componentList != null) {
							for (Iterator iter = componentList.iterator(); iter.hasNext();)
							{
								ParameterEditorHandler handler = (ParameterEditorHandler)iter.next();
								handler.updateValue();
							}
						}
						refreshMetaDataTags();
					}
				}
				break;
		}
		super.handleTclEvent(event);
	}
	@Override
	public void handleEvent(FrameworkEvent event)
	{
		// Type 285 reloads every editor. Type 287 refreshes the toolbar when the event carries a
		// component definition with the same XML file name as this project's component. Events are
		// not forwarded to super.
		switch(event.getType())
		{
			case 285:
			{
				// Unlike handleTclEvent, this loop does not check componentList for null.
				for (Iterator iter= componentList.iterator(); iter.hasNext();)
				{
					ParameterEditorHandler com = (ParameterEditorHandler)iter.next();
					com.updateValue();
				}

				break;
			}
			case 287:
				Object obj =   event.getObject();
				if ( (obj instanceof IPComponentDefinition)&& getProjectComponent()!=null &&
						getProjectComponent().getXmlFileName().equals(((IPComponentDefinition)obj).getXmlFileName()))
				{
					if (toolbarPanel != null)
						toolbarPanel.updateToolbar();
				}
				break;

			default:
				break;
		}
	}
}
