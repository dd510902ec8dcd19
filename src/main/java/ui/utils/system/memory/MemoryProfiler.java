/*
 * Measures the running application's memory through an Instrumentation that this class gets by
 * attaching itself as an agent to its own VM. init runs AgentAttachAction, which calls
 * createAgentJar to write a temporary jar whose manifest names this class as Agent-Class and then
 * calls attachAgent to load it; the VM then calls agentmain, which stores the Instrumentation in
 * the static field. Every sizing method reads that shared field, so init must succeed first. The
 * reports walk loaded classes or an object graph, size them as ClassSizeEntry items, sort them
 * largest first and write them as text files.
 */
package ui.utils.system.memory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.instrument.Instrumentation;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

/**
 * Uses an instrumentation agent attached to the running VM to measure the memory usage of the application
 *
 */
public class MemoryProfiler
{
   /**
    * Set only by setInstrumentation, setInstrumentationFromAgent or agentmain, and null until the
    * agent has loaded; sizeOf and getLoadedClassesAfterGc read it.
    */
   private static Instrumentation instrumentation;

   /** Convenience method to log elapsed time since a given start time */
   public static void logElapsedTime( final String p_message, final long p_startTime )
   {
      String elapsedMillis = TimeUtils.getTimeDiffInSecondsAsString( p_startTime );
      HSystem.log( p_message + " Elapsed Time: " + elapsedMillis, false, HSystem.isGuiArchitectOrRegressionMode() );
   }

   /** records time elapse for expensive tasks, filters out the display of small times */
   public static void logElapsedTimeIfOver( final String p_message, final long p_startTime, final float p_minimumSeconds )
   {
      // Example: with p_minimumSeconds 0.5, a task that took 0.2 s logs nothing and one that took
      // 1.3 s is logged.
      if ( TimeUtils.getTimeDiffInSeconds( p_startTime ) < p_minimumSeconds )
      {
         return;
      }

      String elapsedMillis = TimeUtils.getTimeDiffInSecondsAsString( p_startTime );
      HSystem.log( p_message + " elapsed time: " + elapsedMillis, false, HSystem.isGuiArchitectOrRegressionMode() );
   }

   /** Returns a list of all Class's loaded after a garbage collection */
   public static List getLoadedClassesAfterGc()
   {
      // Waits one second after HMemoryUtils.trashcanNow so that call has had time to act before
      // the snapshot is taken.
      HMemoryUtils.trashcanNow();
      HSystem.sleep( 1000 );
      Class[] allLoadedClasses = instrumentation.getAllLoadedClasses();
      // The result is a fixed-size list view backed by the array from getAllLoadedClasses.
      return Arrays.asList( allLoadedClasses );
   }

   /** Writes a text file of obtained Class sizes, sorted by the largest classes */
   @SuppressWarnings("unchecked")
   public static void writeClassSizes( final String p_outputFilepath )
   {
      List loadedClassesAfterGc = getLoadedClassesAfterGc();
      ArrayList classSizeList = new ArrayList( loadedClassesAfterGc.size() );
      for ( Class next : (List<Class>) loadedClassesAfterGc )
      {
         // A count of -1 marks the entry as size-only, so ClassSizeEntry sorts it by size alone
         // and prints no count. sizeOf here measures the Class object itself, not the instances of
         // that class.
         ClassSizeEntry entry = new ClassSizeEntry( next.toString(), -1, sizeOf( next ) );
         classSizeList.add( entry );
      }

      // Sorts largest first, following ClassSizeEntry.compareBySize.
      Collections.sort( classSizeList );
      // Thirty characters per line is only the initial capacity; the builder grows when lines are
      // longer.
      StringBuilder outputBuilder = new StringBuilder( classSizeList.size() * 30 );
      for ( ClassSizeEntry next : (ArrayList<ClassSizeEntry>) classSizeList )
      {
         outputBuilder.append( next.toString() );
         Strings.appendNewLine( outputBuilder );
      }

      try
      {
         HFileUtils.writeStringToFile( outputBuilder.toString(), p_outputFilepath );
      }
      catch ( Exception e )
      {
         // Write failures go only to HSystem.debug and are not rethrown, so the caller gets no
         // sign that the file was not written.
         HSystem.debug( e );
      }
   }

