package ui.views.enummap.cache;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.device.Tile;
import ui.data.xgd.proto.GridExtrema;
import ui.data.xgd.proto.XgdGridInfo;
import ui.data.xgd.proto.RouteSegment;
import ui.data.xgd.proto.Route;
import ui.data.xgd.proto.Lane;
import ui.data.xgd.proto.Cell;
import ui.data.xgd.proto.Layer;
import ui.data.xgd.proto.Segment2;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.collection.HIntHashMap;
import ui.utils.collection.couples.Pair;
import ui.utils.system.memory.HMemoryUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.enummap.CachedView;
import ui.views.fed.util.FedUtils;

/**
 *
 * Hold Tile IDs in data structures and makes them accessible at different level:
 * a row, a column, a rectangle or a point.
 * 
 */
public final class ExtremaDB
{
    /** The model reference. */
    private GridExtrema model;
    /** The view using this instance. */
    private CachedView view;

    /** Number of rows and columns whose size is not 0. */
    private short visibleRowCount = 0, visibleColCount = 0;
    
    private int 
    /** Average column width, used to guess the column containing a coordinate. */
    colStride, 
    /** Start and height in pixels of each visible row. */
    rowStarts[], rowHeights[],
    /** Start and width in pixels of each visible column. */
    colStarts[],  colWidths[],
    
    /** Physical index of each visible row and column. */
    visibleRows[], visibleCols[];

    /** The tag value marking an empty cell. */
    private int emptyValue;
    private Integer 
    /** For each column, the index of its tag row, or -1 if the column is blank. */
    rowTagIndex[], 
    /** The tag rows: per row, the value added to the cell's key. */
    tagRows[][];

     
    /** Given a device index, the index in <code>routes[][][]</code>, or -1. */
    private int[] routeIndexByDevice;
    /** Per route, its segments: the source followed by the segment's IDs. */
    private int[][][] routes;


    
    /** Scratch arrays holding, per row, the value of the previously visited column. */
    private int[] previousIds;
    private Tile[] previousTiles;
    
     
    //====================================
    // THE LANES
    //====================================
    
    /** <code>lanes[laneIndex][index] = ID</code> */
    private int[][] lanes;
    /** Given a device index, return index in <code>lanes[][]</code>, or -1.*/
    private int[] laneIndexByDevice;
    
     
    //====================================
    // THE ARCS AND WIRES
    //====================================
    /** Arc and wire paths per cell Id.*/
    private HIntHashMap arcs, wires;
    
    
    //====================================
    // THE OFFSETS
    //====================================
    /** Pairs of offset values read from the model. */
    public ArrayList offsets;

    
    //====================================
    // THE GEOMETRY
    //====================================
    
    /** The bounds of the model. */
    private Rectangle bounds;
    /** The bounding box's area not its real area. */
    public double area;
    
    /** Pixel size and zoom of the model, and values derived from them. */
    public int pixelWidth, pixelHeight, zoomX, zoomY, goldenWidth, extendedHeight;
    public double pixelCount;
    
    

    /**
     * Create the ExtremaDB of the given model.
     * @param view
     * @param model
     */
    public ExtremaDB(CachedView view, GridExtrema model)
    {
      this.view = view;
      this.model = model;
      buildGeometry();
      XgdRenderUtils.debug("FedExecutiveViewExtremaDB Instantiated:");
      HMemoryUtils.checkMemory(true);

    }
    
    
    /*=========================================================================
     * SIMPLE METHODS, coordinate to indexes transformations
    =========================================================================*/

    
    /**
     * Not all rows have same height.
     * @param y
     * @return The specified row's height, 0 for a hidden row.
     */
    public int rowHeight(int y)  {return model.getRowHeight(y); }

    /**
     * Not all rows have same height.
     * @param y
     * @return The start of the row in pixel.
     */
    public int rowY(int y)       {return model.getRowStart(y); }
    
    public int colWidth(int x)   {return model.getColumnWidth(x); }
    
    public int colX(int x)       {return model.getColumnStart(x); }

    /** The index of the column's tag offset row, or -1 if the column is blank. */
    public int getColumnOffset(int x) {return rowTagIndex[x]; }

