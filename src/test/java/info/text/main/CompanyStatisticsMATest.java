/*
 * Builds the files/input tree that CompanyStatisticsMA reads in a temporary folder, runs each mode
 * in a separate JVM, and reads back the first sheet of the workbooks it writes under files/output.
 * Numeric cells come back as doubles, so counts read 1.0. Shares that are not exact, such as two
 * thirds, are compared with String.valueOf of the same double expression rather than a typed
 * decimal. Some tests pin whole sheets, and others only the row or cell under test.
 */
package info.text.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import info.text.Fixtures;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Two companies: Alfa files a1.pdf under Pessoas and a2.pdf under Processos; Beta:SA files b1.pdf,
 * which holds no term, under Pessoas alone, and its paths drop the colon. No document holds the
 * descriptor Segurança.
 */
public class CompanyStatisticsMATest {

	@TempDir
	File work;

	@BeforeEach
	void input() throws Exception {
		File in = new File(work, "files/input");
		// Each line gives a company name, a semicolon, and the folder under files/input that holds
		// that company's files.
		Fixtures.text(new File(in, "companies.cfg"), "Alfa;alfa\nBeta:SA;beta\n");
		// Descriptor weights per parameter: Pessoas totals 2 + 3 + 5 = 10 and Processos 4. The
		// weighted coverage figures below are shares of these totals.
		Fixtures.xlsx(new File(in, "RE_PARAMETRO_DESCRITOR.xlsx"),
				new Object[] {"Parâmetro", "Descritor", "Peso"},
				new Object[] {"Pessoas", "Treinamento", 2},
				new Object[] {"Pessoas", "Comunicação", 3},
				new Object[] {"Pessoas", "Segurança", 5},
				new Object[] {"Processos", "Procedimento", 4});
		// Segurança has two terms and no document holds either. Treinamento's two terms both
		// appear in a1.pdf.
		Fixtures.xlsx(new File(in, "RE_DESCRITOR_TERMO.xlsx"),
				new Object[] {"Descritor", "Termo", "Peso"},
				new Object[] {"Treinamento", "treinamento", 1},
				new Object[] {"Treinamento", "capacitação", 1},
				new Object[] {"Comunicação", "comunicação", 1},
				new Object[] {"Segurança", "segurança", 1},
				new Object[] {"Segurança", "risco", 1},
				new Object[] {"Procedimento", "procedimento", 1});
		// The General rows list every file of the company. Those are the document columns of the
		// GENERAL sheets.
		Fixtures.xlsx(new File(in, "alfa/RE_PARAMETRO_ARQUIVO.xlsx"),
				new Object[] {"Parâmetro", "Arquivo"},
				new Object[] {"General", "a1.pdf"},
				new Object[] {"General", "a2.pdf"},
				new Object[] {"Pessoas", "a1.pdf"},
				new Object[] {"Processos", "a2.pdf"});
		Fixtures.xlsx(new File(in, "beta/RE_PARAMETRO_ARQUIVO.xlsx"),
				new Object[] {"Parâmetro", "Arquivo"},
				new Object[] {"General", "b1.pdf"},
				new Object[] {"Pessoas", "b1.pdf"});
		// a1 holds treinamento and capacitação, and a2 holds procedimento and comunicação.
		Fixtures.pdf(new File(in, "alfa/files/a1.pdf"), "O treinamento da equipe e a capacitação foram feitos.");
		Fixtures.pdf(new File(in, "alfa/files/a2.pdf"), "O procedimento foi seguido e houve comunicação.");
		Fixtures.pdf(new File(in, "beta/files/b1.pdf"), "Nada relevante aqui.");
	}

	private List<List<String>> sheet(String path) throws Exception {
		return Fixtures.cells(new File(work, "files/output/" + path));
	}

	@Test
	void writesGeneralSheets() throws Exception {
		Fixtures.run(work, CompanyStatisticsMA.class, "GENERAL");

		// In GENERAL, Pessoas sees both files. Comunicação is found in a2, so 2 of 3 descriptors
		// are present and the weighted coverage is (2 + 3) / 10 = 50%.
		assertEquals(List.of(
				List.of("Descritor", "a1.pdf", "a2.pdf", "Presente (S/N)", "Cobertura"),
				List.of("Treinamento", "1.0", "0.0", "1.0", "2.0"),
				List.of("Comunicação", "0.0", "1.0", "1.0", "3.0"),
				List.of("Segurança", "0.0", "0.0", "0.0", "0.0"),
				List.of("Total de descritores por documento", "1.0", "1.0", "2/3", "50.0")),
				sheet("companies/Alfa/general/Alfa_g_Pessoas.xlsx"));
		assertEquals(List.of(
				List.of("Parâmetro", "Encontrados/Total", "Cobertura Padrão (%)", "Cobertura por Peso (%)"),
				List.of("Pessoas", "2/3", String.valueOf(2 / 3.0 * 100), "50.0"),
				List.of("Processos", "1/1", "100.0", "100.0")),
				sheet("companies/Alfa/general/Alfa_g_SumárioEmpresa.xlsx"));
		// Beta:SA's only file holds no term, so nothing of Pessoas is found.
		assertEquals(List.of("Pessoas", "0/3", "0.0", "0.0"), sheet("companies/BetaSA/general/BetaSA_g_SumárioEmpresa.xlsx").get(1));
	}

