/*
 * Base converter that turns an object into text only when it is an instance of the class given at
 * construction, and reports support for conversion in both directions; the view set through
 * setView is kept for subclasses to use.
 */
package ui.dlg.signalprops;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

import ui.views.ViewContext2;

abstract class ClassConverter implements ObjectConverter {

    private Class  m_clazz;
    protected ViewContext2 view;

    public ClassConverter(Class clazz) {
        m_clazz = clazz;
    }


    public void setView(ViewContext2 view) {
        this.view = view;
    }

    /* (non-Javadoc)
     * @see com.jidesoft.converter.ObjectConverter#toString(java.lang.Object, com.jidesoft.converter.ConverterContext)
     */
    @Override
    public String toString(Object object, ConverterContext context) {
        // An object of another class, and null (isInstance is false for null), gives null rather
        // than text.
        return m_clazz.isInstance(object)? object.toString(): null;
    }

    /* (non-Javadoc)
     * @see com.jidesoft.converter.ObjectConverter#supportToString(java.lang.Object, com.jidesoft.converter.ConverterContext)
     */
    public boolean supportToString(Object object, ConverterContext context) {
        return true;
    }

    /* (non-Javadoc)
     * @see com.jidesoft.converter.ObjectConverter#supportFromString(java.lang.String, com.jidesoft.converter.ConverterContext)
     */
    public boolean supportFromString(String string, ConverterContext context) {
        return true;
    }


}
