package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.button.ResourceButton2;

/**
 * Tab page that builds its settings view lazily, the first time it is made visible.
 */
public class GenSettingPage extends TitledConfigPanel {
    /**
     * General settings view.
     */
    private GenSettingView view = null;
    ResourceButton2 panelHelper;
    /**
     * Customizer model.
     */
    HACGCJModel model;

    /**
     * Creates a new GenSettingPage instance.
     *
     * @param title A String to show as this tab page's title.
     */
    public GenSettingPage(HACGCJModel jmodel, String title) {
        // Initialize the parent.
        super(title);

        // The view is not built here; setVisible(true) creates it, so view stays null until then.
        model = jmodel;
    }
    
    /**
     * Creates this panel's interface.
     */
    private void createLayout() {
        // initComponents must run before addComponent, and view must already be set by setVisible.
        initComponents();
        addComponent(view);
    }
    
    /**
     * Selects the settings group that matches 'helpText' in the view,
     * if there is one.
     *
     * @param helpText The name of a settings group.
    */
    @Override
    public void setHelpText(String helpText) {
        // If this runs before the page has been shown once, view is still null and a known group
        // name would throw.
        if (groupTitle(helpText) != null)
            view.selectGroup(groupTitle(helpText));
    }

    /**
     * If the argument is true, shows the settings UI; otherwise hides it.
     *
     * @param isVisible A boolean indicating whether or not the settings UI should be visible.
     */
    @Override
    public void setVisible(boolean isVisible) {
        // Ensure that we've created the configuration UI, since it
        // isn't being created at construction time.
        if (view == null && isVisible) {
            // Built only once, on the first call with true; setVisible(false) never creates the
            // view.
            view = new GenSettingView(this, model);
            createLayout();
        }
        
        // Call the parent's method.
        super.setVisible(isVisible);
    }
    
    /**
     * Maps a help key to a tree group title; the match is exact and case-sensitive, and unknown
     * keys give null.
     */
    private String groupTitle(String param) {
        // A null key throws here, because equals is called on the argument.
        if (param.equals("DMAGrp")) {
            return GenSettingTreePanel.DMA_GROUP;
        } else if (param.equals("GeneralSettingsGrp")) {
            return GenSettingTreePanel.GENERAL_GROUP;
        } else if (param.equals("AxiACP")) {
            return GenSettingTreePanel.ACP_SLAVE_GROUP;
        } else if (param.equals("HPAxiSlave")) {
            return GenSettingTreePanel.HP_SLAVE_GROUP;
        } else if (param.equals("AxiGpGrpSlave")) {
            return GenSettingTreePanel.GP_SLAVE_GROUP;
        } else if (param.equals("AxiGpGrpMaster")) {
            return GenSettingTreePanel.GP_MASTER_GROUP;
        } else return null;
    }

}
