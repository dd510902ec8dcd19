/*
 * Hosts the category list and creates the category chooser dialog that the list's add button
 * opens. CategoryListPanel and CategoryChooserDialog reach back through view, dialog and
 * categoryPanel.
 */
package ui.dlg.coregen.icon;

import java.awt.BorderLayout;

import org.jdesktop.swingx.JXPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.definition.create.PackagerDialogBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.views.packager.IpPackagerView;

/**
 * Panel listing the IP categories, with a dialog to add more
 */
public class PropertyToolbar extends JXPanel {

    final IpPackagerView view;
    PackagerDialogBase dialog;
    CategoryListPanel categoryPanel;
    private HResource m_resource;

    public PropertyToolbar(IpPackagerView view, HResource resource) {
        super(new BorderLayout(2, 0));
        this.view = view;
        this.m_resource = resource;

        init();
    }

    @Override public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }
    
    public void updateToolbar() {
      if( categoryPanel != null ) {
        categoryPanel.updateButtons();
      }
    }
    
    private void init() {
        // categoryPanel is built first, and its constructor already reads view. dialog stays null
        // until the end of init, so onAdd cannot be used before construction finishes.
        categoryPanel = new CategoryListPanel(this);
        GridPanel panel = new GridPanel(false);
        panel.addComponent(0, 0, categoryPanel, true);
        this.add(panel, BorderLayout.CENTER);
        dialog = new CategoryChooserDialog(this, view);
        // The 400 minimum width is passed through scaleSize so it follows the display scaling.
        dialog.setMinWidth(SwingUtils.scaleSize(400f));
    }
}
