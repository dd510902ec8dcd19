package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import ui.PlanAhead;
import ui.data.timing.ClockInteractionPairInfo;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Top color page: holds the theme chooser and shared helpers. Subclasses edit getColorSet(), the
 * dialog's working copy, while the main settings change only in applyChanges.
 */
public class ColorsPage extends SettingsPage {

    /**
     * This field is static, so every instance shares it; it is read in applyChanges, which
     * dereferences it whenever labtools standalone mode is off.
     */
    protected static ExtendedTable colorTable;

    /**
     * Set only by the owner-only constructor. Subpages leave it null, so syncColorSettings works
     * only on the top page.
     */
    private transient Preferences colorSet;

    private JPanel themePanel;

    private ThemeChooser themeChooser;

    private static final String title = "Colors"; //$NON-NLS-1$

    public ColorsPage(SettingsDialog owner) {
        super(owner, title);

        // Create a copy of the current color settings
        colorSet = Preferences.getInstance().copy();
    }

    /**
     * Subpage constructor; it does not create colorSet.
     */
    public ColorsPage(SettingsDialog owner, String subpageName) {
        super(owner, subpageName, title);
    }

    @Override
    protected void buildContent() {
        PropertyPanel panel = new PropertyPanel();
        panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        GridPanel gp = panel.getGridPanel();

        int line = 0;

        gp.addComponent(0, line++, getThemePanel(), true, true);

        addSubPageLinks(gp, line++, title);

        mainPanel = panel;
    }

    /**
     * @return the color settings edited by the owning dialog.
     */
    public Preferences getColorSet() {
        return owner.getThemeSettings();
    }

    @Override
    protected String getDescription() {
        return "Choose a theme for different look and feel."; //$NON-NLS-1$
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsPage_CHOOSE_THEME_FOR_DIFFERENT_LOOK;
    }

    protected void rebuild() {
        buildContent();
        reloadContent();
    }

    /**
     * Clears the page's children and runs build again, then notifies the owner so the dialog
     * can show the new content.
     */
    protected void reloadContent() {
        removeAll();
        build();
        owner.pageChanged(this);
    }

    /**
     * Created lazily once and then shared, so each rebuild re-adds the same chooser. The listener
     * is registered only on first creation, which avoids duplicate theme notifications.
     */
    public Component getThemePanel() {

        if (themePanel == null) {
            themePanel = new JPanel();
            themePanel.setLayout(new BoxLayout(themePanel, BoxLayout.Y_AXIS));

            ensureChooser();
            themePanel.add(themeChooser);
            themeChooser.addListener(new ThemeChangeListener2(this));
        }

        return themePanel;
    }

    private void ensureChooser() {
        if (themeChooser == null) {
            themeChooser = new ThemeChooser(getColorSet());
        }
    }


    public void refreshThemes() {
        themeChooser.refresh();
    }

    /**
     * Wrap a table into a scrollpane.
     * 
     * @param table the table to wrap
     * @return the constructed JPanel
     */
    protected JPanel wrapTable(JTable table) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        // create a scroll pane and add it to the panel
        JScrollPane tableScroll = new HScrollPane(table);

        // Under Synthetica the scroll pane border is removed.
        if (HLookAndFeel.isSyntheticaLNF()) {
            tableScroll.setBorder(SwingUtils.createEmptyBorder());
        }
        // give the viewport the same background as the table
        tableScroll.getViewport().setBackground(table.getBackground());

        panel.add(tableScroll, BorderLayout.CENTER);

        // Single cell selection lets applyChanges highlight exactly the invalid cell.
        table.setCellSelectionEnabled(true);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

        // enable single click editing for Integer cells
        TableCellEditor tce = table.getDefaultEditor(Integer.class);
        // Only a DefaultCellEditor exposes a click count, so other editors keep their default
        // start behavior.
        if (tce != null && tce instanceof DefaultCellEditor) {
            DefaultCellEditor dce = (DefaultCellEditor) tce;
            dce.setClickCountToStart(1);
        }
        return panel;
    }


    /**
     * Restores the edited colors from the main settings.
     */
    @Override
    protected void onCancel() {
        Preferences tmpSet = Preferences.getInstance();
        getColorSet().copyFrom(tmpSet);
        owner.notifyPagesChanged();
    }

    /**
     * Copies only the enabled flag of every render element from the main settings into colorSet;
     * colors are left alone.
     */
    public void syncColorSettings() {
        // sync original colors
        Preferences origSet = Preferences.getInstance();
        for (RenderElement element : Preferences.getRenderElements()) {
            boolean col = origSet.isEnabled(element);
            colorSet.setElementEnabled(element, col, true);
        }
    }

    /** to be overridden */
    public void fireDataChanged() {
    // overridden in subclasses to trigger data changed events
    }

    /**
     * Applies the changes made in the UI.
     * 
     * @return true if OK was success, false when specific errors were detected.
     */
    @Override
    protected boolean save() {
        if (!HSystem.isLabtoolsStandaloneMode()) {
            JTable table = colorTable;
            // An open editor is stopped first so the value being typed reaches the color set
            // before it is validated.
            if (table.isEditing()) {
                TableCellEditor cellEditor = table.getCellEditor();
                if (cellEditor instanceof DefaultCellEditor) {
                    DefaultCellEditor ce = (DefaultCellEditor) cellEditor;
                    ce.stopCellEditing();
                }
            }

            // validate the range first
            int prev = 0;
            for (int i = 0; i < Preferences.getBundleNetCount(); i++) {
                int from = getColorSet().getBundleNetFrom(i);
                int to = getColorSet().getBundleNetTo(i);
                int width = getColorSet().getBundleNetWidth(i);

                if (prev + 1 != from || from > to || width > 60 || width < 1) {
                    table.getSelectionModel().setSelectionInterval(i, i);
                    // Selects the To column when the range is inverted, and the From column
                    // otherwise.
                    int col = (from > to) ? 1 : 0;
                    table.getColumnModel().getSelectionModel().setSelectionInterval(col, col);

                    // A width over 60 gets its own message; a width under 1 falls through to the
                    // range message.
                    if (width > 60) {
                        MessageDialogs.showMessage(this,
                            "Please specify a valid width [1 to 60] for Bundle Net row " + (i + 1), HSystem.getAppName(), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                        return false;
                    }

                    MessageDialogs.showMessage(this,
                        "Please specify a valid range for Bundle Net row " + (i + 1), HSystem.getAppName(), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                    return false;
                }

                prev = to;
            }
        }

        // sync with main settings data
        Preferences mainSet = Preferences.getInstance();
        // Applies the working copy to the main settings before the GUI refresh, which reads the
        // main settings.
        mainSet.copyFrom(getColorSet());

        // Make sure that the new settings take effect by resynchronizing the data arrays
        ClockInteractionPairInfo.applyColorPreferences();

        PlanAhead pa = PlanAhead.sharedInstance();
        pa.updateGUI();
        pa.updateMenu();
        pa.repaint();
        repaint();

        // Persisted last, only after validation has passed and the UI has been updated.
        mainSet.store();

        return true;
    }

    public void refreshState() {
        enableApplyButton();
    }


}
