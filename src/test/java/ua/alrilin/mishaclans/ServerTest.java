package ua.alrilin.mishaclans;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/**
 * Runs the plug-in from the build's classes in the stand-in server, on a fresh server folder,
 * driven by console lines as README.md lists them.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes").toURI().toURL());
	}

	@After
	public void stop() {
		server.stop();
	}

	protected void restart() throws Exception {
		stop();
		start();
	}

	/** Runs the console lines, one a line, and returns what they printed. */
	protected String run(String lines) {
		out.reset();
		for (String line : lines.split("\n")) server.line(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Runs the lines and checks that what they printed holds each of the texts. */
	protected String expect(String lines, String... texts) {
		String printed = run(lines);
		for (String text : texts) assertTrue("no '" + text + "' in:\n" + printed, printed.contains(text));
		return printed;
	}

	/** The player joins with money enough and founds the clan. */
	protected void clan(String owner, String name) {
		expect("join " + owner + "\nmoney " + owner + " 1000\n" + owner + " /clan create " + name, "клан создан");
	}

	/** The player joins, is invited and accepts. */
	protected void member(String owner, String name) {
		expect("join " + name + "\n" + owner + " /clan invite " + name + "\n" + name + " /clan accept", "ты вступил в клан");
	}

	protected String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/MishaClans/" + name).toPath()), StandardCharsets.UTF_8);
	}
}
