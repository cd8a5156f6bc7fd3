/*
 * Turns flat rows, each pairing a parameter with one descriptor, into Parameter objects. Rows with
 * the same parameter description are grouped under one Parameter, keyed by that description in
 * insertion order.
 */
package info.text.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterDescriptor {

	private Map<String, Parameter> parameterMap = new LinkedHashMap<String, Parameter>();
	
	/**
	 * Only the first row's parameterId is kept for a given description. The weight is stored on
	 * each new Descriptor, not on the Parameter.
	 */
	public void add(int parameterId, String parameterDescription, int descriptorId, String descriptorDescription, double weight) {
		if (!parameterMap.containsKey(parameterDescription)) {
			Descriptor descriptor = new Descriptor(descriptorId, descriptorDescription, weight);			
			Parameter parameter = new Parameter(parameterId, parameterDescription);
			parameter.add(descriptor);
			parameterMap.put(parameterDescription, parameter);
		} else {
			Parameter parameter = parameterMap.get(parameterDescription);
			Descriptor descriptor = new Descriptor(descriptorId, descriptorDescription, weight);
			parameter.add(descriptor);
		}
	}
	
	public Map<String, Parameter> getMap() {
		return parameterMap;
	}
}
