/*
 * Keeps one virtual IO slot's optional input kind, output kind, and low and high LED colors, all
 * unset at construction. Values come in through the setters or through applyEntry, which sends a
 * parsed name and choice list to the matching loader by key. They go back out through the
 * build*String methods as key, separator and value segments. Unset colors read as gray.
 */
package ui.data.labtools.virtualio;

import java.awt.Color;

import ui.utils.HSystem;
import ui.utils.Strings;

//
// Holds the persistent virtual IO settings (input/output display kinds and LED colors)
// for one index, and converts them from and to their serialized choice strings.
//
class VioConfig
{
    int index;
    private InputKind inputType;
    private OutputKind outputType;
    // null until set; getHighColor() then returns Color.GRAY
    private Color highColor;
    // null until set; getLowColor() then returns Color.GRAY
    private Color lowColor;

    public VioConfig( int i )
    {
        inputType  = null;
        outputType = null;
        highColor  = null;
        lowColor   = null;
        index = i;
    }

    public int getIndex(){ return index; }

    /**
     * True once any of the four settings is non-null, so a config with only a low color counts as
     * configured.
     */
    public boolean isConfigured()
    {
        return inputType != null  || outputType != null ||
               highColor != null || lowColor != null;
    }

    public void setInputType( InputKind i )
    { inputType = i; }

    public void setOutputType( OutputKind o )
    { outputType = o; }

    public void setColor( Color c, boolean low )
    {
        if( low )
            this.lowColor = c;
        else
            this.highColor = c;
    }

    /**
     * Null arrays or arrays shorter than three change nothing. Every element is range-checked, and
     * any value outside 0 to 255 turns the first three entries of the caller's array gray, so
     * {300, 0, 0} becomes {128, 128, 128} before the Color is built.
     */
    public void setColorRgb( int[] rgb, boolean low )
    {
        boolean shouldUseDefault = false;
        if( rgb != null && rgb.length > 2 )
        {
            for( int r : rgb )
            {
                if( r > 255 || r < 0 )
                    shouldUseDefault = true;
            }
            if( shouldUseDefault )
            {
                rgb[0] = Color.GRAY.getRed();
                rgb[1] = Color.GRAY.getGreen();
                rgb[2] = Color.GRAY.getBlue();
            }

            if( low )
                lowColor = new Color( rgb[0], rgb[1], rgb[2] );
            else
                highColor = new Color( rgb[0], rgb[1], rgb[2] );
        }
    }

    /**
     * Reads the first three choices as decimal red, green and blue. Fewer than three choices, a
     * non-numeric entry, or a value outside 0 to 255 (which makes the Color constructor throw)
     * leaves the low color unchanged, and the exception only goes to HSystem.debug.
     */
    public void parseLowColor( String[] choices )
    {
        if( choices == null || choices.length < 3 )
            return;
        try
        {
            int red   = Integer.parseInt( choices[0] );
            int green = Integer.parseInt( choices[1] );
            int blue  = Integer.parseInt( choices[2] );

            lowColor = new Color( red, green, blue );
        }
        catch( Exception excep )
        {
            HSystem.debug( excep );
        }
    }

    /**
     * Same parsing and failure handling as parseLowColor, applied to the high color.
     */
    public void parseHighColor( String[] choices )
    {
        if( choices == null || choices.length < 3 )
            return;
        try
        {
            int red   = Integer.parseInt( choices[0] );
            int green = Integer.parseInt( choices[1] );
            int blue  = Integer.parseInt( choices[2] );
            highColor = new Color( red, green, blue );
        }
        catch( Exception except )
        {
            HSystem.debug( except );
        }
    }

    public Color getLowColor(){ return lowColor != null ? lowColor : Color.GRAY; }

    public Color getHighColor(){ return highColor != null ? highColor : Color.GRAY; }

    public InputKind getInputType(){ return inputType; }

    public OutputKind getOutputType(){ return outputType; }

