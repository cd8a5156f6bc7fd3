/*
 * Each test rebuilds the schema from schema.sql and writes the config, eight chart files, a
 * taxonomy workbook and a one-page report PDF into a temporary folder. It then runs
 * AccidentInvestigationMA there with a study name and the two input files, and reads the stored
 * tables back as pipe-joined rows. The expected rows pin down how ids are numbered, how word
 * offsets and co-occurrences are counted, and how rerunning a study replaces its earlier rows.
 */
package info.text.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.text.Fixtures;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the study as a user does, against MariaDB on localhost, in a schema of the test's own.
 */
public class AccidentInvestigationMATest {

	private static final String SCHEMA = "accident_investigation_test";

	@TempDir
	File work;

	private Connection db;

	@BeforeEach
	void createSchema() throws Exception {
		// The url names no schema, since the schema is dropped and recreated below.
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
		String sql;
		try (InputStream in = getClass().getResourceAsStream("/schema.sql")) {
			// Every occurrence of accident_investigation in the script becomes the test schema
			// name.
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("accident_investigation", SCHEMA);
		}
		try (Statement st = db.createStatement()) {
			// Dropping first lets each test start from empty tables, whatever an earlier test
			// left.
			st.execute("DROP DATABASE IF EXISTS " + SCHEMA);
			// Statements are split on every semicolon, and the blank piece after the last one is
			// skipped.
			for (String statement : sql.split(";")) {
				if (!statement.trim().isEmpty()) {
					st.execute(statement);
				}
			}
		}
	}

	@AfterEach
	void close() throws Exception {
		db.close();
	}

	/**
	 * The window goes into config.properties, and the study is always named Estudo P-1.
	 */
	private String run(int window, String[][] taxonomy, String... report) throws Exception {
		Fixtures.text(new File(work, "files/config/config.properties"), "driver=com.mysql.cj.jdbc.Driver\n"
				+ "url=jdbc:mysql://localhost:3306/\nuser=root\npassword=\nschema=" + SCHEMA + "\nwindow=" + window + "\n");
		// Each chart file holds a JSON array with its own name, so the visualization rows show
		// which file went to which position.
		for (String name : new String[] {"grafico01.json", "grafico02.json", "grafico03.json", "grafico04.csv",
				"grafico05.json", "grafico06.json", "grafico07.json", "grafico08.json"}) {
			Fixtures.text(new File(work, "files/json/" + name), "[\"" + name + "\"]");
		}
		// Row 0 is the header, and the taxonomy rows follow it shifted by one.
		Object[][] rows = new Object[taxonomy.length + 1][];
		rows[0] = new Object[] {"Dimensão", "Fator", "Termo preferido", "Termo de busca"};
		System.arraycopy(taxonomy, 0, rows, 1, taxonomy.length);
		Fixtures.xlsx(new File(work, "taxonomy.xlsx"), rows);
		Fixtures.pdf(new File(work, "report.pdf"), report);
		return Fixtures.run(work, AccidentInvestigationMA.class, "Estudo P-1", "taxonomy.xlsx", "report.pdf");
	}

