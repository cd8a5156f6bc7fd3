package info.text.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Utility methods used by this project.
 * 
 */
public class Util {
	
	public static final String ACCENT_CHARACTER_1 = "'";
	
	public static final String ACCENT_CHARACTER_2 = "\u00b4";
	
	public static final String BLANK_SPACE = " ";
	
	public static final String DEFAULT_ENCODING = "UTF-8";
	
	/**
	 * This list has to stay inside the character classes of both CLEAR_TEXT patterns. A letter
	 * missing from it is stripped as punctuation before removeAccent can map it to plain ASCII.
	 */
	public static final String HEX_REPRESENTATION = "áéíóúàèìòùâêîôûäëïöüãõçÁÉÍÓÚÀÈÌÒÙÂÊÎÔÛÄËÏÖÜÃÕÇ";

	/**
	 * Matches one character that is not a word character, not a digit, not whitespace, not '+' or
	 * '-', and not one of the accented letters in HEX_REPRESENTATION. Java's \W counts non-ASCII
	 * letters as non-word characters, so without that list "ação" would lose its accented letters.
	 */
	public static final String CLEAR_TEXT_PATTERN_1 = "[\\W&&[\\D&&[\\S&&[^+" + HEX_REPRESENTATION + "-]]]]";
	
	/**
	 * Same as CLEAR_TEXT_PATTERN_1, but it also keeps the query characters " ( ) ? * : ~ ^.
	 * clearQuery(String) uses it so those characters survive cleaning.
	 */
	public static final String CLEAR_TEXT_PATTERN_2 = "[\\W&&[\\D&&[\\S&&[^+\"()?*:~^" + HEX_REPRESENTATION + "-]]]]";
	
	public static final String O_CHARACTER = "o";
	
	public static final String PATTERN_SIGNS = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`\u00b4{|}~";
	
	public static final String PATTERN_SIGNS_2 = "!\"#$%&()*,./:;<=>?@[\\]^_`\u00b4{|}~";
	
	/**
	 * Filled once when the class loads. Every entry is lowercase and has no accents, so a lookup
	 * has to normalise the word the same way first.
	 */
	private static final Set<String> STOP_WORDS = loadStopWords();
	
	public static String schemaCharacter = "$";
	
	/**
	 * The regex-escaped form of schemaCharacter. If one of the two changes, change the other to
	 * match, because '$' is an anchor in a regular expression.
	 */
	public static String schemaPattern = "\\$"; 

