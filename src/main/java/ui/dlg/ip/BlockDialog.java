/*
 * Shows a Swing dialog that customizes a new IP or module reference instance, or re-customizes an
 * existing one. The constructor builds three areas in order: a banner with toolbar, a parameter
 * panel and a reply area with status banners and a license label. The parameter panel is backed by
 * one of three models: a customizer-backed HACGCJModel, a SimpleCustomizer-backed HACGCJModel, or
 * an XPG_JModel. On OK the model's messages are collected and the instance name and location are
 * checked; any message opens an ErrorsDialog and keeps the dialog open, otherwise the
 * TaskEndListener gets DONE, and Cancel gives it CANCELED. Presets and reset to defaults empty the
 * content and run a long task in a TaskDialog. In IP GUI start mode the content is hosted in the
 * main window's secondary container instead.
 */
package ui.dlg.ip;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.wizard.WizardStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.MainWindowFrame;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.cmd.DesignCommands;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.PairVectorVector;
import ui.customizerjni.PairVectorVectorIterator;
import ui.customizerjni.SimpleCustomizer;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IPInstVector;
import ui.data.coregen.GenerationSource;
import ui.data.coregen.InterfaceItem;
import ui.data.coregen.IpInstanceIterator;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.businterface.BusInterfaceCustomizer;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.ParamPanel2;
import ui.data.coregen.editor.UserPresetLoader;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.IpInstance;
import ui.data.model.Pin;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.ColorBannerPanel;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.TaskEndListener;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;
import ui.jmodel.ModelState;
import ui.jmodel.XPG_JModel;

/**
 * Several methods read the model: getModelInfo, getInstanceName, isModified, clearInitialState and
 * hidesDisabledPins. Each uses hacgcModel when it is non-null and otherwise xpgModel, so xpgModel
 * must have been built whenever hacgcModel is null.
 */
public class BlockDialog extends BaseDialog {

    /**
     * titleFor picks one of these titles, except for instances whose parent is a pin or port,
     * which get literal titles of their own.
     */
    private static final String CUSTOMIZE_IP_TITLE = "Customize IP";
    private static final String RTL_KERNEL_WIZARD_TITLE = "RTL Kernel Wizard";
    private static final String CUSTOMIZE_MODULE_REFERENCE_TITLE = "Customize Module Reference";
    private static final String RECUSTOMIZE_IP_TITLE = "Re-customize IP";
    private static final String RECUSTOMIZE_MODULE_REFERENCE_TITLE = "Re-customize Module Reference";

    private static final String ALL = "all";

    /**
     * Stays null unless the instance has IP data; buildContent then fills it with one item per
     * documentation kind the IP summary reports.
     */
    JPopupMenu helpMenu = null;

    final Project m_project;
    final CoreGenModule coreInstance;
    /**
     * Built only by createXpgPanel, which runs when the instance has neither a customizer nor a
     * simple customizer.
     */
    XPG_JModel xpgModel = null;
    /**
     * Comes from the constructor for the customizer path; createSimpleCustomizerPanel replaces it
     * with a model over the simple customizer.
     */
    HACGCJModel hacgcModel = null;

    /**
     * True when an existing instance is edited. It makes the instance name read-only, skips the
     * name uniqueness and location checks in onOK, and lets the lock and running-task banners
     * appear.
     */
    final boolean reCustomize;

    /**
     * May be null; when set, onOK reports DONE to it and onCancel reports CANCELED.
     */
    private final TaskEndListener taskRunner;

    /**
     * Empty means the default location; onOK sets it only for a new customization while
     * locationChooser is non-null and visible.
     */
    private String ipLocation = "";
    ParamPanel2 xpgPanel;
    /**
     * Set on both customizer paths; stays null on the XPG path or when the model reports
     * initialization errors.
     */
    CustomizerPanel paramPanel;
    JLabel licenseLabel;
    ViewContext2 mainWindowContext;

    private ToolBar m_toolBar;
    ResourceToggleButton advancedViewButton;
    private ResourceButton presetsButton = null;
    ResourceButton defaultsButton;

    private BusInterfaceCustomizer interfaceParamsButton = null;

    FileChooserField locationChooser;
    /**
     * Receives the model's initialization errors from createCustomizerPanel, one string per error.
     */
    StringVector messageQueue;
    private JPanel contentPanel;

    boolean customizationDone = false;
    private Map presetMap;

    /**
     * A LinkedHashMap, so iteration follows first insertion, and putAll on an existing name
     * replaces the value without moving it.
     */
    private Map scopeMap = new java.util.LinkedHashMap();

    /**
     * Together with HSystem.isStartIPGuiMode, decides that the instance name field is disabled
     * regardless of reCustomize.
     */
    private boolean guiStartMode;

    /** Set once a preset has been loaded into the customization; OK then regenerates the IP. */
    private boolean regenerateRequested = false;

    /** Set once the IP was reset before a preset was applied; re-customizing resets the IP's parameters. */
    private boolean resetParamsRequested = false;

    /**
     * Requires a non-null owner and a context whose main window has a frame. The dialog starts
     * modal only when its owner is not that frame, and buildContent also turns modality off when
     * the parent is the frame.
     */
    public BlockDialog(Component owner, ViewContext2 mainWindowContext, Project project, CoreGenModule instance, HACGCJModel model, boolean reCustomize,
            StringVector toDeliver, TaskEndListener listener, boolean guiStartMode) {

        // titleFor is static so it can run before the superclass constructor completes.
        super(owner, titleFor(reCustomize, instance), !owner.equals(mainWindowContext.getMainWindow().getFrame()) ? true : false,
                DialogOption.OK_CANCEL_OPTION);
        setAssignMnemonics(false);

        this.m_project = project;
        this.coreInstance = instance;
        this.hacgcModel = model;
        this.reCustomize = reCustomize;
        this.taskRunner = listener;
        this.messageQueue = toDeliver;
        this.guiStartMode = guiStartMode;
        this.mainWindowContext = mainWindowContext;

        setRegressionModeAutoOK(true);
        // Runs after every field above is assigned, because building the panels reads
        // coreInstance, hacgcModel, reCustomize, guiStartMode and messageQueue.
        buildContent(this.mainWindowContext);
        // Do not make OK the default button here
        this.getRootPane().setDefaultButton(null);

        // Only IPs whose VLNV name contains "sdx_kernel_wizard" get the special window icon.
        if (isKernelWizard(instance)) {
            setIconImage(HIcon.SDX_LOGO.getImage());
        }
    }

    public Project getProject() {
        return m_project;
    }

    public ViewContext2 getViewContext() {
        return mainWindowContext;
    }

