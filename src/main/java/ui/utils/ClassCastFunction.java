/*
 * Casts its argument to the stored class; a mismatched type throws ClassCastException, while null
 * passes through.
 */
package ui.utils;

/**
 * @see Class#cast(Object)
 */
class ClassCastFunction implements UnaryFunction {
    final Class cls;

    ClassCastFunction(final Class cls) {
        super();
        this.cls = cls;
    }

    @Override
    public Object transform(final Object arg) {
        return cls.cast(arg);
    }
}
