/*
 * Holds a source term id, a target term id and how often the two co-occur. All three are 0 until
 * set, and RelationController inserts them as one row.
 */
package info.text.model;

/**
 * How often two terms occur near each other.
 */
public class Relation {

	private int sourceId = 0;
	private int targetId = 0;
	private int cooccurrence = 0;
	
	public int getSourceId() {
		return sourceId;
	}
	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}
	public int getTargetId() {
		return targetId;
	}
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	public int getCooccurrence() {
		return cooccurrence;
	}
	public void setCooccurrence(int cooccurrence) {
		this.cooccurrence = cooccurrence;
	}
}
