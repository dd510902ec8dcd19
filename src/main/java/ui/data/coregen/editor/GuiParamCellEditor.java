/*
 * Builds one JPanel that holds the editing widget for a single GUI parameter, chosen by the
 * parameter's widget type, and returns that same panel both as the table cell renderer and as the
 * cell editor. The constructor stores the model and parameter before calling initialize(), which
 * reads both. The editor's value is read from the parameter, not from the widgets in the panel.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceToggleButton;
import ui.jmodel.GuiWidgetType;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

public class GuiParamCellEditor extends AbstractCellEditor
								implements TableCellEditor, TableCellRenderer{
	
	private JPanel panel;
	private XPG_GuiParam guiParam;
	private XPG_JModel model;
	
	public GuiParamCellEditor(XPG_JModel model, XPG_GuiParam param)
	{
		this.model = model;
		this.guiParam = param;
		initialize();
		// Runs after initialize() because the panel is only created there. A null background makes
		// the panel inherit its parent's background.
		panel.setBackground(null);
	}
	
	protected XPG_GuiParam getGuiParam()
	{
		return this.guiParam;
	}
	
	public void addWidget(ResourceToggleButton button) {
		// A widget may return no toggle button, and that case is skipped.
		if (button != null){
			panel.add(button);
		}		
	}
	
	public void initialize() {
		
		panel = new JPanel();
		//Find out which type of widget to instantiate
		GuiWidgetType type =guiParam.getWidget();

		// Text edit and spin box use ParamField, combo box and radio group use ComboBoxWidget,
		// check box uses CheckBoxParamEditor, and hex edit uses BitStringEditor. Any other type
		// leaves the panel empty. Each toggle is added before its widget, so in the panel's
		// default flow layout it sits to the widget's left.
		if (type.equals(GuiWidgetType.XPG_GUI_TEXT_EDIT) ||
		     type.equals(GuiWidgetType.XPG_GUI_SPIN_BOX)){
			ParamField widget = new ParamField(model, guiParam,(HResource)null);
			addWidget(widget.getToggleButton());
			panel.add(widget);
		} else if (type.equals(GuiWidgetType.XPG_GUI_COMBO_BOX) ||
			type.equals(GuiWidgetType.XPG_GUI_RADIO_GROUP)) {

				ComboBoxWidget widget = new ComboBoxWidget(model, guiParam, (HResource)null);
				addWidget(widget.getToggleButton());
				panel.add(widget);
			} else if (type.equals(GuiWidgetType.XPG_GUI_CHECK_BOX)) {
				CheckBoxParamEditor widget = new CheckBoxParamEditor(model, guiParam,(HResource)null);
				addWidget(widget.getToggle());
				panel.add(widget);
			}else if (type.equals(GuiWidgetType.XPG_GUI_HEX_EDIT)) {
				BitStringEditor widget = new BitStringEditor(model, guiParam,(HResource)null);
				addWidget(widget.getToggle());
				panel.add(widget);
			}
	}
	
	/**
	 * Width and height come from the panel's preferred size, so they reflect whichever widget
	 * initialize() added.
	 */
	public int getMinWidth(){
		return panel.getPreferredSize().width;
	}
	
	public int getMinHeight(){
		return panel.getPreferredSize().height;
	}

	/**
	 * Every row gets the same panel instance, so each instance serves one parameter.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, 
			Object value, 
			boolean isSelected, 
			boolean hasFocus, 
			int row, 
			int column) {
		return panel;
	}

	@Override
	public Object getCellEditorValue() {		
		// The value comes from the parameter, so edits count only once the widget has written them
		// into it.
		return getGuiParam().getValue();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, 
			Object value, 
			boolean isSelected, 
			int row, 
			int column) {
						
		return panel;
	}
	
}
