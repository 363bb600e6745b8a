package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a launch task class for the standalone DoLaunchProcessor, which lists the marked classes. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DoLaunch {
}
