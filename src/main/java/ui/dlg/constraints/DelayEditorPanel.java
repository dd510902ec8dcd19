package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PaResourceKeys;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext;

/**
 * Base class for the input and output delay constraint panels.
 * Shows the waveform of the selected IO constraint and the editor for its delay parameters.
 */
public abstract class DelayEditorPanel extends ClockGroupPanelBase implements ListSelectionListener, DelayChangeListener, ConstraintListener
{
  protected WaveformComponent waveform;
  protected DelayValuesPanel editor;
  private OverlayPanel overlay;

  /**
   * Listeners are registered before the first row is selected, so that selection reaches
   * valueChanged; update() then syncs the waveform and editor even when the table is empty.
   */
  public DelayEditorPanel(DialogContext context, DialogCallback callback, SdcCommand command, ViewContext viewContext)
  {
    super(context, callback, command, viewContext);
    this.m_topTable.getSelectionModel().addListSelectionListener(this);
    this.m_topTable.getChangeNotifier().addListener(this);
    if (!m_topTable.isEmpty())
    {
      this.m_topTable.selectRow(0, true, true);
    }
    getEditor().addListener(this);
    m_contentsList.getList().getSelectionModel().addListSelectionListener(this);
    update();
  }

  /**
   * Converts an IO constraint into the name of the waveform image to render.
   */
  public static String describeWaveform(IoDelayConstraint ioc)
  {
    // The image name is built from the direction, type, "Synchronous", the edge or destination
    // value, and the mode without "Single ". The direction and value source both depend on
    // isModified(), not on the panel kind.
    String captureTerm = "TCW" + (ioc.isModified() ? "Input" : "Output");
    String aclass = ioc.getTypeName();
    String sclass = captureTerm + aclass + "Synchronous" + (ioc.isModified() ? ioc.getEdgeValue(aclass) : ioc.getDestValue(aclass));
    // Example: a mode of "Single Rise" becomes "Rise", then "Rising"; a name ending in "Fall"
    // becomes "Falling".
    String res = sclass + ioc.getMode2().replace("Single ","");
    // Some of the image names differ from the mode names, so adjust here.
    if (res.endsWith("Fall"))
      res = res + "ing";
    else if (res.endsWith("Rise"))
      res = res.replace("Rise", "Rising");
    // The image names have no spaces (and no slashes), so fix up here.
    res = res.replace(" ", "").replace("/", "");
    return res;
  }

  /**
   * Creates the waveform component.
   */
  @Override
  protected Component createSideComponent()
  {
    waveform = new WaveformComponent(this);

    // Also register it as the panel's side component.
    this.m_currentComponent = waveform;
    // This method calls updateWaveform, which needs the waveform field set.
    this.m_currentComponent.setName("Waveform");

    updateWaveform();

    return waveform;
  }

  @Override
  public void setDataSource(ConstraintModel dataSource)
  {
    super.setDataSource(dataSource);
    // The editor is refreshed after the new source is installed so it does not keep constraints
    // from the old model.
    refreshPanelState();
  }

  @Override
  protected boolean supportsWaveform()
  {
    return true;
  }

  @Override
  public void onChanged(boolean iTable)
  {
    // iTable is true when the change came from the editor; the panel then moves to the next row
    // and returns focus to the editor, allowing row-by-row entry.
    if (iTable)
    {
      // Repaint the table view.
      ExtendedTable view = m_topTable.getTable();
      if (view != null)
      {
        view.repaint();
      }
    }

    if (m_topTable instanceof ConstraintTablePanel2)
    {
      ((ConstraintTablePanel2) m_topTable).refreshFilter();
      if (iTable)
      {
        // Select the next row.
        ((ConstraintTablePanel2) m_topTable).selectNextRow();
        // Move the focus to the editor.
        getEditor().setFocus();
      }
    }
  }

  /**
   * Updates the waveform for the first selected IO constraint.
   */
  protected void updateWaveform()
  {
    // Unchecked rows count here too, so the waveform follows the selection even when the editor is
    // disabled.
    ArrayList selectedConstraints = getSelectedConstraints(true);
    if (selectedConstraints.size() > 0)
    {
      // Only the first selected constraint is drawn; with nothing selected the previous image
      // stays.
      waveform.update(describeWaveform((IoDelayConstraint) selectedConstraints.get(0)));
      // Update the waveform panel title to match the selected interface.
      if (m_currentComponent instanceof WaveformComponent)
      {
        setCurrentTabTitle("Waveform - " + ConstraintTablePanel2.describeConstraint((IoDelayConstraint) selectedConstraints.get(0)));
      }
    }
  }


