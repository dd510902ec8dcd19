/*
 * HTreeTable built from a resource that keeps a reference to the complexity panel owning it.
 */
package ui.views.designanalysis;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * The tree table of the complexity panel.
 */
class ResultTreeTable extends HTreeTable {

   final ComplexityTreeTablePanel owner;

   ResultTreeTable(ComplexityTreeTablePanel o, HResource r) {
      super(r);
      owner = o;
   }
}