    /**
     * Search the visible column containing a coordinate: first guess it from
     * the average column width, then bi-split the research.
     * @param searchValue  - coordinate in pixel of a point in one column.
     * @param searchFrom - index of the first column to search.
     * @param searchTo - index of the last column to search.
     * @return The column index containing the coordinates you searched.
     */
    public int findColumn(final int searchValue, int searchFrom, int searchTo)
    {
      int middleIndex = 0, middleIndexEnd;
      // The guess divides the offset from the first visible column's start by the average width,
      // clamped to 0..visibleColCount-1; with colStride 20 and colStarts[0] 100, coordinate 145
      // guesses column 2. Only that column and its two neighbours are tested before falling back
      // to the search.
      int searchCol = Math.max(Math.min((searchValue - colStarts[0]) / colStride, visibleColCount - 1), 0);

      // The guessed column or one of its neighbours.
      if (searchValue >= colStarts[searchCol] && searchValue < colStarts[searchCol] + colWidths[searchCol])
          return searchCol;
      if (searchCol > 0 && searchValue >= colStarts[searchCol - 1] && searchValue < colStarts[searchCol - 1] + colWidths[searchCol - 1])
          return searchCol - 1;
      if (searchCol + 1 < visibleColCount && searchValue >= colStarts[searchCol + 1] && searchValue < colStarts[searchCol + 1] + colWidths[searchCol + 1])
          return searchCol + 1;
      
      while (searchFrom <= searchTo)
      {
          // The shift binds looser than the addition, so this is (searchFrom + searchTo) / 2 for
          // non-negative bounds.
          middleIndex = searchFrom + searchTo >> 1;
          middleIndexEnd = colStarts[middleIndex] + colWidths[middleIndex];
          // Then split the initial research in two parts such as: this one contains the wanted value and it starts with a first occurence of that value.
              if (searchValue > middleIndexEnd)
                searchFrom = middleIndex + 1;
              else
                if (searchValue <= middleIndexEnd)
                  searchTo = middleIndex;
          
          // The loop narrows searchFrom and searchTo until they meet; when they meet, searchFrom
          // is the answer even if the last midpoint differs from it.
          if (searchTo > searchFrom) 
          {
              continue; // Continue the loop to split again until only one index remains.
          }
          else if (searchFrom != middleIndex)
              middleIndex = searchFrom;
          
          break;
      }
      // When searchFrom starts above searchTo the loop never runs and 0 is returned, so an empty
      // range yields the first column.
      return middleIndex;
    }


    /**
     * Search in the sorted row starts; it bi-splits the research to find the
     * first occurence.
     * @param searchValue - coordinate in pixel of a point in one row.
     * @param searchFrom - index of the first row to search.
     * @param searchTo - index of the last row to search.
     * @return The row index containing the coordinates you searched.
     */
    public int findRow(final int searchValue, int searchFrom, int searchTo)
    {
        int midIndex = 0;
      while (searchFrom <= searchTo)
      { 
          // Same halving as in findColumn; the search keeps the lowest index whose row end is
          // past searchValue.
          midIndex = searchFrom + searchTo >> 1; 
  
          // If  searchValue greater, ignore left half 
          if (searchValue >= rowStarts[midIndex] + rowHeights[midIndex]) 
              searchFrom = midIndex + 1; 

          // Otherwise keep the left half, mid included
          else
              searchTo = midIndex; 
          
          if (searchTo > searchFrom) 
          {
              continue; 
          }
          else if (searchFrom != midIndex)
              midIndex = searchFrom;
          
          break;
      }
      
      // The result is the first row whose end is past the value, so a coordinate inside a row
      // lands on that row.
      return midIndex;
    }
    
    /*=========================================================================
     * RECTANGULAR SEARCH
    =========================================================================*/

    public final ArrayList collectIds()
    {
        // The first call allocates the scratch arrays and leaves them untouched, so the
        // comparisons below rely on their default values of 0 and null.
        resetScratch(0, visibleRowCount);

        ArrayList ids = new ArrayList(visibleColCount * visibleRowCount);
      
        int id, previousId;
        for (int col = 0; col < visibleColCount; col++)
        {
            previousId = -1;
            for (int row = 0; row < visibleRowCount; row++)
            {
                // Each ID is compared with the cell above it and the cell to its left; equal
                // neighbours mean the same tile, which is added only once per run.
                id = idOfCell(col, row);
                if (id != -1 && 
                   (previousId == -1 || id != previousId) && // not the same as the previous row
                   (previousIds[row] == -1 || id != previousIds[row])) // not the same as the previous column
                          
                    ids.add(id);

                previousIds[row] = id;
                previousId = id;
            }
        }
        return ids;
    }
      