  public DelayValuesPanel getEditor()
  {
    return editor;
  }

  /**
   * Ensures the editor state represents the selected values in the table.
   */
  protected void refreshPanelState()
  {
    // Pending editor input is applied before the edited constraints are replaced.
    getEditor().applyValues();

    // The order of checks sets which message appears: no checked rows, then nothing checked
    // selected, then mixed settings. The editor is enabled only when checked rows share their
    // settings.
    if (allRowsUnchecked())
    {
      this.getEditor().setPaths(null); // Clears the edited constraints.
      // Update the editor hint to reflect its disabled state.
      String hint = "No checked rows are selected. Select one or more checked rows";
      this.overlay.showMessage(getNoneCheckedMessage(), PaResourceKeys.InputOutputConstraintsPanel_NO_CHECKED_ROWS_SELECTED_SELECT);
      this.overlay.setOverlayVisible(true);
    }
    else if (getSelectedConstraints(false).isEmpty())
    {
      this.getEditor().setPaths(null); // Clears the edited constraints.
      // Update the editor hint to reflect its disabled state.
      String hint = "Select one or more checked rows";
      this.overlay.showMessage(getSelectHintMessage(), PaResourceKeys.InputOutputConstraintsPanel_SELECT_ONE_OR_MORE_CHECKED_ROWS);
      this.overlay.setOverlayVisible(true);
    }
    else if (hasUniformSettings())
    {
      ArrayList selectedConstraints = getSelectedConstraints(false);
      // Edit the selected IO constraints.
      getEditor().setPaths(selectedConstraints);
      // Update validity state of the edited object.
      getEditor().validateWithStatus();
      // Enable the editor.
      this.overlay.setOverlayVisible(false);
    }
    else
    {
      this.getEditor().setPaths(null); // Clears the edited constraints.
      // Update the editor hint to reflect its disabled state.
      String hint = "Selected rows are of mixed types";
      this.overlay.showMessage(getMixedTypesMessage(), PaResourceKeys.InputOutputConstraintsPanel_SELECTED_ROWS_OF_MIXED_TYPES);
      this.overlay.setOverlayVisible(true);
    }
  }

  /**
   * Returns the selected constraints in the table.
   *
   * @param checked If true, return all selected constraints; otherwise only the checked ones.
   * @return The selected constraints. The object can be of mixed type.
   */
  protected ArrayList getSelectedConstraints(boolean checked)
  {
    // The parameter is inverted from what its name suggests: true returns every selected IO
    // constraint, false only the checked ones. Non-IO selectables are always skipped.
    ArrayList selectables = this.m_topTable.getSelectedObjects();
    ArrayList toReturn = new ArrayList(selectables.size());
    for (int i = 0; i < selectables.size(); i++)
    {
      Selectable selectable = (Selectable)selectables.get(i);
      if (selectable instanceof IoDelayConstraint)
      {
        IoDelayConstraint constraint = (IoDelayConstraint)selectable;
        if (checked || constraint.isDirty()) // Otherwise only checked rows.
        {
          toReturn.add(constraint);
        }
      }
    }
    return toReturn;
  }


