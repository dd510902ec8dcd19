/*
 * Installs one of several Swing look and feels and tunes the shared UIManager defaults around it.
 * initLookAndFeel is the entry point: it runs once, picks Synthetica, Office 2003 on Windows or
 * Alloy, and hands the choice to applyLookAndFeel, which installs it and writes the defaults for
 * that type. On the Synthetica path this also writes scaled insets, borders and row heights. The
 * first call to sharedInstance builds the single instance, whose init() writes labels, icons and
 * help UI classes, and whose EventDispatcher receives the update events fired after theme, color
 * or density changes. The public setUIManager* helpers rewrite whole groups of existing defaults
 * in place, matching by key suffix or value type.
 */
package ui.utils.lnf;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.jidesoft.utils.SystemInfo;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicToolTipUI;

import lombok.SneakyThrows;
import ui.data.common.EnvUtils;
import ui.data.common.ProjectSettings;
import ui.frmwork.HSwingWorker;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.help.HelpContentUI;
import ui.utils.help.SplitHelpUI;
import ui.utils.help.TocNavigatorUI;
import ui.utils.jide.JideHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * HLookAndFeel
 * <p>
 * HLookAndFeel initializes the Look &amp; Feel (Synthetica, Office 2003 or Alloy) and the related UI defaults.
 */

public class HLookAndFeel {

    /**
     * Read back from the UI defaults by init(), so these stay null until the shared instance has
     * been constructed once.
     */
    public static Icon MAXIMIZE_ICON;
    public static Icon MINIMIZE_ICON;
    public static Icon RESTORE_ICON;
    public static Icon FLOAT_ICON;
    public static Icon DOCK_ICON;
    public static Icon CLOSE_ICON;
    public static Icon HELP_ICON;
    /**
     * Extra pixels added to the measured label height for tree and table rows. The initializer
     * runs at class load with whatever scaling is active then. applyRowHeightsAndBorders later
     * overwrites it with scale(4) or 0, depending on density.
     */
    public static int ROWHEIGHT_INSET = scale(4);


    private static final String FONTS_DIR = "fonts";
    /**
     * Assigned at the start of applyLookAndFeel and null before that; the is*LNF checks treat null
     * as "not that look and feel".
     */
    private static LookAndFeelType currentLnf;
    /**
     * Belongs to each instance, but static code reaches it only through sharedInstance(), so
     * listeners added to any other instance never hear the update events.
     */
    private EventDispatcher listeners = new EventDispatcher();
    private static HLookAndFeel instance;
    /**
     * Set by initLookAndFeel before the install is attempted, so it also blocks later calls after
     * a failed attempt.
     */
    private static boolean initialized;

    /**
     * Constructing an instance has side effects: init() writes global UIManager defaults and
     * system properties.
     */
    public HLookAndFeel() {
        init();
    }

    public static boolean isLookAndFeelInitialized() {
        return initialized;
    }

    /**
     * UIManager.put stores developer defaults, which take precedence over the installed look and
     * feel's own defaults. The icon fields are read back only after the title pane icons are put,
     * so they hold the icons registered here.
     */
    private void init() {
        // Tooltips stay visible for 10000 ms, that is ten seconds.
        ToolTipManager.sharedInstance().setDismissDelay(10000);
        System.setProperty("docking.floatingContainerType", "frame");

        // SDX mode skips the folder icons here.
        if (!HSystem.isSDXMode()) {
            UIManager.put("Tree.openIcon", HIcon.OPENED_FOLDER.getSmallIcon());
            UIManager.put("Tree.closedIcon", HIcon.CLOSED_FOLDER.getSmallIcon());
        }

        UIManager.put("MenuItem.acceleratorDelimiter", "+");
        UIManager.put("Button.showMnemonics", Boolean.TRUE);
        UIManager.put("FileChooser.saveButtonText", "Save");
        UIManager.put("FileChooser.openButtonText", "OK");
        UIManager.put("FileChooser.directoryOpenButtonText", "Open");
        UIManager.put("FileChooser.cancelButtonText", "Cancel");
        UIManager.put("FileChooser.saveDialogTitleText", "Save");
        UIManager.put("FileChooser.openDialogTitleText", "Open");
        UIManager.put("FileChooser.fileNameLabelText", "File name:");
        UIManager.put("FileChooser.filesOfTypeLabelText", "Files of type:");
        UIManager.put("FileChooser.lookInLabelText", "Look in:");
        UIManager.put("OptionPane.openButtonText", "OK");
        UIManager.put("OptionPane.okButtonText", "OK");
        UIManager.put("OptionPane.cancelButtonText", "Cancel");
        UIManager.put("OptionPane.yesButtonText", "Yes");
        UIManager.put("OptionPane.noButtonText", "No");
        UIManager.put("AbstractUndoableEdit.redoText", "Redo");
        UIManager.put("AbstractUndoableEdit.undoText", "Undo");
        // One icon object serves all four autohide states and the stop-autohide button, so those
        // buttons look the same in every state.
        ImageIcon icon = HIcon.MINIMIZE_WINDOW.get10Icon();
        UIManager.put("DockableFrameTitlePane.autohideIcon", icon);
        UIManager.put("DockableFrameTitlePane.autohideActiveIcon", icon);
        UIManager.put("DockableFrameTitlePane.autohideRolloverIcon", icon);
        UIManager.put("DockableFrameTitlePane.autohideRolloverActiveIcon", icon);
        UIManager.put("DockableFrameTitlePane.floatIcon", HIcon.FLOAT_WINDOW.get10Icon());
        UIManager.put("DockableFrameTitlePane.unfloatIcon", HIcon.DOCK_WINDOW.get10Icon());
        UIManager.put("DockableFrameTitlePane.maximizeIcon", HIcon.MAXIMIZE_WINDOW.get10Icon());
        UIManager.put("DockableFrameTitlePane.restoreIcon", HIcon.RESTORE_WINDOW.get10Icon());
        UIManager.put("DockableFrameTitlePane.closeIcon", HIcon.CLOSE_WORKSPACE.get10Icon());
        UIManager.put("DockableFrameTitlePane.stopAutohideIcon", icon);
        // This reads currentLnf, so the result depends on whether applyLookAndFeel has already run
        // when the shared instance is first built. Outside Synthetica on Windows, scroll bars get
        // width 15.
        if (!isSyntheticaLNF() && HSystem.isWindows()) {
            UIManager.put("ScrollBar.width", 15);
        }

        if (HSystem.isRegressionOrRobotMode()) {
            System.setProperty("java.util.prefs.syncInterval", "2000000");
        }

        MAXIMIZE_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.maximizeIcon");
        MINIMIZE_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.autohideIcon");
        RESTORE_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.restoreIcon");
        FLOAT_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.floatIcon");
        DOCK_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.unfloatIcon");
        CLOSE_ICON = UIDefaultsLookup.getIcon("DockableFrameTitlePane.closeIcon");
        HELP_ICON = HIcon.HELP_MINI.get10Icon();

        //Radio button menu items use the same font as check box menu items
        UIManager.put("RadioButtonMenuItem.font", UIManager.get("CheckBoxMenuItem.font"));

        // Registers help component UI classes by name under these keys, for the help components to
        // look up when they create their UIs.
        UIManager.put("HelpTOCNavigatorUI", TocNavigatorUI.class.getName());
        UIManager.put("HelpUI", SplitHelpUI.class.getName());
        UIManager.put("HelpContentViewerUI", HelpContentUI.class.getName());

        // In CJK locales Swing is told through a system property to use the system font settings.
        if ( SystemInfo.isCJKLocale()  ) {
            System.setProperty("swing.useSystemFontSettings", "true");
        }

        System.setProperty("sun.swing.unpostPopupsOnWindowDeactivation", "false");

        UIManager.put("HOverlapToolTipUI", BasicToolTipUI.class.getName());
    }

