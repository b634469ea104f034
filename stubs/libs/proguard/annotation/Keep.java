/*
 * Stand-in for the ProGuard annotations (net.sf.proguard:proguard-annotations), which the registry
 * does not serve: a marker that tells the shrinker to keep the annotated class.
 */
package proguard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface Keep {
}
