package info.text.control;

import info.text.model.Dimension;

public class DimensionController extends Controller {

	/**
	 * Counts the dimension ids that factors point at too, since a dimension text that comes back
	 * gets an id that no dimension row keeps.
	 */
	public int getMaxId() {
		// Example: dimension rows up to 3 and a factor pointing at dimension 5 give 5.
		return maxId("SELECT GREATEST(COALESCE(MAX(dimension_id), 0), (SELECT COALESCE(MAX(dimension_id), 0) FROM $.factor)) FROM $.dimension");
	}
	
	public void persist(Dimension dimension) throws Exception {
		update("INSERT INTO $.dimension (dimension_id, study_id, description) VALUES (?, ?, ?)",
				dimension.getDimensionId(), dimension.getStudyId(), dimension.getDescription());
	}
}
