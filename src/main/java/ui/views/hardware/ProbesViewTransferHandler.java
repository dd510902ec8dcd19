/*
 * Lets selected items be dragged out of the probes view as a SelectableTransferable that carries
 * the items and their names joined by single spaces; nothing can be dropped into the view.
 */
package ui.views.hardware;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.Selectable;
import ui.data.SelectableTransferable;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;

class ProbesViewTransferHandler extends TransferHandler {
	final ProbesView view;

	ProbesViewTransferHandler(ProbesView view) {
		this.view = view;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return DnDConstants.ACTION_COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// The set collapses repeated items, such as several bits of one field.
		Set<Selectable> sels = new HashSet<Selectable>();
		String         name = "";

		for(Selectable sel : view.m_selection.getSelectables()) {
			if (sel instanceof DebugProbe) {
				DebugProbe probe = (DebugProbe) sel;

				sels.add(probe);
				// The separator goes before every name except the first.
				name += (name.length() > 0) ? " " : "";
				name += probe.getLongName();

			} else if (sel instanceof ProbeBit) {
				// A selected bit contributes its whole field; the field's name joins the text only
				// when the field itself is not among the selected items.
				LabToolsField field = ((ProbeBit)sel).getLabNet();

				sels.add(field);
				if (!view.m_selection.getSelectables().contains(field)) {
					name += (name.length() > 0) ? " " : "";
					name += field.getName();
				}
			} else if (sel instanceof VioSelectable || 
					sel instanceof DeviceOptions) {
				sels.add(sel);
				name += (name.length() > 0) ? " " : "";
				name += sel.getName();
			}
		}
		return new SelectableTransferable(name, sels);
	}

	@Override
	protected void exportDone(JComponent c, Transferable data, int action) {
	}

	/**
	 * Every drop is refused, so importData also returns false.
	 */
	@Override
	public boolean canImport(TransferHandler.TransferSupport support) {
		return false;
	}

	@Override
	public boolean importData(TransferHandler.TransferSupport support) {
		return canImport(support);
	}
}
