/*
 * Annotation processing step that gathers every class marked with AutoAdLoader, groups their
 * simple names by the annotation's adSource and then by adType, and writes one generated Java
 * source file through the Filer. Elements that are not classes are reported as errors and skipped.
 * A repeated adSource and adType pair stops processing with an exception. The source text is built
 * in a single StringBuilder from decoded fragments. One loop covers every qualified class name,
 * then one pass runs for each adSource and each of its adType entries.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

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

public class AutoAdLoaderProcessor extends BaseProcessor {

    public AutoAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // When no element carries the annotation this round, it returns false straight away and no
        // file is created.
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        if (elements.isEmpty()) {
            return false;
        }

        // Outer key is adSource, inner key is adType, and the value is the loader's simple name.
        // For example, classes X(adSource "a", adType 1) and Y("a", 2) give {"a": {1: "X", 2:
        // "Y"}}.
        Map<String, Map<Integer, String>> adSourceMap = new HashMap<>();

        // Qualified names are kept apart from the grouping map for the per-class loop below. The
        // HashSet drops repeats, and its iteration order is not fixed.
        Set<String> loaderClassNames = new HashSet<>();

        // 查找注解的元素，同时检测元素的合法性
        for (Element element : elements) {
            // 只能用于类
            if (element.getKind() != ElementKind.CLASS) {
                // ElementKind.CLASS excludes interfaces, enums and annotation types. Such elements
                // are reported and skipped, and the loop goes on, so later valid classes are still
                // collected.
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decodeValue("") , AutoAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;
            String qualifiedName = typeElement.getQualifiedName().toString();
            loaderClassNames.add(qualifiedName);

            AutoAdLoader annotation = element.getAnnotation(AutoAdLoader.class);
            String adSource = annotation.adSource();
            int adType = annotation.adType();

            // Creates the inner map the first time an adSource is seen, so later classes with the
            // same source share it.
            Map<Integer, String> adTypeMap = adSourceMap.get(adSource);
            if (adTypeMap == null) {
                adTypeMap = new HashMap<>();
                adSourceMap.put(adSource, adTypeMap);
            }

            // Two classes with the same pair, such as both ("a", 1), throw here and end the whole
            // call, not just this element. A messager error would not do that.
            if (adTypeMap.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringDecoder.decodeValue(""),
                        AutoAdLoader.class.getSimpleName(),
                        adSource,
                        adType));
            }

            // Only the simple name is stored for the per-type fragments. The qualified name was
            // already added to loaderClassNames above.
            adTypeMap.put(adType, typeElement.getSimpleName().toString());
        }

        // className feeds one formatted fragment and also forms part of the name passed to
        // createSourceFile.
        String className = StringDecoder.decodeValue("");

        StringBuilder sourceCodeBuilder = new StringBuilder();
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));

        // Appends one formatted fragment for each distinct qualified loader class name.
        for (String loaderClassName : loaderClassNames) {
            sourceCodeBuilder.append(String.format(StringDecoder.decodeValue(""), loaderClassName));
        }

        sourceCodeBuilder.append(String.format(StringDecoder.decodeValue(""), className));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));

        // Output order follows HashMap iteration, so the order of sources and types in the
        // generated text may differ between builds.
        for (Map.Entry<String, Map<Integer, String>> adSourceEntry : adSourceMap.entrySet()) {
            String adSourceName = adSourceEntry.getKey();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue("") + adSourceName);
            Map<Integer, String> adTypeMap = adSourceEntry.getValue();

            sourceCodeBuilder.append(String.format(StringDecoder.decodeValue(""), adSourceName));
            sourceCodeBuilder.append(StringDecoder.decodeValue(""));

            for (Map.Entry<Integer, String> adTypeEntry : adTypeMap.entrySet()) {
                int adType = adTypeEntry.getKey();
                String adLoaderClassName = adTypeEntry.getValue();

                // Each adType entry adds a fragment formatted with the type number and one
                // formatted with the loader's simple name.
                sourceCodeBuilder.append(String.format(StringDecoder.decodeValue(""), adType));
                sourceCodeBuilder.append(String.format(StringDecoder.decodeValue(""), adLoaderClassName));
                sourceCodeBuilder.append(StringDecoder.decodeValue(""));
                sourceCodeBuilder.append(StringDecoder.decodeValue(""));
            }
            sourceCodeBuilder.append(StringDecoder.decodeValue(""));
            sourceCodeBuilder.append(StringDecoder.decodeValue(""));


            sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        }

        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));
        sourceCodeBuilder.append(StringDecoder.decodeValue(""));

        // 生成源码文件
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));

            // Filer.createSourceFile rejects a name already created in the same compilation, so a
            // second round that finds annotated classes would land in the catch below.
            JavaFileObject javaFileObject = filer.createSourceFile(StringDecoder.decodeValue("") + className);
            Writer writer = javaFileObject.openWriter();
            writer.write(sourceCodeBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));
            return true;
        } catch (Exception e) {
            // Any failure while creating or writing the file is reported as an error diagnostic,
            // and false is returned.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }
}
