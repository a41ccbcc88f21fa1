// Stand-in for the edmodo cropper's CropImageView: only the Guidelines option the app passes; the stand-in crop has no view.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
