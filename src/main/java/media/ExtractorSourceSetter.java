/*
 * One implementation serves both media readers, so a source is set up the same way for each; only
 * the extractor call declares IOException.
 */
package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points an extractor or a retriever at a media source. */
public interface ExtractorSourceSetter {
    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
}
