package android.support.v4.app;

/** Seen by the kapt run only: arouter-compiler's RouteProcessor looks this type up without a null check. */
public class Fragment {
}
