/*
 * Declares a one-method callback that receives a single untyped argument.
 */
package ui.utils.callback;

public interface HCallBackInterface {
    void onCallback(Object object);
}
