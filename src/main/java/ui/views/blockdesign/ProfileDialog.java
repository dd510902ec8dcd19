/*
 * Finder dialog whose isOK first stores the owning LayersPanel's extraPanel.buildCommand() result
 * in preferenceCache, keyed by the result name field's text. It then returns FinderDialog's own
 * answer, so the entry is stored whether or not that answer is true.
 */
package ui.views.blockdesign;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

class ProfileDialog extends FinderDialog {

    final OpenProfileAction owner;

    ProfileDialog(OpenProfileAction owner, ViewContext2 view, boolean horizontal) {
        super(view, horizontal);
        this.owner = owner;
    }

    @Override
    public boolean isOK() {
        owner.owner.preferenceCache.put(resultNameField.getText(), owner.owner.extraPanel.buildCommand());
        return super.isOK();
    }

}
