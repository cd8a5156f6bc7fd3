package info.text.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart files of a study, kept in the order they were added.
 */
public class Visualization {

	private int studyId = 0;
	/**
	 * Order matters: VisualizationController numbers the rows by their place here, from 1.
	 */
	private List<String> contentList = new ArrayList<String>();
	
	public int getStudyId() {
		return studyId;
	}
	public void setStudyId(int studyId) {
		this.studyId = studyId;
	}
	public void addContent(String content) {
		contentList.add(content);
	}
	public List<String> getContentList() {
		return contentList;
	}
}
