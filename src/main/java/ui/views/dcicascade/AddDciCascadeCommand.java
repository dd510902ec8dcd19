/*
 * Creates or edits a DCI cascade from a list of I/O banks whose first entry is treated as the
 * master. getSelectedBanks builds that list either from the bank and list given to the constructor
 * or from the current selection, and returns null when there is nothing usable; canRun and run
 * both depend on that null. run first reports any listed bank that is not in
 * IconStrings.getCascadableBanks. If the first bank is already a master, it compares the master's
 * current slaves with the rest of the list and plans the removals and moves. Otherwise it plans a
 * new cascade.
 */
package ui.views.dcicascade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.data.iconstr.IconStrings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class AddDciCascadeCommand extends FloorplanBaseCommand {
	/**
	 * Master bank given by the caller. When both this and m_banks are null, the current selection
	 * is used instead.
	 */
	private IoBank    m_bank;
	private List      m_banks;

	public AddDciCascadeCommand(ViewContext context)  {
		this(context, null, null);
	}

	public AddDciCascadeCommand(ViewContext context, IoBank bank, List banks) {
		super(context);

		m_bank    = bank;
		m_banks   = banks;
	}

	@Override
	protected boolean canRun() {
		return (getSelectedBanks() != null);
	}

	@Override
	protected void run() {
		List banks = getSelectedBanks();

		if (banks == null) {
			MessageDialogs.showTypedMessage(app.getMainWindow(),
					"Select at least two I/O banks",
					"Could not create DCI Cascade",
					JOptionPane.ERROR_MESSAGE);

			return;
		}

		// Removing the cascadable banks leaves the banks that cannot join. For example, a
		// selection of A, B and C where only A and B are cascadable leaves [C], so an error is
		// shown.
		List<IoBank> cascadableBanks = new ArrayList<IoBank>(banks);
		cascadableBanks.removeAll(IconStrings.getCascadableBanks(getFloorplan()));

		if (!cascadableBanks.isEmpty()) {
			String  message1    = "Could not create DCI Cascade";
				String     message2 = null;
				// One offender gives the singular message. Several are joined with commas, so ids
				// 3, 5 and 7 give "These banks cannot be added to a DCI Cascade: 3, 5, 7."
				// followed by the bank-type hint.
				if (cascadableBanks.size() == 1) {
					message2 = "Bank " + cascadableBanks.get(0).getId() + " cannot be added to a DCI Cascade.";
				} else {
					String message3 = "These banks cannot be added to a DCI Cascade: " + cascadableBanks.get(0).getId();
					StringBuilder remainingBanks = new StringBuilder();
					for (int i = 1; i < cascadableBanks.size(); ++i) {
						remainingBanks.append(", " + cascadableBanks.get(i).getId());
					}
					message2 = message3 + remainingBanks.toString() + ".";
				}
				String message = message2 + " Check the bank type (HR, HP, etc.)";

			MessageDialogs.showTypedMessage(app.getMainWindow(),
					message,
					message1,
					JOptionPane.ERROR_MESSAGE);
		} else if (IconStrings.getMasterBanks(getFloorplan()).contains(banks.get(0))) {
			// The first bank already masters a cascade, so its current slaves are compared with
			// the remaining listed banks.
			List oldBanks = IconStrings.getSlaveBanks(getFloorplan(), (IoBank) banks.get(0));
			// subList is copied, so the removeAll calls below do not change the banks list.
			List newBanks = new ArrayList(banks.subList(1, banks.size()));

			// banksToRemove holds current slaves missing from the new list, and banksToAdd holds
			// listed banks that are not yet slaves. For example, old {B, C} and new {C, D} give
			// remove {B} and add {D}.
			List banksToRemove = new ArrayList(oldBanks);
				banksToRemove.removeAll(newBanks);
			List banksToAdd = newBanks;
				banksToAdd.removeAll(oldBanks);

			// When the new list matches the current slaves exactly, nothing is planned.
			if (!banksToAdd.isEmpty() || !banksToRemove.isEmpty()) {
				if (!banksToRemove.isEmpty()) {
					// remove the cascade banks
					IconStrings.planRemoveBanks(getFloorplan(), banksToRemove, false);
				}

				if (!banksToAdd.isEmpty()) {
					// move the slaves to the new banks
					IconStrings.planMoveSlaves(getFloorplan(), banksToAdd, (IoBank) banks.get(0), 0, false);
				}
			}
		} else {
			// add cascades
			IconStrings.planCreateCascade(getFloorplan(), (IoBank) banks.remove(0), banks, false);
		}
	}

	@Override
	public String getHandlerName() {
		return "CreateDciCascade";
	}

	// The first bank of the returned list is the cascade master.
	private List getSelectedBanks() {
		// A selection only counts with two or more banks. A single selected bank yields null, so
		// canRun reports false.
		if (m_bank == null && m_banks == null) {
			SelectionModel selectionModel  = app.getSelection();
			Collection    banksCollection = selectionModel.getOfClass(IoBank.class);
			List          result          = new ArrayList(banksCollection);
			return result.size() > 1 ? result : null;
		} else if (!m_banks.isEmpty()) {
			// The explicit master is put at index 0, so callers can take the first entry as the
			// master.
			List result = new ArrayList(m_banks);
				result.add(0, m_bank);
			return result;
		} 			
			// An empty explicit list yields null, which disables the command.
			return null;
	}
}
