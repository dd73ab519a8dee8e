// Stand-in for the PermissionsDispatcher runtime library (permissions.dispatcher), which no Maven registry serves;
// the annotation processor is not used: the generated *PermissionsDispatcher files are in the tree.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that runs only once the given permissions are granted. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();

    int maxSdkVersion() default 0;
}
