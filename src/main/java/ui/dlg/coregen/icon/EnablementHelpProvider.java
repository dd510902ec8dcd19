/*
 * Supplies the title and scrollable HTML content for the "more info" popup beside the enablement
 * expression field. The content explains how a boolean expression over parameter names controls
 * whether an interface exists.
 */
package ui.dlg.coregen.icon;

import java.awt.Component;

import ui.resource.PaResourceKeys;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class EnablementHelpProvider implements DelayInfo {
    final InterfaceConfigPanel panel;

    EnablementHelpProvider(InterfaceConfigPanel configPanel) {
        panel = configPanel;
    }

    @Override
    public String getTitle() {
        return "Interface Enablement Expressions";
    }

    @Override
    public Component getComponent() {
        final String text =
            "Enablement expressions allow parameterized control over the existence of IP elements like ports and interfaces. Use the parameter name with numeric and comparison operators to form a boolean expression.";
        return PopupContainer.createScrollableHtmlContent(text,
                PaResourceKeys.InterfaceConfigurationPanel_ENABLEMENT_EXPRESSIONS_ALLOW_PARAMETERIZED);
    }
}
