/*
 * Converts up to three numbers to and from the text form "{a b c}", where a missing value leaves
 * its slot empty between single-space separators. The format methods take explicit values, the
 * project's int and float vectors, or raw collections of numbers or numeric text, and they return
 * null when nothing usable is given. The parse methods strip the braces, split on
 * RenameClockConstraint.SEPARATOR and pad the result with null to ITEM_COUNT entries. For example,
 * "{1  3}" parses to [1, null, 3].
 */
package ui.data.timing.sdc;

import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntVector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers that format up to three values as a brace-enclosed, space-separated
 * list and parse such lists back.
 */
public class EdgeUtils
   {
   
   /**
    * If all three values are null, the result is null rather than "{  }". Otherwise both
    * separators are always written, so a null leaves an empty slot: (1, null, 3) gives "{1  3}"
    * and (null, 2, null) gives "{ 2 }".
    */
   public static String formatTriple(Number first, Number second, Number third)
      {
      if ((first == null) && (second == null) && (third == null))
         { return null; }
         
      StringBuilder sb = new StringBuilder("{");
      if (first != null)
         {
         sb.append(first);
         }
      sb.append(" ");
      if (second != null)
         {
         sb.append(second);
         }
      sb.append(" ");
      if (third != null)
         {
         sb.append(third);
         }
      sb.append("}");
      return sb.toString();
      }

   /**
    * Only the first three elements are written, so 4, 5, 6, 7 gives "{4 5 6}". A shorter vector
    * gives fewer slots, for example "{4 5}", and these are not padded. A null or empty vector
    * gives null.
    */
   public static String formatIntList(IntVector v)
      {
      if ((v != null) && (v.size() > 0))
         {
         StringBuilder sb = new StringBuilder("{");
         IntIterator it = v.createIter();
         for (int count = 0; (it.hasNext() && (count < 3)); count++)
            {
            // A separator goes before every slot after the first, even when that slot's value is
            // null, so each value keeps its position.
            if (count != 0)
               { sb.append(" "); }
               
             Integer val = it.next();
             if (val != null)
                { sb.append(val); }
            }
         sb.append("}");
         return sb.toString();
         }
      
      return null;
      }

   /**
    * Same layout as formatIntList, with each value in Float's string form, so 3 appears as "3.0".
    */
   public static String formatFloatList(FloatVector v)
      {
      if ((v != null) && (v.size() > 0))
         {
         StringBuilder sb = new StringBuilder("{");
         FloatIterator it = v.createIter();
         for (int count = 0; (it.hasNext() && (count < 3)); count++)
            {
            if (count != 0)
               { sb.append(" "); }
               
             Float val = it.next();
             if (val != null)
                { sb.append(val); }
            }
         sb.append("}");
         return sb.toString();
         }
      
      return null;
      }

   /**
    * Integer elements are used as they are, and any other element's toString is parsed as an int.
    * A null or unparsable element leaves an empty slot. Only the first three elements are read,
    * and if none of them yields a value the result is null even for a non-empty collection: ["7",
    * "x", 9] gives "{7  9}", while ["x", null] gives null.
    */
   public static String formatIntCollection(Collection c)
      {
      if ((c != null) && (c.size() > 0))
         {
         boolean at_least_one = false;
         StringBuilder sb = new StringBuilder("{");
         Iterator it = c.iterator();
         for (int count = 0; (it.hasNext() && (count < 3)); count++)
            {
            Integer val = null;
            if (count != 0)
               { sb.append(" "); }
               
            Object obj = it.next();
            if (obj != null)
               {
               if (obj instanceof Integer)
                  {
                  val = (Integer) obj;
                  at_least_one = true;
                  }
               else
                  {
                  try
                     {
                     // Text such as "2.5" or " 5" is not a plain int, so it throws here and its
                     // slot stays empty.
                     val = Integer.parseInt(obj.toString());
                     at_least_one = true;
                     }
                  catch (Exception ex)
                     { val = null; }
                  }
               }
                  
             if (val != null)
                { sb.append(val); }
            }
            
         if (!at_least_one)
            { return null; }
         
         sb.append("}");
         return sb.toString();
         }
      
      return null;
      }

   /**
    * Float elements are kept, and others go through Float.parseFloat on their text. So "2.5" and
    * an Integer 4 both count, and the Integer is written as "4.0".
    */
   public static String formatFloatCollection(Collection c)
      {
      if ((c != null) && (c.size() > 0))
         {
         boolean at_least_one = false;
         StringBuilder sb = new StringBuilder("{");
         Iterator it = c.iterator();
         for (int count = 0; (it.hasNext() && (count < 3)); count++)
            {
            Float val = null;
            if (count != 0)
               { sb.append(" "); }
               
            Object obj = it.next();
            if (obj != null)
               {
               if (obj instanceof Float)
                  {
                  val = (Float) obj;
                  at_least_one = true;
                  }
               else
                  {
                  try
                     {
                     val = Float.parseFloat(obj.toString());
                     at_least_one = true;
                     }
                  catch (Exception ex)
                     { val = null; }
                  }
               }
                  
             if (val != null)
                { sb.append(val); }
            }
            
         if (!at_least_one)
            { return null; }
         
         sb.append("}");
         return sb.toString();
         }
      
      return null;
      }


   /**
    * Takes the text between the first "{" and the last "}", where a missing brace means the
    * string's start or end. It splits that text on single spaces and parses up to three parts, so
    * "{1  3}" gives "1", "", "3" and then [1, null, 3]. A part that fails to parse, including an
    * empty one, becomes null. The method returns null when no part parsed.
    */
   public static ArrayList parseIntList(String str)
      {
      if (str == null)
         { return null; }
         
      int start_pos = str.indexOf(RenameClockConstraint.OPEN_BRACE);
      if (start_pos < 0)
         { start_pos = 0; }
      else
         { start_pos += RenameClockConstraint.OPEN_BRACE.length(); }

      int end_pos = str.lastIndexOf(RenameClockConstraint.CLOSE_BRACE);
      if (end_pos < 0)
         { end_pos = str.length(); }
         
      String sstr = str.substring(start_pos, end_pos);
      
      ArrayList al = new ArrayList(RenameClockConstraint.ITEM_COUNT);
      // String.split drops trailing empty strings, so "5  " yields one part and the loop pads the
      // other two slots with null.
      String[] components = sstr.split(RenameClockConstraint.SEPARATOR);
      boolean found_some = false;
      for (int count = 0; (count < RenameClockConstraint.ITEM_COUNT); count++)
         {
         Integer val = null;
         if (count < components.length)
            {
            String strc = components[count];
            try
               {
               val = Integer.parseInt(strc);
               found_some = true;
               }
            catch (Exception ex)
               { val = null; }
            }
         al.add(val);
         }
         
      // An all-null list is returned as null, so "{ }" and "{x}" look the same to callers as
      // missing input.
      return ((found_some)? al : null);
      }

   /**
    * Float version of parseIntList, with the same brace stripping, splitting and null padding; "3"
    * parses to 3.0.
    */
   public static ArrayList parseFloatList(String str)
      {
      if (str == null)
         { return null; }
         
      int start_pos = str.indexOf(RenameClockConstraint.OPEN_BRACE);
      if (start_pos < 0)
         { start_pos = 0; }
      else
         { start_pos += RenameClockConstraint.OPEN_BRACE.length(); }

      int end_pos = str.lastIndexOf(RenameClockConstraint.CLOSE_BRACE);
      if (end_pos < 0)
         { end_pos = str.length(); }
         
      String sstr = str.substring(start_pos, end_pos);
      
      ArrayList al = new ArrayList(RenameClockConstraint.ITEM_COUNT);
      String[] components = sstr.split(RenameClockConstraint.SEPARATOR);
      boolean found_some = false;
      for (int count = 0; (count < RenameClockConstraint.ITEM_COUNT); count++)
         {
         Float val = null;
         if (count < components.length)
            {
            String strc = components[count];
            try
               {
               val = Float.parseFloat(strc);
               found_some = true;
               }
            catch (Exception ex)
               { val = null; }
            }
         al.add(val);
         }
         
      return ((found_some)? al : null);
      }

   }
