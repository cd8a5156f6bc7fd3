/*
 * A table of integers keyed by row label, then column label. A parallel table stores a term-count
 * map for each cell. Both levels use LinkedHashMap, so rows and columns come back in the order
 * they were first added.
 */
package info.text.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Matrix {

	//Map<rowLabel, Map<colLabel, value>>
	private Map<String, Map<String, Integer>> cellMap = new LinkedHashMap<String, Map<String, Integer>>();
	//Map<rowLabel, Map<colLabel, Map<termDescription, frequency>>>
	private Map<String, Map<String, Map<String, Integer>>> termMap = new LinkedHashMap<String, Map<String, Map<String, Integer>>>();
	
	/**
	 * Adding to an existing row and column overwrites the earlier value. The final put only
	 * matters for a new row; for an existing row it reinserts the same map.
	 */
	public void add(String rowLabel, String colLabel, int value) {
		Map<String, Integer> cols = null;
		if (!cellMap.containsKey(rowLabel)) {
			cols = new LinkedHashMap<String, Integer>();
			cols.put(colLabel, value);
		} else {
			cols = cellMap.get(rowLabel);
			cols.put(colLabel, value);
		}
		cellMap.put(rowLabel, cols);
	}
	
	/**
	 * Stores the caller's map itself, so later changes to that map show through in this matrix.
	 */
	public void addTermMap(String rowLabel, String colLabel, Map<String, Integer> termMap) {
		Map<String, Map<String, Integer>> cols = null;
		if (!this.termMap.containsKey(rowLabel)) {
			cols = new LinkedHashMap<String, Map<String,Integer>>();
			cols.put(colLabel, termMap);
		} else {
			cols = this.termMap.get(rowLabel);
			cols.put(colLabel, termMap);
		}
		this.termMap.put(rowLabel, cols);
	}

	public Map<String, Map<String, Integer>> getCellMap() {
		return cellMap;
	}
	
	public Map<String, Map<String, Map<String, Integer>>> getTermMap() {
		return termMap;
	}
}
