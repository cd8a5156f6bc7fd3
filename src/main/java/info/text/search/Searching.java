/*
 * Sends queries to a Solr server over HTTP and returns the matching document ids with their
 * relevance scores. A list of terms is turned into one query of quoted phrases on the search
 * field. The query is accent-stripped, and all hits are requested in a single response.
 */
package info.text.search;

import info.text.util.Util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.params.SolrParams;
import org.apache.solr.common.util.NamedList;

public class Searching {
	
	private HttpSolrServer server = null;
	private int rows = -1;
	
	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	public Searching(String url) throws SolrServerException {
		server = new HttpSolrServer(url);
	}
	
	/**
	 * Asks only for id and score, with Integer.MAX_VALUE rows, so every match comes back in one
	 * response. The map keeps the order of the results. No hits gives an empty map.
	 */
	public Map<String, Double> search(String query) throws SolrServerException, IOException {
		Map<String, Double> result = new LinkedHashMap<String, Double>();
		double score = 0.0;

		System.out.println(Util.removeAccent(query));
		NamedList<String> list = new NamedList<String>();
		list.add("q", Util.removeAccent(query));
		list.add("fl", "id,score");
		list.add("rows", String.valueOf(Integer.MAX_VALUE));

		SolrParams solrParams = SolrParams.toSolrParams(list);
		QueryResponse queryResponse = server.query(solrParams);

		if (queryResponse.getResults().getNumFound() > 0) {
			SolrDocumentList docs = queryResponse.getResults();
			for (SolrDocument doc : docs) {
				// The score is read through its string form, so it is parsed as a double whatever
				// numeric type the field holds.
				score = Double.valueOf(doc.get("score").toString());
				result.put(doc.get("id").toString(), score);
			}
		}
		
		return result;
	}
	
	/**
	 * For terms that clearText leaves unchanged, ["a b", "c"] become ` search:"a b" search:"c"`.
	 * The phrases are joined only by spaces, so how they combine is up to the server. An empty
	 * list sends an empty query string.
	 */
	public Map<String, Double> search(List<String> terms) throws SolrServerException, IOException {
		StringBuilder sb = new StringBuilder();
		
		for(String term : terms) {
			sb.append(" search:\"")
			.append(Util.clearText(term, true))
			.append("\"");
		}
		
		return search(sb.toString());
	}
}
