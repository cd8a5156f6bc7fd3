/*
 * Counts how often each term of a fixed human-factor taxonomy occurs in the first PDF under
 * files/input, and prints one semicolon-separated row per category. execute sets up factorMap,
 * pulls the PDF text and strips its line breaks, cleans stop words through Util, then hands the
 * same text to factorSummarizing for every category in insertion order. A row gives the category,
 * the sum of its term counts, and each term paired with its count. setFactorMap has to run before
 * factorSummarizing, because factorMap is the only state the methods share.
 */
package info.text.test;

import info.text.pdf.ExtractPDFText;
import info.text.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainApplicationNew {
	/**
	 * Holds each category label and its semicolon-delimited terms, with an asterisk marking a
	 * prefix form; LinkedHashMap preserves the put order, which fixes the order of the printed
	 * rows.
	 */
	private Map<String,String> factorMap = new LinkedHashMap<String,String>();
	
	private String extractTextFromPDF() throws IOException {
		String text = "";
		// Just the first file in the list is used; with no match, the text stays empty and every
		// category is scored against it.
		List<File> files = Util.findFiles(new File("files/input"), ".*.pdf");
		if(files.size() > 0) {
			// Newlines and carriage returns are removed without inserting a space, so words on
			// either side of a line break merge into one token.
			text = ExtractPDFText.extractPDF(files.get(0)).replaceAll("[\n]", "").replaceAll("[\r]", "");
		}
		
		return text;
	}
	
	/**
	 * Calling this again is harmless to the contents, since put on an existing key replaces the
	 * value and keeps its position.
	 */
	private void setFactorMap() {
		factorMap.put("Competências técnicas", "habilidade*; saber*; experiência*; competênci*; experient*; conhec*; prátic*; percepç*; vivência*; treinament*; capacitaç*; capacidad*; expertise;");
		factorMap.put("Comunicação", "comunic*; inform*; compartilh*; feedback; transmit*; report*; objetividade; escut*; entend*;");
		factorMap.put("Trabalho em equipe", "equipe*; time*; coleg*; grup*; confianç*; conflit*; cooperaç*; proativ*");
		factorMap.put("Capacidade relacional", "contat*; relacionament*; proximidade; companherismo; coleguismo; respeit*; compreens*; individualismo; autoconhecimento; confiança");
		factorMap.put("Tomada de decisão", "tomada de decisão; decid*; decis*; deliber*; interromp*; mud* plano; decis*; aprovaç*; an&lis*; aprov*; ação; agiu; assumiu;");
		factorMap.put("Consciência situacional", "atençao; visão do todo; busc* por informaç*; consciência situacional; atenção aos detalhes; falha no monitoramento do trabalho; percebeu;");
		factorMap.put("Atitude", "motivad*; motivação; iniciativa; confian*; cooper*; pró-ativ*; atent*; antecip*; relatou; informou;");
		factorMap.put("Condições psicológicas", "stress; depress*; mental; emocional; ansiedade; ansio*; álcool;  drog*; psicótic*; esquizofr*; demência; demente;");
		factorMap.put("Condições fisiológicas", "fadig*; cansaço; cansad*; dorm*; cochil*; sono; jornada longa;");
		factorMap.put("Condições sociais", "cultura; língua; idioma; família; familiar*; condiç* financeir*; condiç* econôm*;");
		factorMap.put("Design do trabalho", "alocação; regra*;  instruç*; diretriz*; procediment*; norma*; carga de trabalho; alocação de trabalho; margem de segurança;");
		factorMap.put("Design de interfaces", "disponibilidade de informação de segurança; informação sobre segurança disponível; ergonomia; design ergonômico de equipamentos; facilidade de uso do equipamento; feedback do sistema técnico; resposta do sistema técnico; mostrador; visualizador; display; resposta do equipamento; informação do* estado*; equipamento*; salvaguarda*; instrumento*; ferramenta*; instalaç*; dimensionamento; configuraç*; qualidade do* equipamento*; \"bom estado do* equipamento*; instalação d* não foi realizada; instalação d* inadequada; instalação d* não condizente; instalação d* não foi feita; falha no dimensionamento; falha na especificação; especificaç* incorreta*; configuração inadequada; dimens* inadequada; falha no funcionamento; falha do* equipamento*");
		factorMap.put("Condições internas", "temperatura; calor; frio; umidade;  ruído; barulh*; iluminaç*; luminosidade; visibilidad*; lâmpad*; som; sons; enxerg*; limpeza; limp*; higien*; ventilação; ventilad*; cheir*; odor*; vibraç*; confort*; privacidade; lazer;");
		factorMap.put("Condições externas", "mar; clima*; vento; chuv*; sol; climátic*; ameaç* extern*; perig* extern*; ambiente externo");
		factorMap.put("Liderança", "liderança; líder*; responsáve*; capacidade de coordenação; clareza de responsabilidade*; não estava* clar* papé*; clareza de atribuiç*; atribuiç* membro*; atribuiç* responsabilidade*; quem lidera*; conflito* prioridade*; distribuição de responsabilidade*; regra* clara* de responsabilidade; papé* claro*; definição de responsabilidade*; clareza sobre responsabilidade*; gestão; coordenação; feedback * equipe; suporte*equipe; motiv* equipe;");
		factorMap.put("Cultura de segurança", "priori* segurança; suporte da gestão; apoio da gestão; cultura de segurança;");
		factorMap.put("Aprendizagem", "liç* aprendida*; aprendiza*; investigaç*; análise*; acidente*; falh*; incidente*; qualidade; incompleta; crítica*; resposta*; treinam*; capacita*;");
		factorMap.put("Gestão de pessoas", "recrutam*; reexame dos requisitos; verificação d* competência*; avaliaç* do desempenh*; seleç* de pesso*; seleç* de trabalhad*; polít* saúde; program* saúde;");
	}
	
	private String factorSummarizing(String factor, String text) {
		StringBuilder result = new StringBuilder();
		int factorFrequency = 0;
		int count = 0;
		// A label missing from factorMap yields null, and the following trim then throws.
		String query = factorMap.get(factor);
		// The trim applies to the whole query only, so terms after the first keep their leading
		// spaces, and split discards trailing empty strings, so the final semicolon produces no
		// empty term; "stress; depress*;" yields "stress" and " depress*".
		String[] terms = query.trim().split(";");		

		for(String term : terms) {
			count = Util.countingWordIntoText(text, term);
			result.append(term + ";" + count + ";");
			factorFrequency += count;
		}
		
		// If those two terms count 1 and 4, the row is "Condições psicológicas;5;stress;1;
		// depress*;4;".
		return factor + ";" + factorFrequency + ";" + result.toString();
	}

	private void execute() throws IOException {
		setFactorMap();	
		String text = extractTextFromPDF();	
		String result = "";
		// The text is cleaned a single time, so all categories see identical input.
		text = Util.clearTextWithStopWordsRemoving(text); 		
		
		System.out.println("Fator;Frequência;Termos/Frequências dos termos");
		
		for(String factor : factorMap.keySet()) {
			result = factorSummarizing(factor, text);
			System.out.println(result);
		}
	}
	
	public static void main(String[] args) {
		MainApplicationNew mp = new MainApplicationNew();
		try {
			mp.execute();
		} catch (IOException e) {
			// Only IOException is handled here; runtime exceptions propagate and end the program.
			e.printStackTrace();
		}
	}
}
