/*
 * Fills the checkpoint combo from the project's utility sources: enabled design-checkpoint files
 * sorted by name, followed by placeholder strings. It preselects the source matching the panel's
 * initial path. It installs CheckpointCellRenderer for display, uses the selected source's full
 * path as the tooltip, and draws each source file with its own icon.
 */
package ui.dlg.incremental;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class CheckpointComboBox extends HComboBox {
    final CheckpointChooserPanel panel;

    CheckpointComboBox(CheckpointChooserPanel panel, HResource res) {
        super(res);
        this.panel = panel;

        // Populate only when a project is set
        if (panel.m_project != null) {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            DesignIndex index = panel.m_project.getDesignMgr();
            DesignGroup group = index != null ? index.getUtilitySources() : null; 

            if (group != null) {
                // Add enabled checkpoint sources, sorted by name
                group.getSourceFiles().stream()
                    .filter(s -> s.getFileType().isDesignCheckpoint() && s.isEnabled())
                    .sorted((s1,s2) -> s1.getName().compareTo(s2.getName()))
                    .forEach(model::addElement);

                boolean hasItems = false;
                if (model.getSize() > 0) {
                    hasItems = true;
                    if (panel.checkpointPath != null && !panel.checkpointPath.isEmpty()) {
                        // If the initial path matches no utility source, the model keeps its
                        // default selection, which is the first element added.
                        SourceFile src = group.findFile(new File(panel.checkpointPath));

                        if (src != null)
                            model.setSelectedItem(src);
                    }
                } else { // add the option of no existing sources if the list is empty
                    model.addElement("No Existing Utility Sources");
                }
                // Always appended last, so choosing it from the list triggers the file chooser in
                // CheckpointSelectionListener.
                model.addElement("Add new design checkpoint");

                if ((panel.checkpointPath == null || panel.checkpointPath.isEmpty()) && 
                    !hasItems)
                    model.setSelectedItem("No Existing Utility Sources");
            } else {
                // With no utility-source group, only the two placeholders appear, and the first is
                // selected by the model's default.
                model.addElement("No Existing Utility Sources");
                model.addElement("Add new design checkpoint");
            }
            this.setModel(model);
        }
        // The renderer is installed with or without a project, so entries display the same way for
        // any model.
        this.setRenderer(new CheckpointCellRenderer(this));
    }
    
    @Override
    public String getToolTipText() {
        Object selectedItem = this.getSelectedItem();
        if (selectedItem instanceof SourceFile) {
            SourceFile sf = (SourceFile)selectedItem;
            return sf.getFullPath();
        } else {
            return super.getToolTipText();
        }
    }

    /**
     * Returns null for placeholder strings and chosen paths, so only project sources get an icon.
     */
    @Override
    protected HIcon getIconForObject(Object obj) {
        if (obj instanceof SourceFile) {
            return ((SourceFile)obj).getIcon();
        }
        return null;
    }
}
