/*
 * Searchable, single-selection list of part names for AddXilinxDeviceDialog, backed by the
 * dialog's listModel. doRemoveRows rebuilds that model from the dialog's parts and shows it
 * through a sortable wrapper that uses a natural-order comparator. Each selection change is sent
 * back to the dialog's OK-button check.
 */
package ui.views.jtag.dialogs;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

class XilinxPartListPanel extends SelectablePanelSuper {
    final AddXilinxDeviceDialog dialog;

    XilinxPartListPanel(AddXilinxDeviceDialog deviceDialog, HResource resource) {
        super(resource);
        this.dialog = deviceDialog;
    }

    @Override
    public Selectable getObject(int i) {
        return (Selectable) this.dialog.listModel.get(i);
    }

    @Override
    protected void doRemoveRows(Iterator it) {
        // The iterator argument is not used. A new model is built from every entry of parts, each
        // wrapped as a SelectableGroup with ObjectType.NONE and the part name.
        this.dialog.listModel = new DefaultListModel();
        Iterator partIt = this.dialog.parts.iterator();
        while (partIt.hasNext()) {
            this.dialog.listModel.addElement(new SelectableGroup(ObjectType.NONE, (String) partIt.next(), (HResource) null));
        }
        SortableListModel sortableListModel = new SortableListModel(this.dialog.listModel);
        // setAlwaysUseComparators makes the wrapper apply this comparator to the entries.
        sortableListModel.setComparator(Strings.getNaturalComparator());
        sortableListModel.setAlwaysUseComparators(true);
        sortableListModel.setSortOrder(1);
        setModel(sortableListModel);
        // Single selection matches the dialog, which adds one part per OK.
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.list.getSelectionModel().addListSelectionListener(new PartSelectionListener(this));
    }

    @Override
    protected void makeVisible(Selectable selectable) {
    }

    @Override
    public Icon getIconForObject(Selectable selectable) {
        return null;
    }

    @Override
    protected void initPopup(JPopupMenu jPopupMenu) {
    }
}
