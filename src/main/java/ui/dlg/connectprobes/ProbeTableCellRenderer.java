package ui.dlg.connectprobes;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/** Renderer for different object types displayed in the ProbeTableRows (debug cores, 
 *  ports, channels and nets). */
class ProbeTableCellRenderer extends StyledTableCellRenderer
{
   /**
    * Create an instance of this table cell renderer for specified dialog's data view
    * @param dialog primary dialog
    */
   ProbeTableCellRenderer(ConnectProbesDialog dialog)
   {   
      this.dialog = dialog;
   }
   
   /**
    * Enables abbreviation, which causes TableCellRenderer to display ellipsis if
    * the string is too long to fit in the table cell.
    * @param value true to enable abbreviation.
    */
   public void setAbbreviate(boolean value)
   {
      abbreviate = value;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Component    getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus,
                                                     int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      Icon icon            = null;
      ProbeTreeTable treeTable  = ((ProbeTreeTable) table);
      // The type of cellValue chooses the label and icon. The AHNet test below uses the value
      // argument instead.
      Object cellValue     = treeTable.getCellValue(row, column);

      TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(column)); 
      Floorplan floorplan = dialog.view.getFloorplan();
      setForeground((isSelected) ? table.getSelectionForeground() : table.getForeground());
      // The renderer is reused for every cell, so the overlay is reset. Otherwise an image from a
      // previous cell would be painted here.
      overlayImage = null;
      // construct label
      if (cellValue instanceof DebugCore)
      {
         DebugCore probeCore = (DebugCore) cellValue;
         setText(probeCore.getName() + " (" + probeCore.getDisplayName() + ")");
         icon = HIcon.DEBUG_CORE_IMPLEMENTED.getSmallIcon();
      }
      else
      {
         if (cellValue instanceof DebugChannel)
         {
            DebugChannel probe = (DebugChannel) cellValue;
            setText(probe.getDisplayName());   
         }
         else if (cellValue instanceof DebugPort)
         {
            DebugPort port = (DebugPort) cellValue;
            // A port's label shows its channel count in parentheses; for 8 channels, " (8)". That
            // part is greyed below.
            setText(port.getName() + " (" + port.getChannels().size() + ")");            
         }
         if (cellValue instanceof Selectable)
         {
            Selectable selectedItem = (Selectable) cellValue;
            icon = dialog.view.getIconForObject(selectedItem, true);
            // An editable cell holding a net shows the net's label. It is blue with the reload
            // overlay when a net is assigned in this dialog, and has the pencil overlay otherwise.
            if (dialog.probeTable.isCellEditable(row, column) 
                && value instanceof AHNet) 
            {
               // This label represents a net
               setText(((AHNet)value).describe(floorplan.getNetlist()));
               ProbeTableRow rowObject = ((ProbeTableRow) ((ProbeTreeTable) table).getRowAt(row)); 
               if (rowObject.getProbe() != null)
               {
                  overlayImage = ConnectProbesDialog.RELOAD_DISABLED_IMAGE;
                  setForeground(Color.blue);
               }
               else
                  overlayImage = ConnectProbesDialog.PENCIL_IMAGE;
            }
         }
      }
      setIcon(icon);
      if (abbreviate)
      {
         String fullString   = getText();
         Rectangle editRect  = treeTable.getEditorCellRect(row, column);
         if (overlayImage != null)
            editRect.width -= overlayImage.getWidth(null);
         Rectangle iconRect  = new Rectangle();
         Rectangle labelRect = new Rectangle();
         // Pass a fictional string to force text to abbreviate
         SwingUtilities.layoutCompoundLabel(getFontMetrics(getFont()), fullString + " ", getIcon(), 
                                            getVerticalAlignment(), getHorizontalAlignment(),
                                            getVerticalTextPosition(), getHorizontalTextPosition(),
                                            editRect, iconRect, labelRect, getIconTextGap());
         // Now truncate the string to fit in this label
         if (!labelRect.isEmpty())
         {
            String visibleString = Strings.getAbbreviatedString(table.getFontMetrics(table.getFont()), 
                                                                 getText(), labelRect, 
                                                                 table.getInsets(), treeTable.getElideStyle());
            // The tooltip is set only when the text was cut. It is cleared otherwise so a reused
            // renderer does not carry an old tooltip.
            if (!visibleString.equals(fullString))
            {
               setText(visibleString);
               setToolTipText(fullString);
            }
            else
               setToolTipText(null);
         }
      }
      // If label text has parens, gray the string inside parens and keep the rest black
      SwingUtils.setTextInParensGray(this);
      return this;
   }
   
   /**
    * Paint image that matches what the row contains.
    * @param g graphics context to paint on.
    */
   @Override
   public void paint(Graphics g)
   {
      super.paint(g);
      if (overlayImage != null)
      {
         // Get transform settings and restore after drawing.
         Graphics2D g2d               = (Graphics2D) g;
         AffineTransform orgTransform = g2d.getTransform();
         
         int height = getHeight();
         int width  = getWidth();
         // The image is placed in a square of side min(width, height) at the right edge and
         // centred vertically. For example, width 120, height 20 and a 16x16 image give boxDim 20,
         // xShift 3 and a translate of (103, 2).
         int boxDim = Math.min(width, height);
         
         int imgHeight = overlayImage.getHeight(null);
         int imgWidth  = overlayImage.getWidth(null);
         // An image larger than the box is not drawn at all; it is never scaled.
         if ((imgHeight > height) || (imgWidth > boxDim)) return;
         int xShift    = ((boxDim-imgWidth) * 3 / 4);
         g2d.translate(width-boxDim+xShift, (height-imgHeight)/2);
         g2d.drawImage(overlayImage, 0, 0, null);
         g2d.setTransform(orgTransform);
      }
   }

   /**
    * Abbreviation is on by default.
    */
   private boolean abbreviate = true;
   private Image       overlayImage;
   final  ConnectProbesDialog dialog; 
}
