// Stand-in for the Tenor SDK's ApiService: the builder that carries the client settings (API key).
package com.tenor.android.core.network;

import android.content.Context;

public class ApiService {

    public interface IBuilder<T> {
        IBuilder<T> apiKey(String apiKey);
    }

    public static class Builder<T> implements IBuilder<T> {
        final Context context;
        final Class<T> serviceClass;
        String apiKey;

        public Builder(Context context, Class<T> serviceClass) {
            this.context = context.getApplicationContext();
            this.serviceClass = serviceClass;
        }

        @Override
        public IBuilder<T> apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
    }
}
