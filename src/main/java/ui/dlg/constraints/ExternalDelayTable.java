package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

/**
 * Extended table class to apply different cell editors/renderers based on context
 */
class ExternalDelayTable extends ConstraintTable {
   final ExternalDelayTablePanel panel;

   /**
    * Std constructor
    *
    * @param panel    The table panel
    * @param owner    The owner UI panel
    * @param resource the resource to get icons from
    */
   ExternalDelayTable(ExternalDelayTablePanel panel, AbstractConstraintPanel owner, HResource resource) {
      super(owner, resource);
      this.panel = panel;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public TableCellRenderer createTableColumnCellRenderer(final int columnIndex) {
      // Check-box columns keep the stock renderer; every other column gets the icon renderer.
      final TableCellRenderer superRenderer = super.createTableColumnCellRenderer(columnIndex);
      if (superRenderer instanceof BooleanCheckBoxCellRenderer) {
         return superRenderer;
      }
      return new IconCellRenderer(this, dialog);
   }

}
