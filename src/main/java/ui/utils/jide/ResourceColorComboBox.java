/*
 * Color combo box bound to an HResource: the resource's description becomes the tooltip, and its
 * enum name becomes the component name when no valid name is set. The constructor passes 1 to
 * ColorComboBox, preselects a non-null color, disallows the default color and allows more colors.
 * The runnable given to initSTRComponentListener is only stored.
 */
package ui.utils.jide;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.Color;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.utils.Strings;

public class ResourceColorComboBox extends ColorComboBox implements ResourceHolder, STRComponent
{
    private Runnable m_strRunnable;
    public HResource m_resource;

    public ResourceColorComboBox(Color c, HResource resource)
    {
        super(1);
        if(c != null)
        {
            setSelectedColor(c);
        }
        setAllowDefaultColor(false);
        setAllowMoreColors(true);

        setResource(resource);

    }


    // ----------------------------------------------------------------------------------------------
    // Implementation of ResourceHolder interface.
    //
    public void setResource(HResource resource)
    {
        m_resource = resource;

        // A null resource is stored, but the existing tooltip and name are left unchanged.
        if(m_resource != null)
        {
            String description = resource.getDescription();
            setToolTipText(description);
            // A valid name that is already set wins over the resource's enum name.
            if(!Strings.isValid(getName()))
	        {
		        setName(m_resource.getEnumName());
	        }
        }
    }


    // ----------------------------------------------------------------------------------------------
    // Implementation of ResourceHolder interface.
    //
    public HResource getResource()
    {
        return m_resource;
    }

    public void initSTRComponentListener(Runnable r)
    {
        m_strRunnable = r;
    }

    public void updateSTRComponentListener()
    {
        if(m_strRunnable == null)
        {
            return;
        }
    }

    public String getRobotCommand()
    {
        return null;
    }

    private void installListeners()
    {
        HSTRUtils.registerComponent(this);
    }
}