   /** Writes a text file of obtained Class counts and sizes, grouped by top-level class */
   @SuppressWarnings("unchecked")
   public static void writePackageSizes( final String p_outputFilepath )
   {
      List loadedClassesAfterGc = getLoadedClassesAfterGc();
      HashMap classSizeMap = new HashMap( 5000 );
      for ( Class next : (List<Class>) loadedClassesAfterGc )
      {
         // Class.toString yields text like "class ui.views.GradientLabel$1" or "interface ...", so
         // the kind prefix stays part of the grouping key.
         String className = next.toString();
         if ( !Strings.isValid( className ) )
         {
            continue;
         }

         int atIndex = className.indexOf( '@' );
         if ( atIndex != -1 )
         {
            className = className.substring( 0, atIndex );
         }

         // Skip java and javax classes
         if ( !className.contains( " ui." ) )
         {
            continue;
         }

         // Cut off nested class dollar signs
         int dollarSignIndex = className.indexOf( '$' );
         // Example: "class ui.views.GradientLabel$1" becomes "class ui.views.GradientLabel", so
         // nested and anonymous classes are counted under their top-level class.
         if ( dollarSignIndex != -1 )
         {
            className = className.substring( 0, dollarSignIndex );
         }

         // Each key maps to a list of every loaded Class grouped under it.
         if ( classSizeMap.containsKey( className ) )
         {
            ArrayList classes = (ArrayList) classSizeMap.get( className );
            classes.add( next );
            classSizeMap.put( className, classes );
         }
         else
         {
            ArrayList classes = new ArrayList( 1 );
            classes.add( next );
            classSizeMap.put( className, classes );
         }
      }

      ArrayList classSizeList = new ArrayList( classSizeMap.size() );
      Set keys = classSizeMap.keySet();
      for ( Object next2 : keys )
      {
         String className = (String) next2;
         ArrayList classes = (ArrayList) classSizeMap.get( className );
         long totalSize = 0;
         for ( Object next3 : classes )
         {
            totalSize += sizeOf( next3 );
         }
         // Example: a key grouping GradientLabel and GradientLabel$1 gets count 2 and a size equal
         // to the summed shallow sizes of those two Class objects.
         ClassSizeEntry entry = new ClassSizeEntry( className, classes.size(), totalSize );
         classSizeList.add( entry );
      }

      // HashMap iteration order is unspecified, so entries that compare equal may appear in any
      // order in the file.
      Collections.sort( classSizeList );
      StringBuilder outputBuilder = new StringBuilder( classSizeList.size() * 30 );
      for ( ClassSizeEntry next : (ArrayList<ClassSizeEntry>) classSizeList )
      {
         outputBuilder.append( next.toString() );
         Strings.appendNewLine( outputBuilder );
      }

      try
      {
         HFileUtils.writeStringToFile( outputBuilder.toString(), p_outputFilepath );
      }
      catch ( Exception e )
      {
         HSystem.debug( e );
      }
   }

   /** Writes a thread dump logging all threads running when called */
   public static void writeThreadDump( final String p_outputFilepath )
   {
      // Writes one line per live thread: its name followed by its state in parentheses, such as
      // "main (RUNNABLE)".
      ThreadInfo[] allThreads = HSystem.getAllLiveThreads();
      StringBuilder builder = new StringBuilder( allThreads.length * 30 );
      for ( ThreadInfo next : allThreads )
      {
         builder.append( next.getThreadName() + " (" + next.getThreadState() + ")" );
         Strings.appendNewLine( builder );
      }

      try
      {
         HFileUtils.writeStringToFile( builder.toString(), p_outputFilepath );
      }
      catch ( Exception e )
      {
         HSystem.debug( e );
      }
   }

   /**
    * Returns the shallow size only; referenced objects are not included. Values that
    * HCollectionUtils.isPrimitiveObject accepts count as 0 without asking the Instrumentation.
    */
   public static long sizeOf( Object p_obj )
   {
      if ( HCollectionUtils.isPrimitiveObject( p_obj ) )
      {
         return 0;
      }

      return instrumentation.getObjectSize( p_obj );
   }

   /**
    * Uses an explicit stack instead of recursion, so deep object graphs cannot overflow the call
    * stack. The IdentityHashMap is a visited set by reference: two equal but distinct objects are
    * both counted, and cycles end because an object already in the map adds 0. An object may be
    * pushed many times, but only its first pop adds its shallow size. A null p_obj yields 0.
    */
   public static long deepSize( Object p_obj )
   {
      IdentityHashMap visited = new IdentityHashMap();
      Stack stack = new Stack();
      stack.push( p_obj );

      long result = 0;
      do
      {
         result += internalDeepSize( stack.pop(), stack, visited );
      }
      while ( !stack.isEmpty() );
      return result;
   }

