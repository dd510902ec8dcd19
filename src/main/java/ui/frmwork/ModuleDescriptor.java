/*
 * Pairs a module name with its layout, bounds, style and attribute info. All five values are set
 * once by the constructor and returned as stored by the getters. The class has no setters and does
 * no null checks.
 */
package ui.frmwork;

public class ModuleDescriptor {
   private String name;
   private LayoutInfo layout;
   private BoundsInfo bounds;
   private StyleInfo style;
   private AttributeInfo attributes;

   public ModuleDescriptor(String name, LayoutInfo layout, BoundsInfo bounds, StyleInfo style, AttributeInfo attributes) {
      this.name = name;
      this.layout = layout;
      this.bounds = bounds;
      this.style = style;
      this.attributes = attributes;
   }

   public String getName() {
      return this.name;
   }

   public LayoutInfo getLayout() {
      return this.layout;
   }

   public BoundsInfo getBounds() {
      return this.bounds;
   }

   public StyleInfo getStyle() {
      return this.style;
   }

   public AttributeInfo getAttributes() {
      return this.attributes;
   }
}
