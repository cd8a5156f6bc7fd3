/*
 * Turns flat rows, each pairing a descriptor with one term, into Descriptor objects. Repeated rows
 * for the same descriptor description collect their terms in one Descriptor.
 */
package info.text.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class DescriptorTerm {
	private Map<String, Descriptor> descriptorMap = new LinkedHashMap<String, Descriptor>();
	
	/**
	 * Descriptors are keyed by description, so only the first row's descriptorId is kept. The
	 * weight goes to the TermOld, and the descriptor's own weight stays 0.
	 */
	public void add(int descriptorId, String descriptorDescription, int termId, String termDescription, double weight) {
		if (!descriptorMap.containsKey(descriptorDescription)) {
			TermOld term = new TermOld(termId, termDescription, weight);
			Descriptor descriptor = new Descriptor(descriptorId, descriptorDescription);
			descriptor.add(term);
			descriptorMap.put(descriptorDescription, descriptor);
		} else {
			Descriptor descriptor = descriptorMap.get(descriptorDescription);
			TermOld term = new TermOld(termId, termDescription, weight);
			descriptor.add(term);
		}
	}

	public Map<String, Descriptor> getMap() {
		return descriptorMap;
	}
}
