/*
 * Implements the callback interface with a body that ignores its argument.
 */
package ui.utils.callback;

class NoOpCallback implements HCallBackInterface {

    @Override
    public void onCallback(Object object) {
    }
}