	private List<String> rows(String query) throws Exception {
		List<String> rows = new ArrayList<String>();
		// Every $ in the query becomes the schema name. A NULL column is joined in as the text
		// null.
		try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(query.replace("$", SCHEMA))) {
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(String.join("|", row));
			}
		}
		return rows;
	}

	@Test
	void storesTheStudyOnceAfterTwoRuns() throws Exception {
		// The last two rows differ only in search term, and the expected term rows show they share
		// term id 4.
		String[][] taxonomy = {
				{"Individual", "Competências técnicas", "experiência", "experiênci*"},
				{"Individual", "Trabalho em equipe", "equipe", "equipe*"},
				{"Organizacional", "Design do trabalho", "procedimento", "procediment*"},
				{"Organizacional", "Comunicação", "comunicação", "comunica*"},
				{"Organizacional", "Comunicação", "comunicação", "gestão"}};
		String[] report = {
				"A equipe de bordo não tinha experiência com a bomba. ",
				"O procedimento foi alterado sem avaliação. ",
				"A comunicação entre a equipe e a gestão falhou. "};

		// Both runs use the same description. One study row and ids starting at 1 mean the second
		// run removed the first run's rows before storing its own.
		for (int i = 0; i < 2; i++) {
			String out = run(30, taxonomy, report);
			assertEquals(true, out.contains("The Estudo P-1 study was successfully carried out!!!"), out);
		}

		assertEquals(List.of("Estudo P-1|taxonomy.xlsx|report.pdf|files/json/"),
				rows("SELECT description, taxonomy_file, report_file, visualization_path FROM $.study"));
		int study = Integer.parseInt(rows("SELECT id FROM $.study").get(0));
		assertEquals(List.of("1|[\"grafico01.json\"]", "4|[\"grafico04.csv\"]", "8|[\"grafico08.json\"]"),
				rows("SELECT position, content FROM $.visualization WHERE study_id = " + study + " AND position IN (1, 4, 8) ORDER BY position"));
		// Eight rows in all, so the first run's charts were removed.
		assertEquals(8, rows("SELECT * FROM $.visualization").size());
		assertEquals(List.of("1|" + study + "|Individual", "2|" + study + "|Organizacional"),
				rows("SELECT * FROM $.dimension ORDER BY dimension_id"));
		assertEquals(List.of("1|1|Competências técnicas", "2|1|Trabalho em equipe", "3|2|Design do trabalho", "4|2|Comunicação"),
				rows("SELECT * FROM $.factor ORDER BY factor_id"));
		assertEquals(List.of("1|1|experiência|experiênci*|1", "2|2|equipe|equipe*|2", "3|3|procedimento|procediment*|1",
				"4|4|comunicação|comunica*|1", "4|4|comunicação|gestão|1"),
				rows("SELECT * FROM $.term ORDER BY term_id, search_term"));
		assertEquals(List.of("1|" + study + "|A equipe de bordo não tinha experiência com a bomba.",
				"2|" + study + "|O procedimento foi alterado sem avaliação.",
				"3|" + study + "|A comunicação entre a equipe e a gestão falhou."),
				rows("SELECT * FROM $.paragraph ORDER BY paragraph_id"));
		// Offsets are 0-based word positions. In paragraph 3, comunicação is word 1, equipe word 4
		// and gestão word 7, and term 4's two search terms give it two rows there.
		assertEquals(List.of("1|1|[6]", "1|2|[1]", "2|3|[1]", "3|2|[4]", "3|4|[1]", "3|4|[7]"),
				rows("SELECT * FROM $.paragraph_term ORDER BY paragraph_id, term_id, offsets"));
		// With window 30 every pair in a paragraph is in reach. Term 2 meets term 4 at words 1 and
		// 7 of paragraph 3, which gives 2, and term 4 meets itself there once.
		assertEquals(List.of("1|2|1", "2|4|2", "4|4|1"),
				rows("SELECT * FROM $.relation ORDER BY source_id, target_id"));
	}

	/**
	 * Within one paragraph every pair of offsets at most the window apart counts once; a pair is
	 * kept under one order however its counts arrive.
	 */
	@Test
	void countsRelationsWithinTheWindow() throws Exception {
		String[][] taxonomy = {{"D", "F", "alfa", "alfa"}, {"D", "F", "bravo", "bravo"}, {"D", "F", "charlie", "charlie"}};
		run(3, taxonomy,
				"bravo x charlie. ",
				"alfa bravo. ",
				"alfa y charlie. ",
				"alfa bravo. ",
				"alfa charlie alfa w w w w charlie. ");

		// Alfa and charlie meet once in paragraph 3 and twice in paragraph 5, at words 0–1 and
		// 2–1, while words 2 and 7 are 5 apart, past window 3. Alfa and bravo meet in paragraphs 2
		// and 4 and are kept as 2 to 1.
		assertEquals(List.of("1|3|3", "2|1|2", "2|3|1"), rows("SELECT * FROM $.relation ORDER BY source_id, target_id"));
	}

	/**
	 * A factor text that comes back gets a new id that no factor row keeps; the next study still
	 * numbers after it, and cleaning one study leaves the other whole.
	 */
	@Test
	void cleansOnlyItsOwnStudy() throws Exception {
		// F1 comes back in the third row, so in each run the charlie term points at a factor id
		// that has no factor row.
		String[][] taxonomy = {{"D", "F1", "alfa", "alfa"}, {"D", "F2", "bravo", "bravo"}, {"D", "F1", "charlie", "charlie"}};
		run(30, taxonomy, "alfa bravo charlie. ");
		// The second study runs directly on the inputs the first run left in the work folder.
		Fixtures.run(work, AccidentInvestigationMA.class, "Estudo P-2", "taxonomy.xlsx", "report.pdf");
		// Cleaning study 1 deletes by range. Its factors are ids 1 up to study 2's first factor id
		// 4, so term 3, whose factor 3 has no row, goes too.
		run(30, taxonomy, "alfa bravo charlie. ");

		// The rerun study gets a new id after Estudo P-2, so it sorts last.
		assertEquals(List.of("Estudo P-2", "Estudo P-1"), rows("SELECT description FROM $.study ORDER BY id"));
		// Factor ids 3 and 6 have no rows, yet the next study numbers past them. Study 2 starts at
		// 4, and the rerun starts at 7.
		assertEquals(List.of("4|F1", "5|F2", "7|F1", "8|F2"), rows("SELECT factor_id, description FROM $.factor ORDER BY factor_id"));
		assertEquals(List.of("4|4|alfa", "5|5|bravo", "6|6|charlie", "7|7|alfa", "8|8|bravo", "9|9|charlie"),
				rows("SELECT factor_id, term_id, search_term FROM $.term ORDER BY term_id"));
		assertEquals(List.of("4|5|1", "4|6|1", "5|6|1", "7|8|1", "7|9|1", "8|9|1"),
				rows("SELECT * FROM $.relation ORDER BY source_id, target_id"));
	}
}
