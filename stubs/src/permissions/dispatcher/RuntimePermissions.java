// Stand-in for the PermissionsDispatcher runtime library (permissions.dispatcher), which no Maven registry serves;
// the annotation processor is not used: the generated *PermissionsDispatcher files are in the tree.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an Activity or Fragment whose methods need runtime permissions. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
