/*
 * Check box for one message severity. Toggling it writes that severity's show flag into the
 * owner's filterState and reapplies the filter; its show-only action asks the owner to select only
 * its own severity.
 */
package ui.views.cdc.report;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.checkbox.FilterPanel;
import ui.views.crossprobe.MessageSeverity;

class MessageTypeCheckBox extends FilterPanel {
	public MessageTypeCheckBox(CdcDetailsPanel owner, MessageSeverity messageType, HIcon icon, HResource tip, String description,
														 boolean checked) {
		super(icon, tip, description, checked);
		this.owner = owner;
		this.messageType = messageType;
	}

	/**
	 * A severity outside these three changes no flag but still reapplies the filter.
	 */
	protected void onFilterChanged() {
		switch (this.messageType) {
			case warning:
				this.owner.filterState.setShowWarning(isSelected());
				break;
			case info:
				this.owner.filterState.setShowInfo(isSelected());
				break;
			case critical_warning:
				this.owner.filterState.setShowCritical(isSelected());
				break;
			default:
				break;
		}
		this.owner.filterState.applySeverityFilter();
	}

	protected boolean isShowOnlyEnabled() {
		return true;
	}

	/**
	 * Exactly one flag is true; for a warning box the owner receives critical false, warning true
	 * and info false.
	 */
	protected void applyShowOnly() {
		boolean critical = this.messageType.equals(MessageSeverity.critical_warning);
		boolean warning = this.messageType.equals(MessageSeverity.warning);
		boolean info = this.messageType.equals(MessageSeverity.info);
		this.owner.setFilterSelection(critical, warning, info);
	}

	public MessageSeverity getMessageType() {
		return this.messageType;
	}

	final CdcDetailsPanel owner;
	private MessageSeverity messageType;
}
