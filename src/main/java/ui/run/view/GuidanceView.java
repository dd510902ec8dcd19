/*
 * A run-area view registered under the guidance view type, with nothing added to its base.
 */
package ui.run.view;

import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

public class GuidanceView extends RunBaseView {

	public GuidanceView(PlanAheadTab tab) {
		super(ViewType.FRANK_GUIDANCE, tab);
	}

}
