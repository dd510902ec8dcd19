/*
 * Dialog that takes a family pattern of the form family{regexp} and one life-cycle, checks it, and
 * adds or replaces an entry in the caller's family list and table. The static familyNames list
 * holds the allowed prefixes. onOK validates through isValidRegex and then, like AddFamilyDialog,
 * pushes the whole list to the current IP.
 */
package ui.views.identification.families;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;

import ui.data.device.DeviceInfo;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.definition.base.IpState;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.CaptionPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.SupportTableModel;

public class AddRegexFamilyDialog extends AbstractInfoDialog
{
    /**
     * The root node label in which all families belong
     */
    public static final String ROOT_LABEL = "All Families and Parts";
    /**
     * The family names a regular expression may start with
     */
    public static final ArrayList familyNames = new ArrayList();
    /**
     * Collects each distinct, non-null family name of every DeviceInfo value.
     */
    static
    {
        final DeviceInfo[] devices = DeviceInfo.values();
        for (final DeviceInfo info : devices)
        {
            final String famName = info.findFamilyName();
            if (famName != null && !familyNames.contains(famName))
                familyNames.add(famName);
        }
    }
    private ResourceTextField regexField;
    private HComboBox lifecycleComboBox;
    private IpPackagerView view;
    private ArrayList families;
    private SupportTableModel tableModel;
    /**
     * -1 means a new entry; otherwise the row that onOK overwrites in place.
     */
    private int editIndex = -1;

    public AddRegexFamilyDialog(final IpPackagerView view,
            final SupportTableModel model, final ArrayList fams)
    {
        super(view, "Add Family");
        this.view = view;
        this.tableModel = model;
        this.families = fams;
        init();
    }

    public AddRegexFamilyDialog(final IpPackagerView view,
            final SupportTableModel model,
            final ArrayList fams, final String initialRegex,
            final String initialLifecycle, final int editIndex)
    {
        this(view, model, fams);
        regexField.setText(initialRegex);
        lifecycleComboBox.setSelectedItem(initialLifecycle);
        this.editIndex = editIndex;
    }

    @Override
    protected String getInfoText()
    {
        return "Enter a regular expression to match family or part names, and"
                + " specify a life-cycle to apply to them.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.RegExInputDialog_ENTER_REGULAR_EXPRESSION_TO_MATCH;
    }

    @Override
    protected Component createActionContent()
    {
        final GridPanel form = new GridPanel();

        final String exampleText = "Regular Expression must be in the form: familyName{regexp}"
                + " Example: virtex7{xc7v[hx].*}";
        form.addComponent(0, 0, new CaptionPane("Regular Expression:", ResourceStrings2.RegExInputDialog_REGULAR_EXPRESSION_MUST_BE_IN_FORM,
                exampleText), false);
        regexField = form.createTextField(1, 0, "",
                "", ResourceStrings2.RegExInputDialog_REGULAR_EXPRESSION_MUST_BE_IN_FORM, true, true);
        regexField.setToolTipText(exampleText);

        final IpState[] states = IpState.values();
        final ArrayList choices = new ArrayList(states.length);
        for (final IpState lifecycle : states)
        {
            choices.add(lifecycle.getIpxactString());
        }

        lifecycleComboBox = form.createComboBox(0, 1, "Life-cycle:",
                ResourceStrings2.RegExInputDialog_LIFE_CYCLE, choices.iterator(), false,
                true);

        // Fixed preferred size for a caption row and a combo-box row.
        form.setPreferredSize(new Dimension(400,50));
        return form;
    }

    @Override
    public void onOK()
    {
        String regex = getRegexText();
        // Returning before super.onOK keeps the dialog open so the user can correct the text.
        if (!isValidRegex(regex))
        {
            MessageDialogs.showMessage(this, "The regular expression you are trying to "
                            + "add is invalid. It must be in the form: familyName{regexp}"
                            + " Example: virtex7{xc7v[hx].*}", "Invalid Regular Expression",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        Pair pair = new Pair(regex, lifecycleComboBox.getSelectedValue());

        if (editIndex != -1)
        {
            // Editing replaces the pair at the same index, so the row keeps its position in list
            // and table.
            families.set(editIndex, pair);
            tableModel.setValueAt(regex, editIndex, 0);
            tableModel.setValueAt(
                    lifecycleComboBox.getSelectedValue(), editIndex, 1);
        }
        else
        {
            families.add(pair);
            tableModel.addPairRow(pair);
        }
        // The full list is converted and set as the IP's supported families, replacing the
        // previous set.
        ComponentCommands.setSupportedFamilies(view.getCurrentIp(),
                FamilyEntryConverter.fromPairs(families));
        tableModel.fireTableDataChanged();
        super.onOK();
    }

    public String getRegexText()
    {
        return regexField.getText();
    }

    public String getLifecycle()
    {
        return lifecycleComboBox.getSelectedValue();
    }

    /**
     * Null or empty text fails. The text before the first "{" is lower-cased and must be in
     * familyNames; text with no "{" must match a family name exactly. Braces then become
     * parentheses and the result must compile, so "fam{ab.*}" is checked as "fam(ab.*)", while
     * "fam{" becomes "fam(" and fails.
     */
    private boolean isValidRegex(final String regex)
    {
        if (regex != null && !regex.isEmpty())
        {
            try
            {
                String fam = regex;
                if (regex.contains("{"))
                {
                    fam = regex.substring(0, regex.indexOf("{")).toLowerCase();
                }
                if (!familyNames.contains(fam))
                {
                    // Thrown on purpose so that an unknown family shares the catch that returns
                    // false.
                    throw new IndexOutOfBoundsException();
                }
            }
            catch (final IndexOutOfBoundsException e)
            { // If substring() failed or family doesn't exist in familyNames
                return false;
            }
            String parsedRegex = regex.replace("{", "(");
            parsedRegex = parsedRegex.replace("}", ")");
            try
            {
                Pattern.compile(parsedRegex);
            }
            catch (final PatternSyntaxException e)
            {
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
}
