// Stand-in for Glide 3's StreamEncoder under a renamed package (the app names it DiskCacheStrategy):
// Glide 4 writes a fetched stream into its disk cache itself, so this only marks the request.
package com.telrotro.cache;

public class DiskCacheStrategy {
}