    public final ArrayList collectTiles()
    {
        resetScratch(0, visibleRowCount);
        ArrayList tiles = new ArrayList(visibleColCount * visibleRowCount);
        
        Tile currentTile, previousTile;
        for (int col = 0; col < visibleColCount; col++)
        {
            previousTile = null;
            for (int row = 0; row < visibleRowCount; row++)
            {
                currentTile = tileOfCell(col, row);
                if(currentTile != null && 
                   (previousTile == null || !currentTile.equals(previousTile)) &&
                   (previousTiles[row] == null || !currentTile.equals(previousTiles[row])))
                    tiles.add(currentTile);

                previousTile = currentTile;
                previousTiles[row] = currentTile;
            }
        }
        return tiles;
    }
    
    
    public final ArrayList collectTilesByType(final String everySameType)
    {
        resetScratch(0, visibleRowCount);       
        ArrayList tiles = new ArrayList(visibleColCount * visibleRowCount);
        
        Tile currentTile, previousTile;
        for (int col = 0; col < visibleColCount; col++)
        {
            previousTile = null;
            for (int row = 0; row < visibleRowCount; row++)
            {
                currentTile = tileOfCell(col, row);
                if(currentTile != null && 
                  (previousTile == null || !currentTile.equals(previousTile)) &&
                  (previousTiles[row] == null || !currentTile.equals(previousTiles[row])) &&
                   currentTile.getTileTypeName().equals(everySameType))
                    tiles.add(currentTile);
                 
                previousTile = currentTile;
                previousTiles[row] = currentTile;
            }
        }
        return tiles;
    }
    
    
    public final ArrayList collectFlaggedTiles()
    {
        // Flagged tiles are not deduplicated, so a center tile covering several cells is added
        // once per cell.
        ArrayList tiles = new ArrayList(visibleColCount * visibleRowCount);
        
        Tile tile;
        for (int col = 0; col < visibleColCount; col++)
        {
            for (int row = 0; row < visibleRowCount; row++)
            {
                tile = tileOfCell(col, row);

                if (tile != null && tile.isCenter())
                    tiles.add(tile);
            }
        }
        
        return tiles;
    }
    
    public final ArrayList collectUnflaggedTiles()
    {
        resetScratch(0, visibleRowCount);
        
        ArrayList tiles = new ArrayList(visibleColCount * visibleRowCount);
        
        Tile currentTile, previousTile;
        for (int col = 0; col < visibleColCount; col++)
        {
            previousTile = null;
            for (int row = 0; row < visibleRowCount; row++)
            {
                currentTile = tileOfCell(col, row);
                // The center test comes first, so center cells are skipped but still recorded as
                // the previous tile.
                if (currentTile != null && !currentTile.isCenter() && 
                   (previousTile == null || !currentTile.equals(previousTile)) &&
                   (previousTiles[row] == null || !currentTile.equals(previousTiles[row])))
                            
                    tiles.add(currentTile);
                
                previousTile = currentTile;
                previousTiles[row] = currentTile;
            }
        }
        
        return tiles;
    }
    
    
    
    /**
     * @param line  - space's coordinates
     * @return the list of Tile Ids within the bounds.
     */
    public final ArrayList idsInRect(Rectangle line)
    { if(isNearlyAll(line)) return collectIds();
      
      int id, previousId;

      // Column range.
      int firstColumn = findColumn(line.x, 0, visibleColCount - 1);
      int colEnd = colStarts[firstColumn] + colWidths[firstColumn];
      // No second search when the rectangle ends in the first column.
      int lastColumn = (line.x + line.width <= colEnd)? firstColumn : findColumn(line.x + line.width, firstColumn, visibleColCount - 1);
      // Row range.
      int firstRow   = findRow   (line.y, 0, visibleRowCount - 1);
      // Only the row start is taken, not start plus height, so the end test differs from the
      // column case and a second search runs unless the rectangle ends at or before the first
      // row's start.
      int rowEnd     = rowStarts[firstRow];
      int lastRow    = (line.y + line.height <= rowEnd)? firstRow : findRow(line.y + line.height, firstRow, visibleRowCount - 1);

      // A search may land on the last index when the value is past the end, so both ends are
      // clamped to the visible range.
      lastColumn = Math.min(lastColumn, visibleColCount - 1);
      lastRow    = Math.min(lastRow,    visibleRowCount - 1);    
      
      // Only the rows this rectangle covers are cleared; rows outside keep stale values but are
      // never read by the loop below.
      resetScratch(firstRow, lastRow + 1);
      
      // Capacity is the number of cells covered; the list holds fewer when neighbouring cells
      // share an ID.
      ArrayList ids = new ArrayList((lastRow - firstRow + 1) * (lastColumn - firstColumn + 1));

      for (int col = firstColumn; col <= lastColumn; col++)
      {
          previousId = -1;
          for (int row = firstRow; row <= lastRow; row++)
          {
              id = idOfCell(col, row);
              // An ID is skipped when it repeats the cell above in this column or the cell at the
              // same row in the previous column, so a tile spanning several cells is listed once
              // per connected run rather than once per cell.
              if (id != -1 && 
                 (previousId == -1 || id != previousId) && // not the same as the previous row
                 (previousIds[row] == -1 || id != previousIds[row])) // not the same as the previous column

                    ids.add(id);

              // Both the row and the column memory are updated even for -1, so an empty cell
              // breaks a run of equal IDs.
              previousIds[row] = id;
              previousId = id;
          }
      }
      return ids;
    }
    
