package ui.frmwork.str.robot;

public class DefaultRobot extends HRobot {
	
	/**
	 * Every construction starts a new minimum-priority thread that holds this robot.
	 */
	public  DefaultRobot(){

		//start a minimum priority robot thread
		Thread t = new RobotThread(this, "Robot Thread");
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();			
	}
}
