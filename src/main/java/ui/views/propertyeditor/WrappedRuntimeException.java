/*
 * Unchecked exception that carries another throwable as its cause.
 */
package ui.views.propertyeditor;

class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(final Throwable cause) {
        super(cause);
    }

}