    public final Collection tilesInRect(Rectangle line, boolean showCenter, boolean showInterconnect)
    {
        // With neither flag set every tile is returned; otherwise the flags choose between center
        // or interconnect tiles and the rest.
        boolean drawAll = (!showCenter && !showInterconnect);
        
        // A rectangle covering over 80% of the bounds in both directions skips the searches and
        // walks the whole grid.
        if(isNearlyAll(line)) 
        { if(drawAll) return collectTiles();
          else 
              if(showCenter)    return collectFlaggedTiles();
              else              return collectUnflaggedTiles();
        }
      // Column range.
      int firstColumn = findColumn(line.x, 0, visibleColCount - 1);
      int colEnd = colStarts[firstColumn] + colWidths[firstColumn];
      // No second search when the rectangle ends in the first column.
      int lastColumn = (line.x + line.width <= colEnd)? firstColumn : findColumn(line.x + line.width, firstColumn, visibleColCount - 1);
      // Row range.
      int firstRow   = findRow   (line.y, 0, visibleRowCount - 1);
      int rowEnd     = rowStarts[firstRow];
      int lastRow    = (line.y + line.height <= rowEnd)? firstRow : findRow(line.y + line.height, firstRow, visibleRowCount - 1);

      lastColumn = Math.min(lastColumn, visibleColCount - 1);
      lastRow    = Math.min(lastRow,    visibleRowCount - 1);    
      
      resetScratch(firstRow, lastRow + 1);
      
      Tile currentTile, previousTile;  
      ArrayList tiles = new ArrayList((lastRow - firstRow + 1) * (lastColumn - firstColumn + 1));

      for (int col = firstColumn; col <= lastColumn; col++)
      {
          previousTile = null;
          for (int row = firstRow; row <= lastRow; row++)
          {
              currentTile = tileOfCell(col, row);
              if(currentTile != null && 
                (previousTile == null || !currentTile.equals(previousTile)) &&
                (previousTiles[row] == null || !currentTile.equals(previousTiles[row])))
                  if(drawAll) tiles.add(currentTile);
                  else
                  {
                      // Center and interconnect tiles form one group; showCenter wins when both
                      // flags are set, so the other group is then dropped.
                      boolean showTile = (currentTile.isCenter() || currentTile.isInterconnectTile());
                      if      (showCenter      && showTile)  tiles.add(currentTile);
                        else if (showInterconnect && !showTile) tiles.add(currentTile);
                  }
                  
              // The memory is updated whether or not the tile was added, so filtering does not
              // change which cells count as repeats.
              previousTile = currentTile;
              previousTiles[row] = currentTile;
          }
      }
      return tiles;
    }
    
    
    /** Return the Point where the given column and row start. */
    public final Point pointAt(int vcol, int vrow)
    { return new Point(colX(vcol), rowY(vrow)); }
    
    
    /** Return the physical row and column containing the given point. */
    public final Pair toVisibleIndices(Point nearMe)
    {
          // Despite the method name, this maps visible indices back to physical row and column
          // numbers before returning them.
          int cursorRow   = findRow   (nearMe.y, 0, visibleRowCount - 1);
          int cursorCol   = findColumn(nearMe.x, 0, visibleColCount - 1);
          int visibleCol  = visibleCols [cursorCol], visibleRow  = visibleRows[cursorRow];
          return new Pair(visibleRow, visibleCol);
    }


    /** Return the visible row and column containing the given point. */
    public final Pair toGridIndices(Point cursorRowCol)
    {
          // These are the visible indices, positions within rowStarts and colStarts, not physical
          // grid indices.
          int row   = findRow   (cursorRowCol.y, 0, visibleRowCount - 1);
          int col   = findColumn(cursorRowCol.x, 0, visibleColCount - 1);
          return new Pair(row, col);
    }


    /** Return the Id of the cell that contains the given point. */
    public final int idAt(Point nearMe)
    { 
        return idOfCell(
         findColumn(nearMe.x, 0, visibleColCount - 1), 
         findRow   (nearMe.y, 0, visibleRowCount - 1) );
    }
 
     
    /** Return the Tile of the cell that contains the given point. */
    public final Tile tileAt(Point nearMe)
    { return tileOfCell(
       findColumn(nearMe.x, 0, visibleColCount - 1), 
       findRow   (nearMe.y, 0, visibleRowCount - 1) );
    }
    
    
    /**
     * The visible counts must already be set by buildGeometry, or these arrays are too small for
     * the loops below.
     */
    private void initIndices() 
    {
      short colCount = visibleColCount, rowCount = visibleRowCount;  
      visibleCols = new int[colCount];
      visibleRows = new int[rowCount];

      int i = 0;
      // The counts come from the view while widths and heights come from the model; both are
      // expected to describe the same grid.
      int count=view.getColumnCount();
      for (int x = 0; x < count; x++)
          if (colWidth(x) != 0)
              visibleCols[i++] = x;

      i = 0;
      int countY=view.getRowCount();
      for (int y = 0; y < countY; y++)
          if (rowHeight(y) != 0)
              visibleRows[i++] = y;

      emptyValue = model.getNullTileIndex();
      // The array length is taken from getColumnTagCount and filled from getColumnTags, so those
      // two must agree.
      rowTagIndex = new Integer[model.getTagOffsetIndexCount()];
      model.getTagOffsetIndexList().toArray(rowTagIndex);
      //====================================
      // fill tags arrays
      //====================================
      tagRows = new Integer[model.getTagOffsetTableCount()][];
      // Each tag row is copied into its own Integer array; idOfIndices and tileOfIndices index
      // these by row.
      int trcount=model.getTagOffsetTableCount();
      for(int r = 0; r < trcount; r++)
      {
          XgdGridInfo row = model.getTagOffsetTable(r);  
          tagRows[r] = new Integer[row.getTagCount()];

          row.getTagList().toArray(tagRows[r]);
      }
    }
    
     
    public final double scaleX(double length)
    { return zoomX * length; }
    public final double scaleY(double length)
    { return zoomY * length; }