   /**
    * Walks the same graph as deepSize, but instead of summing it collects every Class object
    * reached through fields or array elements. It then groups them like writePackageSizes, except
    * that the key is not cut at '$' and the filter text is " ui" without the dot.
    */
   public static long deepSizeByPackage( Object p_obj )
   {
      HMemoryUtils.trashcanNow();
      HSystem.sleep( 1000 );

      IdentityHashMap visited = new IdentityHashMap();
      Stack stack = new Stack();
      // 100000 is only the initial capacity of the collected list.
      ArrayList classList = new ArrayList( 100000 );
      stack.push( p_obj );

      do
      {
         internalDeepProcess( stack.pop(), stack, visited, classList );
      }
      while ( !stack.isEmpty() );
      HashMap classSizeMap = new HashMap( 5000 );
      for ( Object next : classList )
      {
         String className = next.toString();
         if ( !Strings.isValid( className ) )
         {
            continue;
         }

         int atIndex = className.indexOf( '@' );
         if ( atIndex != -1 )
         {
            className = className.substring( 0, atIndex );
         }

         // Skip java and javax classes
         if ( !className.contains( " ui" ) )
         {
            continue;
         }

         if ( classSizeMap.containsKey( className ) )
         {
            ArrayList classes = (ArrayList) classSizeMap.get( className );
            classes.add( next );
            classSizeMap.put( className, classes );
         }
         else
         {
            ArrayList classes = new ArrayList( 1 );
            classes.add( next );
            classSizeMap.put( className, classes );
         }
      }

      ArrayList classSizeList = new ArrayList( classSizeMap.size() );
      Set keys = classSizeMap.keySet();
      for ( Object next2 : keys )
      {
         String className = (String) next2;
         ArrayList classes = (ArrayList) classSizeMap.get( className );
         long totalSize = 0;
         for ( Object next3 : classes )
         {
            totalSize += sizeOf( next3 );
         }
         ClassSizeEntry entry = new ClassSizeEntry( className, classes.size(), totalSize );
         classSizeList.add( entry );
      }

      Collections.sort( classSizeList );
      return 0;
   }

   /**
    * Synchronized so that concurrent callers build jars and attach one after another. Each call
    * writes a new jar and attaches again.
    */
   public static synchronized void init()
   {
      // The action returns null whether or not attaching worked, so success shows only as
      // instrumentation becoming non-null.
      AccessController.doPrivileged( new AgentAttachAction() );
   }

   public static void setInstrumentation( String name, Instrumentation instrumentation )
   {
      MemoryProfiler.instrumentation = instrumentation;
   }

   public static void setInstrumentationFromAgent( String args, Instrumentation instrumentation )
   {
      MemoryProfiler.instrumentation = instrumentation;
   }

   /**
    * The JVM calls this entry point when the jar from createAgentJar is loaded, because the
    * manifest names this class as Agent-Class; it must stay public static with this signature.
    */
   public static void agentmain( String args, Instrumentation instrumentation )
   {
      setInstrumentationFromAgent( args, instrumentation );
   }

   /**
    * Nulls, objects already visited and values that HCollectionUtils.isPrimitiveObject accepts are
    * neither walked nor sized.
    */
   private static boolean isSkippable( Object p_obj, Map p_searched )
   {
      return ( p_obj == null || p_searched.containsKey( p_obj ) || HCollectionUtils.isPrimitiveObject( p_obj ) );

   }

   @SuppressWarnings("unchecked")
   private static long internalDeepSize( Object p_obj, Stack p_stack, Map p_searched )
   {
      if ( isSkippable( p_obj, p_searched ) )
      {
         return 0L;
      }

      // Arrays have no declared fields, so their elements are pushed instead. For other objects,
      // the fields of the class and of each superclass up to Object are pushed.
      Class searchClass = p_obj.getClass();
      if ( searchClass.isArray() )
      {
         pushArrayElements( searchClass, p_obj, p_stack );
      }
      else
      {
         while ( searchClass != null )
         {
            Field[] fields = searchClass.getDeclaredFields();
            for ( Field next : fields )
            {
               // Static fields belong to the class, not the instance, and primitive fields are
               // already inside the shallow size, so only instance reference fields are followed.
               if ( Modifier.isStatic( next.getModifiers() ) || next.getType().isPrimitive() )
               {
                  continue;
               }

               // Needed to read private fields; on module-restricted classes this call may throw,
               // and such a field is then skipped.
               try
               {
                  next.setAccessible( true );
                  p_stack.add( next.get( p_obj ) );
               }
               catch ( IllegalAccessException | RuntimeException e )
               {
                  HSystem.debug( e );
               }
            }

            // Stops at Object, whose getSuperclass returns null, so inherited private fields are
            // followed too.
            searchClass = searchClass.getSuperclass();
         }
      }

      // An object is marked visited only after its fields are pushed, so a self reference is
      // pushed once more and skipped when it is popped.
      p_searched.put( p_obj, null );
      return sizeOf( p_obj );
   }

