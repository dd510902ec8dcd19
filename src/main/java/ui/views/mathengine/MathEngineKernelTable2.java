/*
 * Builds a selectable panel that lists kernels. The constructor installs a KernelTableModel2 whose
 * rows are triplets, puts a kernel renderer on the first column, and takes the selection and
 * highlight models from the owning tab. Filtering and removal go to the model. getObject maps a
 * table row back to the Selectable held in the first slot of that row's triplet. The table itself
 * is a KernelTableImpl, created through createTable.
 */
package ui.views.mathengine;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.ExtendedTable;
import ui.views.BaseTab;

public class MathEngineKernelTable2 extends SelectablePanel {
    public final static int COLUMN_INDEX_0 = 0;
    public final static int COLUMN_INDEX_1 = 1;
    public final static int COLUMN_INDEX_2 = 2;
    public final static int COLUMN_INDEX_3 = 3;

	private KernelTableModel2 kernelModel;
	private BaseTab mainView;

    public MathEngineKernelTable2(final BaseTab mainView) {
        super(mainView.getMainWindow(), (HResource) null);
        String title = "Math Engine Kernel Table";
        kernelModel = new KernelTableModel2(this);
        this.mainView = mainView;
        setModel(kernelModel);
        // Only column 0 gets the kernel renderer here.
        table.getColumnModel().getColumn(0).setCellRenderer(new KernelCellRenderer(this));
        m_selection = mainView.getSelection();
        m_highlight = mainView.getHighlight();
        // initSelection runs last, after both the selection model and the highlight model have
        // been taken from the tab.
        initSelection();
    }

	public Collection getKernels() {
		return kernelModel.rows;
	}

    @Override
    protected ExtendedTable createTableView() {
        // The table is also stored in the inherited field, so the constructor's later use of table
        // reaches this KernelTableImpl.
        table = new KernelTableImpl(this, getResource());
        return table;
    }

	public void setFilter(final String filterText) {
		kernelModel.loadFile(filterText);
	}

	@Override
	public void removeObjects(final Iterator objs) {
		kernelModel.refreshFrom(objs);
	}

	@Override
	public Selectable getObject(final int i) {
		// Rows are triplets whose first slot holds the Selectable shown on that row.
		return (Selectable) ((Triplet) kernelModel.rows.get(i)).getObj1();
	}

    /** {@inheritDoc} */
    @Override
	protected void initPopup(final JPopupMenu popupMenu) {
    }

    /** {@inheritDoc} */
    @Override
	public Icon getIconForObject(final Selectable obj) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
	protected SortableTable createTable() {
        return createTableView();
    }
}
