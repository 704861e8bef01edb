package ag.obraria.android.livescore.notifications.ui;

import coil.request.ImageRequest;

/**
 * Stateless helper; the caller's builder is passed in and built here.
 */
public final class ImageRequestBuilders {
    // Applies the int option to the builder and builds the request.
    public static ImageRequest buildImageRequest(int value, ImageRequest.Builder builder) {
        builder.data(value);
        return builder.build();
    }
}
