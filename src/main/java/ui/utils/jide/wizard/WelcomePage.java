/*
 * JIDE welcome page with the same left pane and side panel handling as BaseWizardPage, a
 * look-and-feel-based background, and an extra FINISH event after the default buttons. A stored
 * HResource is attached to labels added through addText with a font, while addLabelText and
 * addTextLabel take their own resource. Text labels get the Synthetica label border and are added
 * through the inherited addComponent.
 */
package ui.utils.jide.wizard;

import com.jidesoft.wizard.WelcomeWizardPage;
import com.jidesoft.wizard.WizardStyle;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.ResourceMultilineLabel;

public class WelcomePage extends WelcomeWizardPage
{
   /**
    * Unlike the three-argument constructor, this one does not derive the component name from the
    * resource.
    */
   public WelcomePage(String title, HResource a_resource)
    {
        super(title);
	    
	    setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
	    
	    JideHelper.revalidateWizardPage(this);
	    
	    m_resource = a_resource;
    }
	
	public WelcomePage(String title, String description, HResource a_resource)
	{
		super(title, description);
	    
	    setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
	    
	    JideHelper.revalidateWizardPage(this);
	    
	    m_resource = a_resource;
	    
	    // Names the page from the resource's enum name unless a valid name is already set.
	    if (m_resource != null && Strings.isValid(getName()) == false) setName(m_resource.getEnumName());
	}
    
	@Override
    public Color getBackground()
    {
    	// Ignores WizardStyle: Synthetica uses the dialog panel colour, and other looks use the
    	// default panel colour.
    	return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground();
    }
    
	@Override
    public int getLeftPaneItems()
    {
    	if (WizardStyle.getStyle() != 3)
    	{
    		return 16;
    	}
    	else
    	{
    		return super.getLeftPaneItems();
    	}
    }
    
    public JComponent getCustomLeftPane()
    {
    	return JideHelper.createWizardSidePanel();
    }
    
    @Override
    public void setupWizardButtons() 
    {
    	super.setupWizardButtons();
    	
        // Fired after the inherited setup, so it applies on top of it.
        fireButtonEvent(3302, "FINISH");
    }
    
    private HResource m_resource;
    
    @Override
    public void setDescription(String description)
    {
    	super.setDescription(description);
    }
    
    /**
     * Replaces the resource that later addText(text, font) calls attach to their labels.
     */
    public void setDescriptionResource(String description, final HResource a_resource)
    {
    	super.setDescription(description);
    	m_resource = a_resource;
    }
    
    @Override
    public void addText(String text)
    {
    	super.addText(text);
    }
    
    public void addText(String text, final Font a_font)
    {
    	addTextLabel(text, a_font, m_resource);
    }
    
    public void addLabelText(String text, final HResource a_resource)
    {
    	addTextLabel(text, null, a_resource);
    }
    
    public void addTextLabel(final String text, final Font font, final HResource a_resource)
    {
    	final ResourceMultilineLabel label = new ResourceMultilineLabel(text, a_resource);
    	label.setBorder(SyntheticaBorders.getLabelBorder());
    	if (font != null) label.setFont(font);
    	
        addComponent(label);
    }
}
