package ui.data.naming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.utils.collection.couples.Pair;

/**
 * Maintains a registry of names, one registry per object and subsystem key.
 * A name registry will maintain strings containing names.
 */
public class NameRegistry
{
   /**
    * Shared by every registry, keyed by (floorplan, subsystem) pair, so one object/subsystem pair
    * always maps to one registry until release() drops it. Access is unsynchronized.
    */
   private static HashMap      instances = new HashMap( );

   /**
    * Names kept in insertion order; duplicates are kept out by add(), not by the list itself.
    */
   private ArrayList           names     = new ArrayList( );
   private String              m_prefix  = "result_";
   private Pair                key;

   private NameRegistry( Pair key )
   {
      this.key = key;
   }

   public static NameRegistry getOrCreate( Floorplan obj, String subsystem )
   {
      Pair key = new Pair( obj, subsystem );
      NameRegistry instance = (NameRegistry) instances.get( key );

      if ( instance == null )
      {
         instance = new NameRegistry( key );

         instances.put( key, instance );
      }

      return instance;
   }
   
   /**
    * Returns the live list, so changes made by callers bypass the duplicate check in add().
    */
   public ArrayList getNames( )
   {
      return names;
   }

   /**
    * Adds the name to our list, but only if it does not already exist.
    */
   public void add( String name )
   {
      if ( !contains( name ) )
      {
         names.add( name );
      }
   }

   /**
    * Attempts to remove the name, return true if the name existed and was
    * removed.
    */
   public boolean remove( String name )
   {
      return names.remove( name );
   }

   /**
    * Use this method to indicate that no further items will be added to this
    * list and it can be cleaned.
    */
   public void release( )
   {
      // Clearing and unregistering means a later getOrCreate with the same key builds a fresh,
      // empty registry; any caller still holding this one keeps a detached instance.
      names.clear( );

      instances.remove( key );
   }

   /**
    * Attempts to find the name in our list, returning the name if found or null
    * otherwise.
    */
   public String find( String name )
   {
      String found = null;
      Iterator i = names.iterator( );

      while ( i.hasNext( ) )
      {
         String s = (String) i.next( );

         // Calling equals on the argument means a null name throws rather than matching.
         if ( name.equals( s ) )
         {
            found = s;

            break;
         }
      }

      return found;
   }

   /**
    * Returns true if the name is registered in our list.
    */
   public boolean contains( String name )
   {
      String found = find( name );

      return found != null;
   }

   public void setPrefix( String prefix )
   {
      m_prefix = prefix;
   }

   /**
    * Returns a name that does not already exist in our list.
    */
   public String generateUniqueName( )
   {
      String model;
      int idx = 1;

      while ( true )
      {
         model = m_prefix + idx++;

         if ( !contains( model ) )
         {
            break;
         }
      }

      return model;
   }
}
