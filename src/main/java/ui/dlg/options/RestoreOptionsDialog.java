/*
 * Dialog that lets the user pick saved preferences to reset to their defaults. The option list
 * comes from DefaultPreferenceList as triplets of group, checkbox label and restore action.
 * populateOptions turns these into grouped checkboxes and keeps each box's action in
 * optionActions, which the check, uncheck and toggle listeners also read to enable OK only while
 * something is checked. onOK either deletes the preferences file when every box is checked, or
 * runs each checked box's action through restoreDefaults, and then asks for a restart.
 */
package ui.dlg.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.PlanAhead;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;

public class RestoreOptionsDialog extends AbstractInfoDialog {

    public RestoreOptionsDialog(Dialog owner) {
        super(owner, "Restore " + HSystem.getAppName() + " Options");
        this.ownerDialog = owner;
        init();

        // OK starts disabled; the listeners enable it once a box is checked.
        m_okButton.setEnabled(false);
    }

    protected String getInfoText() {
        return "Please select all options you would like to restore to factory default settings.";
    }

    protected HResource getInfoResource() {
        return PaResourceKeysTtoZ.ToolOptionsRestoreDialog_SELECT_ALL_OPTIONS_YOU_WOULD;
    }

    protected Component createActionContent() {
        PropertyPanel q = new PropertyPanel();
        populateOptions(q.getGridPanel());
        // buttonPanel is created inside populateOptions, so that call has to come before
        // buttonPanel is added here.
        contentPanel.add(q, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);

        return contentPanel;
    }

    //
    // --- PRIVATE MEMBERS
    //

    private static final List options;

    /**
     * Maps each group name to its panel, so later options of a group join the panel made for the
     * group's first option.
     */
    private HashMap panelsByGroup = new HashMap();

    /**
     * Maps each checkbox to its restore action, which is either a String (a special reset key or
     * one preference name) or a List of preference names.
     */
    HashMap optionActions = new HashMap();

    private JPanel contentPanel = new JPanel(new BorderLayout());

    private HPanel buttonPanel;

    private Dialog ownerDialog;

    //
    // HIDDEN ITEMS IN STANDALONE MODE
    //
    private boolean isStandaloneHidden(String group, String option) {
        // Only the General group has hidden options, each matched by its exact label.
        return group.equals("General")
                && (option.equals("Source Files") || option
                        .equals("Target Language")
                        || option.equals("IP Catalog")
                        || option.equals("I/O Placement")
                        || option.equals("Package Pins")
                        || option.equals("Timing") || option
                        .equals("3rd Party Tools"));
    }

    //
    // --- CREATE PANELS
    //

