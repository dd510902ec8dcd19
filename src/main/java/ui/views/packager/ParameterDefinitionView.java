/*
 * Editor view for an AbstractionParameterOwner. buildLayout puts a TabPanel showing the owner's
 * definition in the center, and buildPropertiesPanel builds a grid with a description editor and
 * two bus-definition editors, which it records in editors. The view subscribes to the project's
 * framework events and to the Tcl broker's packager add, change and delete events for this owner.
 * Those Tcl events restart a save timer whose SaveTimerListener writes the owner when the tabs are
 * modified. viewClosing, closeEditor and cleanup each stop the timer. When an owner is still held,
 * each drops it and then reloads or releases its XML file between EventGate.prevent and
 * EventGate.allow.
 */
package ui.views.packager;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

import ui.data.ObjectType;
import static ui.dlg.packaging.tasks.ObjectType.PARAMETER_ABSTRACTION;
import static ui.dlg.packaging.tasks.ObjectType.PARAMETER_DEFINITION;
import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.CoregenHelper;
import ui.data.coregen.EventGate;
import ui.data.coregen.ParameterAbstractionFacets;
import ui.data.coregen.ParameterAbstractionFacetsHolder;
import ui.data.coregen.ParameterDefinitionFacet;
import ui.data.coregen.ParameterDefinitionFacets;
import ui.data.coregen.RepoBusDef;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.FileEvent;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.compatibility.BusDefinitionEditor;
import ui.views.compatibility.ParameterEditor;
import ui.views.facet.action.ParameterEditorHandler;

