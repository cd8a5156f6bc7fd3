package info.text.control;

import info.text.model.Study;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class StudyController extends Controller {

	public int getMaxId() {
		return maxId("SELECT MAX(id) FROM $.study");
	}
	
	/**
	 * Removes every study with this description and all rows that belong to it. Dimensions,
	 * paragraphs and visualizations carry their study id. Factors, terms and relations are found by
	 * id range: each run numbers its rows after the highest ids stored, so a study's rows run from
	 * its first id up to the first id of a later study. Ranges, not joins, since a factor or term
	 * may point at a dimension or factor id that was not kept.
	 */
	public void clean(String description) throws Exception {
		List<Integer> studies = new ArrayList<Integer>();
		// Ids are gathered first, so this result set is closed before the deletes reuse the
		// connection.
		try (PreparedStatement ps = prepare("SELECT id FROM $.study WHERE description = ?", description); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				studies.add(rs.getInt(1));
			}
		}
		
		for (int studyId : studies) {
			// The reference range [studyId, studyId + 1) picks exactly the rows whose study_id
			// equals studyId.
			int[] dimensions = range("$.dimension", "dimension_id", "study_id", studyId, studyId + 1);
			// Each range bounds the next: dimension ids bound factors, and factor ids bound terms.
			int[] factors = range("$.factor", "factor_id", "dimension_id", dimensions[0], dimensions[1]);
			int[] terms = range("$.term", "term_id", "factor_id", factors[0], factors[1]);
			
			// Rows that refer to others go first: relations, terms, factors, then paragraph terms,
			// paragraphs, dimensions, visualizations and the study row.
			update("DELETE FROM $.relation WHERE source_id >= ? AND source_id < ?", terms[0], terms[1]);
			update("DELETE FROM $.term WHERE factor_id >= ? AND factor_id < ?", factors[0], factors[1]);
			update("DELETE FROM $.factor WHERE dimension_id >= ? AND dimension_id < ?", dimensions[0], dimensions[1]);
			// Reads the paragraph rows, so it must run before they are deleted.
			update("DELETE FROM $.paragraph_term WHERE paragraph_id IN (SELECT paragraph_id FROM $.paragraph WHERE study_id = ?)", studyId);
			update("DELETE FROM $.paragraph WHERE study_id = ?", studyId);
			update("DELETE FROM $.dimension WHERE study_id = ?", studyId);
			update("DELETE FROM $.visualization WHERE study_id = ?", studyId);
			update("DELETE FROM $.study WHERE id = ?", studyId);
		}
	}
	
	/**
	 * The ids of the rows whose reference lies in [from, to): from the lowest such id up to the
	 * lowest id of a row referring at or past "to". Empty when there is no such row.
	 */
	private int[] range(String table, String id, String reference, int from, int to) throws Exception {
		// Integer.MAX_VALUE when no row matches. Then from and to are both MAX_VALUE, and the
		// range deletes nothing.
		int first = queryInt(Integer.MAX_VALUE, "SELECT MIN(" + id + ") FROM " + table + " WHERE " + reference + " >= ? AND " + reference + " < ?", from, to);
		// Integer.MAX_VALUE when no later row exists, so the last study's range runs to the end.
		// Example: dimensions 1-2 for this study and 3 for a later one give [1, 3).
		int next = queryInt(Integer.MAX_VALUE, "SELECT MIN(" + id + ") FROM " + table + " WHERE " + reference + " >= ?", to);
		return new int[] {first, next};
	}
	
	public void persist(Study study) throws Exception {
		update("INSERT INTO $.study (id, description, taxonomy_file, report_file, visualization_path, date) VALUES (?, ?, ?, ?, ?, ?)",
				study.getId(), study.getDescription(), study.getTaxonomyFile(), study.getReportFile(), study.getVisualizationPath(), study.getDate());
	}
}
