// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private in Glide): hands a source to a
// MediaExtractor or a MediaMetadataRetriever, as the merged copy app/profile/ImageDataHandler implements it.
package app.media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

public interface MediaSourceInitializer {
    void setExtractorSource(MediaExtractor extractor, Object source) throws java.io.IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
}
