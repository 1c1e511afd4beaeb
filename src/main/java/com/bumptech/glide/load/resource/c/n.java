package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.h_2;

/**
 * Exposes a fixed a_2 source as a data fetcher. There is nothing to cancel or release, so those
 * methods do nothing.
 */
class n implements com.bumptech.glide.load.a.c_2 {
   private final com.bumptech.glide.b.a_2 a;

   public n(com.bumptech.glide.b.a_2 source) {
      this.a = source;
   }

   public com.bumptech.glide.b.a_2 a(h_2 hint) {
      return this.a;
   }

   @Override
   public void a() {
   }

   @Override
   public Object b(h_2 hint) throws Exception {
      return this.a(hint);
   }

   @Override
   public String b() {
      // The key is the string form of the source's d() value, so sources with equal d() values
      // share a key.
      return String.valueOf(this.a.d());
   }

   @Override
   public void c() {
   }
}
