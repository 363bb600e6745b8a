/*
 * Annotation processor that turns every class marked with SceneSdkDoLaunch into one generated Java
 * source. For the first annotated class, it walks up the superclass chain to find a type whose
 * package and simple name go into the generated code. It collects the qualified name of each
 * annotated class, in the order the round returns them. It then builds the source from decoded
 * string templates and writes it through the Filer. The processor returns true only when the file
 * is written.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class LaunchProcessor extends BaseProcessor {

    public LaunchProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        final Set<? extends Element> launchTasks = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
        if (launchTasks.size() <= 0) {

            // Returning false leaves the annotation unclaimed, so other processors may still
            // handle it.
            return false;
        }
        List<String> requiredClassList = new ArrayList<>();
        String packageName = "";
        String launchName = "";
        for (Element e : launchTasks) {
            ElementKind kind = e.getKind();

            // Interfaces, methods, fields and other non-class elements are reported as compile
            // errors and skipped, so they never reach the generated code.
            if (kind != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decodeValue(""), SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }

            TypeElement launch = (TypeElement) e;

            // The base type is worked out only once, from the first valid class; later classes
            // only add their names.
            if (packageName == null || packageName.equals("")) {

                TypeElement appType = launch;
                // With the chain Launch → Base → Object and no name match, appType goes to Base,
                // then to Object, and stops because Object has no superclass. If Base's name
                // matches the decoded constant, the loop breaks at once and appType stays Launch.
                while (appType.getSuperclass().getKind() != TypeKind.NONE) {

                    TypeElement superType = (TypeElement) types.asElement(appType.getSuperclass());
                    if (StringDecoder.decodeValue("").equals(superType.getQualifiedName().toString())) {
                        break;
                    }

                    appType = superType;
                }

                PackageElement packageElement = elements.getPackageOf(appType);
                packageName = packageElement.toString();
                launchName = appType.getSimpleName().toString();
            }


            requiredClassList.add(launch.getQualifiedName().toString());

        }
        // This is empty when every annotated element was rejected as a non-class.
        if (requiredClassList.isEmpty()) {
            return false;
        }


        String utilName = StringDecoder.decodeValue("");
        StringBuilder builder = new StringBuilder();

        builder.append(StringDecoder.decodeValue(""));
        builder.append(StringDecoder.decodeValue(""));
        builder.append(String.format(StringDecoder.decodeValue(""), packageName, launchName));
        builder.append(String.format(StringDecoder.decodeValue(""), utilName));
        builder.append(String.format(StringDecoder.decodeValue(""), launchName));
        builder.append(StringDecoder.decodeValue(""));
        builder.append(StringDecoder.decodeValue(""));
        builder.append(StringDecoder.decodeValue(""));
        builder.append(StringDecoder.decodeValue(""));


        // The first collected class gets its own template; only the remaining entries go through
        // the per-entry loop below.
        builder.append(String.format(StringDecoder.decodeValue(""), requiredClassList.get(0)));


        builder.append(String.format(StringDecoder.decodeValue(""), launchName));

        builder.append(String.format(StringDecoder.decodeValue(""), launchName));
        String requiredTemplate = StringDecoder.decodeValue("");
        String requiredClassTemplate = StringDecoder.decodeValue("");
        String addMethodTemplate = StringDecoder.decodeValue("");
        // Starts at 1 because index 0 was already emitted. For each further class, the loop
        // appends the class template filled with its name and then two fixed decoded blocks.
        for (int i = 1; i < requiredClassList.size(); i++) {

            builder.append(String.format(requiredClassTemplate, requiredClassList.get(i)));
            builder.append(requiredTemplate);
            builder.append(addMethodTemplate);
        }

        builder.append(StringDecoder.decodeValue(""));
        builder.append(StringDecoder.decodeValue(""));


        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));
            // The file name is a decoded prefix followed by utilName, the same name used inside
            // the generated text.
            JavaFileObject source = filer.createSourceFile(StringDecoder.decodeValue("") + utilName);
            Writer writer = source.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decodeValue(""));

        } catch (Exception e) {
            // Any failure while creating or writing the file becomes a compile error carrying the
            // exception's message, and the round reports false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        return true;
    }
}
