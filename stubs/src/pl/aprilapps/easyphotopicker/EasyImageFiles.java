// Stand-in for EasyImage's file provider (the library is not served by any registry): the camera's
// photo file is shared through it under "<package>.easyphotopicker.fileprovider".
package pl.aprilapps.easyphotopicker;

import androidx.core.content.FileProvider;

public class EasyImageFiles extends FileProvider {
}
