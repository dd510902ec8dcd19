package ui.frmwork.str;

/**
 * A component whose user actions are recorded in the STR log (the script of recorded user actions
 * that the robot replays). HSTRUtils.registerComponent hands it the runnable that records its
 * current action; the component calls that runnable from its own listeners.
 */
public interface STRComponent {

    /**
     * Installs the component's listeners that call the given runnable when the user acts on it.
     */
    void initSTRComponentListener(Runnable runnable);

    /**
     * The robot command that replays the user's last action on this component, or null.
     */
    String getRobotCommand();
}
