// Stand-in for the PermissionsDispatcher runtime library (permissions.dispatcher), which no Maven registry serves;
// the annotation processor is not used: the generated *PermissionsDispatcher files are in the tree.
package permissions.dispatcher;

/** A pending permission request shown with a rationale: go on with it or drop it. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
