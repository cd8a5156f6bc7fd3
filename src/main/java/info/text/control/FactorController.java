package info.text.control;

import info.text.model.Factor;

public class FactorController extends Controller {

	/**
	 * Counts the factor ids that terms point at too, since a factor text that comes back gets an
	 * id that no factor row keeps.
	 */
	public int getMaxId() {
		// Example: factor rows up to 6 and a term pointing at factor 8 give 8.
		return maxId("SELECT GREATEST(COALESCE(MAX(factor_id), 0), (SELECT COALESCE(MAX(factor_id), 0) FROM $.term)) FROM $.factor");
	}
	
	public void persist(Factor factor) throws Exception {
		update("INSERT INTO $.factor (factor_id, dimension_id, description) VALUES (?, ?, ?)",
				factor.getFactorId(), factor.getDimensionId(), factor.getDescription());
	}
}
