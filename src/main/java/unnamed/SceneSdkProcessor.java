/*
 * Claims the three SceneSdk annotations and hands each round to a fixed list of sub-processors.
 * The list is built in init from the processing environment's utilities, so init must run before
 * process, because the list is null until then. The return value of process tells the compiler
 * whether the round's annotations were claimed.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

/**
 * The javax annotation processor that runs the {@link BaseProcessor}s (launch tasks, ad loaders, component
 * ad loaders) over a build that names it. Not registered as a service: the app's own build runs no processors.
 */
public class SceneSdkProcessor extends AbstractProcessor {

    private List<BaseProcessor> processors;

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        // Each sub-processor gets the same type, filer, element and messager objects. The list
        // order is the order in which they run in each round.
        processors = Arrays.asList(
                new LaunchProcessor(env.getTypeUtils(), env.getFiler(), env.getElementUtils(), env.getMessager()),
                new AutoAdLoaderProcessor(env.getTypeUtils(), env.getFiler(), env.getElementUtils(), env.getMessager()),
                new AutoComponentAdLoaderProcessor(env.getTypeUtils(), env.getFiler(), env.getElementUtils(), env.getMessager()));
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return new HashSet<>(Arrays.asList(SceneSdkDoLaunch.class.getCanonicalName(),
                AutoAdLoader.class.getCanonicalName(), AutoComponentAdLoader.class.getCanonicalName()));
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Reports whatever version the running compiler supports, instead of a fixed one.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        boolean claimed = false;
        for (BaseProcessor processor : processors) {
            // Because |= does not short-circuit, every sub-processor runs each round even after
            // one has claimed the annotations. The round counts as claimed if any of them claimed
            // it.
            claimed |= processor.process(annotations, roundEnv);
        }
        return claimed;
    }
}
