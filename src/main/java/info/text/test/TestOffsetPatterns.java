/*
 * Prints the offsets Util.getPatternOffsets reports for a list of search patterns over one fixed
 * Portuguese sample passage, one line per pattern. The passage repeats its first paragraph, so
 * most patterns have more than one place to match.
 */
package info.text.test;

import info.text.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TestOffsetPatterns {

	public static void main(String[] args) {
		String text = "Ciência de dados (em inglês: data science) é uma área interdisciplinar, que localiza-se em uma interface entre a estatística e a ciência da computação, que utiliza o método científico; processos, algoritmos e sistemas, para extrair conhecimento e tomar decisões a partir de dados dos diversos tipos, sendo eles ruidosos, nebulosos, estruturados ou não-estruturados Ciência de dados (em inglês: data science) é uma área interdisciplinar, que localiza-se em uma interface entre a estatística e a ciência da computação, que utiliza o método científico; processos, algoritmos e sistemas, para extrair conhecimento e tomar decisões a partir de dados dos diversos tipos, sendo eles ruidosos, nebulosos, estruturados ou não-estruturados. - O conteúdo do tanque slop de bombordo estava sendo direcionado para o tanque 4C com o uso da  bomba de stripping e, para tanto, houve necessidade de uso da linha de lavagem do tanque 4C (4C aft  COW line). Este alinhamento pela linha de COW com instalação de isolamento para isolar o 4C dos  demais tanques, demonstrado nas figuras a seguir, é mais outra modificação que ocorreu sem  avaliação prévia dos perigos e do impacto global nas atividades, ou seja, sem utilização da ferramenta  de gestão de mudanças de planos.";
		List<String> patterns = new ArrayList<String>();
		
		patterns.add("estruturado*");
		patterns.add("não-estruturado*");
		patterns.add("Ciência de Dados");
		patterns.add("Ciência de Dado*");
		patterns.add("método científico");
		patterns.add("método* científico*");
		patterns.add("Ciência");
		patterns.add("Ciência*");
		patterns.add("ruidoso* e nebuloso*");
		patterns.add("ruidoso*   nebuloso*");
		patterns.add("decisões a partir de dados");
		patterns.add("decis* a partir de dado*");
		patterns.add("idoso*");
		patterns.add("mud* de plano");
		
		List<Integer> offsets = null;
		
		// The try wraps the whole loop, so the first exception ends the run and the remaining
		// patterns are not tried.
		try {
			for(String pattern : patterns) {
				offsets = Util.getPatternOffsets(pattern, text);
				System.out.println("pattern: " + pattern + " -> " + offsets.toString());
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
