/*
 * Plain holder for one timing path query, filled field by field by
 * FindTimingPathsDialog.refreshOptions. toString turns the fields into a bracketed
 * get_timing_paths command.
 */
package ui.dlg.designanalysis;

import java.util.Iterator;

import ui.data.common.collections.StringVector;
import ui.utils.Strings;

class TimingOptions
    {
    /**
     * Options are appended in a fixed order: limits, group, slack bounds, delay type, from,
     * through, to, then sort. -max_paths and -sort_by are always written. -nworst appears only
     * when nworst exceeds 1, and each string option only when it passes Strings.isValid. Example:
     * maxPaths 10, nworst 1, every string empty and sortBy s give '[get_timing_paths -max_paths 10
     * -sort_by s]'.
     */
    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        
        sb.append( "[get_timing_paths" );  //$NON-NLS-1$

        // General options
        sb.append( " -max_paths " ).append( maxPaths );  //$NON-NLS-1$
        if( nworst > 1 )
            sb.append( " -nworst " ).append( nworst );  //$NON-NLS-1$
        if( Strings.isValid( group ) )
            sb.append( " -group " ).append( group );  //$NON-NLS-1$
        if( Strings.isValid( slackGreater ) )
            sb.append( " -slack_greater_than " ).append( slackGreater );  //$NON-NLS-1$
        if( Strings.isValid( slackLess ) )
            sb.append( " -slack_less_than " ).append( slackLess );  //$NON-NLS-1$
        if( Strings.isValid( delayType ) )
            sb.append( " -delay_type " ).append( delayType );  //$NON-NLS-1$
        
        if( Strings.isValid( fromCommand ) )
            sb.append( " -from " ).append( fromCommand );  //$NON-NLS-1$

        if( Strings.isValid( riseFromCommand ) )
            sb.append( " -rise_from " ).append( riseFromCommand );  //$NON-NLS-1$

        if( Strings.isValid( fallFromCommand ) )
            sb.append( " -fall_from " ).append( fallFromCommand );  //$NON-NLS-1$

        // Through points in the order given; each keyword ends with a space, as in
        // " -rise_through [get_pins u1/A]".
        Iterator<String> keywords = throughKeywords.iterator();
        // throughPaths and throughKeywords must both be set, and throughKeywords needs at least as
        // many entries as throughPaths, because one keyword is taken for each path.
        for( String through : throughPaths )
            sb.append( " -" ).append( keywords.next() ).append( through );  //$NON-NLS-1$

        if( Strings.isValid( toCommand ) )
            sb.append( " -to " ).append( toCommand );  //$NON-NLS-1$

        if( Strings.isValid( riseToCommand ) )
            sb.append( " -rise_to " ).append( riseToCommand );  //$NON-NLS-1$

        if( Strings.isValid( fallToCommand ) )
            sb.append( " -fall_to " ).append( fallToCommand );  //$NON-NLS-1$

        sb.append( " -sort_by " ).append( sortBy );  //$NON-NLS-1$
        sb.append( "]" );  //$NON-NLS-1$
        
        return sb.toString();
        }

    /** From option */
    String fromCommand;
    
    /** From option */
    String riseFromCommand;
    
    /** From option */
    String fallFromCommand;
    
    /** To option */
    String toCommand;
    
    /** To option */
    String riseToCommand;
    
    /** To option */
    String fallToCommand;

    /** Through options */
    StringVector  throughPaths;
    
    /** Through options */
    StringVector  throughKeywords;
    
    /**
     * Text of the selected PathDelayType, emitted as -delay_type when it passes Strings.isValid.
     */
    String delayType;
    
    int maxPaths;
    
    /**
     * Paths per endpoint. A value of 1 or less adds no -nworst option.
     */
    int nworst;
    
    String group;
    
    String slackLess;
    
    String slackGreater;
    
    String sortBy;
    
    }