    public final Pair firstIndex(){ return new Pair(visibleRows[0], visibleCols[0]); }
    public final Pair topRightIndex()       { return new Pair(view.getRowCount() - 1,0); }
    public final Pair bottomLeftIndex()     { return new Pair(0, view.getColumnCount() - 1); }
    public final Pair cornerIndices()       { return new Pair(topRightIndex(), bottomLeftIndex()); }
    public final Pair lastIndex() { return new Pair(visibleRows[visibleRows.length - 1], visibleCols[visibleCols.length - 1]); }

    public final Tile firstTile()
    {
      // The search starts at column 0 of the last visible row, then steps diagonally, testing each
      // column at the current row and one row up.
      Tile tile = tileOfIndices(0, visibleRows.length - 1); // On commence par bottomLeft
      if (tile != null) return tile;
      // Then expand top right.
      int nextRow = visibleRows.length - 1;
      for (int nextColumn = 1; nextColumn < visibleCols.length && nextRow >= 1; nextColumn++)
      {
        tile = tileOfIndices(nextColumn, nextRow);
        if (tile != null) return tile;
        tile = tileOfIndices(nextColumn, --nextRow);
        if (tile != null) return tile;
      }
      return null;
    }
    
    public final Tile lastTile()
    { Tile tile = tileOfIndices(visibleCols.length - 1, 0); // On commence par top right
      if (tile != null) return tile;
      // Then expand bottom left.
      int nextRow = 0;
      // The search starts at the last column of row 0 and steps diagonally toward column 0 and
      // lower rows.
      for (int nextColumn = visibleCols.length - 2; nextColumn >= 0 && nextRow < visibleRows.length - 2; nextColumn--)
      {
        tile = tileOfIndices(nextColumn, nextRow);
        if (tile != null) return tile;
        tile = tileOfIndices(nextColumn, ++nextRow);
        if (tile != null) return tile;
      }
      return null;
    }
    
    
    /** Faster way to return Id at a visible cell. */
    private int idOfCell(int visibleCol, int visibleRow)
    { return idOfIndices(visibleCols[visibleCol], visibleRows[visibleRow]); }

    /** Faster way to return Tile at a visible cell. */
    private Tile tileOfCell(int visibleCol, int visibleRow)
    { return tileOfIndices(visibleCols[visibleCol], visibleRows[visibleRow]); }
    
    /** 
     * Return the Id of the cell that 
     * contains the given point. */
    public int idOfCoords(int px, int py)
    {
      Pair rowCol = toVisibleIndices(new Point(px, py));
      return idOfIndices(((Integer) rowCol.getObj2()).intValue(), ((Integer) rowCol.getObj1()).intValue());
    }
    
    
    public int idOfIndices(int col, int row)
    {
      // A column whose tag index is -1 holds no tile at any row.
      final int tagRRIndex = rowTagIndex[col];
      if (tagRRIndex == -1) return -1; // blank-uniform column
      final Integer[] tags = tagRows[tagRRIndex];
      // Rows beyond the tag row's length are treated as empty.
      if (row >= tags.length) return -1;
      final int rid = tags[row];
      // The key is the row-major cell number plus the tag value; with 10 columns, row 2, column 3
      // and tag 5 give 2*10+3+5 = 28 before encoding as a tile key.
      return (rid == emptyValue) ? -1 : XgdTypeMapping.encodeKey(XgdType.XGD_TILE, row * view.getColumnCount() + col + rid);
    }
    

     /**
     * Return the Tile at the given physical column and row.
     */
    public Tile tileOfIndices(int col, int row)
    {
      final int tagRRIndex = rowTagIndex[col];
      if (tagRRIndex == -1) return null; // blank-uniform column

      // As in idOfIndices, rows beyond the tag row's length are treated as empty.
      if (row >= tagRows[tagRRIndex].length) return null;
      final int rid = tagRows[tagRRIndex][row];
      return ( rid == emptyValue ) ? null :
         FedUtils.tileFromTagAt(XgdTypeMapping.encodeKey(XgdType.XGD_TILE, row * view.getColumnCount() + col + rid), view.getColumnCount(), view.getDeviceModel());
    }