	/**
	 * <p><b>Description</b>: Method responsible to populate the STOP WORDS set. 
	 * 
	 * @return set filled with multilingual stop words. 
	 */
	public static Set<String> loadStopWords() {
	        
		// The entries are plain lowercase ASCII, and isStopWord depends on that because it strips
		// accents before the lookup. Adding the same word twice does nothing, since this is a set.
		Set<String> stopWord = new HashSet<String>();
		
		stopWord.add("a");
		stopWord.add("abaixo");
		stopWord.add("about");
		stopWord.add("above");
		stopWord.add("abroad");
		stopWord.add("acaso");
		stopWord.add("acerca");
		stopWord.add("acima");
		stopWord.add("acha");
		stopWord.add("acho");
		stopWord.add("acola");
		stopWord.add("across");
		stopWord.add("ademais");
		stopWord.add("adentro");
		stopWord.add("adiante");
		stopWord.add("afim");
		stopWord.add("afin");
		stopWord.add("afins");
		stopWord.add("afora");
		stopWord.add("after");
		stopWord.add("against");
		stopWord.add("agora");
		stopWord.add("ahead");
		stopWord.add("ai");
		stopWord.add("ailleurs");
		stopWord.add("ainda");
		stopWord.add("aiansi");
		stopWord.add("alem");
		stopWord.add("algo");
		stopWord.add("alguem");
		stopWord.add("algum");
		stopWord.add("alguma");
		stopWord.add("algumas");
		stopWord.add("algunas");
		stopWord.add("algunos");
		stopWord.add("alguns");
		stopWord.add("ali");
		stopWord.add("alias");
		stopWord.add("all");
		stopWord.add("alli");
		stopWord.add("alo");
		stopWord.add("alone");
		stopWord.add("along");
		stopWord.add("alors");
		stopWord.add("also");
		stopWord.add("although");
		stopWord.add("always");
		stopWord.add("ambas");
		stopWord.add("ambito");
		stopWord.add("ambos");
		stopWord.add("among");
		stopWord.add("amongst");
		stopWord.add("amplo");
		stopWord.add("an");
		stopWord.add("and");
		stopWord.add("anex");
		stopWord.add("another");
		stopWord.add("ante");
		stopWord.add("antes");
		stopWord.add("anti");
		stopWord.add("any");
		stopWord.add("ao");
		stopWord.add("aonde");
		stopWord.add("aos");
		stopWord.add("apenas");
		stopWord.add("apesar");
		stopWord.add("apos");
		stopWord.add("apres");
		stopWord.add("aquela");
		stopWord.add("aquelas");
		stopWord.add("aquele");
		stopWord.add("aqueles");
		stopWord.add("aqui");
		stopWord.add("aquilo");
		stopWord.add("are");
		stopWord.add("as");
		stopWord.add("assim");
		stopWord.add("at");
		stopWord.add("ate");
		stopWord.add("ati");
		stopWord.add("atras");
		stopWord.add("atraves");
		stopWord.add("attendant");
		stopWord.add("atual");
		stopWord.add("aucun");
		stopWord.add("aucune");
		stopWord.add("auquel");
		stopWord.add("aussi");
		stopWord.add("aussitot");
		stopWord.add("autant");
		stopWord.add("autour");
		stopWord.add("auxquelles");
		stopWord.add("auxquels");
		stopWord.add("avante");
		stopWord.add("avec");
		stopWord.add("b");
		stopWord.add("back");
		stopWord.add("baixissima");
		stopWord.add("baixissimas");
		stopWord.add("baixissimo");
		stopWord.add("baixissimos");
		stopWord.add("balela");
		stopWord.add("barato");
		stopWord.add("baseada");
		stopWord.add("basicamente");
		stopWord.add("basta");
		stopWord.add("bastante");
		stopWord.add("be");
		stopWord.add("beaucoup");
		stopWord.add("because");
		stopWord.add("been");
		stopWord.add("before");
		stopWord.add("bem");
		stopWord.add("best");
		stopWord.add("better");
		stopWord.add("between");
		stopWord.add("beyond");
		stopWord.add("big");
		stopWord.add("both");
		stopWord.add("but");
		stopWord.add("by");
		stopWord.add("c");
		stopWord.add("ca");
		stopWord.add("cada");
		stopWord.add("capaz");
		stopWord.add("capazes");
		stopWord.add("caro");
		stopWord.add("caros");
		stopWord.add("caso");
		stopWord.add("casos");
		stopWord.add("cela");
		stopWord.add("celle");
		stopWord.add("celles");
		stopWord.add("celui");
		stopWord.add("cependant");
		stopWord.add("cerca");
		stopWord.add("certa");
		stopWord.add("certain");
		stopWord.add("certaine");
		stopWord.add("certaines");
		stopWord.add("certains");
		stopWord.add("certas");
		stopWord.add("certo");
		stopWord.add("certos");
		stopWord.add("ces");
		stopWord.add("cet");
		stopWord.add("cette");
		stopWord.add("ceux");
		stopWord.add("chacun");
		stopWord.add("chacune");
		stopWord.add("chaque");
		stopWord.add("chez");
		stopWord.add("chose");
		stopWord.add("cima");
		stopWord.add("coisa");
		stopWord.add("com");
		stopWord.add("combien");
		stopWord.add("comigo");
		stopWord.add("comme");
		stopWord.add("comment");
		stopWord.add("como");
		stopWord.add("comuns");
		stopWord.add("concernant");
		stopWord.add("conforme");
		stopWord.add("conformidade");
		stopWord.add("conosco");
		stopWord.add("conseguinte");
		stopWord.add("consequentemente");
		stopWord.add("consigo");
		stopWord.add("contida");
		stopWord.add("contidas");
		stopWord.add("contido");
		stopWord.add("contidos");
		stopWord.add("contigo"); 
		stopWord.add("contra");
		stopWord.add("contre");
		stopWord.add("contudo");
		stopWord.add("convosco");
		stopWord.add("corp");
		stopWord.add("could");
		stopWord.add("cuando");
		stopWord.add("cuja");
		stopWord.add("cujas");
		stopWord.add("cujo");
		stopWord.add("cujos");
		stopWord.add("d");
		stopWord.add("da");
		stopWord.add("dans");
		stopWord.add("daquela");
		stopWord.add("daquelas");
		stopWord.add("daquele");
		stopWord.add("daqueles");
		stopWord.add("daqui");
		stopWord.add("daquilodas");
		stopWord.add("das");
		stopWord.add("de");
		stopWord.add("debaixo");
		stopWord.add("dedans");
		stopWord.add("defronte");
		stopWord.add("dehors");
		stopWord.add("deja");
		stopWord.add("del");
		stopWord.add("dela");
		stopWord.add("delas");
		stopWord.add("dele");
		stopWord.add("deles");
		stopWord.add("della");
		stopWord.add("delle");
		stopWord.add("demais");
		stopWord.add("dentre");
		stopWord.add("depois");
		stopWord.add("depressa");
		stopWord.add("depuis");
		stopWord.add("des");
		stopWord.add("desde");
		stopWord.add("desquelles");
		stopWord.add("desquels");
		stopWord.add("dessa");
		stopWord.add("dessas");
		stopWord.add("desse");
		stopWord.add("desses");
		stopWord.add("dessus");
		stopWord.add("desta");
		stopWord.add("destas");
		stopWord.add("deste");
		stopWord.add("destes");
		stopWord.add("detras");
		stopWord.add("deve");
		stopWord.add("diante");
		stopWord.add("disso");
		stopWord.add("disto");
		stopWord.add("do");
		stopWord.add("donc");
		stopWord.add("donde");
		stopWord.add("donne");
		stopWord.add("dont");
		stopWord.add("doutra");
		stopWord.add("doutras");
		stopWord.add("doutro");
		stopWord.add("doutros");
		stopWord.add("dos");
		stopWord.add("du");
		stopWord.add("dum");
		stopWord.add("duma");
		stopWord.add("duns");
		stopWord.add("duquel");
		stopWord.add("duramente");
		stopWord.add("durant");
		stopWord.add("durante");
		stopWord.add("during");
		stopWord.add("e");
		stopWord.add("each");
		stopWord.add("easy");
		stopWord.add("either");
		stopWord.add("el");
		stopWord.add("ela");
		stopWord.add("elas");
		stopWord.add("ele");
		stopWord.add("eles");
		stopWord.add("ell");
		stopWord.add("ella");
		stopWord.add("elle");
		stopWord.add("elles");
		stopWord.add("ello");
		stopWord.add("em");
		stopWord.add("embaixo");
		stopWord.add("embora");
		stopWord.add("en");
		stopWord.add("encore");
		stopWord.add("enough");
		stopWord.add("enquanto");
		stopWord.add("entanto");
		stopWord.add("entao");
		stopWord.add("entre");
		stopWord.add("entretanto");
		stopWord.add("essa");
		stopWord.add("essas");
		stopWord.add("esse");
		stopWord.add("esses");
		stopWord.add("esta");
		stopWord.add("estas");
		stopWord.add("este");
		stopWord.add("estes");
		stopWord.add("et");
		stopWord.add("etaient"); 
		stopWord.add("etait");
		stopWord.add("etant");
		stopWord.add("etc");
		stopWord.add("eu");
		stopWord.add("eux");
		stopWord.add("ever");
		stopWord.add("every");
		stopWord.add("everybody");
		stopWord.add("everyone");
		stopWord.add("everything");
		stopWord.add("everywhere");
		stopWord.add("f");
		stopWord.add("facil");
		stopWord.add("favor");
		stopWord.add("few");
		stopWord.add("fim");
		stopWord.add("fin");
		stopWord.add("finali");
		stopWord.add("fins");
		stopWord.add("foi");
		stopWord.add("for");
		stopWord.add("fora");
		stopWord.add("foram");
		stopWord.add("forward");
		stopWord.add("from");
		stopWord.add("fulano");
		stopWord.add("furent");
		stopWord.add("g");
		stopWord.add("grace");
		stopWord.add("grandemente");
		stopWord.add("h");
		stopWord.add("had");
		stopWord.add("has");
		stopWord.add("have");
		stopWord.add("havia");
		stopWord.add("he");
		stopWord.add("hem");
		stopWord.add("her");
		stopWord.add("here");
		stopWord.add("hers");
		stopWord.add("herself");
		stopWord.add("him");
		stopWord.add("himself");
		stopWord.add("his");
		stopWord.add("hoje");
		stopWord.add("hormis");
		stopWord.add("hors");
		stopWord.add("how");
		stopWord.add("however");
		stopWord.add("hoy");
		stopWord.add("hum");
		stopWord.add("i");
		stopWord.add("ici");
		stopWord.add("if");
		stopWord.add("igual");
		stopWord.add("igualmente");
		stopWord.add("il");
		stopWord.add("ils");
		stopWord.add("in");
		stopWord.add("inc");
		stopWord.add("inter");
		stopWord.add("into");
		stopWord.add("is");
		stopWord.add("isso");
		stopWord.add("isto");
		stopWord.add("it");
		stopWord.add("item");
		stopWord.add("its");
		stopWord.add("itself");
		stopWord.add("iusque");
		stopWord.add("j");
		stopWord.add("ja");
		stopWord.add("jadis");
		stopWord.add("jamais");
		stopWord.add("je");
		stopWord.add("jeito");
		stopWord.add("juntamente");
		stopWord.add("junto");
		stopWord.add("juntos");
		stopWord.add("jusqu");
		stopWord.add("jusque");
		stopWord.add("just");
		stopWord.add("justa");
		stopWord.add("justo");
		stopWord.add("k");
		stopWord.add("l");
		stopWord.add("la");
		stopWord.add("lado");
		stopWord.add("lados");
		stopWord.add("laquelle");
		stopWord.add("las");
		stopWord.add("last");
		stopWord.add("le");
		stopWord.add("lequel");
		stopWord.add("les");
		stopWord.add("lesquelles");
		stopWord.add("lesquels");
		stopWord.add("less");
		stopWord.add("leur");
		stopWord.add("leurs");
		stopWord.add("lha");
		stopWord.add("lhas");
		stopWord.add("lhe");
		stopWord.add("lhes");
		stopWord.add("lho");
		stopWord.add("lhos");
		stopWord.add("lo");
		stopWord.add("lors");
		stopWord.add("lorsque");
		stopWord.add("los");
		stopWord.add("ltda");
		stopWord.add("lui");
		stopWord.add("m");
		stopWord.add("mais");
		stopWord.add("malgre");
		stopWord.add("maneira");
		stopWord.add("maneiras");
		stopWord.add("many");
		stopWord.add("mas");
		stopWord.add("me");
		stopWord.add("mediante");
		stopWord.add("meme");
		stopWord.add("memes");
		stopWord.add("menos");
		stopWord.add("mera");
		stopWord.add("meramente");
		stopWord.add("meras");
		stopWord.add("mero");
		stopWord.add("meros");
		stopWord.add("mes");
		stopWord.add("mesma");
		stopWord.add("mesmas"); 
		stopWord.add("mesmo");
		stopWord.add("mesmos");
		stopWord.add("meu");
		stopWord.add("meus");
		stopWord.add("mien");
		stopWord.add("mienne");
		stopWord.add("miennes");
		stopWord.add("miens");
		stopWord.add("mim");
		stopWord.add("minha");
		stopWord.add("minhas");
		stopWord.add("moins");
		stopWord.add("moment");
		stopWord.add("mon");
		stopWord.add("more");
		stopWord.add("most");
		stopWord.add("moyennant");
		stopWord.add("mr");
		stopWord.add("mrs");
		stopWord.add("my");
		stopWord.add("myself");
		stopWord.add("mz");
		stopWord.add("muita");
		stopWord.add("muitas");
		stopWord.add("muito");
		stopWord.add("muitos");
		stopWord.add("n");
		stopWord.add("na");
		stopWord.add("nada");
		stopWord.add("nao");
		stopWord.add("naquela");
		stopWord.add("naquelas");
		stopWord.add("naquele");
		stopWord.add("naqueles");
		stopWord.add("naquilo");
		stopWord.add("nas");
		stopWord.add("ne");
		stopWord.add("near");
		stopWord.add("neither");
		stopWord.add("nela");
		stopWord.add("nelas");
		stopWord.add("nele");
		stopWord.add("neles");
		stopWord.add("nenhum");
		stopWord.add("nenhuma");
		stopWord.add("nenhumas");
		stopWord.add("nenhuns");
		stopWord.add("nesse");
		stopWord.add("nesses");
		stopWord.add("nesta");
		stopWord.add("nestas");
		stopWord.add("neste");
		stopWord.add("nestes");
		stopWord.add("never"); 
		stopWord.add("ni");
		stopWord.add("ninguem");
		stopWord.add("nisso");
		stopWord.add("no");
		stopWord.add("non");
		stopWord.add("none");
		stopWord.add("nos");
		stopWord.add("nossa");
		stopWord.add("nossas");
		stopWord.add("nosso");
		stopWord.add("nossos");
		stopWord.add("not");
		stopWord.add("notamment");
		stopWord.add("notres");
		stopWord.add("nous");
		stopWord.add("now");
		stopWord.add("nulle");
		stopWord.add("nulles");
		stopWord.add("num");
		stopWord.add("numa");
		stopWord.add("numas");
		stopWord.add("nunca");
		stopWord.add("nuns");
		stopWord.add("o");
		stopWord.add("of");
		stopWord.add("often");
		stopWord.add("oi");
		stopWord.add("ola");
		stopWord.add("on");
		stopWord.add("onde");
		stopWord.add("one");
		stopWord.add("only");
		stopWord.add("or");
		stopWord.add("os");
		stopWord.add("other");
		stopWord.add("ou");
		stopWord.add("our");
		stopWord.add("ourselves");
		stopWord.add("out");
		stopWord.add("outra");
		stopWord.add("outras");
		stopWord.add("outrem");
		stopWord.add("outro");
		stopWord.add("outros");
		stopWord.add("over");
		stopWord.add("p");
		stopWord.add("par");
		stopWord.add("para");
		stopWord.add("parce");
		stopWord.add("parmi");
		stopWord.add("pela");
		stopWord.add("pelas");
		stopWord.add("pelo");
		stopWord.add("pelos");
		stopWord.add("per");
		stopWord.add("perante");
		stopWord.add("perto");
		stopWord.add("plus");
		stopWord.add("plusieurs");
		stopWord.add("pode");
		stopWord.add("pois");
		stopWord.add("por");
		stopWord.add("poucos");
		stopWord.add("pour");
		stopWord.add("pourquoi");
		stopWord.add("pres");
		stopWord.add("proxima");
		stopWord.add("proximamente");
		stopWord.add("proximas");
		stopWord.add("proximos");
		stopWord.add("psiu");
		stopWord.add("puis");
		stopWord.add("puisque");
		stopWord.add("q");
		stopWord.add("quais");
		stopWord.add("quaisquer");
		stopWord.add("qual");
		stopWord.add("qualquer");
		stopWord.add("quand");
		stopWord.add("quando");
		stopWord.add("quant");
		stopWord.add("quanta");
		stopWord.add("quantas");
		stopWord.add("quanto");
		stopWord.add("quantos");
		stopWord.add("quase");
		stopWord.add("que");
		stopWord.add("quel");
		stopWord.add("quelle");
		stopWord.add("quelqu''un");
		stopWord.add("quelqu''une");
		stopWord.add("quelque");
		stopWord.add("quelques-unes");
		stopWord.add("quelques-uns");
		stopWord.add("quels");
		stopWord.add("quem");
		stopWord.add("quiconque");
		stopWord.add("quoi");
		stopWord.add("quoique");
		stopWord.add("r");
		stopWord.add("rather");
		stopWord.add("s");
		stopWord.add("sa");
		stopWord.add("sans");
		stopWord.add("sauf");
		stopWord.add("says");
		stopWord.add("se");
		stopWord.add("seguinte");
		stopWord.add("selon");
		stopWord.add("sem");
		stopWord.add("sempre");
		stopWord.add("senao");
		stopWord.add("sendo");
		stopWord.add("ser");
		stopWord.add("ses");
		stopWord.add("seu");
		stopWord.add("seus");
		stopWord.add("shall");
		stopWord.add("she");
		stopWord.add("should");
		stopWord.add("si");
		stopWord.add("sido");
		stopWord.add("sien");
		stopWord.add("sienne");
		stopWord.add("siennes");
		stopWord.add("siens");
		stopWord.add("sim");
		stopWord.add("simplesmente");
		stopWord.add("since");
		stopWord.add("sob");
		stopWord.add("sobre");
		stopWord.add("small");
		stopWord.add("soi");
		stopWord.add("soi-meme");
		stopWord.add("soit");
		stopWord.add("some");
		stopWord.add("somente");
		stopWord.add("sont");
		stopWord.add("soon");
		stopWord.add("sous");
		stopWord.add("still");
		stopWord.add("sua");
		stopWord.add("suas");
		stopWord.add("such");
		stopWord.add("suis");
		stopWord.add("t");
		stopWord.add("ta");
		stopWord.add("tal");
		stopWord.add("talvez");
		stopWord.add("tambem");
		stopWord.add("tampouco");
		stopWord.add("tandis");
		stopWord.add("tant");
		stopWord.add("tanta");
		stopWord.add("tantas");
		stopWord.add("tanto");
		stopWord.add("tantos");
		stopWord.add("te");
		stopWord.add("telle");
		stopWord.add("telles");
		stopWord.add("tem");
		stopWord.add("teremos");
		stopWord.add("tes");
		stopWord.add("teus");
		stopWord.add("than");
		stopWord.add("that");
		stopWord.add("the");
		stopWord.add("their");
		stopWord.add("themselves");
		stopWord.add("then");
		stopWord.add("there");
		stopWord.add("these");
		stopWord.add("they");
		stopWord.add("thing");
		stopWord.add("this");
		stopWord.add("those");
		stopWord.add("though");
		stopWord.add("through");
		stopWord.add("tienne");
		stopWord.add("tiennes");
		stopWord.add("tiens");
		stopWord.add("toda");
		stopWord.add("todas");
		stopWord.add("todavia");
		stopWord.add("today");
		stopWord.add("todo");
		stopWord.add("todos");
		stopWord.add("toi");
		stopWord.add("tomara");
		stopWord.add("ton");
		stopWord.add("to");
		stopWord.add("too");
		stopWord.add("toujours");
		stopWord.add("tous");
		stopWord.add("toute");
		stopWord.add("toutes");
		stopWord.add("tranquila");
		stopWord.add("tranquilamente");
		stopWord.add("tranquilas");
		stopWord.add("tranquilo");
		stopWord.add("tranquilos");
		stopWord.add("tras");
		stopWord.add("tres");
		stopWord.add("trop");
		stopWord.add("tu");
		stopWord.add("tua");
		stopWord.add("tuas");
		stopWord.add("tudo");
		stopWord.add("u");
		stopWord.add("ulterior");
		stopWord.add("um");
		stopWord.add("uma");
		stopWord.add("umas");
		stopWord.add("un");
		stopWord.add("una");
		stopWord.add("under");
		stopWord.add("uno");
		stopWord.add("uns");
		stopWord.add("until");
		stopWord.add("up"); 
		stopWord.add("upon");
		stopWord.add("upres");
		stopWord.add("v");
		stopWord.add("vai");
		stopWord.add("varia");
		stopWord.add("varias");
		stopWord.add("vario");
		stopWord.add("varios");
		stopWord.add("vem");
		stopWord.add("very");
		stopWord.add("vez");
		stopWord.add("vezes");
		stopWord.add("voce");
		stopWord.add("voces");
		stopWord.add("vos");
		stopWord.add("vossa");
		stopWord.add("vossas");
		stopWord.add("vosso");
		stopWord.add("vossos");
		stopWord.add("votre");
		stopWord.add("votres");
		stopWord.add("vous");
		stopWord.add("vu");
		stopWord.add("vide");
		stopWord.add("w");
		stopWord.add("was");
		stopWord.add("we");
		stopWord.add("were");
		stopWord.add("what");
		stopWord.add("when");
		stopWord.add("where");
		stopWord.add("which");
		stopWord.add("while");
		stopWord.add("who");
		stopWord.add("whom");
		stopWord.add("whose");
		stopWord.add("will");
		stopWord.add("with");
		stopWord.add("within");
		stopWord.add("without");
		stopWord.add("would");
		stopWord.add("www");
		stopWord.add("x");
		stopWord.add("y");
		stopWord.add("yet");
		stopWord.add("you");
		stopWord.add("your");
		stopWord.add("yours");
		stopWord.add("yourself");
		stopWord.add("yourselves");
		stopWord.add("z");
		stopWord.add("us");
		stopWord.add("ours");
		stopWord.add("them"); 
		stopWord.add("theirs");
		stopWord.add("am");
		stopWord.add("being");
		stopWord.add("having");
		stopWord.add("does");
		stopWord.add("did");
		stopWord.add("doing");
		stopWord.add("can");
		stopWord.add("may");
		stopWord.add("might");
		stopWord.add("must");
		stopWord.add("ought");
		stopWord.add("below");
		stopWord.add("down");
		stopWord.add("off");
		stopWord.add("again");
		stopWord.add("further");
		stopWord.add("once");
		stopWord.add("why");
		stopWord.add("nor");
		stopWord.add("own");
		stopWord.add("same");
		stopWord.add("so");
		stopWord.add("least");
		stopWord.add("say");
		stopWord.add("said");
		stopWord.add("get");
		stopWord.add("go");
		stopWord.add("goes");
		stopWord.add("made");
		stopWord.add("make");
		stopWord.add("put");
		stopWord.add("see");
		stopWord.add("seen");
		stopWord.add("whether");
		stopWord.add("like");
		stopWord.add("well");
		stopWord.add("even");
		stopWord.add("way");
		stopWord.add("take");
		stopWord.add("two");
		stopWord.add("three");
		stopWord.add("four");
		stopWord.add("five");
		stopWord.add("first");
		stopWord.add("second");
		stopWord.add("new");
		stopWord.add("old");
		stopWord.add("high");
		stopWord.add("long");
	    
		return stopWord;
	}
	
