/*
 * Maps an IconPathField to a component definition's vendor. Null data loads as empty text. On
 * action, the text is written back through ComponentCommands unless the context is cancel or exit
 * or no data is attached.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.componenttasks.ComponentCommands;

class VendorAccessor implements IconSource {

    final IdentificationPanel panel;

    VendorAccessor(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getMappingName(IPComponentDefinition pageData) {
        return pageData == null ? "" : pageData.getVendor();
    }

    @Override
    public void applyMapping(PackagerContext context, IPComponentDefinition pageData, String text) {
        if (PackagerContext.isCancelOrExit(context)) {
            return;
        }

        if (pageData == null) {
            return;
        }

        // The comparison ignores case, so changing only the case of the vendor writes nothing.
        if (!text.equalsIgnoreCase(pageData.getVendor())) {
            ComponentCommands.setVendor(pageData, text);
        }
    }
}
