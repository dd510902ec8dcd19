/*
 * Table for the constraint panel that finds the real AbstractConstraintsTableModel behind JIDE
 * wrappers to pick renderers, editors and auto-completion per column class. Editing is tied to the
 * owning panel: starting an edit registers the panel as a caret listener on the editor text, and
 * removeEditor unregisters it and hides the cell tip. When validation refuses to stop an edit, its
 * message appears in the panel's balloon tip. Pausing the checkbox listener doubles as an edit
 * mode that suppresses model updates. Float values read through getValueAt are rounded with
 * NumberFormatter and written back when rounding changed them.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.NumberConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.NumberCellEditor;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.tooltip.BalloonTip;
import com.jidesoft.validation.ValidationResult;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

import ui.data.Selectable;
import ui.data.timing.sdc.Constraint;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.NumberFormatter;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

public class ConstraintTable extends ExtendedTable {

  protected AbstractConstraintPanel dialog;

  /**
   * Stays true until the first doLayout call, which uses the default layout; later layouts refit
   * the columns instead.
   */
  private boolean firstLayout = true;

  /**
   * Mirrors the paused state of the checkbox listener and decides whether the timing model
   * suppresses updates.
   */
  private boolean editable;
  
  public ConstraintTable(AbstractConstraintPanel dialog,
      HResource resource_) {
    super( resource_);
    
     // A one-colour stripe array, so every row is painted with the table's own background.
     setTableStyleProvider(new RowStripeTableStyleProvider(
            new Color[]{getBackground()})); 
    this.dialog = dialog;
    editable = false;
  }

  
  @Override
  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    Rectangle toRet = super.getCellRect(row, column, includeSpacing);
    // check icons
    if (row<0||column<0) {
      return toRet;
     }
     // When the cell's renderer is a FormattedCellRenderer showing an icon, the width shrinks by
     // twice the icon width; for example, a 16-pixel icon removes 32 pixels. Negative or
     // out-of-range indices get the rectangle unchanged.
     if (getRowCount() > row && getColumnCount() > column) {
       final TableCellRenderer renderer = getCellRenderer(row, column);
       if (renderer instanceof FormattedCellRenderer) {
         FormattedCellRenderer fcr = (FormattedCellRenderer) renderer;
         Icon icon = fcr.getIcon();
         if (icon != null) {
             toRet.width -=2*icon.getIconWidth();
         }
       }
       
       return toRet;
     }
      

    return toRet;
  
  }
  public AbstractConstraintPanel getDialog() {
    return dialog;
  };

  @Override
  protected void setCheckBoxListenerPaused(boolean paused) {
    super.setCheckBoxListenerPaused(paused);
    // While paused, the timing model suppresses updates. On resume, an update event for row 0 is
    // fired so listeners see the held-back change, and the toolbar is refreshed in both cases.
    editable = paused;
    dialog.getTimingTableModel().setSuppressUpdates(editable);
    if (!editable) {
      dialog.getTimingTableModel().fireTableChanged(
          new TableModelEvent(dialog.getTimingTableModel(), 0));
    }
    
    dialog.updateToolBar();
  }
  
  public boolean getEditable() {
    return editable;
  }
  
  
  @Override
  public String getToolTipText(MouseEvent event) {
   
    return super.getToolTipText(event);
  };
  
  
  /**
   * Columns whose class is a direct Number subclass get mode 0 instead of the table-wide
   * auto-completion mode. Other columns, and the case where the model cannot be resolved, use the
   * table-wide mode.
   */
  protected int getEditorAutoCompletionMode(int row, int column) {
    
    AbstractConstraintsTableModel model
    = (AbstractConstraintsTableModel)
      TableModelWrapperUtils.getActualTableModel(
            getModel(),
            AbstractConstraintsTableModel.class);

    if (model != null) {
      int modelCol = TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(column), model);
      Class<?> _class = model.getColumnClass(modelCol).getSuperclass();
      if (_class == Number.class){
        return 0;
      }
      
    }
    
    return getEditorAutoCompletionMode();
  }
  
  
 
  @Override
  public TableCellRenderer createTableColumnCellRenderer(int col) {   
    // The elide style comes from a user preference that defaults to Middle, and it is read again
    // each time a column renderer is created.
    String setting = Preferences.getInstance().getPreference(
        "TIMING_CONSTRAINTS_WIZARD_ELIDE_SETTING",
        "Middle");
    ElideStyle style = Strings.getElideStyle(setting);
   
    
    
    AbstractConstraintsTableModel model
      = (AbstractConstraintsTableModel)
        TableModelWrapperUtils.getActualTableModel(
              getModel(),
              AbstractConstraintsTableModel.class);
    
    if (model != null) {
      Class<?> _class = model.getColumnClass(TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(col), model));
      // Boolean columns get a checkbox renderer. All other columns, including when the model
      // cannot be resolved, get a BaseCellRenderer with the elide style.
      if (_class == Boolean.class || _class == boolean.class) {
        return new BooleanCheckBoxCellRenderer();
      }
    }
    
    
    FormattedCellRenderer cellRenderer = new BaseCellRenderer(dialog);
    cellRenderer.setElideStyle(style);
    
    return cellRenderer;
  }


  
  
  @Override
  public boolean editCellAt(int row, int column, EventObject e) {
    boolean toRet = super.editCellAt(row, column, e);
    // This runs after the base edit has started, so the editor component exists. It must stay
    // paired with the removal in removeEditor so the panel is not left listening to old editors.
    JTextComponent component = getTextComponentForEditorComponent(getEditorComponent());
    
    if (component != null) {
      component.addCaretListener(dialog);
    }
    return toRet;
  
  }
  
  
  @Override
  public void editingStopped(ChangeEvent e) {
    try {
    // When editing cannot be stopped because validation failed, the result's message is shown in
    // the panel's balloon tip instead of letting the exception propagate.
    super.editingStopped(e);
    } catch (EditingNotStoppedException enste) {
      ValidationResult result = enste.getValidationResult();
      if (result != null && !result.isValid()) {
        String toSet = result.getMessage();
        if (toSet != null && !toSet.isEmpty()) {
          BalloonTip tip = dialog.getCellTip();   
          JLabel label = new JLabel(toSet);
          int initialW =label.getPreferredSize().width; 
          int h = label.getPreferredSize().height;
          MultilineLabel ml = ((MultilineLabel)tip.getContent());

           ml.setText(toSet);
           JComponent comp = (JComponent) getEditorComponent();
           if (comp != null) {
             // Tip width is capped at 1.8 times the editor's x plus a fifth of its width, and
             // height grows in whole label lines. With x=50, width=100 and a 300-pixel message:
             // w=(50+20)*1.8=126, v=126, and h1=h*round(0.5+300/126.0)=3h.
             int w = (int) ((comp.getX() + (int)(comp.getWidth()*0.2))*1.8);
              int v = Math.min(initialW,w);
              int h1 = h*( (int)  Math.round((0.5+ ((double)initialW)/w))) ;
              ml.setPreferredSize(new Dimension(v,h1));
          }
     
            // Runs later on the event thread and looks up the editor again, so nothing is shown if
            // the editor was removed in between.
            SwingUtilities.invokeLater(()-> {
              JComponent comp1 = (JComponent) getEditorComponent();
            if (comp1!=null) {
             dialog.getCellTip().showAt(comp1);
            }
           });
        }
      } 
    }
  
  }
 
  @Override
  public void removeEditor() {
    JTextComponent component = getTextComponentForEditorComponent(getEditorComponent());
    if (component!= null) {
      component.removeCaretListener(dialog);
    }
    // Hides the validation tip so it does not outlive the edit that produced it.
    if (dialog.cellTip != null) {
      dialog.cellTip.hide();
    }
    super.removeEditor();
  }
  
  /**
   * Commits the current edit, if there is one; with no active editor this does nothing.
   */
  public void stopCellEditing() {
    TableCellEditor cellEditor = getCellEditor();
    if (cellEditor != null) {
      cellEditor.stopCellEditing();
    }
  }

  @Override
  protected TableCellEditor getCellEditorFromManager(int row, int col) {
    TableCellEditor cellEditor = null;
    Class<?> _class = getCellClassAt(row, col);
    if (_class != null) {
      EditorContext context = getEditorContextAt(row, col);
      // Only dynamic-value cells get a combo of the model's possible values. A null list falls
      // back to the editor manager's default.
      if (EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE.equals(context)) {
        AbstractConstraintsTableModel model
          = (AbstractConstraintsTableModel)
            TableModelWrapperUtils.getActualTableModel(
                  getModel(),
                  AbstractConstraintsTableModel.class);
        if (model != null) {
          CellEditorValueProvider provider = model;
          // The view row is first converted to a model row and then mapped through the wrappers,
          // in the same way as the column.
          int modelRow =
              TableModelWrapperUtils.getActualRowAt(
                  getModel(),
                  convertRowIndexToModel(row),
                  model);
          int modelCol =
               TableModelWrapperUtils.getActualColumnAt(
                  getModel(),
                  convertColumnIndexToModel(col),
                  model);
          Object[] values = provider.getPossibleValues(modelRow, modelCol);
          if (values != null) {
            cellEditor = new ConstraintValueComboEditor(this, values, _class, provider, modelRow, modelCol);
          }
        }
      }
    }
    if (cellEditor == null) {
      cellEditor = super.getCellEditorFromManager(row, col);
    }

    // Number editors get a NumberFormatter on their converter, the same formatter class that
    // getValueAt uses for rounding.
    if (cellEditor instanceof NumberCellEditor) {
      ObjectConverter converterFromManager
          = ObjectConverterManager.getConverter(_class,
              getConverterContextAt(row, col));
      if (converterFromManager instanceof NumberConverter) {
        NumberConverter numberConverter = (NumberConverter) converterFromManager;
        numberConverter.setNumberFormat(new NumberFormatter());
      }
    }
    return cellEditor;
  }

  @Override
  public Object getValueAt(int row, int column) {
    // Negative indices return null without reaching the model.
    if (row < 0 || column < 0) {
      return null;
    }
    Object value = super.getValueAt(row, column);
    // Only finite floats are rounded; infinity and NaN pass through unchanged.
    if (value instanceof Float &&
         !(Float.isInfinite((Float) value )|| Float.isNaN((Float) value)) ) {
      final Float fval = (Float) value;
      // Float.toString gives the shortest decimal for the float, so the BigDecimal holds 0.1
      // rather than the float's full binary expansion.
      BigDecimal bd = new BigDecimal(Float.toString(fval)); 
      NumberFormat format = new NumberFormatter();
      format.setRoundingMode(RoundingMode.HALF_UP);
      Float newF = Float.parseFloat(format.format(bd));
      // If rounding changed the value, the rounded value is written back to the model, so reading
      // a cell can modify it. The rounded value is returned either way.
      if (!fval.equals( newF)) {
        super.setValueAt(newF , row, column);
      } 
      
      return Float.parseFloat(format.format(bd));
    }
    return value;
  }
  
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component toRet = super.prepareRenderer(renderer, row, column);
    Selectable item = dialog.getSelectableAt(row);
    // Model column 0 is always enabled. Other columns are enabled for rows that are not
    // Constraints, or whose Constraint is checked in the panel.
    boolean isEnabled = dialog.getTable().getColumnModel().getColumn(column).getModelIndex() == 0 ||
        !(item  instanceof Constraint) || dialog.isObjectChecked((Constraint) item );
      
    toRet.setEnabled(isEnabled);
   
   
    if (renderer instanceof DefaultCellRenderer) {
     boolean isSelected = dialog.getSelection().contains(item);
     // Enabled cells use the selection or normal foreground, depending on the panel's selection.
     // Disabled cells use the disabled foreground.
     Color cSet = isEnabled ? isSelected ?  getSelectionForeground() : getForeground() : getDisabledForeground();
     ((DefaultCellRenderer) renderer).setForeground(cSet);
    }
    return toRet;
  }
  
 
  @Override
  public void doLayout() {  
    
    // Except on the first layout and while the user drags a column edge, columns are refit in
    // AUTO_RESIZE_LAST_COLUMN mode, and the previous mode is restored afterwards.
    if (getTableHeader().getResizingColumn() == null && firstLayout == false) {
      int oldMode = getAutoResizeMode();
      setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
      sizeColumnsToFit(1);
      setAutoResizeMode(oldMode);
    } else {
      super.doLayout();
    }  
    firstLayout = false; 
  }
}
