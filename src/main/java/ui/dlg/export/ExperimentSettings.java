package ui.dlg.export;

import java.util.ArrayList;

import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;

/**
 * Class to maintain experiment settings pending for change. 
 * 
 * This model lets experiment pointer to be null, as it may come dynamically 
 * from the view.
 * 
 * It also lets settings other than the experiment to be null, indicating
 * no pending changes. The corresponding Set method must have been called with
 * non-null argument to flag a pending change.
 *   
 * IMPORTANT: This is a purely data bean. It must not contain any business 
 * rules or validation, and must not be used to update the GUI on change.  
 */
public class ExperimentSettings {

    private ExperimentRun experiment; // Can be null
    private String m_name;
    private String description;
    private DeviceInfo2 deviceConfig;
    private DesignGroup designConfig;
    private ExperimentStrategy constraintSet;
    /**
     * Raw list. null means no pending file change, while an empty list still counts as pending.
     */
    private ArrayList files;
	
    public ExperimentSettings(ExperimentRun experiment, String name, String desc, 
                              DeviceInfo2 deviceInfo, DesignGroup designConfig,
                              ExperimentStrategy constraintSet, ArrayList files){
        this.experiment = experiment;
        this.m_name = name;
        this.description = desc;
        this.deviceConfig = deviceInfo;
        this.designConfig = designConfig;
        this.constraintSet = constraintSet;
        this.files = files;
    }
    
    /**
     * Nothing is pending: hasContent stays false until a setter receives a non-null value.
     */
    public ExperimentSettings(ExperimentRun experiment) {
        this(experiment, null, null, null, null, null, null);
    }


    public DesignGroup getDesignConfig() {
		return designConfig;
	}

	/**
	 * Passing null clears the pending change for that setting. The same holds for the other
	 * setters.
	 */
	public void setDesignConfig(DesignGroup designConfig) {
		this.designConfig = designConfig;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public DeviceInfo2 getDeviceConfig() {
		return deviceConfig;
	}

	public void setDeviceConfig(DeviceInfo2 deviceInfo) {
		this.deviceConfig = deviceInfo;
	}

	public ArrayList getFiles() {
    	return files;
    }
    
    public void setFiles(ArrayList files) {
    	this.files = files;
    }
    
	public ExperimentRun getExperiment() {
        return experiment;
    }

    public ExperimentStrategy getConstraintSet() {
        return constraintSet;
    }

    public void setConstraintSet(ExperimentStrategy constraintSet) {
        this.constraintSet = constraintSet;
    }

    /**
     * Whether any setting is pending for change.
     */
	public boolean hasContent() {
		// experiment is not counted, so settings that hold only an experiment have no content.
		return (m_name != null || description != null || deviceConfig != null || designConfig != null || 
		        constraintSet != null || files != null);
	}
}
