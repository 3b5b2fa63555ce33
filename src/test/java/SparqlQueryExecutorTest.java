/*
 * Runs the SPARQL tool on the family example, with the query taken from a file, from standard
 * input, or missing, and checks the printed solution lines or the usage text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SparqlQueryExecutorTest extends ToolTestBase {
	static final String EX = "PREFIX ex: <http://example.org/family#>\n";

	@Test
	public void queryFilePrintsSolutionsWithInferredOnes() throws Exception {
		String out = output(() -> SparqlQueryExecutor.main(new String[] { FAMILY, "examples/ancestors.sparql" }));
		// The query file is expected to produce exactly three output lines, including the
		// anna-to-carl solution.
		assertEquals(3, out.split("\n").length);
		assertTrue(out.contains("( ?ancestor = <http://example.org/family#anna> ) ( ?descendant = <http://example.org/family#carl> )"));
	}

	@Test
	public void standardInputSkipsEmptyLineAndStopsAtTwo() throws Exception {
		// One blank line inside the query is skipped, and the two blank lines after it end input,
		// so "not read" never reaches the parser.
		String query = EX + "\nSELECT ?d WHERE { ex:anna ex:ancestorOf ?d }\n\n\nnot read\n";
		InputStream stdin = System.in;
		System.setIn(new ByteArrayInputStream(query.getBytes(StandardCharsets.UTF_8)));
		try {
			String out = output(() -> SparqlQueryExecutor.main(new String[] { FAMILY }));
			// Two lines are expected, one of them the carl solution.
			assertEquals(2, out.split("\n").length);
			assertTrue(out.contains("( ?d = <http://example.org/family#carl> )"));
		} finally {
			System.setIn(stdin);
		}
	}

	@Test
	public void onlyQueryFilePrintsUsage() throws Exception {
		String query = file("q.sparql", EX + "SELECT ?s WHERE { ?s ?p ?o }\n");
		// A single argument is taken as a missing data file and query, so usage is printed instead
		// of loading the file.
		assertTrue(output(() -> SparqlQueryExecutor.main(new String[] { query })).startsWith("sparqltool.jar data-files"));
	}
}
