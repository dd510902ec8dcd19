package ui.dlg.layout;

import com.jidesoft.swing.DefaultOverlayable;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Helper class to wrap a JComponent and describe its positional attributes in a container layout.
 */
public class LayoutCell
{
   private JComponent component;
   private boolean wrapping = false;
   private int span = 0;
   private int weight = 1;
   private boolean row = false;
   private boolean fillable = false;

   /**
    * span above 0 marks the cell as spanning; weight above 0 lets a plain component grow.
    */
   public LayoutCell(JComponent comp, boolean row, boolean wrap, int span, int weight, boolean fillable)
   {
      component = comp;
      this.wrapping = wrap;
      this.row = row;
      this.span = span;
      this.weight = weight;
      this.fillable = fillable;
   }

   public LayoutCell(JComponent comp, boolean row, boolean wrap, int span, int weight)
   {
      this(comp, row, wrap, span, weight, false);
   }

   public LayoutCell(JComponent comp)
   {
      this(comp, false, false, 0, 1);
   }

   public LayoutCell(JComponent comp, boolean row)
   {
      this(comp, row, false, 0, 1);
   }

   public JComponent getComponent()
   {
      return component;
   }

   public boolean getVisible()
   {
      return component.isVisible();
   }

   public int getSpan()
   {
      return span;
   }

   public boolean hasSpan()
   {
      return getSpan() > 0;
   }

   public boolean isWrapping()
   {
      return wrapping;
   }

   public boolean isFillable()
   {
      return fillable;
   }

   public int getWeight()
   {
      return weight;
   }

   public boolean isRow()
   {
      return row;
   }

   public boolean isHidden()
   {
      return false;
   }

   public boolean needsGrow()
   {
      return isStretch();
   }

   /**
    * Checks whether the component is able to grow. Panels with rows defer to their own rows,
    * other components grow when their weight is positive.
    *
    * @return true if the component can grow
    */
   public boolean hasGrowth()
   {
      HCEDBasePanel basePanel = null;
      // Collapsible panels are judged by their inner content panel, just like plain base panels.
      if (getComponent() instanceof HCEDBasePanel)
         basePanel = (HCEDBasePanel)getComponent();
      else if (getComponent() instanceof CollapsibleParamPanel)
         basePanel = ((CollapsibleParamPanel)getComponent()).getContent();

      // A panel with at least one cell follows its rows' growth; an empty panel falls back to
      // weight.
      if (basePanel != null && basePanel.getRowList().getMaxColumns() > 0)
         return basePanel.getRowList().canGrow();

      return getWeight() > 0;
   }

   public boolean isCellGrowing()
   {
      return hasGrowth() || isStretch();
   }

   public boolean isStretchable()
   {
      return isStretch();
   }

   public boolean isStretch()
   {
      // Always false here, so needsGrow, isStretchable and the stretch half of getConstraint are
      // inert unless overridden.
      return false;
   }

   public String getConstraint()
   {
      // Gives "[pref!]" for a fixed column or "[grow,fill]" for a growing one; LayoutSection
      // matches the exact "[pref!]" text.
      return "[" + (!hasGrowth() && !isStretch() ? "pref!" : "grow,fill") + "]";
   }

   /**
    * Returns whether this cell's component must be filling the available panel space.
    * This is separate from the growth check, as a component that does not grow may still
    * fill the panel space.
    */
   public boolean isPanelFill()
   {
      // Checked first because an overlayable may also be a JPanel and must not count as filling.
      if (getComponent() instanceof DefaultOverlayable)
      {
         // overlayable components do not fill the panel
         return false;
      }
      else if (getComponent() instanceof JPanel)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
}
