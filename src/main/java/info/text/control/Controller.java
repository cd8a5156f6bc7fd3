package info.text.control;

import info.text.model.ConnectionProperty;
import info.text.util.Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * What the controllers share: the database they are given, one connection to it, and SQL in which
 * Util.schemaCharacter stands for the schema, as in "$.study".
 */
public abstract class Controller {

	private ConnectionProperty connProperty = null;
	private Connection connection = null;
	
	/**
	 * Must be called before the first query: prepare reads the driver, login and schema from this
	 * object.
	 */
	public void setConnection(ConnectionProperty connProperty) {
		this.connProperty = connProperty;
	}
	
	/**
	 * Prepares the statement with the values as its parameters, in order, opening the connection
	 * on first use.
	 */
	protected PreparedStatement prepare(String sql, Object... values) throws Exception {
		// Opens the connection on first use and reopens it once closed. Every statement this
		// controller prepares then shares it.
		if (connection == null || connection.isClosed()) {
			Class.forName(connProperty.getDriver());
			connection = DriverManager.getConnection(connProperty.getUrl(), connProperty.getUser(), connProperty.getPassword());
		}
		// Every match of Util.schemaPattern becomes the schema name, so "$.study" runs against
		// that schema's study table.
		PreparedStatement ps = connection.prepareStatement(sql.replaceAll(Util.schemaPattern, connProperty.getSchema()));
		// JDBC parameters count from 1.
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
	
	protected void update(String sql, Object... values) throws Exception {
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		}
	}
	
	/**
	 * The first column of the first row, or the given value when there is no row or it is NULL.
	 */
	protected int queryInt(int ifNull, String sql, Object... values) throws Exception {
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			// getInt turns SQL NULL into 0, so NULL is checked first to give ifNull instead.
			if (rs.next() && rs.getObject(1) != null) {
				return rs.getInt(1);
			}
			return ifNull;
		}
	}
	
	/**
	 * The highest id the query finds, 0 when there is none.
	 */
	protected int maxId(String sql) {
		try {
			return queryInt(0, sql);
		} catch (Exception e) {
			// Unchecked, so getMaxId declares no exception. A failed query ends the caller.
			throw new IllegalStateException(e);
		}
	}
}