   private static void pushArrayElements( Class p_arrayClass, Object p_obj, Stack p_stack )
   {
      // Elements of a primitive array are part of the array's shallow size, so nothing is pushed.
      // Null elements of object arrays are pushed and skipped later by isSkippable.
      if ( p_arrayClass.getComponentType().isPrimitive() )
      {
         return;
      }

      int arrayLength = Array.getLength( p_obj );
      for ( int i = 0; i < arrayLength; i++ )
      {
         p_stack.add( Array.get( p_obj, i ) );
      }
   }

   @SuppressWarnings("unchecked")
   private static void internalDeepProcess( Object p_obj, Stack p_stack, Map p_searched, ArrayList p_foundClasses )
   {
      if ( isSkippable( p_obj, p_searched ) )
      {
         return;
      }

      Class searchClass = p_obj.getClass();
      if ( searchClass.isArray() )
      {
         pushArrayElements( searchClass, p_obj, p_stack );
      }
      else
      {
         while ( searchClass != null )
         {
            Field[] fields = searchClass.getDeclaredFields();
            for ( Field next : fields )
            {
               if ( Modifier.isStatic( next.getModifiers() ) || next.getType().isPrimitive() )
               {
                  continue;
               }

               next.setAccessible( true );
               try
               {
                  p_stack.add( next.get( p_obj ) );
               }
               catch ( IllegalAccessException e )
               {
                  HSystem.debug( e );
               }
            }

            searchClass = searchClass.getSuperclass();
         }
      }

      p_searched.put( p_obj, null );
      // Only Class objects reached in the graph are collected, for example ones held in fields of
      // type Class.
      if ( p_obj instanceof Class )
      {
         p_foundClasses.add( p_obj );
      }
   }

   /**
    * Returns the jar's absolute path, or null if the temp file or the zip cannot be written.
    * deleteOnExit removes the jar when the VM exits normally.
    */
   static String createAgentJar()
   {
      File agentJar;
      try
      {
         // A new uniquely named jar file is created in the temp directory on each call.
         agentJar = File.createTempFile( MemoryProfiler.class.getName(), ".jar" );
         agentJar.deleteOnExit();
      }
      catch ( IOException e )
      {
         HSystem.debug( e );
         return null;
      }

      try
      {
         try ( ZipOutputStream jos = new ZipOutputStream( new FileOutputStream( agentJar ) ) )
         {
            // Create the manifest file
            try ( PrintWriter writer = new PrintWriter( new OutputStreamWriter( jos ) ) )
            {
               // The entry must be opened before writing so the manifest lines land in
               // META-INF/MANIFEST.MF. PrintWriter buffers the lines; closing it when this block
               // exits flushes them into the entry and closes the zip. The path is returned only
               // after both resources are closed, so the jar is complete when the caller uses it.
               jos.putNextEntry( new ZipEntry( "META-INF/MANIFEST.MF" ) );
               writer.println( "Agent-Class: " + MemoryProfiler.class.getName() );
               writer.println( "Can-Redefine-Classes: true" );
               writer.println( "Can-Retransform-Classes: true" );
               return agentJar.getAbsolutePath();
            }
         }
      }
      catch ( IOException e )
      {
         HSystem.debug( e );
         return null;
      }
   }

   /**
    * p_virtualMachineClass is used by method name and must have a static attach(String) plus
    * instance methods loadAgent(String) and detach. attach receives this process's pid, so the
    * agent loads into the running VM.
    */
   static void attachAgent( String p_agentJarFilepath, Class p_virtualMachineClass )
   {
      // Reflection is used because the VM class is loaded at runtime.
      try
      {
         String currentPid = Integer.toString( HSystem.getPid() );
         if ( currentPid == null )
         {
            return;
         }
         Object vm = p_virtualMachineClass.getMethod( "attach", String.class ).invoke( null, currentPid );
         p_virtualMachineClass.getMethod( "loadAgent", String.class ).invoke( vm, p_agentJarFilepath );
         // Detaching ends the attach connection; the loaded agent and the Instrumentation it
         // stored stay in place.
         p_virtualMachineClass.getMethod( "detach" ).invoke( vm );
      }
      catch ( Throwable e )
      {
         // Failures are ignored
      }
   }
}