    public Tile findTile(Tile theTile){ return tileOfIndices(theTile. getColumnIndex(),  theTile.getRowIndex()); }
    
    public boolean hasArcs(){ return arcs != null; }
     
    public int[][] arcsOf(int id) 
    {
        if (arcs == null)
            return null;
        return (int[][]) arcs.get(id);
    }
    public int[][] wiresOf(int id)
    {
        if (wires == null)
            return null;
        return (int[][]) wires.get(id);
    }
    
    /*=========================================================================
    * EXTREMA OF DIAGRAM MODEL 
    * Rows and columns of size 0 are skipped; the others get their start and
    * size stored in pixels.
   =========================================================================*/
    
    private void buildGeometry()
    {
      // Rows and columns of size 0 are skipped; their count is kept in a short, so above 32767
      // visible rows or columns the count wraps.
      int some_count = 0, i;
      
      int count=view.getRowCount();
      for (i = 0; i < count; i++)
      if (rowHeight(i) != 0) some_count++;
      visibleRowCount = (short) some_count;

      rowStarts  = new int[visibleRowCount];
      rowHeights = new int[visibleRowCount];

      some_count = 0;
      for (i = 0; i < count; i++)
      { int rHeight = rowHeight(i);
        if (rHeight != 0)
        { rowStarts [some_count] = rowY(i);
          rowHeights[some_count++] = rHeight; }
      }

      int colCount = view.getColumnCount();
      some_count = 0;
      for (i = 0; i < colCount; i++)
          if (colWidth(i) != 0)
              some_count++;
      visibleColCount = (short) some_count;
      //....................................................
      // the pixel start and width of each column
      //....................................................
      colStarts = new int[visibleColCount];
      colWidths = new int[visibleColCount];

      some_count = 0;
      for (i = 0; i < colCount; i++)
      if (colWidth(i) != 0)
      { colStarts[some_count] = colX(i);
        colWidths[some_count++] = colWidth(i); 
      }

      // initIndices needs the visible counts set above and must run before colStride is computed
      // and before any search.
      initIndices();
      bounds  = new Rectangle(model.getBounds(0) , model.getBounds(3), 
      model.getBounds(2) - model.getBounds(0), model.getBounds(1) - model.getBounds(3));
      
      area    = bounds.getWidth() * bounds.getHeight();
      // colStride is zero when the bounds are narrower than the number of visible columns, and
      // findColumn then divides by it.
      colStride = bounds.width / visibleColCount;

      loadOffsets();
      // Model construction pixel values
      pixelWidth = model.getPixelWidth();
      pixelHeight = model.getPixelHeight();
      zoomX = model.getZoomX();
      zoomY = model.getZoomY();
      // goldenWidth is the pixel width times the golden ratio conjugate, about 0.618; 1000 pixels
      // give 618.
      goldenWidth  = (int)(pixelWidth * 0.6180340051651001);
      // Computed in int, so large pixel heights overflow here.
      extendedHeight = pixelHeight*5;
      // Both factors are widened before multiplying, so the product does not overflow int.
      pixelCount = (double)pixelWidth * (double)pixelHeight ;
      
      // --- Build ARCs and wires
      loadArcsAndWires();
      // --- Build routes
      loadRoutes();
      // --- Build lanes
      loadLanes();
    }
    
    private void loadOffsets()
    {
      // Offsets come as x, y pairs, so the list holds half the offset count; an odd count would
      // read past the last value.
      offsets = new ArrayList(model.getOffsetCount() / 2);
      short
          xx,
          yy;
      int count=model.getOffsetCount();
      // Values come in pairs.
      for (int i = 0; i < count; i += 2)
      { xx = (short) model.getOffset(i);
        yy = (short) model.getOffset(i + 1);
        offsets.add(new Pair(xx, yy)); }
      offsets.trimToSize();
    }
    
    private void loadArcsAndWires()
    {
    if (model.getLayerCount() == 0){ return; }
    for(Layer layer : model.getLayers())
    if (layer.getType() == XgdType.XGD_ARC)
    { java.util.List ArcLst = layer.getCells();
      // A later layer of the same type replaces the map built from an earlier one.
      arcs = new HIntHashMap(ArcLst.size());

      for (Cell arc: (List<Cell>) ArcLst)
          arcs.put(arc.getId(), readPaths(arc));
    }
    else if (layer.getType() == XgdType.XGD_WIRE)
    { java.util.List wireLst = layer.getCells();
      wires = new HIntHashMap(wireLst.size());

      for (Cell wire : (List<Cell>) wireLst )
          wires.put(wire.getId(), readPaths(wire));
    }
    }

