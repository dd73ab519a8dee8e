// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage 1.3.1), which no Maven registry serves.
package pl.aprilapps.easyphotopicker;

/** Callbacks with nothing done on cancel. */
public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
