package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Exposes a fixed GifDecoder source as a data fetcher. There is nothing to cancel or release, so
 * those methods do nothing.
 */
class GifFrameDataFetcher implements DataFetcher {
   private final GifDecoder decoder;

   public GifFrameDataFetcher(GifDecoder source) {
      this.decoder = source;
   }

   /**
    * Returns the same decoder on every call, whatever the priority.
    */
   public GifDecoder loadDecoder(Priority priority) {
      return this.decoder;
   }

   @Override
   public void cleanup() {
   }

   @Override
   public Object loadData(Priority priority) throws Exception {
      // The data handed on is the decoder itself, not decoded bytes, so the consumer must expect a
      // GifDecoder.
      return this.loadDecoder(priority);
   }

   @Override
   public String getId() {
      // The key is the string form of the source's current frame index, so sources with equal frame
      // indices share a key.
      return String.valueOf(this.decoder.getCurrentFrameIndex());
   }

   @Override
   public void cancel() {
   }
}
