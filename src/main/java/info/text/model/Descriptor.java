/*
 * Holds a descriptor's id, description and weight, together with the terms attached to it. The
 * terms are keyed by term description in insertion order.
 */
package info.text.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Descriptor {

	private int id = 0;
	private String description = "";
	private double weight = 0;
	private Map<String, TermOld> termMap = new LinkedHashMap<String, TermOld>(); 
	
	public Descriptor(int id, String description) {
		setId(id);
		setDescription(description);
	}
	
	/**
	 * Chains to the two-argument constructor, then sets the weight; the other constructor leaves
	 * weight at 0.
	 */
	public Descriptor(int id, String description, double weight) {
		this(id, description);
		setWeight(weight);
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Keeps the first term seen for a description. A later term with the same description is
	 * ignored, not merged or replaced.
	 */
	public void add(TermOld term) {
		if (!termMap.containsKey(term.getDescription())) {
			termMap.put(term.getDescription(), term);
		}		
	}
	
	public Map<String, TermOld> getTermMap() {
		return termMap;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}
}
