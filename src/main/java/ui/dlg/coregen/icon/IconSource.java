/*
 * Contract for reading a component definition's mapping name and applying a named mapping to it in
 * a packager context.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;

public interface IconSource
{
    public String getMappingName(IPComponentDefinition ipdef);
    public void applyMapping(PackagerContext context, IPComponentDefinition ipdef, String mappingName);
}