    /**
     *  <p><b>Description</b>: Checks the input parameter value.
     *  @param content The input value.
     *  @return true if the input value has content.
     */
    public static boolean hasContent (String content) {
    	
        // Blank input returns false, so null, "" and "   " are all treated as having no content.
        if (content != null && !"".equalsIgnoreCase(content.trim()) ) {
            return true;
        }
        return false;
    }
    
	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @return the content cleaned. 
	 */
	public static String clearText(String content){

		// Uses the default cleaning: CLEAR_TEXT_PATTERN_1, lower case and trim. After this, '-'
		// becomes a space, so "bem-vindo" turns into "bem vindo".
		return clearText(content, CLEAR_TEXT_PATTERN_1, true, true);
	}

	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @param lowerCase determine whether the content must be transformed to 
	 * lower case.  
	 * @return the content cleaned. 
	 */
	public static String clearText(String content, boolean lowerCase){

		return clearText(content, CLEAR_TEXT_PATTERN_1, lowerCase, true);
	}
	
	/**
	 * <p><b>Description</b>: Remove all pontuation from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @return the content cleaned. 
	 */
	public static String removePunct(String content){
		
		// Null or empty input returns "". The characters are not lowercased and accents are kept.
		if(content != null && !content.equalsIgnoreCase("")){
			
	        // valid charactres (accents)
	        Pattern ptrLExpressao = Pattern.compile(CLEAR_TEXT_PATTERN_1);
	        
	    	// Periods and commas are replaced with spaces before the pattern runs, so "a.b" turns
	    	// into two tokens instead of "ab". Underscore counts as a word character, so the
	    	// pattern never matches it and it needs its own replacement.
	    	String output = ptrLExpressao.matcher(
	                content.replaceAll("\n", Util.BLANK_SPACE)
	                .replaceAll("\t", Util.BLANK_SPACE)
		            .replaceAll("[\\.[\\,]]", Util.BLANK_SPACE)
		            )
		            .replaceAll(Util.BLANK_SPACE)
		            .replaceAll("_", Util.BLANK_SPACE);
	    	
		    return output;
		}
	    
	    return "";
	}
	
	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @return the content cleaned. 
	 */
	public static String clearText(String content, boolean lowerCase, boolean trim) throws Exception{
		
		return clearText(content, CLEAR_TEXT_PATTERN_1, lowerCase, trim);
	}

	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @param pattern of special characters that must be considered. 
	 * @param lowerCase determine whether the content must be transformed to 
	 * lower case.  
	 * @param trim determine whether the content must have the white space 
	 * removed. 
	 * @return the content cleaned. 
	 */
	public static String clearText(String content, String pattern, boolean lowerCase, boolean trim){
		
		// Null or empty input returns "". Otherwise the text is cleaned and every '-' the pattern
		// kept becomes a space.
		if(content != null && !content.equalsIgnoreCase("")){

			return clearQuery(content, pattern, lowerCase, trim).replaceAll("-", Util.BLANK_SPACE);
		}
		
		return "";
	}
	
	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @return the content cleaned. 
	 */
	public static String clearQuery(String content) throws Exception{
		
		// Unlike clearText, this keeps query characters such as quotes and '*', and '-' is left in
		// place.
		return clearQuery(content, CLEAR_TEXT_PATTERN_2);
	}
	
	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content The textual content.
	 * @param pattern of special characters that must be considered. 
	 * @return the content cleaned. 
	 */
	public static String clearQuery(String content, String pattern) throws Exception{

		// Always lowercases and trims.
		if(content != null && !content.equalsIgnoreCase("")){
			
			return clearQuery(content, pattern, true, true);
		
		}
		
		return "";
	}
	