  /** Each path is begin, end, offset, then the segment's offsets. */
  private int[][] readPaths(Cell cell)
  {
    java.util.List paths = cell.getSegments();
    int[][] arcViews = new int[paths.size()][];
    
    int i = 0;
    for (Segment2 seg : (java.util.List<Segment2>) paths)
    { int spos=0;
      java.util.List off = seg.getOffsets();
      // The three leading slots hold begin, end and offset; the segment's offsets follow from
      // index 3.
      int[] path = new int[3 + off.size()];
      path[spos++] = seg.getBegin();
      path[spos++] = seg.getEnd();
      path[spos++] = seg.getOffset();
      
      for (Integer offset : (java.util.List<Integer>) off)
      path[spos++] =  offset;

      arcViews[i++] = path;
    }
    return arcViews;
    }
    
    
    private void loadRoutes()
    {
      int size=model.getRouteCount();
      if(size == 0) return;
      
      int deviceCount = view.getDeviceModel().getTileCount();
      // Every device starts at -1, meaning no route; a device listed by several routes keeps the
      // last one.
      routeIndexByDevice = new int[deviceCount];
      
      routes = new int[size][][];
      
      for (int u = 0; u < deviceCount; u++)
        routeIndexByDevice[u]= -1;
      
      for (int w = 0; w < size; w++)
      {
          Route aRoute = model.getRoute(w);

          int rouPartsc=aRoute.getSegmentCount();
          int destc=aRoute.getDeviceCount();
          routes[w] = new int[rouPartsc][];
          
          for(int rP = 0; rP < rouPartsc; rP++)
          {
            RouteSegment loadingPart = aRoute.getSegment(rP);            
            int partSize = loadingPart.getIdCount();
            routes[w][rP] = new int[partSize + 1];
            
            // Slot 0 holds the source that findRoute searches on; the IDs follow from slot 1.
            routes[w][rP][0] = loadingPart.getSource();
            
            for (int ID = 1; ID < partSize + 1; ID++)
              routes[w][rP][ID] = loadingPart.getIdAt(ID-1);
          }
          
          // Ajout à chacune des destinations.
          for(int d = 0; d < destc;d++)
                routeIndexByDevice[FedUtils.getIndex(aRoute.getDevice(d))] = w;
      }
    }
    
    public final boolean hasRoutes() {return routeIndexByDevice != null; }
    public final int[][] routesFor(int did)
    {
      if(routes           == null)    return null;
      int routeIndex = routeIndexByDevice[FedUtils.getIndex(did)];
      
      if(routeIndex == -1) return null;
      return routes[routeIndex];
    }
    
    /** @return the route segment of the device starting at <code>src</code>, or null */
    public final int[] findRoute(int device, int src)
    {  int[][] rr=routesFor(device);
        if(rr==null) return null;

      int length=rr.length, lower, higher, middle;
      // Fewer than 5 segments are scanned linearly; the binary search below assumes segments are
      // sorted by source.
      if(length < 5)
        for(lower=0;lower<length;lower++)
          if(rr[lower][0] == src)
            return rr[lower];
        else;
      else
        { // Binary search.
          for (lower = 0, higher = length - 1, middle = (lower + higher) / 2;
              lower <= higher; middle = (lower + higher) / 2)
               if (rr[middle][0] < src) lower = middle + 1;
               else // found
                 if (rr[middle][0] == src)
                   return rr[middle];
                 else // smaller than src
                   higher = middle - 1;
        }
       return null;
    }
    
    private void loadLanes()
    {
      int size=model.getLaneCount();
      if(size == 0){ return;}

        int deviceCount = view.getDeviceModel().getTileCount();
        laneIndexByDevice = new int[deviceCount];
        
        lanes = new int[size][];

        // Like routes, every device starts at -1 and a device shared by lanes keeps the last lane
        // assigned.
        for (int u = 0; u < deviceCount; u++) laneIndexByDevice[u]= -1;
        for (int w = 0; w < size; w++)
        {
            Lane wide = model.getLane(w);

            int IDc=wide.getIdCount();
            int destc=wide.getDeviceCount();
            lanes[w] = new int [IDc];
            
            for(int off = 0; off < IDc; off++)
              lanes[w][off] = wide.getIdAt(off);
              
            // Ajout à chacun des devices.
            for(int s = 0; s < destc;s++)
            { int u = wide.getDevice(s);
              laneIndexByDevice[FedUtils.getIndex(u)] = w;
            }
        }
    }
    
    public final boolean hasLanes()
    {
    if(laneIndexByDevice == null)
        return false;
    return true;
    }
    
