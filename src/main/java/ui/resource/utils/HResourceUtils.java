/*
 * Holds one static Properties table of resource descriptions and answers lookups against it.
 * loadResourceProperties picks a locale-specific file under the application root, or else the
 * default file, and loadResourcePropertiesFile replaces the table with that file's contents;
 * setDescription adds single entries. Description getters go through getWrappedDescription and
 * lookupDescription, which return an empty string or a diagnostic text for missing keys, depending
 * on the i18n display flag. Engine keys are built from a group and a name, and names that start
 * with tcl. or equal is_enabled go to the flow_step group. Component checks report whether a Swing
 * component carries a resource or a name, and print warnings in GUI architect mode.
 */
package ui.resource.utils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import ui.data.common.EnvUtils;
import ui.dlg.templates.WebTalkDialog;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.PropertiesUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class HResourceUtils
{
  /**
   * PREFIX and SUFFIX build the locale file names, such as pa.properties, and PREFIX also starts
   * the engine key namespace pa.engine.
   */
  private static final String PREFIX          = "pa";
  private static final String SUFFIX          = ".properties";
  private static final String PROPERTIES_FILE = "pa" + SUFFIX;
  
  /**
   * Always joined with forward slashes; only the default-file path is later passed through
   * getOSIndependentPath.
   */
  private static final String LOCALE_DIR = "doc" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "locale";
  
  /**
   * This entry is removed after each file load, so it is never returned as a description.
   */
  private static final String VERSION_KEY = "VERSION";
  
  public static String ms_tipUseCaption = null;
  
  //--------------------------------------------------------------------------
  private static Properties properties = new Properties(); 

  //--------------------------------------------------------------------------
  public static boolean hasResourceProperties() {
      // True once a load or setDescription has stored at least one entry; a loaded file that held
      // only VERSION leaves the table empty.
      return !properties.isEmpty();
  }
  
  //--------------------------------------------------------------------------
  public static HResource getResource( final Component component )
  {
    // Only components that implement ResourceHolder can carry a resource; any other component,
    // including null, yields null.
    if( component instanceof ResourceHolder )
    {
      final ResourceHolder resourceHolder = (ResourceHolder) component;
      return resourceHolder.getResource();
    }
    
    return null;
  }

  //--------------------------------------------------------------------------
  public static boolean isValid( final HResource resource )
  {
    // Only a null check; a resource whose key is null still counts as valid.
    return (resource != null);
  }

  //--------------------------------------------------------------------------
  public static boolean hasResource( final Component component )
  {
    return (getResource( component ) != null);
  }
  
  public static String getEnumName(final Component component) {
      // There is no null check here, so a component without a resource throws
      // NullPointerException; callers should test hasResource first.
      return getResource( component ).getEnumName();
  }
  
  //--------------------------------------------------------------------------
  public static boolean hasResource(       final Component component, 
                                           final boolean   warnIfMissing )
  {
    boolean hasResource = (getResource( component ) != null);
  
    // A warning is printed only when nothing was found, the caller asked for warnings, and GUI
    // architect mode is on while robot and SDX modes are off.
    if( !hasResource && warnIfMissing && 
        HSystem.isGuiArchitectMode()  && 
        !HSystem.isRobotRunningMode() &&
        !HSystem.isSDXMode() )
    {
      final String componentName = 
        SwingUtils.getSimpleClassName( component, true, true );  

      if( Strings.isValid( componentName ) )
      {
        // A ResourceHolder that returned null gets a missing-resource warning; any other component
        // is reported only if it also has no name passing Strings.isValid.
        if( component instanceof ResourceHolder )
        {
          HSystem.out( "=====================================================================================================" );
          HSystem.out( "Warning Missing Resource: '" + componentName + "'");
          HSystem.out( "=====================================================================================================" );
        }
        else if( !Strings.isValid( component.getName() ) )
        {
          HSystem.out( "=====================================================================================================" );
          HSystem.out( "Warning Missing Name: '"     + componentName + "'");
          HSystem.out( "=====================================================================================================" );
        }
      }
    }

    return hasResource;
  }  

  //**************************************************************************
  public static boolean hasResourceOrName( final Component component, 
                                           final boolean   warnIfMissing )
  {
    // Unlike hasResource, a component name alone counts as success; getName is called even for a
    // null component, which then throws.
    boolean hasResourceOrName = 
      (getResource( component ) != null) ||
      (Strings.isValid( component.getName() ));
  
    if( !hasResourceOrName && warnIfMissing && 
        HSystem.isGuiArchitectMode()  && 
        !HSystem.isRobotRunningMode() &&
        !HSystem.isSDXMode() )
    {
      final String componentName = 
        SwingUtils.getSimpleClassName( component, true, true );  

      if( Strings.isValid( componentName ) )
      {
        // Same reporting as hasResource; a ResourceHolder reaching this point has neither a
        // resource nor a name.
        if( component instanceof ResourceHolder )
        {
          HSystem.out( "=====================================================================================================" );
          HSystem.out( "Warning Missing Resource: '" + componentName + "'");
          HSystem.out( "=====================================================================================================" );
        }
        else if( !Strings.isValid( component.getName() ) )
        {
          HSystem.out( "=====================================================================================================" );
          HSystem.out( "Warning Missing Name: '"     + componentName + "'");
          HSystem.out( "=====================================================================================================" );
        }
      }
    }

    return hasResourceOrName;
  }

  //--------------------------------------------------------------------------
  public static String getDescription( final HResource     resource,
                                       final boolean       wrap )
  {
    // A null resource goes straight to lookupDescription(null), which returns an empty string and,
    // with i18n display on, dumps a stack trace that shows the caller.
    if (resource == null) {
      return lookupDescription(null);
    }

    return getWrappedDescription( resource.getKey(), wrap );
  }

  
  //--------------------------------------------------------------------------
  public static String getDescription(       final Command command, final boolean wrap )
  {
    // Throws if command is null; a command without a resource takes the null-resource branch
    // above.
    return getDescription( command.getResource(), wrap );
    
  }
  
  //--------------------------------------------------------------------------
  public static String getDescription( final HResource resource )
  {
    // show WebTalk keys/descriptions
    if( HSystem.showWebtalkResources() && resource != null )
    {
    	String description      = getDescription( resource, false );
    	// The key is everything after the first dot of the enum name, lower-cased, so Foo.BAR_X
    	// gives bar_x; with no dot, indexOf returns -1 and the whole name is kept.
    	String keyFromEnumname = resource.getEnumName().substring( resource.getEnumName().indexOf( '.' ) +1 );
    	keyFromEnumname = keyFromEnumname.toLowerCase();
    	// A null count means WebTalkDialog has no data for this key, and the returned text says so
    	// instead of giving a count.
    	final Integer count = WebTalkDialog.getCount(keyFromEnumname);  //get the count
    	return "Resource key: "+keyFromEnumname+
    			(count != null ? ", Used count: "+count.toString() : "Resource not found in webtalk data")+
	    	   " ("+description+")";
    }

    return getDescription( resource, false );
  }

  //--------------------------------------------------------------------------
  public static String getDescription( final String key )
  {
      // Looks up a raw key without wrapping; a null key yields an empty string.
      return getWrappedDescription(key, false);
  }
  
  //--------------------------------------------------------------------------
  public static String getDescription( final Command command)
  {
    return getDescription( command.getResource() );
  }

  //--------------------------------------------------------------------------
  public static void setDescription( final HResource resource, 
                                     final String    description )
  {
    // Overwrites any existing entry for the key; a later loadResourcePropertiesFile replaces the
    // whole table and drops entries added here.
    properties.put( resource.getKey(), description );
  }
  
 
  //--------------------------------------------------------------------------
  // Loads the language-specific properties file, falling back to the default one.
  public static void loadResourceProperties() {
    
    // Must run first so that getLocaleString reflects the applied preference when the file name is
    // built.
    DateLocaleHelper.applyLanguagePreference();
		  
    EnvUtils envUtils = HSystem.getEnvUtils();

    // look for a language-specific .properties:
    String localeTail = LOCALE_DIR + HFileUtils.LINUX_FILE_SEPARATOR_STR + PREFIX + "_" + DateLocaleHelper.getLocaleString() + SUFFIX;
    
    // If getLocaleString returned de_DE, the tail would be doc/locale/pa_de_DE.properties,
    // resolved against the root that getRDIAppRoot returns for that tail.
    String projectLocalePropertiesPath = envUtils.getRDIAppRoot(localeTail) + HFileUtils.LINUX_FILE_SEPARATOR_STR + localeTail;
    
    File f = new File(projectLocalePropertiesPath);
    // Without a locale file, the default doc/locale/pa.properties is tried; if that load fails
    // too, the current table stays as it was.
    if (f.exists()) {
    	loadResourcePropertiesFile(projectLocalePropertiesPath);
    } else {
    	String propertiesPath = LOCALE_DIR + HFileUtils.LINUX_FILE_SEPARATOR_STR + PROPERTIES_FILE;
    	projectLocalePropertiesPath = HFileUtils.getOSIndependentPath(envUtils.getRDIAppRoot(propertiesPath) + HFileUtils.LINUX_FILE_SEPARATOR_STR + propertiesPath);
    	loadResourcePropertiesFile(projectLocalePropertiesPath);
    }    
  }

  //--------------------------------------------------------------------------
  public static HResource findByKey( final HResource[] resources, final String key )
  {
    // Linear scan that returns the first match or null; it throws if the array is null or an
    // element's getKey returns null.
    for (final HResource res: resources) {
      if( res.getKey().equals( key ) ) {
        return res;
      }
    }
 
    return null;
  }
  
  /**
   * Same scan as findByKey, but it compares getEnumName instead.
   */
  public static HResource findByEnumName( final HResource[] resources, final String enumName )  {
      for (final HResource res: resources) {
        if( res.getEnumName().equals( enumName ) ) {
          return res;
        }
      }
   
      return null;
    }

  //--------------------------------------------------------------------------
  private static String getWrappedDescription(final String key, boolean wrap)
  {
    if (wrap) {
       // Line breaks are inserted so the text fits the tooltip line length
       // HToolTipUtils.TOOLTIP_LINE_LENGTH.
       return Strings.insertNewLines( lookupDescription( key ), HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true );
    }
    return lookupDescription(  key );
  }
  
  //--------------------------------------------------------------------------
  private static String lookupDescription( final String key )
  {
    // Read once, so every branch below uses the same i18n display setting.
    final boolean showI18n = HSystem.isShowI18n();
    
    if( key == null) {
      if( showI18n ) {
        HSystem.out( "HResourceUtils: Key Missing" );
        HSystem.out( "======================================================================" );
        HUtils.dumpStackTrace();
        HSystem.out( "======================================================================" );
      }
      
      return "";
    }
   
    String value = (String) properties.get( key );
    
    if( showI18n && !Strings.isValid( value ) ) {
      HSystem.out( "HResourceUtils: Missing Value for key: " + key );  
    }
    
    value = (String) properties.get( key );
  
    // A value that fails Strings.isValid becomes an empty string, or with i18n display on a
    // diagnostic text that names the key.
    if( !Strings.isValid( value ) ) {
      return (showI18n ? "HResourceUtils: Missing Value for key: " + key : "");
    }
  
    // Values containing MISSING are returned as stored only with i18n display on; otherwise an
    // empty string is returned.
    if (value.contains("MISSING")) 
    	return ( showI18n ? value : "");
    
    return value;
  }

  //--------------------------------------------------------------------------
  public static String getEngineKey( final String group, final String name )
  {
    // Returns null if either part fails Strings.isValid, and getEngineResource then returns null
    // as well.
    if( !Strings.isValid( group ) || !Strings.isValid( name ) ) {
      return null;
    }
    
    String theKey = PREFIX + ".engine." + group + "." ;
    
    // The tcl procs and the predefined steps all belong in the flow_step bucket
    if (name.matches("tcl\\..*") || name.matches("is_enabled")) {
    	theKey = PREFIX + ".engine.flow_step." ;
    }
    return theKey + name.trim().replace( ' ', '_' ).toLowerCase();
  }

  //---------------------------------------------------------------------------
  public static HResource getEngineResource( final String key )
  {
    if( !Strings.isValid( key ) ) {
      return null;
    }

    // A resource is created only when the key has a value in the loaded table, so before any load
    // this returns null.
    final String value = (String) properties.get( key );
    
    if( !Strings.isValid( value ) ) {
      return null;
    }
     
    return new EngineResource( key );
  }

  //---------------------------------------------------------------------------
  public static HResource getEngineResource( final String group, 
                                             final String name )
  {
    return getEngineResource( getEngineKey( group, name ) );
  }
  
  //---------------------------------------------------------------------------
  public static String getEngineDescription( final String group, 
                                             final String name )
  {
    // Builds the same key as getEngineKey but without its validity checks, so a null name throws
    // and a null group becomes the text null inside the key.
    String key = PREFIX + ".engine." + group + "." ;

    // Same flow_step check as in getEngineKey
    if (name.matches("tcl\\..*") || name.matches("is_enabled")) {
    	key = PREFIX + ".engine.flow_step." ;
    }    
    
    return getEngineDescription( key + name.trim().replace( ' ', '_' ).toLowerCase() );
  }
    
  //---------------------------------------------------------------------------
  public static String getEngineDescription( final String key )
  {
    // Works like lookupDescription, but with no stack dump and no special handling of values
    // containing MISSING.
    final boolean showI18n = HSystem.isShowI18n();
    
    if( key == null) {
      if( showI18n ) {
        HSystem.out( "HResourceUtils: Key Missing" );  
      }
      
      return "";
    }
  
    final String value = (String) properties.get( key );
    
    if( !Strings.isValid( value ) ) {
      return (showI18n ? "HResourceUtils: Missing Value for key: " + key : "");
    }
    
    return value;
  }
  
  //---------------------------------------------------------------------------
  //Loads the properties file if it is not empty and exists and is readable.
  public static boolean loadResourcePropertiesFile(String propertiesPath) {
	  // Returns false and keeps the current table if the path fails Strings.isValid or the file is
	  // absent or unreadable.
	  if( Strings.isValid( propertiesPath ) && HFileUtils.existsAndReadable( new File( propertiesPath ) ) ) {
          try {
              // The loaded Properties replaces the table instead of merging into it, so entries
              // from an earlier load or from setDescription are discarded.
              properties = PropertiesUtils.loadProperties(new File(propertiesPath));
              if (properties.getProperty(VERSION_KEY) != null)
              {
            	  // remove from properties..
            	  properties.remove(VERSION_KEY);
              }
              return true;
          } catch (IOException ioe) {
              HSystem.out( "Failed to load resource properties file: " + ioe.getMessage() );  
          }
	  }
   return false;
	  
  }
  
  //--------------------------------------------------------------------------
  public static void error( final String err )
  {
      // Only prints the message inside quotes; it neither throws nor stops the caller.
      HSystem.out( "Resource Error: '" + err + "'" );  
  }
  




}