	/**
	 * <p><b>Description</b>: Remove all unwanted characters from the textual 
	 * content.
	 * 
	 * @param content the textual content.
	 * @param pattern of special characters that must be considered. 
	 * @param lowerCase determine whether the content must be transformed to 
	 * lower case.  
	 * @param trim determine whether the content must have the white space 
	 * removed. 
	 * @return the content cleaned. 
	 */
	public static String clearQuery(String content, String pattern, boolean lowerCase, boolean trim){
		
		// Null or empty input returns "". The cleaned text always has its accents removed,
		// whatever the flags are.
		if(content != null && !content.equalsIgnoreCase("")){
			
	        // valid chars (accents)
	        Pattern ptrLExpressao = Pattern.compile(pattern);
			    
			// Steps run in this order: newlines and tabs become spaces, then periods and commas
			// become spaces, then the pattern replaces each unwanted character with a space, then
			// '_' becomes a space, and finally accents are removed. Each removed character leaves
			// a space behind, so callers that split on spaces run removeMultipleSpaces afterwards.
			String output = removeAccent(ptrLExpressao.matcher(content.replaceAll("\n", Util.BLANK_SPACE)
				                                                                .replaceAll("\t", Util.BLANK_SPACE)
					                                                            .replaceAll("[\\.[\\,]]", Util.BLANK_SPACE)
					                                                            )
					                                                            .replaceAll(Util.BLANK_SPACE)
					                                                            .replaceAll("_", Util.BLANK_SPACE));

			// trim only takes effect together with lowerCase. With lowerCase false, the output is
			// returned untrimmed whatever trim says.
			if(lowerCase && trim)
				return output.toLowerCase().trim();
			else if(lowerCase)
				return output.toLowerCase();
			else
				return output;
		}
		
		return "";
	}	
	