public class ParameterDefinitionView extends BaseView
	implements HTclEventListener, FrameworkEventListener
{
	final static List parameterFacets = Arrays.asList(new ParameterAbstractionFacets[] {ParameterAbstractionFacetsHolder.getDisplayNameFacet(), ParameterAbstractionFacetsHolder.getOrderFacet(), ParameterAbstractionFacetsHolder.getIpxactIdFacet(), ParameterAbstractionFacetsHolder.getValueDependencyFacet(), ParameterAbstractionFacetsHolder.getValueBitStringLengthFacet(), ParameterAbstractionFacetsHolder.getValueValidationPairsFacet()});

	/**
	 * Delay in milliseconds, the javax.swing.Timer unit, so a save fires 2 s after the last start
	 * or restart.
	 */
	private final static int saveDelay = 2000;
	private final Timer saveTimer;

	ViewContext2 viewContext;
	private AbstractionParameterOwner parameterOwner;
	ArrayList editors;
	TabPanel tabPanel;

	public ParameterDefinitionView(ViewContext2 viewContext, AbstractionParameterOwner parameterOwner)
	{
		super(ViewType.DEFINITION_EDITOR,
			viewContext,
			String.format("%s v%s",
			parameterOwner.getName(),
			parameterOwner.getVersion()));

		this.viewContext = viewContext;
		this.parameterOwner = parameterOwner;

		buildLayout();

		// SaveTimerListener gets this view and, on each firing, reads its owner and tabPanel.
		saveTimer = new HTimer(saveDelay, new SaveTimerListener(this),
			false, false,
			SwingUtils.getSimpleClassName(this, true) + " Save Timer");

		viewContext.getProject().addEventListener(this);

		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Each subscription is keyed on NativePointers.nativePointer(parameterOwner), which ties
		// it to this owner's packager events.
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, NativePointers.nativePointer(parameterOwner), this);
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, NativePointers.nativePointer(parameterOwner), this);
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, NativePointers.nativePointer(parameterOwner), this);
	}

	private void buildLayout()
	{
		// removeAll drops any earlier children, so a repeat call does not stack a second TabPanel.
		removeAll();
		setLayout(new BorderLayout());
		tabPanel = new TabPanel(this);
		tabPanel.showDefinition(parameterOwner);
		add(tabPanel, BorderLayout.CENTER);
	}

	public AbstractionParameterOwner getParameterOwner()
	{
		return parameterOwner;
	}

	/**
	 * Lays out three label and editor pairs, with the label in row 0 and the editor in row 1 of
	 * its own column: description in column 0, scope bus type VLNV in column 1, and scope bus type
	 * mode in column 2. Each editor is also appended to editors so that change events and closing
	 * can reach it.
	 */
	final JComponent buildPropertiesPanel(AbstractionParameterOwner ipPackage)
	{
		GridPanel panel = new GridPanel(BorderFactory.createCompoundBorder(
										new TitledBorder2(" Parameter Definition Properties "),
										SwingUtils.createEmptyBorder(0, 5, 5, 5)));
		int col = 0;
		int row = 0;

		ParameterDefinitionFacet facet = ParameterDefinitionFacets.getDescription();
		JLabel label = new HLabel(FamilyEntryConverter.toDisplayName(facet.getDisplayName()), (HResource) null);
		label.setToolTipText(facet.getDescription());

		ParameterEditor editor = new ParameterEditor(ipPackage, facet, null);

		panel.addComponent(row++, col, label, false);
		panel.addComponent(row, col++, editor, true);

		editors.add(editor);

		row = 0;
		facet = ParameterDefinitionFacets.getScopeBusTypeVlnv();
		label = new HLabel(FamilyEntryConverter.toDisplayName(facet.getDisplayName()), null);
		label.setToolTipText(facet.getDescription());

		// Get the list of those repo buses that have actual buses.
		ArrayList busTypeList = new ArrayList();
		ArrayList busDefs = CoregenLookup.getRepoBusDefinitions(viewContext.getProject());

		// Only repository entries whose getFileObject is non-null contribute their VLNV key. For
		// example, three entries with one missing file give two choices.
		for(int i = 0, n = busDefs.size(); i < n; ++i)
		{
			RepoBusDef rbd = (RepoBusDef) busDefs.get(i);
			BusDefinition busDef = rbd.getFileObject();
			if(busDef != null)
			{
				busTypeList.add(busDef.getVLNV().getKey());
			}
		}

		String tooltip = "Bus Definitions";
		BusDefinitionEditor busEditor = new BusDefinitionEditor(ipPackage, busTypeList.iterator(), facet,
			PAResourceKey2.ParameterDefinitionView_BUS_DEFINITIONS);

		panel.addComponent(row++, col, label, false);
		panel.addComponent(row, col++, busEditor, true);

		editors.add(busEditor);

		row = 0;
		facet = ParameterDefinitionFacets.getScopeBusTypeMode();
		label = new HLabel(FamilyEntryConverter.toDisplayName(facet.getDisplayName()), null);
		label.setToolTipText(facet.getDescription());

		tooltip = "Definition";
		BusDefinitionEditor definitionEditor = new BusDefinitionEditor(ipPackage, facet,
			PAResourceKey2.ParameterDefinitionView_DEFINITION);

		panel.addComponent(row++, col, label, false);
		panel.addComponent(row, col, definitionEditor, true);

		editors.add(definitionEditor);

		return panel;
	}

	@Override
	public void viewClosing()
	{
		super.viewClosing();

		// Order of steps: the timer is stopped, then editors that are FocusListeners get a
		// focus-lost event, then the tabs commit with false and reset, then event 286 is fired,
		// and finally the owner is reloaded from its XML file.
		if(saveTimer.isRunning())
		{
			saveTimer.stop();
		}

		if(editors != null && editors.size() > 0)
		{
			for(int i = 0, n = editors.size(); i < n; ++i)
			{
				ParameterEditorHandler editor = (ParameterEditorHandler) editors.get(i);
				// The synthetic focus-lost event lets editors that act on losing focus do so
				// before the tab contents are committed and reset.
				if(editor instanceof FocusListener)
				{
					((FocusListener) editor)
						.focusLost(new FocusEvent(this, FocusEvent.FOCUS_LOST));
				}
			}
		}

		// Removes this view's IP_PARAMETER_ABSTRACTION entries from the shared selection.
		viewContext.getSelection().removeType(this, ObjectType.IP_PARAMETER_ABSTRACTION);

		if(tabPanel != null)
		{
			tabPanel.commit(false);
			tabPanel.resetContents();
		}

		viewContext.getProject().fireEvent(new FrameworkEvent(286, this));

		if(parameterOwner != null)
		{
			String fileName = parameterOwner.getXmlFileName();
			// The field is cleared before loading, so getParameterOwner returns null and
			// SaveTimerListener returns early if it still fires.
			parameterOwner = null;
			EventGate.prevent();
			PackagerActions.loadComponent(fileName);
			EventGate.allow();
		}
	}

	/**
	 * Differs from viewClosing in several ways. Editors get no focus-lost pass, the tabs commit
	 * with true and tabPanel is then dropped, and the owner's file is released through
	 * CoregenHelper instead of reloaded.
	 */
	public void closeEditor()
	{
		if(saveTimer.isRunning())
		{
			saveTimer.stop();
		}

		viewContext.getSelection().removeType(this, ObjectType.IP_PARAMETER_ABSTRACTION);

		if(tabPanel != null)
		{
			tabPanel.commit(true);
			tabPanel.resetContents();
			tabPanel = null;
		}

		viewContext.getProject().fireEvent(new FrameworkEvent(286, this));

		if(parameterOwner != null)
		{
			String fileName = parameterOwner.getXmlFileName();
			parameterOwner = null;
			EventGate.prevent();
			CoregenHelper.releaseFile(viewContext.getProject().getIpMgr(),
				fileName,
				true);
			EventGate.allow();
		}
	}

	/**
	 * Unlike the close paths, this writes the owner directly unless it is read-only, then releases
	 * its file. viewContext is cleared last, after the release that still reads it.
	 */
	@Override
	public void cleanup()
	{
		if(saveTimer.isRunning())
		{
			saveTimer.stop();
		}

		if(tabPanel != null)
		{
			tabPanel.resetContents();
		}

		if(parameterOwner != null)
		{
			if(!parameterOwner.isReadOnly())
			{
				parameterOwner.write(false);
			}

			String fileName = parameterOwner.getXmlFileName();
			parameterOwner = null;
			EventGate.prevent();
			CoregenHelper.releaseFile(viewContext.getProject().getIpMgr(),
				fileName,
				true);
			EventGate.allow();
		}

		viewContext = null;
		super.cleanup();
	}

	@Override
	public void handleEvent(FrameworkEvent event)
	{
	}

	/**
	 * Each relevant event debounces the save timer by restarting it if running or starting it
	 * otherwise. Example: edits arriving 500 ms apart produce one save 2 s after the last edit.
	 */
	@Override
	public void handleTclEvent(HTclEvent e)
	{
		FileEvent fe = new FileEvent(e);

		switch((RDITclEventType) e.getType())
		{
			case PACKAGER_OBJECT_ADD:
				// Additions count only after the fact, and only when the key type is a parameter
				// definition.
				if(e.isAfter() &&
					fe.getKeyType() == PARAMETER_DEFINITION)
				{
					if(saveTimer.isRunning())
					{
						saveTimer.restart();
					}
					else
					{
						saveTimer.start();
					}
				}
				break;

			case PACKAGER_OBJECT_CHANGE:
				if(e.isAfter())
				{
					// A change whose data type is a parameter definition first pushes new values
					// into every recorded editor through updateValue, then schedules the save. A
					// change that only has a definition key type just schedules the save.
					if(fe.getDataType() == PARAMETER_DEFINITION && editors != null)
					{
						for(int i = 0, n = editors.size(); i < n; ++i)
						{
							ParameterEditorHandler editor = (ParameterEditorHandler) editors.get(i);
							editor.updateValue();
						}
					}

					if(fe.getDataType() == PARAMETER_DEFINITION ||
						fe.getKeyType() == PARAMETER_DEFINITION)
					{
						if(saveTimer.isRunning())
						{
							saveTimer.restart();
						}
						else
						{
							saveTimer.start();
						}
					}
				}
				break;

			case PACKAGER_OBJECT_DELETE:
				// Deletions are caught before they happen, covering a deleted abstraction or
				// definition, or anything keyed by a definition.
				if(e.isBefore() &&
					(fe.getDataType() == PARAMETER_ABSTRACTION ||
					fe.getDataType() == PARAMETER_DEFINITION ||
					fe.getKeyType() == PARAMETER_DEFINITION))
				{
					if(saveTimer.isRunning())
					{
						saveTimer.restart();
					}
					else
					{
						saveTimer.start();
					}
				}
				break;
		}
	}
}
