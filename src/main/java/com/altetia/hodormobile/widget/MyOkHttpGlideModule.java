/*
 * Configures Glide for the whole app so that GlideUrl images are fetched through one OkHttp client
 * with 10-second connect, read and write timeouts.
 */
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
  private OkHttpClient httpClient = new OkHttpClient.Builder()
          .connectTimeout(10, TimeUnit.SECONDS)
          .readTimeout(10, TimeUnit.SECONDS)
          .writeTimeout(10, TimeUnit.SECONDS)
          .build();

  /**
   * replace swaps out the default GlideUrl-to-InputStream loader, so URL loads go through
   * httpClient.
   */
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // 外部包裹加入Okhttp.
    registry.replace(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(httpClient));
  }

  /**
   * Returning false stops Glide from reading module declarations from the manifest.
   */
  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
