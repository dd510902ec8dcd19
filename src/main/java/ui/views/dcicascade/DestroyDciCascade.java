/*
 * Plans the removal of I/O banks from DCI cascades, using the banks given at construction or, if
 * there are none, the current selection. getRemovableBanks keeps only cascadable banks that are
 * not in IconStrings.getUncascadeBanks. It returns null when none remain, which makes canRun
 * report false and makes run show an error dialog.
 */
package ui.views.dcicascade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class DestroyDciCascade extends FloorplanBaseCommand {
	private List m_banks;

	public DestroyDciCascade(ViewContext context)  {
		this(context, (List) null);
	}

	public DestroyDciCascade(ViewContext context, IoBank bank) {
		// A single bank is wrapped in a one-element list. A null bank becomes a null list, so the
		// selection is used.
		this(context, bank != null ? Collections.singletonList(bank) : null);
	}

	public DestroyDciCascade(ViewContext context, List banks) {
		super(context);

		m_banks = banks;
	}

	@Override
	protected boolean canRun() {
		return getRemovableBanks() != null;
	}

	@Override
	protected void run() {
		List banks = getRemovableBanks();

		if (banks == null) {
			MessageDialogs.showTypedMessage(app.getMainWindow(),
					"Select at least one I/O bank",
					"Could not remove DCI Cascade banks",
					JOptionPane.ERROR_MESSAGE);

			return;
		}

		IconStrings.planRemoveBanks(getFloorplan(), banks, false);
	}

	@Override
	public String getHandlerName() {
		return "DestroyDciCascade";
	}

	private List getRemovableBanks() {
		List result;

		// An empty explicit list falls back to the selection, just as null does.
		if (m_banks != null && !m_banks.isEmpty()) {
			result = new ArrayList(m_banks);
		} else {
			SelectionModel selectionModel  = app.getSelection();

			result = new ArrayList(selectionModel.getOfClass(IoBank.class));
		}

		// For example, given A, B and C where C is not cascadable and B is in the uncascade set,
		// only [A] is left.
		result.retainAll(IconStrings.getCascadableBanks(app.getFloorplan()));
		result.removeAll(IconStrings.getUncascadeBanks(app.getFloorplan()));

		return !result.isEmpty() ? result : null;
	}
}
