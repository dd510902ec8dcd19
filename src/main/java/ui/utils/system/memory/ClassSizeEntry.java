/*
 * Holds a name, a count and a byte size for the memory reports. Entries sort largest first: by
 * count descending, then size descending, or by size alone when count is -1.
 */
package ui.utils.system.memory;

import ui.utils.NumberUtils;

class ClassSizeEntry implements Comparable
{
   protected String m_name;

   protected Long size;
   protected Long count;

   ClassSizeEntry( final String p_name, final long p_count, final long p_size )
   {
      m_name = p_name;
      size = p_size;
      count = p_count;
   }

   /**
    * Example: (count 5, size 50) sorts before (count 3, size 100), and equal counts fall back to
    * comparing sizes.
    */
   public int compareBySize( final ClassSizeEntry p_entryToCompare )
   {
      if ( count == -1 )
      {
         return p_entryToCompare.size.compareTo( size );
      }

      if ( p_entryToCompare.count.equals( count ) )
      {
         return p_entryToCompare.size.compareTo( size );
      }

      return p_entryToCompare.count.compareTo( count );
   }

   @Override
   public String toString()
   {
      // With count -1 only the name and the SI-formatted size are printed.
      if ( count != -1 )
         return m_name + ": " + count + " (" + NumberUtils.formatWithSiPrefix( size, "B" ) + ")";
      return m_name + ": " + NumberUtils.formatWithSiPrefix( size, "B" );
   }

   @Override
   public int compareTo( Object o )
   {
      return compareBySize( (ClassSizeEntry) o );
   }
}
