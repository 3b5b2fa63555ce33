/*
 * Gives each test a fresh temporary folder through the JUnit rule and a way to capture standard
 * output while a tool's main method runs.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Writes small data files to a temporary folder and captures what a tool prints on standard output.
 */
abstract class ToolTestBase {
	/**
	 * Relative path, so tests must run from the project root.
	 */
	static final String FAMILY = "examples/family.ttl";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Unlike Runnable, this lets test lambdas call main methods that throw IOException.
	 */
	interface Run {
		void run() throws IOException;
	}

	/**
	 * newFile fails if the same name is used twice within one test.
	 */
	String file(String name, String content) throws IOException {
		File file = folder.newFile(name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	static String output(Run tool) throws IOException {
		PrintStream stdout = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush makes printed text reach the buffer before it is read.
		System.setOut(new PrintStream(bytes, true));
		try {
			tool.run();
		} finally {
			System.setOut(stdout);
		}
		// Converts with the platform default charset.
		return bytes.toString();
	}
}