    /**
     * <p><b>Description</b>: Remove the special character.
     * 
     * @param content The text content that must be handled.
     * @return The content without special characters.
     */
    public static String removeAccent(String content) {
        
        // The two arrays are matched by index: the character at position i in this one is replaced
        // by the character at position i in aryLSemAcento. Both must stay the same length and in
        // the same order, for example 'ã' at index 2 maps to 'a'.
        char[] aryLAccented = "áÁãÃâÂàÀäÄéÉêÊèÈëËíÍïÏìÌîÎóÓõÕôÔòÒöÖúÚûÛùÙüÜçÇÿŸýÝñÑ".toCharArray();
        char[] aryLSemAcento = "aAaAaAaAaAeEeEeEeEiIiIiIiIoOoOoOoOoOuUuUuUuUcCyYyYnN".toCharArray();
        // A null content throws NullPointerException here. Characters not found in the table are
        // copied as they are.
        char[] aryLConteudo = content.toCharArray();

        StringBuffer stbLRetorno = new StringBuffer();
        for (int intLIdx = 0; intLIdx < aryLConteudo.length; intLIdx++) {

            char chrLCarc = aryLConteudo[intLIdx];
            
            for (int intLAcento = 0; intLAcento < aryLAccented.length; intLAcento++) {
                if (chrLCarc == aryLAccented[intLAcento]) {
                    chrLCarc = aryLSemAcento[intLAcento];
                    // Each character matches at most one table entry, so the inner loop stops at
                    // the first hit.
                    break;
                }
            }
            stbLRetorno.append(chrLCarc);
        }

        return stbLRetorno.toString();
    }	
    
