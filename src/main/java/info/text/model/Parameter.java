package info.text.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parameter holding its descriptors keyed by description.
 */
public class Parameter {

	private int id = 0;
	private String description = "";
	/**
	 * LinkedHashMap keeps descriptors in the order they were first added.
	 */
	private Map<String, Descriptor> descriptorMap = new LinkedHashMap<String, Descriptor>();
	
	public Parameter(int id, String description) {
		this.id = id;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	/**
	 * Keeps the first descriptor seen for a description, as Descriptor.add does with its terms.
	 */
	public void add(Descriptor descriptor) {
		// A repeated description is ignored, not replaced, so the first descriptor's terms stay.
		if (!descriptorMap.containsKey(descriptor.getDescription())) {
			descriptorMap.put(descriptor.getDescription(), descriptor);
		}
	}
	public Map<String, Descriptor> getDescriptorMap() {
		return descriptorMap;
	}
}
