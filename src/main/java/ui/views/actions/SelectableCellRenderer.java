/*
 * Renders catalog tree table cells so that cores that do not fit the current part, or carry a
 * restriction label, appear gray with an incompatible icon, and repository rows show a readable
 * name. customizeStyledLabel decides text styling and getTableCellRendererComponent decides icons;
 * both let IconCellRenderer do its normal work first and then override it. A cell whose value is
 * not a catalog row looks up the row object in column 0, so every column of a core row is grayed
 * when its name cell is.
 */
package ui.views.actions;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class SelectableCellRenderer extends IconCellRenderer {
   
   
   public SelectableCellRenderer(final CoreTreePanel coreTreeTablePanel, final AbstractSelectableTablePanel view) {
      super(view);
      this.view = coreTreeTablePanel;
   }
   
   @Override
   protected void customizeStyledLabel(final JTable table, final Object object, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
   
   
      super.customizeStyledLabel(table, object, isSelected, hasFocus, row, column);
      if (object instanceof CatalogTreeRow) {
      
         final CatalogTreeRow ctr = (CatalogTreeRow) object;
         final Selectable selectable = ctr.getSelectable();
         if (selectable instanceof IpDataSummary) {// cores only
            final IpDataSummary ipDataSummary = ((IpDataSummary) ((CatalogTreeRow) object).getSelectable());
            // grey out cores that do not fit the current part
            final boolean compatible = view.isNoPartSelected() || view.isCompatibleWithProject(ipDataSummary) || ipDataSummary.isHiddenAdvertisementIP() || ipDataSummary.isManuallyDisabled() || (ipDataSummary.isRestrictedInContext(view.getCoreContext()));
            if (!compatible) {
               clearStyleRanges();
               addStyleRange(new StyleRange(0, Color.gray));
            }
            // go grey for cores that are restricted, unless in search mode
            if (!view.compactMode && Strings.isValid(CoreTreePanel.getCoreLabel(ipDataSummary, view.getCoreContext()))) {
               clearStyleRanges();
               addStyleRange(new StyleRange(0, Color.gray));
               setToolTipText(CoreTreePanel.getCoreLabel(ipDataSummary, view.getCoreContext()));
            }
         } else if ((selectable instanceof IPRepository) && IpColumn.getColumns().get(column) == IpColumn.NAME) {
            final IPRepository ipSource = (IPRepository) selectable;
            // A repository whose path is a key of coresByName gets a fixed name; any other shows
            // its path in parentheses, which setTextInParensGray then grays.
            if (view.coresByName.containsKey(ipSource.getRepositoryPath())) {
               setText("Vivado Repository");
            } else {
               setText("User Repository (" + ipSource.getRepositoryPath() + ")");
            }
            SwingUtils.setTextInParensGray(this);
         }
      } else if (table.getValueAt(row, 0) instanceof CatalogTreeRow) {
         final CatalogTreeRow ctReg = (CatalogTreeRow) table.getValueAt(row, 0);
         // Starting from true, the &= below works as a plain assignment; only entry rows holding a
         // core are tested, so in this branch other rows are never grayed.
         boolean compatible = true;
         if (ctReg.isEntry() && ctReg.getSelectable() instanceof IpDataSummary) {
            final IpDataSummary ipDataSummary = (IpDataSummary) ctReg.getSelectable();
            compatible &= view.isNoPartSelected() || view.isCompatibleWithProject(ipDataSummary) || ipDataSummary.isHiddenAdvertisementIP() || ipDataSummary.isManuallyDisabled() || (ipDataSummary.isRestrictedInContext(view.getCoreContext()));
            // go grey for cores that are restricted, unless in search mode
            if (!view.compactMode && Strings.isValid(CoreTreePanel.getCoreLabel(ipDataSummary, view.getCoreContext()))) {
               compatible = false;
            }
         }
         if (!compatible) {
            clearStyleRanges();
            addStyleRange(new StyleRange(0, Color.gray));
         }
      }
   }
   
   @Override
   public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
   
   
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (value instanceof CatalogTreeRow) {
         final List<?> cols = IpColumn.getColumns();
         if (cols.get(column) == IpColumn.NAME) {
            final Selectable selectable = (((CatalogTreeRow) value).getSelectable());
            // The incompatible icon replaces the normal one only when the view has an icon for the
            // object.
            if ((selectable instanceof IpDataSummary) && !view.isNoPartSelected() && !view.isCompatibleWithProject((IpDataSummary) selectable)) {
               final Object icon = view.view.getHIconForObject(selectable);
               if (icon != null) {
                  setIcon(HIcon.IP_INCOMPATIBLE.getSmallIcon());
               }
            }
            // go grey for cores that are restricted, unless in search mode
            if (!(view.compactMode) && ((selectable instanceof IpDataSummary)) && Strings.isValid(CoreTreePanel.getCoreLabel((IpDataSummary) selectable, view.getCoreContext()))) {
               final Object icon = view.view.getHIconForObject(selectable);
               if (icon != null) {
                  setIcon(HIcon.IP_INCOMPATIBLE.getSmallIcon());
               }
            }
         } else {
            // Non-name cells of a catalog row lose any icon the base renderer set.
            setIcon(null);
         }
      
      }
      return this;
   }
   
   final CoreTreePanel view;
   
}
