/*
 * Lays out a vertical list of target rows in a grid, one row per TargetSpecifier, and keeps the
 * list, the row indexes and the grid in step. Subclasses choose the row type through createRow.
 * insertRow and removeRow change the list, then renumber, detach and re-lay every row, so grid
 * positions and remove-button visibility follow the new count. Add and remove requests from rows
 * arrive through handleEvent, and the accessors move targets, transition keys and TargetData
 * between the rows and callers.
 */
package ui.views.rowpanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.dlg.report2.ObjectSelector;
import ui.dlg.common.GridPanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.target.specifier.TargetData;
import ui.views.target.specifier.TargetSpecifier;

public abstract class RowListPanel
  extends GridPanel
  implements FrameworkEventListener
{
  /**
   * Preferred width in pixels given to each target field before it is placed in the grid.
   */
  private final int targetFieldWidth = 200 ;

  protected ViewContext2 context;

  protected boolean editable;

  protected boolean showAuxiliary;

  protected Component wrappedComponent;

  protected DocumentListener documentListener;

  protected ItemListener itemListener;

  /**
   * Rows in display order; each row's position here is the index relayoutRows gives it.
   */
  protected ArrayList rows;


  public RowListPanel(ViewContext2 viewContext, boolean editable, boolean showAuxiliary, Component wrappedComponent, DocumentListener documentListener, ItemListener itemListener)
  {
    super(false);

    this.context = viewContext;
    this.editable = editable;
    this.showAuxiliary = showAuxiliary;
    this.wrappedComponent = wrappedComponent;
    this.documentListener = documentListener;
    this.itemListener = itemListener;

    rows = new ArrayList();

    // This runs the subclass's createRow before the subclass constructor body, so createRow may
    // rely only on the fields assigned above.
    appendRow();
  }


  protected abstract TargetSpecifier createRow(int row);


  /**
   * Trims the list to its first row and reinitializes that row; with zero rows it does nothing.
   */
  public void initialize()
  {
    while (rows.size() > 1)
    {
      removeLastRow();
    }

    if (rows.size() == 1)
    {
      TargetSpecifier row = (TargetSpecifier)rows.get(0);
      row.initialize();
    }
  }


  public TargetSpecifier appendRow()
  {
    return insertRow(rows.size());
  }


  public TargetSpecifier insertRow(int row)
  {
    // The index passed to createRow is only the intended position; relayoutRows then sets the
    // final index on every row.
    TargetSpecifier newRow = createRow(row);
    rows.add(row, newRow);

    layoutRow(newRow);
    // Redoing every row renumbers the rows below the insertion point and refreshes each remove
    // button, whose visibility depends on the row count at layout time.
    relayoutRows();
    reLayout();

    return newRow;
  }


  /**
   * Places a row's components on the row's own grid row in columns 0 to 4: label, target field
   * (the only column with horizontal fill and weight), transition label, transition combo and an
   * optional button panel.
   */
  protected void layoutRow(TargetSpecifier row)
  {
    // Layout row components
    int col = 0;
    int r = row.getRow();

    // Target Name label
    addComponent(col++, r, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0.0, row.getLabel());

    // Target Name field
    row.getTargetField().setPreferredWidth(targetFieldWidth);
    addComponent(col++, r, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1.0, row.getTargetField());

    // Auxiliary target
    addComponent(col++, r, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0.0, row.getTransitionLabel());
    addComponent(col++, r, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0.0, row.getTransitionCombo());

    // Set if required
    if (!showAuxiliary)
    {
      // The hidden components are still added, so column positions stay the same whether or not
      // the auxiliary pair is shown.
      row.getTransitionLabel().setVisible(false);
      row.getTransitionCombo().setVisible(false);
    }

    // Add and Remove buttons
    JPanel buttons = row.getButtonPanel();
    if (buttons != null)
    {
      addComponent(col, r, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0.0, buttons);

      // The remove button is hidden when this is the only row, so a lone row offers no remove
      // button.
      row.getRemoveButton().setVisible(rows.size() != 1);
    }
  }


  public void removeLastRow()
  {
    removeRow(rows.size() - 1);
  }


  public void removeRow(int row)
  {
    TargetSpecifier removeRow = (TargetSpecifier)rows.get(row);
    rows.remove(removeRow);

    // The text is cleared so the detached row's field no longer holds a target.
    removeRow.getTargetField().setText("");

    detachRow(removeRow);

    relayoutRows();
    reLayout();
  }


  protected void detachRow(TargetSpecifier row)
  {
    // Detach row components
    removeComponent(row.getLabel());
    removeComponent(row.getTargetField());
    removeComponent(row.getTransitionLabel());
    removeComponent(row.getTransitionCombo());

    if (row.getButtonPanel() != null)
    {
      removeComponent(row.getButtonPanel());
    }
  }


  /**
   * Renumbers rows 0 to n-1, then removes and re-adds every row's components so the grid matches
   * the list order.
   */
  private void relayoutRows()
  {
    // Establish new row numbers
    for (int i = 0; i < rows.size(); i++)
    {
      TargetSpecifier row = (TargetSpecifier)rows.get(i);
      row.setIndex(i);
    }

    // Detach all panels
    for (TargetSpecifier row : (ArrayList<TargetSpecifier>)rows)
    {
      detachRow(row);
    }

    // Reattach panels
    for (TargetSpecifier row : (ArrayList<TargetSpecifier>)rows)
    {
      layoutRow(row);
    }

    reLayout();
  }


  public DocumentListener getDocumentListener()
  {
    return this.documentListener;
  }


  public void setDocumentListener(DocumentListener listener)
  {
    this.documentListener = listener;
  }


  public ItemListener getItemListener()
  {
    return this.itemListener;
  }


  public void setItemListener(ItemListener listener)
  {
    this.itemListener = listener;
  }


  /**
   * Returns null for an index outside 0 to rowCount-1 instead of throwing; the row accessors below
   * rely on this.
   */
  public TargetSpecifier getRow3(int row)
  {
    TargetSpecifier result = null;

    if (row >= 0 && row < rows.size())
    {
      result = (TargetSpecifier)rows.get(row);
    }

    return result;
  }


  public ObjectSelector getRowField(int row)
  {
    ObjectSelector result = null;

    TargetSpecifier subPanel = getRow3(row);
    if (subPanel != null)
    {
      result = subPanel.getTargetField();
    }

    return result;
  }


  public HComboBox getRowComboBox(int row)
  {
    HComboBox comboBox = null;
    TargetSpecifier specifier = getRow3(row);
    if (specifier != null)
    {
      comboBox = specifier.getTransitionCombo();
    }

    return comboBox;
  }


  public int getRowCount()
  {
    return rows.size();
  }


  /**
   * Returns true as soon as any row reports a target, and false for an empty list.
   */
  public boolean hasChanges()
  {
    for (int i = 0; i < getRowCount(); i++)
    {
      TargetSpecifier row = getRow3(i);
      if (row.hasTarget())
      {
        return true;
      }
    }

    return false;
  }


  /**
   * Returns null rather than an empty array when there are no rows.
   */
  public TargetData[] getRowValues()
  {
    TargetData[] result = null;

    int count = getRowCount();
    if (count > 0)
    {
      result = new TargetData[count];
      for (int i = 0; i < getRowCount(); i++)
      {
        TargetSpecifier subPanel = getRow3(i);
        result[i] = subPanel.getTargetData();
      }
    }

    return result;
  }


  /**
   * Brings the row count to values.length: existing rows are updated in order and extra values
   * append rows; for example, 2 rows and 4 values updates 2 rows and appends 2.
   */
  public void setRowValues(TargetData[] values)
  {
    int size = rows.size();

    if (values.length >= size)
    {
      int i = 0;

      // Sync existing rows
      for (i = 0; i < size; i++)
      {
        TargetSpecifier row = (TargetSpecifier)rows.get(i);
        row.setTargetData(values[i]);
      }

      // Add remaining rows
      for (; i < values.length; i++)
      {
        TargetSpecifier row = appendRow();
        row.setTargetData(values[i]);
      }
    }
    else
    {
      int i = 0;
      for (i = 0; i < values.length; i++)
      {
        TargetSpecifier row = (TargetSpecifier)rows.get(i);
        row.setTargetData(values[i]);
      }

      // Rows past the values are removed, e.g. 5 rows and 2 values leaves 2 rows; with no values
      // one empty row stays.
      for (; i < size; i++)
      {
        removeLastRow();
      }
      ensureOneRow();
    }
  }


  public void setTexts(String[] values)
  {
    // Starts from an empty list and appends one row per string; null or empty input leaves the
    // panel with no rows, because ensureOneRow is not called here.
    clearRows();
    if (values != null && values.length > 0)
    {
      // Add panel rows as necessary
      for (int i = 0; i < values.length; i++)
      {
        appendRow();

        TargetSpecifier sp = (TargetSpecifier)rows.get(i);
        ObjectSelector so = sp.getTargetField();
        so.setText(values[i]);
      }
    }
  }


  /**
   * Ensure the panel contains at least a single empty row for input.
   */
  public void ensureOneRow()
  {
    if (rows.size() == 0)
    {
      appendRow();
    }
  }


  /**
   * Ensure the panel contains no user rows.
   */
  public void clearRows()
  {
    for (int i = rows.size() - 1; i >= 0; i--)
    {
      removeLastRow();
    }
  }


  /**
   * Unlike clearRows, this keeps the first row, resetting its field and selecting the first combo
   * entry.
   */
  public void reset()
  {
    // Remove all but the first row
    for (int i = rows.size() - 1; i > 0; i--)
    {
      removeLastRow();
    }

    // Clear the first row, if present
    if (rows.size() == 1)
    {
      TargetSpecifier row = (TargetSpecifier)rows.get(0);
      row.getTargetField().reset();
    }

    // Clear the first combo
    TargetSpecifier helper = getRow3(0);
    if (helper != null)
    {
      helper.getTransitionCombo().setSelectedIndex(0);
    }
  }


  public String[] getTargets()
  {
    int count = getRowCount();

    // One entry per row in display order; with no rows the array is empty.
    String[] result = new String[count];

    for (int i = 0; i < count; i++)
    {
      TargetSpecifier row = (TargetSpecifier)rows.get(i);
      result[i] = row.getTarget();
    }

    return result;
  }


  public String[] getRowKeys()
  {
    int count = getRowCount();

    String[] result = new String[count];

    for (int i = 0; i < count; i++)
    {
      TargetSpecifier row = (TargetSpecifier)rows.get(i);
      // Each key is the string form of the row's transition value.
      result[i] = row.getTransition().toString();
    }

    return result;
  }


  @Override
  public void handleEvent(FrameworkEvent evt)
  {
    int type = evt.getType();
    Object source = evt.getSource();

    // Type 120 inserts a new row just below the source row; type 122 removes the source row, but
    // only if the source is a row.
    switch (type)
    {
    case 120:
      // Insert a new row
      insertRow(((TargetSpecifier)source).getRow() + 1);
      break;

    case 122:
      // Remove a row
      if (source instanceof TargetSpecifier)
      {
        removeRow(((TargetSpecifier)source).getRow());
      }
      break;

    default:
      break;
    }
  }


  /**
   * Cleanup panels and references.
   */
  @Override
  public void cleanup()
  {
    if (rows != null && !rows.isEmpty())
    {
      // Each row releases its own resources before the list is emptied and the grid cleans itself
      // up.
      for (TargetSpecifier row : (ArrayList<TargetSpecifier>)rows)
      {
        row.cleanup();
      }
      rows.clear();
    }

    super.cleanup();
  }


}
