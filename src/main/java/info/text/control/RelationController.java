/*
 * Inserts one relation row: a source and a target term id with their co-occurrence count.
 */
package info.text.control;

import info.text.model.Relation;

public class RelationController extends Controller {

	public void persist(Relation relation) throws Exception {
		update("INSERT INTO $.relation (source_id, target_id, cooccurrence) VALUES (?, ?, ?)",
				relation.getSourceId(), relation.getTargetId(), relation.getCooccurrence());
	}
}
