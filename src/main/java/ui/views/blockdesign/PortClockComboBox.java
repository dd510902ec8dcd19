package ui.views.blockdesign;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/** ClockCombo definition in the Properties panel. */
class PortClockComboBox extends HComboBox {
    final ExternalPortPanel panel;

    /**
     * Panel for the clock combo
     * 
     * @param aPanel The panel owning the combo box.
     * @param aTitle The resource of the combo box.
     */
    PortClockComboBox(final ExternalPortPanel aPanel, final HResource aTitle) {
        super(aTitle);
        panel = aPanel;
    }

    /**
     * Get the Icon for ClockPort.
     * 
     * @param object The object to get the icon for.
     * @return The icon, or null when the object is not Selectable.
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