    /**
     * Runs the generic initLookAndFeel and then overrides tree and scroll bar defaults. Both
     * methods return early once initialized is true, so nothing here is applied if initLookAndFeel
     * already ran from elsewhere.
     */
    public static void initSDXLookAndFeel() {
        if (initialized) {
            return;
        }

        initLookAndFeel(null);

        // These puts come after initLookAndFeel, so they win over anything it set. For example,
        // the fixed Tree.rowHeight of 18 replaces any label-based row height written by
        // applyRowHeightsAndBorders.
        UIManager.put("Tree.expandedIcon", HIcon.TREE_EXPANDER_OPEN_SDX.getSmallIcon());
        UIManager.put("Tree.collapsedIcon", HIcon.TREE_EXPANDER_CLOSED_SDX.getSmallIcon());
        UIManager.put("Tree.drawHorizontalLines", false);
        UIManager.put("Tree.drawVerticalLines", false);
        UIManager.put("JTree.lineStyle", "None");
        UIManager.put("Tree.rowHeight", 18);
        UIManager.put("ScrollBar.width", 18);

        // Called last so it sees the final tree and scroll bar defaults.
        WaveformExecutive.initRowWidthHeight();

    }

    /**
     * Package-private; it stays null until initSDXLookAndFeelSwingWorker has run.
     */
    static HSwingWorker initWorker;

    /**
     * Starts initialization on a worker so the calling thread does not block; the worker is kept
     * in the static field for getInitSDXLookAndFeelSwingWorker.
     */
    public static void initSDXLookAndFeelSwingWorker() {
        initWorker = new LookAndFeelInitWorker("HLookAndFeel: Init SDX Look & Feel Thread");
        initWorker.start();
    }

    /**
     * Returns null if initSDXLookAndFeelSwingWorker has not been called yet.
     */
    public static HSwingWorker getInitSDXLookAndFeelSwingWorker() {
        return initWorker;
    }

