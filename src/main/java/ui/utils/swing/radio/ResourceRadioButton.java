/*
 * A radio button that carries an HResource, takes its tooltip and component name from it, and
 * registers itself with HSTRUtils. Every constructor sets the resource before registering, so a
 * name taken from the resource is already in place at registration. setToolTipText sends all
 * tooltip text through HToolTipUtils: it prefers the detailed text of an action that has a long
 * description, then the text it was given, then the resource description.
 */
package ui.utils.swing.radio;

import com.jidesoft.grid.SortableTable;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class ResourceRadioButton extends JRadioButton implements ResourceHolder, STRComponent
{
    private HResource m_resource;

    public ResourceRadioButton(HResource resource)
    {
        super();
        setResource(resource);
        registerSTRComponent();
    }

    public ResourceRadioButton(String title, boolean selected, HResource resource)
    {
        super(title, selected);
        setResource(resource);
        registerSTRComponent();
    }

    public ResourceRadioButton(String title, ButtonGroup buttonGroup, boolean selected,
        HResource resource)
    {
        // The button joins the group before the resource is applied, and a null group is skipped.
        super(title, selected);

        if (buttonGroup != null)
        {
            buttonGroup.add(this);
        }
        setResource(resource);
        registerSTRComponent();
    }

    public ResourceRadioButton(String text, HResource resource)
    {
        super(text);
        setResource(resource);
        registerSTRComponent();
    }

    public ResourceRadioButton(boolean selected, HResource resource)
    {
        super("", selected);
        setResource(resource);
        registerSTRComponent();
    }

    /**
     * A null resource keeps the current one, unlike setResource(null), which clears it.
     */
    public void setText(String text, HResource resource)
    {
        setText(text);
        if (resource != null)
        {
            setResource(resource);
        }
    }

    /**
     * Any HTML wrapper is stripped from the current text before it is wrapped again, so repeated
     * calls do not nest. A null icon leaves the plain text.
     */
    public void setHtmlIcon(HIcon icon)
    {
        String text = getText();
        String noHtmlText = SwingUtils.getTextFromHtmlLabelString(text);
        if (noHtmlText != null)
        {
            text = noHtmlText;
        }

        if (icon != null)
        {
            text = SwingUtils.createHtmlLabelString(text, icon);
        }

        setText(text);
    }

    public void indent()
    {
        // The 21-pixel left inset shifts the button right of its unindented siblings.
        setBorder(SwingUtils.createEmptyBorder(2, 21, 3, 0));
    }

    @Override
    public void setToolTipText(String text)
    {
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null)
        {
            text = HToolTipUtils.generateDetailedToolTipText(getAction());
        }
        else if (text == null && m_resource != null)
        {
            text = m_resource.getDescription();
        }

        super.setToolTipText(HToolTipUtils.processToolTipText(text, getText(), m_resource));
    }

    @Override
    public void setResource(HResource resource)
    {
        // The field is assigned before setToolTipText runs, so its fallback and HToolTipUtils see
        // the new resource. A null resource clears the field but leaves the old tooltip and name
        // in place.
        m_resource = resource;
        if (resource != null)
        {
            setToolTipText(resource.getDescription());
            if (!Strings.isValid(getName()))
            {
                setName(resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource()
    {
        return m_resource;
    }

    @Override
    public void initSTRComponentListener(Runnable r)
    {
        // Each call adds one more listener, and earlier listeners are not removed.
        addActionListener(new RunnableActionListener(this, r));
    }

    @Override
    public String getRobotCommand()
    {
        // Returns null when the direct parent is a SortableTable, and otherwise a select command
        // for this button.
        return (getParent() instanceof SortableTable) ? null : HRobotUtils.generateSelectRadioButtonCommand(this);
    }

    private void registerSTRComponent()
    {
        HSTRUtils.registerComponent(this);
    }
}
