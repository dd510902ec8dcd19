/*
 * Dialog for naming a GUI group or page, with display name, tooltip and an optional vertical or
 * horizontal layout choice. Callers fill the fields through the setters, choose whether the layout
 * row shows, and then call showDialog, which builds the panel only at that point, so
 * setLayoutHidden must come first. Afterwards buildChanges returns only the attributes that differ
 * from an existing element, while buildNewItemProperties returns the full set for a new item, both
 * as display_name, layout and tooltip key/value pairs. validateName checks the typed name against
 * naming rules and existing elements in the view's GUI data.
 */
package ui.views.componentedit;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tree.FilterTree;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class EditGroupDialog extends AbstractInfoDialog
{

    final ResourceTextField displayNameField;
    final ResourceTextField tooltipField;
    final HComboBox layoutCombo;
    final HLabel layoutLabel;
    /**
     * Returned by getInfoText; callers set it before the dialog is shown.
     */
    String infoText;

    GuiCustomizationTreePanel parentView;

    /**
     * When true, the layout row is not added to the panel, and layout is left out of both change
     * lists.
     */
    private boolean layoutHidden = false;

    public EditGroupDialog(GuiCustomizationTreePanel view, String title)
    {
        super(view.getParentView(), title, DialogOption.OK_CANCEL_OPTION);
        parentView = view;

        String displayNameLabel = "Display name";
        displayNameField = new ResourceTextField(PAResourceEtoH.GuiControlsBaseDialog_DISPLAY_NAME);

        String tooltipLabel = "Tool tip:";
        tooltipField = new ResourceTextField(PAResourceEtoH.GuiControlsBaseDialog_TOOL_TIP);

        // Preferred width is measured from a label of 33 capital Os, so the name field's width
        // follows the font rather than a fixed pixel count; its height is the field's current
        // height.
        int prefWidth = (int)new HLabel("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO", (HResource)null).getPreferredSize().getWidth();
        displayNameField.setPreferredSize(new Dimension(prefWidth, displayNameField.getHeight()));

        String choseLayoutText = "Choose Layout";
        layoutCombo = new HComboBox(PAResourceEtoH.GuiControlsBaseDialog_CHOOSE_LAYOUT);
        layoutLabel = new HLabel("Layout:", PAResourceEtoH.GuiControlsBaseDialog_CHOOSE_LAYOUT);
        // The combo holds the capitalised display strings, which isVerticalLayout and
        // setVerticalLayout compare against.
        layoutCombo.addItem(LayoutOption.VERTICAL.getValue());
        layoutCombo.addItem(LayoutOption.HORIZONTAL.getValue());
    }

    @Override
    public void showDialog()
    {
        // The panel is built here rather than in the constructor, so settings made after
        // construction, such as setLayoutHidden, take effect.
        createPanels();
        super.showDialog();
    }

    public boolean validateName(NodeType parentType, String displayName)
    {
        String gName = displayNameField.getText();
        FilterTree view = parentView.getTree();
        HACGCGuiData data = parentView.getGuiData();
        // Rejects an empty name or one that fails the legal-name check with an error message and
        // false.
        if ((gName.isEmpty() || (!Strings.areLegalObjectNames(gName)))) {
            MessageDialogs.showTypedMessage(view, "Invalid name specified for the GUI component", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Both spellings are looked up, so a name clashes whether the existing element uses spaces
        // or underscores. Example: "my group" becomes "my_group", and both "my_group" and "my
        // group" are checked.
        gName = gName.replace(' ', '_');
        String gNamespace = gName.replace('_', ' ');
        if (data.getGuiElement(gName) != null || data.getGuiElement(gNamespace) != null) {
            MessageDialogs.showTypedMessage(view, "GUI component with same name exists.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected String getInfoText()
    {
        return infoText;
    }

    public void setInfoText(String infoText)
    {
        this.infoText = infoText;
    }

    public void setLayoutHidden(boolean ishidden)
    {
        layoutHidden = ishidden;
    }

    boolean isLayoutHidden()
    {
        return layoutHidden;
    }

    @Override
    protected HResource getInfoResource()
    {
        return null;
    }

    @Override
    protected Component createActionContent()
    {
        // hidemode 3 makes hidden components take no space in the MigLayout grid.
        JPanel content = new JPanel(new MigLayout("hidemode 3, fill"));

        content.add(new HLabel("Display name:", PAResourceEtoH.GuiControlsBaseDialog_DISPLAY_NAME));

        content.add(displayNameField, "growx, pushx, span, wrap");

        HResourceUtils.ms_tipUseCaption = "Tool tip";
        content.add(new HLabel("Tooltip:", PAResourceEtoH.GuiControlsBaseDialog_TOOL_TIP));
        content.add(tooltipField, "growx, pushx, span, wrap");

        if (!isLayoutHidden()) {
            content.add(layoutLabel);
            content.add(layoutCombo, "growx, pushx, span, wrap");
        }

        return content;
    }

    public String getDisplayName()
    {
        return displayNameField.getText();
    }

    public boolean isVerticalLayout()
    {
        // Compares with the display string, so the combo must hold exactly the values added in the
        // constructor.
        return layoutCombo.getSelectedValue().equals(LayoutOption.VERTICAL.getValue());
    }

    public String getTooltip()
    {
        return tooltipField.getText();
    }

    public StringPairVector buildChanges(GuiElement element)
    {
        StringPairVector pairs = new StringPairVector();

        // Only attributes that differ from the element are included; an unchanged dialog yields an
        // empty vector.
        if (!getDisplayName().equals(element.getDisplayName())) {
            StringPair pair = new StringPair();
            pair.setFirst(GuiAttribute.DISPLAYNAME.getValue());
            pair.setSecond(getDisplayName());
            pairs.add(pair);
        }
        // The element's isLayout flag is read as vertical; the value written is lowercase,
        // vertical or horizontal.
        if (!isLayoutHidden() && isVerticalLayout() != element.isLayout()) {
            StringPair pair = new StringPair();
            pair.setFirst(GuiAttribute.LAYOUT.getValue());
            pair.setSecond(isVerticalLayout() ? LayoutOption.VERTICAL.getValue().toLowerCase() :
                           LayoutOption.HORIZONTAL.getValue().toLowerCase());
            pairs.add(pair);
        }
        if (!getTooltip().equals(element.getTooltip())) {
            StringPair pair = new StringPair();
            pair.setFirst(GuiAttribute.TOOLTIP.getValue());
            pair.setSecond(getTooltip());
            pairs.add(pair);
        }
        return pairs;
    }

    public StringPairVector buildNewItemProperties()
    {
        StringPairVector pairs = new StringPairVector();

        StringPair pair = new StringPair();
        pair.setFirst(GuiAttribute.DISPLAYNAME.getValue());
        pair.setSecond(getDisplayName());
        pairs.add(pair);

        // A vertical choice adds no layout entry, only horizontal is written; display name and
        // tooltip are always included, even when empty.
        if (!isLayoutHidden() && !isVerticalLayout()) {
            StringPair pair1 = new StringPair();
            pair1.setFirst(GuiAttribute.LAYOUT.getValue());
            pair1.setSecond(LayoutOption.HORIZONTAL.getValue().toLowerCase());
            pairs.add(pair1);
        }

        pair = new StringPair();
        pair.setFirst(GuiAttribute.TOOLTIP.getValue());
        pair.setSecond(getTooltip());
        pairs.add(pair);

        return pairs;
    }

    public void setDisplayName(String displayName)
    {
        displayNameField.setText(displayName);
    }

    public void setTooltip(String tooltip)
    {
        tooltipField.setText(tooltip);
    }

    public void setVerticalLayout(boolean vertical)
    {
        layoutCombo.setSelectedItem(vertical ? LayoutOption.VERTICAL.getValue() : LayoutOption.HORIZONTAL.getValue());
    }

}
