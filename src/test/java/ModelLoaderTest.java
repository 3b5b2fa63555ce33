/*
 * Loads one file per extension into a single loader and checks that each file was parsed by its
 * own syntax, with an unknown extension read as RDF/XML.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelLoaderTest extends ToolTestBase {
	/**
	 * The %s is filled with a name unique to each file, so every file adds its own distinct
	 * triple.
	 */
	static final String RDFXML = "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:e=\"http://e/\">"
			+ "<rdf:Description rdf:about=\"http://e/%s\"><e:p rdf:resource=\"http://e/o\"/></rdf:Description></rdf:RDF>\n";

	@Test
	public void formatFollowsExtensionElseRdfXml() throws Exception {
		ModelLoader loader = new ModelLoader();
		loader.loadData(file("a.ttl", "@prefix e: <http://e/> .\ne:a e:p e:o .\n"));
		loader.loadData(file("b.rdf", String.format(RDFXML, "b")));
		// A name with two dots checks that the part after the last dot picks the syntax.
		loader.loadData(file("c.d.nt", "<http://e/c> <http://e/p> <http://e/o> .\n"));
		loader.loadData(file("d.n3", "@prefix e: <http://e/> .\ne:d e:p e:o .\n"));
		loader.loadData(file("e.owl", String.format(RDFXML, "e")));
		loader.loadData(file("f", String.format(RDFXML, "f")));
		// Six files with one distinct triple each give six triples only if every file loaded.
		assertEquals(6, loader.getModel().size());
	}
}
