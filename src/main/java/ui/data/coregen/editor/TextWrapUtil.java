package ui.data.coregen.editor;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;

/**
 * Util class which contains different string wrap util functions 
 */
public class TextWrapUtil
{
    public static final String COMMA_DELIMITER = ",";
    public static final String COLON_DELIMITER = ":";
    public static final String SPACE_DELIMITER = " ";

    /**
     * Format a tooltip string and wrap it so that it fits in the screen
     * though its text length.
     * 
     * @param component
     *            - used to determine the max text length
     * @param content
     *            - text content
     * @return the wrapped content
     */
    public static String wrapHtml( Component component, String content )
    {

        int maxAllowedTextLength;
        // Drops existing "<br>" tags and turns newlines into spaces so only the inserted "<br/>"
        // breaks remain; one pass turns three spaces into two, so longer runs survive and split
        // into empty tokens.
        content = content.replaceAll( "<br>", "" ).replaceAll( "\n", " " )
                .replaceAll( "  ", " " );

        // 20% of screen size this define maximum allowed size
        maxAllowedTextLength = SwingUtils.getScreenSize().width / 5;

        // Get the font of the component
        Font normalFont = component.getFont();
        // With no component font, the last Font found in the look-and-feel defaults is used; the
        // enumeration order decides which one wins.
        if ( normalFont == null )
        {
            // determine the normal font based on UIDefaults
            UIDefaults defaultTable = UIManager.getDefaults();
            Enumeration iter = defaultTable.keys();
            while ( iter.hasMoreElements() )
            {
                Object key = iter.nextElement();
                Object value = defaultTable.get( key );

                if ( value != null && value instanceof Font )
                {
                    normalFont = UIManager.getFont( key );
                }
            }
        }

        // Determine the normal font
        if ( normalFont == null )
        {
            // A large fallback font overestimates widths, so lines wrap early rather than
            // overflow.
            normalFont = new Font( "Dialog", Font.PLAIN, 96 );
        }
        FontMetrics fm = component.getFontMetrics( normalFont );

        // Split word to list of content
        List<String> tokens = Arrays.asList( content.split( " " ) );

        // token iterator
        int tokenIterator = 0;
        // index of the next formatted line
        int lineIndex = 0;

        // List which contains the formatted content
        final LinkedList<String> formatedContent = new LinkedList<String>();
        // Slot 0 starts as an empty placeholder; the add(index, ...) calls insert before it and
        // push it toward the end of the list.
        formatedContent.add( lineIndex, "" );

        int wordWidth = 0;
        String unmodifiableTooltip = "";
        // contains token in a line
        String wordInLine = "";

        int indent = 0;
        boolean liFlag = false;
        boolean ulFlag = false;

        while ( tokenIterator < tokens.size() )
        {
            String pendingWord = tokens.get( tokenIterator );
            // true if the token is a list marker
            boolean listToken;

            // List markers must arrive as whole space-separated tokens and match exactly, or they
            // are treated as ordinary words.
            if ( (pendingWord.compareTo("<ul><li>") == 0) )
            {
                formatedContent.add( lineIndex,wordInLine+"<br/>" );
                wordInLine = pendingWord;

                ulFlag = true;
                lineIndex++;
                listToken = true;
            }
            else
            {
                if ( pendingWord.compareTo("</li><li>") == 0 )
                {
                    formatedContent.add( lineIndex,wordInLine+"</li>" );
                    wordInLine = ""+"<li>" ;
                    lineIndex++;
                    listToken = true;
                }
                else
                {
                    if ( (pendingWord.compareTo("</li></ul>") == 0) )
                    {
                        formatedContent.add( lineIndex,wordInLine+pendingWord );
                        wordInLine =""+"";
                        lineIndex++;
                        listToken = true;

                        ulFlag = false;
                    }
                    else
                    {
                        listToken = false;
                    }
                }
            }

            // Lines inside a list get 40 px extra so the measured width includes the list indent.
            int paraIndent = 0;
            if ( ulFlag )
            {
                // indent list items
                paraIndent = 40;
            }

            int lineWidth;
            // Not detect an end of a paragraph yet
            if ( !wordInLine.equals( pendingWord ) )
            {
                // Add word + next word
                lineWidth = paraIndent
                        + fm.stringWidth( wordInLine )
                        + fm.stringWidth( pendingWord );
            }
            else
            {
                lineWidth = paraIndent + fm.stringWidth( wordInLine );
            }

            // Check if appending the word to the line is still in the length range
            if ( lineWidth < maxAllowedTextLength )
            {
                // Marker tokens are already placed in the line, so on the fitting path they only
                // advance the iterator.
                if ( !listToken )
                {
                    if ( pendingWord.contains( "<br/>" ) )
                    {
                        formatedContent.add( lineIndex,
                                wordInLine + pendingWord );
                        lineIndex++;
                        wordInLine = "";
                    }
                    else
                    {
                        wordInLine = wordInLine + " " + pendingWord;
                    }
                }
                // Move iterator to the next token
                tokenIterator++;
            }
            else
            {
                // Set the word in the line if it's empty
                if ( wordInLine.isEmpty() )
                {
                    wordInLine = pendingWord;
                    tokenIterator++;
                }

                // End of paragraph
                if ( pendingWord.compareTo( "<br/><br/>" ) == 0 )
                {
                    // No end of line break
                }
                else
                {
                    // Add the novel line and clear the word in line
                    wordInLine = wordInLine + "<br/>";
                }

                formatedContent.add( lineIndex, wordInLine );
                lineIndex++;
                wordInLine = "";
            }

            // Append last line
            if ( tokenIterator == tokens.size() )
            {
                formatedContent.add( lineIndex, wordInLine );
            }
        }

        // Format the content to a single string
        StringBuilder newContent = new StringBuilder();
        // Only indices 0..lineIndex are joined; the trailing empty placeholder is left out.
        for ( int i = 0; i <= lineIndex; i++ )
        {
            newContent.append( formatedContent.get( i ) );
        }
        return newContent.toString();

    }

    
    /**
     * Set the border of a JComponent.
     * 
     * @param component
     *            - JComponent
     * @param param
     *            - HACGCGuiParam
     * @param border
     *            - Border
     */
    public static void setParamBorder( JComponent component,
            HACGCGuiParam param, Border border )
    {
        // The result of this lookup is not used; only the border is applied.
        param.getXMLParam();

        component.setBorder( border );
    }

    public static Collection createFileFilters( final String ext,
            final String description )
    {
        // The collection always holds exactly one filter built from the given extension and
        // description.
        ArrayList tclFiltersCollection = new ArrayList();
        TclFileFilter tclFilter = new TclFileFilter( ext, description );
        tclFiltersCollection.add( tclFilter );
        return tclFiltersCollection;
    }   
    
    
    /**
     * Does this parameter describe a constant value parameter? 
     * @param model
     * @param param
     * @return true if the parameter is a plain constant
     */
    public static boolean isPlainConstant(HACGCJModel model, HACGCGuiParam param)
    {
        // A parameter counts as a plain constant only in constant mode, and only if it is constant
        // and neither propagated, dependent nor derived.
        if (model.getSettings().isConstantMode())
        {
            if (!param.getXMLParam().isPropagated()
                    && !param.getXMLParam().isDependent() 
                    && !param.getXMLParam().isDerived() 
                    && param.getXMLParam().isConstant())
            {
                return true;
            }
        }
        return false;
    }    

}
