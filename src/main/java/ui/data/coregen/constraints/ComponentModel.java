/*
 * Holds every parsed configuration parameter and answers lookups by full key, by category and by
 * block group, plus a name-keyed table of help texts. parseConfig fills three indexes from a
 * space-separated definition string, and only non-root parameters are grouped and observed. When a
 * grouped parameter reports a change, onParamChanged first narrows the choices of dependent
 * parameters: packet thresholds follow a read buffer size, and DECERR choices follow wrap support.
 * Then the change is forwarded to the model's own listeners through the ChangeListener support
 * inherited from AbstractButton.
 */
package ui.data.coregen.constraints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ComponentModel extends AbstractButton implements ChangeListener {
	/**
	 * Every stored parameter in parse order, including ones whose full key repeats.
	 */
	ArrayList allParams;
    /**
     * Maps a parameter name to its help text; category and block are not part of the key, so every
     * block's R_SIZE shares one text.
     */
    HashMap descriptions;
	/**
	 * Maps a full key to its parameter; a repeated key keeps the last one parsed.
	 */
	HashMap paramsByKey;
	/**
	 * Each value is an ArrayList of the parameters sharing one "key:group" string, such as all
	 * parameters of one category on one block.
	 */
	HashMap paramsByGroup; // group by category and block name (no parameter name included)

    ComponentModel(){
        this.allParams = new ArrayList();
        this.descriptions = new HashMap();
		this.paramsByKey = new HashMap();
		this.paramsByGroup = new HashMap();

		// All five channels get pipeline texts, while the RAM and LUTRAM lists split the _SIZE
		// texts with no overlap, so no _SIZE entry is written twice.
		String[] channels = { "AW", "W", "AR", "R", "B" };
		String[] lutramChannels = { "AR", "AW", "B" };
		String[] ramChannels = { "R", "W" };

		this.descriptions.put("SUPPORTS_DECERR", "Specifies whether the slave interface supports DECERR generation.   In most cases DECERR support is automated and will remain enabled however, when it is safe to do so, disabling DECERR support may save logic resources.");
		this.descriptions.put("SUPPORTS_WRAP", "Specifies whether the slave interface supports WRAP transactions.   Disabling WRAP support can save logic resources but support should only be disabled when the master guarantees to never generate a wrap transaction.");
		this.descriptions.put("LIM_R_LEN", "Limits the length of data bursts to the value specified.   Longer bursts will be split to two or more bursts.");
		this.descriptions.put("LIM_W_LEN", "Limits the length of data bursts to the value specified.   Longer bursts will be split to two or more bursts.");
		this.descriptions.put("PKT_R_THR", "Specifies the packet mode watermark for read bursts.   A value of 0 means packet mode is disabled.");
		this.descriptions.put("PKT_W_THR", "Specifies the packet mode watermark for write bursts.  A value of 0 means packet mode is disabled and write commands will proceed as soon as possible to the master interface.   A value greater than 0 means the write command will not proceed until the specified number of data transfers has accumulated in the write data FIFO.");
		this.descriptions.put("DATA_WIDTH", "Specifies the data width of the component");
		this.descriptions.put("ASSOCIATED_CLK", "Specifies which clock input of SmartConnect is used by the component.   SmartConnect interfaces that connect to endpoints have a fixed clock association (to match the clock of the attached endpoint).   Cascading interfaces and the SmartConnect switchboard logic may have selectable clock sources.");
		for (String channel : ramChannels) {
			this.descriptions.put(channel + "_SIZE", "Specifies the size of the " + channel + " Data Channel FIFO.   For sizes below 512, the FIFO uses LUTRAM primitives.   For sizes 512 and above, the FIFO is constructed from BRAM primitives.");
		}
		for (String channel : lutramChannels) {
			this.descriptions.put(channel + "_SIZE", "Specifies the size of the " + channel + " Channel FIFO.  " + channel + " channel FIFOs are constructed from LUTRAM primitives.");
		}
		// Five channels times six suffixes yield 30 entries, such as AW_SLR_PIPE or B_SYNC_STAGES.
		for (String channel : channels) {
			this.descriptions.put(channel + "_SLR_PIPE", "Specifies the number of SLR pipeline crossing stages in the component.");
			this.descriptions.put(channel + "_SEND_PIPE", "Specifies the pipeline stages in send path of the component.");
			this.descriptions.put(channel + "_M_SEND_PIPE", "Specifies the pipeline stages in send path of the component.");
			this.descriptions.put(channel + "_S_PIPE", "Specifies the pipeline stages in input path of the component.");
			this.descriptions.put(channel + "_M_PIPE", "Specifies the pipeline stages in output path of the component.");
			this.descriptions.put(channel + "_SYNC_STAGES", "Specifies the number of synchronization stages used in asynchronous clock domain crossing");
		}
		this.descriptions.put("REGSLICE", "Controls whether the REGSLICE feature of the component is enabled.");
		this.descriptions.put("MMU_REGSLICE", "Controls the enablement of a REGSLICE at the MMU stage of the entry pipeline.   This is the closest REGSLICE to the endpoint master connecting to the SmartConnect.");
		this.descriptions.put("TR_REGSLICE", "Controls the enablement of a REGSLICE at the transaction regulation stage of the entry pipeline.");
		this.descriptions.put("SLR_ASSIGNMENT", "Describes the SLR assignment of the component.");
    }

    /**
     * Each space-separated token needs at least two '/'-separated parts, the second naming the
     * category; a token without '/' throws ArrayIndexOutOfBoundsException. Calling this again
     * appends to the existing indexes rather than replacing them.
     */
    void parseConfig(String buf) {
        String[] tokens = buf.split(" ");
		for (String t : tokens) {
			String[] subtoks = t.split("/"); // split again to find the parameter's category
			int subIndex = 1;
			if (subtoks[subIndex++].equals("config")) { // root-level parameter
				Parameter param = new Parameter();
				// A true result from parseDefinition means the token is dropped, not stored.
				if (param.parseDefinition(t) == true) {
					continue;
				} else {
					this.allParams.add(param);
					this.paramsByKey.put(param.getFullKey(), param);
				}
			} else { // interface parameters are also grouped and listened to
				Parameter param = new Parameter();
				if (param.parseDefinition(t) == true) {
					continue;
				} else {
					// save these
					this.allParams.add(param);
					this.paramsByKey.put(param.getFullKey(), param);
					String groupKey = param.getKey() + ":" + param.getGroup(); // for this purpose, there is no parameter name in the group key
					if (this.paramsByGroup.containsKey(groupKey) == false) {
						this.paramsByGroup.put(param.getKey() + ":" + param.getGroup(), new ArrayList()); // init array
					}
					((ArrayList)this.paramsByGroup.get(groupKey)).add(param); // add the param to the group too
					// Only grouped, non-root parameters notify the model, so changes to root
					// config parameters never reach onParamChanged.
					param.addChangeListener(this);
				}	
			}
		}
    }

    /**
     * Returns a new list of the parameters whose category key equals type, in parse order; an
     * unknown type gives an empty list.
     */
    List getParamsOfType(String type) {
        List result = (List) this.allParams.stream()
                .filter(param -> ((Parameter) param).getKey().equals(type))
                .collect(Collectors.toList());
        return result;
    }

	/**
	 * A hit requires getFullKey to produce exactly this "role:obj:name" form; on a miss this
	 * returns null, which getParamValue and getParamStrength turn into "" and 0.
	 */
	public Parameter findParam(String role, String obj, String name) {
		String byName = role + ":" + obj + ":" + name;
		if ( this.paramsByKey.containsKey(byName)) {
			return (Parameter)this.paramsByKey.get(byName);
		}
		return null;
	}

	public String getParamValue (String role, String obj, String name) {
		Parameter p = this.findParam(role, obj, name);
		if (p != null) {
			return p.getValue();
		}
		return "";
	}
	
	public int getParamStrength(String role, String obj, String name) {
		Parameter found = this.findParam(role, obj, name);
		if (found != null) {
			return found.getStrength();
		}
		return 0;
	}

	public String getDescription(Parameter p) {
		if (this.descriptions.containsKey(p.getName())) {
			return (String)this.descriptions.get(p.getName());
		} else {
			return "";
		}
	}

	/**
	 * Returns the list held in paramsByGroup itself, not a copy, so caller edits change the
	 * model's group; returns null when the group was never parsed.
	 */
	public ArrayList getParamGroup(String role, String obj) {
		if (this.paramsByGroup.containsKey(role + ":" + obj)) {
			return (ArrayList)this.paramsByGroup.get(role + ":" + obj);
		}
		return null;
	}

	/**
	 * Counts, per block group, the parameters of that category with strength 1 and returns the
	 * largest count, or 0 when there are none. Example: S00_Entry with three such parameters and
	 * M00_Buffer with one gives 3.
	 */
	public int getMaxStrengthCount(String role) { // largest number of strength-1 parameters on one block
		int retval = 0;
        HashMap instanceCounts = new HashMap();
		List desiredParams = this.getParamsOfType(role);
        for (Object p : desiredParams) {
            Parameter currParam = (Parameter) p;
            currParam.getName();
            String instance = currParam.getGroup();
			String key = instance;
            if (currParam.getStrength()== 1) {
                if (instanceCounts.containsKey(key)) {
                    instanceCounts.put(key, (int)instanceCounts.get(key) + 1);
                } else {
                    instanceCounts.put(key, 1);
                }
            }
        }
		if ( instanceCounts.isEmpty() == false) {
			retval = (int)Collections.max(instanceCounts.values());
		}
        return retval;
	}

	@Override
	public void stateChanged(ChangeEvent e) { // dispatch from the parameters to the GUI
  	    this.onParamChanged(e);
		this.fireStateChanged();
    }

	public void onParamChanged(ChangeEvent e) {
		// R_SIZE updates the available PKT thresholds, and SUPPORTS_WRAP updates the allowed DECERR settings.
		Parameter param = (Parameter) e.getSource();
		// matches() needs the whole group to fit, so S00_Buffer splits into role S, idx 00 and obj
		// Buffer, while groups of other shapes, or with other than two digits, are ignored.
		Pattern endpointCoder = Pattern.compile("(?<role>[SM])(?<idx>\\d\\d)_(?<obj>\\w+)");
		Matcher matcher = endpointCoder.matcher(param.getGroup());
		if (matcher.matches()) {
			String idx = matcher.group("idx");
			String role = matcher.group("role");
			String obj = matcher.group("obj");
			String ep = role+idx;
        	if (param.getKey().equals("functional")) {
                // Only slave buffers qualify; the thresholds go to the same endpoint's Entry
                // block, so S00_Buffer feeds PKT_R_THR on S00_Entry.
                if (obj.equals("Buffer") && role.equals("S") && param.getName().equals("R_SIZE")) {
					Parameter pkt_thresh = this.findParam("functional", ep + "_Entry", "PKT_R_THR");
					ArrayList newValues = new ArrayList();
					newValues.add("0");
					int bufSize = Integer.parseInt(param.getValue());
					// Example: an R_SIZE of 100 gives 0, 1, 2, 4, 8, 16, 32, 64, since 128 exceeds
					// 100. A non-numeric R_SIZE throws NumberFormatException at the parse above.
					for (int i = 0; i <= 11; i++) {
						if((1<<i) <= bufSize) {
							newValues.add(Integer.toString(1<<i));
						}
					}
					if (pkt_thresh != null) { // powers of 2 up to bufSize, at most 2048.
						pkt_thresh.setValues(newValues);
					}
				}
                // This applies to either role. For example, SUPPORTS_WRAP 0 on M01_Entry leaves
                // "1" as the only allowed value of SUPPORTS_DECERR on M01_Entry.
                if (obj.equals("Entry") && param.getName().equals("SUPPORTS_WRAP")) {
                    ArrayList newValues = new ArrayList();
                    Parameter decerr = this.findParam("functional", ep + "_Entry", "SUPPORTS_DECERR");
					if (param.getValue().equals("1")) { // wrap support enabled
						newValues.add("0");
					}
					newValues.add("1"); // always add enabled.
					if (decerr != null) {
                        decerr.setValues(newValues);
					}
                }
			}
		}
	}
}
