package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Exposes a fixed GifDecoder source as a data fetcher. There is nothing to cancel or release, so
 * those methods do nothing.
 */
class n implements DataFetcher {
   private final GifDecoder a;

   public n(GifDecoder source) {
      this.a = source;
   }

   public GifDecoder a(Priority hint) {
      return this.a;
   }

   @Override
   public void cleanup() {
   }

   @Override
   public Object loadData(Priority hint) throws Exception {
      return this.a(hint);
   }

   @Override
   public String getId() {
      // The key is the string form of the source's current frame index, so sources with equal frame
      // indices share a key.
      return String.valueOf(this.a.getCurrentFrameIndex());
   }

   @Override
   public void cancel() {
   }
}
