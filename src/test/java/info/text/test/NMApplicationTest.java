/*
 * Runs three tests against a local Solr core, starting it through the project script only if a
 * match-all query fails. The static setup indexes four short texts into the "search" field and
 * commits before any test runs. The static teardown deletes those ids and stops Solr only if this
 * class started it. Every assertion looks only at the four known ids, so other documents in the
 * core do not change the outcome.
 */
package info.text.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.text.Fixtures;
import info.text.search.Searching;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.common.SolrInputDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Against the real Solr of solr/solr.sh, started here unless it already runs. The test adds its own
 * documents, ids "test-...", reads only those, and removes them afterwards.
 */
public class NMApplicationTest {

	private static final String URL = "http://localhost:8983/solr/acidentes";
	private static final List<String> IDS = List.of("test-1", "test-2", "test-3", "test-4");
	private static HttpSolrServer solr = new HttpSolrServer(URL);
	private static boolean started = false;

	@TempDir
	File work;

	/**
	 * Runs the script from the directory named by the "basedir" system property, with its output
	 * shown in the test log; a non-zero exit fails the run.
	 */
	private static void script(String command) throws Exception {
		Process process = new ProcessBuilder("bash", "solr/solr.sh", command).directory(new File(System.getProperty("basedir")))
				.inheritIO().start();
		assertEquals(0, process.waitFor(), "solr.sh " + command);
	}

	@BeforeAll
	static void addDocuments() throws Exception {
		// Any exception from this probe is taken to mean Solr is down.
		try {
			solr.query(new SolrQuery("*:*"));
		} catch (Exception e) {
			script("start");
			started = true;
		}
		String[] texts = {"O treinamento e a capacitação da equipe foram feitos, mas a experiência era pouca.",
				"Faltou treinamento.", "A comunicação falhou.", "Nada a relatar."};
		for (int i = 0; i < texts.length; i++) {
			SolrInputDocument document = new SolrInputDocument();
			document.addField("id", IDS.get(i));
			document.addField("search", texts[i]);
			solr.add(document);
		}
		// Without this commit the new documents would not yet be searchable.
		solr.commit();
	}

	@AfterAll
	static void removeDocuments() throws Exception {
		solr.deleteById(IDS);
		solr.commit();
		if (started) {
			script("stop");
		}
	}

	/**
	 * retainAll keeps the order of the result keys, so keys [x, test-2, test-1] give [test-2,
	 * test-1].
	 */
	private List<String> ours(Map<String, Double> result) {
		List<String> ids = new ArrayList<String>(result.keySet());
		ids.retainAll(IDS);
		return ids;
	}

	/**
	 * Each factor prints its name, its query, then its hits, best first, as " -> score - id".
	 */
	@Test
	void printsEachFactorsHits() throws Exception {
		List<String> lines = new ArrayList<String>();
		for (String line : Fixtures.run(work, NMApplication.class).split("\\r?\\n")) {
			if (line.startsWith(" -> ")) {
				// For " -> 1.5 - test-2" the id is "test-2", and the text before it, "1.5", must
				// parse as a double or the test fails.
				String id = line.substring(line.lastIndexOf(" - ") + 3);
				if (IDS.contains(id)) {
					Double.parseDouble(line.substring(4, line.lastIndexOf(" - ")));
					lines.add(id);
				}
			} else if (!line.contains(" OR ") && !line.contains("SLF4J") && !line.contains("Log4j")) {
				lines.add(line);
			}
		}

		assertEquals(List.of("Competências técnicas", "test-1", "test-2", "Comunicação", "test-3"), lines);
	}

	@Test
	void searchesPhrasesOnTheSearchField() throws Exception {
		Searching searching = new Searching(URL);

		assertEquals(List.of("test-3"), ours(searching.search(List.of("Comunicação falhou"))));
		assertEquals(List.of("test-1", "test-2"), ours(searching.search(List.of("treinamento", "capacitação"))));
		// Both words occur, in test-1 and test-3, but never together, so nothing matches.
		assertEquals(List.of(), ours(searching.search(List.of("equipe falhou"))));
	}

	@Test
	void findsNothingForAnUnknownPhrase() throws Exception {
		assertEquals(Map.of(), new Searching(URL).search(List.of("zzqx wwqy")));
	}
}
