/*
 * Lists simulator display names in a sorted list with a search panel. Rows are held in a
 * DefaultListModel, wrapped by a SortableListModel that is installed as the panel model.
 */
package ui.dlg.ip;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.dlg.common.SelectablePanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.simulation2.SimulatorNames;

/**
 * Panel for selection of simulators.
 */
@SuppressWarnings({ "unchecked" })
class SimulatorSelectionPanel extends SelectablePanelBase {
	
	private DefaultListModel listModel = new DefaultListModel();
	final CompatibleSimulatorsDialog dialog;
	
	@SuppressWarnings({ "unchecked" })
	public SimulatorSelectionPanel(final CompatibleSimulatorsDialog _dialog, final ViewContext2 viewContext, final HResource resource){
		super(viewContext, resource);
		dialog = _dialog;
		// The sortable wrapper always sorts with the natural string comparator, so every insertion
		// into listModel appears in that order.
		SortableListModel model = new SortableListModel(listModel);
		model.setComparator(Strings.getNaturalComparator());
		model.setAlwaysUseComparators(true);
		model.setSortOrder(1);
		setModel(model);
		initSelection();
		
	}
	
	@Override
	public Selectable getObject(int index) {
		
		return null;
	}

	public int getElementCount() {
		return listModel.getSize();
	}
	
	public void clearModel() {
		listModel.clear();
	}
	
	@Override
	protected void doRemoveRows(final Iterator iterator) {
		clearModel();
		Object obj = null;
		while (iterator.hasNext()) {
			obj = iterator.next();
			listModel.addElement(SimulatorNames.getSimulatorDisplayName(obj.toString()));
		}
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSearchPanelShowing(true);
	}
	
}
