package info.text.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.text.Fixtures;
import info.text.model.DimensionLine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReadStudyTest {

	@TempDir
	File work;

	/**
	 * Ids go on from the given ones and move when the text differs, case aside, from the row
	 * before; the header and rows with an empty cell are left out.
	 */
	@Test
	void numbersRowsFromTheGivenIds() throws Exception {
		File file = Fixtures.xlsx(new File(work, "taxonomy.xlsx"),
				new Object[] {"Dimensão", "Fator", "Termo", "Busca"},
				new Object[] {"Humano", "Atitude", "motivação", "motivad*"},
				new Object[] {"HUMANO", "atitude", "Motivação", "motivação"},
				new Object[] {"Humano", "", "gestão", "gestão"},
				new Object[] {"Organização", "Liderança", "gestão", "gestão"},
				new Object[] {"Humano", "Atitude", "motivação", "motivad*"});

		List<String> lines = new ArrayList<String>();
		// Ids continue from the given ones, so the first row gets 11, 21 and 31.
		for (DimensionLine line : ReadStudy.get(file.getPath(), 10, 20, 30)) {
			lines.add(line.getDimensionId() + " " + line.getFactorId() + " " + line.getTermId() + " " + line.getSearchTerm());
		}

		// Row two differs only in case and keeps 11 21 31; the empty factor row is dropped; the
		// last row differs from Organização and moves on to 13 rather than back to 11.
		assertEquals(List.of("11 21 31 motivad*", "11 21 31 motivação", "12 22 32 gestão", "13 23 33 motivad*"), lines);
	}
}
