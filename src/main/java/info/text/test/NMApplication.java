/*
 * Sends one OR-joined query per category to a Solr core through Searching, and prints each
 * category name followed by the id and value pairs it returns. setFactorMap fills the map before
 * the loop, and the TreeMap makes categories print in alphabetical order.
 */
package info.text.test;

import info.text.search.Searching;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.solr.client.solrj.SolrServerException;

public class NMApplication {
	private String url = "http://localhost:8983/solr/acidentes";
	private Map<String,String> factorMap = new TreeMap<String,String>();
	
	private void setFactorMap() {
		factorMap.put("Competências técnicas", "habilidade* OR saber* OR experiência* OR competênci* OR experient* OR conhec* OR prátic* OR percepç* OR vivência* OR treinament* OR capacitaç* OR capacidad* OR expertise");
		factorMap.put("Comunicação", "comunic* OR inform* OR compartilh* OR feedback OR transmit* OR report* OR objetividade OR escut* OR entend*");
	}
	
	private void searching() throws IOException, SolrServerException {		
		setFactorMap();	
		Map<String, Double> result = null;
		Searching searching = new Searching(url);
		
		// An exception from any search leaves this loop and skips the remaining categories,
		// because main catches outside it.
		for(String key : factorMap.keySet()) {
			System.out.println(key);
			result = searching.search(factorMap.get(key));
			for(String id : result.keySet()) {
				System.out.println(" -> " + result.get(id) + " - " + id);
			}
		}
	}
	
	public static void main(String[] args) {
		NMApplication mp = new NMApplication();
		
		try {
			mp.searching();
		} catch (IOException | SolrServerException e) {
			e.printStackTrace();
		}
	}
}
