/*
 * Dialog for static GUI text, built on EditGroupDialog with a multi-line text area in place of the
 * layout option. The display-name row is optional and is only decided when the content is built.
 * buildChanges compares the text and tooltip with an existing HACGCGuiText and returns pairs only
 * for what changed. buildNewItemProperties returns both values for a new item.
 */
package ui.views.componentedit;

import java.awt.Component;
import java.awt.Dimension;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.EditorPane;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class TextDialog extends EditGroupDialog 
{
	public TextDialog(GuiCustomizationTreePanel view, String title)
	{
		super(view, title);
		boardView = view;
		String sTextGroup = "Add/Edit GUI Objects";
		textArea = new EditorPane(PaResourceKeysTtoZ.TextDialog_ADD_EDIT_GUI_OBJECTS);

		// The text area's preferred width follows the display-name field's preferred width, with a
		// fixed height of 50.
		textArea.setPreferredSize(new Dimension( (int)displayNameField.getPreferredSize().getWidth(), 50));
		displayNameVisible = true;
	}
	
	@Override
	protected Component createActionContent()
	{
		// Layout does not apply to text, so the inherited layout row is hidden regardless of the
		// caller.
		layoutCombo.setVisible(false);
		layoutLabel.setVisible(false);

		HPanel p = new HPanel(new MigLayout("fill, insets 0"));
		
		// Read when the content is built, so setDisplayNameVisible(false) must come before the
		// dialog is shown.
		if( displayNameVisible )
		{
			HLabel nameLabel = new HLabel("Display name:", PaResourceKeysTtoZ.TextDialog_DISPLAY_NAME);
			p.add(nameLabel);
			p.add(displayNameField, "pushx, grow, wrap");
		}

	    HLabel textLabel = new HLabel("Text:", PaResourceKeysTtoZ.TextDialog_TEXT);
	    p.add(textLabel);
		HScrollPane scroller = new HScrollPane(textArea, HScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, HScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		p.add(scroller, "pushx, grow");

		HPanel outerPanel = new HPanel(new MigLayout("fill"));
		outerPanel.add(p, "grow, wrap");

		return outerPanel;
	}

	public String getTextContent()
	{
		return textArea.getText();
	}
	
	public void setDisplayNameVisible(boolean visible)
	{
		displayNameVisible = visible;
	}
	
	// find changed properties and return them
	@Override
	public StringPairVector buildChanges(GuiElement comp)
	{
		// comp must be an HACGCGuiText; any other GuiElement causes a ClassCastException here.
		HACGCGuiText guiText = (HACGCGuiText)comp;
		StringPairVector props = new StringPairVector();
		
		// Only text and tooltip are compared; the display name is never reported as changed.
		if( !getTextContent().equals(guiText.getText()) )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.TEXT.getValue());
			prop.setSecond(getTextContent());
			props.add(prop);
		}
		if( !getTooltip().equals(guiText.getTooltip()) )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.TOOLTIP.getValue());
			prop.setSecond(getTooltip());
			props.add(prop);
		}
		
		return props;		
	}
	
	@Override
	public StringPairVector buildNewItemProperties()
	{
		StringPairVector props = new StringPairVector();
		StringPair prop = new StringPair();
		prop.setFirst(GuiAttribute.TEXT.getValue());
		prop.setSecond(getTextContent());
		props.add(prop);
		StringPair prop2 = new StringPair();
		prop2.setFirst(GuiAttribute.TOOLTIP.getValue());
		prop2.setSecond(getTooltip());
		props.add(prop2);
		
		return props;
	}
	
	public void setTextContent(String text)
	{
		textArea.setText(text);
	}
	
	private final EditorPane textArea;
	GuiCustomizationTreePanel boardView;
	/**
	 * Boxed Boolean set to true in the constructor, then unboxed when the content is built.
	 */
	private Boolean displayNameVisible;
}