    /**
     * Creates the instance lazily on the first call, so that first call also runs init() and its
     * UIManager writes.
     */
    public static HLookAndFeel sharedInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new HLookAndFeel();
        return instance;
    }

    /**
     * A null listener is ignored, which lets initLookAndFeel pass its possibly null argument
     * straight through.
     */
    public void addEventListener(FrameworkEventListener listener) {
        if (listener != null) {
            listeners.addListener(listener);
        }
    }

    /**
     * Notifies the registered listeners with this instance as source. Static code calls it after
     * theme, color or density defaults change.
     */
    private void fireUpdate() {
        FrameworkEvent evt = new FrameworkEvent(200, this);
        listeners.fireEvent(evt);
    }

    private static LookAndFeelType getCurrentLnf() {
        return currentLnf;
    }

    /**
     * Returns false before any look and feel is applied and for Synthetica. For every other type
     * it only answers whether the OS is Windows; it does not inspect the installed look and feel
     * class.
     */
    public static boolean isWindowsLNF() {
        LookAndFeelType lnf = getCurrentLnf();
        if (lnf == null || lnf.equals(LookAndFeelType.SYNTHETICA)) {
            return false;
        }
        return HSystem.isWindows();
    }

    /**
     * SDX mode counts as Synthetica whatever currentLnf holds, even before any look and feel is
     * applied.
     */
    public static boolean isSyntheticaLNF() {
        if (HSystem.isSDXMode()) {
            return true;
        }
        return getCurrentLnf() != null && getCurrentLnf().equals(LookAndFeelType.SYNTHETICA);
    }

    public static boolean isEclipseLNF() {
        return getCurrentLnf() != null && getCurrentLnf().equals(LookAndFeelType.ECLIPSE);
    }

    /**
     * Decision order: Synthetica when HSystem.showSynthetica() says so, else Office 2003 on
     * Windows, else Alloy. The listener is added only after the install, so it misses the update
     * events fired inside applyLookAndFeel on the Office 2003 and Alloy paths.
     */
    public static void initLookAndFeel(FrameworkEventListener listener) {
        if (initialized) {
            return;
        }

        // Set before the attempt so that re-entrant and later calls return at once instead of
        // installing again.
        initialized = true;

        boolean done = false;

        try {
            if (HSystem.showSynthetica()) {
                applyLookAndFeel(LookAndFeelType.SYNTHETICA);
                done = true;
            }
            else if (HSystem.isWindows()) {
                applyLookAndFeel(LookAndFeelType.OFFICE_2003);
                done = true;
            }
            else {
                applyLookAndFeel(LookAndFeelType.ALLOY);
                done = true;
            }
        }
        catch (Exception e) {
            HSystem.debug(e);
        }

        // done is still false only when applyLookAndFeel threw; the exception was logged above,
        // and the exit with status -1 happens before any listener is registered.
        if (!done) {
            HSystem.exit(-1, false);
        }

        sharedInstance().addEventListener(listener);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(true);

        System.setProperty("org.apache.batik.warn_destination", "false");
    }

    @SneakyThrows
    @SuppressWarnings({"SameParameterValue", "SwitchStatementWithoutDefaultBranch", "FallThroughInSwitchStatement"})
    private static void applyLookAndFeel(LookAndFeelType lnfType) {
        currentLnf = lnfType;
        UnsupportedLookAndFeelException excp = new UnsupportedLookAndFeelException(lnfType.getName());

        if (lnfType.equals(LookAndFeelType.ECLIPSE)) {
            configureDefaultMenuFonts();
            LookAndFeelFactory.installJideExtension(LookAndFeelFactory.ECLIPSE_STYLE);
        }
        else if (lnfType.equals(LookAndFeelType.OFFICE_2003) || lnfType.equals(LookAndFeelType.WINDOWS)) {
            if (HSystem.isWindows()) {
                UIManager.setLookAndFeel(LookAndFeelType.WINDOWS.getName());
                LookAndFeelFactory.installJideExtension(LookAndFeelFactory.OFFICE2003_STYLE);
                configureDefaultMenuFonts();
                // The value passed is the raw theme name from getDefaultOffice2003Color, and
                // setOffice2003Color runs it through getOffice2003ColorName. "Silver" would map to
                // "Default", while other names pass unchanged.
                setOffice2003Color(getDefaultOffice2003Color());
                UIManager.put("PopupMenu.consumeEventOnClose", false);
            }
            else {
                throw excp;
            }
        }
        else if (lnfType.equals(LookAndFeelType.ALLOY)) {
            // Alloy properties are set before it is installed. configureMenuFonts runs afterwards
            // because it derives its fonts from the menu fonts of the newly installed look and
            // feel.
            configureAlloyProperties();
            UIManager.setLookAndFeel(LookAndFeelType.ALLOY.getName());
            configureMenuFonts();
            LookAndFeelFactory.installJideExtension();
            // applyAlloyTheme casts the current look and feel to Alloy, so it must follow the
            // setLookAndFeel call above.
            applyAlloyTheme(AlloyTheme.DEFAULT.getName());
        }
        else if (lnfType.equals(LookAndFeelType.VSNET)) {
            if (HSystem.isWindows()) {
                UIManager.setLookAndFeel(LookAndFeelType.WINDOWS.getName());
                configureDefaultMenuFonts();
                LookAndFeelFactory.installJideExtension(LookAndFeelFactory.VSNET_STYLE);
            }
            else {
                throw excp;
            }
        }
        else if (lnfType.equals(LookAndFeelType.METAL)) {
            UIManager.setLookAndFeel(LookAndFeelType.METAL.getName());
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
            LookAndFeelFactory.installJideExtension();

        }
        else if (lnfType.equals(LookAndFeelType.SYNTHETICA)) {
            // The scale factor goes into the defaults before Synthetica is installed, and
            // configureSyntheticaDefaults reads it back afterwards.
            configureSyntheticaScaling();
            SyntheticaLookAndFeel.setLookAndFeel(LookAndFeelType.SYNTHETICA.getName());
            configureSyntheticaDefaults();
            LookAndFeelFactory.installJideExtension(4);
        }
        else {
            throw excp;
        }

        // Runs for every type that did not throw, once the look and feel and its JIDE extension
        // are in place.
        JideHelper.init();

        if (isDebug()) {
            printUIDefaults();
        }
    }

    /**
     * True only when a debug license is present and the user name is exactly "debuguser".
     */
    private static boolean isDebug() {
        return HSystem.isDebugLicensed() && HSystem.getUserName().equals("debuguser");
    }

    /**
     * Chooses the Synthetica scale as a percentage, 100 unless scaling options are shown. Mode 2
     * takes the OS scaling, mode 3 the stored custom value, and any other mode keeps 100. For
     * example, mode 3 with a custom value of 150 stores 150 under Synthetica.scaleFactor.
     */
    private static void configureSyntheticaScaling() {
        UIManager.put("Synthetica.font.respectSystemDPI", false);

        int scale = 100;

        if (HSystem.showScalingOptions()) {
            //the scaling mode decides whether the OS scaling or the custom scaling value is used
            int scalingMode = Preferences.getScalingMode();
            if (scalingMode == 2) {
                scale = SwingUtils.getOSScaling();
            }
            else if (scalingMode == 3) {
                scale = Preferences.getCustomScaling();
            }
        }

        UIManager.put("Synthetica.scaleFactor", scale);
    }

    @SuppressWarnings("AutoBoxing")
    private static void configureSyntheticaDefaults() {
        UIDefaults lnf = UIManager.getDefaults();

        // The bundled fonts are registered before the default font is chosen below.
        loadFontsAndHints();

        if (HSystem.showScalingOptions()) {
            // Reads back the factor stored by configureSyntheticaScaling. For example, 125 counts
            // as a big font and selects Segoe UI 12 on Windows with a Latin locale; 100, other
            // systems or non-Latin locales get Dialog 12.
            int scale = lnf.getInt("Synthetica.scaleFactor");
            boolean bigFont = scale > 100;
            if (HSystem.isWindows() && bigFont && !DateLocaleHelper.isNonLatinLocale() ) {
                SyntheticaLookAndFeel.setFont("Segoe UI", 12);
            }
            else {
                SyntheticaLookAndFeel.setFont("Dialog", 12);
            }
        }

        // The title pane buttons share the same top and bottom insets and differ only in their
        // side gaps; the iconify button gets 7 on its left.
        int fixedTopInset = 1;
        int fixedBottomInset = 2;
        int titlePaneSideInset = 4;

        lnf.put("Synthetica.rootPane.titlePane.iconifyButton.insets", new Insets(fixedTopInset, 7, fixedBottomInset, titlePaneSideInset));
        lnf.put("Synthetica.rootPane.titlePane.toggleButton.insets", new Insets(fixedTopInset, titlePaneSideInset, fixedBottomInset, 0));
        lnf.put("Synthetica.rootPane.titlePane.closeButton.insets", new Insets(fixedTopInset, titlePaneSideInset, fixedBottomInset, titlePaneSideInset));

        lnf.put("Synthetica.tabbedPane.tab.removeDoubleBorder.JYTabbedPane", true);


        // One empty border instance is shared by the main container and the dockable frames.
        Border emptyBorder = SwingUtils.createEmptyBorder();
        lnf.put("MainContainer.border", emptyBorder);
        lnf.put("DockableFrame.border", emptyBorder);

        lnf.put("DockableFrameTitlePane.showIcon", false);

        Color blackText = new Color(34, 34, 34);
        lnf.put("Synthetica.menu.toplevel.textColor", blackText);
        lnf.put("Synthetica.menu.toplevel.textColor.inactive", blackText);
        lnf.put("Synthetica.menu.hover.animation.delay", -1);
        lnf.put("Synthetica.menuItem.hover.animation.delay", -1);
        lnf.put("CollapsiblePane.foreground", blackText);
        lnf.put("CollapsiblePane.emphasizedForeground", blackText);
        lnf.put("StatusBar.childrenOpaque", true);
        lnf.put("StatusBar.background", new Color(239, 239, 239));
        lnf.put("StatusBar.border", new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0));
        lnf.put("StatusBarItem.border", new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0));
        lnf.put("JideSplitPaneDivider.gripperPainter", new SplitPaneDividerPainter());
        lnf.put("JideSplitPaneDivider.background", HColorUtils.getDefaultPanelBackground());
        lnf.put("HFlowSplitPane.dividerSize", scale(5));
        // SDX mode drops the tab border to 0. The same thickness feeds the tab area insets on top,
        // left and right, with 0 at the bottom.
        int tabBorder = HSystem.isSDXMode() ? 0 : scale(3);
        lnf.put("HJideTabbedPane.tabBorderThickness", tabBorder);
        lnf.put("Synthetica.tabbedPane.tabArea.background.image.top.insets", new Insets(tabBorder, tabBorder, 0, tabBorder));
        lnf.put("JideTabbedPane.tabAreaInsets", new Insets(tabBorder, tabBorder, 0, tabBorder));

        lnf.put("JideTabbedPane.alwaysShowLineBorder", true);
        lnf.put("JideTabbedPane.fitStyleFirstTabMargin", 0);

        lnf.put("JideTabbedPane.tabRectPadding", 0);
        lnf.put("JideTabbedPane.tabRunOverlay", 0);

        // Both tab fonts are bold versions of the Synthetica font set above, so they follow the
        // Segoe UI or Dialog choice.
        lnf.put("JideTabbedPane.font", SyntheticaLookAndFeel.getFont().deriveFont(Font.BOLD));
        lnf.put("JideTabbedPane.selectedTabFont", SyntheticaLookAndFeel.getFont().deriveFont(Font.BOLD));
        lnf.put("JideTabbedPane.showIconOnTab", false);

        lnf.put("JideTabbedPane.closeButtonRightMargin", 0);
        lnf.put("JideTabbedPane.closeButtonLeftMargin", 0);

        lnf.put("PopupMenuUI", PopupMenuUI.class.getName());
        lnf.put("JideTabbedPaneUI", ExtTabbedPaneUI.class.getName());
        lnf.put("JideTabbedPane.ignoreContentBorderInsetsIfNoTabs", true);
        lnf.put("JideTabbedPane.selectedTabBackground", HColorUtils.getDefaultPanelBackground());
        lnf.put("JideTabbedPane.buttonSize", SwingUtils.scaleSize(16.0F));
        lnf.put("ToolTip.background", new Color(255, 255, 225));
        lnf.put("controlShadow", HColorUtils.DEFAULT_BORDER_COLOR);
        lnf.put("CommandBarSeparator.foreground", new Color(220, 220, 220));
        lnf.put("CommandBarSeparatorUI", CommandBarSeparatorUI.class.getName());
        lnf.put("JideButtonUI", ButtonUI.class.getName());
        // These lines copy values between keys of the installed defaults. Trees reuse the list
        // focus color, and tables reuse the grid color and focus border that Synthetica already
        // defined.
        lnf.put("Tree.selectionBorderColor", lnf.getColor("Synthetica.list.focusCellHighlightBorder.color"));
        Color gridColor = lnf.getColor("Table.gridColor");
        lnf.put("CategorizedTable.gridLine", gridColor);
        lnf.put("Table.gridLine", gridColor);
        lnf.put("Table.focusSelectedCellHighlightBorder", lnf.getBorder("Table.focusCellHighlightBorder"));

        lnf.put("Synthetica.focus.textComponents.enabled", true);


        lnf.put("HDashedLineColor", new Color(147, 147, 147));
        lnf.put("TextAreaUI", TextAreaUI.class.getName());
        lnf.put("JideLabelUI", LabelUI.class.getName());
        lnf.put("StyledLabelUI", StyledLabelUI.class.getName());
        lnf.put("EditorPaneUI", ExtEditorPaneUI.class.getName());

        lnf.put("ComboBoxUI", ExtComboBoxUI.class.getName());

        lnf.put("TreeTableUI", TreeTableUI.class.getName());

        lnf.put("HSplitPaneUI", ExtSplitPaneUI.class.getName());


        // Each side passes through SwingUtils.scaleSize separately, via scaleInsets.
        lnf.put("HJideTabbedPane.boxTab.tabInsets", scaleInsets(new Insets(4, 9, 4, 9)));
        lnf.put("JideTabbedPane.tabInsets", scaleInsets(new Insets(10, 4, 0, 15)));
        lnf.put("HTaskTitle.height", scale(27));

        lnf.put("HLabel.iconTextGap", SwingUtils.scaleSize(6.0F));
        lnf.put("JideButton.textIconGap", SwingUtils.scaleSize(6.0F));

        lnf.put("Synthetica.textField.border.insets", SwingUtils.scaleSize(new Insets(2, 2, 2, 2)));
        lnf.put("Synthetica.comboBox.border.insets", SwingUtils.scaleSize(new Insets(2, 2, 2, 2)));
        lnf.put("Synthetica.spinner.border.insets", SwingUtils.scaleSize(new Insets(2, 2, 2, 2)));

        // The two thicknesses (width in pixels) that the Synthetica border can have.
        lnf.put("HSynthetica.borderThickness.thin", 2);
        lnf.put("HSynthetica.borderThickness.thick", 3);

        touchLafClass();

        applyRowHeightsAndBorders();
    }

    private static void touchLafClass() {
        LafClassAnchor.class.getName();
    }

    /**
     * Acts only under Synthetica or in SDX mode. It rewrites the density-dependent defaults first
     * and fires the update event second, so listeners read the new values.
     */
    public static void updateLookAndFeel() {
        if (!isSyntheticaLNF()) {
            return;
        }
        applyRowHeightsAndBorders();

        sharedInstance().fireUpdate();
    }

    /**
     * Writes the values that differ between the comfortable and compact densities; SDX mode always
     * gets the comfortable set. Both branches write the same keys, so switching density at runtime
     * replaces every value the other branch left.
     */
    private static void applyRowHeightsAndBorders() {
        UIDefaults lnf = UIManager.getDefaults();

        // The list focus color is reused for the line part of the list focus borders in both
        // densities.
        Color emphasis = lnf.getColor("Synthetica.list.focusCellHighlightBorder.color");

        if (HSystem.isSDXMode() || isComfortableMode()) {
            lnf.put("HFlowNavigator.topNode.inset", scale(16));
            lnf.put("HFlowNavigator.node.inset", 0);
            lnf.put("HFlowNavigator.node.top.margin", scale(17));
            lnf.put("HFlowNavigator.node.border", emptyBorder(4, 5, 9, 3));
            lnf.put("HFlowNavigator.node.top.border", emptyBorder(8, 5, 6, 3));
            // Unlike the other insets here this one is not scaled, and it is identical in both
            // branches.
            lnf.put("Synthetica.titledPanel.title.insets", new Insets(6, 14, 6, 10));
            lnf.put("JideSplitPane.dividerSize", scale(13));
            lnf.put("SplitPane.dividerSize", scale(13));
            lnf.put("HSplitPane.dividerSize", scale(10));
            lnf.put("HDockingHolder.border", emptyBorder(7, 3, 0, 7));
            lnf.put("HWorkspaceDockingHolder.border", emptyBorder(6, 3, 6, 6));
            lnf.put("HMainMenu.insets", scaleInsets(new Insets(3, 6, 2, 0)));
            lnf.put("HToolBar.insets", scaleInsets(new Insets(3, 4, 3, 4)));
            ROWHEIGHT_INSET = scale(4);
            lnf.put("Table.cellNoFocusBorder", emptyBorder(3, 7, 3, 7));
            BorderUIResource.CompoundBorderUIResource compoundBorder = new BorderUIResource.CompoundBorderUIResource(
                    lineBorder(emphasis),
                    emptyBorder(2, 2, 2, 2));
            lnf.put("List.focusCellHighlightBorder", compoundBorder);
            lnf.put("List.focusSelectedCellHighlightBorder", compoundBorder);
            lnf.put("List.cellNoFocusBorder", emptyBorder(3, 3, 3, 3));
        }
        else {
            lnf.put("HFlowNavigator.topNode.inset", scale(11));
            lnf.put("HFlowNavigator.node.inset", 0);
            lnf.put("HFlowNavigator.node.top.margin", scale(12));
            lnf.put("HFlowNavigator.node.border", emptyBorder(4, 5, 8, 3));
            lnf.put("HFlowNavigator.node.top.border", emptyBorder(7, 5, 6, 3));
            lnf.put("Synthetica.titledPanel.title.insets", new Insets(6, 14, 6, 10));
            lnf.put("JideSplitPane.dividerSize", scale(9));
            lnf.put("SplitPane.dividerSize", scale(9));
            lnf.put("HSplitPane.dividerSize", scale(7));
            lnf.put("HDockingHolder.border", emptyBorder(3, 0, 0, 3));
            lnf.put("HWorkspaceDockingHolder.border", emptyBorder(3, 3, 3, 3));
            lnf.put("HMainMenu.insets", scaleInsets(new Insets(2, 6, 1, 0)));
            lnf.put("HToolBar.insets", scaleInsets(new Insets(2, 4, 2, 4)));
            // The compact branch sets the static inset to 0. Switching back to
            // comfortable restores scale(4), because that branch writes it again.
            ROWHEIGHT_INSET = 0;
            lnf.put("Table.cellNoFocusBorder", emptyBorder(0, 7, 0, 7));
            BorderUIResource.CompoundBorderUIResource compoundBorder = new BorderUIResource.CompoundBorderUIResource(
                    lineBorder(emphasis),
                    emptyBorder(0, 2, 0, 2));
            lnf.put("List.focusCellHighlightBorder", compoundBorder);
            lnf.put("List.focusSelectedCellHighlightBorder", compoundBorder);
            lnf.put("List.cellNoFocusBorder", emptyBorder(1, 3, 1, 3));
        }

        // Row heights follow the label font's measured height plus ROWHEIGHT_INSET, and JXTable
        // adds one more pixel. For example, a label 16 pixels high with an inset of 4 gives trees
        // 20 and tables 21; in compact mode, with an inset of 0, trees get 16 and tables 17.
        JLabel label = new JLabel("Gg");
        lnf.put("Tree.rowHeight", label.getPreferredSize().height + ROWHEIGHT_INSET);
        lnf.put("JXTree.rowHeight", label.getPreferredSize().height + ROWHEIGHT_INSET);
        lnf.put("JXTable.rowHeight", label.getPreferredSize().height + ROWHEIGHT_INSET + 1);
    }

    /**
     * Each side passes through scale() on its own, so callers give unscaled pixel values.
     */
    private static BorderUIResource.EmptyBorderUIResource emptyBorder(int top, int left, int bot, int right) {
        return new BorderUIResource.EmptyBorderUIResource(scale(top), scale(left), scale(bot), scale(right));
    }

    /**
     * The line thickness is one unscaled pixel passed through scale().
     */
    private static BorderUIResource.LineBorderUIResource lineBorder(Color color) {
        return new BorderUIResource.LineBorderUIResource(color, scale(1));
    }

    /**
     * The single place where this class converts unscaled pixel values; it delegates to
     * SwingUtils.scaleSize.
     */
    private static int scale(int k) {
        return SwingUtils.scaleSize(k);
    }

    private static Insets scaleInsets(Insets insets) {
        return new Insets(scale(insets.top), scale(insets.left), scale(insets.bottom), scale(insets.right));
    }

    /**
     * Compares the stored resolution preference with "Comfortable" exactly; any other value,
     * including a different case, means compact.
     */
    private static boolean isComfortableMode() {
        return Preferences.getResolution().equals("Comfortable");
    }

    /**
     * Returns the keys of the current defaults table. The setUIManager* methods iterate these keys
     * and look each value up again through UIManager.get.
     */
    @SuppressWarnings("unchecked")
    public static Enumeration getUIManagerDefaults() {
        return UIManager.getDefaults().keys();
    }

    /**
     * Prints every default sorted by key name, showing a null value as an empty string, then the
     * VM version. applyLookAndFeel calls it only when isDebug() holds.
     */
    public static void printUIDefaults() {
        UIDefaults lnf = UIManager.getDefaults();
        Enumeration keys = lnf.keys();

        ArrayList<String> list = new ArrayList<>();
        while (keys.hasMoreElements()) {
            list.add(keys.nextElement().toString());
        }
        Collections.sort(list);
        for (String name : list) {
            Object value = lnf.get(name);
            HSystem.out(name + "                       " + (value != null ? value.toString() : ""));
        }


        HSystem.yak("******  VM Version: " + ManagementFactory.getRuntimeMXBean().getVmVersion());
    }

    /**
     * Sets the Alloy properties, including its theme, before the Alloy class is installed.
     */
    private static void configureAlloyProperties() {
        AlloyLookAndFeel.setProperty("alloy.licenseCode", "YOUR_ALLOY_LICENSE_CODE");
        AlloyLookAndFeel.setProperty("alloy.menuLayoutStyle", "fixedAdjustment");

        AlloyLookAndFeel.setProperty("alloy.theme", "bedouin");

    }

    /**
     * Needs an installed look and feel that defines the three menu fonts, since each is read and
     * re-derived as plain. It also sets the tooltip, highlight and titled border colors.
     */
    private static void configureMenuFonts() {
        UIManager.put("Menu.font", UIManager.getFont("Menu.font").deriveFont(Font.PLAIN));
        UIManager.put("MenuItem.font", UIManager.getFont("MenuItem.font").deriveFont(Font.PLAIN));
        UIManager.put("CheckBoxMenuItem.font", UIManager.getFont("CheckBoxMenuItem.font").deriveFont(Font.PLAIN));
        UIManager.put("ToolTip.background", new Color(255, 255, 225));
        UIManager.put("controlLtHighlight", Color.white);
        UIManager.put("TitledBorder.titleColor", Color.black);
    }

    /**
     * Casts the current look and feel to Alloy, so it works only after Alloy is installed. A theme
     * name unknown to AlloyTheme.fromName falls back to AlloyTheme.DEFAULT, and listeners are told
     * afterwards.
     */
    private static void applyAlloyTheme(String themeName) {
        AlloyLookAndFeel lnf = (AlloyLookAndFeel) UIManager.getLookAndFeel();
        AlloyTheme theme = AlloyTheme.fromName(themeName);
        if (theme == null) {
            theme = AlloyTheme.DEFAULT;
        }
        lnf.setTheme(theme.getTheme(), false);

        sharedInstance().fireUpdate();
    }

    /**
     * Besides the three menu fonts, it also sets the folder icons unless in SDX mode. It is used
     * on the Eclipse, Office 2003 and VS.NET paths in place of configureMenuFonts.
     */
    private static void configureDefaultMenuFonts() {
        if (!HSystem.isSDXMode()) {
            UIManager.put("Tree.openIcon", HIcon.OPENED_FOLDER.getSmallIcon());
            UIManager.put("Tree.closedIcon", HIcon.CLOSED_FOLDER.getSmallIcon());
        }
        UIManager.put("Menu.font", SwingUtils.getDefaultFont());
        UIManager.put("MenuItem.font", SwingUtils.getDefaultFont());
        UIManager.put("CheckBoxMenuItem.font", SwingUtils.getDefaultFont());
    }

    /**
     * Renames each available theme to its display name through getOffice2003ColorDisplayName, so
     * "NormalColor" becomes "Blue"; it does nothing off Windows.
     */
    private static void localizeOffice2003Names() {
        //Localize the Office 2003 theme names
        if (!HSystem.isWindows()) {
            return;
        }

        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        for (Office2003Theme theme : painter.getAvailableThemes()) {
            theme.setThemeName(getOffice2003ColorDisplayName((theme.getThemeName())));
        }
    }

    /**
     * Prefers a theme whose current name is "Silver", otherwise returns the first available theme
     * name. With no themes at all, the iterator's next() throws NoSuchElementException.
     */
    public static String getDefaultOffice2003Color() {
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        for (Office2003Theme theme : painter.getAvailableThemes()) {
            if (theme.getThemeName().equals("Silver")) {
                return theme.getThemeName();
            }
        }
        return (String) getOffice2003Colors().iterator().next();
    }

    /**
     * Collects the theme names in the painter's order, into a new list on each call.
     */
    public static ArrayList getOffice2003Colors() {
        ArrayList<String> themes = new ArrayList<>();
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        for (Office2003Theme theme : painter.getAvailableThemes()) {
            themes.add(theme.getThemeName());
        }
        return themes;
    }

    /**
     * Maps internal theme names to display names. getOffice2003ColorName is its inverse for the
     * three known pairs, and any other name passes through unchanged in both directions.
     */
    public static String getOffice2003ColorDisplayName(String colorName) {
        switch (colorName) {
            case "Default":
                return "Silver";
            case "NormalColor":
                return "Blue";
            case "HomeStead":
                return "Green";
            default:
                return colorName;
        }
    }

    public static String getOffice2003ColorName(String displayName) {
        switch (displayName) {
            case "Silver":
                return "Default";
            case "Blue":
                return "NormalColor";
            case "Green":
                return "HomeStead";
            default:
                return displayName;
        }
    }

    /**
     * Replaces only FontUIResource values, keeping each font's family and style and applying the
     * given size; fonts that are not UI resources stay untouched.
     */
    public static void setUIManagerFontSize(int fontSize) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof FontUIResource) {
                FontUIResource uiFont = (FontUIResource) value;
                UIManager.put(key, new FontUIResource(uiFont.getFamily(), uiFont.getStyle(), fontSize));
            }
        }
    }

    /**
     * Same walk as setUIManagerFontSize, but it keeps family and size and applies the given style.
     */
    public static void setUIManagerFontStyle(int fontStyle) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof FontUIResource) {
                FontUIResource uiFont = (FontUIResource) value;
                UIManager.put(key, new FontUIResource(uiFont.getFamily(), fontStyle, uiFont.getSize()));
            }
        }
    }

    /**
     * Wraps the font as a FontUIResource with the same family, style and size, so later calls to
     * these helpers still match the stored values.
     */
    public static void setUIManagerFont(Font font) {
        setUIManagerFont(new FontUIResource(font.getFamily(), font.getStyle(), font.getSize()));
    }

    /**
     * Every key whose value is a FontUIResource receives the same font instance.
     */
    public static void setUIManagerFont(FontUIResource font) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof FontUIResource) {
                UIManager.put(key, font);
            }
        }
    }

    /**
     * The suffix match is case sensitive. "Label.foreground" matches, while
     * "CollapsiblePane.emphasizedForeground" and "List.selectionForeground" do not, and only Color
     * values are replaced.
     */
    public static void setUIManagerForeground(Color color) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof Color && key.toString().endsWith("foreground")) {
                UIManager.put(key, color);
            }
        }
    }

    /**
     * Follows the same case-sensitive rule as setUIManagerForeground, so keys such as
     * "List.selectionBackground" are left to setUIManagerSelectionColors.
     */
    public static void setUIManagerBackground(Color color) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof Color && key.toString().endsWith("background")) {
                UIManager.put(key, color);
            }
        }
    }

    /**
     * Keys ending in "selectionBackground" get bg and keys ending in "selectionForeground" get fg;
     * every other color key is left alone.
     */
    public static void setUIManagerSelectionColors(Color fg, Color bg) {
        for (Enumeration e = getUIManagerDefaults(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            Object value = UIManager.get(key);
            if (value != null && value instanceof Color) {
                if (key.toString().endsWith("selectionBackground")) {
                    UIManager.put(key, bg);
                }
                else if (key.toString().endsWith("selectionForeground")) {
                    UIManager.put(key, fg);
                }
            }
        }
    }

    /**
     * Registers whichever bundled font files exist, then decides on anti-aliasing. The only caller
     * is the Synthetica defaults setup.
     */
    private static void loadFontsAndHints() {
        loadFont("OpenSans-Bold.ttf");
        loadFont("OpenSans-BoldItalic.ttf");
        loadFont("OpenSans-ExtraBold.ttf");
        loadFont("OpenSans-ExtraBoldItalic.ttf");
        loadFont("OpenSans-Italic.ttf");
        loadFont("OpenSans-Light.ttf");
        loadFont("OpenSans-LightItalic.ttf");
        loadFont("OpenSans-Semibold.ttf");
        loadFont("OpenSans-SemiboldItalic.ttf");
        loadFont("OpenSans-Regular.ttf");

        //Enable anti-aliasing when the desktop gives no text anti-aliasing hint or only the default one
        if (HSystem.isSDXMode() || !ProjectSettings.getInstance().getBoolValue("gui.useSystemRenderingHints")) {

            @SuppressWarnings("unchecked")
            Map desktopHints = (Map) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");

            // Anti-aliasing is switched on when the toolkit gives no desktop hints at all, or when
            // its text anti-aliasing value is the default one. A desktop that names a specific
            // mode keeps it.
            if (desktopHints == null || (desktopHints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING) &&
                            (desktopHints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT)))) {
                if (HSystem.showSynthetica()) {
                    SyntheticaLookAndFeel.setAntiAliasEnabled(true);
                }
                else {
                    // Outside Synthetica the decision is passed on as the
                    // awt.useSystemAAFontSettings system property instead.
                    System.setProperty("awt.useSystemAAFontSettings", "false");
                }
            }
        }
    }

    /**
     * Takes a display name and converts it to the internal theme name, so "Blue" becomes
     * "NormalColor". It then applies that name to the painter and notifies listeners.
     */
    private static void setOffice2003Color(String colorName) {
        colorName = getOffice2003ColorName(colorName);
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        painter.setColorName(colorName);

        sharedInstance().fireUpdate();
    }

    @SuppressWarnings("SameParameterValue")
    private static Font loadFont(String fontName) {
        EnvUtils envUtils = HSystem.getEnvUtils();
        String relativePath = FONTS_DIR + HFileUtils.LINUX_FILE_SEPARATOR_STR + fontName;
        String file = envUtils.getRDIAppRoot(relativePath)  + HFileUtils.LINUX_FILE_SEPARATOR_STR + relativePath;

        File fontFile = new File(file);
        if (!fontFile.exists()) {
            return null;
        }
        return createFont(fontFile);
    }

    /**
     * Any failure while reading the font is reported on standard output and yields null; only a
     * successfully created font is registered with the local graphics environment.
     */
    private static Font createFont(File fontFile) {
        if (fontFile == null) {
            return null;
        }
        java.awt.GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
        Font theFont = null;
        try {
            theFont = Font.createFont(Font.TRUETYPE_FONT, fontFile);
        }
        catch (Exception e) {
            System.out.println("couldn't register font " + fontFile.getPath());
        }
        if (theFont != null) {
            ge.registerFont(theFont);
            return theFont;
        }
        else {
            return null;
        }
    }

    /**
     * Package-private accessor that returns the GrayDisabledLookAndFeel class object.
     */
    static Class getLafClass() {
        return GrayDisabledLookAndFeel.class;
    }
}
