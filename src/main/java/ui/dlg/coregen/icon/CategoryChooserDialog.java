/*
 * Shows a taxonomy chooser for picking IP categories and, on OK, reloads the owning toolbar's
 * category list from the current IP. createActionPanel builds the chooser with a toolbar bound to
 * the packager tab of the owner's view. createActionContent casts the base content to
 * TaxonomyChooserPanel, keeps it in chooserPanel and wraps it with its toolbar. onOK reads the
 * selection from that kept panel.
 */
package ui.dlg.coregen.icon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.definition.create.PackagerDialogBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;

class CategoryChooserDialog extends PackagerDialogBase {

    TaxonomyChooserPanel chooserPanel;
    final PropertyToolbar owner;

    CategoryChooserDialog(PropertyToolbar owner, IpPackagerView view) {
        super(view);
        this.owner = owner;
        // init() runs only after owner is set, because createActionPanel reads owner.view and
        // would fail on a null owner.
        init();
    }

    @Override
    protected PanelBase createActionPanel() {
        ToolBar toolbar = new ToolBar(ViewType.IP_PACKAGER_VIEW, owner.view.getPackagerTab(), 1);
        return new TaxonomyChooserPanel(toolbar);
    }
    
    @Override 
    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);
        // OK and Cancel are re-enabled after every property change, whatever the base did. The
        // empty-selection check is left to onOK.
        this.m_okButton.setEnabled( true );
        this.m_cancelButton.setEnabled( true );
    }

    @Override
    protected Component createActionContent() {
        // chooserPanel is only assigned here, so onOK would hit a null panel if it ran before the
        // content was created.
        chooserPanel = (TaxonomyChooserPanel)super.createActionContent();

        JPanel panel = getJPanel();
        panel.setBorder(GridPanel.getDefaultBorder());
        panel.add(SwingUtils.createPanelWithToolBar(chooserPanel.getToolBar(), chooserPanel), BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected String getDialogTitle() {
        return "IP Categories";
    }

    @Override
    protected String getInfoText() {
        return "Choose or create an IP category.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.HTaxonomyChooserPanel_CHOOSE_OR_CREATE_IP_CATEGORY;
    }

    @Override
    protected JComponent getInfoPanelContent() {
        return getInfoComponent();
    }

    @Override
    public void onOK() {
        // With no category selected, an error is shown and super.onOK is skipped, so the base OK
        // step never runs.
        if (chooserPanel.getSelectedCategories().size() == 0) {
            MessageDialogs.showTypedMessage(this, "Select at least one IP Category to proceed.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            super.onOK();
            // The list is reloaded from the current IP after the base OK step, so the panel shows
            // what the IP now holds.
            owner.categoryPanel.updateList();
        }
    }

    @Override
    protected Component createInfoContent() {
        return getInfoPanelContent();
    }
}
