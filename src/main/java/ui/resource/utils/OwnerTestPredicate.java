/*
 * Walks a source tree and finds each string literal passed just before a qualified Class_PHRASE
 * constant. It turns each constant into a resource key and writes two outputs sorted by key:
 * key=caption lines in properties form, and enum constant lines. generateTooltips drives the work:
 * scan fills two maps keyed alike, getKey derives the keys, unescape turns the Java literal into
 * its text, and escape writes that text back in properties form.
 */
package ui.resource.utils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Developer tool: gathers the captions the user-interface sources pass together with a resource
 * constant, e.g. new MenuItem("Copy", ResourceStrings.DebugView_COPY), and writes them as
 * resource descriptions.
 */
public class OwnerTestPredicate
{
  /**
   * A string literal followed, as the next argument, by a constant named Class_PHRASE.
   */
  private static final Pattern CAPTION_AND_RESOURCE = Pattern.compile(
    "\"((?:[^\"\\\\\\n]|\\\\.)*)\"\\s*,\\s*(?:\\(\\s*\\(\\s*[\\w.]+\\s*\\)\\s*null\\s*\\)\\s*\\.|(?:[A-Za-z_]\\w*\\.)+)([A-Z][A-Za-z0-9]*(?:_[A-Za-z0-9]+)*)\\b" );

  //--------------------------------------------------------------------------
  /**
   * Scans every .java file under dir. Each caption found is written to outFile as
   * "prefix.Class.phrase=caption", and the matching enum constant, Class_PHRASE("prefix.Class.phrase"),
   * to modeSpecificationFile; both sorted by key. The first caption found for a key is kept.
   */
  public static void generateTooltips( final File   dir,
                                       final String prefix,
                                       final File   outFile,
                                       final File   modeSpecificationFile ) throws IOException
  {
    // Both maps use the same derived key, so the two outputs list the same keys in the same sorted
    // order.
    final Map<String, String> captionsByKey = new TreeMap<String, String>();
    final Map<String, String> constantsByKey = new TreeMap<String, String>();
    scan( dir, prefix, captionsByKey, constantsByKey );

    // PrintWriter creates or empties outFile; if opening it fails, the IOException leaves
    // modeSpecificationFile unwritten as well.
    try( PrintWriter out = new PrintWriter( outFile, "UTF-8" ) )
    {
      for( final Map.Entry<String, String> entry : captionsByKey.entrySet() )
      {
        out.println( entry.getKey() + "=" + escape( entry.getValue() ) );
      }
    }

    try( PrintWriter out = new PrintWriter( modeSpecificationFile, "UTF-8" ) )
    {
      for( final Map.Entry<String, String> entry : constantsByKey.entrySet() )
      {
        // E.g. DebugView_COPY gives DebugView_COPY("pa.DebugView.copy"), with every line ending in
        // a comma, as in an enum list.
        out.println( entry.getValue() + "(\"" + entry.getKey() + "\")," );
      }
    }
  }

  //--------------------------------------------------------------------------
  private static void scan( final File                dir,
                            final String              prefix,
                            final Map<String, String> captionsByKey,
                            final Map<String, String> constantsByKey ) throws IOException
  {
    final File[] files = dir.listFiles();
    // listFiles gives null when dir is not a folder or cannot be read; that folder then adds
    // nothing and raises no error.
    if( files == null )
    {
      return;
    }

    for( final File file : files )
    {
      if( file.isDirectory() )
      {
        scan( file, prefix, captionsByKey, constantsByKey );
      }
      else if( file.getName().endsWith( ".java" ) )
      {
        // The whole file is read as UTF-8, so captions with non-ASCII letters keep them.
        final String text = new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 );
        // A match needs the literal, a comma, then either a qualifier such as ResourceStrings. or
        // a null cast such as ((ResourceStrings) null)., then the constant. An unqualified
        // constant, or a literal holding a raw line break, is not matched. Group 1 is the
        // literal's inside with its escapes still in place; group 2 is the constant name.
        final Matcher matcher = CAPTION_AND_RESOURCE.matcher( text );
        while( matcher.find() )
        {
          final String constant = matcher.group( 2 );
          final String key = getKey( prefix, constant );
          // getKey gives null for names outside the convention, and the containsKey test keeps the
          // first caption met. Which file comes first follows the order of listFiles, which the
          // platform does not define.
          if( key != null && !captionsByKey.containsKey( key ) )
          {
            captionsByKey.put( key, unescape( matcher.group( 1 ) ) );
            constantsByKey.put( key, constant );
          }
        }
      }
    }
  }

  //--------------------------------------------------------------------------
  /**
   * The key of a constant by the resource convention: the class part runs up to the first "_"
   * after which only upper-case letters, digits and "_" follow; the phrase is lower-cased. For
   * example, "pa" and PathMenu_SET_FALSE_PATH give "pa.PathMenu.set_false_path". Null when the
   * name has no such phrase, or no lower-case letter in its class part (e.g. ERROR_MESSAGE).
   */
  private static String getKey( final String prefix, final String constant )
  {
    int index = constant.indexOf( '_' );
    // Tries each underscore from left to right until the rest is only upper case, digits and
    // underscores. E.g. Foo_bar_BAZ fails at the first underscore (bar_BAZ has lower case) and
    // succeeds at the second, giving prefix.Foo_bar.baz.
    while( index > 0 )
    {
      final String phrase = constant.substring( index + 1 );
      if( phrase.matches( "[A-Z0-9][A-Z0-9_]*" ) )
      {
        if( constant.substring( 0, index ).equals( constant.substring( 0, index ).toUpperCase() ) )
        {
          return null;
        }
        return prefix + "." + constant.substring( 0, index ) + "." + phrase.toLowerCase();
      }
      index = constant.indexOf( '_', index + 1 );
    }
    return null;
  }

  //--------------------------------------------------------------------------
  private static String unescape( final String literal )
  {
    final StringBuilder sb = new StringBuilder();
    for( int i = 0; i < literal.length(); i++ )
    {
      char c = literal.charAt( i );
      // A backslash takes the next character: n, t and r become the control characters, and any
      // other escaped character, such as a quote or a backslash, stands for itself. A lone final
      // backslash is kept.
      if( c == '\\' && i + 1 < literal.length() )
      {
        c = literal.charAt( ++i );
        switch( c )
        {
          case 'n': c = '\n'; break;
          case 't': c = '\t'; break;
          case 'r': c = '\r'; break;
          default: break;
        }
      }
      sb.append( c );
    }
    return sb.toString();
  }

  //--------------------------------------------------------------------------
  /**
   * Escapes a value as a .properties file reads it back.
   */
  private static String escape( final String value )
  {
    final StringBuilder sb = new StringBuilder();
    for( int i = 0; i < value.length(); i++ )
    {
      final char c = value.charAt( i );
      switch( c )
      {
        case '\\': sb.append( "\\\\" ); break;
        case '\n': sb.append( "\\n" ); break;
        case '\t': sb.append( "\\t" ); break;
        case '\r': sb.append( "\\r" ); break;
        default:
          // Only a space in the first position is escaped, because Properties.load drops leading
          // white space from a value; inner spaces are kept as they are.
          if( i == 0 && c == ' ' )
          {
            sb.append( "\\ " );
          }
          else
          {
            sb.append( c );
          }
      }
    }
    return sb.toString();
  }
}
