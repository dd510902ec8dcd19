package ui.views.clockinteraction;

import com.jidesoft.chart.LabelPlacement;
import com.jidesoft.chart.LineMarker;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.UserToPixelTransform;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.render.AbstractRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.Category;
import com.jidesoft.range.Range;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.HistogramMenuBase;
import ui.actions.MenuItem;
import ui.data.timing.ClockInteraction;
import ui.data.timing.ClockInteractionPairInfo;
import ui.data.timing.ClockPairType;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.CursorExtension;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.graphical.PointSelectionRequest;
import ui.frmwork.graphical.SelectionRequest;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.ChartModelBase;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.jide.chart.IndexedChartPoint;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.timing.NameListProvider;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingContextMenus;

/**
 * The clock interaction chart instance.
 */
public class ClockInteractionChart extends BaseChart 
      implements ListSelectionListener, NameListProvider
{
   // --- Data Members ---

   // The parent view
   private ClockInteractionView view;

   // Data source
   ClockInteraction timingData;

   // The node map and categorized clocks
   private TreeMap nodeMap;
   private ArrayList destinationCategories;
   private ArrayList sourceCategories;

   // The ranges of the X and Y axes
   private ClockPairRange destinations = new ClockPairRange(1.0);
   private ClockPairRange sources = new ClockPairRange(1.0);

   // A table of point indices parallel to the range elements
   private Vector pointIndices;

   // Value precision used for the axes
   private int precision;
   
   // The chart context menu
   private JPopupMenu popupMenu = null;

   // Overlay extension for the cursor.
   private CursorExtension overlay = new CursorExtension();

   // --- Methods --- 

   /**
    * Public constructor.
    *
    * @param mainWindow   the main window
    * @param view         the parent view
    */
   public ClockInteractionChart(MainWindow mainWindow,
         ClockInteractionView view)
   {
      super(mainWindow, view.getTitle(), view.getViewType().getResource());
      this.view = view;
      this.timingData = null;
      this.precision = 3;
      // The renderer must be set before updateColors, because updateColors casts
      // getPointRenderer() to AbstractRenderer.
      setPointRenderer(new PairPointRenderer(this));
      updateColors();
   }

   /*
    * @see javax.swing.JComponent#addNotify()
    */
   @Override
   public void addNotify()
   {
      super.addNotify();
      // Install the cursor overlay
      Component window = SwingUtilities.getRoot(this);
      // The root must be a JFrame. The cast below throws if it is not, and the assert only checks
      // this when assertions are enabled.
      assert(window instanceof JFrame);
      ((JFrame) window).getRootPane().getLayeredPane().add(
            overlay, JLayeredPane.DRAG_LAYER);
      // The overlay covers the whole window and is registered as a component listener on the
      // window. The overlay and listener removed in removeNotify are the same ones added here.
      window.addComponentListener(overlay);
      overlay.setBounds(new Rectangle(window.getSize()));
   }
   
   /*
    * @see javax.swing.JComponent#removeNotify()
    */
   @Override
   public void removeNotify()
   {
      // Remove the cursor overlay
      Component window = SwingUtilities.getRoot(this);
      assert(window instanceof JFrame);
      ((JFrame) window).getRootPane().getLayeredPane().remove(overlay);
      // Removing both the overlay and the listener keeps repeated add and remove cycles from
      // stacking overlays on the layered pane.
      window.removeComponentListener(overlay);
      super.removeNotify();
   }

   /*
    * @see javax.swing.JComponent#paint(java.awt.Graphics)
    */
   @Override
   public void paint(Graphics g)
   {
      super.paint(g);
      // The pointer location is converted to the overlay's parent, the layered pane, and refreshed
      // on every chart paint.
      overlay.setPointerLocation(SwingUtils.getPointerLocation(overlay.getParent()));
      overlay.repaint();
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#createModeHandler()
    */
   @Override
   protected ChartModeHandler createModeHandler()
   {
      return new ChartModelWrapper(this, this);
   }

   /**
    * Get the parent view.
    *
    * @return the view or null if none
    */
   @Override
   public BaseView getView()
   {
      return view;
   }

   /**
    * Create the chart models.
    */
   protected void createModels()
   {
      ClockPairType types[] = ClockPairType.values();
      ChartModel model;
      int idx = 0;
      // Add a chart model for each clock pair type
      for (ClockPairType type : types)
      {
         model = new ChartModelBase(
               type.getDisplayName(timingData),
               ClockPairType.getDescriptionResource(type));
         // The second argument to addModel is true only when adding the last clock pair type.
         idx += 1;
         addModel(model, (idx == types.length));
         applyModelStyle(model);
         // Attach the selection handler if needed
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections != null)
         {
            selections.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The listener is removed before it is added, so calling setTimingData again does not
            // register this chart twice.
            selections.removeListSelectionListener(this);
            selections.addListSelectionListener(this);
         }
      }
      // Attach the host selection handler if needed
      List<ChartModel> models = getModels();
      if (models != null && models.size() > 0)
      {
         for (ChartModel cm : models)
         {
            ListSelectionModel selections = getSelectionsForModel(cm);
            if (selections != null)
            {
               // The view listens to every model's selection as well. The same remove-then-add
               // keeps it from being registered more than once.
               selections.removeListSelectionListener(view);
               selections.addListSelectionListener(view);
            }
         }
      }
   }

   /**
    * Apply the clock pair type color to the given chart model.
    *
    * @param model the chart model
    */
   protected void applyModelStyle(ChartModel model)
   {
      // The model name must be a clock pair type display name, because the type is looked up from
      // it. An existing style keeps its other settings and only gets a new point color.
      Color color = ClockPairType.findByName(model.getName(),
            timingData).getColor();
      ChartStyle style = getStyle(model);
      if (style == null)
      {
         style = new ChartStyle(color, true, false, false);
      }
      else
      {
         style.setPointColor(color);
      }
      setStyle(model, style);      
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#initAxes()
    */
   @Override
   protected void initAxes()
   {
      // Not used
   }
   
   /**
    * Set the clock interaction data source to serve.
    *
    * @param timingData the clock interaction data source
    * @param precision  the value precision
    */
   public void setTimingData(ClockInteraction timingData, int precision)
   {
      // The order matters here. The models must exist before rebuildCategories, because
      // configureAxes clears and refills them. nodeMap must also be built before the categories
      // are rebuilt from it.
      this.timingData = timingData;
      this.precision = precision;
      createModels();
      // Create the node mapping and categories
      buildNodeMap();
      rebuildCategories();
   }
   
   /**
    * Build the full node map.
    */
   public void buildNodeMap()
   {
      if (nodeMap == null)
         nodeMap = new TreeMap(Strings.getNaturalComparator());
      else
         nodeMap.clear();
      int srcCt = timingData.getSrcClockCount();
      int tgtCt = timingData.getTgtClockCount();
      String name;
      ClockPairRef item;

      // Build the flags for the source clocks
      for (int i = 0; i < srcCt; i++)
      {
         name = timingData.getSrcClkLabel(i);
         item = (ClockPairRef) nodeMap.get(name);
         if (item == null)
         {
            item = new ClockPairRef(this, i, -1);
            item.setSourceSelected(true);
            item.setTargetSelected(true);
         }
         else
         {
            item.setSourceIndex(i);
         }
         nodeMap.put(name, item);
      }

      // Build the flags for the target clocks
      for (int i = 0; i < tgtCt; i++)
      {
         name = timingData.getTgtClkLabel(i);
         item = (ClockPairRef) nodeMap.get(name);
         if (item == null)
         {
            item = new ClockPairRef(this, -1, i);
            item.setSourceSelected(true);
            item.setTargetSelected(true);
         }
         else
         {
            item.setTargetIndex(i);
         }
         nodeMap.put(name, item);
      }
   }

   /**
    * Set the required nodes' set flags.
    *
    * @param list the list of nodes to set the flag of (may be null)
    * @param flag the flag value
    */
   public void setNodeFlags(ArrayList list, boolean flag)
   {
      // A null or empty list changes nothing and skips the rebuild. Names that are not in the map,
      // and invalid entries, are ignored.
      if (list != null && list.size() > 0)
      {
         String name;
         ClockPairRef item;
         for (int i = 0, limit = list.size(); i < limit; i++)
         {
            name = (String) list.get(i);
            item = (ClockPairRef) nodeMap.get(name);
            if (item != null && item.isValid())
            {
               item.setSourceSelected(flag);
               item.setTargetSelected(flag);
            }
         }
         rebuildCategories();
      }
   }

   /**
    * Determine if the chart has a node of the given name.
    */
   public boolean containsName(String name)
   {
      return nodeMap != null && nodeMap.containsKey(name);
   }

   /**
    * Determine if the given node is active (i.e. selected).
    *
    * @param name the node name to test
    *
    * @return true if the node is active
    */
   public boolean isNodeActive(String name)
   {
      ClockPairRef item = (ClockPairRef) nodeMap.get(name);
      return (item != null && item.isValid() && (item.isSourceSelected() ||
            item.isTargetSelected()));
   }

   /**
    * Update the required nodes' set flags.
    *
    * @param source    the list of source nodes to set the flag of (may be null)
    * @param sFlag     the source flag value
    * @param target    the list of target nodes to set the flag of (may be null)
    * @param tFlag     the target flag value
    *
    * @return true if any category changed
    */
   public boolean updateNodeFlags(ArrayList source, boolean sFlag,
         ArrayList target, boolean tFlag)
   {
      String name;
      ClockPairRef item;
      boolean changed = false;
      if (source != null && source.size() > 0)
      {
         for (int i = 0, limit = source.size(); i < limit; i++)
         {
            name = (String) source.get(i);
            item = (ClockPairRef) nodeMap.get(name);
            if (item != null && item.isValid())
            {
               item.setSourceSelected(sFlag);
            }
         }
         // The result is true for any non-empty list, even when no flag actually changed value,
         // and the categories are rebuilt in that case.
         changed = true;
      } 
      if (target != null && target.size() > 0)
      {
         for (int i = 0, limit = target.size(); i < limit; i++)
         {
            name = (String) target.get(i);
            item = (ClockPairRef) nodeMap.get(name);
            if (item != null && item.isValid())
            {
               item.setTargetSelected(tFlag);
            }
         }
         changed = true;
      } 
      if (changed)
      {
         rebuildCategories();
      }
      return changed;
   }

   /**
    * Determine if the given source node has any matching target node that is 
    * selected or if the given target node has any matching source node that is
    * selected.  A match is not made if the clock pair type is NO_PATH.  If
    * unused nodes are not hidden, every node matches.
    *
    * @param item the source or target node to match against
    * @param isSource true if testing a source node
    *
    * @return true if a match is found
    */
   private boolean hasMatchingPath(ClockPairRef item, boolean isSource)
   {
      // Return true if unused nodes are not hidden
      if (!view.isHideUnused())
      {
         return true;
      }
      int ptCt = timingData.getClockPairCount();
      // With hiding on and no clock pairs at all, no node matches, so every category is dropped.
      if (ptCt <= 0)
      {
         return false;
      }
      // Search for source node with a selected target node connection
      String name;
      int index;
      if (isSource)
      {
         // Search for matches 
         for (int i = 0; i < ptCt; i++)
         {
            index = timingData.getSrcClkIndex(i);
            if (item.getSourceIndex() == index)
            {
               // Skip pairs without a path
               if (timingData.getClockPairType(i) == ClockPairType.NO_PATH)
               {
                  continue;
               }
               name = timingData.getTgtClkName(i);
               if (Strings.isValid(name))
               {
                  ClockPairRef pair = (ClockPairRef) nodeMap.get(name);
                  if (pair != null && pair.isTargetSelected())
                  {
                     return true;
                  }
               }
            }
         }
      }
      // Search for target node with selected connected source node
      else
      {
         // Search for matches 
         for (int i = 0; i < ptCt; i++)
         {
            index = timingData.getTgtClkIndex(i);
            if (item.getTargetIndex() == index)
            {
               // Skip pairs without a path
               if (timingData.getClockPairType(i) == ClockPairType.NO_PATH)
               {
                  continue;
               }
               name = timingData.getSrcClkName(i);
               if (Strings.isValid(name))
               {
                  ClockPairRef pair = (ClockPairRef) nodeMap.get(name);
                  if (pair != null && pair.isSourceSelected())
                  {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }
   
   /**
    * Rebuild the source and target clock categories.  Only selected nodes
    * with a matching path are included.
    */
   public void rebuildCategories()
   {
      int srcCt = timingData.getSrcClockCount();
      int tgtCt = timingData.getTgtClockCount();

      // Clear and resize the category arrays
      if (sourceCategories == null)
         sourceCategories = new ArrayList(srcCt);
      else
         sourceCategories.clear();
      for (int i = 0; i < srcCt; i++)
         sourceCategories.add(null);

      if (destinationCategories == null)
         destinationCategories = new ArrayList(tgtCt);
      else
         destinationCategories.clear();
      for (int i = 0; i < tgtCt; i++)
         destinationCategories.add(null);

      // Reset the source and destination ranges
      sources = new ClockPairRange(1.0);
      destinations = new ClockPairRange(1.0);

      // Create new empty Range instances that will be the ranges for the axes
      ClockPairRange xaxisRange = new ClockPairRange(0.0);
      ClockPairRange yaxisRange = new ClockPairRange(1.0);
      ArrayList srcCats = new ArrayList();
      
      // Walk the node map in name order
      for (Map.Entry entry : (Set<Map.Entry>) nodeMap.entrySet())
      {
         String name = (String) entry.getKey();
         ClockPairRef node = (ClockPairRef) entry.getValue();
         // Skip unselected nodes
         if (!node.isSourceSelected() && !node.isTargetSelected())
         {
            continue;
         }
         
         ChartCategory category;
         // Add a source node if it is valid and select for a path
         if (node.isSource() && node.isSourceSelected() && hasMatchingPath(node, true))
         {
            category = createCategory(node, xaxisRange);
            // The category is stored at the clock's own index, so lookups by a pair's source index
            // find it directly.
            sourceCategories.set(node.getSourceIndex(), category);
            srcCats.add(category);
         }
         // Add a target node if it is valid and select for a path
         if (node.isTarget() && node.isTargetSelected() && hasMatchingPath(node, false))
         {
            category = createCategory(node, yaxisRange);
            destinationCategories.set(node.getTargetIndex(), category);
            destinations.add(category);
            yaxisRange.add(category);
         }
      }
      // Now add sources in decending name order        
      Collections.reverse(srcCats);
      for (ChartCategory cat : (ArrayList<ChartCategory>) srcCats)
      {
         sources.add(cat);
         xaxisRange.add(cat);
      }
      // Reset maxima to account for the range tolerance
      sources.setMaximum(sources.maximum() - sources.getTolerance());
      // The axis range takes the trimmed maximum of the member range instead of its own. This
      // holds even though xaxisRange was built with a tolerance of 0.0.
      xaxisRange.setMaximum(sources.maximum());
      destinations.setMaximum(destinations.maximum() - destinations.getTolerance());
      yaxisRange.setMaximum(destinations.maximum());
      
      // Set up the properties of the view here
      configureAxes(yaxisRange, xaxisRange);
      forceRedraw();
   }
   
   /**
    * Create a new chart category using the given clock pair reference item.
    *
    * @param item  the clock pair reference item
    * @param range the parent clock pair range that owns this category
    *
    * @return the new ChartCategory representation
    */
   private ChartCategory createCategory(ClockPairRef item, ClockPairRange range)
   {
      ChartCategory cat = new ChartCategory(item, range);
      return cat;
   }

   /**
    * Get the number of source clocks. 
    *
    * @param actualOnly if true only actual categories are counted (i.e. ignoring null categories)
    *
    * @return the number of source clocks
    */
   public int getSourceCount(boolean actualOnly)
   {
      return countCategories(sourceCategories, actualOnly);
   }

   /**
    * Get the number of target clocks. 
    *
    * @param actualOnly if true only actual categories are counted (i.e. ignoring null categories)
    *
    * @return the number of target clocks
    */
   public int getDestinationCount(boolean actualOnly)
   {
      return countCategories(destinationCategories, actualOnly);
   }

   /**
    * Count the number of categories in the given list that match the 
    * actual only flag given.
    *
    * @param list        the list of categories
    * @param actualOnly  the actual only flag
    *
    * @return the number of elements in the list that match the actual only
    * flag given.
    */
   private static int countCategories(ArrayList list, boolean actualOnly)
   {
      int count = list.size();
      if (actualOnly)
      {
         count = 0;
         for (ChartCategory category : (ArrayList<ChartCategory>) list)
         {
            if (category != null)
            {
               count += 1;
            }
         }
      }
      return count;
   }
   
   /**
    * Get the index of the given destination category.
    *
    * @param category the category to test
    *
    * @return the index of the category or -1 if not found
    */
   public int indexOfDestination(Category category)
   {
      // The index is the category's position in the current destinations range. It is -1 when the
      // category's value is not in that range.
      List values = destinations.getPossibleValues();
      return values != null ? values.indexOf(category.getValue()) : -1;
   }

   /**
    * Get the index of the given source category.
    *
    * @param category the category to test
    *
    * @return the index of the category or -1 if not found
    */
   public int indexOfSource(Category category)
   {
      List values = sources.getPossibleValues();
      return values != null ? values.indexOf(category.getValue()) : -1;
   }

   /**
    * Set up the axes properties of the chart.
    * 
    * @param destinations the X-axis range
    * @param sources      the Y-axis range
    */
   private void configureAxes(ClockPairRange destinations,
      ClockPairRange sources)
   {
      // Create the chart axis for the destinations
      Axis axis = new CategoryAxis(destinations);
      axis.setTickCalculator(new TruncatingTickCalculator());
      // The destination labels are tilted by -22.5 degrees.
      axis.setTickLabelRotation(-Math.PI / 8);
      axis.setPlacement(AxisPlacement.TRAILING);
      setAxisLabel(axis, destinations.size() > 0 ? 
            "Destination Clocks" : "");
      
      // Create the chart axis for the sources
      Axis sourceAxis = new CategoryLabelAxis(sources);
      sourceAxis.setTickCalculator(new TruncatingTickCalculator());
      setAxisLabel(sourceAxis, sources.size() > 0 ? "Source Clocks" : "");
      
      // Assign the axes to the chart
      setXAxis(axis);
      setYAxis(sourceAxis);
      
      // The background uses the NO_PATH color, so cells without a point read as "no path". The
      // tooltip makes the same assumption when the mouse is over an empty cell.
      setChartBackground(ClockPairType.NO_PATH.getColor());
      
      // Hide the grid since the grid markers are drawn instead
      setHorizontalGridLinesVisible(false);
      setVerticalGridLinesVisible(false);
      
      setAllowTickLabelOverlap(true);

      // Clear the chart model's contents
      DefaultChartModel model;
      int index = 0;
      TreeMap modelMap = new TreeMap();

      for (Object obj : getModels())
      {
         model = (DefaultChartModel) obj;
         clearModelSelection(index++);
         model.clearPoints();
         model.clearAnnotations();
         // Add this model to our temporary model map
         modelMap.put(model.getName(), model);
      }

      // Old drawables are removed before the markers for the new axes are added, so repeated
      // rebuilds do not stack grid lines. The markers read the ticks of the axes assigned above,
      // so setXAxis and setYAxis must run first.
      removeDrawables();
      
      // Add the grid lines
      addGridMarkers();

      // If there are no points to display, set the axis labels to null
      int ptCt = timingData.getClockPairCount();
      if (ptCt <= 0)
      {
         // With no clock pairs, the axis labels set above are cleared again.
         setAxisLabel(axis, null);
         setAxisLabel(sourceAxis, null);
      }

      // Generate a parallel table of point indices
      int srcCt = getSourceCount(true);
      int tgtCt = getDestinationCount(true);
      // pointIndices is a flat row-major table with one row per shown source and one column per
      // shown destination. Each cell holds the clock pair index from the timing data, or -1 when
      // no pair joins the two clocks. For example, with 4 shown destinations, the source at row 2
      // and the destination at column 1 share cell 2 * 4 + 1 = 9.
      pointIndices = new Vector(srcCt * tgtCt);
      // Flag all points as not available
      for (int j = 0; j < srcCt; j++)
      {
         for (int i = 0; i < tgtCt; i++)
            pointIndices.add(j * tgtCt + i, -1);
      }

      for (int i = 0; i < ptCt; i++)
      {
         int src = timingData.getSrcClkIndex(i);
         int tgt = timingData.getTgtClkIndex(i);
         Category srcc = (Category) sourceCategories.get(src);
         Category tgtc = (Category) destinationCategories.get(tgt);
         // Skip pairs whose clocks are not shown
         if (srcc != null && tgtc != null)
         {
            int xc = indexOfDestination(tgtc);
            int yc = indexOfSource(srcc);
            // The row comes from the position in the sources range, which is in descending name
            // order. The column comes from the position in the destinations range, which is in
            // ascending name order. findPointIndex must compute the same cell with the same row
            // width, getDestinationCount(true).
            pointIndices.setElementAt(i, yc * tgtCt + xc);
            // Add the point only if the clock pair type is defined
            ClockPairType type = timingData.getClockPairType(i);
            if (type != null)
            {
               // The map key is the type's display name. This matches because createModels names
               // each model by getDisplayName(timingData). Pairs with a null type still get a cell
               // in pointIndices but are not plotted.
               model = (DefaultChartModel) modelMap.get(type.getDisplayName(timingData));
               // The point index is its position within its own model, taken before the point is
               // added. Passing false to addPoint defers the model updates until the loop below
               // has finished.
               model.addPoint(new IndexedChartPoint(tgtc, srcc,
                     model.getPointCount()), false);
            }
         }
      }

      for (Object obj : modelMap.entrySet())
      {
         ((DefaultChartModel) ((Map.Entry) obj).getValue()).update();
      }
   }

   /**
    * Get the source category of the given point.
    *
    * @param pt  the point
    *
    * @return the source category category reference
    */
   private Category getSourceCategory(IndexedChartPoint pt)
   {
      Category category = (Category) pt.getY();
      return category;
   }

   /**
    * Get the destination category of the given point.
    *
    * @param pt  the point
    *
    * @return the destination category category reference
    */
   private Category getDestinationCategory(IndexedChartPoint pt)
   {
      Category category = (Category) pt.getX();
      return category;
   }

   /**
    * Find the index number of the given point.
    *
    * @param destination the destination category reference
    * @param source      the source category reference
    *
    * @return the point index or -1 if not found
    */
   public int findPointIndex(Category destination, Category source)
   {
      if (destination != null && source != null)
      {
         int xc = indexOfDestination(destination);
         int yc = indexOfSource(source);
         if (xc >= 0 && yc >= 0)
         {
            // The row width must match the one used when pointIndices was filled in configureAxes.
            // Both use the count of non-null destination categories, which equals the number of
            // categories in the destinations range.
            int idx = (yc * getDestinationCount(true)) + xc;
            if (idx >= 0 && idx < pointIndices.size())
            {
               return ((Integer) pointIndices.get(idx)).intValue();
            }
         }
      }
      return -1;
   }

   /**
    * Retrieve the first selected point.
    *
    * @return the selected point or null if no selection
    */
   public Chartable getSelectedPoint()
   {
      Chartable point = null;
      for (ChartModel model : getModels())
      {
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections != null)
         {
            // This returns the first selected point of the first model that has a selection.
            int idx = selections.getMinSelectionIndex();
            if (idx >= 0)
            {
               point = model.getPoint(idx);
               break;
            }
         }
      }
      return point;
   }

   /**
    * Allow external control of the view to select a point.
    *
    * @param index the point index
    */
   public void selectPoint(int index)
   {
      int src = timingData.getSrcClkIndex(index);
      int tgt = timingData.getTgtClkIndex(index);
      Category source = (Category) sourceCategories.get(src);
      Category destination = (Category) destinationCategories.get(tgt);
      // The index is a clock pair index into the timing data. If either of its clocks is hidden,
      // there is no point to select, so any existing selection is dropped.
      if (source == null || destination == null)
      {
         clearSelection();
         return;
      }
      // Search for matching point and select it
      ChartModel model;
      Chartable point;
      for (int m = 0; m < modelCount(); m++)
      {
         model = getModel(m);
         for (int p = 0; p < model.getPointCount(); p++)
         {
            point = model.getPoint(p);
            // Points are matched by category identity. A point that is already selected is left as
            // it is, with no clearSelection and no repaint.
            if (destination == point.getX() && source == point.getY())
            {
               ListSelectionModel selections = getSelectionsForModel(model);
               // This assumes every model has a selection model, unlike the other loops, which
               // check for null.
               if (!selections.isSelectedIndex(p))
               {
                  clearSelection();
                  selections.setSelectionInterval(p, p);
                  repaint();
                  return;
               }
            }
         }
      }
   }

   /**
    * Create and add grid markers to the chart. 
    */
   protected void addGridMarkers()
   {
      // Add grid markers first for x, then y axis (marker positions are
      // offset by 0.5 so they lie between the cells)
      for (Tick tick : getXAxis().getTicks())
         addDrawable(createGridMarker(null, Orientation.vertical, 
               tick.getPosition() + 0.5));

      for (Tick tick : getYAxis().getTicks())
         addDrawable(createGridMarker(null, Orientation.horizontal, 
               tick.getPosition() + 0.5));
   }

   /**
    * Create a new grid marker for the chart. 
    *
    * @param label      the marker label or null if none
    * @param orientation the axis to move about (that is horizontal => y-axis is static)
    * @param position   the axis position
    */
   private LineMarker createGridMarker(String label, Orientation orientation,
         double position)
   {
      LineMarker marker = new LineMarker(this, orientation, position, 
            getGridColor());
      marker.setLabel(label);
      marker.setLabelPlacement(LabelPlacement.NORTH_WEST);
      marker.setAtFront(true);
      return marker;
   }

   /**
    * Update the colors of the grid, plot area, and chart models.
    */
   public void updateColors()
   {
      // Set the preference color as the grid color
      Preferences prefs = Preferences.getInstance();
      // Apply the clock pair color preferences
      ClockInteractionPairInfo.applyColorPreferences();
      setChartBackground(ClockPairType.NO_PATH.getColor());
      // Set up the grid params
      Color col = prefs.getColor(RenderElement.CLOCK_INTERACTION_GRID);
      setGridColor(col);
      // Set the axis and point colors
      setAxisColor(prefs.getColor(RenderElement.CLOCK_INTERACTION_AXIS));
      // Set the selection and outline colors of the point renderer
      AbstractRenderer renderer = 
            (AbstractRenderer) getPointRenderer();
      renderer.setOutlineColor(col);
      renderer.setSelectionColor(prefs.getColor(RenderElement.CLOCK_INTERACTION_SELECTION));
      // Apply the pair-specific colors
      List models = getModels();
      if (models != null)
      {
         for (Object obj : models)
         {
            applyModelStyle((ChartModel) obj);
         }
      }
   }
   
   /*
    * @see com.jidesoft.chart.Chart#setXAxis(com.jidesoft.chart.axis.Axis)
    */
   @Override
   public void setXAxis(Axis axis)
   {
      super.setXAxis(axis);
      // Note the x-axis is the horizontal axis (destinations)
      getXAxis().setLabelVisible(true);
   }

   /*
    * @see ui.utils.jide.chart.BaseChart#getAxisPrecision(com.jidesoft.chart.axis.Axis)
    */
   @Override
   public int getAxisPrecision(Axis axis)
   {
      return precision;
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getMinXValue()
    */
   @Override
   public BigDecimal getMinXValue()
   {
      // FLOOR here and CEILING for the maximum widen the bounds outward. At precision 3, 2.3456
      // gives a minimum of 2.345 and a maximum of 2.346.
      BigDecimal min = BigDecimal.valueOf(destinations.minimum());
      return min
            .setScale(getAxisPrecision(getXAxis()), RoundingMode.FLOOR);
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getMaxXValue()
    */
   @Override
   public BigDecimal getMaxXValue()
   {
      BigDecimal max = BigDecimal.valueOf(destinations.maximum());
      return max
            .setScale(getAxisPrecision(getXAxis()), RoundingMode.CEILING);
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getMinYValue()
    */
   @Override
   public BigDecimal getMinYValue()
   {
      BigDecimal min = BigDecimal.valueOf(sources.minimum());
      return min
            .setScale(getAxisPrecision(getYAxis()), RoundingMode.FLOOR);
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getMaxYValue()
    */
   @Override
   public BigDecimal getMaxYValue()
   {
      BigDecimal max = BigDecimal.valueOf(sources.maximum());
      return max
            .setScale(getAxisPrecision(getYAxis()), RoundingMode.CEILING);
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#makeXRange(double, double)
    */
   @Override
   public Range makeXRange(double minimum, double maximum)
   {
      // The range is rebuilt from the destination values with fresh categories owned by the new
      // range. The requested bounds are then applied on top.
      final ClockPairRange range = new ClockPairRange(destinations.
            getTolerance());
      for (Object value : destinations.getPossibleValues())
      {
         range.add(createCategory((ClockPairRef) value, range));
      }
      range.setMinimum(minimum);
      range.setMaximum(maximum);
      return range;
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#makeYRange(double, double)
    */
   @Override
   public Range makeYRange(double minimum, double maximum)
   {
      // This is the same copy as makeXRange, but built from the sources range.
      final ClockPairRange range = new ClockPairRange(sources.getTolerance());
      for (Object value : sources.getPossibleValues())
      {
         range.add(createCategory((ClockPairRef) value, range));
      }
      range.setMinimum(minimum);
      range.setMaximum(maximum);
      return range;
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getInitialXRange()
    */
   @Override
   public Range getInitialXRange()
   {
      ClockPairRange range = null;
      ChartPoint point;
      for (ChartModel model : getModels())
      {
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections != null)
         {
            int min = selections.getMinSelectionIndex();
            int max = selections.getMaxSelectionIndex();
            // Only the first model that has a selection is used. Its range spans the selected
            // point indices from min to max, inclusive. The method returns null when nothing is
            // selected.
            if (min >= 0 && max >= 0)
            {
               range = new ClockPairRange(destinations.getTolerance());
               for (int i = min; i <= max; i++)
               {
                  point = (ChartPoint) model.getPoint(i);
                  // The new categories wrap the same ClockPairRef values but are owned by the new
                  // range.
                  range.add(createCategory((ClockPairRef)
                     ((Category) point.getX()).getValue(), range));
               }
               break;
            }
         }
      }
      return range;
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#getInitialYRange()
    */
   @Override
   public Range getInitialYRange()
   {
      ClockPairRange range = null;
      ChartPoint point;
      for (ChartModel model : getModels())
      {
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections != null)
         {
            int min = selections.getMinSelectionIndex();
            int max = selections.getMaxSelectionIndex();
            if (min >= 0 && max >= 0)
            {
               range = new ClockPairRange(sources.getTolerance());
               for (int i = min; i <= max; i++)
               {
                  point = (ChartPoint) model.getPoint(i);
                  range.add(createCategory((ClockPairRef)
                     ((Category) point.getY()).getValue(), range));
               }
               break;
            }
         }
      }
      return range;
   }

   /*
    * Interaction start is not handled.
    */
   public void  onInteractionStart(GraphicalItem proposed) { }

   /*
    * Interaction end is not handled.
    */
   public void onInteractionEnd(GraphicalItem item) { }

   /*
    * Interaction cancel is not handled.
    */
   public void onInteractionCancel(GraphicalItem restored) { }
   
   /**
    * Called whenever the value of the selection changes.
    * 
    * @param  e  Contains information about the selection change.
    */
   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      // Selection change complete?
      if (e.getValueIsAdjusting())
      {
         // Only the final event of a selection change updates the commands.
         return;
      }
      // Force a command context update
      m_mainWindow.updateCommands();
   }
   
   /*
    * Select or deselect the point at the requested location.
    */
   @Override
   public void handleSelectionRequest(SelectionRequest request)
   {
      if (request == null || !hasSelectionFlag())
      {
         return;
      }
      Object selectObj = request.getSelection();
      if (selectObj == null)
      {
         return;
      }
      if (request instanceof PointSelectionRequest)
      {
         ChartEntry entry = findPointAt((Point) selectObj);
         if (entry != null)
         {
            ListSelectionModel model = getSelectionsForModel(entry.chartModel);
            // Clicking the only selected point again deselects it
            boolean changeSelection = 
                  request.isForced() || entry.index != model.getMinSelectionIndex() ||
                   entry.index != model.getMaxSelectionIndex();
            // clearSelection runs on every hit, so at most one point is selected across all
            // models.
            clearSelection();
            if (changeSelection)
            {
               model.setSelectionInterval(entry.index, entry.index);
            }
         }
         repaint();
      }
   }

   /**
    * Find the point at the given pixel location.
    *
    * @param point  the pixel location
    * @return the chart entry object or null if none
    */
   private ChartEntry findPointAt(Point point)
   {
      ChartEntry entry = null;
      if (point == null)
      {
         return entry;
      }
      Point2D pointUser = calculateUserPoint(point);
      if (pointUser != null)
      {
         // The user coordinates are truncated to int and used directly as positions into the
         // category value lists.
         int xc = (int) (pointUser.getX());
         int yc = (int) (pointUser.getY());
         List xvalues = destinations.getCategoryValues();
         List yvalues = sources.getCategoryValues();
         if (xvalues != null && yvalues != null && xc >= 0 && xc < xvalues.size() &&
             yc >= 0 && yc < yvalues.size())
         {
            Category xv = (Category) xvalues.get(xc);
            Category yv = (Category) yvalues.get(yc);
            // Search for matching point
            ChartModel model;
            Chartable cPoint;
            for (int m = 0; m < modelCount(); m++)
            {
               model = getModel(m);
               for (int p = 0; p < model.getPointCount(); p++)
               {
                  cPoint = model.getPoint(p);
                  // The categories are compared by identity. This works because the points were
                  // built from the same Category objects that were added to the destinations and
                  // sources ranges.
                  if (xv == cPoint.getX() && yv == cPoint.getY())
                  {
                     entry = new ChartEntry();
                     entry.index = p;
                     entry.chartModel = model;
                     return entry;
                  }
               }
            }
         }
      }
      return entry;
   }

   /* (non-Javadoc)
    * @see ui.utils.jide.chart.BaseChart#isPointInArea(java.awt.geom.Point2D, java.awt.geom.Point2D, com.jidesoft.chart.model.ChartModel, int)
    */
   @Override
   public boolean isPointInArea(Point2D topLeft, Point2D bottomRight,
         ChartModel model, int index)
   {
      boolean inside = false;
      ClockPairRef source, destination;
      ClockPairRef xSource, ySource;
      ChartPoint point = (ChartPoint) model.getPoint(index);
      // Determine the full X range of the selection rectangle
      int x0 = (int) (topLeft.getX());
      int y0 = (int) (topLeft.getY());
      int x1 = (int) (bottomRight.getX());
      int y1 = (int) (bottomRight.getY());
       
      List xvalues = destinations.getCategoryValues();
      List yvalues = sources.getCategoryValues();
      if (x0 >= 0 && x1 >= 0 && xvalues != null && yvalues != null)
      {
         source = (ClockPairRef) ((Category) point.getX()).getValue();
         destination = (ClockPairRef) ((Category) point.getY()).getValue();
         // Test to see if point source falls within the X range
         for (int i = x0; i <= Math.min(x1, xvalues.size() - 1); i++)
         {
            xSource = (ClockPairRef) ((Category) xvalues.get(i)).getValue();
            if (xSource == source)
            {
               inside = true;
               break;
            }
         }
         // Only do destination test if previous test passed
         if (inside)
         {
            for (int i = Math.max(y0, 0); i <= Math.min(y1, yvalues.size() - 1); i++)
            {
               ySource = (ClockPairRef) ((Category) yvalues.get(i)).getValue();
               if (ySource == destination)
               {
                  return true;
               }
            }
            // The point lies outside the Y range
            return false;
         }
      }
      return inside;
   }
   
   /*
    * @see ui.utils.jide.chart.BaseChart#updateStatusInfo(java.awt.event.MouseEvent)
    */
   @Override
   public void updateStatusInfo(MouseEvent event)
   {
      // No status information currently
   }

   /*
    * @see com.jidesoft.chart.Chart#saveUndoInfo()
    */
   @Override
   public void saveUndoInfo()
   {
      super.saveUndoInfo();
      view.updateToolbar();
   }
   
   /**
    * Show the chart context menu.
    *
    * @param event the popup trigger event
    */
   @Override
   public void showPopupMenu(MouseEvent event)
   {
      // Hide any tip component
      getModeHandler().hideTipWindow();
      // Create a fresh context menu
      boolean selEmpty = isSelectionEmpty();
      // The menu is rebuilt on each popup, so the enabled states reflect the current selection.
      popupMenu = new ContextMenu();
      // Generate the menu items
      MenuItem item;
      item = new MenuItem("Report Timing...", 
            ResourceStrings.ClockInteractionChart_REPORT_TIMING);
      item.addActionListener(new ReportButtonListener(this));
      item.setEnabled(!selEmpty);
      popupMenu.add(item);
      popupMenu.addSeparator();
      TimingContextMenus.addSetClockGroupsItem(popupMenu, view.getProjectTab(),
            selEmpty, this);
      TimingContextMenus.addSetFalsePathItem(popupMenu, view.getProjectTab(),
            selEmpty, this);
      TimingContextMenus.addSetMulticyclePathItem(popupMenu, view.getProjectTab(),
            selEmpty, this);
      TimingContextMenus.addSetMaxDelayItem(popupMenu, view.getProjectTab(), 
            selEmpty, this);
      popupMenu.addSeparator();

      // Add the zoom and select item
      HistogramMenuBase menu = new HistogramMenuBase((ViewContext2) view.getBaseTab());
      menu.addZoomItems(popupMenu, true);
      SwingUtils.showPopup(popupMenu, event);
   }

   /**
    * Determine whether or not the chart selection is empty.
    *
    * @return true if the chart selection is empty
    */
   public boolean isSelectionEmpty()
   {
      for (ChartModel model : getModels())
      {
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections != null && !selections.isSelectionEmpty())
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Return the clock names of the current selection with all clocks enabled.
    *
    * @return   the names built from the current selection
    */
   @Override
   public String[] getHeaderNames()
   {
      return buildReportArgs(true);
   }
   
   /**
    * Build the timing report arguments using the currently selected point. 
    *
    * @param fullEnable if true enable all clocks in the template
    *
    * @return the arguments built from the current selection
    */
   public String[] buildReportArgs(boolean fullEnable)
   {
      // These stay empty strings when nothing is selected. They become null when a selected point
      // has no category.
      String sourceClkName = ""; //$NON-NLS-1$
      String targetClkName = ""; //$NON-NLS-1$
      Category category;
      Category destination;
      
      // Get the selected point
      for (ChartModel model : getModels())
      {
         ListSelectionModel selections = getSelectionsForModel(model);
         if (selections == null)
         {
            continue;
         }
         int idx = selections.getMinSelectionIndex();
         if (idx < 0)
         {
            continue;
         }
         // We now have the model and index - get the point
         IndexedChartPoint point = (IndexedChartPoint) model.getPoint(idx);
         category = getSourceCategory(point);
         destination = getDestinationCategory(point);
         sourceClkName = (category == null ? null : category.getName());
         targetClkName = (destination == null ? null : destination.getName());
         break;
      }

      return PathSelectionHandler.buildClockCommands(view.getProjectTab(), 
            sourceClkName, targetClkName, fullEnable);
   }

   /**
    * Run the report timing command for the current selection.
    */
   public void runReportTiming()
   {
      // This assumes buildClockCommands returns at least two entries, the source and the target
      // arguments.
      String[] params = buildReportArgs(false);
      CommandHandler cmdHandler = view.getBaseTab().findCommand(ActionCommand.REPORT_TIMING);
      if (cmdHandler != null && cmdHandler instanceof ReportTimingAction)
      {
         ((ReportTimingAction) cmdHandler).runWithBraces(false,
               params[0], params[1], null);
      }
   }

   /**
    * Return the string to be used as the tooltip for a component.
    *
    * @param event the mouse event that initiated the contents request
    *
    * @return a string containing the tip content or null if none
    */
   @Override
   public String getToolTipText(MouseEvent event)
   {
      String tipInfo = null;
      if (event == null)
      {
         return tipInfo;
      }
      Point mousePoint = event.getPoint();

      // Check position to verify if the point is in the chart display area
      Axis xAxis = getXAxis();
      Axis yAxis = getYAxis();
      UserToPixelTransform xTransform = 
         getTransformForAxis(xAxis);
      UserToPixelTransform yTransform = 
            getTransformForAxis(yAxis);

      // Compute the pixel bounds of the plot area
      Point2D startP = new Point2D.Double(xAxis.minimum(), 0);
      Point2D endP = new Point2D.Double(xAxis.maximum(), 0);
      double xStart = calculatePixelPoint2D(startP, xTransform).getX();
      double xEnd = calculatePixelPoint2D(endP, xTransform).getX();
      // yStart uses the axis maximum because pixel Y grows downward, so the top edge of the plot
      // comes from the largest value.
      startP = new Point2D.Double(0, yAxis.maximum());
      endP = new Point2D.Double(0, yAxis.minimum());
      double yStart = calculatePixelPoint2D(startP, yTransform).getY();
      double yEnd = calculatePixelPoint2D(endP, yTransform).getY();
      if (mousePoint.getX() < xStart || mousePoint.getX() > xEnd ||
            mousePoint.getY() < yStart || mousePoint.getY() > yEnd)
         return tipInfo;

      String src = null;
      String dst = null;
      String type = null;
      
      // Find point most of the time
      ChartEntry entry = findPointAt(mousePoint);
      if (entry != null)
      {
         IndexedChartPoint point = (IndexedChartPoint) 
               entry.chartModel.getPoint(entry.index);
         Category category = getSourceCategory(point);
         src = (category == null ? null : category.getName().trim());
         category = getDestinationCategory(point);
         dst = (category == null ? null : category.getName().trim());
         // findPointIndex returns the timing-data pair index, which is then used to look up the
         // clock pair type.
         int idx = findPointIndex((Category) point.getX(), (Category) point.getY());
         if (idx >= 0)
         {
            type = timingData.getClockPairType(idx).getDisplayName(timingData);
         }
      }
      else
      {
         // Try to find the x and y axis ticks given the point location
         for (Tick tick : xAxis.getTicks())
         {
            // Each tick's cell starts half a unit before the tick. The last tick whose start is
            // left of the mouse wins, which relies on getTicks returning ascending positions.
            startP = new Point2D.Double(tick.getPosition() - 0.5, 0);
            if (calculatePixelPoint2D(startP, xTransform).getX() < mousePoint.getX())
               dst = tick.getLabel();
         }
         for (Tick tick : yAxis.getTicks())
         {
            startP = new Point2D.Double(0, tick.getPosition() - 0.5);
            // Pixel Y grows downward, so a tick qualifies when its cell's lower edge is below the
            // mouse.
            if (calculatePixelPoint2D(startP, yTransform).getY() > mousePoint.getY())
               src = tick.getLabel();
         }        
         // No plotted point lies under the mouse here, so the relationship is shown as NO_PATH,
         // matching the background color.
         type = ClockPairType.NO_PATH.getDisplayName(timingData);
      }
      if (src != null && dst != null)
      {
         tipInfo = "<html><table border=\"0\" cellpadding=\"0\">" + //$NON-NLS-1$
               "<tr><td>Source clock:</td><td>" + src + "</td></tr>" + //$NON-NLS-1$ //$NON-NLS-2$
               "<tr><td>Destination clock:</td><td>" + dst + "</td></tr>"; //$NON-NLS-1$ //$NON-NLS-2$
         if (type != null)
            tipInfo += "<tr><td>Relationship:</td><td>" + type + "</td></tr>"; //$NON-NLS-1$ //$NON-NLS-2$
         tipInfo += "</table></html>"; //$NON-NLS-1$
      }
      return tipInfo;
   }
}
