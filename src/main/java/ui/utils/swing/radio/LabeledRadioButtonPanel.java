/*
 * Pairs a radio button with a label inside one transparent panel and wires mouse presses on the
 * label to the button. The layout depends on the platform: on Linux the icon and the text sit in
 * separate labels, and elsewhere one label carries both. The button and the label share one
 * resource, and the selection state lives only in the button.
 */
package ui.utils.swing.radio;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class LabeledRadioButtonPanel extends JPanel implements ResourceHolder
{
    ResourceRadioButton radioButton;
    private HLabel label;

    public LabeledRadioButtonPanel(
        String labelText, HIcon labelIcon, ButtonGroup buttonGroup, boolean selected, HResource resource)
    {
        // labelIcon must not be null here, since getIcon is called on it before any layout is
        // built.
        buildLayout(labelText, labelIcon.getIcon(), buttonGroup, selected, resource);
    }

    public LabeledRadioButtonPanel(
        String labelText, Icon labelIcon, ButtonGroup buttonGroup, boolean selected, HResource resource)
    {
        buildLayout(labelText, labelIcon, buttonGroup, selected, resource);
    }

    public void setIcon2(HIcon icon){
        label.setIcon(icon.getIcon());
    }
    public void setIcon(ImageIcon icon)
    {
        label.setIcon(icon);
    }

    public boolean isSelected()
    {
        return radioButton.isSelected();
    }

    public String getText()
    {
        return label.getText();
    }

    public HLabel getLabel()
    {
        return label;
    }

    public ResourceRadioButton getRadioButton()
    {
        return radioButton;
    }

    public void setSelected(boolean selected)
    {
        radioButton.setSelected(selected);
    }

    @Override
    public HResource getResource()
    {
        return radioButton.getResource();
    }

    @Override
    public void setResource(HResource resource)
    {
        // The button and the label both get the resource. The panel takes the resource's enum name
        // as its component name only when no valid name is set yet, so an explicit name is kept.
        radioButton.setResource(resource);
        label.setResource(resource);
        if (resource != null && !Strings.isValid(getName()))
        {
            setName(resource.getEnumName());
        }
    }

    // -------------------------------------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------------------------------------

    private void buildLayout(String labelText, Icon labelIcon, ButtonGroup buttonGroup, boolean selected,
        HResource iResource)
    {
        setOpaque(false);
        // The button is created before either branch because both label listeners and the button
        // group below refer to it. Tooltip text set on this button is ignored.
        radioButton = new NoTooltipRadioButton(this, selected, iResource);

        if (HSystem.isLinux())
        {
            label = new HLabel(labelText, iResource);
            label.addMouseListener(new ClickOnPressListener(this));

            setLayout(new BorderLayout(0, 0));
            add(radioButton, BorderLayout.LINE_START);

            HPanel contentPanel = new HPanel(new BorderLayout(5, 0));
            contentPanel.setOpaque(false);
            // The icon gets its own label with no resource and no listener, so only a press on the
            // text label selects the button.
            HLabel iconLabel = new HLabel(labelIcon, (HResource) null);
            contentPanel.add(iconLabel, BorderLayout.WEST);
            contentPanel.add(label, BorderLayout.CENTER);
            add(contentPanel, BorderLayout.CENTER);
        }
        else
        {
            label = new HLabel(labelText, labelIcon, iResource);
            label.addMouseListener(new ClickOnPressAltListener(this));
            // Places the text below the icon instead of beside it.
            label.setVerticalTextPosition(SwingConstants.BOTTOM);

            setLayout(new BorderLayout());
            add(radioButton, BorderLayout.WEST);
            add(label, BorderLayout.CENTER);
            if (labelIcon != null)
            {
                label.setIcon(labelIcon);
            }
        }

        // The group is optional. With a null group the button is not made mutually exclusive with
        // any other button.
        if (buttonGroup != null)
        {
            buttonGroup.add(radioButton);
        }
    }
}