    /**
     * <p><b>Description</b>: Check whether the word is a stop word. 
     * 
     * @param word the word that must be checked. 
     * @return <code>true</code> if the word is recognized as a stop 
     * word. 
     */
    public static boolean isStopWord(String word) throws Exception{
            
            // The word is trimmed, lowercased and stripped of accents before the lookup, so " Até
            // " matches the entry "ate". A null word throws NullPointerException.
            if(STOP_WORDS.contains(removeAccent(word.trim().toLowerCase()))){
                
                return true;
            }
            
            return false;
    }	

	/**
	 * <p><b>Description</b>: Escape the & character in the textual content.
	 * 
	 * @param text The textual content.
	 * @return The content escaped.
	 */
	public static String encodingHTML(String text){

		Map<String, String> encoding = new HashMap<String, String>();

		// Only '&' is escaped. '<', '>' and quotes pass through unchanged.
		encoding.put("&", "&amp;");

		String tempText = text;

		for (String token : encoding.keySet()) {

			// A key is used as a regular expression, which works for "&" because it has no special
			// meaning in a regex.
			tempText = tempText.replaceAll(token, encoding.get(token));
		}

		return tempText;
	}

    /**
     *  <p><b>Description</b>: Encode the content in a standardized
     *  UTF-8 format.
     *  <p>
     *  @param content the content being formatted.
     *  @return the content in UTF-8 format
     *  @throws UnsupportedEncodingException
     */
    public static String encodeUTF8(String content) throws UnsupportedEncodingException {

        if (content != null){

        	// URLEncoder writes a space as '+'. Turning every '+' back into a space restores the
        	// spaces, and a literal '+' in the input is unaffected because it was already encoded
        	// as %2B. For example, "a b+c" becomes "a b%2Bc". Null input returns "".
        	return URLEncoder.encode(content, StandardCharsets.UTF_8.toString()).replaceAll("\\+", " ");
        }
        
        return "";
    }

    /**
     *  <p><b>Description</b>: Encode the content in a standardized
     *  UTF-16 format.
     *  <p>
     *  @param content the content being formatted.
     *  @return the content in UTF-16 format
     *  @throws UnsupportedEncodingException
     */
    public static String encodeUTF16(String content) throws UnsupportedEncodingException {

        if (content != null){

        	// Same as encodeUTF8, but each non-ASCII character is percent-encoded from its UTF-16
        	// bytes, which begin with a byte-order mark.
        	return URLEncoder.encode(content, StandardCharsets.UTF_16.toString()).replaceAll("\\+", " ");
        }
        
        return "";
    }
    
    /**
     *  <p><b>Description</b>: Encode the content in a standardized
     *  ISO_8859_1 format.
     *  <p>
     *  @param content the content being formatted.
     *  @return the content in ISO_8859_1 format
     *  @throws UnsupportedEncodingException
     */
    public static String encodeISO(String content) throws UnsupportedEncodingException {

        if (content != null){

        	// Characters that ISO-8859-1 cannot represent are encoded as the charset's replacement
        	// byte.
        	return URLEncoder.encode(content, StandardCharsets.ISO_8859_1.toString()).replaceAll("\\+", " ");
        }
        
        return ""; 
    }

    /**
     *  <p><b>Description</b>: Encode the content in a standardized
     *  US_ASCII format.
     *  <p>
     *  @param content the content being formatted.
     *  @return the content in US_ASCII format
     *  @throws UnsupportedEncodingException
     */
    public static String encodeASCII(String content) throws UnsupportedEncodingException {

        if (content != null){

        	// Every non-ASCII character becomes the charset's replacement byte, so accented
        	// letters are lost.
        	return URLEncoder.encode(content, StandardCharsets.US_ASCII.toString()).replaceAll("\\+", " ");
        }
        
        return ""; 
    }    
    
