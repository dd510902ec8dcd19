/*
 * A cascade table row shown as "Unused". Column 0 returns the row itself, so its toString text is
 * displayed, and other columns are empty.
 */
package ui.views;

class PlaceholderNode extends CascadeTableRow implements NodeMarker, SelectableMarker
{
   final DciCascadePanel owner;

   PlaceholderNode( DciCascadePanel owner )
   {
      super( owner );
      this.owner = owner;
   }

   @Override
   public Object getValueAt( int column )
   {
      return column == 0 ? this : null;
   }

   @Override
   public String toString()
   {
      return "Unused";
   }
}
