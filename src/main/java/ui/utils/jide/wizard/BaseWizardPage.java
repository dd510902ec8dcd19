/*
 * Base for JIDE wizard pages that build their body in a vertically stacked, transparent content
 * panel. createWizardContent creates that panel and registers a WizardPageListener, which calls
 * the subclass's onPageShow. The add methods then append labels, message panels, gaps and glue to
 * that panel, so createWizardContent must have run first. The left pane, banner visibility,
 * navigation buttons and background are adjusted according to the current WizardStyle and look and
 * feel.
 */
package ui.utils.jide.wizard;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.wizard.AbstractWizardPage;
import com.jidesoft.wizard.WizardStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.JideHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.ResourceMultilineLabel;

public abstract class BaseWizardPage extends AbstractWizardPage
{
	private JPanel contentPanel;
	
	public BaseWizardPage(String title, String description)
	{
		super(title, description);

		setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
		
		JideHelper.revalidateWizardPage(this);
	}
	
	public BaseWizardPage(String title)
	{
		this(title, "");
	}
	
    public JComponent createWizardContent()
    {
        // Replaces any earlier panel, so components added before a repeated call stay with the old
        // panel.
        contentPanel = new JPanel();
        
        contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.PAGE_AXIS));
        contentPanel.setOpaque(false);
        contentPanel.setBorder(getContentThinBorder());
        
        registerPageListener();
        
        return contentPanel;
    }
    
    @Override
    public int getLeftPaneItems()
    {
    	// Any style other than 3 gets 16 left-pane items; style 3 keeps the JIDE default.
    	if (WizardStyle.getStyle() != 3)
    	{
    		return 16;
    	}
    	else
    	{
    		return super.getLeftPaneItems();
    	}
    }
    
    /**
     * Supplies the side panel built by JideHelper, whatever the style.
     */
    public JComponent getCustomLeftPane()
    {
    	return JideHelper.createWizardSidePanel();
    }
    
    private void registerPageListener()
    {
    	addPageListener(new WizardPageListener(this));
    }
    
    protected abstract void onPageShow();
    
    protected void clearContent()
    {
    	contentPanel.removeAll();
    }
    
    protected JPanel getContentPanel()
    {
    	return contentPanel;
    }

    public void setupWizardButtons() 
    {
        // JIDE button event ids applied to the navigation buttons
        fireButtonEvent(3301, "BACK");
        // Three different event ids all map to FINISH.
        fireButtonEvent(3302, "NEXT");
        fireButtonEvent(3299, "FINISH");
        fireButtonEvent(3306, "FINISH");
        fireButtonEvent(3307, "FINISH");
    }
    
    /**
     * Returning false hides the banner pane on these pages.
     */
    public boolean showBannerPane()
    {
    	return false;
    }
    
    public ResourceMultilineLabel addLabel(final String text, final HResource a_resource)
    {
    	return addLabel(text, null, a_resource);
    }
    
    /**
     * A null font keeps the label's default font; the label border comes from SyntheticaBorders.
     */
    public ResourceMultilineLabel addLabel(final String text, final Font font, final HResource a_resource)
    {
    	final ResourceMultilineLabel label = new ResourceMultilineLabel(text, a_resource);
    	label.setBorder(SyntheticaBorders.getLabelBorder());
    	if (font != null) label.setFont(font);
        
    	contentPanel.add(label);
    	return label;
    }
    
    /**
     * Same as addLabel, but with the wizard style's title font, which is skipped if the style
     * defines none.
     */
    public ResourceMultilineLabel addTitleLabel(final String text, final HResource a_resource)
    {
    	final Font font = WizardStyle.getFont("Wizard.titleFont");
    	final ResourceMultilineLabel label = new ResourceMultilineLabel(text, a_resource);
    	label.setBorder(SyntheticaBorders.getLabelBorder());
    	if (font != null) label.setFont(font);
        
    	contentPanel.add(label);
    	return label;
    }
    
    public void addTextPanel(final String text, final HResource a_resource)
    {
        final JPanel textPanel = JideHelper.createWarningPanel(text, a_resource);
        
        contentPanel.add(textPanel);
    }
    
    /**
     * aComponent is passed untyped to JideHelper, which decides how to wrap it.
     */
    public void addComponentPanel(Object aComponent, final HResource a_resource)
    {
        final JPanel componentPanel = JideHelper.createInfoMessagePanel(aComponent, a_resource);
        
        contentPanel.add(componentPanel);
    }
    
    public void addOptionPanel(final String text, final HResource a_resource)
    {
        final JPanel componentPanel = JideHelper.createReferencedSourcePanel(text, a_resource);
        
        contentPanel.add(componentPanel);
    }
	
    public void addSpace()
    {
        // VARY lets the glue absorb leftover height, so content added after it is pushed toward
        // the bottom.
        contentPanel.add(Box.createGlue(), JideBoxLayout.VARY);
    }

    public void addGap()
    {
        // The strut height comes from the style's Wizard.gap integer.
        contentPanel.add(Box.createVerticalStrut(WizardStyle.getInt("Wizard.gap")));
    }

    protected void addContent(Component component)
    {
        // The component takes the page background so it matches the page behind the transparent
        // content panel.
        component.setBackground(getBackground());
        contentPanel.add(component);
    }
    
    @Override
    public Color getBackground()
    {
    	// Styles 2 and 3 keep the inherited background. Every other style uses the dialog panel
    	// colour under Synthetica and the default panel colour otherwise.
    	if (WizardStyle.getStyle() == 2)
    	{
    		return super.getBackground();
    	}
    	else if (WizardStyle.getStyle() == 3)
    	{
    		return super.getBackground();
    	}
    	else
    	{
    		return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground();
    	}
    }
}
