/*
 * Generates one Java source file per ad source from the classes marked with AutoComponentAdLoader,
 * for use during compilation. process groups the annotated classes into a map keyed by the
 * annotation's adSource string, with each inner map going from adType to the class's simple name,
 * and gathers every class's qualified name into one shared set. writeSourceFile then builds each
 * file's text in a StringBuilder and writes it through the Filer. The import set is shared across
 * all sources, so each generated file imports every annotated class, not only those of its own
 * source.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import com.xmbranch.app.StringDecoder;

public class AutoComponentAdLoaderProcessor extends BaseProcessor {

    public AutoComponentAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    /**
     * Builds the source text for one ad source and writes it. The class name wraps adSource, and
     * the package name uses the lower-cased adSource. Returns true only when the file was created
     * and written, and false when any step throws.
     */
    private boolean writeSourceFile(String adSource, Map<Integer,String> typeNameMap, Set<String> imports) {
        String providerClassName = StringDecoder.decodeValue("") + adSource + StringDecoder.decodeValue("");
        StringBuilder sb = new StringBuilder();
        String packageName = StringDecoder.decodeValue("") + adSource.toLowerCase() + StringDecoder.decodeValue("");
        sb.append(StringDecoder.decodeValue("")).append(packageName).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""));
        // Each qualified name becomes one formatted line. HashSet order is unspecified, so the
        // order of these lines can change between builds.
        for (String importClassName : imports) {
            sb.append(String.format(StringDecoder.decodeValue(""), importClassName));
        }
        sb.append(String.format(StringDecoder.decodeValue(""), providerClassName));
        sb.append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""));

        messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue("") + adSource);

        sb.append(String.format(StringDecoder.decodeValue(""), adSource));

        sb.append(StringDecoder.decodeValue(""));

        // Writes one formatted block for each adType-to-class pair. HashMap iteration order sets
        // the order of the blocks, so it is not fixed either.
        for (Map.Entry<Integer,String> entry : typeNameMap.entrySet()) {
            int type = entry.getKey();
            String autoComponentAdLoaderClassName = entry.getValue();
            sb.append(String.format(StringDecoder.decodeValue(""),type))
                    .append(String.format(StringDecoder.decodeValue(""),autoComponentAdLoaderClassName))
                    .append(StringDecoder.decodeValue(""))
                    .append(StringDecoder.decodeValue(""));
        }
        sb.append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue(""))
                .append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue("")).append(StringDecoder.decodeValue(""));
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue("")+providerClassName+StringDecoder.decodeValue(""));
            // The Filer throws a FilerException if the same type name is created twice in one
            // compilation. That failure is caught below and reported as an ERROR.
            JavaFileObject source = filer.createSourceFile(packageName+StringDecoder.decodeValue("")+providerClassName);
            Writer writer = source.openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue("")+providerClassName+StringDecoder.decodeValue(""));
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {

        // Returning false when nothing is annotated in this round leaves the annotations
        // unclaimed, and no files are written.
        Set<? extends Element> elementList = roundEnvironment.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        if(elementList.isEmpty()){
            return false;
        }
        Map<String,Map<Integer,String>> classesMap = new HashMap<>();
        Set<String> imports = new HashSet<>();

        for (Element element : elementList) {
            // A non-class element is reported as an ERROR, which fails the compilation, and is
            // then skipped, so the loop goes on to report every misuse.
            if (element.getKind() != ElementKind.CLASS ) {
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(StringDecoder.decodeValue(""),
                                AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;
            // Every valid annotated class joins the shared import set before the duplicate check
            // below.
            imports.add(typeElement.getQualifiedName().toString());
            AutoComponentAdLoader autoComponentAdLoader = element.getAnnotation(AutoComponentAdLoader.class);
            String key = autoComponentAdLoader.adSource();
            int type = autoComponentAdLoader.adType();
            // Creates the per-source map the first time an adSource is seen.
            Map<Integer, String> subMap = classesMap.get(key);
            if(subMap == null){
                subMap = new HashMap<>();
                classesMap.put(key, subMap);
            }

            // A repeated (adSource, adType) pair throws instead of printing a diagnostic. Writing
            // only starts after this loop, so no file is generated in that round.
            if(subMap.containsKey(type)){
                throw new IllegalArgumentException(String.format(StringDecoder.decodeValue("")
                        , AutoComponentAdLoader.class.getSimpleName(), key, type));
            }

            // Only the simple name is stored. The generated code depends on the import lines to
            // resolve it.
            subMap.put(type, typeElement.getSimpleName().toString());
        }

        boolean result = false;

        for (Map.Entry<String,Map<Integer,String>> entry : classesMap.entrySet()) {

            String adSource = entry.getKey();
            Map<Integer,String> classesIn = entry.getValue();

            // The non-short-circuit |= makes every source get written even after an earlier
            // failure. For example, if source A fails and source B succeeds, the result is still
            // true.
            result |= writeSourceFile(adSource, classesIn, imports);

        }
        return result;
    }
}