  /**
   * Create the editor component.
   */
  @Override
  public JPanel getRightPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);

    // Build the editor.
    this.editor = new DelayValuesPanel(panel);

    //Set border
    panel.setBorder(SwingUtils.createTitledBorderNoIndent("Delay Parameters"));

    overlay = new OverlayPanel(getEditor(), false);

    Color color;
    if (HLookAndFeel.isSyntheticaLNF())
    {
      color = HColorUtils.getDialogPanelBackground();
    }
    else
    {
      color = HColorUtils.getDefaultPanelBackground();
    }
    overlay.setBackground(color);
    panel.add(overlay);

    return panel;
  }

  /**
   * Returns the message that informs the user to select rows.
   */
  private String getSelectHintMessage()
  {
    return "Select one or more checked rows, " + getSameValuesHint() + getEditSuffix();
  }

  /**
   * Returns the message that informs the user to check rows.
   */
  private String getNoneCheckedMessage()
  {
    return "No checked rows are selected. Select one or more checked rows, " + getSameValuesHint() + getEditSuffix();
  }

  /**
   * Returns the message that informs the selected rows are of mixed types.
   */
  private String getMixedTypesMessage()
  {
    return "Selected rows are of mixed types. Select rows " + getSameValuesHint() + getEditSuffix();
  }

  /**
   * Returns the hint text for the optional constraint settings for multi-row assignment.
   */
  private String getSameValuesHint()
  {
    return "with the same Synchronous, Alignment and Data Rate and Edge values, ";
  }

  /**
   * Returns the suffix for the editor hint.
   */
  private String getEditSuffix()
  {
    return "to edit their delay parameters.";
  }

  /**
   * Updates the editor state when the table row selection changes.
   */
  public void update()
  {
    updateWaveform();
    refreshPanelState();
  }

  /**
   * Returns true when all the selected rows have the same values in the synchronous, alignment and data rate and edge columns.
   */
  protected boolean hasUniformSettings()
  {
    // Make sure checked rows have been selected.
    if (getSelectedConstraints(false).isEmpty())
    {
      return false;
    }

    boolean sameValues = true;
    // Rows are compared through the model by actual row index, so sorting or filtering the view
    // does not affect the result.
    ExtendedTable table = this.m_topTable.getTable();
    TableModel model = this.m_topTable.getTimingTableModel();
    String synch = "", alignment = "", dataAndEdge = "";
    // No selected rows means the settings are not uniform.
    sameValues = (table.getSelectedRowCount() != 0);
    int[] ras = table.getSelectedRows();
    for (int i=0; i < ras.length; i++)
    {
      // Every selected row is compared, checked or unchecked.
      int rowIndex = table.getActualRowAt(ras[i]);
      // Check the synchronous value.
      String value = (String)model.getValueAt(rowIndex,AbstractDelayTableModel.COLUMN_SYNCHRONOUS);
      // The first row's value is the reference. If a value is empty, the next row's value takes
      // its place, so an empty value never counts as a mismatch.
      if (synch.isEmpty())
        synch = value;
      if (!synch.equals(value))
      {
        sameValues=false;
        break;
      }
      // Check the alignment value.
      value = (String)model.getValueAt(rowIndex,AbstractDelayTableModel.COLUMN_ALIGNMENT);
      if (alignment.isEmpty())
        alignment = value;
      if (!alignment.equals(value))
      {
        sameValues=false;
        break;
      }
      // Check the data rate and edge value.
      value = (String)model.getValueAt(rowIndex,AbstractDelayTableModel.COLUMN_DATA_RATE_AND_EDGE);
      if (dataAndEdge.isEmpty())
        dataAndEdge = value;
      if (!dataAndEdge.equals(value))
      {
        sameValues=false;
        break;
      }
    }
    return sameValues;
  }

  /**
   * Returns true if all the selected constraint rows have their "checked" column set to false.
   */
  protected boolean allRowsUnchecked()
  {
    // Make sure constraint rows have been selected.
    if (getSelectedConstraints(true).isEmpty())
    {
      return false;
    }
    ExtendedTable table = this.m_topTable.getTable();
    boolean uncheck = true;
    int[] ras = table.getSelectedRows();
    for (int i=0; i < ras.length; i++)
    {
      // Column 0 is read from the table by view row, unlike hasUniformSettings, which reads the
      // model.
      Boolean value = (Boolean)table.getValueAt(ras[i], 0);
      if (value)
      {
        uncheck=false;
        break;
      }
    }
    return uncheck;
  }

  /**
   * Called when row selection changes in the constraint table.
   */
  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // Skips intermediate events while a selection is being dragged, so the editor refreshes once.
    if (!e.getValueIsAdjusting())
    {
      update();
    }
  }

  @Override
  public boolean isEditing()
  {
    return super.isEditing() || getEditor().isEditing();
  }

  @Override
  public void onConstraintChanged(Constraint constraint, CommitState prevState)
  {
    update();
  }

  @Override
  public void onConstraintRemoved(Constraint constraint)
  {
    update();
  }

  @Override
  public void onConstraintUpdated(Constraint constraint)
  {
    update();
  }

}
