/*
 * Extends IntProperty with an AttrSpec of allowed values, either a discrete integer range or
 * visible enum ranges, as isDiscreteInt decides. getValueAsString turns a number into its option
 * text, and getValueText finds the longest option text. Every copy path runs through
 * copyIntOption, which registers the named enum converter again before creating the copy.
 */
package ui.utils.jide.property;

import java.util.Iterator;

import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.collections.IntIterator;
import ui.utils.jide.JideHelper;

/**
 * Property for editing a fixed set of integers represented by either an enum or discrete range
 */
public class IntOptionProperty extends IntProperty {
    private transient AttrSpec options;
    private String converterName;
    
    public IntOptionProperty(AttrSpec options, String name, String description, String category, int value, String converterName) {
        super(name, description, category, value);
        this.options = options;
        this.converterName = converterName;
    }

    /**
     * Discrete mode returns the number's own text and enum mode returns the range's getVal; null
     * means no option matches.
     */
    public String getValueAsString(int value) {
        if (options.isDiscreteInt()) {
            IntIterator iter = options.createDiscreteIntRangeIter();
            while (iter.hasNext()) {
            	Integer intgr = iter.next();
                // Comparing an Integer with an int unboxes it, so this compares numbers, not
                // references.
                if (intgr==value)
                    return intgr.toString();
            }
        } else {
            Iterator iter = options.getVisibleEnumRanges();
            while (iter.hasNext()) {
                EnumRange r = (EnumRange) iter.next();
                if (r.getId()==value)
                    return r.getVal();
            } 
        }
        // How to warn user since means bad option
        return null;
    }


    public String getValueText() {
        String valueToDraw = null;
        int textWidth = 0;

        // Gives the longest option text, not the current value; ties go to the later option
        // because of >=, so options 7, 12 and 40 give 40, and no options give null.
        if (options.isDiscreteInt()) {
            for(IntIterator it = options.createDiscreteIntRangeIter(); it.hasNext();){
            	String s = it.next().toString();
				int w = s.length();
				if ((w) >= textWidth) {
					valueToDraw = s;
					textWidth = w;
				}
            }
        } else {
        	for(Iterator iter = options.getVisibleEnumRanges(); iter.hasNext();){
        		EnumRange r = (EnumRange) iter.next();
				String s = r.getDescription();
				int w = s.length();
				if ((w) >= textWidth) {
					valueToDraw = s;
					textWidth = w;
				}
			} 
        }
        return valueToDraw;
    }

    
    public IntOptionProperty copyIntOption() {
		
		// Register the converter again
		JideHelper.registerEnumConverter(JideHelper.createEnumConverter(converterName,options));

    	// Shares the AttrSpec and converter name and copies the converter and editor contexts, so
    	// the copy is edited and shown the same way.
    	IntOptionProperty intOpt = new IntOptionProperty(options, getName(), getDescription(), getCategory(), (Integer)getValue(),converterName);
		intOpt.setConverterContext(this.getConverterContext());
		intOpt.setEditorContext(this.getEditorContext());
    	return intOpt;
    }
	public IntProperty copyInt() {
		return copyIntOption();
	}
	public AbstractProperty copy() {
		return copyIntOption();
	}
	@Override
	public Object clone() {
		return copyIntOption();
	}
}