    public final int[] lanesFor(int did)
    {
    if(laneIndexByDevice == null)
        return null;
    int id = FedUtils.getIndex(did);
    int wideIndex = laneIndexByDevice[id];
    if(wideIndex == -1)
        return null;
    return lanes[wideIndex];
    }
    
    
    /*=========================================================================
     * BOUNDING BOX related transformations and tests
    =========================================================================*/
     
    public final boolean missesBounds(Rectangle region)
    {
        return !bounds.intersects(region);
     }
     
    
    public final boolean isNearlyAll(Rectangle region)
    {
        // Both ratios must exceed 0.80; a region wide but short is not treated as nearly all.
        return (region.getWidth()  / bounds.getWidth()  > 0.80) &&
               (region.getHeight() / bounds.getHeight() > 0.80);
     }
    
    
    public final boolean isOutside(Point position)
    {
        return !GeometryUtils.contains(bounds, position);
     }
     
    
    /** Return the point, or a new one moved into the bounds when outside. */
    public final Point clampPoint(Point position)
    {
        if (!isOutside(position))
            return position;
        Rectangle box = getBounds();
        int x = Math.max(box.x, position.x);
        // The clamp allows the right and bottom edges themselves, one past the last pixel.
        x = Math.min(box.x + box.width, x);
        int y = Math.max(box.y, position.y);
        y = Math.min(box.y + box.height, y);
        return new Point(x, y);
     }
     
     
    /**
     * <p>Returns the bounds of an intersection of this rectangle and
     * another rectangle R.</p>
     *
     * @param other The other rectangle
     * @return The bounds of R intersected with this rectangle
     */
    public final Rectangle intersectionWith(Rectangle other)
    {
        // The actual bounds
        Rectangle theRect = getBounds();

        int x1 = Math.max(theRect.x, other.x);
        x1 = Math.min((theRect.x + theRect.width), x1);
        int y1 = Math.max(theRect.y, other.y);
        y1 = Math.min(theRect.y + theRect.height, y1);
        // Width and height are the overlap of the two rectangles.
        int w = Math.min(theRect.x + theRect.width, other.x + other.width) - x1;
        int h = Math.min(theRect.y + theRect.height, other.y + other.height) - y1;

        return new Rectangle(x1, y1, w, h);
    }
    
    public final Rectangle getBounds(){
        return bounds;
    }
    public final double getArea(){ return area; }
    
    /*=========================================================================
     * RECTANGULAR GEOMETRY
    =========================================================================*/
    
    public final double scaleToWidth(double pct01)
    {
      return bounds.getWidth() * pct01;
    }
    public final double scaleToHeight(double pct01)
    {
      return bounds.getHeight()* pct01;
    }
    
     
    public final Rectangle clampRect(Rectangle rect)
    {
        // The rectangle passed in is changed in place and returned; a rectangle fully outside gets
        // a negative width or height.
        if (bounds.x > rect.x)
        { rect.width = rect.x + rect.width - bounds.x;
          rect.x     = bounds.x; }

        if (bounds.y > rect.y)
        { rect.height = rect.y + rect.height - bounds.y;
          rect.y      = bounds.y; }

        if (rect.x + rect.width > bounds.x + bounds.width)
            rect.width -= (rect.x + rect.width - (bounds.x + bounds.width));
          
        if (rect.y + rect.height > bounds.y + bounds.height)
            rect.height -= (rect.y + rect.height - (bounds.y + bounds.height));
            
        return rect;
     }

  /**
   * Allocates the scratch arrays on first use, otherwise clears them
   * from <code>firstRow</code> up to <code>rowCount</code> excluded.
   */
  private void resetScratch(final int firstRow, final int rowCount)
  {
      // The arrays are sized to all visible rows, so later calls can clear any sub-range.
      if(previousTiles == null)
      {
          previousTiles = new Tile[visibleRowCount];
          previousIds = new int[visibleRowCount];
      }
      else
      {
          for(int i = firstRow; i < rowCount; i++)
          { previousTiles[i] = null;
            previousIds[i] = -1;
          }
      }
  }
    /**
     * Drops the reference to the model.
     */
    public final void releaseModel() { model = null; }
    
    /**
     * After cleanup every lookup fails, because the grid arrays and the view are gone.
     */
    public final void cleanup()
    {         
      if(offsets != null)           offsets.clear();
      
      offsets           = null;

      bounds            = null;
      view            = null;
      model           = null;
      rowStarts         = null;
      rowHeights        = null;
      colStarts         = null;
      colWidths         = null;
      visibleRows           = null;
      visibleCols           = null;
      rowTagIndex          = null;
      tagRows           = null;
      previousTiles = null;
      previousIds = null;
      if(arcs!=null) arcs.clear();
      if(wires!=null) wires.clear();
      arcs           = null;
      wires          = null;
      routes          = null;
      routeIndexByDevice = null;
      laneIndexByDevice        = null;
      lanes         = null;
      
      XgdRenderUtils.debug("FedExecutiveViewExtremaDB Disposed");
    }
    
}
