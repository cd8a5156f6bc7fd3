/*
 * For each descriptor, builds a 0/1 vector over companies. An entry is 1 when any of that
 * company's texts contains one of the descriptor's terms. Vector positions follow the iteration
 * order of the contentByCompany map, so they line up only with that order. Each descriptor's
 * vector is stored under its description.
 */
package info.text.search;

import info.text.model.Descriptor;
import info.text.model.DescriptorTerm;
import info.text.model.TermOld;
import info.text.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermCountingV1 {

	//Map<Descriptor, vector[company_i:occurrence]>
	private Map<String, List<Integer>> descriptorByCompany = new HashMap<String, List<Integer>>();
	
	public Map<String, List<Integer>> getDescriptorByCompany() {
		return descriptorByCompany;
	}
	
	private List<String> loadTermList(Map<String, TermOld> termMap) {
		List<String> termList = new ArrayList<String>();

		for(String term : termMap.keySet()) {
			termList.add(term);
		}
		
		return termList;
	}
	
	public void calculateStatistics(DescriptorTerm descriptorTerm, Map<String, List<String>> contentByCompany) {
		for(Descriptor descriptor : descriptorTerm.getMap().values()) {		
			List<Integer> companyStats = new ArrayList<Integer>();
			List<String> termList = loadTermList(descriptor.getTermMap()); 
			
			// Example: company A has a text with a matching term, and company B has none, giving
			// [1, 0].
			for (String company : contentByCompany.keySet()) {
				Map<String, Integer> countMap = null;
				for(String text : contentByCompany.get(company)) {
					// Stops at the first text with a non-empty count map; an empty map counts as
					// no match. Util.count keeps absent terms with 0, so those are dropped first.
					countMap = Util.count(text, termList);
					countMap.values().removeAll(Collections.singleton(0));
					if (countMap.size() > 0) {
						break;
					}
				}
				// A company with an empty text list leaves countMap null and gets 0.
				if (countMap != null && countMap.size() > 0) {
					companyStats.add(1);
				} else {
					companyStats.add(0);
				}
			}
			
			descriptorByCompany.put(descriptor.getDescription(), companyStats);
		}
	}
}
