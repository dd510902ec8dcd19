/*
 * Dialog for adding a parameter control to the GUI tree or editing an existing one, built on
 * EditGroupDialog with a parameter chooser, a widget-type combo and show-label and show-range
 * checkboxes. The parameter field sets the mode: null means add mode, where the chooser lists
 * unused parameter names, and a GuiParam set through setParameter before the content is built
 * means edit mode, where the chooser is hidden and fields come from that GuiParam.
 * updateWidgetOptions rebuilds the widget choices from the parameter's type name and range
 * validation type. ParameterTypeListener calls it when the chosen parameter changes, and
 * WidgetTypeListener calls updateWidgetVisibility when the widget changes. diffChanges and
 * buildNewItemProperties turn the dialog state into attribute name/value pairs for an existing or
 * a new item.
 */
package ui.views.componentedit;

import java.awt.Component;
import java.util.ArrayList;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiParam;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class ParameterDialog extends EditGroupDialog 
{
	public ParameterDialog(GuiCustomizationTreePanel view, String title)
	{
		// displayNameField, tooltipField, layoutCombo, layoutLabel and parentView are not declared
		// in this class and come from EditGroupDialog.
		super(view, title);
		boardView = view;
		parameterLabel = new HLabel("Available Parameters", PAResourceKey2.ParameterDialog_AVAILABLE_PARAMETERS);
		parameterCombo = new HComboBox(PAResourceKey2.ParameterDialog_AVAILABLE_PARAMETERS);
		// The listeners reach into this dialog through its package-visible fields (boardView,
		// parameterCombo), so those fields must be set before any combo event fires.
		parameterCombo.addActionListener(new ParameterTypeListener(this));
		widgetTypeLabel = new HLabel("Widget Type", PAResourceKey2.ParameterDialog_WIDGET_TYPE);
		widgetTypeCombo = new HComboBox(PAResourceKey2.ParameterDialog_WIDGET_TYPE);
		showLabelCheck = new ResourceCheckBox("Show Label", PAResourceKey2.ParameterDialog_SHOW_LABEL);
		// Show Label starts checked; Show Range starts unchecked and is reset again by every
		// updateWidgetOptions call.
		showLabelCheck.setSelected(true);
		showRangeCheck = new ResourceCheckBox("Show Range", PAResourceKey2.ParameterDialog_SHOW_RANGE);
		
		parameter = null;
	}
	

	@Override
	protected Component createActionContent()
	{
		HPanel p = new HPanel(new MigLayout("hidemode 3, insets 0, fill"));

		// Each call appends the parent view's unused parameter names, so the combo is filled here
		// and not in the constructor.
		for( String paramName : (ArrayList<String>)parentView.getUnusedParameterNames() )
			parameterCombo.addItem(paramName);
			
		String paramTypeName;
		String rangeTypeName;
		StringVector strings = new StringVector();
		if( parameter == null )
		{
			// Add mode fills display name and tooltip from the model's UserParameter for the
			// selected name (its description becomes the tooltip); the widget options are derived
			// from the parameter at index 0.
			IPComponentDefinition ip = boardView.getModel();
			UserParameter selectedParam = ip.getUserParameter(parameterCombo.getSelectedValue());		
			displayNameField.setText(selectedParam.getDisplayName());
			tooltipField.setText(selectedParam.getDescription());
			UserParameter up = ip.getUserParameter(parameterCombo.getItemAt(0).toString());
			paramTypeName = up.getTypeName();
			up.getValueValidationList(strings);
			rangeTypeName = up.getValueValidationType();
		}
		else
		{
			// Edit mode takes type name, range type and value list from the GuiParam's underlying
			// PParameter.
			paramTypeName = parameter.getPParameter().getTypeName();
			rangeTypeName = parameter.getPParameter().getValueValidationType();
			parameter.getPParameter().getValueValidationList(strings);
		}
		widgetTypeCombo.addActionListener(new WidgetTypeListener(this));
		// updateWidgetOptions also rewrites displayNameField: in add mode it sets it to the
		// selected parameter name, replacing the display name set above.
		updateWidgetOptions(paramTypeName, rangeTypeName, strings);
		// The Component_Name parameter gets the extended text field offered as an extra choice
		// after the type-based ones.
		if( parameter != null && parameter.getName().equals("Component_Name") )
			widgetTypeCombo.addItem(GuiWidget.extendedTextField.getDisplayName());
		
		HLabel nameLabel = new HLabel("Display name:", PAResourceKey2.ParameterDialog_DISPLAY_NAME);
		p.add(parameterLabel);
		p.add(parameterCombo, "growx, pushx, wrap");
		p.add(nameLabel);
	    p.add(displayNameField, "growx, pushx, wrap");
	    String sTooltip = "Specify Tooltip";
		p.add(new HLabel("Tooltip:", PAResourceKey2.ParameterDialog_SPECIFY_TOOLTIP));
		p.add(tooltipField, "growx, pushx, wrap");
		p.add(widgetTypeLabel);
		p.add(widgetTypeCombo, "growx, pushx, wrap");
	    p.add(layoutLabel);
	    p.add(layoutCombo, "growx, pushx, wrap");
		p.add(showLabelCheck, "wrap");
		p.add(showRangeCheck);
		// Runs after all components are added so the edit-mode visibility and the current widget
		// selection override the add-mode defaults.
		if( parameter != null )	
			updateDefaults();
		
		updateWidgetVisibility();
		
		return p;
	}

	@Override
	protected String getInfoText()
	{
		return infoText;
	}

	@Override
	public void setInfoText(String text)
	{
		infoText = text;
	}

	public String getSelectedParameterName()
	{
		// Returns "" instead of a combo value when no parameters are listed, so callers can
		// compare it without a null check.
		if( parameterCombo.getItemCount() == 0 )
			return "";
		return parameterCombo.getSelectedValue();
	}
	
	void updateWidgetVisibility()
	{
		// With no widget choices (range type NONE) the layout controls keep whatever visibility
		// updateWidgetOptions gave them.
		if( widgetTypeCombo.getItemCount() == 0 )
			return;
		// Layout (vertical/horizontal) only applies to a radio group, so the layout row shows only
		// while that display name is selected.
		if( widgetTypeCombo.getSelectedValue().equals(GuiWidget.radioGroup.getDisplayName()) )
		{
			layoutCombo.setVisible(true);
			layoutLabel.setVisible(true);
		}
		else
		{
			layoutCombo.setVisible(false);
			layoutLabel.setVisible(false);			
		}		
	}
	
	public boolean isShowLabel()
	{
		return showLabelCheck.isSelected();
	}
	
	public boolean isShowRange()
	{
		return showRangeCheck.isSelected();
	}
	
	public String getWidgetType()
	{
		// "" when nothing is selected, which diffChanges treats as "no widget change" via
		// Strings.isValid.
		return widgetTypeCombo.getSelectedValue() != null ? widgetTypeCombo.getSelectedValue() : "";
	}
	
	/**
	 * Needs parameter to be non-null; the widget combo is shown only when there is a real choice
	 * (more than one item), and the current widget is selected by its GuiWidget display name
	 * before layout visibility is recomputed.
	 */
	public void updateDefaults()
	{
		parameterCombo.setVisible(false);
		parameterLabel.setVisible(false);
		displayNameField.setText(parameter.getDisplayName());
		tooltipField.setText(parameter.getTooltip());
		showRangeCheck.setSelected(parameter.isRangeLabelDisplayed());
		showLabelCheck.setSelected(parameter.isLabelDisplayed());
		if( widgetTypeCombo.getItemCount() > 1 )
		{
			widgetTypeCombo.setVisible(true);
			widgetTypeLabel.setVisible(true);
		}
		else
		{
			widgetTypeCombo.setVisible(false);
			widgetTypeLabel.setVisible(false);
		}
		widgetTypeCombo.setSelectedItem(GuiWidget.fromWidget(parameter.getWidget()).getDisplayName());
		updateWidgetVisibility();
	}
	

	final void updateWidgetOptions(String paramTypeName, String rangeTypeName, StringVector strings)
	{
		// Clears old choices so switching parameters does not accumulate widget entries.
		if( widgetTypeCombo.getItemCount() > 0 )
			widgetTypeCombo.removeAllItems();
		if( parameter != null )
			displayNameField.setText(parameter.getDisplayName());
		else 
			displayNameField.setText(getSelectedParameterName());
		
		// Every optional control is reset to hidden first; only the LIST/PAIRS branch makes the
		// widget combo visible, so single-choice types keep one hidden item.
		showRangeCheck.setSelected(false);
		showRangeCheck.setVisible(false);
		layoutCombo.setVisible(false);
		layoutLabel.setVisible(false);
		widgetTypeCombo.setVisible(false);
		widgetTypeLabel.setVisible(false);
		
		// Checks run in order: range NONE first (empty combo), then BOOL, then LIST/PAIRS, then
		// numeric, bitstring and string types.
		if( rangeTypeName.equals(RangeType.NONE.getValue()) )
		{
			// nothing - No range, no widget
		}
		// BOOL can only be a checkbox
		else if( paramTypeName.equals(ParamTypeName.BOOL.getValue()) )
			widgetTypeCombo.addItem(GuiWidget.checkBox.getDisplayName());
		// LIST has multiple text string values, can be combobox or radiogroup
		else if( rangeTypeName.equals(RangeType.LIST.getValue()) || rangeTypeName.equals(RangeType.PAIRS.getValue()) )
		{
			widgetTypeCombo.setVisible(true);
			widgetTypeLabel.setVisible(true);
			// A radio group is offered only for 2 to 4 values: with 3 values the combo gets radio
			// group then combo box and the layout row shows; with 1 or 5 values only combo box is
			// added.
			if( strings.size() <= 4 && strings.size() > 1 )
			{
				widgetTypeCombo.addItem(GuiWidget.radioGroup.getDisplayName());
				widgetTypeCombo.addItem(GuiWidget.comboBox.getDisplayName());
				layoutCombo.setVisible(true);
				layoutLabel.setVisible(true);			
			}
			else
			{
				layoutCombo.setVisible(false);
				layoutLabel.setVisible(false);
				widgetTypeCombo.addItem(GuiWidget.comboBox.getDisplayName());
			}
		}
		else if( paramTypeName.equals(ParamTypeName.FLOAT.getValue()) || paramTypeName.equals(ParamTypeName.LONG.getValue()) )
		{
			widgetTypeCombo.addItem(GuiWidget.textEdit.getDisplayName());
			// ranged parameter
			showRangeCheck.setSelected(true);
			showRangeCheck.setVisible(true);
		}
		else if( paramTypeName.equals(ParamTypeName.BITSTRING.getValue()) )
			widgetTypeCombo.addItem(GuiWidget.hexEdit.getDisplayName());
		else if( paramTypeName.equals(ParamTypeName.STRING.getValue()) )	
			widgetTypeCombo.addItem(GuiWidget.textEdit.getDisplayName());
	}


	public void setParameter(GuiParam parameter)
	{
		this.parameter = parameter;
	}


	/**
	 * Builds pairs only for values that differ from comp, in the order display name, show range,
	 * show label, widget, layout, tooltip; an unchanged dialog yields an empty vector.
	 */
	StringPairVector diffChanges(GuiParam comp)
	{
		StringPairVector props = new StringPairVector();
				
		if( !getDisplayName().equals(comp.getDisplayName()) )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.DISPLAYNAME.getValue());
			prop.setSecond(getDisplayName());
			props.add(prop);
		}
		if( isShowRange() != comp.isRangeLabelDisplayed() )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.SHOWRANGE.getValue());
			// Booleans are written as BoolLiteral strings rather than Java true/false.
			prop.setSecond(isShowRange()?BoolLiteral.TRUE.getVal():BoolLiteral.FALSE.getVal());
			props.add(prop);
		}
		if( isShowLabel() != comp.isLabelDisplayed() )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.SHOWLABEL.getValue());
			prop.setSecond(isShowLabel()?BoolLiteral.TRUE.getVal():BoolLiteral.FALSE.getVal());
			props.add(prop);
		}
		// An empty widget type (range NONE) never produces a widget pair; otherwise the display
		// name is mapped back through GuiWidget.fromDisplayName before being stored.
		if( Strings.isValid(getWidgetType()) && !getWidgetType().equals(GuiWidget.fromWidget(comp.getWidget()).getDisplayName()) )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.WIDGET.getValue());
			prop.setSecond(GuiWidget.fromDisplayName(getWidgetType()));
			props.add(prop);
		}
		if( isVerticalLayout() != comp.isLayout() )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.LAYOUT.getValue());
			// Layout is stored as the lowercased LayoutOption value.
			prop.setSecond(isVerticalLayout()?LayoutOption.VERTICAL.getValue().toLowerCase():LayoutOption.HORIZONTAL.getValue().toLowerCase());
			props.add(prop);
		}
		if( !getTooltip().equals(comp.getTooltip()) )
		{
			StringPair prop = new StringPair();
			prop.setFirst(GuiAttribute.TOOLTIP.getValue());
			prop.setSecond(getTooltip());
			props.add(prop);
		}
		
		return props;		
	}


	/**
	 * Display name and tooltip pairs are always included; the other attributes are added only in
	 * the cases tested below.
	 */
	@Override
	public StringPairVector buildNewItemProperties()
	{
		StringPairVector props = new StringPairVector();
		StringPair prop = new StringPair();
		prop.setFirst(GuiAttribute.DISPLAYNAME.getValue());
		prop.setSecond(getDisplayName());
		props.add(prop);
		// Show-range false is only sent when the checkbox was offered (numeric types) and the user
		// unchecked it.
		if( !isShowRange() && showRangeCheck.isVisible() )
		{
			StringPair prop2 = new StringPair();
			prop2.setFirst(GuiAttribute.SHOWRANGE.getValue());
			prop2.setSecond(BoolLiteral.FALSE.getVal());
			props.add(prop2);
		}
		if( !isShowLabel() )
		{
			StringPair prop2 = new StringPair();
			prop2.setFirst(GuiAttribute.SHOWLABEL.getValue());
			prop2.setSecond(BoolLiteral.FALSE.getVal());
			props.add(prop2);			
		}
		// A widget pair is added only when the user had a choice and picked combo box; for a
		// 3-value list with combo box selected this adds the widget pair, while picking radio
		// group adds none.
		if( widgetTypeCombo.getItemCount() > 1 && getWidgetType().equals(GuiWidget.comboBox.getDisplayName()) )
		{
			StringPair prop2 = new StringPair();
			prop2.setFirst(GuiAttribute.WIDGET.getValue());
			prop2.setSecond(GuiWidget.fromDisplayName(getWidgetType()));
			props.add(prop2);			
			
		}
		// Horizontal layout is recorded only for a radio group left non-vertical.
		if( getWidgetType().equals(GuiWidget.radioGroup.getDisplayName()) && !isVerticalLayout() )
		{
			StringPair prop2 = new StringPair();
			prop2.setFirst(GuiAttribute.LAYOUT.getValue());
			prop2.setSecond(LayoutOption.HORIZONTAL.getValue().toLowerCase());
			props.add(prop2);			
		}
		StringPair prop2 = new StringPair();
		prop2.setFirst(GuiAttribute.TOOLTIP.getValue());
		prop2.setSecond(getTooltip());
		props.add(prop2);			
		
		return props;	
	}
	
	final HComboBox parameterCombo;
	final ResourceCheckBox showLabelCheck;
	final ResourceCheckBox showRangeCheck;
	final HComboBox widgetTypeCombo;
	final HLabel parameterLabel;
	final HLabel widgetTypeLabel;
	/**
	 * null selects add mode; setParameter must be called before the content is created for edit
	 * mode to take effect.
	 */
	GuiParam parameter;
	GuiCustomizationTreePanel boardView;
}
