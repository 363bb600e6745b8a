/*
 * An annotation processor that collects every class annotated with DoLaunch in a round and writes
 * one generated Java source listing their qualified names. The first accepted class also fixes a
 * base package and simple name, found by walking its superclass chain. The source text is
 * assembled from decoded fragments and written through the Filer. init must run before process,
 * because process uses the Types, Elements, Filer and Messager captured there.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.DoLaunch;
import com.xmbranch.app.StringDecoder;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

public class DoLaunchProcessor extends AbstractProcessor {

    private Types typeUtils;
    private Elements elementUtils;
    private Filer filer;
    private Messager messager;

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> supportTypes = new HashSet<>();
        supportTypes.add(DoLaunch.class.getCanonicalName());
        return supportTypes;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    /**
     * Captures the environment's helpers into fields; process depends on all four being set here
     * first.
     */
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(DoLaunch.class);
        // If no element in this round carries the annotation, it returns false, which leaves the
        // annotation unclaimed and writes no file.
        if (elements.size() <= 0) {
            return false;
        }

        List<String> annotatedClassNames = new ArrayList<>();


        String basePackageName = "";
        String baseClassName = "";

        for (Element element : elements) {
            // Anything that is not a plain class, such as an interface, enum, method or field, is
            // reported as a compile error naming the annotation and left out of the generated
            // list.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decodeValue(""), DoLaunch.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;

            // Base package and class come from the first accepted class only; later classes are
            // added by name without their hierarchy being walked.
            if (basePackageName == null || basePackageName.equals("")) {

                // 沿父类向上查找，直到遇到指定的基类
                TypeElement baseElement = typeElement;
                // The walk stops once the next superclass's qualified name equals the decoded stop
                // name, which leaves baseElement at that type's direct subclass. For example, with
                // C extends B extends Stop, it ends at B. If the stop name never appears, the walk
                // reaches java.lang.Object, whose superclass kind is NONE, and Object becomes the
                // base.
                while (baseElement.getSuperclass().getKind() != TypeKind.NONE) {
                    TypeElement parentTypeElement = (TypeElement) typeUtils.asElement(baseElement.getSuperclass());
                    if (StringDecoder.decodeValue("").equals(parentTypeElement.getQualifiedName().toString())) {
                        break;
                    }
                    baseElement = parentTypeElement;
                }

                basePackageName = elementUtils.getPackageOf(baseElement).toString();
                baseClassName = baseElement.getSimpleName().toString();


            }

            annotatedClassNames.add(typeElement.getQualifiedName().toString());
        }
        // Reached when every annotated element was rejected as a non-class.
        if (annotatedClassNames.isEmpty()) {
            return false;
        }

        // fileClassName is formatted into the text and also forms the end of the name given to
        // createSourceFile.
        String fileClassName = StringDecoder.decodeValue("");


        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(StringDecoder.decodeValue(""));
        stringBuilder.append(StringDecoder.decodeValue(""));
        // The base package and simple name feed one fragment, and the base simple name is reused
        // in several fragments below.
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), basePackageName, baseClassName));
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), fileClassName));
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), baseClassName));
        stringBuilder.append(StringDecoder.decodeValue(""));

        stringBuilder.append(StringDecoder.decodeValue(""));

        stringBuilder.append(StringDecoder.decodeValue(""));
        stringBuilder.append(StringDecoder.decodeValue(""));
        // The first collected class gets its own fragment, followed by two fragments formatted
        // with the base simple name.
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), annotatedClassNames.get(0)));
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), baseClassName));
        stringBuilder.append(String.format(StringDecoder.decodeValue(""), baseClassName));

        // Starts at 1 because index 0 was emitted above; with a single annotated class the loop
        // body never runs.
        for (int i = 1; i < annotatedClassNames.size(); i++) {
            stringBuilder.append(String.format(StringDecoder.decodeValue(""), annotatedClassNames.get(i)));
            stringBuilder.append(StringDecoder.decodeValue(""));
            stringBuilder.append(StringDecoder.decodeValue(""));
        }

        stringBuilder.append(StringDecoder.decodeValue(""));
        stringBuilder.append(StringDecoder.decodeValue(""));


        // 输出文件到本地
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));
            // Filer.createSourceFile throws if that name was already created during this
            // compilation; that error and any write failure go to the catch.
            Writer writer = filer.createSourceFile(StringDecoder.decodeValue("") + fileClassName).openWriter();
            writer.write(stringBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));
            // Returning true claims DoLaunch, so other processors are not asked to handle it.
            return true;
        } catch (Exception e) {
            // The exception message is reported as a compile error, and the method then falls
            // through to return false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());


        }

        return false;
    }
}