    /**
     * An empty array, or a first choice not found in VioRegistry.displayTypeByName, keeps the
     * current input kind.
     */
    public void loadInputType( String[] choices )
    {
        if( choices == null || choices.length <= 0 )
            return;
        InputKind choiceValue = (InputKind)VioRegistry.displayTypeByName.get( choices[0] );
        if( choiceValue != null )
            inputType = choiceValue;
    }
    public void loadOutputType( String[] choices )
    {
        if( choices == null || choices.length <= 0 )
            return;
        OutputKind choiceValue = (OutputKind)VioRegistry.outputTypeByName.get( choices[0] );
        if( choiceValue != null )
            outputType = choiceValue;
    }

    /**
     * Ignores entries with fewer than two entity parts, an empty name or empty first choice, or a
     * name that VioRegistry.entryTypeByName does not map. choices must be non-null with at least
     * one element, because choices[0] is read before any lookup.
     */
    public void applyEntry( String[] entity, String[] choices )
    {
        if( entity.length >= 2 )
        {
            if( !Strings.isEmpty( entity[0] ) && !Strings.isEmpty( choices[0] ) )
            {
                VioKey key = (VioKey)VioRegistry.entryTypeByName.get( entity[0] );
                if( key == null )
                    return;
                switch( key )
                {
                    case VIO_INPUT_DISPLAY:
                        loadInputType( choices );
                        break;
                    case VIO_LED_LOW:
                        parseLowColor( choices );
                        break;
                    case VIO_LED_HIGH:
                        parseHighColor( choices );
                        break;
                    case VIO_OUTPUT_DISPLAY:
                        loadOutputType( choices );
                        break;
                }
            }
        }
    }

    /**
     * When no input kind is set, returns null rather than the empty builder the other build
     * methods give, so callers must check before appending.
     */
    final StringBuilder buildInputString()
    {
        StringBuilder builder = null;
        if( inputType != null )
        {
            builder = new StringBuilder();
            builder.append( VioKey.VIO_INPUT_DISPLAY ).append(
                ChoiceSeparators.CHOICE_NAME_VALUES_SEPARATOR ).append(
                inputType ).append( ChoiceSeparators.CHOICES_ENTITY_SEPARATOR );
        }
        return builder;
    }

    /**
     * Writes LED_Low and the name-values separator, then red, green and blue each followed by the
     * value separator, then the entity separator. For example, (0, 255, 0) yields LED_Low,
     * separator, 0, separator, 255, separator, 0, separator, entity separator. An unset color
     * gives an empty builder.
     */
    final StringBuilder buildLowString()
    {
        StringBuilder builder = new StringBuilder();
        if( lowColor != null )
        {
            builder.append( VioKey.VIO_LED_LOW ).append(
                ChoiceSeparators.CHOICE_NAME_VALUES_SEPARATOR.toString() ).append(
                lowColor.getRed() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                lowColor.getGreen() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                lowColor.getBlue() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                ChoiceSeparators.CHOICES_ENTITY_SEPARATOR );
        }
        return builder;
    }

    /**
     * Same layout as buildLowString, under the LED_High caption.
     */
    final StringBuilder buildHighString()
    {
        StringBuilder builder = new StringBuilder();
        if( highColor != null )
        {
            builder.append( VioKey.VIO_LED_HIGH.toString() ).append(
                ChoiceSeparators.CHOICE_NAME_VALUES_SEPARATOR ).append(
                highColor.getRed() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                highColor.getGreen() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                highColor.getBlue() ).append( ChoiceSeparators.CHOICE_VALUE_SEPARATOR ).append(
                ChoiceSeparators.CHOICES_ENTITY_SEPARATOR );
        }
        return builder;
    }

    /**
     * The OutputDisplay caption, then the output kind caption; an empty builder when unset.
     */
    final StringBuilder buildOutputString()
    {
        StringBuilder builder = new StringBuilder();
        if( outputType != null )
        {
            builder.append( VioKey.VIO_OUTPUT_DISPLAY ).append(
                ChoiceSeparators.CHOICE_NAME_VALUES_SEPARATOR ).append(
                outputType.toString() ).append( ChoiceSeparators.CHOICES_ENTITY_SEPARATOR );
        }
        return builder;
    }
}
