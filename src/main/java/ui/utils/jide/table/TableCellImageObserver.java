package ui.utils.jide.table;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
* Class to handle unpredictable sequence of image preparation by
* the toolkit (and GIF image generation).  Clients define their 
* own ImageIcons, and then use this class to track which GUI
* elements the ImageIcon it used within.<p>
* 
* Before using an ImageIcon, you should call this class'
* addImage() method.  When you want to use it, you should
* call the set() method.  And when you need to transfer everything
* to a new model, you should call clear().
* 
*/
public class TableCellImageObserver 
implements ImageObserver
{
	private JTable table;
	private HashMap iconImageSets = new HashMap();
	
	public TableCellImageObserver(ImageIcon icon)
	{
		addImage(icon);
	}
	
	public HashSet addImage(ImageIcon icon)
	{
		icon.setImageObserver(this);
		HashSet rowcols = new HashSet();
		iconImageSets.put(icon, rowcols);
		return rowcols;
	}
	
	/**
	 * Records the cell to repaint for this icon, registering the icon first if needed; the table
	 * given last is the one repainted.
	 */
	public void set(ImageIcon icon, JTable table, int row, int col)
	{		
		this.table = table;
		HashSet rowcols = (HashSet)iconImageSets.get(icon);
		if (rowcols == null) rowcols = addImage(icon);
		rowcols.add(new RowColumnKey(row, col));
	}
	
	public void clear()
	{
		HashSet rowcols;
		for (ImageIcon img : (Set<ImageIcon>)iconImageSets.keySet())
		{
			img.setImageObserver(null);
			rowcols = (HashSet)iconImageSets.get(img);
			rowcols.clear();
		}
		iconImageSets.clear();		
	}
	
	public void remove(int row, int col)
	{
		if (iconImageSets.isEmpty()) return;
		
		HashSet rowcols;
		for (ImageIcon img : (Set<ImageIcon>)iconImageSets.keySet())
		{
			rowcols = (HashSet)iconImageSets.get(img);
			if (rowcols.isEmpty()) continue;
			
			// The key is built as (col, row) while set() builds (row, col), so entries match only
			// where those two are equal.
			rowcols.remove(new RowColumnKey(col, row));
		}
	}
	
	private boolean doesIconReferenceImage(Icon icon, Image img)
	{
		Image reffed_image = null;
		if ((icon != null) && (icon instanceof ImageIcon))
		{
			ImageIcon img_icon = (ImageIcon)icon;
			reffed_image = img_icon.getImage();			
		}
		return reffed_image == img;
	}
	
	/**
	 * An image counts as in use only if a registered icon holds that same image and still has an
	 * observer; clear() nulls the observer.
	 */
	private boolean isImageInUse(Image img)
	{
		if (img == null) return false;
		
		for (ImageIcon img_icon : (Set<ImageIcon>)iconImageSets.keySet())
		{
			if (doesIconReferenceImage(img_icon, img) && img_icon.getImageObserver() != null)
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean imageUpdate(Image img, int flags, 
			int x, int y, int width, int height) 
	{
		// Returning false stops further updates for this image, when nothing can be repainted.
		if (table == null || !table.isShowing() || !isImageInUse(img))
			return false;
		
		// Repaints every recorded cell of every icon, not only those showing img, whenever a frame
		// or the whole image is ready.
		if ((flags & (FRAMEBITS | ALLBITS)) != 0) 
		{
			for (ImageIcon icon : (Set<ImageIcon>)iconImageSets.keySet())
			{
				HashSet<RowColumnKey> rowcols = (HashSet)iconImageSets.get(icon);
				for (RowColumnKey rowcol : rowcols)
				{
					Rectangle rect = table.getCellRect(rowcol.m_row, rowcol.column, false);
					if (rect != null)
					{
						table.repaint(rect);
					}
				}
			}									
		};
		
		try
		{
			// Throttles updates to about ten per second, blocking the calling thread; an interrupt
			// stops updates.
			Thread.sleep(100);
		}
		catch (InterruptedException ex)
		{
			return false;
		}
		
		// keep receiving updates until the image is complete or aborted.
		return (flags & (ALLBITS | ABORT)) == 0;
	}
}
