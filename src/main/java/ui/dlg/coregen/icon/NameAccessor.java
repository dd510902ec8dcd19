/*
 * Maps an IconPathField to a component definition's name. Null data loads as empty text. On
 * action, the text is written back through ComponentCommands unless the context is cancel or exit
 * or no data is attached.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.componenttasks.ComponentCommands;

class NameAccessor implements IconSource {

    final IdentificationPanel panel;

    NameAccessor(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getMappingName(IPComponentDefinition pageData) {
        if (pageData == null) {
            return "";
        }

        // A definition named NewCore0, in any case, loads as an empty field, which NameValidator
        // then rejects as empty.
        if (pageData.getName().equalsIgnoreCase("NewCore0")) {
            return "";
        }

        return pageData.getName();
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
        if (!text.equalsIgnoreCase(pageData.getName())) {
            ComponentCommands.setName(pageData, text);
        }
    }
}
