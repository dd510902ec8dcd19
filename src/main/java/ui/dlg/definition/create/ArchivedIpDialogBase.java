/*
 * Lays out the packager dialogs that edit an archived IP. The info panel is on top, with a warning
 * icon when one is requested. Below it, createActionContent stacks the location, content and
 * import panels a subclass supplies, and each hook may return null to leave its panel out. The
 * subclass gives the title through getDialogTitle. Building happens in init, which a subclass may
 * call itself; otherwise showDialog runs it once before the dialog first appears.
 */
package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.definition.base.PanelBase;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.label.HLabel;
import ui.views.packager.IpPackagerView;

/**
 * Base of the packager dialogs that edit an archived IP or re-import its parameters or ports: the
 * info text on top, then the location panel and the import panel a subclass supplies.
 */
public abstract class ArchivedIpDialogBase extends AbstractInfoDialog {

    /** The packager view the dialog works on. */
    protected final IpPackagerView packagerView;
    private boolean editMode;
    private boolean showWarning;
    /**
     * Set once init has run, so showDialog builds the dialog at most once however often it is
     * shown.
     */
    private boolean initialized;

    /**
     * getDialogTitle is called from here, before the subclass's own field initializers run, so it
     * must not rely on the subclass's instance fields.
     */
    protected ArchivedIpDialogBase(IpPackagerView packagerView) {
        super(packagerView, null);
        this.packagerView = packagerView;
        setTitle(getDialogTitle());
    }

    protected abstract String getDialogTitle();

    /** Dialogs that give no info text leave the line above their panels empty. */
    @Override
    protected String getInfoText() {
        return "";
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    /** The component beside the info text, or null when the dialog shows none. */
    protected JComponent createInfoComponent() {
        return null;
    }

    /** The panel showing the packager view's current IP, or null when the dialog has none. */
    protected PanelBase createContentPanel() {
        return null;
    }

    /** The panel choosing where the IP goes, or null when the dialog has none. */
    protected PanelBase createLocationPanel() {
        return null;
    }

    /** The panel choosing what to import, or null when the dialog has none. */
    protected PanelBase createImportPanel() {
        return null;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** When set, a warning icon is shown beside the info text. */
    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    @Override
    protected void init() {
        super.init();
        initialized = true;
    }

    /** Dialogs that did not build their panels in their constructor build them here. */
    @Override
    public void showDialog() {
        if (!initialized) {
            init();
        }
        super.showDialog();
    }

    /**
     * The flag is read only when this runs, so a later setShowWarning call does not change an info
     * panel that is already built.
     */
    @Override
    protected JPanel createInfoPanel() {
        JPanel panel = super.createInfoPanel();
        if (showWarning) {
            // WEST puts the icon to the left of whatever the base class placed in the panel.
            panel.add(new HLabel(HIcon.WARNING.getIcon(), (HResource) null), BorderLayout.WEST);
        }
        return panel;
    }

    @Override
    protected Component createActionContent() {
        JPanel panel = new JPanel(new BorderLayout());
        // The location panel goes to NORTH and stays above the other panel whichever of the others
        // is present.
        PanelBase location = createLocationPanel();
        if (location != null) {
            panel.add(location, BorderLayout.NORTH);
        }
        PanelBase content = createContentPanel();
        if (content != null) {
            // The content panel is loaded from the view's current IP before it is added, so it
            // never shows empty data. onDataLoaded receives the same object just stored by
            // setPageData.
            content.setPageData(packagerView.getCurrentIp());
            content.onDataLoaded(content.getPageData());
            panel.add(content, BorderLayout.CENTER);
        }
        PanelBase imports = createImportPanel();
        // The import panel also goes to CENTER. BorderLayout keeps one component per region, so
        // when a subclass supplies both panels, the import panel is the one laid out.
        if (imports != null) {
            panel.add(imports, BorderLayout.CENTER);
        }
        return panel;
    }
}
