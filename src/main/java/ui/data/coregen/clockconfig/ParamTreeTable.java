/*
 * Tree table for the parameter panel. Every column renders through a SelectedRowRenderer, and
 * disabled components get no cell editor. Tooltips come first from the panel's per-row text;
 * otherwise they come from the cell's own content, but only when that content is truncated or
 * scrolled partly out of view. A search that leaves exactly one row selects that row. Fallback
 * tooltips are wrapped as HTML so long text breaks over several lines.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;

import ui.data.coregen.editor.TextWrapUtil;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

public class ParamTreeTable extends HTreeTable
{
    final ParamTreeTablePanel      owner;

    public ParamTreeTable(ParamTreeTablePanel owner, HResource res )
    {
        super( res );
        this.owner = owner;
    }

    public TableCellRenderer createTableColumnCellRenderer( int col )
    {
        // The column index is ignored, so one renderer type serves every column.
        return new SelectedRowRenderer( owner, owner );
    }
    
    protected ComponentCellEditor 
    wrapComponent( JComponent c )
    {
        // A disabled component yields a null wrapper, so that cell gets no editor; a null
        // component is still wrapped.
        if( c != null && !c.isEnabled() )
        {
            return null;
        }
        
        if( c instanceof HComboBox )
        {
            // Combo boxes are made transparent so the row background shows around them.
            c.setOpaque( false );
        }
        
        return new ComponentCellEditor( c );
    }

    protected ComponentCellEditor 
    wrapButton( AbstractButton button )
    {
        if( button != null && !button.isEnabled() )
        {
            return null;
        }
        
        return new ComponentCellEditor( button );
    }

    public void searchTextChanged( PropertyChangeEvent e )
    {
        super.searchTextChanged( e );

        // if there is only 1 row returned by the search, select it...
        if( owner.m_treeTable.getRowCount() == 1 )
        {
            owner.m_treeTable.setSelectedRow( owner.m_treeTable.getRowAt( 0 ) );
        }
    }

    public String getToolTipText( MouseEvent e )
    {
        // The panel's per-parameter tooltip takes priority; only a null or empty result falls back
        // to the cell text.
        String tip = owner.getCellToolTip( this, e );

        if( tip == null || tip.isEmpty()  )
        {
            tip = getToolTipText( this, e );
            if( tip != null )
            {
                HLabel label = new HLabel( (HResource)null );
                tip = "<html> " + TextWrapUtil.wrapHtml( label, tip ) + " </html>"; //$NON-NLS-1$ //$NON-NLS-2$
            }

        }

        return tip;
    }
    
    private  String getToolTipText( JTable c, MouseEvent ev )
    {
        // p.x holds the column and p.y holds the row, which is how the calls below use them.
        Point p = HTableUtils.getCellAt( c, ev.getPoint() );
        boolean abbreviated = HTableUtils.isCellAbbreviated( c, ev );

        if( p == null )
        {
            return null;
        }
        
		// Without truncation and without clipping, no tooltip is shown.
		if( !( needToolTip( c, p.y, p.x ) || abbreviated ) )
		{
			return null;
		}
        
        Component comp = c.prepareRenderer( c.getCellRenderer( p.y, p.x ), p.y, p.x );
        
        if( comp instanceof JLabel )
        {
			if( abbreviated )
			{
				// A truncated cell shows its full model value, or the label text when the value is not a String.
				Object v = c.getValueAt( p.y, p.x );
				return ( v == null || v instanceof String ) ? (String)v : ( (JLabel)comp ).getText();
			}
			else
			{
				return ( (JLabel)comp ).getText();
			}
        }
        
        // Renderers that are not labels fall back to the string form of the model value.
        Object value = c.getValueAt( p.y, p.x );
        
        return ( value == null ) ? null: value.toString();
    }

	/**
	 * Returns true when the content is wider than the cell, or when the cell reaches past the
	 * visible part of the viewport. For example, with a view at x 0 and width 300 and a cell at x
	 * 250 and width 100, the cell ends at 350, which is beyond 300, so the result is true.
	 */
	private boolean needToolTip( JTable c, int row, int col )
	{
		Rectangle r = c.getCellRect( row, col, true );
		int colWidth = r.width;

		int w = HTableUtils.calculateCellWidth( c, row, col, false );

		if( w > colWidth )
			return true;

		JViewport viewport = SwingUtils.getViewportAncestor( c );

		if( viewport == null )
		{
			// With no scrolling viewport, only the width test can ask for a tooltip.
			return false;
		}

		Rectangle vr = viewport.getViewRect();

		if( vr.x > r.x || ( vr.x + vr.width ) < ( r.x + r.width ) )
		{
			return true;
		}

		return false;
	}
}
