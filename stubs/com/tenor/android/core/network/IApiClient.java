// Stand-in for the Tenor SDK's IApiClient, the service interface; the app calls none of its requests.
package com.tenor.android.core.network;

public interface IApiClient {
}
