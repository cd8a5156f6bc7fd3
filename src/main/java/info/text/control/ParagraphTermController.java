/*
 * Inserts one row linking a paragraph to a term, with the offsets the ParagraphTerm carries.
 */
package info.text.control;

import info.text.model.ParagraphTerm;

public class ParagraphTermController extends Controller {

	public void persist(ParagraphTerm paragraphTerm) throws Exception {
		update("INSERT INTO $.paragraph_term (paragraph_id, term_id, offsets) VALUES (?, ?, ?)",
				paragraphTerm.getParagraphId(), paragraphTerm.getTermId(), paragraphTerm.getOffsets());
	}
}
