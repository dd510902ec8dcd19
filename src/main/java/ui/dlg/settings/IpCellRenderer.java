/*
 * Renders the IP repository page's list. getListCellRendererComponent sets colors, enabled state,
 * font and focus border, and delegates text, tooltip and icon to customizeStyledLabel. An IpData
 * shows its display name followed by its VLNV key in gray parentheses, with its catalog icon if
 * one exists. It is greyed out, with the reason as its tooltip, when it is hidden for the
 * project's part. Any other value shows its toString text.
 */
package ui.dlg.settings;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.border.Border;

import ui.data.coregen.CoreContext;
import ui.data.coregen.IpData;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

//
// Custom cell renderer for displaying IPs.
//
class IpCellRenderer extends StyledListCellRenderer
{  
    final IpRepositoryPage dialog;
    final IpPanelController controller;
    IpCellRenderer(IpPanelController controller, IpRepositoryPage dialog2) {
        super();
        this.controller = controller;
        this.dialog = dialog2;
    }
    @Override
    public Component getListCellRendererComponent(JList list, Object val, int index, boolean isSelect, boolean isFocus) {  
    	// Set orientation and get renderer label.
        applyComponentOrientation(list.getComponentOrientation());
        if (isSelect) {   
            // Set background and forground.
        	this.setBackground(list.getSelectionBackground());
            this.setForeground(list.getSelectionForeground());


        } else {
        	this.setBackground(list.getBackground());
            this.setForeground(list.getForeground());
        }
        // Set the status and label styling.
        setEnabled(list.isEnabled());
        setIgnoreColorSettings(isSelect);
        // This runs after setEnabled, so the setEnabled(false) it applies to hidden IPs overrides
        // the list's enabled state for that cell.
        customizeStyledLabel(list, val, index, isSelect, isFocus);
        setFont(list.getFont());

        // Set any border.
        Border   border = null;
        // A focused cell uses the selected-focus border if the look and feel defines one and
        // otherwise falls back to the plain focus border; an unfocused cell uses noFocusBorder.
        if (isFocus) {
            if (isSelect) {
                border = UIDefaultsLookup.getBorder("List.focusSelectedCellHighlightBorder");
            }
            if (border == null) {
                border = UIDefaultsLookup.getBorder("List.focusCellHighlightBorder");
            }
        } else {
            border = noFocusBorder;
        }
        setBorder(border);
        return(this);
    }
    // Virtual.
    @Override
    protected void customizeStyledLabel(JList list, Object val, int index, boolean isSelect, boolean isFocus)
    {
    	// Remove any decoration.
    	clearStyleRanges();
        if (val instanceof IpData)
        {
          // Add text in parens format.
          setText(String.format("%s (%s)", ((IpData) val).getDisplayName(), ((IpData)val).getVlnv().getKey()));
          setToolTipText(((IpData) val).getComponentXMLPath());         
          SwingUtils.setTextInParensGray(this);
          if(((IpData)val).hasCatalogIcon()) {
            // A new ImageIcon is built from the icon path on each render.
            ImageIcon icon = new ImageIcon(((IpData)val).getCatalogIconPath(),((IpData)val).getDisplayName());
            setIcon(icon);
          } else {
            setIcon(null);
          } 
          // The hidden check uses a CoreContext built fresh, for each cell, from the project's
          // part.
          CoreContext context = new CoreContext(controller.repositoryPage.m_project.getPart());
          String hiddenReason = ((IpData) val).getHiddenWrtGui(context);
          // A valid hidden reason disables the cell and replaces the XML-path tooltip.
          if(Strings.isValid(hiddenReason)) {
              setEnabled(false); 
              setToolTipText(hiddenReason);
          }
        }
        else if (val != null)
        {
          // A null value sets no new text or tooltip, so the cell keeps what the previous render
          // left.
          setText(val.toString());
          setToolTipText("");
        }       
    }
}
