/*
 * Abstract base that keeps the Types, Filer, Elements and Messager handed to its constructor in
 * package-visible fields, so that subclasses can use them when they implement process for each
 * annotation-processing round.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract class BaseProcessor {
    Types types;
    Filer filer;
    Elements elements;
    Messager messager;

    public abstract boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment);

    public BaseProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        this.types = types;
        this.filer = filer;
        this.elements = elements;
        this.messager = messager;
    }
}
