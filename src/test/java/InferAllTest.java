/*
 * Runs the inference tool's main method on small data files and parses what it prints as Turtle,
 * so each assertion can check for single inferred triples. One test combines the family example
 * with an extra N-Triples file, one uses the RDFS mode, one feeds contradictory OWL data and one
 * gives no arguments.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

public class InferAllTest extends ToolTestBase {
	static Model turtle(String text) {
		// A null base means the printed output must use absolute IRIs or prefixes to parse.
		return ModelFactory.createDefaultModel().read(new StringReader(text), null, "TURTLE");
	}

	static Resource ex(Model model, String name) {
		return model.createResource("http://example.org/family#" + name);
	}

	@Test
	public void owlReasonerDrawsConclusionsAcrossFormats() throws Exception {
		// The extra triple only links carl to dora, so the expected anna-to-dora triple needs a
		// step from the family file merged with one from this file.
		String more = file("more.nt",
				"<http://example.org/family#carl> <http://example.org/family#ancestorOf> <http://example.org/family#dora> .\n");
		Model out = turtle(output(() -> InferAll.main(new String[] { FAMILY, more })));
		assertTrue(out.contains(ex(out, "anna"), out.createProperty("http://example.org/family#ancestorOf"), ex(out, "dora")));
	}

	@Test
	public void rdfsReasonerGivesSubclassAndRangeOnly() throws Exception {
		Model out = turtle(output(() -> InferAll.main(new String[] { "--rdfs", FAMILY })));
		assertTrue(out.contains(ex(out, "anna"), RDF.type, ex(out, "Person")));
		assertTrue(out.contains(ex(out, "carl"), RDF.type, ex(out, "Person")));
		// RDFS mode must leave out the generic rdf:type rdfs:Resource triples for every node.
		assertFalse(out.contains(null, RDF.type, RDFS.Resource));
	}

	@Test
	public void inconsistentDataListsReportsAndNoTriples() throws Exception {
		String bad = file("bad.ttl", "@prefix ex: <http://example.org/family#> .\n"
				+ "@prefix owl: <http://www.w3.org/2002/07/owl#> .\n"
				+ "ex:Cat owl:disjointWith ex:Dog .\nex:x a ex:Cat , ex:Dog .\n");
		String out = output(() -> InferAll.main(new String[] { bad }));
		// For inconsistent input, the tool prints a report instead of Turtle, so no prefix line
		// may appear.
		assertTrue(out.startsWith("The file contain the following inconsistencies"));
		assertTrue(out.contains("disjoint classes"));
		assertFalse(out.contains("@prefix"));
	}

	@Test
	public void noArgumentsPrintsUsage() throws Exception {
		assertTrue(output(() -> InferAll.main(new String[0])).startsWith("usage: java -jar infertool.jar"));
	}
}
