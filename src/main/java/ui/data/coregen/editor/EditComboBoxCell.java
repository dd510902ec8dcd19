package ui.data.coregen.editor;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.editors.ComboCellEditorRenderer;
import ui.utils.swing.SwingUtils;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * Editor for combo box items.
 */
public class EditComboBoxCell extends ComboCellEditorRenderer {
	
	private ComboBoxBinding cellModel;

	private int minWidth; // The minimum width of the combo-box. 
	private int minHeight; // The minimum height of the combo-box. 
		
	private XPG_GuiParam guiParam;
	private XPG_JModel jModel;
	
	/** Combo-box model. */
	private DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
	
	private boolean showAsLabel;
	
	/**
	 * EditComboBoxCell Constructor.
	 * @param defaultRenderer
	 * @param model
	 * @param guiParam
	 * @param showAsLabel
	 */
	public EditComboBoxCell(StyledTableCellRenderer defaultRenderer,
			final XPG_JModel model, XPG_GuiParam guiParam, boolean showAsLabel) {
		super(defaultRenderer);	
		this.guiParam = guiParam;
		this.jModel = model;
		this.cellModel = new ComboBoxBinding(model, guiParam, comboModel, this);
		// The combo model must be filled before measureMinimumSize reads cellModel's values.
		this.cellModel.afterUpdate(this.cellModel.getJModel());
		measureMinimumSize();
		this.showAsLabel = showAsLabel;
	}
	
	/**
	 * Configure the renderer component
	 * @param table
	 * @param rendererComponent
	 * @param isSelected
	 * @param value
	 * @param hasFocus
	 * @param isExpanded
	 * @param row
	 * @param column
	 */
	@Override
	public void configureTableCellEditorRendererComponent(JTable table,
			Component rendererComponent, boolean isSelected, Object value,
			boolean hasFocus, boolean isExpanded, int row, int column) {
		((JComboBox)rendererComponent).setModel(comboModel);
		String toolTip = cellModel.getGuiParam().getTooltip();
		((JComboBox) rendererComponent).setToolTipText(toolTip);		
		
		Object cellvalue = cellModel.getCurrentValue();	
		
		// Size the component to fit the current value.
		if (showAsLabel)
		{
			// Label mode sizes the cell to the text plus one row height of room for the arrow
			// button, e.g. text 40x16 gives 56x16.
			JLabel l = new JLabel(cellvalue != null ? cellvalue.toString() : "");
			l.setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 1));
			Dimension d = l.getPreferredSize();
			rendererComponent.setPreferredSize(new Dimension(d.width + d.height, d.height));
			rendererComponent.setForeground((hasFocus && isSelected) ?table.getSelectionForeground() : null);
			rendererComponent.setBackground((hasFocus && isSelected) ?table.getSelectionBackground() : null);
		}
		else
		{
			super.configureTableCellEditorRendererComponent(table, rendererComponent, isSelected,
				cellvalue , false, isExpanded, row,
				column);
		}
		// Update enabled/visible state along with the value.
		updateComponentState(rendererComponent);
		GuiParamHelper.disableIfBlockLocked(cellModel.getJModel().getDialog(), (JComboBox) rendererComponent);
		
		// Keep disabled combo boxes opaque.
		if (!rendererComponent.isEnabled())
			((JComboBox)rendererComponent).setOpaque(true);
	}
	
	/**
	 * Create component for displaying the cell.
	 * @param table
	 * @param row
	 * @param column
	 * @return new renderer component
	 */
	@Override
	public Component createTableCellEditorRendererComponent(JTable table,
			int row, int column) {
		 JComboBox comboCustomEditor;
		 if (showAsLabel)
			 comboCustomEditor = new ParamComboBox3(jModel, guiParam, (HResource) null);
		 else
			 comboCustomEditor = new ComboEditorBox();
		 // Marks the combo as a table cell editor so the look-and-feel treats it like a cell
		 // editor and not a standalone combo.
		 comboCustomEditor.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
		 comboCustomEditor.addActionListener(this);
		
		return comboCustomEditor;
	}
	
	/**
	 * Updated component state to match model state.
	 */
	private void updateComponentState(Component rendererComponent)
	{
		boolean enabled;
		boolean visible;
		if (guiParam.getXMLParam().isPropagated()) {				
			enabled = cellModel.getGuiParam().getEnabled() && !cellModel.getGuiParam().getLocked() && guiParam.getXMLParam().canOverride()
				&& guiParam.getXMLParam().isOverridden();				
		} else {
			enabled = 
				cellModel.getGuiParam().getEnabled() && !cellModel.getGuiParam().getLocked();				
		}
		
		visible = cellModel.getGuiParam().getVisible();
		rendererComponent.setEnabled(enabled);
		rendererComponent.setVisible(visible);
	}
	
	/**
	 * @return The minimum width of the combo-box.
	 */
	public int getMinWidth() {
		return minWidth;
	}
	
	/**
	 * @return The minimum height of the combo-box.
	 */
	public int getMinHeight() {
		return minHeight;
	}
	
    private void measureMinimumSize() {
    	
    	// Sized with a plain JComboBox holding all values, so the minimum fits the widest entry.
    	DefaultComboBoxModel dm = new DefaultComboBoxModel(cellModel.getValues().toArray());
    	JComboBox originalEditorCopy = new JComboBox(dm);
    	minWidth = (int)originalEditorCopy.getPreferredSize().getWidth();
    	minHeight = (int)originalEditorCopy.getPreferredSize().getHeight();
    }

	@Override
	public void actionPerformed (ActionEvent e) {
		// Skips events caused by the cell model's own updates, so refreshing does not write values
		// back.
		if (cellModel.isUpdating())
			return;
		super.actionPerformed(e);
		if (getCellEditorValue() != null)
		{
			cellModel.setCurrentValue(getCellEditorValue());
			cellModel.afterUpdate(cellModel.getJModel());
		}
		if (_editorComponent != null)
		{
			updateComponentState(_editorComponent);
			_editorComponent.requestFocus();
		}
	}

	/**
	 * @return The item selected in the renderer combo box, or null.
	 */
	public Object getRendererSelectedItem()
	{
		return _rendererComponent instanceof JComboBox ? ((JComboBox)_rendererComponent).getSelectedItem() : null;
	}
		
}
