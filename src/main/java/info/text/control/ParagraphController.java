/*
 * Stores paragraphs and reads the highest paragraph id, which maxId turns into 0 when the table is
 * empty.
 */
package info.text.control;

import info.text.model.Paragraph;
import info.text.model.Study;

public class ParagraphController extends Controller {

	public int getMaxId() {
		return maxId("SELECT MAX(paragraph_id) FROM $.paragraph");
	}
	
	/**
	 * The study id is taken from the study passed in, not from the paragraph.
	 */
	public void persist(Paragraph paragraph, Study study) throws Exception {
		update("INSERT INTO $.paragraph (paragraph_id, study_id, text) VALUES (?, ?, ?)",
				paragraph.getParagraphId(), study.getId(), paragraph.getText());
	}
}
