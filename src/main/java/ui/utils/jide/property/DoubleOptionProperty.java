/*
 * Extends DoubleProperty with an AttrSpec of allowed values, which are either a discrete range of
 * doubles or visible enum ranges, as isDiscreteDouble decides. getValueAsString maps a number to
 * its option text, and getValueText picks the longest option text. Every copy path goes through
 * copyDoubleOption, which registers the named enum converter again before building the copy.
 */
package ui.utils.jide.property;

import java.util.Iterator;

import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.collections.DoubleIterator;
import ui.utils.jide.JideHelper;

/**
 * Property for editing a fixed set of doubles represented by either an enum or discrete range
 */
public class DoubleOptionProperty extends DoubleProperty {
    
    private transient AttrSpec options;
    private String converterName;
    
    public DoubleOptionProperty(AttrSpec options, String name, String description, String category, double value, String converterName) {
        super(name, description, category, value);
        this.options = options;
        this.converterName = converterName;
    }
    
    /**
     * In discrete mode this returns the matching number as text, otherwise the matching enum
     * range's getVal; it returns null when no option matches the value.
     */
    public String getValueAsString(double value) {
        if (options.isDiscreteDouble()) {
            DoubleIterator iter = options.createDiscreteDoubleRangeIter();
            while (iter.hasNext()) {
            	Double dbl = iter.next();
                if (dbl==value)
                    return dbl.toString();
            }
        } else {
            Iterator iter = options.getVisibleEnumRanges();
            while (iter.hasNext()) {
                EnumRange r = (EnumRange) iter.next();
                if (r.getId()==value)
                    return r.getVal();
            } 
        }
        // How maybe warn user since means bad value set
        return null;
    }

    
    public String getValueText() {
        String valueToDraw = null;
        int textWidth = 0;

        // Returns the longest option text rather than the current value; because the test is >=, a
        // tie goes to the later option, e.g. 1.5, 2.25 and 0.75 give 0.75, and no options give
        // null.
        if (options.isDiscreteDouble()) {
            for(DoubleIterator it = options.createDiscreteDoubleRangeIter(); it.hasNext();){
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
    
    
    public DoubleOptionProperty copyDoubleOption() {
		
		// Register the converter again
		JideHelper.registerEnumConverter(JideHelper.createEnumConverter(converterName,options));

    	// The copy shares this AttrSpec and converter name and takes over both contexts, so it is
    	// edited and shown the same way as the original.
    	DoubleOptionProperty dblOpt = new DoubleOptionProperty(options, getName(), getDescription(), getCategory(), (Double)getValue(),converterName);
    	dblOpt.setConverterContext(this.getConverterContext());
    	dblOpt.setEditorContext(this.getEditorContext());
		return dblOpt;
	}
	public DoubleProperty copyDouble() {
		return copyDoubleOption();
	}
	public AbstractProperty copy() {
		return copyDoubleOption();
	}
	@Override
	public Object clone() {
		return copyDoubleOption();
	}
}
