/*
 * Wizard page that shows the configuration options of the selected example template. update()
 * passes the chosen device or board to the template, fetches the template's GUI data and builds or
 * rebuilds the panel. createWizardContent returns that panel, so it is null until update() has run
 * with GUI data present. Each button setup installs a fresh Next action, which checks the
 * template's parameter errors before moving on.
 */
package ui.dlg.newproject;

import javax.swing.JComponent;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.dlg.layout.GuiPanel;
import ui.frmwork.HCEDGuiData;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.ResourceWizardPage;

public class ConfigureProjectPage extends ResourceWizardPage {

    private static final String TITLE = "Configure Project";
    protected static final String DESCRIPTION = "Configure options of Example Project";

    final ModalDialog wizard;

    public ConfigureProjectPage(ModalDialog wizard) {
        super(TITLE, DESCRIPTION, PaResourceKeys.NewProjectWizard_CONFIGURE_OPTIONS_OF_EXAMPLE_PROJECT);
        this.wizard = wizard;
    }

    /************************************************************************************
     * Members
     ************************************************************************************/

    GuiPanel configurePanel = null;
    /**
     * GUI data of the template last seen; null means that template offered none, which hasGuiData
     * reports.
     */
    private HCEDGuiData projectGuiData;

    /************************************************************************************
     * Methods
     ************************************************************************************/

    public void update() {
        // A template without parameters gets only the device name and an empty internal name. One
        // with parameters takes the board's part name and internal name, so this branch assumes a
        // board is selected.
        if (wizard.templatePage.getSelectedTemplate().getParameterNames().isEmpty()) {
            DeviceInfo2 device = wizard.projectNamePage.getDevice();
            wizard.templatePage.getSelectedTemplate().setPartInfo(device.getName(), "");
        } else {
            BoardPart boardPart = wizard.projectNamePage.getBoard();
            wizard.templatePage.getSelectedTemplate().setPartInfo(boardPart.getBoardPartName(),
                                                         boardPart.getInternalName());
        }
        projectGuiData = wizard.templatePage.getSelectedTemplate().getGuiData();

        if (projectGuiData != null) {
            // The panel is created once and rebuilt in place afterwards, so later updates reuse
            // the same panel object.
            if (configurePanel != null) {
                configurePanel.rebuild(wizard.templatePage.getSelectedTemplate());
            } else {
                configurePanel = new GuiPanel(wizard.templatePage.getSelectedTemplate());
            }

            revalidate();
            configurePanel.repaint();
        }        
    }

    public boolean hasGuiData() {
        return projectGuiData != null;
    }
    
    /**
     * Refetches the GUI data when none is cached or when it belongs to a template with a different
     * name. It then reports whether that data has at least one GUI parameter, and returns false
     * when the template has no GUI data.
     */
    public boolean hasExampleOptions() {
        if (projectGuiData != null) {
            String name1 = projectGuiData.getTemplate().getName();
            String name2 = wizard.templatePage.getSelectedTemplate().getName();
            if (!name1.equals(name2)) {
                projectGuiData = wizard.templatePage.getSelectedTemplate().getGuiData();    
            }
        } else {
            projectGuiData = wizard.templatePage.getSelectedTemplate().getGuiData();    
        }

        if (projectGuiData != null) {
            return projectGuiData.getGuiParameters().size() != 0;
        } else {
            return false;
        }
    }
    
    /**
     * Page components and initialization.
     */
    public JComponent createWizardContent() {
        return configurePanel;
    }

    /**
     * Sets up the wizard Back/Next/Finish/Cancel buttons
     */
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        updateNextAction();
    }

    protected void updateNextAction() {
        wizard.setNextAction(new ConfigureProjectNextAction(this, "Next >"));
    }
}
