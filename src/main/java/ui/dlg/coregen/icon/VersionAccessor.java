/*
 * Maps an IconPathField to a component definition's version. Null data loads as empty text. On
 * action, the text is written back through ComponentCommands unless the context is cancel or exit
 * or no data is attached.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.componenttasks.ComponentCommands;

class VersionAccessor implements IconSource {

    final IdentificationPanel panel;

    VersionAccessor(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getMappingName(IPComponentDefinition pageData) {
        return pageData == null ? "" : pageData.getVersion();
    }

    @Override
    public void applyMapping(PackagerContext context, IPComponentDefinition pageData, String text) {
        if (PackagerContext.isCancelOrExit(context)) {
            return;
        }

        if (pageData == null) {
            return;
        }

        // The comparison ignores case, so a change of case alone writes nothing.
        if (!text.equalsIgnoreCase(pageData.getVersion())) {
            ComponentCommands.setVersion(pageData, text);
        }
    }
}