    private void populateOptions(GridPanel p) {
        // create left and right panels
        HPanel panels = new HPanel(new GridLayout(1, 2, 8, 8));
        p.addComponent(0, 0, panels, true);
        HPanel leftPanel = new HPanel(new VerticalLayout(8));
        HPanel rightPanel = new HPanel(new VerticalLayout(8));
        panels.add(leftPanel);
        panels.add(rightPanel);

        // add groups and options
        for (Iterator it = options.iterator(); it.hasNext();) {
            Triplet t = (Triplet) it.next();
            String group = (String) t.getObj1();
            String option = (String) t.getObj2();

            // hide options not shown in standalone mode
            if (HSystem.isLabtoolsStandaloneMode()) {
                // In standalone mode these options get no checkbox, and a group whose options are
                // all hidden gets no panel.
                if (isStandaloneHidden(group, option))
                    continue;
            }

            HPanel gp = (HPanel) panelsByGroup.get(group);
            if (gp == null) {
                gp = new HPanel(group);
                gp.setLayout(new VerticalFlowLayout());
                panelsByGroup.put(group, gp);

                // The first group created goes to the left column and every later one to the
                // right; e.g. groups General, Editor and Colors put General on the left and the
                // other two on the right.
                if (leftPanel.getComponentCount() == 0) {
                    leftPanel.add(gp);
                } else {
                    rightPanel.add(gp);
                }
            }

            ResourceCheckBox cb = new ResourceCheckBox(option,
                    (HResource) null);
            // The triplet's third element is the action that restoreDefaults later runs for this
            // box.
            optionActions.put(cb, t.getObj3());
            gp.add(cb);
        }

        ResourceButton2 checkAllButton = new ResourceButton2("Check All",
                PaResourceKeysTtoZ.ToolOptionsRestoreDialog_CHECK_ALL);
        checkAllButton.addActionListener(new CheckAllListener(this));

        ResourceButton2 uncheckAllButton = new ResourceButton2("Uncheck All",
                PaResourceKeysTtoZ.ToolOptionsRestoreDialog_UNCHECK_ALL);
        uncheckAllButton.addActionListener(new UncheckAllListener(this));

        buttonPanel = new HPanel();
        buttonPanel.add(checkAllButton);
        buttonPanel.add(uncheckAllButton);

        // enable OK only while something is selected
        for (Iterator i = optionActions.keySet().iterator(); i.hasNext();) {
            ResourceCheckBox cb = (ResourceCheckBox) i.next();
            cb.addActionListener(new OptionToggleListener(this));
        }

        // select all by default
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Queued with invokeLater, so the click, and the enabling of OK by
                // CheckAllListener, happen only after the code now running returns.
                checkAllButton.doClick();
            }
        });
    }

    /**
     * Stops at the first checked box; with no boxes at all it returns false.
     */
    final boolean hasAnySelected() {
        boolean result = false;
        for (Iterator i = optionActions.keySet().iterator(); i.hasNext();) {
            ResourceCheckBox cb = (ResourceCheckBox) i.next();
            if (cb.isSelected()) {
                result = true;
                break;
            }
        }
        return result;
    }

    //
    // --- ACTION HANDLERS
    //

    public void onOK() {

        // check state of all boxes
        boolean canRestoreAll = true;
        boolean canRestoreNone = true;
        for (Iterator i = optionActions.keySet().iterator(); i.hasNext();) {
            ResourceCheckBox cb = (ResourceCheckBox) i.next();
            // canRestoreAll stays true only if every box is checked, and canRestoreNone only if
            // none is; with no boxes both stay true, and the early return below wins.
            canRestoreAll &= cb.isSelected() ? true : false;
            canRestoreNone &= cb.isSelected() ? false : true;
        }

        // if no boxes are checked, return w/o any action
        if (canRestoreNone) {
            return;
        }

        // show warning prompt regardless
        int result = MessageDialogs.showOptionMessage(this.getParent(),
                "OK to restore the selected items?",
                "Restore Vivado Options", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Any answer but yes, including closing the prompt, leaves preferences untouched.
        if (result != JOptionPane.OK_OPTION) {
            return;
        }

        // attempt to restore all items
        if (canRestoreAll) {
            // Deleting the user preferences file resets all of them together, which is why this
            // path is taken only when every box is checked.
            new File(HSystem.getUserPreferencesFilePath()).delete();
            Preferences.preferencesLoaded = false;
        }

        // otherwise, restore items individually
        else {
            restoreDefaults();
        }

        // notify to restart
        MessageDialogs.showMessage(this.getParent(),
                "For the default setting to take effect, please save your work and restart "
                        + HSystem.getAppName() + ".",
                "Restart " + HSystem.getAppName(),
                JOptionPane.INFORMATION_MESSAGE);

        // The owner dialog is hidden before this dialog's own OK handling runs.
        ownerDialog.setVisible(false);
        super.onOK();
    }

    private void restoreDefaults() {
        Preferences prefs = Preferences.getInstance();
        for (Iterator i = optionActions.keySet().iterator(); i.hasNext();) {
            ResourceCheckBox cb = (ResourceCheckBox) i.next();
            if (cb.isSelected()) {
                // A String action is either one of three reset keys, where restoreFonts also
                // refreshes the GUI, or a single preference name to remove; any other action is
                // treated as a List of names.
                if (optionActions.get(cb) instanceof String) {
                    if (optionActions.get(cb).equals("restoreColors"))
                        prefs.resetColors();
                    else if (optionActions.get(cb).equals("restoreFonts")) {
                        prefs.resetFonts();
                        PlanAhead.sharedInstance().updateGUI();
                    } else if (optionActions.get(cb).equals("restoreEditorColors"))
                        prefs.resetEditorColors();
                    else {
                        prefs.removePreference((String) optionActions.get(cb));
                    }
                } else {
                    prefs.removePreferences((List) optionActions.get(cb));
                }
            }
        }
    }

    static {
        // Built once when the class loads; the unmodifiable wrapper keeps the shared list from
        // being changed through options.
        options = Collections.unmodifiableList(new DefaultPreferenceList());
    }

}
