/*
 * Compiles in-memory sources with SceneSdkProcessor attached and checks what it reports. compile
 * wraps a source string as a file object and runs javac in processing-only mode, with output going
 * into a temporary folder. It then flattens the diagnostics into "KIND message" strings, which the
 * tests search. LOADERS declares three annotated loader classes across two ad sources and is also
 * the base for the duplicate case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.processing.Processor;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

public class AnnotationProcessorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String LOADERS = "package demo;\n"
            + "import com.obraren.sceneadsdk.processor.annotation.*;\n"
            + "@AutoAdLoader(adSource = \"csj\", adType = 1) class CsjVideo {}\n"
            + "@AutoAdLoader(adSource = \"csj\", adType = 2) class CsjBanner {}\n"
            + "@AutoComponentAdLoader(adSource = \"ks\", adType = 1) class KsFeed {}\n";

    /** Runs javac with the processor over the source; returns the diagnostics, kind and message. */
    private List<String> compile(Processor processor, String source) throws Exception {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The URI only names the file; javac reads the text through getCharContent, so the source
        // never touches disk.
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///demo/Loaders.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        // -proc:only runs the processors without compiling classes, and the test JVM's class path
        // lets javac resolve the annotation types.
        JavaCompiler.CompilationTask task = javac.getTask(null, null, diagnostics,
                Arrays.asList("-proc:only", "-d", folder.getRoot().getPath(), "-s", folder.getRoot().getPath(),
                        "-classpath", System.getProperty("java.class.path")),
                null, Collections.singletonList(file));
        task.setProcessors(Collections.singletonList(processor));
        // The result is ignored: problems come back as diagnostics, and an exception thrown by the
        // processor surfaces from call(), which the duplicate test relies on.
        task.call();
        List<String> messages = new ArrayList<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            // getMessage(null) uses the default locale; the kind name (NOTE, ERROR) becomes the
            // prefix the tests match on.
            messages.add(d.getKind() + " " + d.getMessage(null));
        }
        return messages;
    }

    @Test
    public void loaderProcessorsReadEachAnnotatedClassAndWriteTheirTable() throws Exception {
        List<String> messages = compile(new SceneSdkProcessor(), LOADERS);
        // each ad source is announced as its table is written; the table's file name is a hidden string
        assertTrue(messages.toString(), messages.contains("NOTE csj"));
        // Alongside the note, at least one ERROR whose message mentions "name" must be reported.
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.startsWith("ERROR") && m.contains("name")));
    }

    @Test
    public void aSecondLoaderForTheSameSourceAndTypeStopsTheBuild() throws Exception {
        try {
            // Again repeats source "csj" with adType 1, already held by CsjVideo, so the processor
            // sees two classes for one source-and-type pair.
            compile(new SceneSdkProcessor(), LOADERS + "@AutoAdLoader(adSource = \"csj\", adType = 1) class Again {}\n");
            // Reached only if compile returns normally, which fails the test.
            assertFalse("no exception", true);
        } catch (RuntimeException e) {
            // The processor must throw IllegalArgumentException, which arrives wrapped, rather
            // than only reporting a diagnostic.
            assertEquals(IllegalArgumentException.class, e.getCause().getClass());
        }
    }

    @Test
    public void onlyClassesMayBeMarked() throws Exception {
        List<String> messages = compile(new SceneSdkProcessor(), "package demo;\n"
                + "@com.obraren.sceneadsdk.processor.annotation.AutoAdLoader(adSource = \"gdt\", adType = 1)"
                + " interface NotAClass {}\n");
        // An interface carrying the annotation must not get a table note for its source, and must
        // draw at least one error.
        assertFalse(messages.toString(), messages.contains("NOTE gdt"));
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.startsWith("ERROR")));
    }
}