    /**
     * createInfoContent must run before createActionContent. The toolbar built there creates
     * advancedViewButton, and the panel creators call setVisible on it; reversing the order would
     * throw a NullPointerException.
     */
    final void buildContent(final ViewContext2 mainWindowContext) {
        contentPanel = new JPanel(new BorderLayout());

        Component infoComp = createInfoContent();
        contentPanel.add(infoComp, BorderLayout.NORTH);

        Component actionComp = createActionContent();
        contentPanel.add(actionComp, BorderLayout.CENTER);

        Component reply = createReplyPanel();
        contentPanel.add(reply, BorderLayout.SOUTH);

        setContentPane(contentPanel);

        // Panels are made opaque on the Synthetica look and feel except on Windows 10.
        if (HLookAndFeel.isSyntheticaLNF() && !HSystem.isWindows10()) {
            SwingUtils.setOpaquePanels(infoComp, true);
        }

        // A dialog parented to the main frame never blocks it, whatever the constructor chose.
        if (getParent().equals(mainWindowContext.getMainWindow().getFrame())) {
            setModal(false);
        }

        if (coreInstance.getIPData() != null) {
            IpDataSummary ipInfo = new IpDataSummary(coreInstance.getIPData());
            // Clears the menu from an earlier build before a fresh one replaces it.
            if (helpMenu != null) {
                helpMenu.removeAll();
            }
            helpMenu = new ContextMenu();

            // A product guide wins over a data sheet. With both present, only SHOW_PRODUCT_GUIDE
            // is added; with only a data sheet, SHOW_DATA_SHEET is added; with neither, no item is
            // added.
            if (ipInfo.hasDataSheet() && !ipInfo.hasProductGuide()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_DATA_SHEET, mainWindowContext));
                // Every help item here is marked as not requiring Tcl, as the toolbar buttons are.
                mi.setRequiresTcl(false);
            } else if (ipInfo.hasProductGuide()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_PRODUCT_GUIDE, mainWindowContext));
                mi.setRequiresTcl(false);
            }

            if (ipInfo.hasVersionInfo()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_CHANGE_LOG, mainWindowContext));
                mi.setRequiresTcl(false);
            }
            if (ipInfo.hasProductWebPage()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_PRODUCT_WEBPAGE, mainWindowContext));
                mi.setRequiresTcl(false);
            }
            if (ipInfo.hasAnswerRecord()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_ANSWER_RECORD, mainWindowContext));
                mi.setRequiresTcl(false);
            }

            if (ipInfo.hasReadmeFile()) {
                MenuItem mi;
                helpMenu.add(mi = new MenuItem(ActionCommand.SHOW_READ_ME, mainWindowContext));
                mi.setRequiresTcl(false);
            }

            // For an IP instance, OK is hidden and Cancel becomes the default button when any of
            // three holds: the owning block is read-only, the parent is locked in the design, or
            // the window is read-only.
            if (coreInstance instanceof IpInstance) {
                IpInstance tempInst = (IpInstance) coreInstance;
                boolean isBlkReadOnly = false;
                if (tempInst.getParent() instanceof Block) {
                    isBlkReadOnly = ((Block) tempInst.getParent()).isReadOnly();
                }

                // The conditions short-circuit left to right, so the cast to BlockDesignWindow is
                // reached only when the block is writable and unlocked. At that point
                // mainWindowContext must be a BlockDesignWindow, or a ClassCastException is
                // thrown.
                if (isBlkReadOnly || mainWindowContext.getDesign().getLockState().isLocked((Selectable) tempInst.getParent())
                        || ((BlockDesignWindow) mainWindowContext).isReadOnly()) {
                    m_okButton.setVisible(false);
                    getRootPane().setDefaultButton(m_cancelButton);
                }
            }
        }
    }

    /**
     * For an IpInstance the parent decides the title and reCustomize is ignored. A Pin or
     * ConnectedInterface parent gives "Customize Pin", an external interface or port gives
     * "Customize Port", and any other parent gives a re-customize title. For other modules,
     * reCustomize true always gives "Re-customize IP", even for a module reference.
     */
    private static String titleFor(boolean reCustomize, CoreGenModule moduleInst) {

        if (moduleInst instanceof IpInstance) {
            Component2 parent = ((IpInstance) moduleInst).getParent();
            if (parent instanceof Pin || parent instanceof ConnectedInterface) {
                return "Customize Pin";
            } else if (parent instanceof ExternalInterface || parent instanceof ExternalPort) {
                return "Customize Port";
            } else {
                return moduleInst.isModuleRef() ? RECUSTOMIZE_MODULE_REFERENCE_TITLE : RECUSTOMIZE_IP_TITLE;
            }
        } else {
            return reCustomize ? RECUSTOMIZE_IP_TITLE :
                    (isKernelWizard(moduleInst) ? RTL_KERNEL_WIZARD_TITLE : CUSTOMIZE_IP_TITLE);
        }
    }

    /**
     * In regression non-robot mode, enabling OK also clicks it at once, so onOK runs as soon as
     * the model allows it.
     */
    public void setOkEnabled(boolean enabled) {
        // Never make the OK button the default button in the root pane
        m_okButton.setEnabled(enabled);
        if (enabled && HSystem.isRegressionNonRobotMode()) {
            m_okButton.doClick();
        }
    }

    /**
     *
     * @return core instance of customizing component
     */
    public CoreGenModule getCoreInstance() {
        return coreInstance;
    }

    /**
     * Whether the dialog shows the advanced view, that is, its advanced view toggle is selected.
     */
    public boolean isAdvancedMode() {
        // advancedViewButton always exists after construction, because createToolBar builds it
        // even when the toolbar is not shown.
        return advancedViewButton.isSelected();
    }

    /**
     *
     * @return boolean to denote whether the instance being customized is ip or
     *         module reference instance
     */
    public boolean isIpInstance() {
        return (coreInstance instanceof IpInstance);
    }

    /**
     *
     * @return location text of the selected component
     */
    public String getLocationText() {
        // Starts from the preferred default location. When re-customizing and the project's IP
        // manager finds an instance with this IP name, that instance's location(false) is used
        // instead.
        String compLocation = getDefaultLocation(m_project);
        if (reCustomize) {
            CoreGenModule inst = m_project.getIpMgr().findIPInstByName(coreInstance.getIPName());
            if (inst != null) {
                compLocation = inst.getLocation(false);
            }
        }
        return compLocation;
    }

    @Override
    public void showDialog() {
        // In start mode no separate window is shown; the content moves into the main frame.
        // Otherwise the GUI is marked busy for IP customization unless robot mode runs.
        if (HSystem.isStartIPGuiMode()) {
            showInSecondaryContainer();
        } else {
            if (!HSystem.isRobotRunningMode()) {
                HSystem.setGuiBusy(true, BusyState.IP_CUSTOMIZATION);
            }

            super.showDialog();
        }
    }

    /**
     * we do not want to show progress bar after customization dialog loads
     * @return false
     */
    @Override
    public boolean checkBackgroundProgressBar() {
        return false;
    }

    /**
     *
     * @param labelText license text to show, null or empty if no license was found
     */
    public void setLicenseStatus(String labelText) {
        // With no license text the label turns red and says customization stays disabled.
        // Otherwise the text gets " IP license available" appended, so "Found." becomes "Found. IP
        // license available". Only the found case releases the robot wait set in
        // addReplyPanelButtons. When the IP needs no license, licenseLabel is null and the text is
        // dropped.
        String healthyMsg = "IP license available";
        if (labelText == null || labelText.isEmpty()) {
            labelText = "<html><font color=red>IP license not found. Customization will remain disabled</font>";
        } else {
            labelText += " " + healthyMsg;
            if (HSystem.isRobotRunningMode()) {
                HSystem.setRobotShouldWait(false);
            }
        }
        if (licenseLabel != null) {
            licenseLabel.setText(labelText);
            licenseLabel.setToolTipText(labelText);
            licenseLabel.validate();
        }
    }

    /**
     * @return panel containing either the hacgc model view or the XPG model view
     */
    protected Component createActionContent() {
        // The order of the checks is the priority: a full customizer first, then a simple
        // customizer, then the XPG model. A null panel leaves the content area empty with its 11/7
        // pixel border.
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(SwingUtils.createEmptyBorder(11, 7, 11, 7));
        if (coreInstance.getCustomizer() != null) {
            CustomizerPanel cPanel = createCustomizerPanel();
            if (cPanel != null) {
                content.add(cPanel, BorderLayout.CENTER);
            }
        } else if (coreInstance.getSimpleCustomizer() != null) {
            CustomizerPanel cPanel = createSimpleCustomizerPanel();
            if (cPanel != null) {
                content.add(cPanel, BorderLayout.CENTER);
            }
        } else {
            ParamPanel2 xpgPanel = createXpgPanel();
            if (xpgPanel != null) {
                content.add(xpgPanel, BorderLayout.CENTER);
            }
        }
        // Called again after the panels exist, so that their components do not get mnemonics
        // either.
        setAssignMnemonics(false);
        return content;
    }

    protected Component createInfoContent() {

        // With IP data the banner reads "name (version)", for example "fifo (2.1)"; without it the
        // banner shows the bare IP name.
        String bannerName = "";
        if (coreInstance.getIPData() != null) {
            IpDataSummary info = new IpDataSummary(coreInstance.getIPData());
            bannerName += (info.getName() + " (" + info.getVersion() + ")");
        } else {
            bannerName += (coreInstance.getIPName());
        }

        final StyledLabel nameLabel = new StyledLabel(bannerName);
        nameLabel.addStyleRange(new StyleRange(Font.BOLD));

        final JPanel headPanel = new HPanel(new BorderLayout());
        headPanel.add(nameLabel, BorderLayout.WEST);
        add(headPanel, BorderLayout.NORTH);

        // Built even when it is not shown below, so the presets, advanced view and defaults
        // buttons always exist.
        m_toolBar = createToolBar();

        JPanel logoPanel = new JPanel(new BorderLayout());
        logoPanel.setOpaque(false);
        logoPanel.add(new JLabel(HIcon.LOGO_FLAT.get32Icon()), BorderLayout.EAST);
        headPanel.add(logoPanel, BorderLayout.EAST);

        JPanel infoPanel = new JPanel(new BorderLayout());
        infoPanel.add(headPanel, BorderLayout.NORTH);

        // Synthetica gets a scaled 14pt name, a bottom rule (empty on Windows 10) and padding.
        // Other look and feels get a white banner with the wizard banner border and a 15pt dark
        // gray name.
        if (HLookAndFeel.isSyntheticaLNF()) {
            nameLabel.setFont(SyntheticaBorders.deriveScaledFont(nameLabel.getFont(), 14f));
            headPanel.setBorder(BorderFactory.createCompoundBorder(
                    HSystem.isWindows10() ? SwingUtils.createEmptyBorder(0, 0, 3, 0) :
                            SwingUtils.createMatteBorder(0, 0, 3, 0, HColorUtils.getSyntheticaThickBorderColor()),
                    SwingUtils.createEmptyBorder(14, 15, 14, 15)));
            logoPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
            if (HSystem.isWindows10()) {
                m_toolBar.setOpaque(false);
            }
        } else {
            headPanel.setOpaque(true);
            headPanel.setBackground(Color.white);
            nameLabel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 3));
            nameLabel.setFont(SyntheticaBorders.deriveScaledFont(nameLabel.getFont(), 15f));
            nameLabel.setForeground(Color.darkGray);
            headPanel.setBorder(WizardStyle.getBorder("Wizard.bannerBorder"));
            logoPanel.setBorder(SwingUtils.createEmptyBorder(5, 7, 5, 5));
        }

        /*
         * an ipInstance whose parent is not a block gets no toolbar
         */
        if (coreInstance instanceof IpInstance && !(((IpInstance) coreInstance).getParent() instanceof Block)) {
            // Pin and port parents fall here, so their dialogs show the banner without any toolbar
            // buttons.
            return infoPanel;
        } else {
            infoPanel.add(m_toolBar, BorderLayout.SOUTH);
            return infoPanel;
        }
    }

    /**
     * The Documentation and IP Location buttons appear only for IP (not module reference)
     * instances, and IP Location also only outside start mode. The defaults button exists only for
     * a non-IpInstance outside start mode, so defaultsButton may stay null. The Advanced toggle
     * starts hidden until a panel creator finds view changes allowed.
     */
    private ToolBar createToolBar() {
        m_toolBar = new ToolBar("IP Dialog", null, mainWindowContext);
        ResourceButton activationBtn = null;
        if (!coreInstance.isModuleRef()) {
            activationBtn = m_toolBar.addButton((Action) new HelpAction(this), (HResource) ResourceStrings.CustomizeCoreDialog_DOCUMENTATION);
            activationBtn.setRequiresTcl(false);
            activationBtn.setText("Documentation");
            m_toolBar.add(activationBtn);
        }

        // The presets button is visible only when a full customizer exists and reports presets; a
        // simple or XPG model never shows it.
        if (presetsButton == null) {
            presetsButton = m_toolBar.addButton((Action) new PresetsAction(this), (HResource) ResourceStrings.CustomizeCoreDialog_PRESETS);
            presetsButton.setText("Presets");
            presetsButton.setRequiresTcl(false);
            if (coreInstance.getCustomizer() != null && coreInstance.getCustomizer().hasPresets()) {
                presetsButton.setVisible(true);
            } else {
                presetsButton.setVisible(false);
            }
        }
        m_toolBar.add(presetsButton);

        if (!HSystem.isStartIPGuiMode() && !coreInstance.isModuleRef()) {
            activationBtn = m_toolBar.addButton((Action) new IpLocationAction(this), (HResource) ResourceStrings.CustomizeCoreDialog_IP_LOCATION);
            activationBtn.setText("IP Location");
            activationBtn.setRequiresTcl(false);
            m_toolBar.add(activationBtn);
        }

        String label = "Switch to Advanced View";
        advancedViewButton = m_toolBar.createToggleButton(new AdvancedViewAction(this), ResourceStrings.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW);
        advancedViewButton.setText("Advanced");
        advancedViewButton.setVisible(false);
        m_toolBar.add(advancedViewButton);

        if (!(coreInstance instanceof IpInstance) && !HSystem.isStartIPGuiMode()) {
            defaultsButton = m_toolBar.addButton((Action) new DefaultConfigurationAction(this), (HResource) ResourceStrings.CustomizeCoreDialog_SWITCH_TO_DEFAULTS);
            defaultsButton.setText("Switch to Defaults");
            defaultsButton.setRequiresTcl(false);
            m_toolBar.add(defaultsButton);
        }

        return m_toolBar;
    }

    /**
     * Does nothing before the toolbar has been built.
     */
    public void addToolBarButton(AbstractButton button) {
        if (m_toolBar != null) {
            m_toolBar.add(button);
        }
    }

    /**
     * @param contentComp
     * @return list of banner messages to show
     */
    public ArrayList<BannerMessage> createStatusBanners(Component contentComp) {
        // Returns an empty list unless an existing instance is being edited and its lock forbids
        // customization. Then the first banner is a red notice; a "more info" link follows only
        // when a non-empty lock reason exists, and its action gets contentComp.
        ArrayList<BannerMessage> msgList = new ArrayList<>();

        /*
         * locked status label
         */
        if (reCustomize && !coreInstance.getLock().allowCustomize()) {
            BannerMessage lockMsg = new BannerMessage("Customization changes are not allowed", ResourceStrings.CustomizeCoreDialog_CUSTOMIZATION_CHANGES_NOT_ALLOWED);
            lockMsg.setColor(new Color(0xFB, 0x41, 0x4E));
            msgList.add(lockMsg);
            String reason = coreInstance.getLockedReason();
            if (reason != null && !reason.isEmpty()) {
                msgList.add(new NoTclBannerMessage(this, "more info",
                        new IpLockedReasonAction(this, reason, contentComp), ResourceStrings.CustomizeCoreDialog_MORE_INFO));
            }
        }
        return msgList;
    }

    /**
     * lays out the reply buttons together with status banners, the license label
     * and the interface parameters button
     *
     * @param compPanel
     */
    @Override
    protected void addReplyPanelButtons(JPanel compPanel) {
        // Each banner wrap below starts from leftPanel, the bare button panel, and reassigns
        // rightPanel. So when several conditions hold, the last one decides the banner shown;
        // locked and sub-core together show only the sub-core message.
        compPanel.setLayout(new BorderLayout());
        JPanel rightPanel = new JPanel();
        configureReplyPanelLayout(rightPanel);
        super.addReplyPanelButtons(rightPanel);
        JPanel leftPanel = rightPanel;

        // The interface parameters button needs a hacgcModel, an instance that uses a scoped block
        // diagram and is not itself block-diagram scoped. It starts hidden, listens to its own
        // clicks, and has its preferred size set as the only member of its group.
        if (coreInstance.usesScopedBd() && !coreInstance.isBlockDiagramScoped() && this.hacgcModel != null) {
            this.interfaceParamsButton = new BusInterfaceCustomizer(
                "Set Interface Parameters", ResourceStrings.CustomizeCoreDialog_SET_INTERFACE_PARAMETERS,
                this.hacgcModel);
            this.interfaceParamsButton.addActionListener(this.interfaceParamsButton);
            Collection replyButtons = new ArrayList();
            this.interfaceParamsButton.setVisible(false);
            replyButtons.add(this.interfaceParamsButton);
            processReplyButtonsPreferredSize(replyButtons);
        }

        if (reCustomize && !coreInstance.getLock().allowCustomize()) {
            ColorBannerPanel contentComp = new ColorBannerPanel(false, leftPanel.getBackground());

            contentComp.setVisible(true);
            rightPanel = wrapWithBanner(leftPanel, contentComp);

            ArrayList<BannerMessage> bannerMessages = createStatusBanners(rightPanel);
            contentComp.setItems(bannerMessages);
        }

        if (reCustomize && coreInstance.isSubCoreScoped()) {
            ColorBannerPanel contentComp = new ColorBannerPanel(false, leftPanel.getBackground());

            rightPanel = wrapWithBanner(leftPanel, contentComp);
            ArrayList<BannerMessage> msgList = new ArrayList<>();
            msgList.add(new BannerMessage("IP is a sub-core. Customization changes are not allowed    ",
                    ResourceStrings.CustomizeCoreDialog_IP_SUB_CORE_CUSTOMIZATION_CHANGES));
            contentComp.setItems(msgList);
        }

        // The running-task banner appears when a block run is active on the instance's source
        // file. When re-customizing, it also appears while a project run or simulation is running.
        if ((coreInstance.getSrcFile() != null && DesignCommands.isBlockRunRunning(coreInstance.getSrcFile()))
                || (reCustomize && (m_project.isCurrentRunning() || m_project.isSimRunning()))) {
            ColorBannerPanel contentComp = new ColorBannerPanel(false, leftPanel.getBackground());

            contentComp.setVisible(true);
            rightPanel = wrapWithBanner(leftPanel, contentComp);
            ArrayList<BannerMessage> msgList = new ArrayList<>();
            msgList.add(new BannerMessage("Background task running on the design. Customization changes are not allowed    ",
                    ResourceStrings.CustomizeCoreDialog_BACKGROUND_TASK_RUNNING_ON_DESIGN));
            contentComp.setItems(msgList);
        }

        if (coreInstance.getIPData() != null) {
            IpDataSummary ipInfo = new IpDataSummary(coreInstance.getIPData());
            if (ipInfo.requiresLicense()) {
                // In robot mode the robot waits until setLicenseStatus reports a found license.
                if (HSystem.isRobotRunningMode()) HSystem.setRobotShouldWait(true);

                // shown until the license check reports its result
                String checkingLicenseMsg = "Checking for License. Please wait...";
                this.licenseLabel = new HLabel(checkingLicenseMsg, ResourceStrings.CustomizeCoreDialog_CHECKING_FOR_LICENSE_PLEASE_WAIT);
                JPanel licensePanel = new JPanel(new BorderLayout());

                JPanel panelWithSpace = new JPanel(new BorderLayout());

                panelWithSpace.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
                panelWithSpace.add(licenseLabel, BorderLayout.CENTER);
                if(interfaceParamsButton != null) {
                  JPanel panelWithButton = new JPanel(new BorderLayout());
                  panelWithButton.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
                  panelWithButton.add(interfaceParamsButton, BorderLayout.CENTER);
                  licensePanel.add(panelWithButton, BorderLayout.WEST);
                  licensePanel.add(panelWithSpace, BorderLayout.CENTER);
                } else {
                  licensePanel.add(panelWithSpace, BorderLayout.WEST);
                }
                // Layout when a license is needed: the optional interface button on the far left,
                // then the license label, then the reply buttons on the east. The early return
                // skips the default layout at the end.
                licensePanel.add(rightPanel, BorderLayout.EAST);
                compPanel.add(licensePanel, BorderLayout.CENTER);
                return;
            }
            else if(interfaceParamsButton != null) {
                // Without a license check but with the interface button, the button sits west and
                // the reply buttons east.
                JPanel leftPanel2 = new JPanel(new BorderLayout());

                JPanel panelWithButton = new JPanel(new BorderLayout());
                panelWithButton.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
                panelWithButton.add(interfaceParamsButton, BorderLayout.CENTER);
                leftPanel2.add(panelWithButton, BorderLayout.WEST);
                leftPanel2.add(rightPanel, BorderLayout.EAST);
                compPanel.add(leftPanel2, BorderLayout.CENTER);
                return;
            }
        }
        compPanel.add(rightPanel, BorderLayout.CENTER);
    }

    /**
     * The banner sits west and the buttons east inside a wrapper with a 10-pixel left gap. The
     * wrapper is placed east in a new outer panel, so the group hugs the right edge. Reassigning
     * leftPanel only changes the local copy, not the caller's variable.
     */
    private JPanel wrapWithBanner(JPanel leftPanel, StaleBanner contentComp) {
        JPanel bannerWrapperPanel = new JPanel(new BorderLayout());

        bannerWrapperPanel.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
        bannerWrapperPanel.add(contentComp, BorderLayout.WEST);
        bannerWrapperPanel.add(leftPanel, BorderLayout.EAST);
        leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(bannerWrapperPanel, BorderLayout.EAST);
        return leftPanel;
    }

    /**
     *
     * @return null if hacgc initialization failed
     */
    private CustomizerPanel createCustomizerPanel() {
        // The dialog is attached to the model before anything else. If the model reports
        // initialization errors, each one is queued in messageQueue and null is returned, which
        // leaves paramPanel null and the action area empty.
        hacgcModel.setDialog(this);

        if (hacgcModel.getInitializationErrors().size() > 0) {
            StringIterator it = hacgcModel.getInitializationErrors().createIter();
            while (it.hasNext()) {
                messageQueue.pushBack(it.next());
            }
            return null;
        }

        // Writes the instance name into the model's component-name parameter, with the flag set to
        // true.
        hacgcModel.applyStringPairWithFlag(true, hacgcModel.getCustomizer().getIPComponentName(), coreInstance.getIPName());

        // The name field is disabled in start mode with guiStartMode, and otherwise only when
        // re-customizing. A new customization outside start mode therefore has an editable name.
        if (HSystem.isStartIPGuiMode() && guiStartMode) {
            hacgcModel.setFlagValue(hacgcModel.getCustomizer().getIPComponentName(), false);
        } else {
            hacgcModel.setFlagValue(hacgcModel.getCustomizer().getIPComponentName(), !reCustomize);
        }

        // A block-diagram-scoped instance being re-customized does not show its name field at all.
        if (coreInstance.isBlockDiagramScoped() && reCustomize) {
            this.hacgcModel.setElementVisible(hacgcModel.getCustomizer().getIPComponentName(), false);
        }

        final Preferences prefs = Preferences.getInstance();

        this.paramPanel = new CustomizerPanel(this.hacgcModel, false);
        // The stored preference, false when unset, decides whether pin symbols start visible.
        boolean enab = prefs.getPreference("IPINST_HIDE_DISABLED_PINS", false);
        paramPanel.setSymbolsVisible(enab);
        // the advanced view is offered only when the model has advanced elements
        if (hacgcModel != null && hacgcModel.getCustomizer().getGuiData().isViewChangeAllowed()) {
            advancedViewButton.setVisible(true);
        }
        return paramPanel;
    }

    /**
     * similar to createCustomizerPanel but with SimpleCustomizer funcs
     */
    private CustomizerPanel createSimpleCustomizerPanel() {
        // Builds a fresh model over the simple customizer and the instance, passing native
        // pointers from getCPtr. This model never makes the Advanced toggle visible.
        hacgcModel = new HACGCJModel(SimpleCustomizer.getCPtr(coreInstance.getSimpleCustomizer()), true, CoreGenModule.getCPtr(coreInstance), false);
        hacgcModel.setDialog(this);
        this.paramPanel = new CustomizerPanel(hacgcModel);
        return paramPanel;
    }

    /**
     * Mirrors createCustomizerPanel for the XPG model: it sets the name, then enables or hides it
     * under the same rules. Unlike the customizer path it has no initialization-error check, and
     * it assigns the xpgPanel field.
     */
    private ParamPanel2 createXpgPanel() {
        xpgModel = new XPG_JModel(ModelState.getCPtr(coreInstance.getXPGTop()), CoreGenModule.getCPtr(coreInstance));

        xpgModel.setParamValue(xpgModel.getXPGTop().getIPComponentName(), coreInstance.getIPName());

        // In IP GUI start mode the instance name is never editable.
        if (HSystem.isStartIPGuiMode() && guiStartMode) {
            xpgModel.setParamEnabled(xpgModel.getXPGTop().getIPComponentName(), false);
        } else {
            xpgModel.setParamEnabled(xpgModel.getXPGTop().getIPComponentName(), !reCustomize);
        }

        if (coreInstance.isBlockDiagramScoped() && reCustomize) {
            xpgModel.setParamVisible(xpgModel.getXPGTop().getIPComponentName(), false);
        }

        final Preferences prefs = Preferences.getInstance();

        xpgModel.setDialog(this);

        xpgPanel = new ParamPanel2(xpgModel, false);
        boolean enab = prefs.getPreference("IPINST_HIDE_DISABLED_PINS", false);
        xpgPanel.setIpEnabled(enab);
        // the advanced view is offered only when the model has advanced elements
        if (xpgModel != null && xpgModel.getXPGTop().getIpView().isViewChangeAllowed()) {
            advancedViewButton.setVisible(true);
        }
        return xpgPanel;
    }

    /**
     * onOK treats every string in the returned vector as an error message and appends its own name
     * error to it.
     */
    public StringVector getModelInfo() {
        if (hacgcModel != null) {
            return hacgcModel.captureState();
        }
        else {
        return xpgModel.getBaseInfo();
        }
    }

    public String getInstanceName() {
        if (hacgcModel != null) {
            return hacgcModel.getParamValue(hacgcModel.getCustomizer().getIPComponentName());
        } else {
            return xpgModel.getParamValue(xpgModel.getXPGTop().getIPComponentName());
        }
    }

    public String getIpLocation() {
        return ipLocation;
    }

    /**
     * A simple customizer never hides disabled pins; the other two models report their view's
     * setting.
     */
    private boolean hidesDisabledPins() {
        if (hacgcModel != null) {
            if (hacgcModel.getSimpleCustomizer() != null) {
                return false;
            }
            return hacgcModel.getCustomizer().getGuiData().isDisabledPinsHidden();
        }
        return xpgModel.getXPGTop().getIpView().isDisabledPinsHidden();
    }

    @Override
    public void onOK() {

        // Moves focus to OK and flushes pending events before any value is read from the model.
        focusOkButton();

        Component parent;

        // The error dialog's parent is the main frame in start mode, because the dialog itself is
        // not shown there.
        if (HSystem.isStartIPGuiMode())
            parent = mainWindowContext.getMainWindow().getFrame();
        else
            parent = this;

        CoreGenService service = m_project.getIpMgr();
        Preferences prefs = Preferences.getInstance();

        // The preference is written only when the view's setting differs from the stored one.
        boolean enab = prefs.getPreference("IPINST_HIDE_DISABLED_PINS", false);
        if (enab != hidesDisabledPins()) {
            prefs.setPreference("IPINST_HIDE_DISABLED_PINS", hidesDisabledPins());
        }

        StringVector messages = getModelInfo();

        String instName = getInstanceName();

        // Only a new instance must have an unused name; on a clash the error joins the model's
        // messages.
        if (!reCustomize && !service.isUnusedInstanceName(instName)) {
            messages.pushBack("IP already exists with the name '" + instName + "'. Please choose a unique instance name.");
        }

        // Both paths are made canonical before they are compared. With project directory /work/p,
        // a chooser value of /work/p/ip equals the default and ipLocation becomes "". Any other
        // valid path is checked through getCheckedPathWithFlags.
        if (!reCustomize && locationChooser != null && locationChooser.isVisible()) {
            ipLocation = locationChooser.getResolvedText();
            String defLoc = HFileUtils.getCanonicalPath(HFileUtils.appendFileSeparator(m_project.getDirectoryName()).concat("ip"));
            ipLocation = HFileUtils.getCanonicalPath(ipLocation);
            if (Strings.isValid(ipLocation) && ipLocation.compareTo(defLoc) != 0) {
                ipLocation = locationChooser.getCheckedPathWithFlags(true, true);
                // no valid location was chosen
                if (!Strings.isValid(ipLocation)) {
                    // Returns with the dialog still open and no error dialog shown.
                    return;
                }
            } else {
                ipLocation = "";
            }
        }

        // Any message keeps the dialog open. The panel goes back to its initial selection, busy is
        // cleared, and the errors are listed with the verb "customizing" or "re-customizing".
        if (messages.size() > 0) {
            String intent = reCustomize ? "re-customizing" : "customizing";
            this.applyInitialSelection();
            ErrorsDialog dlg = new ErrorsDialog(parent, messages, intent);
            HSystem.setGuiBusy(false);
            dlg.showDialog();
        } else {
            if (paramPanel != null) {
                // Listeners get (true, false) on accept; onCancel sends (false, true).
                paramPanel.notifyStateListeners(true, false);
            }

            if (!HSystem.isStartIPGuiMode())
                super.onOK();
            else {
                // In start mode the main frame is hidden and m_isOK is set directly instead of
                // calling the superclass's OK handling.
                parent.setVisible(false);
                m_isOK = true;
            }
            if (taskRunner != null) {
                taskRunner.endTask(TaskStatus.DONE);
            }
        }
    }

    public void setPresetMap(Map presetMap) {
        this.presetMap = presetMap;
    }

    /**
     * Removes from the given map, and returns it, every key that is not the name of one of the
     * instance's parameterizable interfaces; a null map gives null. Keys {S_AXI, foo} with
     * interface S_AXI leave only S_AXI. Removals run over a HashSet copy of the keys, which avoids
     * modifying the map while iterating its own key view.
     */
    public Map filterPresetMap(Map presetMap) {

        if (presetMap != null) {
            Set presetMapKeys = new HashSet(presetMap.keySet());
            BusInterfaceVector tempVector = new BusInterfaceVector();
            getCoreInstance().getHIPParameterizableInterfaces(tempVector);

            Set busList = collectNames(tempVector);
            presetMapKeys.removeAll(busList);

            for (Iterator iterator = presetMapKeys.iterator(); iterator.hasNext();) {
                String temp = (String) iterator.next();
                presetMap.remove(temp);
            }
            return presetMap;
        }
        return null;
    }

    /**
     * The interface and subcore customizations confirmed in the interface parameters dialog,
     * GenerationSource items by name; empty until one is confirmed.
     */
    public Map getScopeMap() {
        return scopeMap;
    }

    /**
     * Copies of the confirmed customizations of getScopeMap, each with its own copy of the value,
     * so that the caller may release them without touching the kept ones.
     */
    public Map getExistingItems() {
        // Keys come from each item's getName, and values must be GenerationSource. A copy starts
        // as an InterfaceItem with a null value. When the source has a value, the copy gets a new
        // PairVectorVector holding the same tables in order; a null table iterator leaves that
        // vector empty.
        Map copies = new java.util.LinkedHashMap();
        for (Iterator it = scopeMap.values().iterator(); it.hasNext();) {
            GenerationSource item = (GenerationSource) it.next();
            InterfaceItem copy = new InterfaceItem(item.getName(), null);
            if (item.getValue() != null) {
                PairVectorVector value = new PairVectorVector();
                PairVectorVectorIterator tables = item.getValue().iterator();
                while (tables != null && tables.hasNext()) {
                    value.add(tables.next());
                }
                copy.setValue(value);
            }
            copies.put(item.getName(), copy);
        }
        return copies;
    }

    /**
     * Keeps the confirmed customizations; a later one replaces an earlier one of the same name.
     */
    public void applyInterfaceItems(Map items) {
        // Names that are already present keep their place in iteration order when their value is
        // replaced.
        scopeMap.putAll(items);
    }

    /**
     * Keeps in the scope only the names that are still a parameterizable interface or subcore of
     * this instance, as filterPresetMap does for the interfaces.
     */
    public void applyScope(Map scope) {
        // The allowed names are the union of parameterizable interface names and parameterizable
        // subcore instance names. retainAll works on the keySet view, so entries are removed from
        // the caller's map itself. A null scope is left alone.
        if (scope == null) {
            return;
        }
        BusInterfaceVector buses = new BusInterfaceVector();
        getCoreInstance().getHIPParameterizableInterfaces(buses);
        Set names = collectNames(buses);
        IPInstVector subcores = new IPInstVector();
        getCoreInstance().getHIPParameterizableSubcores(subcores);
        for (IpInstanceIterator it = subcores.createIterator(); it.hasNext();) {
            names.add(it.nextInstance().getName());
        }
        scope.keySet().retainAll(names);
    }

    public boolean isModified() {
        if (hacgcModel != null) {
            return hacgcModel.isModified();
        }
        return xpgModel.isModified();
    }

    /**
     * Uses paramPanel when it was built, otherwise the XPG panel; nothing is selected if neither
     * panel was built.
     */
    private void applyInitialSelection() {
        if (paramPanel != null) {
            paramPanel.applyInitialSelection();
        } else if (xpgPanel != null) {
            xpgPanel.selectDefault();
        }
    }

    /**
     * Called before the preset and reset tasks run and when a cancel reaches a task listener.
     */
    public void clearInitialState() {
        if (hacgcModel != null) {
            hacgcModel.clearInitial();
        } else {
            xpgModel.clearPending();
        }
    }

    /**
     * Outside start mode the superclass's cancel runs first. The pin-hiding preference is then
     * synced as in onOK. Busy is cleared, CANCELED is sent and the initial state is dropped only
     * when a task listener exists.
     */
    @Override
    public void onCancel() {
        if (paramPanel != null) {
            paramPanel.notifyStateListeners(false, true);
        }

        if (!HSystem.isStartIPGuiMode())
            super.onCancel();

        final Preferences prefs = Preferences.getInstance();

        boolean enab = prefs.getPreference("IPINST_HIDE_DISABLED_PINS", false);
        if (enab != hidesDisabledPins()) {
            prefs.setPreference("IPINST_HIDE_DISABLED_PINS", hidesDisabledPins());
        }

        if (taskRunner != null) {
            HSystem.setGuiBusy(false);
            taskRunner.endTask(TaskStatus.CANCELED);
            this.clearInitialState();
        }
    }

    public Map getPresetMap() {
        return presetMap;
    }

    /**
     * check if reset on select preset is enabled or not <br/>
     * if it is enabled, reset the ip, and then apply the preset <br/>
     * if not, apply the preset on the current IP customization.
     *
     * @param tempString
     */
    public void applyPreset(String tempString) {
        // The project setting "ipgui.enableResetonPreset" picks the path. When it is on, the IP is
        // marked for a parameter reset and the preset loads through the long task. When it is off,
        // the preset is only set as current on the customizer, which must then be non-null.
        if(ProjectSettings.getInstance().getBoolValue("ipgui.enableResetonPreset")) {
            resetParamsRequested = true;
            this.loadPreset(null, tempString, true, false);
        }
        else {
            this.coreInstance.getCustomizer().setCurrentPreset(tempString);
        }
    }

    /**
     * Always marks the IP for regeneration, and the flag is never cleared. It saves the OK state
     * and license text so the task can get them back, then empties the content panel. It also
     * stops the dialog from receiving OK and Cancel actions before starting an
     * ApplyConfigurationTask in a TaskDialog without a cancel button.
     */
    public void loadPreset(UserPresetLoader oldLoader, String presetName, Boolean reportFlag, boolean b) {

        regenerateRequested = true;

        if (defaultsButton != null) {
            defaultsButton.setEnabled(false);
        }

        this.clearInitialState();

        boolean activationStatus = m_okButton.isEnabled();
        String labelText = "";
        if (licenseLabel != null)
            labelText = licenseLabel.getText();
        String passedLabel = labelText;
        contentPanel.removeAll();

        getOKButton().removeActionListener(this);
        getCancelButton().removeActionListener(this);

        HSystem.setGuiBusy(false);

        ApplyConfigurationTask longTask = new ApplyConfigurationTask(this, reportFlag, presetName, oldLoader, activationStatus, passedLabel, b);

        TaskDialog taskDlg = new TaskDialog(this, longTask, false);

        if (taskDlg.getCancelButton() != null) {
            taskDlg.getCancelButton().setVisible(false);
        }

        taskDlg.startLongTask();
    }

    /**
     * Resets the customization to its defaults through launchReport's sequence; the flag marks
     * the customization done.
     */
    public void resetToDefaults(boolean flag) {
        launchReport(flag);
    }

    /**
     * Follows the same sequence as loadPreset but runs a ResetConfigurationTask and leaves
     * regenerateRequested unchanged.
     */
    public void launchReport(boolean flag) {
        if (defaultsButton != null) {
            defaultsButton.setEnabled(false);
        }

        this.clearInitialState();

        boolean activationStatus = m_okButton.isEnabled();
        String labelText = "";
        if (licenseLabel != null)
            labelText = licenseLabel.getText();
        String passedLabel = labelText;
        contentPanel.removeAll();

        getOKButton().removeActionListener(this);
        getCancelButton().removeActionListener(this);

        HSystem.setGuiBusy(false);

        ResetConfigurationTask longTask = new ResetConfigurationTask(this, activationStatus, passedLabel, flag);

        TaskDialog taskDlg = new TaskDialog(this, longTask, false);

        if (taskDlg.getCancelButton() != null) {
            taskDlg.getCancelButton().setVisible(false);
        }

        taskDlg.startLongTask();
    }

    /**
     * Brings the rebuilt customization view up to date when asked: it shows its initial page
     * again.
     */
    void refreshView(boolean refresh) {
        if (refresh) {
            applyInitialSelection();
        }
    }

    /**
     * Becomes true only in loadPreset and is never reset, since the field is private and no method
     * here clears it.
     */
    public boolean isRegenerateRequested() {
        return regenerateRequested;
    }

    /**
     * Becomes true only when applyPreset takes the reset path, and is never reset afterwards.
     */
    public boolean isResetParamsRequested() {
        return resetParamsRequested;
    }

    public boolean isCustomizationDone() {
        return customizationDone;
    }

    /**
     * @return owner window
     */
    final Window getOwnerWindow() {
        // Makes the same choice as the error-dialog parent in onOK: the main frame in start mode,
        // otherwise this dialog.
        if (HSystem.isStartIPGuiMode())
            return mainWindowContext.getMainWindow().getFrame();
        else
            return this;
    }

    /**
     * @param busInterfaceVector
     * @return names of the given bus interfaces
     */
    private Set collectNames(BusInterfaceVector busInterfaceVector) {
        // Collects the names into a HashSet, so repeated names count once and order is lost.
        Set rs = new HashSet();
        for (BusInterface temp : (Iterable<BusInterface>) busInterfaceVector) {
            rs.add(temp.getName());
        }
        return rs;
    }

    /**
     *
     * @param proj
     * @return user preference for default location for a customized IP or IP
     *         package location if not set
     */
    final String getDefaultLocation(Project proj) {
        // Uses the stored preference when one exists, otherwise the project's IP creation
        // location.
        return Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", IPServicesUtils.getIPCreateLocation(proj));
    }

    /**
     * show Dialog in SecondaryContainer
     */
    private void showInSecondaryContainer() {
        // The work is deferred to the event thread. The content pane moves into the main window's
        // secondary container and gets Enter and Escape handling, and the frame takes the dialog
        // title. The frame is sized to the preferred size plus 30, capped at 1000 by 900: a
        // preferred 1100x600 gives 1000x630. The frame is then centered.
        SwingUtilities.invokeLater(() -> {

            MainWindowFrame mainWinFrame = mainWindowContext.getMainWindow().getMainWinFrame();
            mainWinFrame.getSecondaryContainer().add(this.getContentPane(), BorderLayout.CENTER);
            listenForEnter((JComponent)this.getContentPane());
            listenForEscape((JComponent)this.getContentPane());
            mainWinFrame.getSecondaryContainer().revalidate();
            mainWindowContext.getMainWindow().getFrame().setTitle(this.getTitle());
            Dimension size = this.getPreferredSize();
            size.width = Math.min(1000, size.width + 30);
            size.height = Math.min(900, size.height + 30);
            mainWindowContext.getMainWindow().getFrame().setSize(size);
            SwingUtils.centerWindow(mainWindowContext.getMainWindow().getFrame(), true);

            if(!HSystem.isRobotRunningMode()){
                HSystem.setGuiBusy(true);
            }
        });
    }

    /**
     * Moves the contents of the dialog into the secondaryContainer of the main window.
     */
    final void moveToSecondaryContainer() {
        // Unlike showInSecondaryContainer, it empties the container first and does not add key
        // handling, resize or retitle the frame.
        MainWindowFrame mainWinFrame = mainWindowContext.getMainWindow().getMainWinFrame();
        mainWinFrame.getSecondaryContainer().removeAll();
        mainWinFrame.getSecondaryContainer().add(this.getContentPane(), BorderLayout.CENTER);
        mainWinFrame.getSecondaryContainer().revalidate();
    }

    /**
     * Focus the ok button in the platform-independent way
     */
    private void focusOkButton() {
        // Yields and syncs before and after moving focus, and uses both grabFocus and
        // requestFocusInWindow, so focus is on OK before onOK reads any values.
        Thread.yield();
        SwingUtils.sync();
        getOkButton().grabFocus();
        getOkButton().requestFocusInWindow();
        SwingUtils.sync();
    }

    /**
     * Whether the module's file is to be regenerated by a customize task: only a project file
     * that is enabled. Null-safe: a missing module or file needs none.
     */
    public static boolean needsCustomizeTask(CoreGenModule module) {
        if (module == null) return false;
        ui.data.design.SourceFile file = module.getSrcFile();
        return file != null && file.isProjectFile() && file.isEnabled();
    }

    /**
     * Null-safe: a null module or one without IP data is never a kernel wizard.
     */
    public static boolean isKernelWizard(CoreGenModule module) {
        if (module != null && module.getIPData() != null) {
            return BlockDialog.isKernelWizardSummary(new IpDataSummary(module.getIPData()));
        }
        return false;
    }

    /**
     * @param summary
     * @return true if vlnv name contains 'sdx_kernel_wizard'
     */
    public static boolean isKernelWizardSummary(IpDataSummary summary) {
        if (summary != null && summary.getVlnv() != null)
            return isKernelWizardName(summary.getVlnv().getName());
        return false;
    }

    /**
     * @param name IP name
     * @return true if name is valid and contains "sdx_kernel_wizard"
     */
    public static boolean isKernelWizardName(String name) {
        // Matches the text anywhere in the name, so "my_sdx_kernel_wizard_v2" also counts.
        return Strings.isValid(name) && name.contains("sdx_kernel_wizard");
    }

    /**
     * True when the project file name ends with either of the two RTL kernel project names joined
     * to the xpr extension by addExtension; a null project gives false.
     */
    public static boolean isRtlKernelProject(Project p) {
        if (p == null)
            return false;
        String projName = p.getFileName();
        return projName.endsWith(HFileUtils.addExtension("sdx_rtl_kernel", "xpr")) ||
                projName.endsWith(HFileUtils.addExtension("vivado_rtl_kernel", "xpr"));
    }

    @Override
    public String getHelpKey() {

        // Up to three keys are tried, most specific first, with every ':' and '.' turned into '_'.
        // For a VLNV key "a:b:c:1.2" they are "a_b_c_1_2", then "a_b_c_1" (cut at the last '.'),
        // then "a_b_c" (cut at the last ':' of the full key). Without a help entry for any of
        // them, or without IP data, the superclass key is used.
        if (coreInstance.getIPData() != null) {

            String vlnv = new IpDataSummary(coreInstance.getIPData()).getVlnv().getKey();

            // for ip key names containing ':' or '.', replace with '_'
            String key = vlnv.replaceAll("[:.]", "_");
            // A fresh button is passed as the component for each help-entry lookup.
            if (ComponentFactory.hasHelpEntry(new JButton(), key, AppEnvironment.DIALOG)) {
                return key;
            }

            // also search for the less specific key without the last '.' part
            int sep = vlnv.lastIndexOf(".");
            if (sep > 0) {
                key = vlnv.substring(0, sep).replaceAll("[:.]", "_");
                if (ComponentFactory.hasHelpEntry(new JButton(), key, AppEnvironment.DIALOG)) {
                    return key;
                }
            }
            sep = vlnv.lastIndexOf(":");
            if (sep > 0) {
                key = vlnv.substring(0, sep).replaceAll("[:.]", "_");
                if (ComponentFactory.hasHelpEntry(new JButton(), key, AppEnvironment.DIALOG)) {
                    return key;
                }
            }
        }

        return super.getHelpKey();
    }
}
