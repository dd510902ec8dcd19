package ui.dlg.constraints;

/**
 * This class has no members, and its constructor does nothing.
 */
class InputDelayHelper {

    /**
     * Instantiates a new input delay helper.
     */
    InputDelayHelper() {

    }

}
