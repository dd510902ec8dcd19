/*
 * Builds the scratch pad's content panel and ties its table's row selection to the view's
 * selection. The constructor makes the table with a FilteredScratchPadModel and registers this
 * panel as its selection listener. It then stores the table in scratchPad.table, the field that
 * getFilterable, updateOverlay and valueChanged read from then on. The panel does not watch the
 * model, so updateOverlay has to be called again after rows change.
 */
package ui.views.scratchpad;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.HScrollPane;

/**
 * Content panel of the scratch pad: the search panel above its tree table, whose scroll pane sits
 * in an overlay that asks for objects while the pad shows none. Rows selected in the table select
 * their objects in the view, except while the scratch pad has broadcasting turned off to change
 * its rows.
 */
class CoreAccess extends AbstractSearchablePanel implements ListSelectionListener {
  final ScratchPad scratchPad;

  private final OverlayPanel overlay;

  /**
   * Starts true, so table selections reach the view until setBroadcastSelectionChanges(false) is
   * called.
   */
  private boolean broadcastSelectionChanges = true;

  /**
   * Builds the table and hands it to the scratch pad, which needs it for its toolbar.
   */
  CoreAccess(ScratchPad scratchPad) {
    super((HResource) null);
    this.scratchPad = scratchPad;
    ScratchPadTable table = new ScratchPadTable(scratchPad.view, (HResource) null);
    table.setModel(new FilteredScratchPadModel(scratchPad.view));
    // The table does not create columns on model changes, so its one column is made here once.
    table.createDefaultColumnsFromModel();
    table.getSelectionModel().addListSelectionListener(this);
    // Has to be set before updateOverlay at the end of the constructor, which reads
    // scratchPad.table.
    scratchPad.table = table;
    HScrollPane scrollPane = new HScrollPane(table);
    // Paints the viewport like the table, so the space below the last row does not show a
    // different colour.
    scrollPane.getViewport().setBackground(table.getBackground());
    overlay = new OverlayPanel(scrollPane, true, "Add Objects to ScratchPad",
        ResourceStrings2.ScratchPad_ADD_OBJECTS_TO_SCRATCHPAD);
    add(overlay);
    // Sets the overlay for the rows the model holds at construction.
    updateOverlay();
  }

  @Override
  public Filterable getFilterable() {
    return scratchPad.table;
  }

  /**
   * While off, selection changes of the table are not sent to the view.
   */
  void setBroadcastSelectionChanges(boolean broadcast) {
    broadcastSelectionChanges = broadcast;
  }

  /**
   * Shows the overlay while the table holds no object rows (the category rows do not count).
   */
  void updateOverlay() {
    overlay.setOverlayVisible(!scratchPad.table.hasMatchingNode());
  }

  /**
   * The objects of the selected rows become the view's selection, with the table as source so
   * the scratch pad does not scroll to its own selection.
   */
  @Override
  public void valueChanged(ListSelectionEvent event) {
    // Adjusting events arrive while the mouse is still dragging, so skipping them sends one
    // selection when the drag ends instead of one per row crossed.
    if (!broadcastSelectionChanges || event.getValueIsAdjusting()) {
      return;
    }
    // Rows whose getSelectable is null are skipped, so a selection made only of such rows sets the
    // view's selection to nothing.
    ArrayList selected = new ArrayList();
    int[] rows = scratchPad.table.getSelectedRows();
    for (int i = 0; i < rows.length; i++) {
      Selectable selectable = scratchPad.table.getSelectable(rows[i]);
      if (selectable != null) {
        selected.add(selectable);
      }
    }
    scratchPad.view.getSelection().setSelection(selected.iterator(), scratchPad.table);
  }
}
