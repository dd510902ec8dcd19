/*
 * Supplies the confidence popup: a fixed title, and a body that the owning summary panel builds
 * anew on each getComponent call.
 */
package ui.views.power.summary;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class ConfidenceDetailsProvider implements DelayInfo {

		final PowerResultSummaryPanel owner;
		ConfidenceDetailsProvider(PowerResultSummaryPanel owner) {
			this.owner = owner;
		}
		
		
		@Override
		public Component getComponent() {
			return owner.createConfidenceDetails();
		}

		@Override
		public String getTitle() {
			return "Confidence Level Details";
		}

	}