	@Test
	void writesParameterSheets() throws Exception {
		Fixtures.run(work, CompanyStatisticsMA.class, "PARAMETER");

		// In PARAMETER only the files filed under the parameter count. Processos holds a2 alone,
		// and Procedimento's weight 4 of 4 gives 100%.
		assertEquals(List.of(
				List.of("Descritor", "a2.pdf", "Presente (S/N)", "Cobertura"),
				List.of("Procedimento", "1.0", "1.0", "4.0"),
				List.of("Total de descritores por documento", "1.0", "1/1", "100.0")),
				sheet("companies/Alfa/parameter/Processos/Alfa_p_Processos.xlsx"));
		// Pessoas now sees only a1, which lacks Comunicação. That gives 1 of 3 present, and weight
		// 2 of 10 gives 20%.
		assertEquals(List.of("Pessoas", "1/3", String.valueOf(1 / 3.0 * 100), "20.0"),
				sheet("companies/Alfa/parameter/Alfa_p_SumárioEmpresa.xlsx").get(1));
	}

	@Test
	void writesTheStatisticsSheet() throws Exception {
		Fixtures.run(work, CompanyStatisticsMA.class, "STATISTICS");

		List<List<String>> rows = sheet("statistics.xlsx");
		// The company columns keep the colon in Beta:SA, and a header plus four descriptor rows
		// make five.
		assertEquals(List.of("Descriptor", "Alfa", "Beta:SA", "Total Termos"), rows.get(0));
		assertEquals(5, rows.size());
		// Rows are checked by membership, not order. Total Termos equals each descriptor's term
		// count in RE_DESCRITOR_TERMO: 2, 1, 2 and 1.
		for (List<String> row : List.of(List.of("Treinamento", "1.0", "0.0", "2.0"), List.of("Comunicação", "1.0", "0.0", "1.0"),
				List.of("Segurança", "0.0", "0.0", "2.0"), List.of("Procedimento", "1.0", "0.0", "1.0"))) {
			assertEquals(true, rows.contains(row), row + " in " + rows);
		}
	}

	/**
	 * Beta:SA files nothing under Processos: it gets no Processos sheet and no summary row for it.
	 */
	@Test
	void leavesOutAParameterWithoutDocuments() throws Exception {
		Fixtures.run(work, CompanyStatisticsMA.class, "PARAMETER");

		assertFalse(new File(work, "files/output/companies/BetaSA/parameter/Processos").exists());
		assertEquals(List.of(
				List.of("Parâmetro", "Encontrados/Total", "Cobertura Padrão (%)", "Cobertura por Peso (%)"),
				List.of("Pessoas", "0/3", "0.0", "0.0")),
				sheet("companies/BetaSA/parameter/BetaSA_p_SumárioEmpresa.xlsx"));
	}

	/**
	 * Terms found nowhere are listed as absent; found ones stand under their document.
	 */
	@Test
	void listsTermsAbsentFromEveryDocument() throws Exception {
		Fixtures.run(work, CompanyStatisticsMA.class, "GENERAL");

		// In the _term sheet a cell holds the terms of a descriptor found in that document, and
		// the last column holds those found in none.
		List<List<String>> rows = sheet("companies/Alfa/general/Alfa_g_Pessoas_term.xlsx");
		assertEquals(List.of("Descritor", "a1.pdf", "a2.pdf", "Termos ausentes em todos os documentos"), rows.get(0));
		// Comunicação is found only in a2, so a1's cell and the absent column are blank.
		assertEquals(List.of("Comunicação", "", "comunicação", ""), rows.get(2));
		assertEquals("Segurança", rows.get(3).get(0));
		// The absent terms are joined by a semicolon and space in no fixed order, so they are
		// sorted before comparing.
		assertEquals(List.of("risco", "segurança"), List.of(rows.get(3).get(3).split("; ")).stream().sorted().toList());
	}
}
