package info.text.control;

import info.text.model.Visualization;

public class VisualizationController extends Controller {

	/**
	 * One row per content, numbered from 1 in the order the contents were added.
	 */
	public void persist(Visualization visualization) throws Exception {
		int position = 0;
		for (String content : visualization.getContentList()) {
			// ++position makes the first row 1. An empty content list writes no rows.
			update("INSERT INTO $.visualization (study_id, position, content) VALUES (?, ?, ?)",
					visualization.getStudyId(), ++position, content);
		}
	}
}
