package ui.views.blockdesign;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/** The clock port combo box of the ExternalInterface panel. */
class ClockPortComboBox extends HComboBox {
    final ExternalInterfacePanel panel;

    /**
     * Combo Box
     * 
     * @param aPanel The panel owning the combo box.
     * @param aTitle The resource of the combo box.
     */
    ClockPortComboBox(final ExternalInterfacePanel aPanel, final HResource aTitle) {
        super(aTitle);
        panel = aPanel;
    }

    /**
     * Gets the icon to display based on the current selection.
     * 
     * @param object Selection to determine Icon
     * @return Icon for selected object.
     */
    @Override
    protected HIcon getIconForObject(final Object object) {
        HIcon ret = null;
        // Entries that are not Selectable, such as the empty-string placeholder, get no icon.
        if (object != null && object instanceof Selectable) {
            // Uses the owning panel's view to pick the icon.
            ret = panel.view.getHIconForObject((Selectable) object);
        }
        return ret;
    }
}
