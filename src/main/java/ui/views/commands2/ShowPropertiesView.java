/*
 * Shows the properties view, always offered and runnable, focused on the current selection.
 */
package ui.views.commands2;

import ui.data.Selectable;
import ui.views.ViewContext2;
import ui.views.ViewType2;

/**
 * Show the Properties view.
 */
public class ShowPropertiesView extends ViewCommand {
    public ShowPropertiesView(ViewContext2 vc) {
        super(vc, ViewType2.PROPERTIES);
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void run() {
        // Navigates to the first selected object before the view is shown; with no selection the
        // view opens without navigating.
        Selectable sel = projectTab.getSelection().getFirst();
        if (sel != null) {
            projectTab.getPropertiesView().navigateTo(sel);
        }

        super.run();
    }
}
