/*
 * Runs each command-line program's main in a temporary working directory and checks its printed
 * lines. Before each run, the needed PDF or spreadsheet input is built with Fixtures under the
 * paths the program reads. Output is split into lines and Log4j lines are dropped before
 * comparing. The OldLoadTerm test differs: it writes its spreadsheet relative to the JVM's own
 * working directory and calls the loader directly.
 */
package info.text.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.text.Fixtures;
import info.text.model.Descriptor;
import info.text.util.OldLoadTerm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each program run from its own main, in a working directory that holds its input.
 */
public class TextProgramsTest {

	@TempDir
	File work;

	private List<String> lines(String output) {
		// The copy into an ArrayList is needed because the list from Arrays.asList is fixed-size,
		// and removeIf would throw on it as soon as a line matched.
		List<String> lines = new ArrayList<String>(Arrays.asList(output.split("\\r?\\n")));
		lines.removeIf(line -> line.contains("Log4j"));
		return lines;
	}

	private void report() throws Exception {
		// The sentence is split over two strings; "equipe" appears twice in it.
		Fixtures.pdf(new File(work, "files/input/report.pdf"), "A comunicação da equipe e a informação ", "da equipe falharam por fadiga.");
	}

	/**
	 * Every term of a factor stands on its own between the semicolons.
	 */
	@Test
	void mainApplicationsCountFactorTerms() throws Exception {
		// The third sentence gives the social and external factors hits for "cultura", "língua"
		// and "ambiente externo".
		Fixtures.pdf(new File(work, "files/input/report.pdf"), "A comunicação da equipe e a informação ", "da equipe falharam por fadiga. ",
				"A cultura e a língua no ambiente externo.");
		// Both programs must produce exactly the same lines for the same input.
		for (Class<?> program : List.of(MainApplication.class, MainApplicationNew.class)) {
			List<String> lines = lines(Fixtures.run(work, program));

			assertEquals(19, lines.size());
			assertEquals("Fator;Frequência;Termos/Frequências dos termos", lines.get(0));
			// The factor count is the sum of its term counts: comunic* 1 plus inform* 1 gives 2.
			assertEquals("Comunicação;2;comunic*;1; inform*;1; compartilh*;0; feedback;0; transmit*;0; report*;0; "
					+ "objetividade;0; escut*;0; entend*;0;", lines.get(2));
			assertEquals("Condições fisiológicas;1;fadig*;1; cansaço;0; cansad*;0; dorm*;0; cochil*;0; sono;0; jornada longa;0;", lines.get(9));
			// The factor count is 2 here because "cultura" and "língua" each match once.
			assertEquals(true, lines.get(10).startsWith("Condições sociais;2;cultura;1; língua;1; idioma;0;"), lines.get(10));
			assertEquals(true, lines.get(14).endsWith("; perig* extern*;0; ambiente externo;1;"), lines.get(14));
			assertEquals(true, lines.get(15).contains("; regra* clara* de responsabilidade;0; papé* claro*;0;"), lines.get(15));
		}
	}

	@Test
	void relevantTermsGenerationCountsWords() throws Exception {
		report();
		// The expected rows are alphabetical, without accents, and lack the short words "a", "da",
		// "e" and "por".
		assertEquals(List.of("Term;Frequency", "comunicacao;1", "equipe;2", "fadiga;1", "falharam;1", "informacao;1"),
				lines(Fixtures.run(work, RelevantTermsGeneration.class)));
	}

	@Test
	void testOffsetPatternsPrintsOffsets() throws Exception {
		// No input file is prepared for this program.
		List<String> lines = lines(Fixtures.run(work, TestOffsetPatterns.class));

		assertEquals(14, lines.size());
		assertEquals("pattern: Ciência de Dados -> [0, 55]", lines.get(2));
		assertEquals("pattern: Ciência -> [0, 22, 55, 77]", lines.get(6));
		assertEquals("pattern: ruidoso* e nebuloso* -> []", lines.get(8));
		assertEquals("pattern: mud* de plano -> [197]", lines.get(13));
	}

	@Test
	void testTaxonomyFileLoadPrintsRows() throws Exception {
		// The program reads this exact file name under the working directory; the first row is a
		// header.
		Fixtures.xlsx(new File(work, "files/study/Termos Text Mining-V-300822.xlsx"),
				new Object[] {"Dimensão", "Fator", "Termo", "Busca"},
				new Object[] {"Individual", "Atitude", "motivação", "motivad*"},
				new Object[] {"Organizacional", "Liderança", "gestão", "gestão"});

		// Each distinct dimension, factor and term gets the next id, starting at 1.
		assertEquals(List.of(
				"1 - DimensionId: 1 - Dimension: Individual - FactorId: 1 - Factor: Atitude - TermId: 1 - Preferred Term: motivação - Search Term: motivad*",
				"2 - DimensionId: 2 - Dimension: Organizacional - FactorId: 2 - Factor: Liderança - TermId: 2 - Preferred Term: gestão - Search Term: gestão"),
				lines(Fixtures.run(work, TestTaxonomyFileLoad.class)));
	}

	/**
	 * Runs in the tests' working directory, where OldLoadTerm finds files/concepts.
	 */
	@Test
	void oldLoadTermGroupsTermsByDescriptor() throws Exception {
		// This relative path resolves against the JVM's working directory, not the temporary one.
		Fixtures.xlsx(new File("files/concepts/re_descritor_termo.xlsx"),
				new Object[] {1, 10, "Treinamento", "treinamento"},
				new Object[] {1, 11, "Treinamento", "capacitação"},
				new Object[] {2, 12, "Comunicação", "comunicação"},
				new Object[] {"id", 13, "Ignorada", "linha"});

		List<String> loaded = new ArrayList<String>();
		for (Descriptor descriptor : OldLoadTerm.load().getMap().values()) {
			loaded.add(descriptor.getId() + " " + descriptor.getDescription() + " " + descriptor.getTermMap().keySet());
		}

		// Terms are grouped under their descriptor id in row order, and the row whose first cell
		// is "id" is left out.
		assertEquals(List.of("1 Treinamento [treinamento, capacitação]", "2 Comunicação [comunicação]"), loaded);
	}
}
