/*
 * Builds one panel that holds the editing widget for a parameter, chosen from its widget type, and
 * returns that same panel both as a table cell renderer and as a cell editor. The widget
 * constructors receive the model and the parameter. The editor's value is read straight from the
 * parameter's current value, not from the widget. getMinWidth and getMinHeight report the panel's
 * preferred size, so a caller can size the table's cells.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.WidgetType;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceToggleButton;

@SuppressWarnings("unused")
public class ParamTableCellEditor2 extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
{

    private JPanel                  panel;
    private HACGCGuiParam           param;
    private HACGCJModel  model;


    public ParamTableCellEditor2(HACGCJModel model, HACGCGuiParam param)
    {
        this.model = model;
        this.param = param;

        // initialize must run before the background is set, because initialize is what creates the
        // panel.
        initialize();

        panel.setBackground(null);
    }

    protected HACGCGuiParam getParam()
    {
        return this.param;
    }

    public void addWidget(ResourceToggleButton widget)
    {
        // Adds the toggle button, if there is one
        if (widget != null)
        {
            panel.add(widget);
        }
    }


    public void initialize()
    {

        // The column constraints put a 5-pixel gap between the first two columns, which hold the
        // optional toggle button and the widget.
        panel = new JPanel(new MigLayout("center", "[]5[]"));

        WidgetType type = param.getWidget();

        // Text edits and spin boxes both get a ParamTextField, and combo boxes and radio groups
        // both get a ParamComboBox. A widget type that matches no branch leaves the panel empty.
        if (   type.equals(WidgetType.HACGC_GUI_TEXT_EDIT)
            || type.equals(WidgetType.HACGC_GUI_SPIN_BOX) )
        {
            ParamTextField edit = new ParamTextField(model, param, (HResource) null);
            // The toggle is added before the editor, so when it exists it sits in the first
            // column, to the left of the widget.
            addWidget(edit.getAutoToggle());
            panel.add(edit);

        }
        else if (   type.equals(WidgetType.HACGC_GUI_COMBO_BOX)
                 || type.equals(WidgetType.HACGC_GUI_RADIO_GROUP) )
        {
            ParamComboBox combo = new ParamComboBox(model, param, (HResource) null);
            addWidget(combo.getToggleButton());
            panel.add(combo);
        }
        else if ( type.equals(WidgetType.HACGC_GUI_CHECK_BOX) )
        {
            CheckBoxEditor check = new CheckBoxEditor(model, param, (HResource) null);
            addWidget(check.getToggleButton());
            panel.add(check);
        }
        else if ( type.equals(WidgetType.HACGC_GUI_HEX_EDIT) )
        {
            BitStringEditor2 bitString = new BitStringEditor2(model, param, (HResource) null);
            addWidget(bitString.getToggleButton());
            panel.add(bitString);
        }
    }

    public int getMinWidth()
    {
        return panel.getPreferredSize().width;
    }

    public int getMinHeight()
    {
        return panel.getPreferredSize().height;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The same panel is returned whatever the value, selection or row, so rendering and
        // editing show the same widgets.
        return panel;
    }

    @Override
    public Object getCellEditorValue()
    {
        Parameter hacgcParameter = getParam().getXMLParam();
        return hacgcParameter.getCurrentValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        return panel;
    }

}
