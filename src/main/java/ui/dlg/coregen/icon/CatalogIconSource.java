/*
 * Connects the catalog icon field to the component definition's catalog-icon file group.
 * getMappingName reads the stored path for display, and applyMapping hands an edited path to the
 * panel's applyIcon to write it back.
 */
package ui.dlg.coregen.icon;

import java.io.File;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.packaging.tasks.ProjectFiles;

class CatalogIconSource implements IconSource {
    final CoregenIconPanel panel;

    CatalogIconSource(CoregenIconPanel panel) {
        this.panel = panel;
    }

    /**
     * Joins the definition's root directory with the group's first stored file name, e.g. root /ip
     * and name img/c.png give /ip/img/c.png. A null definition, a missing group or a group with no
     * files yields an empty string.
     */
    @Override
    public String getMappingName(IPComponentDefinition componentDef) {
        if (componentDef == null) {
            return "";
        }
        FileGroup fileGroup = componentDef.getFileGroup(FileGroupTypes.catalogIcon().getViewName());
        if (fileGroup != null && fileGroup.getAllFiles().size() > 0) {
            String selectedString = ProjectFiles.getFileNames(fileGroup).get(0);
            return new File(componentDef.getRootDirectory(), selectedString).getPath();

        }
        return "";
    }

    @Override
    public void applyMapping(PackagerContext context, IPComponentDefinition componentDef, String path) {
        // Skips the write on cancel or exit, or when the definition is null.
        if (PackagerContext.isCancelOrExit(context)) {
            return;
        }
        if (componentDef == null) {
            return;
        }

        // The file group type passed here selects which of the definition's groups applyIcon
        // creates, replaces or removes.
        panel.applyIcon(path, componentDef, FileGroupTypes.catalogIcon());
    }
}