    /**
     *  <p><b>Description</b>: Method responsible to convert a BLOB data type 
     *  to string.
     *  <p>
     *  @param blob object that contains the textual content.
     *  @return the string containing the content.
     *  @throws SQLException
     *  @throws IOException
     */
    public static String blobToString(Blob blob) throws SQLException, IOException {

        try (InputStream in = blob.getBinaryStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // initialize the buffer
            int bufferSize = 1024;
            int length;
            byte[] buffer = new byte[bufferSize];

            // read into the buffer
            while ((length = in.read(buffer)) != -1) {
                // write the buffer contents
                out.write(buffer, 0, length);
            }
        
            // ISO-8859-1 maps each byte to exactly one char, so the number of bytes equals the length
            // of the string and no byte fails to decode.
            String result = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);

            // The InputStream is closed on every path by the try.
            out.close(); // close the ByteArrayOutputStream

            return result;
        }
    }
    
    /**
     * <p><b>Description</b>: Method responsible to convert a BLOB data type 
     * holding RTF content to plain string.
     * <p>
     * @param blob object that contains the textual content.
     * @return the string containing the content.
     * @throws SQLException
     * @throws IOException
     * @throws BadLocationException
     */
    public static String blobToRTFString(Blob blob) throws SQLException, IOException, BadLocationException{

    	String text = "";

    	// In JDBC, Blob positions start at 1. The length is cast to int, so the blob must be
    	// smaller than 2 GB.
    	byte[] content = blob.getBytes(1, (int) blob.length());

    	ByteArrayInputStream input = new ByteArrayInputStream(content);

    	RTFEditorKit rtfParser  = new RTFEditorKit();
    	Document rtfDoc = rtfParser.createDefaultDocument();

    	// RTFEditorKit reads the RTF control words and puts only the plain text into the document.
    	rtfParser.read(input, rtfDoc, 0);

    	text = rtfDoc.getText(0, rtfDoc.getLength());
    	
        input.close();

    	return text;
    }
    
	/**
	 * <p><b>Description</b>: Remove the multiple white spaces, trimming them 
	 * to only one.
	 * 
	 * @param content The input content.
	 * @return The output content.
	 */
	public static String removeMultipleSpaces(String content){
		
		// Any run of whitespace, including tabs and newlines, becomes one space. A null content
		// throws NullPointerException.
		return content.replaceAll("\\s+", " ").trim();
	}
	
	/**
	 * <p><b>Description</b>: This method is responsible to checks if the token
	 * is a portuguese verb or not.
	 * 
	 * @param token the token that must be analysed.
	 * @return <code>true</code> instance of the examined token is a portuguese 
	 * verb, in other case false.
	 */
	public static boolean isPortugueseVerb(String token){

		// This is only a suffix test on the lowercased token, for example "falar", "comendo" and
		// "ator" all return true.
		if(token.toLowerCase().endsWith("ar") || 
				token.toLowerCase().endsWith("er") || 
				token.toLowerCase().endsWith("ir") || 
				token.toLowerCase().endsWith("or") || 
				token.toLowerCase().endsWith("ur") || 
				token.toLowerCase().endsWith("ando") || 
				token.toLowerCase().endsWith("endo") || 
				token.toLowerCase().endsWith("indo")){

			return true;

		}else{

			return false;
		}
	}
	
	/**
	 * Recursively find all pdf files below the given directory and add 
	 * their names to the list.
	 */
	public static void recursiveSearchInDirectories(String directory, List<String> directoryList) {

		// listFiles returns null when the path is not an existing directory, and the loop then
		// throws NullPointerException.
		File[] listed = new File(directory).listFiles();

		for (File file : listed) {

			// The test is case-sensitive and has no dot, so "x.PDF" is skipped and a name such as
			// "notapdf" is accepted. Only the file name is added, not its path, so files with the
			// same name in different folders look identical in the list.
			if (file.getName().endsWith("pdf")) {

				directoryList.add(file.getName());
			}

			if (file.isDirectory()) {

				String subDirectory = directory + "/" + file.getName();

				recursiveSearchInDirectories(subDirectory, directoryList);
			}
		}
	}	

	/**
	 * <p><b>Description</b>: Recursively collect the files whose names match 
	 * the pattern.
	 * 
	 * @param startingDirectory directory where the search starts.
	 * @param pattern regular expression the file names must match.
	 * @return the matching files.
	 */
	public static List<File> findFiles(File startingDirectory, final String pattern){

		List<File> files = new ArrayList<File>();

		// If the start is not a directory, an empty list is returned.
		if (startingDirectory.isDirectory()) {

			File[] sub = startingDirectory.listFiles(new FileFilter(){

				@Override
				public boolean accept(File pathname) {

					// Directories are always accepted so the recursion can go into them. File
					// names must match the whole regular expression, because String.matches is
					// used.
					if(pathname.isDirectory() || pathname.getName().matches(pattern)){

						return true;

					}else{

						return false;
					}
				}
			});

			for(final File fileDir : sub) {

				if(fileDir.isDirectory()) {

					files.addAll(findFiles(fileDir, pattern));

				}else{

					files.add(fileDir);
				}
			}
		}

		return files;
	}	
	
	/**
	 * <p><b>Description</b>: Count the number of times that a string 'term' occur in the
	 * 'text'. 
	 * 
	 * @param text Content being analyzed.
	 * @param term term that must be searched in the textual content.
	 * @return the number of events 'term' occurred in the 'text'.
	 */
	public static int count(String text, String term){

		// The term is cleaned and lowercased and then matched literally, so a '+' it keeps is no
		// regex operator. The text is used as given, so the caller must clean it the same way or
		// matches will be missed. A term left empty by cleaning, which would match everywhere,
		// is found nowhere.
		Pattern pattern = Pattern.compile(Util.clearText(term, true), Pattern.LITERAL);
		Matcher matcher = pattern.matcher(text);

		int count = 0;

		// find() counts matches that do not overlap. For example, "aa" in "aaaa" counts as 2.
		while (!pattern.pattern().isEmpty() && matcher.find()){

			count++;
		}

		return count;
	}

	/**
	 * <p><b>Description</b>: Count the occurrences of each term in the text.
	 * @param text Content being analyzed.
	 * @param termList terms that must be searched in the textual content.
	 * @return the number of occurrences per term.
	 */
	public static Map<String, Integer> count(String text, List<String> termList){

		Map<String, Integer> mapCounting = new HashMap<String, Integer>();

		int count = 0;

		// Every term gets an entry, with 0 when it is not found. If a term appears twice in the
		// list, both are stored under the same key and the result is the same.
		for(String term : termList){

			count = count(text, term);

			if(count > 0){

				mapCounting.put(term, count);

			}else{

				mapCounting.put(term, 0);
			}
		}

		return mapCounting;
	}

	/**
	 * <p><b>Description</b>: Load the CSV file containing the search terms; 
	 * each line holds a key followed by its terms, separated by ';'.
	 * @param fileName path of the file.
	 * @return the search terms mapped by key.
	 * @throws IOException 
	 */
	public static Map<String, List<String>> loadSearchFile(String fileName) throws IOException {

		Map<String, List<String>> searchTermsMap = new HashMap<String, List<String>>();

		BufferedReader br = new BufferedReader(new FileReader(fileName));

		try {

			String line = br.readLine();

			while (line != null) {

				// Field 0 is the key and the rest are its terms. For example, "k;a;b" maps "k" to
				// [a, b], and "k" on its own maps to an empty list. split drops empty trailing
				// fields, so "k;a;;" gives [a].
				String[] terms = line.split(";");
				List<String> searchTermsList = new ArrayList<String>();

				for (int i = 1; i < terms.length; i++) {

					searchTermsList.add(terms[i]);
				}

				// A key that appears again overwrites the earlier line's terms.
				searchTermsMap.put(terms[0], searchTermsList);

				line = br.readLine();
			}

		} finally {

			br.close();
		}

		return searchTermsMap;
	}

	/**
	 * <p><b>Description</b>: Write the content to the file using ISO-8859-1.
	 * @param content text being written.
	 * @param fileName path of the file.
	 * @throws IOException
	 */
	public static void saveTextContentToFile(String content, String fileName) throws IOException{

		File f = new File(fileName);

		OutputStream os = new FileOutputStream(f);

		// Characters that ISO-8859-1 cannot represent are written as the encoder's replacement
		// byte.
		OutputStreamWriter osw = new OutputStreamWriter(os, "ISO-8859-1");

		PrintWriter pw = new PrintWriter(osw);

		// println adds the platform line separator after the content.
		pw.println(content);

		// Closing the PrintWriter also closes the writer and stream under it. The two close calls
		// that follow then have no further effect.
		pw.close();

		osw.close();

		os.close();
	}

	public static void createDirectory(String path){

		File file = new File(path);

		if(!file.exists()){

			// mkdirs also creates any missing parent directories. If creation fails, nothing is
			// reported.
			file.mkdirs();
		}
	}
    
    /**
     * <p><b>Description</b>: This method is responsible to check whether 
     * the token is a number or not. 
     * 
     * @param token input token that must be analyzed.
     * @return <code>true</code> if the token is a number. 
     */
    public static boolean isNumber(String token){
        
        try{
            
            // Only values that fit in an int count. "12.5" and "99999999999" return false, while
            // "-5" and "+5" return true.
            Integer.parseInt(token);
            
            return true;
            
        }catch(Exception exc){
            
            return false;
        }
    }   
    
    /**
     *  <p><b>Description</b>: Remove stop words from the text. 
     *  
     *  @param text the text that must be cleared.
     *  @return the text without stop words.
     */
    public static String removeStopWords(String text){
    	
        StringBuilder newText = new StringBuilder();
        
        // Tokens are compared exactly as they are, with no lowercasing or accent removal, so the
        // text must already be normalised. Each kept token is followed by one space, including the
        // last one.
        for(String token : text.split(" ")){
            
            if((!STOP_WORDS.contains(token)) && !isNumber(token)){

                newText.append(token + " ");
            }
        }
        
        return newText.toString();
    }    
    
    /**
     * <p><b>Description</b>: Remove unwanted characters, remove multiple 
     * spaces, remove accents, and the stop words.
     * 
     * @param text textual content being cleared.
     * @return the text clean. 
     */
    public static String clearTextWithStopWordsRemoving(String text){
        
        // The order matters. clearText lowercases the text and turns punctuation into spaces, then
        // removeMultipleSpaces collapses the gaps so that splitting on one space gives no empty
        // tokens. Only after that does removeStopWords compare tokens with the lowercase,
        // unaccented set.
        String pText = removeStopWords(removeAccent(
        		removeMultipleSpaces(
        				Util.clearText(text, true))));
        
        return pText;
    }

    /**
     * <p><b>Description</b>: This method returns the number of time that a 
     * word appears in the textual content. The algorithm consider the words as 
     * given, without any inclination of stemming or something 
     * similar.  
     * 
     * @param text Content being analyzed.
     * @param word the word that must be searched in the content.
     * @return the number of times which the word appears in the textual content.
     */
    public static int countingWordIntoText(String text, String word){
        
        // The word is cleaned, lowercased and stripped of accents, but the text is not, so the
        // caller must prepare it the same way.
        String pWord = removeAccent(Util.clearText(word.trim(), true));
        String pText = text;
          
        int size = text.length();
        
        int ctr = 0;
        int count = 0;
        int offset = 0;
        
        // The loop ends when no further match is found, or when the total advance reaches the text
        // length.
        while((ctr < size) && (offset != -1)){

            offset = pText.indexOf(pWord);        
            
            if(offset >= 0){

                count++;
                // Moving only one position past the start of the match counts overlapping
                // occurrences and matches inside longer words. For example, "aa" in "aaa" counts
                // as 2.
                pText = pText.substring((offset + 1), pText.length());
                ctr += (offset +1);
            }
        }
        
        return count;
    }
	
	/**
	 * <p><b>Description</b>: Filter the paragraphs from the textual content. 
	 * 
	 * @param text Content being analyzed.
	 * @return the list of paragraph in the textual content.
	 */
	public static List<String> getParagraphs(String text) throws IOException{
		
		List<String> paragraphs = new ArrayList<String>();
		
		StringBuilder sb = new StringBuilder();
		
		String lp = "";
		String alp = "";
		
		String[] tokens = null;
		
		// Lines are split on both \n and \r\n.
		for (String line : text.split("\\r?\\n")){
			
			// A blank line, or a line of 2 characters or fewer, discards the paragraph being
			// built.
			if(!"".equalsIgnoreCase(line.trim()) && line.length() > 2){
				
				// lp is the second-to-last character and alp is the third-to-last. For "ele saiu.
				// " the values are lp = '.' and alp = 'u'.
				lp = line.substring((line.length() - 2), (line.length() - 1));
				alp = line.substring((line.length() - 3), (line.length() - 2));
				
				tokens = line.split(BLANK_SPACE);
				
				// A line with a single token is neither added to the paragraph nor treated as a
				// reset.
				if(tokens.length > 1){

					sb.append(line + Util.BLANK_SPACE);
					
					// A paragraph is closed when the character before the last is a single '.'.
					// The line's trailing character is not what decides it.
					if(!".".equalsIgnoreCase(alp) && ".".equalsIgnoreCase(lp) && !"".equalsIgnoreCase(sb.toString().trim())){
						
						paragraphs.add(sb.toString().trim());
						sb.delete(0, sb.length());
						
					}else if(("".equalsIgnoreCase(line.trim())) || (".".equalsIgnoreCase(alp) && ".".equalsIgnoreCase(lp))){
						
						// A line whose second- and third-to-last characters are both '.' empties
						// the buffer, and those lines are thrown away.
						sb.delete(0, sb.length());
					}
				}
				
			}else{
				
				sb.delete(0, sb.length());
			}
		}	
		
		return paragraphs;
	}
	
	/**
	 * <p><b>Description</b>: Find the token positions in the text where the 
	 * sequence of pattern tokens starts.
	 * 
	 * @param pattern the tokens being searched.
	 * @param text Content being analyzed.
	 * @return the token offsets where the pattern occurs.
	 * @throws Exception
	 */
	public static List<Integer> getPatternOffsets(String pattern, String text) throws Exception{
		
		List<Integer> offsets = new ArrayList<Integer>();
		
		// The pattern and the text are cleaned the same way: lowercase, no accents, no
		// punctuation, single spaces. This lets their tokens be compared directly.
		String[] pTokens = removeMultipleSpaces(clearText(pattern, true, true)).split(BLANK_SPACE);
		String[] tTokens = removeMultipleSpaces(clearText(text, true, true)).split(BLANK_SPACE);
		
		int idxText = 0;
		int idxPattern = 0;
		
		for(int i = 0; i < tTokens.length; i++){
			
			idxText = i;
			idxPattern = 0;
			
			for(int j = 0; j < pTokens.length; j++){
				
				// This is a prefix match for each token. For example, the pattern "data base"
				// matches the text tokens "databases based" and reports offset 1 in "the databases
				// based".
				if((tTokens[i].indexOf(pTokens[j]) >= 0) && (tTokens[i].startsWith(pTokens[j]))){

					idxPattern++;
					// i moves forward together with j so that consecutive text tokens are compared
					// with the consecutive pattern tokens.
					i++;
					
					if(i >= tTokens.length)  break;
					
				}else{

					break;
				}
			}
			
			// An offset is recorded only when every pattern token matched in order. The value is
			// the index of a token in the cleaned text, not a character position.
			if(idxPattern == pTokens.length){

				offsets.add(idxText);
			}
			
			// The next start is the token after this one, matched or not.
			i = idxText;
		}
		
		return offsets;
	}
}
