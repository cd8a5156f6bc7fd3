/*
 * Numbers and stores terms. The highest term id is 0 on an empty table, and each persist inserts
 * one row.
 */
package info.text.control;

import info.text.model.Term;

public class TermController extends Controller {

	/**
	 * Only term rows are consulted, unlike the dimension and factor counts, which also look at the
	 * rows pointing at them.
	 */
	public int getMaxId() {
		return maxId("SELECT MAX(term_id) FROM $.term");
	}
	
	public void persist(Term term) throws Exception {
		update("INSERT INTO $.term (term_id, factor_id, preferred_term, search_term, frequency) VALUES (?, ?, ?, ?, ?)",
				term.getTermId(), term.getFactorId(), term.getPreferredTerm(), term.getSearchTerm(), term.getFrequency());
	}
}
