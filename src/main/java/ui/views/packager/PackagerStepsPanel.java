/*
 * Side panel listing the packaging steps of the current IP in a single-selection list backed by
 * StepListModel, inside a scroll pane. Selection changes reach the IpPackagerView through
 * listeners added with addListSelectionListener. StepsMouseListener calls back into
 * getSelectedItem, selectStep and showStepMenu. The panel also subscribes to the project's
 * framework events and to the shared Tcl broker's IP catalog creation event, and then refreshes
 * step status or notifies through MessageHelper. cleanup undoes these subscriptions.
 */
package ui.views.packager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionListener;

import ui.actions.ContextMenu;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.FilterableResourceList;
import ui.utils.swing.list.RolloverHighlighter;
import ui.views.treetable.property.ParameterListItem;
import ui.views.treetable.property.StepListModel;

class PackagerStepsPanel extends AbstractSearchablePanel
	implements HTclEventListener, FrameworkEventListener
{
	private final IpPackagerView ipPackagerView;
	FilterableResourceList stepsList;
	StepListModel stepListModel;

	public PackagerStepsPanel(IpPackagerView ipPackagerView)
	{
		super(PAResourceKey2.PackagerStepsPanel_PACKAGER_STEPS_LIST);

		this.ipPackagerView = ipPackagerView;

		createList();

		setLayout(new BorderLayout());

		HScrollPane sp = new HScrollPane(stepsList);
		sp.setBorder(SwingUtils.createEmptyBorder());
		add(sp, BorderLayout.CENTER);

		// The project is reached through the packager tab here; cleanup looks it up the same way
		// to remove this listener.
		Project proj = ipPackagerView.getPackagerTab().getProject();
		proj.addEventListener(this);
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// The broker subscription is scoped to CREATE_IP_CATALOG for this project, which is the
		// one case handleTclEvent acts on.
		broker.addListener(RDITclEventType.CREATE_IP_CATALOG, proj, this);
	}

	@Override
	public void setEnabled(boolean enable)
	{
		//Disabling the panel does not visually disable the JList.
		stepsList.setEnabled(enable);
		super.setEnabled(enable);
	}

	private void createList()
	{
		stepListModel = new StepListModel(ipPackagerView);
		String nm = "Packager steps list";
		stepsList = new PackagerStepsList(this, stepListModel, PAResourceKey2.PackagerStepsPanel_PACKAGER_STEPS_LIST);
		stepsList.addMouseListener(new StepsMouseListener(this));
		// Single selection keeps getSelectedValue pointing at the one current step.
		stepsList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		stepsList.setUI(new PackagerStepsListUI());
		stepsList.setBackground(Color.WHITE);
		stepsList.setCellRenderer(new ParameterListCellRenderer());

		stepsList.addHighlighter(new RolloverHighlighter());
		stepsList.setRolloverEnabled(true);

		ToolTipManager.sharedInstance().registerComponent(stepsList);
	}

	public void addListSelectionListener(ListSelectionListener listener)
	{
		if(stepsList != null)
		{
			stepsList.addListSelectionListener(listener);
		}
	}

	final void showStepMenu(MouseEvent e, ParameterListItem item)
	{
		ContextMenu menu = new ContextMenu(null);

		switch(item.getSection())
		{
			default:
				break;
		}

		SwingUtils.hideDuplicateSeparators(menu);
		SwingUtils.showPopup(menu, stepsList, e);
	}

	/**
	 * Returns null both for an empty selection and for a selected value that is not a
	 * ParameterListItem, so callers need only one null check.
	 */
	final ParameterListItem getSelectedItem()
	{
		if(stepsList.isSelectionEmpty())
		{
			return null;
		}

		Object obj = stepsList.getSelectedValue();
		if(obj instanceof ParameterListItem)
		{
			return (ParameterListItem) stepsList.getSelectedValue();
		}

		return null;
	}

	public void selectStep(String name)
	{
		// Null or empty names are ignored, and when findItem yields null the current selection is
		// left as it is.
		if(name == null || name.isEmpty())
		{
			return;
		}

		ParameterListItem item = stepListModel.findItem(name);
		if(item != null)
		{
			// The true argument makes the list scroll so that the selected step is visible.
			stepsList.setSelectedValue(item, true);
		}
	}

	public String getSelectedStepName()
	{
		ParameterListItem item = getSelectedItem();
		return item != null
			   ? item.getName()
			   : null;
	}

	public PackagerStep getSelectedStep()
	{
		// Maps the selected item to its section, and yields null when there is no usable
		// selection.
		return getSelectedItem() != null
			   ? getSelectedItem().getSection()
			   : null;
	}

	@Override
	public Filterable getFilterable()
	{
		return stepsList;
	}

	@Override
	public void cleanup()
	{
		// Selection listeners are removed first, including the IpPackagerView added by
		// PackagerView, so none of them is called while the model is emptied below.
		ListSelectionListener list[] = stepsList.getListSelectionListeners();

		for(int i = 0; i < list.length; ++i)
		{
			stepsList.removeListSelectionListener(list[i]);
		}

		// Unlike in the constructor, the tab and its project are null-checked before
		// unsubscribing.
		if(ipPackagerView.getPackagerTab() != null && ipPackagerView.getPackagerTab().getProject() != null)
		{
			ipPackagerView.getPackagerTab().getProject().removeEventListener(this);
		}

		HTclEventBroker.sharedInstance().removeListener(this);

		// After cleanup both fields are null. handleEvent checks stepListModel, so project events
		// that arrive later do nothing.
		stepsList = null;
		stepListModel.removeAllElements();
		stepListModel = null;
		super.cleanup();
	}

	@Override
	public void handleTclEvent(HTclEvent event)
	{
		// The cast relies on the broker registration, which subscribes with an RDITclEventType.
		RDITclEventType type = (RDITclEventType) event.getType();

		switch(type)
		{
			case CREATE_IP_CATALOG:
			{
				// Catalog creation re-runs MessageHelper.updateAndNotify on the IP currently open
				// in the packager.
				MessageHelper.updateAndNotify(ipPackagerView.getCurrentIp());
				break;
			}
		}
	}

	@Override
	public void handleEvent(FrameworkEvent event)
	{
		// Acts only while the model exists, and only when the event object is an
		// IPComponentDefinition whose XML file name equals the packager's getIpPath(false).
		// Definitions of other IPs are ignored.
		if(stepListModel != null && event.getObject() != null &&
			event.getObject() instanceof IPComponentDefinition &&
			ipPackagerView.getIpPath(false).equals(((IPComponentDefinition) event.getObject()).getXmlFileName()))
		{
			IPComponentDefinition ipDef = (IPComponentDefinition) event.getObject();
			switch(event.getType())
			{
				// Types 285 and 287 only refresh step status, and 288 notifies through
				// MessageHelper. Any other type is ignored.
				case 285:
					stepListModel.refreshStatus(ipDef);
					break;

				case 288:
				{
					MessageHelper.updateAndNotify(ipDef);
					break;
				}
				case 293:
				{
					// For type 293 the event source carries a Boolean flag. Status is refreshed
					// first, and the flag is then passed to setLayoutError for the same
					// definition.
					boolean acceptedFlag = (Boolean) event.getSource();
					stepListModel.refreshStatus(ipDef);
					stepListModel.setLayoutError(ipDef, acceptedFlag);
					break;
				}
				case 287:
					stepListModel.refreshStatus(ipDef);
					break;
			}
		}
	}
}
