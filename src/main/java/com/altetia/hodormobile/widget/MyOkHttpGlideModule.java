package com.altetia.hodormobile.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class MyOkHttpGlideModule extends AppGlideModule {
  /**
   * Image loads use this client with three 10-second time limits.
   */
  private OkHttpClient httpClient = new OkHttpClient.Builder()
          .a(10, TimeUnit.SECONDS)
          .b(10, TimeUnit.SECONDS)
          .c(10, TimeUnit.SECONDS)
          .a();

  @Override
  public void a(Context context, Glide glide, Registry registry) {
    // 外部包裹加入Okhttp.
    registry.b(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(httpClient));
  }

  @Override
  public boolean c() {
    return false;
  }
}
