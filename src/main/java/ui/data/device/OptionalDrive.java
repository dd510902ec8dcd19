/*
 * Carries an optional int drive value across the native boundary both ways: one constructor adopts
 * an existing native pointer, the other builds a native optional from a Java Integer, and get
 * converts back. Both constructors pass false as the ownership flag.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalDrive extends OwnedNativeObject {        
    public OptionalDrive(long cPtr) {
        super(cPtr, false);
    }    

    /**
     * null selects the empty native constructor and any other value the int one, so wrapping null
     * and calling get returns null again.
     */
    public OptionalDrive(Integer value) {
        super(
            (value == null) ? 
                    pkg.new_OptionalDrive__SWIG_0()
                  : pkg.new_OptionalDrive__SWIG_1(value.intValue())                                
              , false);                
    }
        
    public Integer get() {
        Integer result = null;
        if (pkg.OptionalDrive_get_ptr( m_cPtr) != 0 ) {
            result = pkg.OptionalDrive_get(m_cPtr);
        }
        return result;
    }
    
    @Override
    public void deleteCObject() {
        pkg.delete_OptionalDrive(m_cPtr);
    }
}
