package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import ui.dlg.definition.base.PanelBase;
import ui.dlg.packager.panels.LicenseFeaturesPanel;
import ui.utils.jide.wizard.TimingWizardDialog;

// ====================================================================
/**
 * This is the license feature page in {@link IpWizardDialog}.
 */
class LicenseFeaturePage extends BaseWizardPage
{

    private static final String title = "IP License Feature Setup Page";
    private static final String DESCRIPTION = "Enter License Features contained within your IP.";

    // ----------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param dialog The parent dialog to attach to.
     */
    public LicenseFeaturePage(TimingWizardDialog dialog)
    {
        super(title, DESCRIPTION, dialog);
    }

    @Override
    protected void initContentPane()
    {
        super.initContentPane();

        // The content keeps a reference to this page.
        PanelBase panel = new LicenseFeatureContent(this, new BorderLayout());
        // A new LicenseFeaturesPanel is built each time the content pane is set up.
        panel.add(new LicenseFeaturesPanel(), BorderLayout.CENTER);

        // The second argument asks that the panel be added so it fills the page.
        addComponent(panel, true);
    }

}   // End LicenseFeaturePage
